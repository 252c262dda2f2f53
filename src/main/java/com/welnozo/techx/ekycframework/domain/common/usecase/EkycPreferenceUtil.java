/*
 * Keeps SDK session values in the app-private SharedPreferences file "EkycSharedPreferences", with
 * one getter and setter pair per fixed key. String getters return "" when a key is absent. The
 * confirm-info flag reads true when absent. Every setter uses apply(), so a following get sees the
 * new value at once while the disk write happens in the background. Instances built from the same
 * app share one file because the file name is constant.
 */
package com.welnozo.techx.ekycframework.domain.common.usecase;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import kotlin.LazyKt;

import org.jetbrains.annotations.NotNull;

@SuppressLint("CommitPrefEdits")
public final class EkycPreferenceUtil {
    /**
     * LazyKt.lazy without a mode initializes under synchronization, so the file is opened once per
     * instance, on the first getter or setter call.
     */
    @NotNull
    private final Lazy prefs$delegate;
    /**
     * Changing this name points every instance at a different file, and values stored under the
     * old name stop being read.
     */
    @NotNull
    final String prefsKey;

    public EkycPreferenceUtil(@NotNull final Context context) {
        Intrinsics.checkNotNullParameter(context, "context");

        // This is assigned before the lazy is created; the lambda reads it only when the
        // preferences are first needed.
        this.prefsKey = "EkycSharedPreferences";
        // shared preferences are opened lazily on first access
        this.prefs$delegate = LazyKt.lazy((Function0<? extends SharedPreferences>) new Function0<SharedPreferences>() {
            @Override
            public final SharedPreferences invoke() {
                return context.getSharedPreferences(prefsKey, Context.MODE_PRIVATE);
            }
        });
    }

    private final SharedPreferences getPrefs() {
        Object value = this.prefs$delegate.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-prefs>(...)");
        return (SharedPreferences)value;
    }

    @NotNull
    public final String getDeviceKey() {
        // A missing key yields the "" default; the null check keeps the @NotNull contract if
        // getString still returns null.
        String value = this.getPrefs().getString("deviceKey", "");
        return value != null ? value : "";
    }

    @NotNull
    public final String getEkycToken() {
        String value = this.getPrefs().getString("ekycToken", "");
        return value != null ? value : "";
    }

    /**
     * Defaults to true when never written, which matches the value ClearTokenUseCase stores.
     */
    public final boolean getEnableConfirmInfo() {
        return this.getPrefs().getBoolean("enableConfirmInfo", true);
    }

    @NotNull
    public final String getEncryptionKey() {
        String value = this.getPrefs().getString("encryptionKey", "");
        return value != null ? value : "";
    }

    /**
     * Stays empty until EkycFormatterUtil.getInstallationId first generates and stores a UUID.
     */
    @NotNull
    public final String getInstallationId() {
        String value = this.getPrefs().getString("installationId", "");
        return value != null ? value : "";
    }

    @NotNull
    public final String getProductionKey() {
        String value = this.getPrefs().getString("productionKey", "");
        return value != null ? value : "";
    }

    @NotNull
    public final String getSdkEncryptionIv() {
        String value = this.getPrefs().getString("sdkEncryptionIv", "");
        return value != null ? value : "";
    }

    @NotNull
    public final String getSdkEncryptionKeyOcr() {
        String value = this.getPrefs().getString("sdkEncryptionKeyOcr", "");
        return value != null ? value : "";
    }

    @NotNull
    public final String getSessionFaceTec() {
        String value = this.getPrefs().getString("sessionFaceTec", "");
        return value != null ? value : "";
    }

    /**
     * apply() reports no write failure; a caller that must know the value reached disk needs
     * commit() instead.
     */
    public final void setDeviceKey(@NotNull String deviceKey) {
        Intrinsics.checkNotNullParameter(deviceKey, "deviceKey");
        this.getPrefs().edit().putString("deviceKey", deviceKey).apply();
    }

    public final void setEkycToken(@NotNull String ekycToken) {
        Intrinsics.checkNotNullParameter(ekycToken, "ekycToken");
        this.getPrefs().edit().putString("ekycToken", ekycToken).apply();
    }

    public final void setEnableConfirmInfo(boolean confirmInfo) {
        this.getPrefs().edit().putBoolean("enableConfirmInfo", confirmInfo).apply();
    }

    public final void setEncryptionKey(@NotNull String encryptionKey) {
        Intrinsics.checkNotNullParameter(encryptionKey, "encryptionKey");
        this.getPrefs().edit().putString("encryptionKey", encryptionKey).apply();
    }

    public final void setInstallationId(@NotNull String installationId) {
        Intrinsics.checkNotNullParameter(installationId, "installationId");
        this.getPrefs().edit().putString("installationId", installationId).apply();
    }

    public final void setProductionKey(@NotNull String productionKey) {
        Intrinsics.checkNotNullParameter(productionKey, "productionKey");
        this.getPrefs().edit().putString("productionKey", productionKey).apply();
    }

    public final void setSdkEncryptionIv(@NotNull String sdkEncryptionIv) {
        Intrinsics.checkNotNullParameter(sdkEncryptionIv, "sdkEncryptionIv");
        this.getPrefs().edit().putString("sdkEncryptionIv", sdkEncryptionIv).apply();
    }

    public final void setSdkEncryptionKeyOcr(@NotNull String sdkEncryptionKeyOcr) {
        Intrinsics.checkNotNullParameter(sdkEncryptionKeyOcr, "sdkEncryptionKeyOcr");
        this.getPrefs().edit().putString("sdkEncryptionKeyOcr", sdkEncryptionKeyOcr).apply();
    }

    public final void setSessionFaceTec(@NotNull String sessionFaceTec) {
        Intrinsics.checkNotNullParameter(sessionFaceTec, "sessionFaceTec");
        this.getPrefs().edit().putString("sessionFaceTec", sessionFaceTec).apply();
    }
}
