/*
 * Converts either of two NDID response shapes into one NdidVerificationEnrollmentDisplay so the
 * enrollment screen can render both the same way. One shape is request data carrying an Idp; the
 * other is status data carrying an IdpStatus. Each string field falls back to an empty string when
 * the input, its nested provider object or the field itself is null, and the expiry falls back to
 * 0. The two overloads differ only in which nested object they read, and the compiler picks one
 * from the argument's static type.
 */
package com.welnozo.techx.ekycframework.ui.ndidverification.enrollmentfragment.mapper;

import com.welnozo.techx.ekycframework.domain.ndid.model.response.NdidStatusData;
import com.welnozo.techx.ekycframework.domain.ndid.model.response.IdpStatus;
import com.welnozo.techx.ekycframework.domain.ndid.model.response.Idp;
import com.welnozo.techx.ekycframework.domain.ndid.model.response.NdidRequestData;
import com.welnozo.techx.ekycframework.ui.ndidverification.enrollmentfragment.model.NdidVerificationEnrollmentDisplay;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class NdidVerificationEnrollmentDisplayMapper {
    @NotNull
    public final NdidVerificationEnrollmentDisplay transform(@Nullable NdidRequestData input) {
        String referenceId;
        String marketingNameTh;
        String marketingNameEn;
        String smallIconPath;
        String largeIconPath;
        String deepLinkAndroid;
        String deepLinkHuawei;
        // The assignment inside the condition keeps the getter's value, and the empty-string
        // branch runs only when the input or that value is null.
        if (input == null || (referenceId = input.getReferenceId()) == null) {
            referenceId = "";
        }
        // A null input gives 0 instead of throwing, while a non-null input's expire time passes
        // through unchanged, including 0 or a negative value.
        int expireTime = input != null ? input.getExpireTime() : 0;
        Idp idp;
        // getIdp() is called again for each of the six provider fields instead of being cached, so
        // each check stands on its own.
        if (input == null || (idp = input.getIdp()) == null || (marketingNameTh = idp.getMarketingNameTh()) == null) {
            marketingNameTh = "";
        }
        Idp idp2;
        if (input == null || (idp2 = input.getIdp()) == null || (marketingNameEn = idp2.getMarketingNameEn()) == null) {
            marketingNameEn = "";
        }
        Idp idp3;
        if (input == null || (idp3 = input.getIdp()) == null || (smallIconPath = idp3.getSmallIconPath()) == null) {
            smallIconPath = "";
        }
        Idp idp4;
        if (input == null || (idp4 = input.getIdp()) == null || (largeIconPath = idp4.getLargeIconPath()) == null) {
            largeIconPath = "";
        }
        Idp idp5;
        if (input == null || (idp5 = input.getIdp()) == null || (deepLinkAndroid = idp5.getDeepLinkAndroid()) == null) {
            deepLinkAndroid = "";
        }
        Idp idp6;
        if (input == null || (idp6 = input.getIdp()) == null || (deepLinkHuawei = idp6.getDeepLinkHuawei()) == null) {
            deepLinkHuawei = "";
        }
        // The argument order must match the display constructor: reference id, expiry, Thai then
        // English name, small then large icon, Android then Huawei deep link.
        return new NdidVerificationEnrollmentDisplay(referenceId, expireTime, marketingNameTh, marketingNameEn, smallIconPath, largeIconPath, deepLinkAndroid, deepLinkHuawei);
    }

    @NotNull
    public final NdidVerificationEnrollmentDisplay transform(@Nullable NdidStatusData input) {
        String referenceId;
        String marketingNameTh;
        String marketingNameEn;
        String smallIconPath;
        String largeIconPath;
        String deepLinkAndroid;
        String deepLinkHuawei;
        if (input == null || (referenceId = input.getReferenceId()) == null) {
            referenceId = "";
        }
        int expireTime = input != null ? input.getExpireTime() : 0;
        IdpStatus idpStatus;
        if (input == null || (idpStatus = input.getIdpStatus()) == null || (marketingNameTh = idpStatus.getMarketingNameTh()) == null) {
            marketingNameTh = "";
        }
        IdpStatus idpStatus2;
        if (input == null || (idpStatus2 = input.getIdpStatus()) == null || (marketingNameEn = idpStatus2.getMarketingNameEn()) == null) {
            marketingNameEn = "";
        }
        IdpStatus idpStatus3;
        if (input == null || (idpStatus3 = input.getIdpStatus()) == null || (smallIconPath = idpStatus3.getSmallIconPath()) == null) {
            smallIconPath = "";
        }
        IdpStatus idpStatus4;
        if (input == null || (idpStatus4 = input.getIdpStatus()) == null || (largeIconPath = idpStatus4.getLargeIconPath()) == null) {
            largeIconPath = "";
        }
        IdpStatus idpStatus5;
        if (input == null || (idpStatus5 = input.getIdpStatus()) == null || (deepLinkAndroid = idpStatus5.getDeepLinkAndroid()) == null) {
            deepLinkAndroid = "";
        }
        IdpStatus idpStatus6;
        if (input == null || (idpStatus6 = input.getIdpStatus()) == null || (deepLinkHuawei = idpStatus6.getDeepLinkHuawei()) == null) {
            deepLinkHuawei = "";
        }
        return new NdidVerificationEnrollmentDisplay(referenceId, expireTime, marketingNameTh, marketingNameEn, smallIconPath, largeIconPath, deepLinkAndroid, deepLinkHuawei);
    }
}
