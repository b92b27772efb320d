/*
 * Drives the adapter through the host's full sequence: version getters and init, a BANNER load
 * then destroy, and an interstitial load, availability check, show and release. A single printing
 * RecordingListener is passed as the init, banner and interstitial listener, so every callback
 * prints right after the step line that caused it. The same AdData feeds init and both loads.
 */
package com.ironsource.adapters.custom.pubmaticopenwrap;

import android.app.Activity;

import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdData;
import com.ironsource.mediationsdk.model.NetworkSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

/**
 * The example: does the ironSource host's part, under Robolectric, and prints every callback.
 * Run it with {@code mvn -q test -Dtest=IronSourceHostExample}.
 */
@RunWith(RobolectricTestRunner.class)
public class IronSourceHostExample {

    @Test
    public void run() {
        // These settings carry the store URL that init turns into OpenWrap application info, and
        // the publisher, profile and ad unit ids that the loads hand to the OpenWrap ad objects.
        Map<String, Object> settings = new HashMap<>();
        settings.put("store_url", "https://play.google.com/store/apps/details?id=com.example.app");
        settings.put("publisher_id", "156276");
        settings.put("profile_id", "1165");
        settings.put("adunit_id", "/15671365/pm_sdk/PMSDK-Demo-App-Banner");
        AdData adData = new AdData(null, settings, new HashMap<String, Object>());
        // setup() takes the Robolectric activity through create, start and resume, so the loads
        // get a live Activity as their context.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Passing true makes each callback print as it arrives. Passing false, as the unit tests
        // do, only records it.
        RecordingListener listener = new RecordingListener(true);

        PubMaticOpenWrapCustomAdapter adapter = new PubMaticOpenWrapCustomAdapter();
        System.out.println("adapter version: " + adapter.getAdapterVersion());
        System.out.println("network SDK version: " + adapter.getNetworkSDKVersion());
        System.out.println("init");
        adapter.init(adData, activity, listener);

        PubMaticOpenWrapCustomBanner banner = new PubMaticOpenWrapCustomBanner(new NetworkSettings("pubmaticopenwrap"));
        System.out.println("banner: load BANNER");
        banner.loadAd(adData, activity, ISBannerSize.BANNER, listener);
        System.out.println("banner: destroy");
        banner.destroyAd(adData);

        PubMaticOpenWrapCustomInterstitial interstitial =
                new PubMaticOpenWrapCustomInterstitial(new NetworkSettings("pubmaticopenwrap"));
        System.out.println("interstitial: load");
        interstitial.loadAd(adData, activity, listener);
        // This is printed between load and show, so the output shows whether the load left an ad
        // ready before showAd consumes it.
        System.out.println("interstitial: available = " + interstitial.isAdAvailable(adData));
        System.out.println("interstitial: show");
        interstitial.showAd(adData, listener);
        System.out.println("interstitial: release");
        // After releaseMemory the adapter's interstitial and listener fields are null, as the
        // interstitial tests check.
        interstitial.releaseMemory();
    }
}
