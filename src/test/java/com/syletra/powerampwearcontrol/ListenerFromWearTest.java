/*
 * Robolectric tests for ListenerFromWear. Each stores settings through PreferencesHelper, delivers
 * a fake watch message, then reads what the service did: an API command intent to the player, or
 * media key events sent to the audio manager. press and playerCommand are the shared path: one
 * builds and delivers the message, the other takes the next started service intent. The cases show
 * how a button name maps to a stored action, and how a negative action, media keys, start playing
 * and the headphone filter change the outcome.
 */
package com.syletra.powerampwearcontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.KeyEvent;

import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.MessageEvent;
import com.syletra.powerampwearcontrol.helpers.PreferencesHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.AudioDeviceInfoBuilder;
import org.robolectric.shadows.ShadowAudioManager;

import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ListenerFromWearTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Shadow of the app's AudioManager, used to set music activity and output devices and to read
     * the dispatched key events.
     */
    private final ShadowAudioManager audio =
            shadowOf((AudioManager) app.getSystemService(Context.AUDIO_SERVICE));

    /**
     * Puts the button name in a DataMap under "data" on path /path_wear and calls
     * onMessageReceived on a newly created service. The Wearable data layer is skipped, and only
     * preferences and shadow state carry over between presses.
     */
    private void press(String button) {
        DataMap map = new DataMap();
        map.putString("data", button);
        byte[] data = map.toByteArray();
        Robolectric.buildService(ListenerFromWear.class).create().get()
                .onMessageReceived(new MessageEvent() {
                    public int getRequestId() { return 0; }
                    public String getPath() { return "/path_wear"; }
                    public byte[] getData() { return data; }
                    public String getSourceNodeId() { return "watch"; }
                });
    }

    /** The command the player received, or -1 when it received none. */
    private int playerCommand() {
        // getNextStartedService removes the intent it returns, so each call reads one command;
        // null means the press sent nothing to the player.
        Intent intent = shadowOf(app).getNextStartedService();
        if (intent == null) return -1;
        assertEquals("com.maxmpz.audioplayer.API_COMMAND", intent.getAction());
        assertEquals("com.maxmpz.audioplayer", intent.getPackage());
        return intent.getIntExtra("cmd", -1);
    }

    @Test
    public void firstButtonRunsItsStoredActionInThePlayer() {
        Intent message = new Intent("com.google.android.gms.wearable.MESSAGE_RECEIVED",
                Uri.parse("wear://watch/path_wear")).setPackage(app.getPackageName());
        // Checks that the manifest routes the wearable MESSAGE_RECEIVED action for this path to
        // ListenerFromWear, which press bypasses.
        assertEquals(ListenerFromWear.class.getName(),
                app.getPackageManager().resolveService(message, 0).serviceInfo.name);

        PreferencesHelper.setActionFirst(app, 1);
        press("first_button");
        // Stored action 1 on the first button arrives as command 4; the other tests show that
        // action 2 gives 5 and that no stored action gives 1.
        assertEquals(4, playerCommand());
    }

    @Test
    public void buttonsAndActions() {
        PreferencesHelper.setActionSecond(app, 2);
        press("second_button");
        assertEquals(5, playerCommand());

        // A stored negative action reads as play/pause.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("actionFirst", -3).commit();
        press("first_button");
        assertEquals(1, playerCommand());

        // A button name the service does not know starts nothing.
        press("third_button");
        assertEquals(-1, playerCommand());
    }

    @Test
    public void mediaKeysReplacePlayerCommands() {
        PreferencesHelper.setMediaEnabled(app, true);
        PreferencesHelper.setActionFirst(app, 1);
        press("first_button");
        List<KeyEvent> events = audio.getDispatchedMediaKeyEvents();
        // One press gives exactly a down event and an up event; only the up event's key code is
        // checked.
        assertEquals(2, events.size());
        assertEquals(KeyEvent.ACTION_DOWN, events.get(0).getAction());
        assertEquals(KeyEvent.ACTION_UP, events.get(1).getAction());
        assertEquals(KeyEvent.KEYCODE_MEDIA_NEXT, events.get(1).getKeyCode());
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void startPlayingTurnsSkipsIntoPlayPauseOnlyWhenNothingPlays() {
        PreferencesHelper.setStartPlaying(app, true);
        PreferencesHelper.setActionFirst(app, 1);
        PreferencesHelper.setActionSecond(app, 2);
        press("first_button");
        assertEquals(1, playerCommand());
        press("second_button");
        assertEquals(1, playerCommand());

        // Once music plays, start playing no longer applies, and action 1 gives its own command 4.
        audio.setIsMusicActive(true);
        press("first_button");
        assertEquals(4, playerCommand());
    }

    @Test
    public void filterPassesHeadphonesOnly() {
        PreferencesHelper.setFilterEnabled(app, true);
        audio.setOutputDevices(Collections.singletonList(AudioDeviceInfoBuilder.newBuilder()
                .setType(AudioDeviceInfo.TYPE_BUILTIN_SPEAKER).build()));
        press("first_button");
        assertEquals(-1, playerCommand());

        audio.setOutputDevices(Collections.singletonList(AudioDeviceInfoBuilder.newBuilder()
                .setType(AudioDeviceInfo.TYPE_WIRED_HEADPHONES).build()));
        press("first_button");
        assertEquals(1, playerCommand());
    }
}
