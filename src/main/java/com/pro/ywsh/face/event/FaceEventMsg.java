/*
 * Event that closes the real-name screen (RealNameActivity subscribes to it); it carries nothing.
 */
package com.pro.ywsh.face.event;

public class FaceEventMsg {
}
