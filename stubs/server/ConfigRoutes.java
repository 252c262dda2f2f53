package server;

import com.google.gson.JsonObject;
import server.BackendServer.Call;
import server.BackendServer.Reply;

/**
 * What the app reads about its environment at start and after sign-in: the theme, the ads
 * sections and the consent (PDPA) version and status. Data: settings, ads, consents.
 */
public class ConfigRoutes implements RouteModule {

    @Override
    public void register(BackendServer server) {
        server.route("GET", "/theme", call -> Reply.ok(call.data().getAsJsonObject("settings").get("theme")));
        server.route("GET", "/ads", call -> Reply.ok(call.data().get("ads")));
        server.route("GET", "/{appCode}/consent/{userId}/currentversion", this::currentVersion);
        server.route("GET", "/{appCode}/consent/{userId}/check", this::consentStatus);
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
}
