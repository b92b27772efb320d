// Stand-in for the OpenWrap SDK's interstitial: it fetches and shows nothing. A load makes it ready when the
// publisher id and ad unit id are given, else fails with INVALID_REQUEST; a show uses up the ready ad.
package com.pubmatic.sdk.openwrap.interstitial;

import android.content.Context;
import android.text.TextUtils;

import com.pubmatic.sdk.common.POBError;

public class POBInterstitial {

    public final String pubId;
    public final int profileId;
    public final String adUnitId;
    private POBInterstitialListener listener;
    private boolean ready;

    public POBInterstitial(Context context, String pubId, int profileId, String adUnitId) {
        this.pubId = pubId;
        this.profileId = profileId;
        this.adUnitId = adUnitId;
    }

    public void setListener(POBInterstitialListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        ready = !TextUtils.isEmpty(pubId) && !TextUtils.isEmpty(adUnitId);
        if (listener == null) {
            return;
        }
        if (ready) {
            listener.onAdReceived(this);
        } else {
            listener.onAdFailedToLoad(this, new POBError(POBError.INVALID_REQUEST, "Missing publisher id or ad unit id"));
        }
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Nothing here ever calls onAdExpired, onAdClicked or onAdClosed, which the real SDK sends
     * while a shown ad is used or goes stale.
     */
    public void show() {
        if (listener == null) {
            return;
        }
        if (ready) {
            ready = false;
            listener.onAdOpened(this);
        } else {
            listener.onAdFailedToShow(this, new POBError(POBError.AD_NOT_READY, "Ad is not ready"));
        }
    }

    public void destroy() {
        ready = false;
        listener = null;
    }

    public static abstract class POBInterstitialListener {
        public void onAdReceived(POBInterstitial ad) {
        }

        public void onAdFailedToLoad(POBInterstitial ad, POBError error) {
        }

        public void onAdExpired(POBInterstitial ad) {
        }

        public void onAdFailedToShow(POBInterstitial ad, POBError error) {
        }

        public void onAdOpened(POBInterstitial ad) {
        }

        public void onAdClicked(POBInterstitial ad) {
        }

        public void onAdClosed(POBInterstitial ad) {
        }
    }
}
