package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.util.UUID;
import server.BackendServer.Call;
import server.BackendServer.Reply;

/**
 * Account settings of the backend stand-in: the mobile number, the gender and title that a user
 * whose identity check has passed sets (the titles of each gender), the founder check, the
 * notification switches of all members' lives and of theater lives, the TokenX terms a user
 * accepts, and problem reports with their images (an upload address each, then the report).
 * Data (seed-profile.json): genders (id to the app's gender name), genderTitles, founders (user
 * ids), notificationSwitches (user to switch to true), tokenXTermsVersion,
 * tokenXTermsAccepted (user to version), problemReports, reportUploads (file id to its upload).
 */
public class SettingsRoutes implements RouteModule {

    @Override
    public void register(BackendServer server) {
        server.route("PUT", "/user/{userId}/profile/phone", this::phone);
        server.route("GET", "/users/profile/title", this::genderTitles);
        server.route("PUT", "/ekyc/{userId}/profile", this::gender);
        server.route("GET", "/user/{userId}/verify/founder", this::founder);
        for (String kind : new String[]{"member-live-all", "theater-live"}) {
            server.route("GET", "/user/{userId}/push-notification/subscribe/" + kind + "/status", call -> switchStatus(call, kind));
            server.route("POST", "/user/{userId}/push-notification/subscribe/" + kind, call -> setSwitch(call, kind, true));
            server.route("DELETE", "/user/{userId}/push-notification/subscribe/" + kind, call -> setSwitch(call, kind, false));
        }
        server.route("GET", "/token-x/terms", this::tokenXTerms);
        server.route("POST", "/token-x/terms/{versionNo}", this::acceptTokenXTerms);
        server.route("POST", "/report/problem/generatetempurl", this::uploadAddress);
        server.route("PUT", "/upload/report/{fileId}", this::upload);
        server.route("POST", "/report/problem", this::report);
    }

    /** A Thai mobile number: ten digits, the first a 0. */
    private Reply phone(Call call) throws Exception {
        Long user = owner(call);
        if (user == null) return AccountRoutes.expired();
        String phone = call.query.getOrDefault("phone", "").trim();
        if (!phone.matches("0\\d{9}")) return Reply.error(400, "Enter a mobile number of 10 digits.");
        AccountRoutes.findById(call, user).addProperty("phone", phone);
        call.server.save();
        return Reply.ok(new JsonObject());
    }

    /** The titles of one gender, in their order. */
    private Reply genderTitles(Call call) {
        String genderId = call.query.getOrDefault("genderId", "");
        JsonArray titles = new JsonArray();
        for (JsonElement e : call.array("genderTitles")) {
            if (AccountRoutes.str(e.getAsJsonObject(), "genderId").equals(genderId)) titles.add(e);
        }
        return Reply.ok(sorted(titles));
    }

    /** Sets the gender and title of a user whose identity is verified; the title must be one of the gender's. */
    private Reply gender(Call call) throws Exception {
        Long user = owner(call);
        if (user == null) return AccountRoutes.expired();
        if (!call.data().has("ekycVerified") || !call.data().getAsJsonObject("ekycVerified").has(String.valueOf(user))) {
            return Reply.error(403, "Verify your identity first.");
        }
        JsonObject body = call.json();
        String genderId = AccountRoutes.str(body, "gender");
        JsonElement gender = call.data().getAsJsonObject("genders").get(genderId);
        if (gender == null) return Reply.error(400, "Choose a gender.");
        boolean titleFits = false;
        for (JsonElement e : call.array("genderTitles")) {
            JsonObject title = e.getAsJsonObject();
            titleFits |= AccountRoutes.str(title, "genderId").equals(genderId) && AccountRoutes.str(title, "title").equals(AccountRoutes.str(body, "title"));
        }
        if (!titleFits) return Reply.error(400, "Choose a title of this gender.");
        JsonObject account = AccountRoutes.findById(call, user);
        account.add("gender", gender);
        account.add("title", body.get("title"));
        call.server.save();
        return Reply.ok(new JsonObject());
    }

    /** A founder's account answers 200; any other is refused with the reason. */
    private Reply founder(Call call) {
        Long user = owner(call);
        if (user == null) return AccountRoutes.expired();
        if (!call.array("founders").contains(new JsonPrimitive(user))) {
            return Reply.error(403, "This account is not on the founders' list.");
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("isFounder", true);
        return Reply.ok(reply);
    }

    private Reply switchStatus(Call call, String kind) {
        Long user = owner(call);
        if (user == null) return AccountRoutes.expired();
        return Reply.ok(switches(call, user).has(kind));
    }

    /** Turns a notification switch on or off; answers true once done. */
    private Reply setSwitch(Call call, String kind, boolean on) throws Exception {
        Long user = owner(call);
        if (user == null) return AccountRoutes.expired();
        if (on) switches(call, user).addProperty(kind, true);
        else switches(call, user).remove(kind);
        call.server.save();
        return Reply.ok(true);
    }

    /** Whether the user has accepted the TokenX terms of the current version, and that version. */
    private Reply tokenXTerms(Call call) {
        Long user = AccountRoutes.authorizedUser(call);
        if (user == null) return AccountRoutes.expired();
        return Reply.ok(terms(call, user));
    }

    private Reply acceptTokenXTerms(Call call) throws Exception {
        Long user = AccountRoutes.authorizedUser(call);
        if (user == null) return AccountRoutes.expired();
        String current = call.data().get("tokenXTermsVersion").getAsString();
        if (!current.equals(call.params.get("versionNo"))) return Reply.error(400, "These terms have been replaced. Please read the new ones.");
        store(call, "tokenXTermsAccepted").addProperty(String.valueOf(user), current);
        call.server.save();
        return Reply.ok(terms(call, user));
    }

    private static JsonObject terms(Call call, long user) {
        String current = call.data().get("tokenXTermsVersion").getAsString();
        JsonElement accepted = store(call, "tokenXTermsAccepted").get(String.valueOf(user));
        JsonObject reply = new JsonObject();
        reply.addProperty("isSubmission", accepted != null && accepted.getAsString().equals(current));
        reply.addProperty("versionNo", current);
        return reply;
    }

    /** A new file id and the address on this server that its image is PUT to. */
    private Reply uploadAddress(Call call) throws Exception {
        String fileId = UUID.randomUUID().toString();
        store(call, "reportUploads").add(fileId, new JsonObject());
        call.server.save();
        JsonObject reply = new JsonObject();
        reply.addProperty("fileId", fileId);
        reply.addProperty("url", "http://" + call.header("Host") + "/upload/report/" + fileId + "?expires=" + (System.currentTimeMillis() + 3_600_000));
        return Reply.ok(reply);
    }

    private Reply upload(Call call) throws Exception {
        JsonElement upload = store(call, "reportUploads").get(call.params.get("fileId"));
        if (upload == null) return Reply.error(404, "No such upload address.");
        upload.getAsJsonObject().addProperty("bytes", call.body.length());
        call.server.save();
        return Reply.ok(new JsonObject());
    }

    /** Keeps a report that has a contact e-mail, a subject and a detail, and whose files were uploaded. */
    private Reply report(Call call) throws Exception {
        JsonObject body = call.json();
        if (!AccountRoutes.str(body, "contactEmail").matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return Reply.error(400, "Enter a valid e-mail address.");
        for (String key : new String[]{"subject", "problemDetail"}) {
            if (AccountRoutes.str(body, key).trim().isEmpty()) return Reply.error(400, key + " is required.");
        }
        if (body.has("fileId") && body.get("fileId").isJsonArray()) {
            for (JsonElement fileId : body.getAsJsonArray("fileId")) {
                JsonElement upload = store(call, "reportUploads").get(fileId.getAsString());
                if (upload == null || !upload.getAsJsonObject().has("bytes")) return Reply.error(400, "An image was not uploaded.");
            }
        }
        JsonObject report = body.deepCopy();
        report.addProperty("reportedAt", AccountRoutes.format(System.currentTimeMillis()));
        call.array("problemReports").add(report);
        call.server.save();
        return Reply.ok(new JsonObject());
    }

    private static JsonArray sorted(JsonArray items) {
        java.util.List<JsonElement> list = new java.util.ArrayList<>();
        items.forEach(list::add);
        list.sort(java.util.Comparator.comparingLong(e -> e.getAsJsonObject().get("displayIndex").getAsLong()));
        JsonArray out = new JsonArray();
        list.forEach(out::add);
        return out;
    }

    private static JsonObject switches(Call call, long user) {
        JsonObject all = store(call, "notificationSwitches");
        if (!all.has(String.valueOf(user))) all.add(String.valueOf(user), new JsonObject());
        return all.getAsJsonObject(String.valueOf(user));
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
