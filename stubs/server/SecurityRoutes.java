package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.UUID;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;
import server.BackendServer.Call;
import server.BackendServer.Reply;

/**
 * Two-factor sign-in of the backend stand-in: the time-based codes of an authenticator app (TOTP,
 * RFC 6238: HMAC-SHA1 of the 30-second step, six digits) on a secret that the server makes, confirmed
 * together with a PIN mailed to the account (kept in the data under its reference, as the mail would
 * carry it).
 * Set-up: initial (a new secret, its key and QR code), a mailed PIN, then confirm with both codes.
 * Reset of an active one: a first mailed PIN, once verified, gives a new secret; a second mailed PIN
 * and a code of the new secret put it in place.
 * Data: twoFactorSetups (reference: user, secret, expiresAt, reset), twoFactorOtps (reference: user,
 * pin, kind); the account's is2FAActive and twoFactorSecret.
 */
public class SecurityRoutes implements RouteModule {
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final long SETUP_LIFETIME_MILLIS = 10 * 60 * 1000;

    @Override
    public void register(BackendServer server) {
        server.route("POST", "/user/{userId}/security/2fa/setup/initial", this::initialSetup);
        server.route("POST", "/user/{userId}/security/2fa/setup/email-otp/send", call -> sendOtp(call, "setup"));
        server.route("POST", "/user/{userId}/security/2fa/setup/confirm", call -> confirm(call, false, "setup"));
        server.route("POST", "/user/{userId}/security/2fa/reset/email-otp-1st/send", call -> sendOtp(call, "reset-1"));
        server.route("POST", "/user/{userId}/security/2fa/reset/email-otp-1st/verify", this::verifyFirstResetOtp);
        server.route("POST", "/user/{userId}/security/2fa/reset/email-otp-2nd/send", call -> sendOtp(call, "reset-2"));
        server.route("POST", "/user/{userId}/security/2fa/reset/confirm", call -> confirm(call, true, "reset-2"));
    }

    private Reply initialSetup(Call call) throws Exception {
        Long user = owner(call);
        if (user == null) return AccountRoutes.expired();
        if (isActive(AccountRoutes.findById(call, user))) return Reply.error(409, "Two-factor authentication is already active.");
        return Reply.ok(newSetup(call, user, false));
    }

    /** "Mails" a six-digit PIN of the given kind; a reset's PINs need an active two-factor sign-in. */
    private Reply sendOtp(Call call, String kind) throws Exception {
        Long user = owner(call);
        if (user == null) return AccountRoutes.expired();
        boolean active = isActive(AccountRoutes.findById(call, user));
        if (kind.startsWith("reset") != active) {
            return Reply.error(409, active ? "Two-factor authentication is already active." : "Two-factor authentication is not active.");
        }
        String reference = UUID.randomUUID().toString().substring(0, 8).toUpperCase();
        JsonObject otp = new JsonObject();
        otp.addProperty("userId", user);
        otp.addProperty("pin", String.format("%06d", RANDOM.nextInt(1_000_000)));
        otp.addProperty("kind", kind);
        store(call, "twoFactorOtps").add(reference, otp);
        call.server.save();
        JsonObject reply = new JsonObject();
        reply.addProperty("emailOtpReference", reference);
        reply.addProperty("resendOtpAvailableInSeconds", 60);
        return Reply.ok(reply);
    }

    /** The first mailed PIN of a reset, checked: a new secret to set up in place of the old one. */
    private Reply verifyFirstResetOtp(Call call) throws Exception {
        Long user = owner(call);
        if (user == null) return AccountRoutes.expired();
        JsonObject body = call.json();
        Reply refused = takeOtp(call, user, "reset-1", AccountRoutes.str(body, "referenceKey"), AccountRoutes.str(body, "otpPin"));
        if (refused != null) return refused;
        JsonObject setup = newSetup(call, user, true);
        call.server.save();
        return Reply.ok(setup);
    }

    /** Puts the set-up's secret in place when the mailed PIN and the authenticator's code match. */
    private Reply confirm(Call call, boolean reset, String kind) throws Exception {
        Long user = owner(call);
        if (user == null) return AccountRoutes.expired();
        JsonObject body = call.json();
        JsonObject setups = store(call, "twoFactorSetups");
        JsonElement found = setups.get(AccountRoutes.str(body, "twoFactorReference"));
        JsonObject setup = found == null ? null : found.getAsJsonObject();
        if (setup == null || setup.get("userId").getAsLong() != user || setup.get("reset").getAsBoolean() != reset
                || setup.get("expiresAt").getAsLong() < System.currentTimeMillis()) {
            return Reply.error(400, "The set-up has expired. Please start again.");
        }
        JsonObject otps = store(call, "twoFactorOtps");
        JsonElement otp = otps.get(AccountRoutes.str(body, "emailOtpReference"));
        if (otp == null || otp.getAsJsonObject().get("userId").getAsLong() != user || !kind.equals(AccountRoutes.str(otp.getAsJsonObject(), "kind"))) {
            return Reply.error(400, "Request a new verification code.");
        }
        if (!AccountRoutes.str(otp.getAsJsonObject(), "pin").equals(AccountRoutes.str(body, "emailOtpPin"))) {
            return Reply.error(400, "The verification code is incorrect.");
        }
        if (!codeMatches(AccountRoutes.str(setup, "secret"), AccountRoutes.str(body, "twoFactorPin"))) {
            return Reply.error(400, "The authenticator code is incorrect.");
        }
        otps.remove(AccountRoutes.str(body, "emailOtpReference"));
        setups.remove(AccountRoutes.str(body, "twoFactorReference"));
        JsonObject account = AccountRoutes.findById(call, user);
        account.addProperty("is2FAActive", true);
        account.add("twoFactorSecret", setup.get("secret"));
        call.server.save();
        JsonObject reply = new JsonObject();
        reply.addProperty("emailAddress", AccountRoutes.str(account, "email"));
        reply.addProperty("is2FAActive", true);
        return Reply.ok(reply);
    }

    /** Checks a mailed PIN of that kind and uses it up; the refusal, or null when it matches. */
    private static Reply takeOtp(Call call, long user, String kind, String reference, String pin) {
        JsonObject otps = store(call, "twoFactorOtps");
        JsonElement otp = otps.get(reference);
        if (otp == null || otp.getAsJsonObject().get("userId").getAsLong() != user || !kind.equals(AccountRoutes.str(otp.getAsJsonObject(), "kind"))) {
            return Reply.error(400, "Request a new verification code.");
        }
        if (!AccountRoutes.str(otp.getAsJsonObject(), "pin").equals(pin)) return Reply.error(400, "The verification code is incorrect.");
        otps.remove(reference);
        return null;
    }

    /** A new secret under a new reference: its key for the authenticator app and the same as a QR code. */
    private static JsonObject newSetup(Call call, long user, boolean reset) throws Exception {
        byte[] secret = new byte[20];
        RANDOM.nextBytes(secret);
        String key = base32(secret);
        String reference = UUID.randomUUID().toString();
        long expiresAt = System.currentTimeMillis() + SETUP_LIFETIME_MILLIS;
        JsonObject setup = new JsonObject();
        setup.addProperty("userId", user);
        setup.addProperty("secret", key);
        setup.addProperty("expiresAt", expiresAt);
        setup.addProperty("reset", reset);
        store(call, "twoFactorSetups").add(reference, setup);
        call.server.save();
        String email = AccountRoutes.str(AccountRoutes.findById(call, user), "email");
        String uri = "otpauth://totp/" + URLEncoder.encode(email, StandardCharsets.UTF_8) + "?secret=" + key;
        JsonObject reply = new JsonObject();
        reply.addProperty("twoFactorReference", reference);
        reply.addProperty("qrCode", "data:image/png;base64," + qrPng(uri));
        reply.addProperty("setupKey", key);
        reply.addProperty("twoFactorExpireAt", AccountRoutes.format(expiresAt));
        return reply;
    }

    /** The code of the 30-second step now, the one before or the one after (a clock a little off). */
    static boolean codeMatches(String key, String code) throws Exception {
        long step = System.currentTimeMillis() / 30_000;
        for (long s = step - 1; s <= step + 1; s++) {
            if (code(key, s).equals(code)) return true;
        }
        return false;
    }

    /** RFC 6238's six-digit code of a base32 key for one time step. */
    static String code(String key, long step) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(unbase32(key), "HmacSHA1"));
        byte[] hash = mac.doFinal(java.nio.ByteBuffer.allocate(8).putLong(step).array());
        int offset = hash[hash.length - 1] & 0x0f;
        int binary = ((hash[offset] & 0x7f) << 24) | ((hash[offset + 1] & 0xff) << 16) | ((hash[offset + 2] & 0xff) << 8) | (hash[offset + 3] & 0xff);
        return String.format("%06d", binary % 1_000_000);
    }

    private static final String ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZ234567";

    private static String base32(byte[] bytes) {
        StringBuilder out = new StringBuilder();
        int buffer = 0;
        int bits = 0;
        for (byte b : bytes) {
            buffer = (buffer << 8) | (b & 0xff);
            bits += 8;
            while (bits >= 5) {
                out.append(ALPHABET.charAt((buffer >> (bits - 5)) & 31));
                bits -= 5;
            }
        }
        if (bits > 0) out.append(ALPHABET.charAt((buffer << (5 - bits)) & 31));
        return out.toString();
    }

    private static byte[] unbase32(String text) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int buffer = 0;
        int bits = 0;
        for (char c : text.toUpperCase().toCharArray()) {
            int value = ALPHABET.indexOf(c);
            if (value < 0) continue;
            buffer = (buffer << 5) | value;
            bits += 5;
            if (bits >= 8) {
                out.write((buffer >> (bits - 8)) & 0xff);
                bits -= 8;
            }
        }
        return out.toByteArray();
    }

    /** The text as a QR code in PNG, Base64. */
    private static String qrPng(String text) throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < matrix.getHeight(); y++) {
            for (int x = 0; x < matrix.getWidth(); x++) image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xffffff);
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return Base64.getEncoder().encodeToString(png.toByteArray());
    }

    private static boolean isActive(JsonObject account) {
        return account.has("is2FAActive") && account.get("is2FAActive").getAsBoolean();
    }

    /** The signed-in user when the path's user is that user, else null. */
    private static Long owner(Call call) {
        Long user = AccountRoutes.authorizedUser(call);
        return user != null && user == call.longParam("userId") ? user : null;
    }

    private static JsonObject store(Call call, String name) {
        if (!call.data().has(name)) call.data().add(name, new JsonObject());
        return call.data().getAsJsonObject(name);
    }
}
