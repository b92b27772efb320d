/*
 * Tests the interstitial adapter on POBInterstitial: a load that succeeds, load failures from the
 * SDK and from a bad profile id, a show with forwarded events, a show with nothing loaded, and
 * releaseMemory. Load callbacks go to loadListener and show callbacks to showListener, so each
 * check also confirms which host listener received an event. The AdData comes from the banner
 * test's helper.
 */
package com.ironsource.adapters.custom.pubmaticopenwrap;

import static com.ironsource.adapters.custom.pubmaticopenwrap.PubMaticOpenWrapCustomBannerTest.adData;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.ironsource.mediationsdk.adunit.adapter.utility.AdData;
import com.ironsource.mediationsdk.model.NetworkSettings;
import com.pubmatic.sdk.common.POBError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class PubMaticOpenWrapCustomInterstitialTest {

    private final PubMaticOpenWrapCustomInterstitial interstitial =
            new PubMaticOpenWrapCustomInterstitial(new NetworkSettings("pubmaticopenwrap"));
    private final RecordingListener loadListener = new RecordingListener(false);
    private final RecordingListener showListener = new RecordingListener(false);

    /**
     * Each load gets a newly built Activity as its context.
     */
    private void load(AdData adData) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        interstitial.loadAd(adData, activity, loadListener);
    }

    @Test
    public void loadsAnInterstitialAndReportsItAvailable() {
        // Nothing is available before a load. After loading profile "1165", checking with
        // adData("1") still gives true, so availability does not compare the argument with the
        // loaded ad data.
        assertFalse(interstitial.isAdAvailable(adData("1")));
        load(adData("1165"));

        assertEquals(1165, interstitial.interstitial.profileId);
        assertTrue(interstitial.isAdAvailable(adData("1")));
        assertEquals(Collections.singletonList("onAdLoadSuccess"), loadListener.calls);
    }

    @Test
    public void sdkFailuresAndBadProfileIdFailTheLoad() {
        // Three load results are recorded in order: the success at index 0, the injected SDK
        // no-fill at index 1, and the null profile id failure at index 2.
        load(adData("1"));
        interstitial.listener.onAdFailedToLoad(interstitial.interstitial, new POBError(POBError.NO_ADS_AVAILABLE, "no fill"));
        load(adData(null));

        assertEquals(3, loadListener.calls.size());
        assertEquals("onAdLoadFailed ADAPTER_ERROR_TYPE_NO_FILL 1000 no fill", loadListener.calls.get(1));
        // Only the prefix is compared; the rest of the message comes from the failed parse of a
        // null profile id and is left unchecked.
        assertTrue(loadListener.calls.get(2).startsWith("onAdLoadFailed ADAPTER_ERROR_TYPE_INTERNAL 1002 "
                + PubMaticOpenWrapAdapterConstants.MSG_MISSING_MANDATORY_PARAMS_EXCEPTION));
    }

    @Test
    public void showsTheAdAndPassesEventsToTheShowListener() {
        load(adData("1"));
        interstitial.showAd(adData("1"), showListener);
        // Showing uses up the loaded ad, so it is no longer available.
        assertFalse(interstitial.isAdAvailable(adData("1")));

        interstitial.listener.onAdClicked(interstitial.interstitial);
        interstitial.listener.onAdClosed(interstitial.interstitial);
        interstitial.listener.onAdFailedToShow(interstitial.interstitial, new POBError(POBError.AD_EXPIRED, "expired"));
        // An expiry after the ad was shown goes to the show listener as a show failure with code
        // 1001 and the adapter's own message "Ad is expired". A failed show with AD_EXPIRED keeps
        // the SDK's message instead.
        interstitial.listener.onAdExpired(interstitial.interstitial);

        assertEquals(Collections.singletonList("onAdLoadSuccess"), loadListener.calls);
        // onAdOpened comes from the show itself; the other entries come from the injected events.
        // None of them reach loadListener.
        assertEquals(Arrays.asList("onAdOpened", "onAdClicked", "onAdClosed", "onAdShowFailed 1001 expired",
                "onAdShowFailed 1001 Ad is expired"), showListener.calls);
    }

    @Test
    public void showWithNothingLoadedDoesNothing() {
        // With nothing loaded, showAd sends no callback at all, not even onAdShowFailed, so the
        // host gets no answer.
        interstitial.showAd(adData("1"), showListener);
        assertEquals(Collections.emptyList(), showListener.calls);
    }

    @Test
    public void releaseMemoryDestroysTheAdAndClearsTheFields() {
        load(adData("1"));
        // After the release the fields are null, and isAdAvailable must still return false rather
        // than fail on the null interstitial.
        interstitial.releaseMemory();

        assertNull(interstitial.interstitial);
        assertNull(interstitial.listener);
        assertNull(interstitial.adListener);
        assertFalse(interstitial.isAdAvailable(adData("1")));
    }
}
