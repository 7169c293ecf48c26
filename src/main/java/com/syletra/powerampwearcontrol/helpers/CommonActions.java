/*
 * Fires implicit intents for this app's store listing and for a mail draft, and builds the report
 * body that such a mail carries.
 */
package com.syletra.powerampwearcontrol.helpers;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

/**
 * Intents handed to other apps: the store page and the mail app.
 */
public class CommonActions {

    public static void openMarketPage(Context context) {
        context.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + context.getPackageName())));
    }

    public static void sendEmail(Context context, String[] addresses, String subject, String text) {
        // ACTION_SENDTO with a bare mailto: URI lets only mail apps take the intent; the
        // recipients, subject and body travel as extras.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_EMAIL, addresses);
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        context.startActivity(intent);
    }

    /**
     * The mail body: the user's text, then the device model and Android version.
     */
    public static String createReportText(CharSequence text) {
        // The result is the user's text, a blank line, then the maker, the model and ", Android "
        // followed by the release.
        return text + "\n\n" + Build.MANUFACTURER + " " + Build.MODEL
                + ", Android " + Build.VERSION.RELEASE;
    }
}
