// Stand-in for the PubMatic OpenWrap SDK, which no registry here serves: it keeps what it is handed and serves no ads.
package com.pubmatic.sdk.common;

import com.pubmatic.sdk.common.models.POBApplicationInfo;

public class OpenWrapSDK {

    private static POBApplicationInfo applicationInfo;

    public static String getVersion() {
        return "0.0.0-stub";
    }

    public static void setApplicationInfo(POBApplicationInfo info) {
        applicationInfo = info;
    }

    public static POBApplicationInfo getApplicationInfo() {
        return applicationInfo;
    }
}
