/*
 * Wraps AudioManager's music stream and reports its level to a single listener. raiseMusicVolume
 * and lowerMusicVolume step the level by one, clamp it to 0..max, apply it with the system volume
 * UI and then report the level the system now holds. registerReceiver listens for the system
 * volume-changed broadcast, so changes made elsewhere, such as with the hardware keys, also reach
 * the listener, but only those for the music stream. registerReceiver and unregisterReceiver act
 * only when the receiver is absent or present respectively, and both use the context given to the
 * constructor.
 */
package com.pro.ywsh.shop3d;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

/**
 * 媒体音量: 音量键调节, 系统音量变化时通知监听者
 */
public class VolumeChangeObserver {

    private static final String VOLUME_CHANGED_ACTION = "android.media.VOLUME_CHANGED_ACTION";
    private static final String EXTRA_VOLUME_STREAM_TYPE = "android.media.EXTRA_VOLUME_STREAM_TYPE";

    public interface VolumeChangeListener {
        void onVolumeChanged(int volume);
    }

    private final Context mContext;
    private final AudioManager mAudioManager;
    private VolumeChangeListener mVolumeChangeListener;
    private VolumeBroadcastReceiver mVolumeBroadcastReceiver;

    public VolumeChangeObserver(Context context) {
        mContext = context;
        // The service comes from the application context, while mContext, as passed in, is the
        // context the receiver is registered on and later unregistered from.
        mAudioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }

    public void setVolumeChangeListener(VolumeChangeListener volumeChangeListener) {
        mVolumeChangeListener = volumeChangeListener;
    }

    public int getCurrentMusicVolume() {
        // Gives -1 when no service is available; the raise and lower calls then ask for 0 or -2,
        // but setMusicVolume returns early in that case.
        return mAudioManager != null ? mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC) : -1;
    }

    public void raiseMusicVolume() {
        setMusicVolume(getCurrentMusicVolume() + 1);
    }

    public void lowerMusicVolume() {
        setMusicVolume(getCurrentMusicVolume() - 1);
    }

    private void setMusicVolume(int volume) {
        if (mAudioManager == null) {
            return;
        }
        int max = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // Clamp example with a max of 15: raising from 15 asks for 16 and sets 15, lowering from 0
        // asks for -1 and sets 0; the listener still fires with the unchanged level.
        int value = Math.max(0, Math.min(max, volume));
        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, value, AudioManager.FLAG_SHOW_UI);
        if (mVolumeChangeListener != null) {
            // The level is read back rather than taken from value, so the listener gets what the
            // system applied.
            mVolumeChangeListener.onVolumeChanged(getCurrentMusicVolume());
        }
    }

    public void registerReceiver() {
        // At most one receiver is ever registered; a second call would otherwise register another
        // receiver and lose the reference to the first.
        if (mVolumeBroadcastReceiver != null) {
            return;
        }
        mVolumeBroadcastReceiver = new VolumeBroadcastReceiver();
        mContext.registerReceiver(mVolumeBroadcastReceiver, new IntentFilter(VOLUME_CHANGED_ACTION));
    }

    public void unregisterReceiver() {
        if (mVolumeBroadcastReceiver == null) {
            return;
        }
        mContext.unregisterReceiver(mVolumeBroadcastReceiver);
        // Clearing the field lets a later registerReceiver call register again.
        mVolumeBroadcastReceiver = null;
    }

    private class VolumeBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The broadcast is also sent for other streams; the stream-type extra filters those
            // out, and it reads -1 when the extra is missing.
            if (VOLUME_CHANGED_ACTION.equals(intent.getAction())
                    && intent.getIntExtra(EXTRA_VOLUME_STREAM_TYPE, -1) == AudioManager.STREAM_MUSIC
                    && mVolumeChangeListener != null) {
                mVolumeChangeListener.onVolumeChanged(getCurrentMusicVolume());
            }
        }
    }
}
