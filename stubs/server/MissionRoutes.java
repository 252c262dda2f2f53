package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import server.BackendServer.Call;
import server.BackendServer.Reply;

/**
 * Missions: the signed-in user's score and its transactions, the rewards and redeeming one, which
 * costs its required score and is refused when the score is short or the reward is gone. Data:
 * missionScores (userId to score), rewards (id, name, description, imageUrl, requiredScore,
 * remaining), myRewards, scoreTransactions.
 *
 * The mission hub (data in seed-mission.json): the provinces and a user's check-ins, the
 * achievements, which a user holds once checked in at their requiredCheckIns provinces, the badge
 * book (the achievements, then the provinces by region), the ranking by score and the how-to. A
 * check-in comes as the app seals it: the place (latitude, longitude, postal code) AES-encrypted
 * under a one-time key with the device id as IV, signed by an HMAC keyed by the device id. The
 * postal code's first two digits name the province; it gives the province's score, and each
 * achievement it completes gives that achievement's. An unknown place, a wrong signature and a
 * second check-in at a province are refused. Also the discover feed's games (games) and a user's
 * premium badge (premiumBadges). Data: missionProvinces, missionAchievements, missionCheckIns,
 * missionHowTo.
 */
public class MissionRoutes implements RouteModule {

    @Override
    public void register(BackendServer server) {
        server.route("GET", "/my/score", this::myScore);
        server.route("GET", "/my/score/transaction", this::transactions);
        server.route("GET", "/my/reward", this::myRewards);
        server.route("GET", "/reward", call -> Reply.ok(call.array("rewards")));
        server.route("GET", "/reward/{rewardId}", this::reward);
        server.route("POST", "/reward/redeem", this::redeem);
        server.route("GET", "/games", call -> Reply.ok(call.array("games")));
        server.route("GET", "/province", call -> Reply.ok(call.array("missionProvinces")));
        server.route("GET", "/province/{provinceId}", call -> found(byId(call, "missionProvinces", call.longParam("provinceId")), "No such province."));
        server.route("GET", "/achievement", call -> Reply.ok(call.array("missionAchievements")));
        server.route("GET", "/achievement/{achievementId}", call -> found(byId(call, "missionAchievements", call.longParam("achievementId")), "No such achievement."));
        server.route("GET", "/my/province", this::myProvinces);
        server.route("GET", "/my/achievement", this::myAchievements);
        server.route("GET", "/badge", call -> Reply.ok(badgeBook(call)));
        server.route("GET", "/my/rank", this::myRank);
        server.route("GET", "/stats/ranking", call -> Reply.ok(ranking(call)));
        server.route("GET", "/howto", call -> Reply.ok(call.data().get("missionHowTo")));
        server.route("POST", "/checkin", this::checkIn);
        server.route("GET", "/user/{userId}/badge/current", this::premiumBadge);
    }

    private static Reply found(JsonObject item, String missing) {
        return item == null ? Reply.error(404, missing) : Reply.ok(item);
    }

    private Reply myProvinces(Call call) {
        Long userId = AccountRoutes.authorizedUser(call);
        if (userId == null) return AccountRoutes.expired();
        return Reply.ok(ownOf(call, "missionCheckIns", userId));
    }

    private Reply myAchievements(Call call) {
        Long userId = AccountRoutes.authorizedUser(call);
        if (userId == null) return AccountRoutes.expired();
        JsonArray mine = new JsonArray();
        for (JsonObject achievement : achievementsReached(call, ownOf(call, "missionCheckIns", userId).size())) {
            JsonObject held = new JsonObject();
            held.add("achievementId", achievement.get("id"));
            mine.add(held);
        }
        return Reply.ok(mine);
    }

    /** The achievements that a user with this many check-ins holds. */
    private static List<JsonObject> achievementsReached(Call call, int checkIns) {
        List<JsonObject> reached = new ArrayList<>();
        for (JsonElement element : call.array("missionAchievements")) {
            if (element.getAsJsonObject().get("requiredCheckIns").getAsInt() <= checkIns) reached.add(element.getAsJsonObject());
        }
        return reached;
    }

    /** The badge book's pages: the achievements (shown across), then one page per region. */
    private static JsonArray badgeBook(Call call) {
        JsonArray book = new JsonArray();
        JsonArray achievements = new JsonArray();
        for (JsonElement element : call.array("missionAchievements")) {
            achievements.add(badge(element.getAsJsonObject(), "achievementId"));
        }
        book.add(page("Achievements", true, achievements));
        Map<String, JsonArray> regions = new LinkedHashMap<>();
        for (JsonElement element : call.array("missionProvinces")) {
            JsonObject province = element.getAsJsonObject();
            regions.computeIfAbsent(AccountRoutes.str(province, "region"), name -> new JsonArray()).add(badge(province, "provinceId"));
        }
        for (Map.Entry<String, JsonArray> region : regions.entrySet()) book.add(page(region.getKey(), false, region.getValue()));
        return book;
    }

    private static JsonObject badge(JsonObject of, String idName) {
        JsonObject badge = new JsonObject();
        badge.add("id", of.get("id"));
        badge.add(idName, of.get("id"));
        badge.add("name", of.get("name"));
        badge.add("badgeImageUrl", of.get("badgeImageUrl"));
        return badge;
    }

    private static JsonObject page(String name, boolean across, JsonArray badges) {
        JsonObject page = new JsonObject();
        page.addProperty("name", name);
        page.addProperty("isHorizontalDisplay", across);
        page.add("badgeList", badges);
        return page;
    }

    /** Every scorer, highest first; equal scores share a rank. */
    private static JsonArray ranking(Call call) {
        List<Map.Entry<String, JsonElement>> scores = new ArrayList<>(scores(call).entrySet());
        scores.sort((a, b) -> Long.compare(b.getValue().getAsLong(), a.getValue().getAsLong()));
        JsonArray ranking = new JsonArray();
        for (Map.Entry<String, JsonElement> entry : scores) {
            long userId = Long.parseLong(entry.getKey());
            JsonObject account = AccountRoutes.findById(call, userId);
            JsonObject badge = premiumBadges(call).getAsJsonObject(entry.getKey());
            JsonObject row = new JsonObject();
            row.addProperty("userId", userId);
            row.addProperty("displayName", account == null ? "" : AccountRoutes.str(account, "displayName"));
            row.add("imageFileUrl", account == null ? null : account.get("profileImageUrl"));
            row.add("badgeId", badge == null ? null : badge.get("id"));
            row.addProperty("rankNo", rankOf(call, entry.getValue().getAsLong()));
            row.add("score", entry.getValue());
            ranking.add(row);
        }
        return ranking;
    }

    private static int rankOf(Call call, long score) {
        int higher = 0;
        for (Map.Entry<String, JsonElement> entry : scores(call).entrySet()) {
            if (entry.getValue().getAsLong() > score) higher++;
        }
        return higher + 1;
    }

    /** The user's place in the ranking; no rank until the user has a score. */
    private Reply myRank(Call call) {
        Long userId = AccountRoutes.authorizedUser(call);
        if (userId == null) return AccountRoutes.expired();
        JsonObject reply = new JsonObject();
        if (scores(call).has(String.valueOf(userId))) reply.addProperty("rankNo", rankOf(call, score(call, userId)));
        reply.addProperty("score", score(call, userId));
        return Reply.ok(reply);
    }

    private Reply premiumBadge(Call call) {
        JsonObject reply = new JsonObject();
        JsonObject none = new JsonObject();
        none.addProperty("isActive", false);
        // With no premium badge the user's badge is inactive and has no id, which every screen reads.
        reply.add("currentActiveBadge", premiumBadges(call).has(call.params.get("userId")) ? premiumBadges(call).get(call.params.get("userId")) : none);
        return Reply.ok(reply);
    }

    private static JsonObject premiumBadges(Call call) {
        if (!call.data().has("premiumBadges")) call.data().add("premiumBadges", new JsonObject());
        return call.data().getAsJsonObject("premiumBadges");
    }

    private Reply checkIn(Call call) throws Exception {
        Long userId = AccountRoutes.authorizedUser(call);
        if (userId == null) return AccountRoutes.expired();
        String device = call.header("BNK48-Device-Id");
        JsonObject body = call.json();
        String key = AccountRoutes.str(body, "key");
        String content = AccountRoutes.str(body, "content");
        if (device == null || device.isEmpty() || key.isEmpty() || content.isEmpty()) return Reply.error(400, "This check-in is incomplete.");
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(device.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        StringBuilder hash = new StringBuilder();
        for (byte b : mac.doFinal((device + ":" + key + ":" + content).getBytes(StandardCharsets.UTF_8))) hash.append(String.format("%02x", b));
        if (!hash.toString().equals(AccountRoutes.str(body, "hash"))) return Reply.error(403, "This check-in was not sent from this device.");
        JsonObject place;
        try {
            StringBuilder iv = new StringBuilder(device);
            while (iv.length() < 16) iv.append(device.charAt(0));
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec(iv.substring(0, 16).getBytes(StandardCharsets.UTF_8)));
            place = JsonParser.parseString(new String(cipher.doFinal(Base64.getDecoder().decode(content)), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return Reply.error(400, "This check-in can't be read.");
        }
        String postalCode = String.format("%05d", place.has("postalCode") ? place.get("postalCode").getAsLong() : 0);
        JsonObject province = null;
        for (JsonElement element : call.array("missionProvinces")) {
            if (postalCode.startsWith(AccountRoutes.str(element.getAsJsonObject(), "postalPrefix"))) province = element.getAsJsonObject();
        }
        if (province == null) return Reply.error(400, "Your location is in no province of the mission.");
        JsonArray mine = ownOf(call, "missionCheckIns", userId);
        for (JsonElement element : mine) {
            if (element.getAsJsonObject().get("provinceId").equals(province.get("id"))) {
                return Reply.error(409, "You have already checked in at " + AccountRoutes.str(province, "name") + ".");
            }
        }
        String now = AccountRoutes.format(System.currentTimeMillis());
        JsonObject checkIn = new JsonObject();
        checkIn.addProperty("userId", userId);
        checkIn.add("provinceId", province.get("id"));
        checkIn.add("latitude", place.get("latitude"));
        checkIn.add("longitude", place.get("longitude"));
        checkIn.addProperty("checkedInAt", now);
        call.array("missionCheckIns").add(checkIn);
        JsonArray badges = new JsonArray();
        badges.add(province.get("badgeImageUrl"));
        award(call, userId, "Checked in at " + AccountRoutes.str(province, "name"), province.get("score").getAsLong(), now);
        List<JsonObject> before = achievementsReached(call, mine.size());
        for (JsonObject achievement : achievementsReached(call, mine.size() + 1)) {
            if (before.contains(achievement)) continue;
            badges.add(achievement.get("badgeImageUrl"));
            award(call, userId, "Achievement " + AccountRoutes.str(achievement, "name"), achievement.get("score").getAsLong(), now);
        }
        call.server.save();
        JsonObject reply = new JsonObject();
        reply.add("badgeImageUrlList", badges);
        reply.add("placeName", province.get("name"));
        return Reply.ok(reply);
    }

    /** Adds score to the user's and writes it down as a transaction. */
    private static void award(Call call, long userId, String label, long score, String now) {
        scores(call).addProperty(String.valueOf(userId), score(call, userId) + score);
        JsonObject transaction = new JsonObject();
        transaction.addProperty("id", call.nextId());
        transaction.addProperty("userId", userId);
        transaction.addProperty("label", label);
        transaction.addProperty("score", score);
        transaction.addProperty("timestamp", now);
        call.array("scoreTransactions").add(transaction);
    }

    private static JsonObject byId(Call call, String name, long id) {
        for (JsonElement element : call.array(name)) {
            if (element.getAsJsonObject().get("id").getAsLong() == id) return element.getAsJsonObject();
        }
        return null;
    }

    private Reply myScore(Call call) {
        Long userId = AccountRoutes.authorizedUser(call);
        if (userId == null) return AccountRoutes.expired();
        JsonObject reply = new JsonObject();
        reply.addProperty("currentScore", score(call, userId));
        return Reply.ok(reply);
    }

    private Reply transactions(Call call) {
        Long userId = AccountRoutes.authorizedUser(call);
        if (userId == null) return AccountRoutes.expired();
        return Reply.ok(call.page(ownOf(call, "scoreTransactions", userId)));
    }

    private Reply myRewards(Call call) {
        Long userId = AccountRoutes.authorizedUser(call);
        if (userId == null) return AccountRoutes.expired();
        return Reply.ok(call.page(ownOf(call, "myRewards", userId)));
    }

    private Reply reward(Call call) {
        JsonObject reward = byId(call, "rewards", call.longParam("rewardId"));
        return reward == null ? Reply.error(404, "No such reward.") : Reply.ok(reward);
    }

    private Reply redeem(Call call) throws Exception {
        Long userId = AccountRoutes.authorizedUser(call);
        if (userId == null) return AccountRoutes.expired();
        JsonObject body = call.json();
        JsonObject reward = byId(call, "rewards", body.has("rewardId") ? body.get("rewardId").getAsLong() : -1);
        if (reward == null) return Reply.error(404, "No such reward.");
        if (reward.get("remaining").getAsInt() < 1) return Reply.error(409, "This reward is all gone.");
        long cost = reward.get("requiredScore").getAsLong();
        long score = score(call, userId);
        if (score < cost) return Reply.error(400, "Your score is not enough for this reward.");
        reward.addProperty("remaining", reward.get("remaining").getAsInt() - 1);
        scores(call).addProperty(String.valueOf(userId), score - cost);
        String now = AccountRoutes.format(System.currentTimeMillis());
        JsonObject mine = new JsonObject();
        mine.addProperty("id", call.nextId());
        mine.addProperty("userId", userId);
        mine.add("name", reward.get("name"));
        mine.add("description", reward.get("description"));
        mine.addProperty("requiredScore", cost);
        mine.addProperty("claimedAt", now);
        call.array("myRewards").add(mine);
        JsonObject transaction = new JsonObject();
        transaction.addProperty("id", call.nextId());
        transaction.addProperty("userId", userId);
        transaction.addProperty("label", "Redeemed " + reward.get("name").getAsString());
        transaction.addProperty("score", -cost);
        transaction.addProperty("timestamp", now);
        call.array("scoreTransactions").add(transaction);
        call.server.save();
        return Reply.ok(mine);
    }

    private static long score(Call call, long userId) {
        JsonObject scores = scores(call);
        return scores.has(String.valueOf(userId)) ? scores.get(String.valueOf(userId)).getAsLong() : 0;
    }

    private static JsonObject scores(Call call) {
        if (!call.data().has("missionScores")) call.data().add("missionScores", new JsonObject());
        return call.data().getAsJsonObject("missionScores");
    }

    private static JsonArray ownOf(Call call, String name, long userId) {
        JsonArray found = new JsonArray();
        for (JsonElement element : call.array(name)) {
            if (element.getAsJsonObject().get("userId").getAsLong() == userId) found.add(element);
        }
        return found;
    }



}
