package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import server.BackendServer.Call;
import server.BackendServer.Reply;

/**
 * What the app reads about its environment at start and after sign-in: the theme, the ads
 * sections and the consent (PDPA) version and status. Data: settings, ads, consents.
 * Also the newest build of each app (appVersions) and the live notification sounds
 * (notificationSounds, by version).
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

    /** The live notification sounds; a client that already holds their version (If-None-Match) gets 304. */
    private Reply notificationSounds(Call call) {
        Long user = AccountRoutes.authorizedUser(call);
        if (user == null || user != call.longParam("userId")) return AccountRoutes.expired();
        JsonObject sounds = call.data().getAsJsonObject("notificationSounds");
        if (AccountRoutes.str(sounds, "version").equals(call.header("If-None-Match"))) return new Reply(304, "");
        return Reply.ok(sounds);
    }
}
