/*
 * Loads and shows a full-screen ad through PubMatic's POBInterstitial for the ironSource
 * interstitial API. loadAd stores the mediation listener, then on the main thread creates the
 * interstitial from the publisher, profile and ad unit ids, attaches an inner InterstitialListener
 * and starts the load. That listener relays SDK events to the stored adListener, with error codes
 * mapped through PubMaticOpenWrapAdapterUtil. isAdAvailable asks the current interstitial whether
 * it is ready, and showAd depends on an earlier loadAd, since it does nothing when no interstitial
 * exists. releaseMemory destroys the interstitial and clears the fields before handing off to the
 * base class.
 */
package com.ironsource.adapters.custom.pubmaticopenwrap;

import static com.ironsource.adapters.custom.pubmaticopenwrap.PubMaticOpenWrapAdapterConstants.MSG_MISSING_MANDATORY_PARAMS_EXCEPTION;
import static com.ironsource.adapters.custom.pubmaticopenwrap.PubMaticOpenWrapAdapterUtil.adapterErrorTypeForPOBErrorCode;
import static com.ironsource.adapters.custom.pubmaticopenwrap.PubMaticOpenWrapAdapterUtil.adapterErrorsCodeForPOBErrorCode;

import android.annotation.SuppressLint;
import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ironsource.mediationsdk.adunit.adapter.BaseInterstitial;
import com.ironsource.mediationsdk.adunit.adapter.listener.InterstitialAdListener;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdData;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdapterErrors;
import com.ironsource.mediationsdk.model.NetworkSettings;
import com.pubmatic.sdk.common.POBError;
import com.pubmatic.sdk.common.utility.POBUtils;
import com.pubmatic.sdk.openwrap.interstitial.POBInterstitial;

/**
 * Class used for loading and displaying an interstitial ad via the adapter.
 */
public class PubMaticOpenWrapCustomInterstitial extends BaseInterstitial<PubMaticOpenWrapCustomAdapter> {

    /**
     * Replaced on each load; read by isAdAvailable, showAd and releaseMemory.
     */
    @Nullable
    public POBInterstitial interstitial;

    /**
     * Both loadAd and showAd overwrite this, so show-time callbacks go to the listener given to
     * showAd.
     */
    @Nullable
    public InterstitialAdListener adListener;

    /**
     * Keeps a reference to the InterstitialListener that was handed to the SDK object.
     */
    @Nullable
    public POBInterstitial.POBInterstitialListener listener;

    public PubMaticOpenWrapCustomInterstitial(NetworkSettings networkSettings) {
        super(networkSettings);
    }

    @Override
    public boolean isAdAvailable(@NonNull AdData adData) {
        // False before any load, after releaseMemory, or while the interstitial reports not ready.
        return interstitial != null && interstitial.isReady();
    }

    // Overridden method called to load the ad from the network.
    @SuppressLint("MissingPermission")
    @Override
    public void loadAd(@NonNull final AdData data, @NonNull final Activity activity, @NonNull InterstitialAdListener listener) {
        // Set on the caller's thread before the main-thread task runs, so the catch block and the
        // callbacks can read it.
        adListener = listener;
        POBUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                try {
                    String pubId = data.getString(PubMaticOpenWrapAdapterConstants.PUB_ID);
                    // A missing or non-numeric profile_id throws NumberFormatException here, which
                    // the catch below handles.
                    int profileId = Integer.parseInt(data.getString(PubMaticOpenWrapAdapterConstants.PROFILE_ID));
                    String adUnitId = data.getString(PubMaticOpenWrapAdapterConstants.ADUNIT_ID);

                    interstitial = new POBInterstitial(activity, pubId, profileId, adUnitId);
                    POBInterstitial.POBInterstitialListener interstitialListener = new InterstitialListener();
                    PubMaticOpenWrapCustomInterstitial.this.listener = interstitialListener;
                    interstitial.setListener(interstitialListener);
                    interstitial.loadAd();

                } catch (Exception e) {
                    // For example, profile_id "abc" gives this prefix followed by "For input
                    // string: \"abc\"".
                    String errorMessage = MSG_MISSING_MANDATORY_PARAMS_EXCEPTION + e.getLocalizedMessage();
                    if (adListener != null) {
                        // Fixed code INVALID_REQUEST for parameter errors, converted by the same
                        // mapping used for SDK errors.
                        int errorCode = POBError.INVALID_REQUEST;
                        // Parameter failures report a mediation error type and code mapped from
                        // the fixed INVALID_REQUEST value.
                        adListener.onAdLoadFailed(adapterErrorTypeForPOBErrorCode(errorCode),
                                adapterErrorsCodeForPOBErrorCode(errorCode), errorMessage);
                    }
                }
            }
        });
    }

    // Internal class for handling ad callbacks.
    public class InterstitialListener extends POBInterstitial.POBInterstitialListener {

        /**
         * Load success carries no ad object; showAd later uses the stored interstitial field.
         */
        @Override
        public void onAdReceived(@NonNull POBInterstitial interstitial) {
            // Ad has been successfully loaded.
            if (adListener != null) {
                adListener.onAdLoadSuccess();
            }
        }

        @Override
        public void onAdFailedToLoad(@NonNull POBInterstitial interstitial, @NonNull POBError error) {
            // Ad has failed to load.
            if (adListener != null) {
                int errorCode = error.getErrorCode();
                String errorMessage = error.getErrorMessage();
                // SDK load failures go through the same two mappings as the parameter-failure
                // path.
                adListener.onAdLoadFailed(adapterErrorTypeForPOBErrorCode(errorCode), adapterErrorsCodeForPOBErrorCode(errorCode), errorMessage);
            }
        }

        @Override
        public void onAdExpired(@NonNull POBInterstitial interstitial) {
            // Ad has expired.
            if (adListener != null) {
                // Expiry is reported as a show failure with the ad expired code; it is not passed
                // through the error mapping.
                adListener.onAdShowFailed(AdapterErrors.ADAPTER_ERROR_AD_EXPIRED, "Ad is expired");
            }
        }

        @Override
        public void onAdFailedToShow(@NonNull POBInterstitial interstitial, @NonNull POBError error) {
            if (adListener != null) {
                // Show failures pass only the mapped error code and the SDK message, with no error
                // type.
                int errorCode = adapterErrorsCodeForPOBErrorCode(error.getErrorCode());
                adListener.onAdShowFailed(errorCode, error.getErrorMessage());
            }
        }

        @Override
        public void onAdOpened(@NonNull POBInterstitial interstitial) {
            // Ad has opened.
            if (adListener != null) {
                // SDK open is forwarded as onAdOpened.
                adListener.onAdOpened();
            }
        }

        @Override
        public void onAdClicked(@NonNull POBInterstitial interstitial) {
            // Ad has been clicked.
            if (adListener != null) {
                // SDK click is forwarded unchanged.
                adListener.onAdClicked();
            }
        }

        @Override
        public void onAdClosed(@NonNull POBInterstitial interstitial) {
            // Ad has closed.
            if (adListener != null) {
                // SDK close is forwarded as onAdClosed.
                adListener.onAdClosed();
            }
        }
    }

    @Override
    public void showAd(@NonNull final AdData adData, @NonNull InterstitialAdListener listener) {
        // Replaces the load-time listener, so show callbacks reach this caller.
        adListener = listener;
        POBUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // When no interstitial exists, the task ends without calling the listener.
                if (interstitial != null) {
                    interstitial.show();
                }
            }
        });
    }

    @Override
    public void releaseMemory() {
        // Runs on the calling thread: it destroys the interstitial, then clears both listener
        // fields so any later SDK callback finds adListener null.
        if (interstitial != null) {
            interstitial.destroy();
            interstitial = null;
        }
        listener = null;
        adListener = null;

        // Base-class cleanup runs after this class has released its own references.
        super.releaseMemory();
    }
}
