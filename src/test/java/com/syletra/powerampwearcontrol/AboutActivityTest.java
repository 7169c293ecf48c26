/*
 * Robolectric test that starts AboutActivity and checks four labels: the app name, version 2.1 and
 * build 22 each follow a string resource, and the developer label is a resource alone.
 */
package com.syletra.powerampwearcontrol;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    @Test
    public void showsNameVersionBuildAndDeveloper() {
        AboutActivity activity = Robolectric.setupActivity(AboutActivity.class);
        assertEquals(activity.getString(R.string.app) + " " + activity.getString(R.string.app_name),
                text(activity, R.id.app_name));
        // The expected version and build are literals, not read from the package.
        assertEquals(activity.getString(R.string.app_version) + " 2.1", text(activity, R.id.app_version));
        assertEquals(activity.getString(R.string.app_code) + " 22", text(activity, R.id.app_code));
        assertEquals(activity.getString(R.string.app_developer), text(activity, R.id.app_developer));
    }

    /**
     * Assumes each id is a TextView; any other view type throws ClassCastException.
     */
    private static String text(AboutActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
