package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import server.BackendServer.Call;
import server.BackendServer.Reply;

/**
 * Missions: the signed-in user's score and its transactions, the rewards and redeeming one, which
 * costs its required score and is refused when the score is short or the reward is gone. Data:
 * missionScores (userId to score), rewards (id, name, description, imageUrl, requiredScore,
 * remaining), myRewards, scoreTransactions.
 */
public class MissionRoutes implements RouteModule {

    @Override
    public void register(BackendServer server) {
        server.route("GET", "/my/score", this::myScore);
        server.route("GET", "/my/score/transaction", this::transactions);
        server.route("GET", "/my/reward", this::myRewards);
        server.route("GET", "/reward", call -> Reply.ok(array(call, "rewards")));
        server.route("GET", "/reward/{rewardId}", this::reward);
        server.route("POST", "/reward/redeem", this::redeem);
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
        return Reply.ok(page(call, ownOf(call, "scoreTransactions", userId)));
    }

    private Reply myRewards(Call call) {
        Long userId = AccountRoutes.authorizedUser(call);
        if (userId == null) return AccountRoutes.expired();
        return Reply.ok(page(call, ownOf(call, "myRewards", userId)));
    }

    private Reply reward(Call call) {
        JsonObject reward = findReward(call, call.longParam("rewardId"));
        return reward == null ? Reply.error(404, "No such reward.") : Reply.ok(reward);
    }

    private Reply redeem(Call call) throws Exception {
        Long userId = AccountRoutes.authorizedUser(call);
        if (userId == null) return AccountRoutes.expired();
        JsonObject body = call.json();
        JsonObject reward = findReward(call, body.has("rewardId") ? body.get("rewardId").getAsLong() : -1);
        if (reward == null) return Reply.error(404, "No such reward.");
        if (reward.get("remaining").getAsInt() < 1) return Reply.error(409, "This reward is all gone.");
        long cost = reward.get("requiredScore").getAsLong();
        long score = score(call, userId);
        if (score < cost) return Reply.error(400, "Your score is not enough for this reward.");
        reward.addProperty("remaining", reward.get("remaining").getAsInt() - 1);
        scores(call).addProperty(String.valueOf(userId), score - cost);
        String now = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).format(new Date());
        JsonObject mine = new JsonObject();
        mine.addProperty("id", nextId(call));
        mine.addProperty("userId", userId);
        mine.add("name", reward.get("name"));
        mine.add("description", reward.get("description"));
        mine.addProperty("requiredScore", cost);
        mine.addProperty("claimedAt", now);
        array(call, "myRewards").add(mine);
        JsonObject transaction = new JsonObject();
        transaction.addProperty("id", nextId(call));
        transaction.addProperty("userId", userId);
        transaction.addProperty("label", "Redeemed " + reward.get("name").getAsString());
        transaction.addProperty("score", -cost);
        transaction.addProperty("timestamp", now);
        array(call, "scoreTransactions").add(transaction);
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

    private static JsonObject findReward(Call call, long id) {
        for (JsonElement element : array(call, "rewards")) {
            if (element.getAsJsonObject().get("id").getAsLong() == id) return element.getAsJsonObject();
        }
        return null;
    }

    private static JsonArray ownOf(Call call, String name, long userId) {
        JsonArray found = new JsonArray();
        for (JsonElement element : array(call, name)) {
            if (element.getAsJsonObject().get("userId").getAsLong() == userId) found.add(element);
        }
        return found;
    }

    private static JsonArray page(Call call, JsonArray all) {
        int skip = Integer.parseInt(call.query.getOrDefault("skip", "0"));
        int take = Integer.parseInt(call.query.getOrDefault("take", String.valueOf(Integer.MAX_VALUE)));
        JsonArray page = new JsonArray();
        for (int i = skip; i < all.size() && page.size() < take; i++) page.add(all.get(i));
        return page;
    }

    private static long nextId(Call call) {
        long id = call.data().get("nextId").getAsLong();
        call.data().addProperty("nextId", id + 1);
        return id;
    }

    private static JsonArray array(Call call, String name) {
        if (!call.data().has(name)) call.data().add(name, new JsonArray());
        return call.data().getAsJsonArray(name);
    }
}
