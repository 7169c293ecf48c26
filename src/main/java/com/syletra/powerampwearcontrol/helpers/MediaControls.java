/*
 * Turns play/pause, next and previous requests into either system media-key presses or Poweramp
 * API command intents. The media-enabled preference picks the route. For next and previous,
 * checkPause runs first. When the start-playing preference is on and no music is active,
 * checkPause sends play/pause instead, and the skip is not sent.
 */
package com.syletra.powerampwearcontrol.helpers;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.view.KeyEvent;

import com.syletra.powerampwearcontrol.api.PowerampAPIHelper;

public class MediaControls {

    private static final String TAG = "MediaControls";

    /**
     * A single press is a down event followed by an up event; with no AudioManager nothing is
     * dispatched.
     */
    private static void sendMediaAction(Context context, int keyCode) {
        AudioManager audioManager = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
        KeyEvent downKeyEvent = new KeyEvent(KeyEvent.ACTION_DOWN, keyCode);
        KeyEvent upKeyEvent = new KeyEvent(KeyEvent.ACTION_UP, keyCode);
        if (audioManager != null) {
            audioManager.dispatchMediaKeyEvent(downKeyEvent);
            audioManager.dispatchMediaKeyEvent(upKeyEvent);
        }
    }

    private static void sendPowerampAction(Context context, int action) {
        // The command code goes in the "cmd" extra: callers pass 1 for play/pause, 4 for next and
        // 5 for previous.
        final Intent intent = new Intent("com.maxmpz.audioplayer.API_COMMAND");
        intent.putExtra("cmd", action);
        PowerampAPIHelper.startPAService(context, intent);
    }

    public static void sendPlayPause(Context context) {
        if (PreferencesHelper.isMediaEnabled(context)) {
            sendMediaAction(context, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
        } else {
            sendPowerampAction(context, 1);
        }
    }

    public static void sendNext(Context context) {
        if (checkPause(context)) return;
        if (PreferencesHelper.isMediaEnabled(context)) {
            sendMediaAction(context, KeyEvent.KEYCODE_MEDIA_NEXT);
        } else {
            sendPowerampAction(context, 4);
        }
    }

    public static void sendPrevious(Context context) {
        if (checkPause(context)) return;
        if (PreferencesHelper.isMediaEnabled(context)) {
            sendMediaAction(context, KeyEvent.KEYCODE_MEDIA_PREVIOUS);
        } else {
            sendPowerampAction(context, 5);
        }
    }

    /**
     * Returns true only when it has already sent play/pause in place of the caller's request. For
     * example, with start-playing on and playback stopped, pressing next starts playback on the
     * current track rather than skipping.
     */
    private static boolean checkPause(Context context) {
        if (PreferencesHelper.isStartPlaying(context)) {
            AudioManager audioManager = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
            if (audioManager != null && !audioManager.isMusicActive()) {
                sendPlayPause(context);
                return true;
            }
        }
        return false;
    }
}
