// Stand-in for the OpenWrap SDK's ad size: a width and a height.
package com.pubmatic.sdk.common;

public class POBAdSize {

    public static final POBAdSize BANNER_SIZE_320x50 = new POBAdSize(320, 50);
    public static final POBAdSize BANNER_SIZE_728x90 = new POBAdSize(728, 90);

    public final int width;
    public final int height;

    public POBAdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
