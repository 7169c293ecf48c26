/*
 * Robolectric tests of DonateActivity against the BillingClient shown here. They check which of
 * the four donation buttons are enabled and that a tap starts the purchase screen for that item.
 * They also check that a held purchase whose signature fails under the app's key is not recorded.
 */
package com.syletra.powerampwearcontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.syletra.powerampwearcontrol.helpers.PreferencesHelper;

import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DonateActivityTest {

    private static final int[] BUTTONS = {R.id.button_donate_01, R.id.button_donate_03,
            R.id.button_donate_05, R.id.button_donate_10};

    /**
     * The values follow BUTTONS order and there must be four of them, or the loop throws
     * ArrayIndexOutOfBoundsException.
     */
    private static void assertButtonsEnabled(DonateActivity activity, boolean... enabled) {
        for (int i = 0; i < BUTTONS.length; i++) {
            assertEquals(enabled[i], activity.findViewById(BUTTONS[i]).isEnabled());
        }
    }

    @Test
    public void tapStartsTheStoreFlowForThatItemAndUnpaidChangesNothing() {
        DonateActivity activity = Robolectric.setupActivity(DonateActivity.class);
        assertButtonsEnabled(activity, true, true, true, true);

        activity.findViewById(R.id.button_donate_05).performClick();
        // launchBillingFlow starts an activity that carries the item id in extra "sku", then
        // reports USER_CANCELED, so the buttons and preferences stay as they were.
        assertEquals("donate_05", shadowOf(activity).getNextStartedActivity().getStringExtra("sku"));
        assertButtonsEnabled(activity, true, true, true, true);
        assertFalse(PreferencesHelper.isD05Purchased(activity));
    }

    @Test
    public void storedDonationDisablesItsButton() {
        // Stored before setup, so the activity sees the purchase when it first sets up its
        // buttons.
        PreferencesHelper.setD03Purchased(RuntimeEnvironment.getApplication(), true);
        DonateActivity activity = Robolectric.setupActivity(DonateActivity.class);
        assertButtonsEnabled(activity, true, false, true, true);
    }

    @Test
    public void shippedKeyRejectsAHeldPurchase() throws JSONException {
        // The signature is an arbitrary Base64 value, not one made with the app's key, so
        // verification fails and donate_01 stays unpaid.
        BillingClient.holdPurchase(new Purchase("{\"productId\":\"donate_01\"}", "c2lnbmF0dXJl"));
        DonateActivity activity = Robolectric.setupActivity(DonateActivity.class);
        assertFalse(PreferencesHelper.isD01Purchased(activity));
        assertTrue(activity.findViewById(R.id.button_donate_01).isEnabled());
    }
}
