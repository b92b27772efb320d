/*
 * Tests the banner adapter against POBBannerView. It checks how the settings and host banner size
 * become the view's ids and its single ad size, and what the host is told on success and on a bad
 * profile id. It also checks how SDK listener events are forwarded and that destroy clears
 * everything. The tests read the adapter's bannerView, listener and adListener fields directly, so
 * those fields must stay visible within the package.
 */
package com.ironsource.adapters.custom.pubmaticopenwrap;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdData;
import com.ironsource.mediationsdk.model.NetworkSettings;
import com.pubmatic.sdk.common.POBAdSize;
import com.pubmatic.sdk.common.POBError;
import com.pubmatic.sdk.openwrap.banner.POBBannerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PubMaticOpenWrapCustomBannerTest {

    /**
     * JUnit builds a new test instance per method, so each test starts with a fresh adapter and an
     * empty listener.
     */
    private final PubMaticOpenWrapCustomBanner banner =
            new PubMaticOpenWrapCustomBanner(new NetworkSettings("pubmaticopenwrap"));
    private final RecordingListener listener = new RecordingListener(false);

    /**
     * Package-visible and static so the interstitial tests reuse it. The profile id is a string
     * that the adapter parses to an int, so "1165" becomes 1165, while "abc" or null make the load
     * fail.
     */
    static AdData adData(String profileId) {
        Map<String, Object> settings = new HashMap<>();
        settings.put("publisher_id", "156276");
        settings.put("profile_id", profileId);
        settings.put("adunit_id", "unit");
        return new AdData(null, settings, new HashMap<String, Object>());
    }

    /**
     * This returns the adapter's bannerView field, which stays null when the load fails before a
     * view is built.
     */
    private POBBannerView load(AdData adData, ISBannerSize size) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        banner.loadAd(adData, activity, size, listener);
        return banner.bannerView;
    }

    private static void assertSize(int width, int height, POBBannerView view) {
        // The adapter must hand the view exactly one size.
        assertEquals(1, view.sizes.length);
        assertArrayEquals(new int[]{width, height}, new int[]{view.sizes[0].width, view.sizes[0].height});
    }

    @Test
    public void loadsABannerAndHandsTheViewToTheHost() {
        POBBannerView view = load(adData("1165"), ISBannerSize.BANNER);

        assertEquals(Arrays.asList("156276", 1165, "unit"), Arrays.<Object>asList(view.pubId, view.profileId, view.adUnitId));
        assertSize(320, 50, view);
        // The adapter pauses the view's auto refresh as part of the load.
        assertTrue(view.autoRefreshPaused);
        assertSame(view, listener.view);
        // The view is passed to the host with -2 by -2 layout params, which is WRAP_CONTENT for
        // both width and height. onAdOpened follows the load success in the same load.
        assertEquals(Arrays.asList("onAdLoadSuccess POBBannerView -2x-2", "onAdOpened"), listener.calls);
    }

    @Test
    public void mapsSmartByScreenWidthAndKeepsOtherSizes() {
        // At mdpi one dp is one pixel, so the screen is 720 wide either way. SMART gives 320x50 at
        // width 720 and 728x90 at 721, so leaderboard size needs a width above 720.
        RuntimeEnvironment.setQualifiers("w720dp-mdpi");
        assertSize(320, 50, load(adData("1"), ISBannerSize.SMART));
        RuntimeEnvironment.setQualifiers("w721dp-mdpi");
        assertSize(728, 90, load(adData("1"), ISBannerSize.SMART));
        // The 721dp qualifier is still in effect here, yet RECTANGLE maps to 300x250, so only
        // SMART depends on the screen width.
        assertSize(300, 250, load(adData("1"), ISBannerSize.RECTANGLE));
    }

    @Test
    public void nonNumericProfileIdFailsTheLoad() {
        // "abc" fails to parse before any view is made, so bannerView stays null. The message
        // joins MSG_MISSING_MANDATORY_PARAMS_EXCEPTION with the NumberFormatException text; the
        // type is INTERNAL and the code 1002.
        assertNull(load(adData("abc"), ISBannerSize.BANNER));
        assertEquals(Arrays.asList("onAdLoadFailed ADAPTER_ERROR_TYPE_INTERNAL 1002 "
                + PubMaticOpenWrapAdapterConstants.MSG_MISSING_MANDATORY_PARAMS_EXCEPTION
                + "For input string: \"abc\""), listener.calls);
    }

    @Test
    public void passesSdkEventsToTheHost() {
        POBBannerView view = load(adData("1"), ISBannerSize.BANNER);
        // The load's own callbacks are dropped here, so only the forwarded events are compared.
        listener.calls.clear();

        // Calling the adapter's SDK listener directly imitates the SDK, since the POBBannerView
        // here never sends these events itself.
        banner.listener.onAdFailed(view, new POBError(POBError.NO_ADS_AVAILABLE, "no fill"));
        banner.listener.onAdOpened(view);
        banner.listener.onAdClicked(view);
        banner.listener.onAdClosed(view);
        banner.listener.onAppLeaving(view);

        // The expected list shows the forwarding. A no-fill failure becomes NO_FILL with code
        // 1000, because that code has no case in the code mapping. Opened becomes screen
        // presented, closed becomes screen dismissed, and app leaving becomes left application.
        assertEquals(Arrays.asList("onAdLoadFailed ADAPTER_ERROR_TYPE_NO_FILL 1000 no fill", "onAdScreenPresented",
                "onAdClicked", "onAdScreenDismissed", "onAdLeftApplication"), listener.calls);
    }

    @Test
    public void destroyClearsTheViewAndListeners() {
        load(adData("1"), ISBannerSize.BANNER);
        // After destroyAd the adapter holds no view, SDK listener or host listener, so a later
        // load must rebuild all three.
        banner.destroyAd(adData("1"));

        assertNull(banner.bannerView);
        assertNull(banner.listener);
        assertNull(banner.adListener);
    }
}
