package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import server.BackendServer.Call;
import server.BackendServer.Reply;

/**
 * The web pages the app opens in its web-view screen (terms, privacy policy, licence, and the
 * personal data consent, opened with a cross-app token): each is an HTML page made from its title
 * and text in the data. Data: pages, refreshTokens.
 */
public class PageRoutes implements RouteModule {

    @Override
    public void register(BackendServer server) {
        server.route("GET", "/pages/{name}", this::page);
        server.route("GET", "/pages/{name}/{appCode}/crossapp", this::crossAppPage);
    }

    /** A page opened with a cross-app token (the personal data consent): only for a token the stand-in issued. */
    private Reply crossAppPage(Call call) {
        JsonElement token = call.data().getAsJsonObject("refreshTokens").get(call.query.getOrDefault("token", ""));
        if (token == null || !token.getAsJsonObject().has("crossApp")) return Reply.error(401, "The session has ended. Please sign in again.");
        return page(call);
    }

    private Reply page(Call call) {
        JsonObject pages = call.data().getAsJsonObject("pages");
        String name = call.params.get("name");
        if (pages == null || !pages.has(name)) return Reply.error(404, "No such page.");
        JsonObject page = pages.getAsJsonObject(name);
        return Reply.html("<html><head><title>" + page.get("title").getAsString() + "</title></head><body><h1>"
                + page.get("title").getAsString() + "</h1><p>" + page.get("text").getAsString() + "</p></body></html>");
    }
}
