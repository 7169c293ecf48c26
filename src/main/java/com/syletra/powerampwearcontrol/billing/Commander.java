/*
 * Runs one playback command when it is built, optionally only when a wired, Bluetooth A2DP or USB
 * audio output is connected. The constructor looks up the AudioManager and checks the filter
 * preference. It then hands the action code to commandExecutor, which passes it on to
 * MediaControls. The static executor can also be called directly, which skips the output check.
 */
package com.syletra.powerampwearcontrol.billing;

import android.content.Context;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.os.Build;

import androidx.annotation.RequiresApi;

import com.syletra.powerampwearcontrol.helpers.MediaControls;
import com.syletra.powerampwearcontrol.helpers.PreferencesHelper;

@SuppressWarnings("IndexOfReplaceableByContains")
public class Commander {

    private static final String TAG = "Commander";

    private AudioManager mAudioManager;

    public Commander(Context context, int action) {
        mAudioManager = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
        // The device query exists only from API 23 (M), so on older systems the filter is ignored
        // and the command is always sent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (PreferencesHelper.isFilterEnabled(context)) {
                // The filter is on and no matching output was found, so the command is dropped and
                // the constructor does nothing more.
                if (!checkFilter()) return;
            }
        }
        commandExecutor(context, action);
    }

    public static void commandExecutor(Context context, int action) {
        // Any code other than 0, 1 or 2 falls back to play/pause; for example, action 7 toggles
        // playback.
        switch (action) {
            case 0:         //Toggle PLAY/PAUSE
                MediaControls.sendPlayPause(context);
                break;
            case 1:         //Next
                MediaControls.sendNext(context);
                break;
            case 2:         //Previous
                MediaControls.sendPrevious(context);
                break;
            default:
                MediaControls.sendPlayPause(context);
                break;
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private boolean checkFilter() {
        // An empty array, meaning no outputs were reported, skips the loop and yields false.
        AudioDeviceInfo[] info = mAudioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS);
        for (AudioDeviceInfo device : info) {
            if (device.getType() == AudioDeviceInfo.TYPE_WIRED_HEADPHONES ||
                    device.getType() == AudioDeviceInfo.TYPE_WIRED_HEADSET ||
                    device.getType() == AudioDeviceInfo.TYPE_AUX_LINE ||
                    device.getType() == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP ||
                    device.getType() == AudioDeviceInfo.TYPE_USB_ACCESSORY ||
                    device.getType() == AudioDeviceInfo.TYPE_USB_HEADSET) {
                return true;
            }
        }
        return false;
    }
}
