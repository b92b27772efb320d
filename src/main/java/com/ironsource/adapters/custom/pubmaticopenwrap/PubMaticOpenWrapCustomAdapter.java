package com.ironsource.adapters.custom.pubmaticopenwrap;

import static com.ironsource.adapters.custom.pubmaticopenwrap.PubMaticOpenWrapAdapterConstants.MSG_MISSING_AD_DATA;
import static com.ironsource.adapters.custom.pubmaticopenwrap.PubMaticOpenWrapAdapterConstants.MSG_MISSING_PLAYSTORE_URL;
import static com.ironsource.adapters.custom.pubmaticopenwrap.PubMaticOpenWrapAdapterConstants.MSG_NETWORK_ADAPTER_INIT_FAILED;
import static com.ironsource.adapters.custom.pubmaticopenwrap.PubMaticOpenWrapAdapterConstants.MSG_NETWORK_ADAPTER_INIT_SUCCESS;
import static com.ironsource.adapters.custom.pubmaticopenwrap.PubMaticOpenWrapAdapterConstants.MSG_NETWORK_ADAPTER_VERSION;
import static com.ironsource.adapters.custom.pubmaticopenwrap.PubMaticOpenWrapAdapterConstants.MSG_NETWORK_SDK_VERSION;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ironsource.mediationsdk.adunit.adapter.BaseAdapter;
import com.ironsource.mediationsdk.adunit.adapter.listener.NetworkInitializationListener;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdData;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdapterErrors;
import com.pubmatic.sdk.common.OpenWrapSDK;
import com.pubmatic.sdk.common.models.POBApplicationInfo;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * The Adapter class for PubMatic defines base functionality that involves getting an instance of the OpenWrapSDK,
 * getting network SDK version, setting up app info etc.
 */
@SuppressLint("LongLogTag")
public class PubMaticOpenWrapCustomAdapter extends BaseAdapter {

    private final static String TAG = "PubMaticOpenWrapCustomAdapter";


    // Method for notify initialization failure.
    public final void notifyInitFailed(@Nullable NetworkInitializationListener listener,
                                  @NonNull String errorMessage) {
        // Logged whether or not a listener is present, so a failure with a null listener still
        // leaves a trace.
        Log.w(TAG, MSG_NETWORK_ADAPTER_INIT_FAILED + errorMessage);
        if (listener != null) {
            // Every init failure reports the same missing-params code, whatever the cause.
            listener.onInitFailed(AdapterErrors.ADAPTER_ERROR_MISSING_PARAMS, errorMessage);
        }
    }

    /**
     * The method fetches the network Adapter version.
     *
     * @return Returns {@link PubMaticOpenWrapAdapterConstants#ADAPTER_VERSION}.
     */
    @NonNull
    @Override
    public String getAdapterVersion() {
        String version = PubMaticOpenWrapAdapterConstants.ADAPTER_VERSION;

        Log.d(TAG, MSG_NETWORK_ADAPTER_VERSION + version);

        return version;
    }

    /**
     * The method fetches PubMatic network SDK version from OpenWrapSDK.
     *
     * @return Returns the network SDK's current version.
     */
    @Nullable
    @Override
    public String getNetworkSDKVersion() {
        String sdkVersion = OpenWrapSDK.getVersion();
        Log.d(TAG, MSG_NETWORK_SDK_VERSION + sdkVersion);
        return sdkVersion;
    }

    /**
     * Method initializes the network SDK with the provided parameters and sets up entities such as Application Information.
     *
     * @param adData           - An {@link AdData} object containing configuration/server parameters.
     * @param context          - An Android {@link Context} object.
     * @param initListener - A {@link NetworkInitializationListener} object for callbacks.
     */
    @Override
    public void init(@NonNull AdData adData, @NonNull Context context,
                     @Nullable NetworkInitializationListener initListener) {
        // A null adData fails init with MSG_MISSING_AD_DATA.
        if (adData != null) {
            String storeURL = adData.getString(PubMaticOpenWrapAdapterConstants.STORE_URL);
            // With no store_url key, init fails and no application info is passed to OpenWrapSDK.
            if (storeURL != null) {
                POBApplicationInfo appInfo = new POBApplicationInfo();
                try {
                    // The URL constructor throws MalformedURLException for text without a known
                    // protocol, such as "play.google.com/...". The message then goes to the
                    // listener, and the method returns before any application info is set.
                    appInfo.setStoreURL(new URL(storeURL));
                } catch (MalformedURLException e) {
                    notifyInitFailed(initListener, e.getLocalizedMessage());
                    return;
                }
                // Reached only once the URL parsed, so the SDK never receives application info
                // without a store URL.
                OpenWrapSDK.setApplicationInfo(appInfo);

                // With a null listener the application info is still set; only the callback and
                // the success log are skipped.
                if (initListener != null) {
                    Log.d(TAG, MSG_NETWORK_ADAPTER_INIT_SUCCESS);
                    initListener.onInitSuccess();
                }
            } else {
                notifyInitFailed(initListener, MSG_MISSING_PLAYSTORE_URL);
            }
        } else {
            notifyInitFailed(initListener, MSG_MISSING_AD_DATA);
        }
    }
}
