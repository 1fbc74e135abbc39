/*
 * Lazily creates a singleton around a native playout pitch effect. startPlayoutEffect creates the
 * native instance, sets the pitch and starts it, updatePlayoutPitch retunes it, and
 * stopPlayoutEffect ends it.
 */
package com.quaveren.sound;

/**
 * 音效处理类
 */
public class EMSoundEffect {

	static EMSoundEffect inst = null;

	static {
		//load library之后对象的instance才能使用jni
		try {
			// If loading fails the error is only printed, and any later native call then throws
			// UnsatisfiedLinkError.
			System.loadLibrary("emsoundeffect");
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}


	private EMSoundEffect() {
	}

	public static EMSoundEffect getInstance() {
		if (inst == null) {
			inst = new EMSoundEffect();
		}
		return inst;
	}

	private native int nativeNewInstance();

	private native int nativeStart();

	private native int nativeStop();

	private native int nativeSetPitch(float pitch);

	/**
	 * 启动音频整形
	 *
	 * @param configure 配置
	 */
	public boolean startPlayoutEffect(EffectConfigure configure) {
		// A non-positive pitch is written back into the caller's configure object as 0.5.
		if (configure.pitch <= 0) {
			configure.pitch = 0.5f;
		}
		nativeNewInstance();
		nativeSetPitch(configure.pitch);
		int result = nativeStart();
		// Only a start result of 0 counts as success, and the other two native results are not
		// checked.
		return result == 0;
	}

	/**
	 * 停止音频整形
	 */
	public boolean stopPlayoutEffect() {
		int res = nativeStop();
		return res == 0;
	}


	/**
	 * 设置音调
	 *
	 * @param pitch 音调，不大于0时使用0.5
	 */
	public int updatePlayoutPitch(float pitch) {
		float _pitch = pitch;
		if (pitch <= 0) {
			_pitch = 0.5f;
		}
		// Returns the raw native code, unlike start and stop, which report a boolean.
		return nativeSetPitch(_pitch);
	}

	public static class EffectConfigure {
		public float pitch = 1.0f;
	}
}
