/*
 * Robolectric tests of the rating and report dialogs, opened through MainActivity's menu as a user
 * would open them. A 5-star rating starts the store page and closes the dialog, while a 2-star
 * rating swaps it for the report dialog. A submitted report starts a mail intent with the typed
 * text and shows a toast.
 */
package com.syletra.powerampwearcontrol.helpers;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.RatingBar;

import androidx.appcompat.app.AlertDialog;

import com.syletra.powerampwearcontrol.MainActivity;
import com.syletra.powerampwearcontrol.MainActivityTest;
import com.syletra.powerampwearcontrol.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DialogHelperTest {

    private final MainActivity activity = MainActivityTest.launch();

    private Dialog open(int menuItem) {
        shadowOf(activity).clickMenuItem(menuItem);
        // Gives the most recently shown dialog, which is the one the menu item just opened.
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void highRatingOpensStorePageAndLowRatingOpensReport() {
        Dialog rating = open(R.id.menu_rate);
        ((RatingBar) rating.findViewById(R.id.rating)).setRating(5);
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.syletra.powerampwearcontrol", store.getDataString());
        // The stored rating count is expected to read 4 after this rating.
        assertEquals(4, PreferencesHelper.getRatingCount(activity));
        assertFalse(rating.isShowing());

        rating = open(R.id.menu_rate);
        ((RatingBar) rating.findViewById(R.id.rating)).setRating(2);
        assertFalse(rating.isShowing());
        // The newest dialog is now the report one, found by its report field.
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.report));
    }

    @Test
    public void reportSendsDatedMailWithTheText() {
        AlertDialog report = (AlertDialog) open(R.id.menu_report);
        ((EditText) report.findViewById(R.id.report)).setText("Next does nothing");
        report.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // AlertDialog delivers button clicks through a handler message, so the looper is idled
        // before the mail intent is read.
        shadowOf(Looper.getMainLooper()).idle();

        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertArrayEquals(new String[]{"feedback@mail.example"},
                mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT).startsWith("Report "));
        // The body starts with the typed text, and the device details follow it.
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).startsWith("Next does nothing"));
        assertEquals("Sent", ShadowToast.getTextOfLatestToast());
    }
}
