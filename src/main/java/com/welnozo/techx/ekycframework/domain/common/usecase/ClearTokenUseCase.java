/*
 * Sets seven stored strings to empty, from the eKYC token through the SDK encryption IV. The
 * confirm-info flag goes back to true, which is also its default when unset. The installation id
 * is not touched, so the device keeps it across clears.
 */
package com.welnozo.techx.ekycframework.domain.common.usecase;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class ClearTokenUseCase {

    @NotNull
    public static final ClearTokenUseCase INSTANCE = new ClearTokenUseCase();

    private ClearTokenUseCase() {
    }

    public final void execute(@NotNull EkycPreferenceUtil pref) {
        Intrinsics.checkNotNullParameter(pref, "pref");
        pref.setEkycToken("");
        pref.setSessionFaceTec("");
        pref.setProductionKey("");
        pref.setDeviceKey("");
        pref.setEncryptionKey("");
        pref.setSdkEncryptionKeyOcr("");
        pref.setSdkEncryptionIv("");
        pref.setEnableConfirmInfo(true);
    }
}
