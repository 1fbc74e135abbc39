/*
 * Posted by the contract upload screen after the upload was accepted. It is a
 * ContractListRefreshEvent, so the contract list reloads.
 */
package com.pro.ywsh.face.event;

public class ContractSubmittedEvent extends ContractListRefreshEvent {
}
