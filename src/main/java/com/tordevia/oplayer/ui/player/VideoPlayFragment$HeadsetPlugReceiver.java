/*
 * Pauses the fragment's playback when a headset is unplugged and resumes it when one is plugged
 * back in, but only if the video was playing at unplug time; the remembered flag lives on the
 * fragment as wasPlayingBeforeUnplug.
 */
package com.tordevia.oplayer.ui.player;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 耳机插入和拔出处理
 */
public class VideoPlayFragment$HeadsetPlugReceiver extends BroadcastReceiver {
    final VideoPlayFragment fragment;

    public VideoPlayFragment$HeadsetPlugReceiver(VideoPlayFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts lacking the state extra are ignored; state values other than 0 and 1 fall
        // through the switch and do nothing.
        if (intent != null && intent.hasExtra("state")) {
            int state = intent.getIntExtra("state", -1);
            switch (state) {
                case 0:
                    fragment.wasPlayingBeforeUnplug = fragment.isPlaying();

                    fragment.stopPlaying();

                    break;
                case 1:
                    if (fragment.wasPlayingBeforeUnplug)
                        fragment.startPlayer();
                    break;
            }
        }
    }
}
