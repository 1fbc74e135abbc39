/*
 * Static liveness settings read by InitializeService when configuring the face SDK; the list
 * starts empty and random order off.
 */
package com.pro.ywsh.base;

import android.app.Application;

import com.baidu.idl.face.platform.LivenessTypeEnum;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe: Sample的Application
 */
public class ExampleApplication extends Application {

	public static List<LivenessTypeEnum> livenessTypeList = new ArrayList<>();
	public static boolean livenessRandom = false;

}
