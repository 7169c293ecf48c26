/*
 * Sends the player's API intents to it by pinning them to its package and starting its service in
 * the way the running Android version allows.
 */
package com.syletra.powerampwearcontrol.api;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

/**
 * Hands API intents to the player's own package.
 */
public class PowerampAPIHelper {

    private static final String PACKAGE_NAME = "com.maxmpz.audioplayer";

    /**
     * Starts the player's service with the intent. From Android 8 on, a background app may start
     * another app's service only as a foreground service.
     */
    public static void startPAService(Context context, Intent intent) {
        // Changes the caller's intent in place; the package makes it explicit, which Android
        // requires for service intents.
        intent.setPackage(PACKAGE_NAME);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }
}
