/*
 * Holds shared compile-time constants: a debug switch, a key string, button identifiers, a
 * preference key, path strings beginning with a slash, and a table of audio device type names.
 */
package com.syletra.powerampwearcontrol.shared.common;

public interface Constants {
    public static final boolean DEBUG = false;

    public static final String BASE_64_ENCODED_PUBLIC_KEY = "YOUR_BASE64_ENCODED_PUBLIC_KEY";

    public static final String FIRST_BUTTON = "first_button";
    public static final String SECOND_BUTTON = "second_button";
    public static final String NON_BUTTON = "non_button";

    public static final String KEY_ENABLE = "key_enable";

    public static final String BUTTON_PRESS_CAPABILITY_NAME = "button_press";
    public static final String BUTTON_PRESS_MESSAGE_PATH = "/path";

    public static final String WEAR_PATH = "/path_wear";
    public static final String HANDLE_PATH = "/path_handle";

    /**
     * Entries follow the order of Android's AudioDeviceInfo type values 0 through 23, so the array
     * index is the numeric type; for example, value 8 reads "TYPE_BLUETOOTH_A2DP+".
     */
    public static final String[] DEVICE_TYPES = {
            "TYPE_UNKNOWN", "TYPE_BUILTIN_EARPIECE", "TYPE_BUILTIN_SPEAKER",
            "TYPE_WIRED_HEADSET+", "TYPE_WIRED_HEADPHONES+", "TYPE_LINE_ANALOG", "TYPE_LINE_DIGITAL",
            "TYPE_BLUETOOTH_SCO", "TYPE_BLUETOOTH_A2DP+", "TYPE_HDMI", "TYPE_HDMI_ARC", "TYPE_USB_DEVICE",
            "TYPE_USB_ACCESSORY+", "TYPE_DOCK", "TYPE_FM", "TYPE_BUILTIN_MIC",
            "TYPE_FM_TUNER", "TYPE_TV_TUNER", "TYPE_TELEPHONY", "TYPE_AUX_LINE+",
            "TYPE_IP", "TYPE_BUS", "TYPE_USB_HEADSET+", "TYPE_HEARING_AID"};

}
