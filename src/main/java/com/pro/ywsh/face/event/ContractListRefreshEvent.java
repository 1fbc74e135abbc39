/*
 * Event that makes the contract list reload (MyContractListActivity subscribes to it).
 */
package com.pro.ywsh.face.event;

public class ContractListRefreshEvent {
}
