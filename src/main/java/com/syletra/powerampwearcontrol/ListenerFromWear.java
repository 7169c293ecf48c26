/*
 * Receives Wear OS messages and, for path /path_wear only, reads the "data" string from the
 * message's DataMap and runs the preference-stored action for the first or second watch button
 * through a Commander; other data values are just logged.
 */
package com.syletra.powerampwearcontrol;

import android.util.Log;

import com.syletra.powerampwearcontrol.billing.Commander;
import com.syletra.powerampwearcontrol.helpers.PreferencesHelper;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.WearableListenerService;

/**
 *  Service listens messages from first/second button on WearOS device.
 *  Then does commands related with clicks.
 */
public class ListenerFromWear extends WearableListenerService {
    private static final String TAG = "ServiceFromWear";

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onMessageReceived(MessageEvent messageEvent) {
        super.onMessageReceived(messageEvent);

        // get message
        String data = DataMap.fromByteArray(messageEvent.getData()).getString("data");
        // if our message, then do some actions...
        if (messageEvent.getPath().equals("/path_wear")) {

            switch (data) {
                case "first_button":
                    // The Commander is built only for its constructor's effect, with the action
                    // saved for this button, so changing that preference changes what the button
                    // does.
                    new Commander(this, PreferencesHelper.getActionFirst(this));
                    break;
                case "second_button":
                    new Commander(this, PreferencesHelper.getActionSecond(this));
                    break;
                default:
                    Log.d(TAG, "onMessageReceived: Command doesn't exist!");
            }
        }
    }
}
