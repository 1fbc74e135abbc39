/*
 * Event that closes the contract screen (WebContractActivity subscribes to it); it carries nothing.
 */
package com.pro.ywsh.face.event;

public class FaceEvent {
}
