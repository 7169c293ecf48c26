/*
 * Robolectric tests for the settings screen, started through the launcher intent so that the
 * manifest's launcher entry is checked as well. One test toggles a switcher, moves a spinner and
 * opens About, then reads the results from PreferencesHelper and the started intent. The other
 * shows that each of a switcher's three parts toggles it and notifies its listener.
 */
package com.syletra.powerampwearcontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.Spinner;

import com.syletra.powerampwearcontrol.helpers.PreferencesHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * JUnit makes a new test instance for each method, so every test gets a freshly launched
     * activity.
     */
    private final MainActivity activity = launch();

    /** Starts the app as the launcher does: the MAIN/LAUNCHER activity the package manager names. */
    public static MainActivity launch() {
        Application app = RuntimeEnvironment.getApplication();
        // Null when the manifest names no launcher activity, which makes the next line fail with
        // NullPointerException.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    @Test
    public void settingsAreStoredAndMenuOpensAbout() {
        activity.findViewById(R.id.switcher_filter).findViewById(R.id.text_caption).performClick();
        assertTrue(PreferencesHelper.isFilterEnabled(activity));

        ((Spinner) activity.findViewById(R.id.action_first)).setSelection(1);
        // Spinner delivers onItemSelected in a posted message, so the main looper is idled before
        // the stored action is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, PreferencesHelper.getActionFirst(activity));

        shadowOf(activity).clickMenuItem(R.id.menu_about);
        assertEquals(AboutActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void switcherTogglesOnEveryPartAndTellsTheListener() {
        CustomSwitcher switcher = activity.findViewById(R.id.switcher_media);
        int[] told = {0};
        // Replaces MainActivity as the listener, so this test stores nothing; the one-element
        // array lets the lambda count the calls.
        switcher.setOnSwitchListener(() -> told[0]++);

        switcher.findViewById(R.id.text_caption).performClick();
        assertTrue(switcher.isChecked());
        switcher.findViewById(R.id.text_description).performClick();
        assertFalse(switcher.isChecked());
        switcher.findViewById(R.id.switcher).performClick();
        assertTrue(switcher.isChecked());
        assertEquals(3, told[0]);
    }
}
