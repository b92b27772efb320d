/*
 * Loads a banner through PubMatic's POBBannerView for the ironSource banner API. loadAd stores the
 * mediation listener, then on the main thread reads the publisher, profile and ad unit ids from
 * AdData, builds the view with a size mapped from ISBannerSize, attaches an inner BannerListener,
 * starts the load and pauses auto-refresh. BannerListener forwards SDK events to the stored
 * adListener, converting error codes with PubMaticOpenWrapAdapterUtil. destroyAd, also on the main
 * thread, destroys the view and clears all three fields; after that, callbacks find adListener
 * null and are dropped.
 */
package com.ironsource.adapters.custom.pubmaticopenwrap;

import static com.ironsource.adapters.custom.pubmaticopenwrap.PubMaticOpenWrapAdapterConstants.MSG_MISSING_MANDATORY_PARAMS_EXCEPTION;
import static com.ironsource.adapters.custom.pubmaticopenwrap.PubMaticOpenWrapAdapterUtil.adapterErrorTypeForPOBErrorCode;
import static com.ironsource.adapters.custom.pubmaticopenwrap.PubMaticOpenWrapAdapterUtil.adapterErrorsCodeForPOBErrorCode;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.adunit.adapter.BaseBanner;
import com.ironsource.mediationsdk.adunit.adapter.listener.BannerAdListener;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdData;
import com.ironsource.mediationsdk.model.NetworkSettings;
import com.pubmatic.sdk.common.POBAdSize;
import com.pubmatic.sdk.common.POBError;
import com.pubmatic.sdk.common.utility.POBUtils;
import com.pubmatic.sdk.openwrap.banner.POBBannerView;

/**
 * Class used for loading and displaying a banner ad via the adapter.
 */
public class PubMaticOpenWrapCustomBanner extends BaseBanner<PubMaticOpenWrapCustomAdapter> {

    /**
     * Replaced by a new view on each loadAd; set to null by destroyAd.
     */
    @Nullable
    public POBBannerView bannerView;

    /**
     * Every callback checks this for null, because destroyAd clears it while the SDK may still
     * call back.
     */
    @Nullable
    public BannerAdListener adListener;

    /**
     * Keeps a reference from this object to the BannerListener that was handed to the view.
     */
    @Nullable
    public POBBannerView.POBBannerViewListener listener;

    public PubMaticOpenWrapCustomBanner(@NonNull final NetworkSettings networkSettings) {
        super(networkSettings);
    }

    // Implementation of destroyAd() method.
    @Override
    public void destroyAd(@NonNull final AdData adData) {
        // Teardown runs on the main thread, in the same thread context where the view was created.
        POBUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (bannerView != null) {
                    bannerView.destroy();
                    bannerView = null;
                }
                listener = null;
                adListener = null;
            }
        });
    }

    // Overridden method called to load the ad from the network.
    @Override
    public void loadAd(@NonNull final AdData data, @NonNull final Activity activity, @NonNull final ISBannerSize size,
                       @NonNull BannerAdListener listener) {
        // Stored before the main-thread task is posted, so both the catch block and the callbacks
        // read it from the field.
        adListener = listener;

        POBUtils.runOnMainThread(new Runnable() {
            @SuppressLint("MissingPermission")
            @Override
            public void run() {
                try {
                    String pubId = data.getString(PubMaticOpenWrapAdapterConstants.PUB_ID);
                    // Integer.parseInt throws NumberFormatException for a missing or non-numeric
                    // value, and the catch below reports it.
                    int profileId = Integer.parseInt(data.getString(PubMaticOpenWrapAdapterConstants.PROFILE_ID));
                    String adUnitId = data.getString(PubMaticOpenWrapAdapterConstants.ADUNIT_ID);

                    bannerView = new POBBannerView(activity, pubId, profileId, adUnitId, getPOBAdSize(size));
                    BannerListener bannerListener = new BannerListener();
                    PubMaticOpenWrapCustomBanner.this.listener = bannerListener;
                    bannerView.setListener(bannerListener);
                    bannerView.loadAd();
                    // Runs in the same main-thread task right after loadAd, so it acts on the view
                    // whose load was just started.
                    bannerView.pauseAutoRefresh();

                } catch (Exception e) {
                    // Catches a parse failure or any exception from building or loading the view;
                    // for example, profile_id "abc" gives the prefix plus "For input string:
                    // \"abc\"".
                    String errorMessage = MSG_MISSING_MANDATORY_PARAMS_EXCEPTION + e.getLocalizedMessage();
                    if (null != adListener) {
                        // Fixed code INVALID_REQUEST for parameter errors. It goes through the same
                        // mapping as SDK error codes.
                        int errorCode = POBError.INVALID_REQUEST;
                        // The fixed code is turned into a mediation error type and an error code,
                        // the same way SDK failures are handled below.
                        adListener.onAdLoadFailed(adapterErrorTypeForPOBErrorCode(errorCode),
                                adapterErrorsCodeForPOBErrorCode(errorCode), errorMessage);
                    }
                }
            }
        });
    }

    /**
     * SMART picks a size from the screen width: 1080 gives 728x90, while 720 or less gives 320x50.
     * Any other size copies its width and height into a new POBAdSize.
     */
    private POBAdSize getPOBAdSize(ISBannerSize size) {
        POBAdSize adSize;
        if (size == ISBannerSize.SMART) {
            adSize = POBUtils.getScreenWidth() > 720 ? POBAdSize.BANNER_SIZE_728x90 : POBAdSize.BANNER_SIZE_320x50;
        } else {
            adSize = new POBAdSize(size.getWidth(), size.getHeight());
        }
        return adSize;
    }

    // Internal class for handling ad callbacks.
    public class BannerListener extends POBBannerView.POBBannerViewListener {

        /**
         * Reports success with the loaded view and wrap-content layout params, then calls
         * onAdOpened straight away in the same callback.
         */
        @Override
        public void onAdReceived(@NonNull POBBannerView bannerView) {

            // Ad has been successfully loaded.
            if (adListener != null) {
                FrameLayout.LayoutParams layoutParams =
                        new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                                FrameLayout.LayoutParams.WRAP_CONTENT);
                adListener.onAdLoadSuccess(bannerView, layoutParams);
                // Ad has been displayed.
                adListener.onAdOpened();
            }
        }

        /**
         * Uses the SDK's own code and message, mapped the same way as the parameter-failure path
         * in loadAd.
         */
        @Override
        public void onAdFailed(@NonNull POBBannerView bannerView, @NonNull POBError error) {
            // Triggers in case ad has an error
            if (adListener != null) {
                int errorCode = error.getErrorCode();
                String errorMessage = error.getErrorMessage();
                adListener.onAdLoadFailed(adapterErrorTypeForPOBErrorCode(errorCode),
                        adapterErrorsCodeForPOBErrorCode(errorCode), errorMessage);
            }
        }

        /**
         * SDK open event maps to onAdScreenPresented.
         */
        @Override
        public void onAdOpened(@NonNull POBBannerView bannerView) {
            if (adListener != null) {
                // Ad screen has been presented.
                adListener.onAdScreenPresented();
            }
        }

        /**
         * SDK click is forwarded unchanged.
         */
        @Override
        public void onAdClicked(@NonNull POBBannerView bannerView) {
            if (adListener != null) {
                // Ad Click is recorded.
                adListener.onAdClicked();
            }
        }

        /**
         * SDK close maps to onAdScreenDismissed.
         */
        @Override
        public void onAdClosed(@NonNull POBBannerView bannerView) {
            //  Ad has been closed.
            if (adListener != null) {
                adListener.onAdScreenDismissed();
            }
        }

        /**
         * Leaving the app maps to onAdLeftApplication.
         */
        @Override
        public void onAppLeaving(@NonNull POBBannerView bannerView) {
            //   Ad has resulted in the user leaving the application.
            if (adListener != null) {
                adListener.onAdLeftApplication();
            }
        }
    }
}
