package com.syletra.powerampwearcontrol;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.syletra.powerampwearcontrol.billing.BillingConstants;
import com.syletra.powerampwearcontrol.billing.Security;
import com.syletra.powerampwearcontrol.helpers.PreferencesHelper;

import java.io.IOException;
import java.util.List;

public class DonateActivity extends AppCompatActivity
                                implements View.OnClickListener, PurchasesUpdatedListener {
    private static final String TAG = "DonateActivity";

    /** A reference to BillingClient **/
    private BillingClient mBillingClient;

    /** True if billing service is connected now. */
    private boolean mIsServiceConnected;

    /**
     * Handles billing responses. Default value is BILLING_MANAGER_NOT_INITIALIZED until Billing
     * client finishes setting up.
     */
    @BillingClient.BillingResponse private int mBillingClientResponseCode = BILLING_MANAGER_NOT_INITIALIZED;

    /** Default value of mBillingClientResponseCode until BillingManager was not yet initialized */
    public static final int BILLING_MANAGER_NOT_INITIALIZED  = -1;

    /** Ids of donate options  values **/
    private int[] mResIds = new int[] {
            R.id.button_donate_01,
            R.id.button_donate_03,
            R.id.button_donate_05,
            R.id.button_donate_10
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_donate);

        // Buttons get their enabled state from stored flags before billing connects, so earlier
        // donations show as disabled at once.
        initialUI(mResIds);
        updateUI();

        // start create the client
        mBillingClient = BillingClient.newBuilder(this)
                .setListener(this)
                .build();

        // Purchases are only queried after a successful connection, because queryPurchases needs a
        // ready client.
        startServiceConnection(() -> {
            // Refresh already purchased items if any
            List<Purchase> purchasesList = mBillingClient.queryPurchases(BillingClient.SkuType.INAPP).getPurchasesList();
                            handlePurchases(purchasesList);
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Query and process existent purchases if activity is resumed.
        executeServiceRequest(() -> {
            List<Purchase> purchasesList = mBillingClient.queryPurchases(BillingClient.SkuType.INAPP).getPurchasesList();
            handlePurchases(purchasesList);
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // billing service...
        if (mBillingClient != null && mBillingClient.isReady()) {
            mBillingClient.endConnection();
            mBillingClient = null;
        }
    }

    @Override
    public void onPurchasesUpdated(int resultCode, @Nullable List<Purchase> purchases) {
        // A null list is ignored whatever the result code; a non-OK code with a list is ignored
        // too.
        if (purchases == null) {
            return;
        }

        if (resultCode == BillingClient.BillingResponse.OK) {
            handlePurchases(purchases);
        }
    }

    public void startServiceConnection(Runnable executeOnSuccess) {
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(int billingResponseCode) {
                // The callback runs only on OK; other codes leave the service marked as not
                // connected, and the request is dropped.
                if (billingResponseCode == BillingClient.BillingResponse.OK) {
                    mIsServiceConnected = true;

                    if (executeOnSuccess != null)
                        executeOnSuccess.run();
                }
                mBillingClientResponseCode = billingResponseCode;
            }

            @Override
            public void onBillingServiceDisconnected() {
                mIsServiceConnected = false;
            }
        });
    }

    /**
     * Marks the donations found in the given purchases as purchased and refreshes the UI.
     * Stops at the first purchase with an invalid signature.
     *
     * @param purchases
     * List of purchases that has been made.
     */
    private void handlePurchases(List<Purchase> purchases){
        // Unknown SKUs are skipped. Flags are only ever set to true here, never cleared.
        for (Purchase purchase : purchases) {
            if (verifyValidSignature(purchase.getOriginalJson(), purchase.getSignature())) {
                switch (purchase.getSku()) {
                    case "donate_01":
                        PreferencesHelper.setD01Purchased(this, true);
                        break;
                    case "donate_03":
                        PreferencesHelper.setD03Purchased(this, true);
                        break;
                    case "donate_05":
                        PreferencesHelper.setD05Purchased(this, true);
                        break;
                    case "donate_10":
                        PreferencesHelper.setD10Purchased(this, true);
                        break;
                }
            } else {
                // Invalid purchase detected of different purchases made from outside the app
                return;
            }
        }

        updateUI();
    }

    /**
     * Verifies that the purchase was signed correctly for this developer's public key.
     *
     * @return true if the signature is valid or false if it isn't
     */
    private boolean verifyValidSignature(String signedData, String signature) {
        try {
            return Security.verifyPurchase(
                    "YOUR_BASE64_ENCODED_PUBLIC_KEY",
                    signedData,
                    signature);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     *  Helper methods
     */
    private void initialUI(@IdRes int... ids) {
        for (int id : ids) {
            findViewById(id).setOnClickListener(this);
        }
    }

    /**
     * Refresh UI
     */
    private void updateUI() {
        findViewById(R.id.button_donate_01).setEnabled(!PreferencesHelper.isD01Purchased(this));
        findViewById(R.id.button_donate_03).setEnabled(!PreferencesHelper.isD03Purchased(this));
        findViewById(R.id.button_donate_05).setEnabled(!PreferencesHelper.isD05Purchased(this));
        findViewById(R.id.button_donate_10).setEnabled(!PreferencesHelper.isD10Purchased(this));
    }


    @Override
    public void onClick(View v) {
        // Each button id maps to a SKU that must also be in BillingConstants.SKU_LIST, or no
        // details come back and no flow starts.
        switch (v.getId()) {
            case R.id.button_donate_01:
                purchaseItem("donate_01");
                break;
            case R.id.button_donate_03:
                purchaseItem("donate_03");
                break;
            case R.id.button_donate_05:
                purchaseItem("donate_05");
                break;
            case R.id.button_donate_10:
                purchaseItem("donate_10");
                break;
        }
    }

    /**
     * Written from the billing callback and reset on each query result.
     */
    SkuDetails mSkuDetails;

    /**
     * Request from BillingClient querySkuDetailsAsync. When it's completed:
     * 1. Check result
     * 2. Handle response if any
     * 3. Launch flow
     *
     * @param skuId  id of the item to purchase
     */
    private void purchaseItem(String skuId) {
        /*
         *  prepare SkuDetailsParams and call querySkuDetailsAsync,
         *  then check the result and launch the purchase flow
         */
        executeServiceRequest(() -> {
            SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
            // Details for the whole SKU list are requested; the one matching skuId is picked from
            // the result.
            params.setSkusList(BillingConstants.SKU_LIST).setType(BillingClient.SkuType.INAPP);

            mBillingClient.querySkuDetailsAsync(params.build(),
                    (responseCode, skuDetailsList) -> {
                        /*
                         *  handle results
                         */
                        mSkuDetails = null;

                        if (skuDetailsList != null) {
                            for (SkuDetails details : skuDetailsList) {
                                // If a SKU appears more than once, the last match wins.
                                if (skuId.equals(details.getSku())) {
                                    mSkuDetails = details;
                                }
                            }
                        }

                        // The flow starts only when the query succeeded and the requested SKU was
                        // found.
                        if (responseCode == BillingClient.BillingResponse.OK
                                && mSkuDetails != null) {
                            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                    .setSkuDetails(mSkuDetails)
                                    .build();
                            mBillingClient.launchBillingFlow(this, flowParams);
                        }
                    });
        });


    }

    private void executeServiceRequest(Runnable runnable) {
        // mIsServiceConnected is true only after an OK setup and goes false on disconnect.
        if (mIsServiceConnected) {
            runnable.run();
        } else {
            // Not connected yet: connect first and run the request once the connection succeeds
            startServiceConnection(runnable);
        }
    }
}
