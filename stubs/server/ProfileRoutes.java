package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.security.SecureRandom;
import java.util.UUID;
import server.BackendServer.Call;
import server.BackendServer.Reply;

/**
 * Profile side of the backend stand-in: members and following, the oshi member, the address book
 * (with the province, district and sub-district lists), tax-invoice requests, the security status
 * and account deletion with its e-mail OTP. Data: members, follows, oshi, addresses, addressInfo,
 * taxInvoice, taxInvoiceRequests, deletionReasons, deletionAcknowledge, deletionOtps.
 * A member's lives are the liveVideos of her memberId; memberSubscriptions holds whose posts and lives a user is notified of.
 * A user's reward points, the videos they like, their gift quotas (the inventory) and the NFC cards
 * that they redeem: rewardPoints, memberLiveLikes, giftQuotas, nfcCodes.
 */
public class ProfileRoutes implements RouteModule {

    private static final SecureRandom RANDOM = new SecureRandom();

    @Override
    public void register(BackendServer server) {
        server.route("GET", "/members/all", call -> Reply.ok(call.data().getAsJsonArray("members")));
        server.route("GET", "/member/{memberId}/profile", this::member);
        server.route("GET", "/user/{userId}/follows/members", this::followedMembers);
        server.route("GET", "/user/{userId}/follows/member/{memberId}", this::isFollowing);
        server.route("PUT", "/user/{userId}/follows/member/{memberId}", this::follow);
        server.route("DELETE", "/user/{userId}/follows/member/{memberId}", this::unfollow);
        server.route("GET", "/user/{userId}/oshi-member", this::oshi);
        server.route("PUT", "/user/{userId}/oshi-member", this::setOshi);
        server.route("DELETE", "/user/{userId}/oshi-member", this::clearOshi);
        server.route("GET", "/addressinfo/province-district", call -> Reply.ok(provinces(call)));
        server.route("GET", "/addressinfo/province-district/{districtId}/sub-district", this::subDistricts);
        server.route("GET", "/user/{userId}/address", this::addresses);
        server.route("POST", "/user/{userId}/address/add", this::addAddress);
        server.route("PUT", "/user/{userId}/address/{addressId}/edit", this::editAddress);
        server.route("DELETE", "/user/{userId}/address/{addressId}/delete", this::deleteAddress);
        server.route("GET", "/user/{userId}/tax-invoice/prepare/info", this::taxInvoiceInfo);
        server.route("POST", "/user/{userId}/tax-invoice/shop/request", this::taxInvoiceRequest);
        server.route("POST", "/user/{userId}/tax-invoice/performance/request", this::taxInvoiceRequest);
        server.route("GET", "/user/{userId}/security", this::security);
        server.route("GET", "/user/{userId}/deletion/reason", call -> Reply.ok(call.data().getAsJsonArray("deletionReasons")));
        server.route("GET", "/user/{userId}/deletion/acknowledge", call -> Reply.ok(call.data().getAsJsonArray("deletionAcknowledge")));
        server.route("POST", "/user/{userId}/deletion/email-otp/send", this::sendDeletionOtp);
        server.route("POST", "/user/{userId}/deletion", this::deleteAccount);
        server.route("GET", "/member/{memberId}/member-lives", this::memberLives);
        server.route("GET", "/user/{userId}/push-notification/subscribe/member/{memberId}/status", this::isSubscribed);
        server.route("POST", "/user/{userId}/push-notification/subscribe/member/{memberId}", call -> subscribe(call, true));
        server.route("DELETE", "/user/{userId}/push-notification/subscribe/member/{memberId}", call -> subscribe(call, false));
        server.route("GET", "/user/{userId}/reward-points/balance", this::rewardPoints);
        server.route("GET", "/user/{userId}/likes/member-lives", call -> owner(call) == null ? AccountRoutes.expired() : Reply.ok(call.page(likedVideos(call))));
        server.route("GET", "/user/{userId}/liked/videos", call -> Reply.ok(call.page(likedVideos(call))));
        server.route("GET", "/user/{userId}/gifts/quota", call -> owner(call) == null ? AccountRoutes.expired() : Reply.ok(call.page(userArray(call, "giftQuotas", call.longParam("userId")))));
        server.route("GET", "/user/{userId}/gifts/quota/{quotaId}", this::giftQuota);
        server.route("GET", "/user/{userId}/redeemnfc", call -> nfcCode(call, false));
        server.route("POST", "/user/{userId}/redeemnfc", call -> nfcCode(call, true));
    }

    /** A user's reward points (rewardPoints), which any signed-in user may see on their profile. */
    private Reply rewardPoints(Call call) {
        if (AccountRoutes.authorizedUser(call) == null) return AccountRoutes.expired();
        JsonElement points = call.data().getAsJsonObject("rewardPoints").get(call.params.get("userId"));
        JsonObject reply = new JsonObject();
        reply.addProperty("balance", points == null ? 0 : points.getAsLong());
        return Reply.ok(reply);
    }

    /** The lives and videos (liveVideos) that the user likes (memberLiveLikes), in their order there. */
    private static JsonArray likedVideos(Call call) {
        JsonObject likes = call.data().has("memberLiveLikes") ? call.data().getAsJsonObject("memberLiveLikes") : new JsonObject();
        JsonArray liked = new JsonArray();
        for (JsonElement video : call.array("liveVideos")) {
            JsonElement likers = likes.get(AccountRoutes.str(video.getAsJsonObject(), "id"));
            if (likers != null && likers.getAsJsonArray().contains(new JsonPrimitive(call.params.get("userId")))) liked.add(video);
        }
        return liked;
    }

    /** One of the user's gift quotas (giftQuotas: user to quotas), with the gifts it holds. */
    private Reply giftQuota(Call call) {
        Long userId = owner(call);
        if (userId == null) return AccountRoutes.expired();
        JsonObject quota = findById(userArray(call, "giftQuotas", userId), call.longParam("quotaId"));
        return quota == null ? Reply.error(404, "This item is not in your inventory.") : Reply.ok(quota);
    }

    /**
     * An NFC card's code (nfcCodes): GET tells what it gives, POST redeems it once, putting its
     * tickets into the user's wallet and its ticket history.
     */
    private Reply nfcCode(Call call, boolean redeem) throws Exception {
        Long userId = owner(call);
        if (userId == null) return AccountRoutes.expired();
        JsonObject card = null;
        for (JsonElement e : call.array("nfcCodes")) {
            if (AccountRoutes.str(e.getAsJsonObject(), "code").equalsIgnoreCase(call.query.getOrDefault("code", "").trim())) card = e.getAsJsonObject();
        }
        if (card == null) return Reply.error(400, "This card is not valid.");
        if (card.has("redeemedBy")) return Reply.error(409, "This card has already been used.");
        JsonObject info = new JsonObject();
        for (String key : new String[]{"code", "name", "skus"}) info.add(key, card.get(key));
        if (!redeem) return Reply.ok(info);
        JsonObject wallet = TicketRoutes.walletOf(call, userId);
        if (wallet == null) return Reply.error(409, "Make your wallet first.");
        for (JsonElement e : card.getAsJsonArray("skus")) {
            long skuId = e.getAsJsonObject().get("ticketSkuId").getAsLong();
            wallet.getAsJsonObject("tickets").addProperty(String.valueOf(skuId), TicketRoutes.heldQuantity(wallet, skuId) + e.getAsJsonObject().get("amount").getAsLong());
            TicketRoutes.addReceived(call, userId, skuId, e.getAsJsonObject().get("amount").getAsLong());
        }
        card.addProperty("redeemedBy", userId);
        card.addProperty("redeemedAt", AccountRoutes.format(System.currentTimeMillis()));
        call.server.save();
        return Reply.ok(info);
    }

    /** A member's lives, as liveVideos lists them, paged by skip and take. */
    private Reply memberLives(Call call) {
        long memberId = call.longParam("memberId");
        int skip = Integer.parseInt(call.query.getOrDefault("skip", "0"));
        int take = Integer.parseInt(call.query.getOrDefault("take", "10"));
        JsonArray page = new JsonArray();
        int seen = 0;
        for (JsonElement e : call.data().getAsJsonArray("liveVideos")) {
            if (e.getAsJsonObject().get("memberId").getAsLong() != memberId || seen++ < skip) continue;
            if (page.size() < take) page.add(e);
        }
        return Reply.ok(page);
    }

    private Reply isSubscribed(Call call) {
        Long userId = owner(call);
        if (userId == null) return AccountRoutes.expired();
        return Reply.ok(userObject(call, "memberSubscriptions", userId).has(call.params.get("memberId")));
    }

    /** Turns the user's notifications of a member's posts and lives on or off. */
    private Reply subscribe(Call call, boolean on) throws Exception {
        Long userId = owner(call);
        if (userId == null) return AccountRoutes.expired();
        if (findMember(call, call.longParam("memberId")) == null) return Reply.error(404, "No such member.");
        JsonObject subscriptions = userObject(call, "memberSubscriptions", userId);
        if (on) subscriptions.addProperty(call.params.get("memberId"), AccountRoutes.format(System.currentTimeMillis()));
        else subscriptions.remove(call.params.get("memberId"));
        call.server.save();
        return Reply.ok(true);
    }

    // --- members and following ---

    private Reply member(Call call) {
        JsonObject member = findMember(call, call.longParam("memberId"));
        return member == null ? Reply.error(404, "No such member.") : Reply.ok(member);
    }

    private Reply followedMembers(Call call) {
        Long userId = owner(call);
        if (userId == null) return AccountRoutes.expired();
        JsonArray reply = new JsonArray();
        for (String id : userObject(call, "follows", userId).keySet()) {
            JsonObject item = new JsonObject();
            item.addProperty("id", Long.parseLong(id));
            reply.add(item);
        }
        return Reply.ok(reply);
    }

    private Reply isFollowing(Call call) {
        Long userId = owner(call);
        if (userId == null) return AccountRoutes.expired();
        JsonObject follows = userObject(call, "follows", userId);
        String memberId = call.params.get("memberId");
        if (!follows.has(memberId)) return Reply.error(404, "Not following this member.");
        JsonObject reply = new JsonObject();
        reply.add("followedAt", follows.get(memberId));
        return Reply.ok(reply);
    }

    private Reply follow(Call call) throws Exception {
        Long userId = owner(call);
        if (userId == null) return AccountRoutes.expired();
        if (findMember(call, call.longParam("memberId")) == null) return Reply.error(404, "No such member.");
        JsonObject follows = userObject(call, "follows", userId);
        if (!follows.has(call.params.get("memberId"))) {
            follows.addProperty(call.params.get("memberId"), AccountRoutes.format(System.currentTimeMillis()));
            call.server.save();
        }
        return Reply.ok(true);
    }

    private Reply unfollow(Call call) throws Exception {
        Long userId = owner(call);
        if (userId == null) return AccountRoutes.expired();
        if (userObject(call, "follows", userId).remove(call.params.get("memberId")) == null) {
            return Reply.error(404, "Not following this member.");
        }
        call.server.save();
        return Reply.ok(true);
    }

    private Reply oshi(Call call) {
        Long userId = owner(call);
        if (userId == null) return AccountRoutes.expired();
        JsonObject oshi = call.data().getAsJsonObject("oshi");
        JsonElement current = oshi.get(String.valueOf(userId));
        // The screens read a refusal as no oshi chosen; an answer must hold the member and the date.
        return current == null ? Reply.error(404, "You have no oshi member yet.") : Reply.ok(current);
    }

    private Reply setOshi(Call call) throws Exception {
        Long userId = owner(call);
        if (userId == null) return AccountRoutes.expired();
        JsonObject body = call.json();
        if (!body.has("memberId") || findMember(call, body.get("memberId").getAsLong()) == null) {
            return Reply.error(404, "No such member.");
        }
        JsonObject oshi = new JsonObject();
        oshi.add("memberId", body.get("memberId"));
        oshi.addProperty("committedAt", AccountRoutes.format(System.currentTimeMillis()));
        call.data().getAsJsonObject("oshi").add(String.valueOf(userId), oshi);
        call.server.save();
        return Reply.ok(new JsonObject());
    }

    private Reply clearOshi(Call call) throws Exception {
        Long userId = owner(call);
        if (userId == null) return AccountRoutes.expired();
        call.data().getAsJsonObject("oshi").remove(String.valueOf(userId));
        call.server.save();
        return Reply.ok(new JsonObject());
    }

    // --- address book ---

    /** Provinces with their districts, without the sub-districts. */
    private static JsonArray provinces(Call call) {
        JsonArray reply = new JsonArray();
        for (JsonElement p : call.data().getAsJsonArray("addressInfo")) {
            JsonObject province = p.getAsJsonObject().deepCopy();
            for (JsonElement d : province.getAsJsonArray("districts")) {
                d.getAsJsonObject().remove("subDistricts");
            }
            reply.add(province);
        }
        return reply;
    }

    private Reply subDistricts(Call call) {
        JsonObject district = findDistrict(call, call.longParam("districtId"));
        if (district == null) return Reply.error(404, "No such district.");
        return Reply.ok(district.getAsJsonArray("subDistricts"));
    }

    private Reply addresses(Call call) {
        Long userId = owner(call);
        if (userId == null) return AccountRoutes.expired();
        return Reply.ok(userArray(call, "addresses", userId));
    }

    private Reply addAddress(Call call) throws Exception {
        Long userId = owner(call);
        if (userId == null) return AccountRoutes.expired();
        JsonObject address = new JsonObject();
        Reply invalid = fillAddress(call, address, call.json());
        if (invalid != null) return invalid;
        JsonObject data = call.data();
        long id = data.get("nextId").getAsLong();
        data.addProperty("nextId", id + 1);
        address.addProperty("id", id);
        JsonArray addresses = userArray(call, "addresses", userId);
        // The first address is the default one whatever the request says.
        if (addresses.size() == 0) address.addProperty("isDefault", true);
        addresses.add(address);
        keepOneDefault(addresses, address);
        call.server.save();
        return Reply.ok(address);
    }

    private Reply editAddress(Call call) throws Exception {
        Long userId = owner(call);
        if (userId == null) return AccountRoutes.expired();
        JsonArray addresses = userArray(call, "addresses", userId);
        JsonObject address = findById(addresses, call.longParam("addressId"));
        if (address == null) return Reply.error(404, "No such address.");
        JsonObject edited = address.deepCopy();
        Reply invalid = fillAddress(call, edited, call.json());
        if (invalid != null) return invalid;
        for (String key : edited.keySet()) address.add(key, edited.get(key));
        keepOneDefault(addresses, address);
        call.server.save();
        return Reply.ok(address);
    }

    private Reply deleteAddress(Call call) throws Exception {
        Long userId = owner(call);
        if (userId == null) return AccountRoutes.expired();
        JsonArray addresses = userArray(call, "addresses", userId);
        JsonObject address = findById(addresses, call.longParam("addressId"));
        if (address == null) return Reply.error(404, "No such address.");
        addresses.remove(address);
        if (isDefault(address) && addresses.size() > 0) {
            addresses.get(0).getAsJsonObject().addProperty("isDefault", true);
        }
        call.server.save();
        return Reply.ok(new JsonObject());
    }

    /**
     * Copies an AddUserAddressInfo body into the address, with the place names looked up from its
     * ids; answers 400 when a field is missing or the places do not belong together.
     */
    private static Reply fillAddress(Call call, JsonObject address, JsonObject body) {
        for (String key : new String[]{"firstName", "lastName", "phone", "address"}) {
            if (body.has(key) && !body.get(key).isJsonNull()) address.add(key, body.get(key));
            if (AccountRoutes.str(address, key).trim().isEmpty()) return Reply.error(400, key + " is required.");
        }
        JsonObject province = null;
        JsonObject district = null;
        JsonObject subDistrict = null;
        for (JsonElement p : call.data().getAsJsonArray("addressInfo")) {
            if (idOf(p, "provinceId") == longOf(body, "provinceId")) province = p.getAsJsonObject();
        }
        if (province != null) {
            for (JsonElement d : province.getAsJsonArray("districts")) {
                if (idOf(d, "districtId") == longOf(body, "districtId")) district = d.getAsJsonObject();
            }
        }
        if (district != null) {
            for (JsonElement s : district.getAsJsonArray("subDistricts")) {
                if (idOf(s, "subDistrictId") == longOf(body, "subDistrictId")) subDistrict = s.getAsJsonObject();
            }
        }
        if (subDistrict == null) return Reply.error(400, "Choose a province, district and sub-district.");
        long postalCode = longOf(body, "postalCode");
        boolean postalCodeFits = false;
        for (JsonElement code : subDistrict.getAsJsonArray("postalCode")) {
            postalCodeFits |= code.getAsLong() == postalCode;
        }
        if (!postalCodeFits) return Reply.error(400, "The postal code does not match the sub-district.");
        for (String key : new String[]{"provinceId", "provinceNameTh", "provinceNameEn"}) address.add(key, province.get(key));
        for (String key : new String[]{"districtId", "districtNameTh", "districtNameEn"}) address.add(key, district.get(key));
        for (String key : new String[]{"subDistrictId", "subDistrictNameTh", "subDistrictNameEn"}) address.add(key, subDistrict.get(key));
        address.addProperty("postalCode", String.valueOf(postalCode));
        if (body.has("isDefault") && !body.get("isDefault").isJsonNull()) address.add("isDefault", body.get("isDefault"));
        if (!address.has("isDefault")) address.addProperty("isDefault", false);
        return null;
    }

    /** When the given address is the default one, every other address stops being it. */
    private static void keepOneDefault(JsonArray addresses, JsonObject address) {
        if (!isDefault(address)) return;
        for (JsonElement other : addresses) {
            if (other != address) other.getAsJsonObject().addProperty("isDefault", false);
        }
    }

    // --- tax invoices ---

    /** The buyer's details to start the form with: the last ones sent with "remember" set. */
    private Reply taxInvoiceInfo(Call call) {
        Long userId = owner(call);
        if (userId == null) return AccountRoutes.expired();
        JsonElement saved = call.data().getAsJsonObject("taxInvoice").get(String.valueOf(userId));
        if (saved != null) return Reply.ok(saved);
        // None remembered: a personal buyer (the app's first tax type) with no details yet.
        JsonObject blank = new JsonObject();
        blank.addProperty("type", "\u0e1a\u0e38\u0e04\u0e04\u0e25\u0e18\u0e23\u0e23\u0e21\u0e14\u0e32");
        return Reply.ok(blank);
    }

    private Reply taxInvoiceRequest(Call call) throws Exception {
        Long userId = owner(call);
        if (userId == null) return AccountRoutes.expired();
        JsonObject body = call.json();
        for (String key : new String[]{"type", "fullName", "taxId", "address", "province", "district",
                "subDistrict", "postalCode", "telNo", "email"}) {
            if (AccountRoutes.str(body, key).trim().isEmpty()) return Reply.error(400, key + " is required.");
        }
        if (!AccountRoutes.str(body, "taxId").matches("\\d{13}")) return Reply.error(400, "The tax id has 13 digits.");
        JsonObject request = body.deepCopy();
        request.addProperty("userId", userId);
        request.addProperty("requestedAt", AccountRoutes.format(System.currentTimeMillis()));
        call.data().getAsJsonArray("taxInvoiceRequests").add(request);
        JsonObject saved = call.data().getAsJsonObject("taxInvoice");
        if (body.has("remembered") && body.get("remembered").getAsBoolean()) {
            saved.add(String.valueOf(userId), body);
        } else {
            saved.remove(String.valueOf(userId));
        }
        call.server.save();
        return Reply.ok(new JsonObject());
    }

    // --- security and account deletion ---

    private Reply security(Call call) {
        Long userId = owner(call);
        if (userId == null) return AccountRoutes.expired();
        JsonObject account = AccountRoutes.findById(call, userId);
        JsonObject reply = new JsonObject();
        reply.addProperty("emailAddress", AccountRoutes.str(account, "email"));
        reply.addProperty("is2FAActive", account.has("is2FAActive") && account.get("is2FAActive").getAsBoolean());
        return Reply.ok(reply);
    }

    /** "Sends" a 6-digit PIN to the account's e-mail: it is kept under a new reference. */
    private Reply sendDeletionOtp(Call call) throws Exception {
        Long userId = owner(call);
        if (userId == null) return AccountRoutes.expired();
        String reference = UUID.randomUUID().toString().substring(0, 8).toUpperCase();
        JsonObject otp = new JsonObject();
        otp.addProperty("userId", userId);
        otp.addProperty("pin", String.format("%06d", RANDOM.nextInt(1_000_000)));
        call.data().getAsJsonObject("deletionOtps").add(reference, otp);
        call.server.save();
        JsonObject reply = new JsonObject();
        reply.addProperty("emailOtpReference", reference);
        reply.addProperty("resendOtpAvailableInSeconds", 60);
        return Reply.ok(reply);
    }

    /** Deletes the account when the PIN matches its reference; the account's sessions end. */
    private Reply deleteAccount(Call call) throws Exception {
        Long userId = owner(call);
        if (userId == null) return AccountRoutes.expired();
        JsonObject body = call.json();
        JsonObject otps = call.data().getAsJsonObject("deletionOtps");
        JsonElement otp = otps.get(AccountRoutes.str(body, "emailOtpReference"));
        if (otp == null || otp.getAsJsonObject().get("userId").getAsLong() != userId) {
            return Reply.error(400, "Request a new OTP.");
        }
        if (!AccountRoutes.str(otp.getAsJsonObject(), "pin").equals(AccountRoutes.str(body, "emailOtpPin"))) {
            return Reply.error(400, "The OTP is incorrect.");
        }
        if (findById(call.data().getAsJsonArray("deletionReasons"), longOf(body, "deleteReasonId")) == null) {
            return Reply.error(400, "Choose a reason.");
        }
        otps.remove(AccountRoutes.str(body, "emailOtpReference"));
        JsonObject account = AccountRoutes.findById(call, userId);
        call.data().getAsJsonArray("accounts").remove(account);
        for (String store : new String[]{"tokens", "refreshTokens"}) {
            JsonObject tokens = call.data().getAsJsonObject(store);
            for (String key : tokens.keySet().toArray(new String[0])) {
                if (tokens.getAsJsonObject(key).get("userId").getAsLong() == userId) tokens.remove(key);
            }
        }
        call.server.save();
        JsonObject reply = new JsonObject();
        reply.addProperty("recoveryInfoMessage", "Your account " + AccountRoutes.str(account, "email") + " has been deleted.");
        return Reply.ok(reply);
    }

    // --- helpers ---

    /** The signed-in user when the path's user is that user, else null. */
    private static Long owner(Call call) {
        Long userId = AccountRoutes.authorizedUser(call);
        return userId != null && userId == call.longParam("userId") ? userId : null;
    }

    private static JsonObject userObject(Call call, String store, long userId) {
        JsonObject all = call.data().getAsJsonObject(store);
        if (!all.has(String.valueOf(userId))) all.add(String.valueOf(userId), new JsonObject());
        return all.getAsJsonObject(String.valueOf(userId));
    }

    private static JsonArray userArray(Call call, String store, long userId) {
        JsonObject all = call.data().getAsJsonObject(store);
        if (!all.has(String.valueOf(userId))) all.add(String.valueOf(userId), new JsonArray());
        return all.getAsJsonArray(String.valueOf(userId));
    }

    private static JsonObject findMember(Call call, long memberId) {
        return findById(call.data().getAsJsonArray("members"), memberId);
    }

    private static JsonObject findDistrict(Call call, long districtId) {
        for (JsonElement p : call.data().getAsJsonArray("addressInfo")) {
            for (JsonElement d : p.getAsJsonObject().getAsJsonArray("districts")) {
                if (idOf(d, "districtId") == districtId) return d.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject findById(JsonArray items, long id) {
        for (JsonElement item : items) {
            if (idOf(item, "id") == id) return item.getAsJsonObject();
        }
        return null;
    }

    private static long idOf(JsonElement item, String key) {
        return longOf(item.getAsJsonObject(), key);
    }

    private static long longOf(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsLong() : Long.MIN_VALUE;
    }

    private static boolean isDefault(JsonObject address) {
        return address.has("isDefault") && !address.get("isDefault").isJsonNull() && address.get("isDefault").getAsBoolean();
    }
}
