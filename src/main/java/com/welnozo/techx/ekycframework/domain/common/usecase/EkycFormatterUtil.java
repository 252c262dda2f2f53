/*
 * Produces values sent to or read from the backend. It builds a pipe-separated device-info string,
 * reads the ssid claim from a JWT payload and turns an HttpException into its status-code text.
 * getDeviceInfo pulls together the stored installation id, the device model, the app version name,
 * the default locale's region and HandleCallback's language.
 */
package com.welnozo.techx.ekycframework.domain.common.usecase;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Base64;

import com.welnozo.techx.ekycframework.HandleCallback;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import java.nio.charset.Charset;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

import retrofit2.HttpException;

public final class EkycFormatterUtil {

    @NotNull
    public static final EkycFormatterUtil INSTANCE = new EkycFormatterUtil();

    private EkycFormatterUtil() { }

    /**
     * Upper-cases only the first character, so "pixel 7" gives "Pixel 7". Null or empty input
     * gives "".
     */
    private String capitalize(String input) {
        String output;
        if (input == null || input.length() == 0) {
            output = "";
        } else {
            char firstChar = input.charAt(0);
            if (!Character.isUpperCase(firstChar)) {
                output = Character.toUpperCase(firstChar) + input.substring(1);
            } else {
                output = input;
            }
        }
        return output;
    }

    private String getDeviceName() {
        String model = Build.MODEL;
        return model == null ? "No model name" : capitalize(model);
    }

    /**
     * The first call stores a random UUID, and later calls return that stored value.
     */
    private String getInstallationId(EkycPreferenceUtil util) {
        if (util.getInstallationId().length() == 0) {
            util.setInstallationId(getUUID());
        }
        return util.getInstallationId();
    }

    @NotNull
    public final String getCurrentLanguage() {
        // Lower-casing with Locale.ROOT keeps the result independent of the default locale's case
        // rules, such as Turkish dotted and dotless i.
        String language = Locale.getDefault().getLanguage();
        Intrinsics.checkNotNullExpressionValue(language, "getDefault().language");
        return language.toLowerCase(Locale.ROOT);
    }

    /**
     * Joins language and upper-cased country, for example "en" and "us" give "en_US". An empty
     * country gives "en_".
     */
    private String getRegion() {
        String cCode = Locale.getDefault().getCountry();
        String lCode = Locale.getDefault().getLanguage();
        cCode = cCode.toUpperCase(Locale.ROOT);
        return lCode + "_" + cCode;
    }

    @NotNull
    public final String getDeviceInfo(@NotNull Context context, @NotNull EkycPreferenceUtil pref) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(pref, "pref");
        String version = getVersionName(context);
        // Six fields are joined by "|", for example "android|<uuid>|Pixel
        // 7|1.2.0|en_US|<language>". The last field comes from HandleCallback, not from
        // getCurrentLanguage.
        return "android" + "|" +
                getInstallationId(pref) + "|" +
                getDeviceName() + "|" +
                version + "|" +
                getRegion() + "|" +
                HandleCallback.INSTANCE.getLanguage();
    }

    /**
     * Returns "" for an empty token and for any failure in the try block: fewer than two parts,
     * bad Base64, a payload that is not JSON, or no "ssid" key.
     */
    @NotNull
    public final String getSSID(@NotNull String jwt) {
        Intrinsics.checkNotNullParameter(jwt, "jwt");
        boolean ishasJWT = jwt.length() > 0;
        String ssid;
        if (ishasJWT) {
            try {
                // payload is the second dot-separated part of the JWT
                List<String> parts = StringsKt.split(jwt, new String[]{"."}, false, 0);
                Charset charset = Charset.forName("UTF-8");
                Intrinsics.checkNotNullExpressionValue(charset, "forName(charsetName)");

                byte[] data = parts.get(1).getBytes(charset);
                Intrinsics.checkNotNullExpressionValue(data, "this as java.lang.String).getBytes(charset)");
                // URL_SAFE decodes the '-' and '_' alphabet that JWT segments use.
                String sData = new String(Base64.decode(data, Base64.URL_SAFE), Charsets.UTF_8);
                JSONObject obj = new JSONObject(sData);
                ssid = obj.getString("ssid");
            } catch (Exception e) {
                ssid = "";
            }
        } else {
            ssid = "";
        }
        return ssid;
    }

    /**
     * Casts unconditionally, so the caller must pass an HttpException;
     * GetErrorMessageFromExceptionUseCase checks this first. A 404 response gives "404". With no
     * response, String.valueOf receives a null Integer and returns the text "null".
     */
    @NotNull
    public final String getStatusCode(@NotNull Throwable throwable) {
        Intrinsics.checkNotNullParameter(throwable, "throwable");
        return String.valueOf(((HttpException) throwable).response() == null ? null :
                ((HttpException) throwable).response().code());
    }

    @NotNull
    public final String getUUID() {
        String uuid = UUID.randomUUID().toString();
        Intrinsics.checkNotNullExpressionValue(uuid, "randomUUID().toString()");
        return uuid;
    }

    /**
     * Returns "" when the package manager cannot find this app's own package.
     */
    @NotNull
    public final String getVersionName(@NotNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        String version;
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            version = pInfo.versionName;
            Intrinsics.checkNotNullExpressionValue(version, "pInfo.versionName");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            version = "";
        }
        return version;
    }
}
