/*
 * Face response adding nothing to FaceBaseBean's error code and message.
 */
package com.pro.ywsh.face.bean;

public class FaceBean extends FaceBaseBean {
}
