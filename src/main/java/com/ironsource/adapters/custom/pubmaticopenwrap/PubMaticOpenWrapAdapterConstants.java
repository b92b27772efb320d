/*
 * Holds the AdData keys and the log and error message text used by the adapter, banner and
 * interstitial classes, so all of them read parameters and report failures with the same strings.
 */
package com.ironsource.adapters.custom.pubmaticopenwrap;

/**
 * The class defines all keys and strings that are used by the adapter.
 */
public class PubMaticOpenWrapAdapterConstants {

    /**
     * getAdapterVersion returns and logs this value.
     */
    public static final String ADAPTER_VERSION                        = "1.1.1";

    // Ad parameters read from the AdData.
        public static final String STORE_URL ="store_url";
    /**
     * Read by the banner and interstitial loadAd methods as the publisher id passed straight to
     * the PubMatic ad object.
     */
    public static final String PUB_ID = "publisher_id";
    /**
     * The value under this key must parse as an int; if it does not, loadAd fails through its
     * catch block with an INVALID_REQUEST error.
     */
    public static final String PROFILE_ID = "profile_id";
    /**
     * Read by both loadAd methods as the ad unit id for the PubMatic ad object.
     */
    public static final String ADUNIT_ID = "adunit_id";

    // Messages declared below are used for logging.
    public static final String MSG_NETWORK_ADAPTER_INIT_FAILED        = "Failed to initialize PubMatic's network adapter due to error: ";
    public static final String MSG_NETWORK_ADAPTER_INIT_SUCCESS       = "PubMatic's network adapter initialization succeeded.";
    public static final String MSG_NETWORK_ADAPTER_VERSION            = "Network adapter version: ";
    public static final String MSG_NETWORK_SDK_VERSION                = "Network SDK version: ";
    public static final String MSG_REWARDED_AD_NOT_READY              = "Failed to show Rewarded ad as it is not ready.";
    /**
     * init passes this to notifyInitFailed when it gets no AdData.
     */
    public static final String MSG_MISSING_AD_DATA              = "Missing adData. Please review the IronSource setup.";
    /**
     * init passes this to notifyInitFailed when AdData has no store_url value.
     */
    public static final String MSG_MISSING_PLAYSTORE_URL              = "Missing play store url.";
    /**
     * Both loadAd catch blocks add the caught exception's localized message after this prefix.
     */
    public static final String MSG_MISSING_MANDATORY_PARAMS_EXCEPTION = "Exception occurred due to missing mandatory parameters. Exception: ";
    /**
     * The middle %d slot takes an integer, because profile id is handled as an int.
     */
    public static final String MSG_MISSING_MANDATORY_PARAMS_TEXT = "One or more invalid mandatory parameters, Publisher id = %s,Profile id = %d, Ad Unit ID = %s";
}
