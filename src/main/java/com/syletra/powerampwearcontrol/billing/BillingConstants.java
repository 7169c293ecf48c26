package com.syletra.powerampwearcontrol.billing;

import java.util.Arrays;
import java.util.List;

@SuppressWarnings("WeakerAccess")
public interface BillingConstants {

    /**
     * Product IDs for purchases. PreferencesHelper stores each purchase flag under the same string
     * as a key.
     */
    String DONATE_01 = "donate_01";
    String DONATE_03 = "donate_03";
    String DONATE_05 = "donate_05";
    String DONATE_10 = "donate_10";

    // Create a list of all the products listed above.
    List<String> SKU_LIST = Arrays.asList(DONATE_01, DONATE_03, DONATE_05, DONATE_10);
}
