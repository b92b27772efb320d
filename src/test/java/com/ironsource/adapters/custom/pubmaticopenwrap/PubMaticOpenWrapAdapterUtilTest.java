/*
 * Checks both mapping functions with three OpenWrap codes, each of which takes a named case in one
 * mapping and the internal default in the other.
 */
package com.ironsource.adapters.custom.pubmaticopenwrap;

import static com.ironsource.adapters.custom.pubmaticopenwrap.PubMaticOpenWrapAdapterUtil.adapterErrorTypeForPOBErrorCode;
import static com.ironsource.adapters.custom.pubmaticopenwrap.PubMaticOpenWrapAdapterUtil.adapterErrorsCodeForPOBErrorCode;
import static org.junit.Assert.assertEquals;

import com.ironsource.mediationsdk.adunit.adapter.utility.AdapterErrorType;
import com.pubmatic.sdk.common.POBError;

import org.junit.Test;

public class PubMaticOpenWrapAdapterUtilTest {

    @Test
    public void mapsOpenWrapErrorCodesToMediationTypesAndCodes() {
        assertEquals(AdapterErrorType.ADAPTER_ERROR_TYPE_NO_FILL, adapterErrorTypeForPOBErrorCode(POBError.NO_ADS_AVAILABLE));
        assertEquals(AdapterErrorType.ADAPTER_ERROR_TYPE_AD_EXPIRED, adapterErrorTypeForPOBErrorCode(POBError.AD_EXPIRED));
        // INVALID_REQUEST has no case in the type mapping, so it falls to
        // ADAPTER_ERROR_TYPE_INTERNAL.
        assertEquals(AdapterErrorType.ADAPTER_ERROR_TYPE_INTERNAL, adapterErrorTypeForPOBErrorCode(POBError.INVALID_REQUEST));

        // The codes are literal numbers, so this passes only while ADAPTER_ERROR_MISSING_PARAMS is
        // 1002, ADAPTER_ERROR_AD_EXPIRED is 1001 and ADAPTER_ERROR_INTERNAL is 1000.
        // NO_ADS_AVAILABLE has no case here and gets 1000.
        assertEquals(1002, adapterErrorsCodeForPOBErrorCode(POBError.INVALID_REQUEST));
        assertEquals(1001, adapterErrorsCodeForPOBErrorCode(POBError.AD_EXPIRED));
        assertEquals(1000, adapterErrorsCodeForPOBErrorCode(POBError.NO_ADS_AVAILABLE));
    }
}
