/*
 * Declares an empty public class with no fields or methods.
 */
package com.pro.ywsh.face.sdk;

public class FaceTokenBridge {
}
