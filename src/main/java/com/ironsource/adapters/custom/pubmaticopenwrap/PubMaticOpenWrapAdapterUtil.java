package com.ironsource.adapters.custom.pubmaticopenwrap;

import androidx.annotation.NonNull;

import com.ironsource.mediationsdk.adunit.adapter.utility.AdapterErrorType;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdapterErrors;
import com.pubmatic.sdk.common.POBError;

/**
 * The class maps OpenWrap error codes to the mediation error types and codes.
 */
public class PubMaticOpenWrapAdapterUtil {

    /**
     * Maps an OpenWrap error code to the mediation error type.
     *
     * @param errorCode - The OpenWrap error code.
     * @return No fill for NO_ADS_AVAILABLE, ad expired for AD_EXPIRED, else internal.
     */
    @NonNull
    public static AdapterErrorType adapterErrorTypeForPOBErrorCode(int errorCode) {
        switch (errorCode) {
            case POBError.NO_ADS_AVAILABLE:
                return AdapterErrorType.ADAPTER_ERROR_TYPE_NO_FILL;
            case POBError.AD_EXPIRED:
                return AdapterErrorType.ADAPTER_ERROR_TYPE_AD_EXPIRED;
            default:
                return AdapterErrorType.ADAPTER_ERROR_TYPE_INTERNAL;
        }
    }

    /**
     * Maps an OpenWrap error code to the mediation error code.
     *
     * @param errorCode - The OpenWrap error code.
     * @return Missing params for INVALID_REQUEST, ad expired for AD_EXPIRED, else internal.
     */
    public static int adapterErrorsCodeForPOBErrorCode(int errorCode) {
        switch (errorCode) {
            case POBError.INVALID_REQUEST:
                return AdapterErrors.ADAPTER_ERROR_MISSING_PARAMS;
            case POBError.AD_EXPIRED:
                return AdapterErrors.ADAPTER_ERROR_AD_EXPIRED;
            default:
                return AdapterErrors.ADAPTER_ERROR_INTERNAL;
        }
    }
}
