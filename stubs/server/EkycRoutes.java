package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;
import server.BackendServer.Call;
import server.BackendServer.Reply;

/**
 * The identity check (eKYC) of the backend stand-in.
 *
 * The app's own endpoints (/ekyc/...): consent version and consent, the token that opens the
 * framework, and the verification of the confirmed values. Data: ekycConsents (user -> version),
 * ekycTokens (token -> user), ekycRequests, ekycVerified (user -> national id), settings.ekycConsentVersion.
 *
 * The framework's endpoints: the framework keeps its paths hidden, so these routes take every call
 * that carries its X-Tid header, whatever the path, and tell the calls apart by what they carry:
 * the method, the headers and the fields of the body. Data: ekycSessions (by X-Session-Id: the
 * framework token, the FaceTec session, the face, the card read from the scanned images, the
 * confirmed values, the DOPA tries and the NDID request), ekycCitizens (the registry the DOPA check
 * reads), ekycIdps (the NDID identity providers and the identifiers each holds),
 * settings.ekycDopaTries and settings.ekycNdidExpireSeconds. A scanned card image is Base64 text;
 * the stand-in reads it as the card's fields in JSON, and an image it cannot read is a card it
 * could not process.
 *
 * stubs/server/modules.txt keeps this module last, as its routes match any path; they leave a call
 * without the X-Tid header to the routes that match the end of its path.
 */
public class EkycRoutes implements RouteModule {
    static final String OK = "CUS-KYC-1000";

    @Override
    public void register(BackendServer server) {
        server.route("GET", "/ekyc/token", this::token);
        server.route("GET", "/ekyc/{userId}/consent/version", this::consentVersion);
        server.route("POST", "/ekyc/{userId}/consent", this::consent);
        server.route("POST", "/ekyc/{userId}/request", this::request);
        server.route("POST", "/ekyc/{userId}/verify", this::verify);
        server.route("GET", "/ekyc/{userId}/status", this::status);
        server.route("GET", ".*", this::frameworkGet);
        server.route("POST", ".*", this::frameworkPost);
    }

    // ----- the app's endpoints

    private Reply token(Call call) throws Exception {
        Long user = AccountRoutes.authorizedUser(call);
        if (user == null) return AccountRoutes.expired();
        String token = UUID.randomUUID().toString();
        object(call.data(), "ekycTokens").addProperty(token, user);
        call.server.save();
        JsonObject reply = new JsonObject();
        reply.addProperty("token", token);
        return Reply.ok(reply);
    }

    private Reply consentVersion(Call call) {
        Long user = AccountRoutes.authorizedUser(call);
        if (user == null) return AccountRoutes.expired();
        String current = call.data().getAsJsonObject("settings").get("ekycConsentVersion").getAsString();
        JsonObject consents = object(call.data(), "ekycConsents");
        JsonObject reply = new JsonObject();
        reply.addProperty("hasNewVersion", !consents.has(String.valueOf(user))
                || !consents.get(String.valueOf(user)).getAsString().equals(current));
        reply.addProperty("version", current);
        return Reply.ok(reply);
    }

    private Reply consent(Call call) throws Exception {
        Long user = AccountRoutes.authorizedUser(call);
        if (user == null) return AccountRoutes.expired();
        String current = call.data().getAsJsonObject("settings").get("ekycConsentVersion").getAsString();
        object(call.data(), "ekycConsents").addProperty(String.valueOf(user), current);
        call.server.save();
        return result(true, "Success");
    }

    /** Records a report of the framework (e.g. "ekyc-init-success") for the user. */
    private Reply request(Call call) throws Exception {
        Long user = AccountRoutes.authorizedUser(call);
        if (user == null) return AccountRoutes.expired();
        JsonObject body = call.json();
        body.addProperty("userId", user);
        array(call.data(), "ekycRequests").add(body);
        call.server.save();
        return result(true, "Success");
    }

    /**
     * Verifies the user with the values the framework confirmed for the session: they must be the
     * ones confirmed there, and one national id belongs to one account (400 otherwise).
     */
    private Reply verify(Call call) throws Exception {
        Long user = AccountRoutes.authorizedUser(call);
        if (user == null) return AccountRoutes.expired();
        JsonObject body = call.json();
        JsonObject session = object(call.data(), "ekycSessions").getAsJsonObject(AccountRoutes.str(body, "sessionId"));
        JsonObject confirmed = session == null ? null : session.getAsJsonObject("confirmed");
        String id = AccountRoutes.str(body, "idcardNo");
        if (confirmed == null || !id.equals(AccountRoutes.str(confirmed, "nationalId"))
                || !AccountRoutes.str(body, "firstName").equals(AccountRoutes.str(confirmed, "firstNameTh"))
                || !AccountRoutes.str(body, "lastName").equals(AccountRoutes.str(confirmed, "lastNameTh"))) {
            return result(false, "The identity check of this session did not confirm these values.");
        }
        JsonObject verified = object(call.data(), "ekycVerified");
        for (String other : verified.keySet()) {
            if (!other.equals(String.valueOf(user)) && verified.get(other).getAsString().equals(id)) {
                return Reply.error(400, "This ID card is already in use with another account.");
            }
        }
        verified.addProperty(String.valueOf(user), id);
        call.server.save();
        return result(true, "Success");
    }

    /** A user whose identity check has passed is verified; the app reads any other answer (404) as not verified. */
    private Reply status(Call call) {
        Long user = AccountRoutes.authorizedUser(call);
        if (user == null) return AccountRoutes.expired();
        if (!object(call.data(), "ekycVerified").has(String.valueOf(user))) return Reply.error(404, "This account has not verified its identity.");
        return result(true, "Verified");
    }

    private static Reply result(boolean success, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("isSuccess", success);
        reply.addProperty("message", message);
        return Reply.ok(reply);
    }

    // ----- the framework's endpoints

    /** A call without the framework's X-Tid header is not the framework's: it goes on to the other routes. */
    private Reply frameworkGet(Call call) throws Exception {
        if (call.header("X-Tid") == null) return null;
        return call.header("X-Ekyc-Sdk-Version") != null ? faceTecSession(call) : ndidStatus(call);
    }

    private Reply frameworkPost(Call call) throws Exception {
        if (call.header("X-Tid") == null) return null;
        JsonObject body = call.json();
        if (body.size() == 0) {
            return call.header("X-Ekyc-Device-Info") != null ? sessionToken(call) : ndidCancel(call);
        }
        if (body.has("faceScan")) return enroll(call, body);
        if (body.has("idScanBackImage")) return scanBack(call, body);
        if (body.has("idScan")) return scanFront(call, body);
        if (body.has("documentType")) return confirm(call, body);
        if (body.has("idpNodeId")) return ndidRequest(call, body);
        if (body.has("identifierType")) return idpList(call);
        return notFound(call);
    }

    private static Reply notFound(Call call) {
        return Reply.error(404, "No such endpoint: " + call.method + " " + call.path);
    }

    /** Opens a session for the client's token: the framework token names the session (ssid). */
    private Reply sessionToken(Call call) throws Exception {
        String sessionId = call.header("X-Session-Id");
        String clientToken = bearer(call);
        if (sessionId == null || sessionId.isEmpty()) return code("CUS-KYC-1899", "Invalid sessionId", null);
        if (clientToken == null || !object(call.data(), "ekycTokens").has(clientToken)) {
            return code("CUS-KYC-1001", "Invalid ekycToken", null);
        }
        JsonObject sessions = object(call.data(), "ekycSessions");
        if (sessions.has(sessionId)) return code("CUS-KYC-4001", "Duplicate session Id", null);
        JsonObject claims = new JsonObject();
        claims.addProperty("ssid", sessionId);
        claims.addProperty("iat", System.currentTimeMillis() / 1000);
        String ekycToken = base64Url("{\"alg\":\"none\"}") + "." + base64Url(claims.toString()) + "." + UUID.randomUUID();
        JsonObject session = new JsonObject();
        session.addProperty("clientToken", clientToken);
        session.addProperty("ekycToken", ekycToken);
        session.addProperty("dopaTries", 0);
        sessions.add(sessionId, session);
        call.server.save();
        JsonObject data = new JsonObject();
        data.addProperty("ekycToken", ekycToken);
        return code(OK, "Success", data);
    }

    /**
     * The FaceTec session of the framework's session, opened once. The SDK's keys (production,
     * device and encryption key) come with its licence, which this stand-in has not: it hands out
     * none, as a server without one would (and the SDK's stand-in refuses every initialisation).
     */
    private Reply faceTecSession(Call call) throws Exception {
        JsonObject session = session(call);
        if (session == null) return code("CUS-KYC-1001", "Invalid ekycToken", null);
        if (!session.has("faceTec")) {
            JsonObject faceTec = new JsonObject();
            faceTec.addProperty("sessionFaceTec", "ft-" + UUID.randomUUID());
            session.add("faceTec", faceTec);
            call.server.save();
        }
        return code(OK, "Success", session.getAsJsonObject("faceTec"));
    }

    /** Liveness: keeps the face of the session. */
    private Reply enroll(Call call, JsonObject body) throws Exception {
        JsonObject session = session(call);
        if (session == null) return code("CUS-KYC-1001", "Invalid ekycToken", null);
        String face = AccountRoutes.str(body, "faceScan");
        if (face.isEmpty()) return code("CUS-KYC-7101", "OCR Check Liveness Fail (Enrollment-3d)", processed(false, null));
        session.addProperty("face", face);
        call.server.save();
        return code(OK, "Success", processed(true, "face-" + session.get("ekycToken").getAsString().hashCode()));
    }

    /** Reads the front of the card and keeps what it read for the back and the review. */
    private Reply scanFront(Call call, JsonObject body) throws Exception {
        JsonObject session = session(call);
        if (session == null) return code("CUS-KYC-1001", "Invalid ekycToken", null);
        JsonObject card = read(AccountRoutes.str(body, "idScanFrontImage"));
        if (card == null) return code(OK, "Unable to process", processed(false, null));
        session.add("card", card);
        call.server.save();
        JsonObject data = processed(true, "front-" + card.hashCode());
        data.add("ocrData", card);
        data.addProperty("nfcStatus", 0);
        return code(OK, "Success", data);
    }

    /** The back ends the scan: the card read at the front, matched with the session's face if any. */
    private Reply scanBack(Call call, JsonObject body) throws Exception {
        JsonObject session = session(call);
        if (session == null) return code("CUS-KYC-1001", "Invalid ekycToken", null);
        JsonObject card = session.has("card") ? session.getAsJsonObject("card")
                : read(AccountRoutes.str(body, "idScanFrontImage"));
        if (card == null) return code(OK, "Unable to process", processed(false, null));
        JsonObject data = processed(true, "back-" + card.hashCode());
        data.add("ocrData", card);
        data.addProperty("nfcStatus", 0);
        return code(OK, "Success", data);
    }

    /**
     * Confirms the values the user checked. An ID card that expires within seven days is refused
     * (CUS-KYC-3004) when asked; with checkDopa the values are compared with the citizen registry:
     * a mismatch is CUS-KYC-7201 until the tries of settings.ekycDopaTries are used up (CUS-KYC-7202).
     */
    private Reply confirm(Call call, JsonObject body) throws Exception {
        JsonObject session = session(call);
        if (session == null) return code("CUS-KYC-1001", "Invalid ekycToken", null);
        JsonObject values = body.has("data") && body.get("data").isJsonObject() ? body.getAsJsonObject("data") : new JsonObject();
        if (bool(body, "checkExpiredIdCard") && expiresWithinAWeek(AccountRoutes.str(values, "dateOfExpiry"))) {
            return code("CUS-KYC-3004", "OCR ID card nearly expired", null);
        }
        JsonObject data = new JsonObject();
        if (bool(body, "checkDopa")) {
            if (!inRegistry(call, values)) {
                int tries = session.get("dopaTries").getAsInt() + 1;
                session.addProperty("dopaTries", tries);
                call.server.save();
                int limit = call.data().getAsJsonObject("settings").get("ekycDopaTries").getAsInt();
                return tries >= limit ? code("CUS-KYC-7202", "DOPA retry limit exceed", null)
                        : code("CUS-KYC-7201", "DOPA Fail", null);
            }
            data.addProperty("dopaCode", "0");
            data.addProperty("dopaDesc", "Matched");
        }
        session.add("confirmed", values);
        call.server.save();
        data.add("userConfirmedValue", values);
        return code(OK, "Success", data);
    }

    private static boolean inRegistry(Call call, JsonObject values) {
        for (JsonElement e : array(call.data(), "ekycCitizens")) {
            JsonObject citizen = e.getAsJsonObject();
            if (AccountRoutes.str(citizen, "nationalId").equals(AccountRoutes.str(values, "nationalId"))
                    && AccountRoutes.str(citizen, "firstNameTh").equals(AccountRoutes.str(values, "firstNameTh"))
                    && AccountRoutes.str(citizen, "lastNameTh").equals(AccountRoutes.str(values, "lastNameTh"))
                    && AccountRoutes.str(citizen, "dateOfBirth").equals(AccountRoutes.str(values, "dateOfBirth"))
                    && AccountRoutes.str(citizen, "laserId").equals(AccountRoutes.str(values, "laserId"))) {
                return true;
            }
        }
        return false;
    }

    /** The identity providers: those that hold the identifier first. */
    private Reply idpList(Call call) {
        JsonObject session = session(call);
        if (session == null) return code("CUS-KYC-1001", "Invalid ekycToken", null);
        String identifier = AccountRoutes.str(call.json(), "identifierValue");
        JsonArray registered = new JsonArray();
        JsonArray others = new JsonArray();
        for (JsonElement e : array(call.data(), "ekycIdps")) {
            JsonObject idp = e.getAsJsonObject().deepCopy();
            boolean holds = idp.has("identifiers") && idp.getAsJsonArray("identifiers").toString().contains("\"" + identifier + "\"");
            idp.remove("identifiers");
            (holds ? registered : others).add(idp);
        }
        JsonObject data = new JsonObject();
        data.add("registeredIdpList", registered);
        data.add("idpList", others);
        return code(OK, "Success", data);
    }

    /** Starts an NDID request at the chosen identity provider; it waits for the user there. */
    private Reply ndidRequest(Call call, JsonObject body) throws Exception {
        JsonObject session = session(call);
        if (session == null) return code("CUS-KYC-1001", "Invalid ekycToken", null);
        JsonObject idp = null;
        for (JsonElement e : array(call.data(), "ekycIdps")) {
            if (AccountRoutes.str(e.getAsJsonObject(), "nodeId").equals(AccountRoutes.str(body, "idpNodeId"))) {
                idp = e.getAsJsonObject().deepCopy();
            }
        }
        if (idp == null) return code("CUS-KYC-2003", "Data not found", null);
        idp.remove("identifiers");
        JsonObject request = new JsonObject();
        request.addProperty("sessionId", call.header("X-Session-Id"));
        request.addProperty("referenceId", "ref-" + UUID.randomUUID().toString().substring(0, 8));
        request.addProperty("status", "idp-pending");
        request.addProperty("expireTime", call.data().getAsJsonObject("settings").get("ekycNdidExpireSeconds").getAsInt());
        request.addProperty("createdAt", System.currentTimeMillis());
        request.add("idp", idp);
        JsonObject ndidData = new JsonObject();
        ndidData.addProperty("requestId", UUID.randomUUID().toString());
        request.add("ndidData", ndidData);
        session.add("ndid", request);
        call.server.save();
        return code(OK, "Success", ndidView(request));
    }

    /** The request of the session; a pending one that outlived its expiry time has timed out. */
    private Reply ndidStatus(Call call) throws Exception {
        JsonObject session = session(call);
        if (session == null) return code("CUS-KYC-1001", "Invalid ekycToken", null);
        if (!session.has("ndid")) return code("CUS-KYC-2003", "Data not found", null);
        JsonObject request = session.getAsJsonObject("ndid");
        long age = System.currentTimeMillis() - request.get("createdAt").getAsLong();
        if ("idp-pending".equals(AccountRoutes.str(request, "status")) && age > request.get("expireTime").getAsLong() * 1000) {
            request.addProperty("status", "idp-pending-timeout");
            call.server.save();
        }
        JsonObject data = ndidView(request);
        JsonObject error = new JsonObject();
        for (String key : new String[] {"code", "description", "messageTh", "messageEn"}) error.addProperty(key, "");
        data.add("ndidError", error);
        return code(OK, "Success", data);
    }

    private Reply ndidCancel(Call call) throws Exception {
        JsonObject session = session(call);
        if (session == null) return code("CUS-KYC-1001", "Invalid ekycToken", null);
        if (!session.has("ndid")) return code("CUS-KYC-2003", "Data not found", null);
        JsonObject request = session.getAsJsonObject("ndid");
        request.addProperty("status", "user-cancelled-idp");
        call.server.save();
        JsonObject data = new JsonObject();
        for (String key : new String[] {"sessionId", "referenceId", "status"}) data.add(key, request.get(key));
        return code(OK, "Success", data);
    }

    private static JsonObject ndidView(JsonObject request) {
        JsonObject data = request.deepCopy();
        data.remove("createdAt");
        return data;
    }

    // ----- helpers

    /** The session the call names (X-Session-Id), when it carries the session's framework token. */
    private static JsonObject session(Call call) {
        String id = call.header("X-Session-Id");
        JsonObject session = id == null ? null : object(call.data(), "ekycSessions").getAsJsonObject(id);
        if (session == null || !session.get("ekycToken").getAsString().equals(call.header("X-Ekyc-Token"))) return null;
        return session;
    }

    private static String bearer(Call call) {
        String header = call.header("Authorization");
        return header != null && header.startsWith("Bearer ") ? header.substring(7) : null;
    }

    private static JsonObject read(String image) {
        try {
            JsonElement card = JsonParser.parseString(new String(Base64.getMimeDecoder().decode(image), StandardCharsets.UTF_8));
            return card.isJsonObject() && card.getAsJsonObject().size() > 0 ? card.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static boolean expiresWithinAWeek(String date) {
        try {
            SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
            format.setLenient(false);
            Date expiry = format.parse(date);
            return expiry.getTime() - System.currentTimeMillis() < 7L * 24 * 3600 * 1000;
        } catch (ParseException e) {
            return false;
        }
    }

    private static JsonObject processed(boolean wasProcessed, String blob) {
        JsonObject data = new JsonObject();
        data.addProperty("wasProcessed", wasProcessed);
        data.addProperty("scanResultBlob", blob);
        return data;
    }

    private static Reply code(String code, String description, JsonElement data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("description", description);
        reply.add("data", data);
        return Reply.ok(reply);
    }

    private static boolean bool(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() && o.get(key).getAsBoolean();
    }

    private static String base64Url(String text) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }

    private static JsonObject object(JsonObject data, String key) {
        if (!data.has(key)) data.add(key, new JsonObject());
        return data.getAsJsonObject(key);
    }

    private static JsonArray array(JsonObject data, String key) {
        if (!data.has(key)) data.add(key, new JsonArray());
        return data.getAsJsonArray(key);
    }
}
