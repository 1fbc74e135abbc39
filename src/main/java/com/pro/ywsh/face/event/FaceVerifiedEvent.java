/*
 * Posted by the liveness screen after the face image was accepted. It is a FaceEventMsg, so the
 * real-name screen waiting under it closes.
 */
package com.pro.ywsh.face.event;

public class FaceVerifiedEvent extends FaceEventMsg {
}
