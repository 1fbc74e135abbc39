/*
 * Posted by the signature screen after the signature was accepted. It is a FaceEvent, so the
 * contract screen waiting under it closes.
 */
package com.pro.ywsh.face.event;

public class ContractSignedEvent extends FaceEvent {
}
