/*
 * Tests the adapter's version getters and its init. Init reads the store_url setting, parses it
 * into a URL, stores it as OpenWrap application info and reports success. If the AdData or URL is
 * missing, or the URL is malformed, it reports a 1002 failure and sets nothing. OpenWrapSDK keeps
 * the application info in a static field, so the value survives from one test to the next unless
 * it is cleared.
 */
package com.ironsource.adapters.custom.pubmaticopenwrap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ironsource.mediationsdk.adunit.adapter.utility.AdData;
import com.pubmatic.sdk.common.OpenWrapSDK;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PubMaticOpenWrapCustomAdapterTest {

    private final PubMaticOpenWrapCustomAdapter adapter = new PubMaticOpenWrapCustomAdapter();

    /**
     * The static application info is reset before each test. Without this, the final null check in
     * the failure test could see a URL stored by the success test.
     */
    @Before
    public void clearApplicationInfo() {
        OpenWrapSDK.setApplicationInfo(null);
    }

    /**
     * For a null url the key is left out of the map rather than mapped to null, so init sees no
     * store URL at all.
     */
    private static AdData storeUrl(String url) {
        Map<String, Object> settings = new HashMap<>();
        if (url != null) {
            settings.put("store_url", url);
        }
        return new AdData(null, settings, new HashMap<String, Object>());
    }

    private RecordingListener init(AdData adData) {
        RecordingListener listener = new RecordingListener(false);
        // The Application context is passed here, while the host example passes an Activity; both
        // are accepted by init.
        adapter.init(adData, RuntimeEnvironment.getApplication(), listener);
        return listener;
    }

    @Test
    public void reportsAdapterAndNetworkSdkVersions() {
        // The adapter version is compared with a fixed literal, so any version bump must update
        // this test.
        assertEquals("1.1.1", adapter.getAdapterVersion());
        assertEquals(OpenWrapSDK.getVersion(), adapter.getNetworkSDKVersion());
    }

    @Test
    public void initHandsTheStoreUrlToOpenWrap() {
        RecordingListener listener = init(storeUrl("https://play.google.com/store/apps/details?id=a.b"));

        assertEquals(Collections.singletonList("onInitSuccess"), listener.calls);
        assertEquals("https://play.google.com/store/apps/details?id=a.b",
                OpenWrapSDK.getApplicationInfo().getStoreURL().toString());
    }

    @Test
    public void initFailsWith1002AndSetsNoApplicationInfo() {
        assertEquals(Collections.singletonList("onInitFailed 1002 " + PubMaticOpenWrapAdapterConstants.MSG_MISSING_AD_DATA),
                init(null).calls);
        assertEquals(Collections.singletonList("onInitFailed 1002 " + PubMaticOpenWrapAdapterConstants.MSG_MISSING_PLAYSTORE_URL),
                init(storeUrl(null)).calls);
        // A string with no scheme makes java.net.URL throw MalformedURLException with the message
        // "no protocol: " plus the input. Init forwards that text unchanged after the code 1002.
        assertEquals(Collections.singletonList("onInitFailed 1002 no protocol: play.google.com/store"),
                init(storeUrl("play.google.com/store")).calls);
        // All three failures leave the info null, so init stores it only after the URL parses.
        assertNull(OpenWrapSDK.getApplicationInfo());
    }
}
