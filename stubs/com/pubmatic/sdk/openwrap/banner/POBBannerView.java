// Stand-in for the OpenWrap SDK's banner view: it renders nothing and fetches no ad. A load succeeds when
// the publisher id and ad unit id are given, else fails with INVALID_REQUEST.
package com.pubmatic.sdk.openwrap.banner;

import android.content.Context;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.pubmatic.sdk.common.POBAdSize;
import com.pubmatic.sdk.common.POBError;

public class POBBannerView extends FrameLayout {

    public final String pubId;
    public final int profileId;
    public final String adUnitId;
    public final POBAdSize[] sizes;
    public boolean autoRefreshPaused;
    private POBBannerViewListener listener;

    public POBBannerView(Context context, String pubId, int profileId, String adUnitId, POBAdSize... sizes) {
        super(context);
        this.pubId = pubId;
        this.profileId = profileId;
        this.adUnitId = adUnitId;
        this.sizes = sizes;
    }

    public void setListener(POBBannerViewListener listener) {
        this.listener = listener;
    }

    /**
     * The listener is called before loadAd returns. The real SDK answers only after its network
     * request, so the order of callbacks around a load can differ from this one.
     */
    public void loadAd() {
        if (listener == null) {
            return;
        }
        if (TextUtils.isEmpty(pubId) || TextUtils.isEmpty(adUnitId)) {
            listener.onAdFailed(this, new POBError(POBError.INVALID_REQUEST, "Missing publisher id or ad unit id"));
        } else {
            listener.onAdReceived(this);
        }
    }

    public void pauseAutoRefresh() {
        autoRefreshPaused = true;
    }

    public void destroy() {
        listener = null;
    }

    public static abstract class POBBannerViewListener {
        public void onAdReceived(POBBannerView view) {
        }

        public void onAdFailed(POBBannerView view, POBError error) {
        }

        public void onAdOpened(POBBannerView view) {
        }

        public void onAdClicked(POBBannerView view) {
        }

        public void onAdClosed(POBBannerView view) {
        }

        public void onAppLeaving(POBBannerView view) {
        }
    }
}
