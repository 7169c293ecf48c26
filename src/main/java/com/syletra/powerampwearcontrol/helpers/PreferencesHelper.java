/*
 * Reads and writes every user setting in the app's default SharedPreferences, with one getter and
 * one setter per key. It stores two action codes and four boolean switches, a date as a long, a
 * rating counter and four donation flags. Setters use apply(), which updates the in-memory values
 * at once and writes to disk in the background. The action getters and setters keep stored and
 * returned action codes at zero or above.
 */
package com.syletra.powerampwearcontrol.helpers;

import android.content.Context;
import android.preference.PreferenceManager;

@SuppressWarnings("EmptyMethod")
public class PreferencesHelper {

    /**
     * Holds the command code for the first action, as used by Commander's executor: 0 play/pause,
     * 1 next, 2 previous.
     */
    private static final String PREF_ACTION_FIRST = "actionFirst";
    private static final String PREF_ACTION_SECOND = "actionSecond";
    private static final String PREF_FILTER_ENABLED = "filterEnabled";
    private static final String PREF_SECOND_ENABLED = "secondEnabled";
    private static final String PREF_MEDIA_ENABLED = "mediaEnabled";
    private static final String PREF_START_PLAYING = "startPlaying";
    /**
     * Stored as a long, so it can hold a timestamp in milliseconds; it reads as 0 until set.
     */
    private static final String PREF_DATE = "date";
    /**
     * A missing value reads as -1, which tells it apart from any count that has been stored; the
     * rating dialog stores 4.
     */
    private static final String PREF_RATING_COUNT = "ratingCount";
    /**
     * The donation keys use the same strings as the product ids in BillingConstants, so one id
     * names both the product and its purchased flag.
     */
    private static final String PREF_DONATE_01 = "donate_01";
    private static final String PREF_DONATE_03 = "donate_03";
    private static final String PREF_DONATE_05 = "donate_05";
    private static final String PREF_DONATE_10 = "donate_10";

    /**
     * A negative stored value is clamped: a stored -3 returns 0, and a missing key also returns 0.
     * The preference is read twice, once to test and once to return.
     */
    public static int getActionFirst(Context context) {
        if(PreferenceManager.getDefaultSharedPreferences(context)
                .getInt(PREF_ACTION_FIRST, 0) < 0)
            return 0;
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getInt(PREF_ACTION_FIRST, 0);
    }

    /**
     * Negative input is stored as 0; for example, setActionFirst(context, -2) writes 0.
     */
    public static void setActionFirst(Context context, int action) {
        if(action < 0) action = 0;
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit().putInt(PREF_ACTION_FIRST, action).apply();
    }

    /**
     * Follows the same clamping rule as the first action, under its own key.
     */
    public static int getActionSecond(Context context) {
        if(PreferenceManager.getDefaultSharedPreferences(context)
                .getInt(PREF_ACTION_SECOND, 0) < 0)
            return 0;
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getInt(PREF_ACTION_SECOND, 0);
    }

    public static void setActionSecond(Context context, int action) {
        if(action < 0) action = 0;
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit().putInt(PREF_ACTION_SECOND, action).apply();
    }

    /**
     * All boolean switches default to false, so a fresh install has the second action, output
     * filter, media keys and start-playing turned off.
     */
    public static boolean isSecondEnabled(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(PREF_SECOND_ENABLED, false);
    }

    public static void setSecondEnabled(Context context, boolean flag) {
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit().putBoolean(PREF_SECOND_ENABLED, flag).apply();
    }

    /**
     * When true and the API level is at least 23, Commander drops commands unless a headphone-type
     * output is connected.
     */
    public static boolean isFilterEnabled(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(PREF_FILTER_ENABLED, false);
    }

    public static void setFilterEnabled(Context context, boolean flag) {
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit().putBoolean(PREF_FILTER_ENABLED, flag).apply();
    }

    /**
     * Chooses between system media-key events (true) and Poweramp command intents (false) in
     * MediaControls.
     */
    public static boolean isMediaEnabled(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(PREF_MEDIA_ENABLED, false);
    }

    public static void setMediaEnabled(Context context, boolean flag) {
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit().putBoolean(PREF_MEDIA_ENABLED, flag).apply();
    }

    /**
     * When true, next and previous send play/pause instead if no music is active.
     */
    public static boolean isStartPlaying(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(PREF_START_PLAYING, false);
    }

    public static void setStartPlaying(Context context, boolean flag) {
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit().putBoolean(PREF_START_PLAYING, flag).apply();
    }

    public static long getDate(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getLong(PREF_DATE, 0L);
    }

    public static void setDate(Context context, long date) {
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit().putLong(PREF_DATE, date).apply();
    }

    /**
     * Callers should treat -1 as "never set" rather than as a real count.
     */
    public static int getRatingCount(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(PREF_RATING_COUNT, -1);
    }

    public static void setRatingCount(Context context, int count) {
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit().putInt(PREF_RATING_COUNT, count).apply();
    }

    /**
     * Each donation flag is false until its setter stores true; the four flags are independent, so
     * several can be true at once.
     */
    public static boolean isD01Purchased(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(PREF_DONATE_01, false);
    }

    public static void setD01Purchased(Context context, boolean flag) {
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit().putBoolean(PREF_DONATE_01, flag).apply();
    }

    public static boolean isD03Purchased(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(PREF_DONATE_03, false);
    }

    public static void setD03Purchased(Context context, boolean flag) {
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit().putBoolean(PREF_DONATE_03, flag).apply();
    }

    public static boolean isD05Purchased(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(PREF_DONATE_05, false);
    }

    public static void setD05Purchased(Context context, boolean flag) {
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit().putBoolean(PREF_DONATE_05, flag).apply();
    }

    public static boolean isD10Purchased(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(PREF_DONATE_10, false);
    }

    public static void setD10Purchased(Context context, boolean flag) {
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit().putBoolean(PREF_DONATE_10, flag).apply();
    }
}
