package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import server.BackendServer.Call;
import server.BackendServer.Reply;

/**
 * What the app reads about its environment at start and after sign-in: the theme, the ads
 * sections and the consent (PDPA) version and status. Data: settings, ads, consents.
 * Also the newest build of each app (appVersions) and the live notification sounds
 * (notificationSounds, by version): each a plain tone (toneHz, millis) that the stand-in serves as
 * a WAV file, named by its reference, which the answer encrypts as the app's AesUtil decrypts it.
 */
public class ConfigRoutes implements RouteModule {

    @Override
    public void register(BackendServer server) {
        server.route("GET", "/theme", call -> Reply.ok(call.data().getAsJsonObject("settings").get("theme")));
        server.route("GET", "/ads", call -> Reply.ok(call.data().get("ads")));
        server.route("GET", "/{appCode}/consent/{userId}/currentversion", this::currentVersion);
        server.route("GET", "/{appCode}/consent/{userId}/check", this::consentStatus);
        server.route("GET", "/version", this::version);
        server.route("GET", "/user/{userId}/notification/sound", this::notificationSounds);
        server.route("GET", "/notification/sound/files/{file}", this::soundFile);
    }

    private Reply currentVersion(Call call) {
        JsonObject reply = new JsonObject();
        reply.add("data", call.data().getAsJsonObject("settings").get("pdpaVersion"));
        return Reply.ok(reply);
    }

    /** data is true when the user has consented to the current version. */
    private Reply consentStatus(Call call) {
        JsonObject consents = call.data().getAsJsonObject("consents");
        String version = call.data().getAsJsonObject("settings").get("pdpaVersion").getAsString();
        String userId = call.params.get("userId");
        JsonObject reply = new JsonObject();
        reply.addProperty("data", consents.has(userId) && consents.get(userId).getAsString().equals(version));
        return Reply.ok(reply);
    }

    /**
     * The newest build of the calling app (BNK48-AppCode) when it is newer than the installed one
     * (BNK48-AppVersion). The app offers an update for any answer with a body, so with no newer
     * build the answer is empty (204).
     */
    private Reply version(Call call) {
        JsonObject newest = null;
        for (JsonElement e : call.data().getAsJsonArray("appVersions")) {
            JsonObject build = e.getAsJsonObject();
            if (!AccountRoutes.str(build, "appCode").equals(call.header("BNK48-AppCode"))) continue;
            if (newest == null || compareVersions(AccountRoutes.str(build, "version"), AccountRoutes.str(newest, "version")) > 0) newest = build;
        }
        String installed = call.header("BNK48-AppVersion");
        if (newest == null || installed != null && compareVersions(AccountRoutes.str(newest, "version"), installed) <= 0) {
            return new Reply(204, "");
        }
        return Reply.ok(newest);
    }

    /** Compares dotted version names part by part as numbers: 1.58.10 is newer than 1.58.9. */
    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int c = Integer.compare(i < x.length ? Integer.parseInt(x[i]) : 0, i < y.length ? Integer.parseInt(y[i]) : 0);
            if (c != 0) return c;
        }
        return 0;
    }

    /**
     * The live notification sounds; a client that already holds their version (If-None-Match, which
     * the app sends as the entity tag W/"version") gets 304. The app downloads fileUrl followed by
     * the decrypted reference (the file's name): each sound's tag is a key the stand-in picks, and
     * the IV is the caller's BNK48-Device-Id, padded with its first character or cut to 16, as
     * AesUtil takes it.
     */
    private Reply notificationSounds(Call call) throws Exception {
        Long user = AccountRoutes.authorizedUser(call);
        if (user == null || user != call.longParam("userId")) return AccountRoutes.expired();
        JsonObject sounds = call.data().getAsJsonObject("notificationSounds");
        String held = call.header("If-None-Match");
        if (held != null && AccountRoutes.str(sounds, "version").equals(held.replaceFirst("^W/", "").replace("\"", ""))) return new Reply(304, "");
        String device = call.header("BNK48-Device-Id");
        if (device == null || device.isEmpty()) return Reply.error(400, "The device id (BNK48-Device-Id) is missing.");
        JsonArray list = new JsonArray();
        for (JsonElement e : sounds.getAsJsonArray("sounds")) {
            String key = java.util.UUID.randomUUID().toString().replace("-", "");
            String file = AccountRoutes.str(e.getAsJsonObject(), "name") + ".wav";
            JsonObject sound = new JsonObject();
            sound.add("name", e.getAsJsonObject().get("name"));
            sound.addProperty("fileUrl", call.server.getBaseUrl() + "notification/sound/files/");
            sound.addProperty("tag", key);
            sound.addProperty("reference", TheaterRoutes.sealForDevice(file, key, device));
            list.add(sound);
        }
        JsonObject reply = new JsonObject();
        reply.add("version", sounds.get("version"));
        reply.add("sounds", list);
        return Reply.ok(reply);
    }

    /** A sound's file: its tone as 8 kHz 8-bit mono WAV. */
    private Reply soundFile(Call call) {
        for (JsonElement e : call.data().getAsJsonObject("notificationSounds").getAsJsonArray("sounds")) {
            JsonObject sound = e.getAsJsonObject();
            if (!(AccountRoutes.str(sound, "name") + ".wav").equals(call.params.get("file"))) continue;
            int samples = 8 * sound.get("millis").getAsInt();
            ByteBuffer wav = ByteBuffer.allocate(44 + samples).order(ByteOrder.LITTLE_ENDIAN);
            wav.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + samples).put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII));
            wav.putInt(16).putShort((short) 1).putShort((short) 1).putInt(8000).putInt(8000).putShort((short) 1).putShort((short) 8);
            wav.put("data".getBytes(StandardCharsets.US_ASCII)).putInt(samples);
            for (int i = 0; i < samples; i++) wav.put((byte) (128 + 100 * Math.sin(2 * Math.PI * sound.get("toneHz").getAsInt() * i / 8000)));
            return Reply.file(wav.array(), "audio/wav");
        }
        return Reply.error(404, "No such sound.");
    }
}
