package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import server.BackendServer.Call;
import server.BackendServer.Reply;

/**
 * Accounts of the backend stand-in: sign-in (by e-mail or Facebook), sign-up, forgotten password,
 * token refresh (tokens expire after settings.tokenLifetimeSeconds), profile, devices (sign-out of
 * a device) and push notification registration; the link of a Facebook account to the user
 * (the scope the app asks Facebook for, facebookLink; the Facebook users of the tokens,
 * facebookUsers). Data: accounts, tokens, refreshTokens, devices, pushTokens, passwordResets.
 */
public class AccountRoutes implements RouteModule {

    @Override
    public void register(BackendServer server) {
        server.route("POST", "/auth/email", this::signIn);
        server.route("POST", "/auth/facebook", this::facebookSignIn);
        server.route("POST", "/accounts/register", this::signUp);
        server.route("POST", "/accounts/forgot", this::forgot);
        server.route("POST", "/auth/refresh", this::refresh);
        server.route("GET", "/user/{userId}/profile", this::profile);
        server.route("PUT", "/user/{userId}/profile", this::editProfile);
        server.route("POST", "/user/{userId}/device", this::addDevice);
        server.route("GET", "/user/{userId}/device", this::devices);
        server.route("DELETE", "/user/{userId}/device", this::signOutDevice);
        server.route("POST", "/user/{userId}/push-notification/register", this::registerPush);
        server.route("DELETE", "/push-notification/register", this::unregisterPush);
        server.route("POST", "/crossapp/request", this::crossApp);
        server.route("GET", "/auth/facebook/app/{appId}/parameters", call -> Reply.ok(call.data().getAsJsonObject("facebookLink")));
        server.route("GET", "/user/{userId}/link/{appId}", this::facebookLink);
        server.route("POST", "/user/{userId}/link/facebook", this::linkFacebook);
        server.route("DELETE", "/user/{userId}/link", this::unlinkFacebook);
    }

    /** The Facebook account linked to the user for that Facebook app; 404 when none is. */
    private Reply facebookLink(Call call) {
        JsonObject account = signedInAccount(call);
        if (account == null) return expired();
        JsonObject link = account.getAsJsonObject("facebookLink");
        if (link == null || !str(link, "appId").equals(call.params.get("appId"))) return Reply.error(404, "No Facebook account is linked.");
        return Reply.ok(linkInfo(account, link));
    }

    /**
     * Links the Facebook account of the app's Facebook token to the user. Facebook, which would
     * tell whose token it is, can't be reached here: the tokens and their Facebook users are kept
     * in facebookUsers, as Facebook's token check would answer them.
     */
    private Reply linkFacebook(Call call) throws Exception {
        JsonObject account = signedInAccount(call);
        if (account == null) return expired();
        JsonObject body = call.json();
        JsonObject facebookUser = null;
        for (JsonElement e : call.data().getAsJsonArray("facebookUsers")) {
            if (str(e.getAsJsonObject(), "accessToken").equals(str(body, "accessToken"))) facebookUser = e.getAsJsonObject();
        }
        if (facebookUser == null) return Reply.error(400, "This Facebook sign-in could not be checked.");
        for (JsonElement e : call.data().getAsJsonArray("accounts")) {
            JsonObject other = e.getAsJsonObject();
            if (other != account && str(other, "facebookId").equals(str(facebookUser, "id"))) {
                return Reply.error(409, "This Facebook account is linked to another account.");
            }
        }
        JsonObject link = new JsonObject();
        link.addProperty("appId", str(body, "facebookAppId"));
        link.add("displayName", facebookUser.get("name"));
        link.add("emailAddress", facebookUser.get("email"));
        account.add("facebookLink", link);
        account.add("facebookId", facebookUser.get("id"));
        call.server.save();
        return Reply.ok(linkInfo(account, link));
    }

    private Reply unlinkFacebook(Call call) throws Exception {
        JsonObject account = signedInAccount(call);
        if (account == null) return expired();
        if (account.remove("facebookLink") == null) return Reply.error(404, "No Facebook account is linked.");
        account.remove("facebookId");
        call.server.save();
        return Reply.ok(new JsonObject());
    }

    private static JsonObject linkInfo(JsonObject account, JsonObject link) {
        JsonObject info = new JsonObject();
        info.add("displayName", link.get("displayName"));
        info.add("emailAddress", link.get("emailAddress"));
        info.add("userId", account.get("id"));
        return info;
    }

    /** The account of the path's user, when the bearer token is that user's. */
    private static JsonObject signedInAccount(Call call) {
        Long user = authorizedUser(call);
        return user == null || user != call.longParam("userId") ? null : findById(call, user);
    }

    private Reply signIn(Call call) throws Exception {
        JsonObject body = call.json();
        JsonObject account = findByEmail(call, str(body, "email"));
        if (account == null || !account.has("password") || !str(body, "password").equals(str(account, "password"))) {
            return Reply.error(401, "Incorrect email or password.");
        }
        return Reply.ok(issueTokens(call, account.get("id").getAsLong()));
    }

    private Reply signUp(Call call) throws Exception {
        JsonObject body = call.json();
        String email = str(body, "email").trim();
        String password = str(body, "password");
        if (email.isEmpty() || !email.contains("@")) return Reply.error(400, "Invalid email address.");
        if (password.isEmpty()) return Reply.error(400, "Password is required.");
        if (!password.equals(str(body, "repeatPassword"))) return Reply.error(400, "Passwords do not match.");
        if (findByEmail(call, email) != null) return Reply.error(409, "This email is already registered.");
        JsonObject account = newAccount(call, email, "");
        long id = account.get("id").getAsLong();
        account.addProperty("password", password);
        for (String key : new String[]{"firstname", "lastname", "phoneNo", "idCard"}) {
            if (body.has(key) && !body.get(key).isJsonNull()) account.add(key, body.get(key));
        }
        if (account.has("firstname")) account.add("firstName", account.remove("firstname"));
        if (account.has("lastname")) account.add("lastName", account.remove("lastname"));
        if (account.has("phoneNo")) account.add("phone", account.remove("phoneNo"));
        call.server.save();
        JsonObject reply = new JsonObject();
        reply.addProperty("id", String.valueOf(id));
        return Reply.ok(reply);
    }

    /**
     * Sign-in with Facebook, once the app holds the user's Facebook token. The token's Facebook user
     * (facebookUsers, as Facebook's token check would answer, as for the link) gives the Facebook
     * id, e-mail and name: the account linked to that id, else the one of its e-mail, which is
     * linked to it, else a new account with both. A token of no Facebook user is refused.
     */
    private Reply facebookSignIn(Call call) throws Exception {
        JsonObject body = call.json();
        JsonObject facebookUser = null;
        for (JsonElement e : call.data().getAsJsonArray("facebookUsers")) {
            if (str(e.getAsJsonObject(), "accessToken").equals(str(body, "accessToken"))) facebookUser = e.getAsJsonObject();
        }
        if (facebookUser == null) return Reply.error(400, "This Facebook sign-in could not be checked.");
        String facebookId = str(facebookUser, "id");
        JsonObject account = null;
        for (JsonElement e : call.data().getAsJsonArray("accounts")) {
            if (str(e.getAsJsonObject(), "facebookId").equals(facebookId)) account = e.getAsJsonObject();
        }
        String email = str(facebookUser, "email").trim();
        if (account == null && email.contains("@")) account = findByEmail(call, email);
        if (account == null) account = newAccount(call, email, str(facebookUser, "name"));
        account.addProperty("facebookId", facebookId);
        call.server.save();
        return Reply.ok(issueTokens(call, account.get("id").getAsLong()));
    }

    /**
     * A new account with no display name yet: the app asks for one, offering the account's
     * nullDisplayName (the given name, else "user" and the account's id).
     */
    private static JsonObject newAccount(Call call, String email, String name) {
        JsonObject data = call.data();
        long id = data.get("nextId").getAsLong();
        data.addProperty("nextId", id + 1);
        JsonObject account = new JsonObject();
        account.addProperty("id", id);
        account.addProperty("email", email);
        account.addProperty("nullDisplayName", name.isEmpty() ? "user" + id : name);
        data.getAsJsonArray("accounts").add(account);
        return account;
    }

    private Reply forgot(Call call) throws Exception {
        String email = str(call.json(), "email").trim();
        if (findByEmail(call, email) == null) return Reply.error(404, "No account uses this email.");
        call.data().getAsJsonArray("passwordResets").add(email);
        call.server.save();
        return Reply.ok(new JsonObject());
    }

    private Reply refresh(Call call) throws Exception {
        String refreshToken = str(call.json(), "refreshToken");
        JsonObject refreshTokens = call.data().getAsJsonObject("refreshTokens");
        if (!refreshTokens.has(refreshToken)) return Reply.error(401, "The session has ended. Please sign in again.");
        long userId = refreshTokens.remove(refreshToken).getAsJsonObject().get("userId").getAsLong();
        return Reply.ok(issueTokens(call, userId));
    }

    private Reply profile(Call call) throws Exception {
        Long userId = authorizedUser(call);
        if (userId == null) return expired();
        JsonObject account = findById(call, call.longParam("userId"));
        if (account == null) return Reply.error(404, "No such user.");
        JsonObject profile = account.deepCopy();
        profile.remove("password");
        return Reply.ok(profile);
    }

    private Reply editProfile(Call call) throws Exception {
        Long userId = authorizedUser(call);
        if (userId == null) return expired();
        if (userId != call.longParam("userId")) return Reply.error(403, "Not your profile.");
        JsonObject account = findById(call, userId);
        for (Map.Entry<String, JsonElement> entry : call.json().entrySet()) {
            if (!entry.getValue().isJsonNull() && !entry.getKey().matches("id|email|password")) {
                account.add(entry.getKey(), entry.getValue());
            }
        }
        call.server.save();
        return Reply.ok(new JsonObject());
    }

    private Reply addDevice(Call call) throws Exception {
        Long userId = authorizedUser(call);
        if (userId == null) return expired();
        JsonObject body = call.json();
        JsonObject device = new JsonObject();
        device.addProperty("deviceId", deviceId(call));
        device.addProperty("name", str(body, "deviceModel"));
        device.addProperty("type", "android");
        device.addProperty("lastSeenAt", format(System.currentTimeMillis()));
        JsonArray devices = devicesOf(call, userId);
        for (int i = devices.size() - 1; i >= 0; i--) {
            if (str(devices.get(i).getAsJsonObject(), "deviceId").equals(deviceId(call))) devices.remove(i);
        }
        devices.add(device);
        call.server.save();
        return Reply.ok(new JsonObject());
    }

    private Reply devices(Call call) throws Exception {
        Long userId = authorizedUser(call);
        if (userId == null) return expired();
        return Reply.ok(devicesOf(call, userId));
    }

    /** Signs a device out: its entry goes and so do the tokens issued to it. */
    private Reply signOutDevice(Call call) throws Exception {
        Long userId = authorizedUser(call);
        if (userId == null) return expired();
        String deviceId = str(call.json(), "deviceId");
        JsonArray devices = devicesOf(call, userId);
        for (int i = devices.size() - 1; i >= 0; i--) {
            if (str(devices.get(i).getAsJsonObject(), "deviceId").equals(deviceId)) devices.remove(i);
        }
        revoke(call.data().getAsJsonObject("tokens"), userId, deviceId);
        revoke(call.data().getAsJsonObject("refreshTokens"), userId, deviceId);
        call.server.save();
        return Reply.ok(new JsonObject());
    }

    private Reply registerPush(Call call) throws Exception {
        Long userId = authorizedUser(call);
        if (userId == null) return expired();
        String fcmToken = str(call.json(), "fcmToken");
        if (fcmToken.isEmpty()) return Reply.error(400, "fcmToken is required.");
        call.data().getAsJsonObject("pushTokens").addProperty(fcmToken, userId);
        call.server.save();
        return Reply.ok(new JsonObject());
    }

    private Reply unregisterPush(Call call) throws Exception {
        String fcmToken = str(call.json(), "fcmToken");
        if (call.data().getAsJsonObject("pushTokens").remove(fcmToken) == null) {
            return Reply.error(404, "This device is not registered.");
        }
        call.server.save();
        return Reply.ok(new JsonObject());
    }

    private Reply crossApp(Call call) throws Exception {
        Long userId = authorizedUser(call);
        if (userId == null) return expired();
        JsonObject tokens = issueTokens(call, userId);
        // The web pages that the app opens with it (PageRoutes) know it as a cross-app token.
        call.data().getAsJsonObject("refreshTokens").getAsJsonObject(tokens.get("refreshToken").getAsString()).addProperty("crossApp", true);
        call.server.save();
        JsonObject reply = new JsonObject();
        reply.add("refreshToken", tokens.get("refreshToken"));
        return Reply.ok(reply);
    }

    // --- helpers ---

    /** The user of the bearer token, or null when the token is unknown or has expired. */
    static Long authorizedUser(Call call) {
        String header = call.header("Authorization");
        if (header == null || !header.startsWith("Bearer ")) return null;
        JsonObject tokens = call.data().getAsJsonObject("tokens");
        JsonElement token = tokens.get(header.substring("Bearer ".length()));
        if (token == null) return null;
        JsonObject info = token.getAsJsonObject();
        if (info.get("expiresAt").getAsLong() <= System.currentTimeMillis()) return null;
        return info.get("userId").getAsLong();
    }

    static Reply expired() {
        return Reply.error(401, "The session has expired.");
    }

    private JsonObject issueTokens(Call call, long userId) throws Exception {
        JsonObject data = call.data();
        long lifetime = data.getAsJsonObject("settings").get("tokenLifetimeSeconds").getAsLong();
        long expiresAt = System.currentTimeMillis() + lifetime * 1000;
        String token = UUID.randomUUID().toString();
        String refreshToken = UUID.randomUUID().toString();
        JsonObject info = new JsonObject();
        info.addProperty("userId", userId);
        info.addProperty("expiresAt", expiresAt);
        info.addProperty("deviceId", deviceId(call));
        data.getAsJsonObject("tokens").add(token, info);
        JsonObject refreshInfo = info.deepCopy();
        refreshInfo.remove("expiresAt");
        data.getAsJsonObject("refreshTokens").add(refreshToken, refreshInfo);
        call.server.save();
        JsonObject reply = new JsonObject();
        reply.addProperty("id", userId);
        reply.addProperty("token", token);
        reply.addProperty("refreshToken", refreshToken);
        reply.addProperty("expireDate", format(expiresAt));
        return reply;
    }

    private static void revoke(JsonObject tokens, long userId, String deviceId) {
        for (String key : tokens.keySet().toArray(new String[0])) {
            JsonObject info = tokens.get(key).isJsonObject() ? tokens.getAsJsonObject(key) : null;
            if (info != null && info.get("userId").getAsLong() == userId && deviceId.equals(str(info, "deviceId"))) {
                tokens.remove(key);
            }
        }
    }

    private static JsonArray devicesOf(Call call, long userId) {
        JsonObject devices = call.data().getAsJsonObject("devices");
        if (!devices.has(String.valueOf(userId))) devices.add(String.valueOf(userId), new JsonArray());
        return devices.getAsJsonArray(String.valueOf(userId));
    }

    private static String deviceId(Call call) {
        String id = call.header("BNK48-Device-Id");
        return id == null ? "" : id;
    }

    static JsonObject findByEmail(Call call, String email) {
        for (JsonElement e : call.data().getAsJsonArray("accounts")) {
            if (str(e.getAsJsonObject(), "email").equalsIgnoreCase(email.trim())) return e.getAsJsonObject();
        }
        return null;
    }

    static JsonObject findById(Call call, long id) {
        for (JsonElement e : call.data().getAsJsonArray("accounts")) {
            if (e.getAsJsonObject().get("id").getAsLong() == id) return e.getAsJsonObject();
        }
        return null;
    }

    static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    /** The date form the app reads: yyyy-MM-dd'T'HH:mm:ssZ in UTC. */
    static String format(long millis) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date(millis));
    }

    /** The date form of the screens that parse yyyy-MM-dd'T'HH:mm:ssXXX: the same time, its zone as +00:00. */
    static String formatGmt(long millis) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date(millis));
    }
}
