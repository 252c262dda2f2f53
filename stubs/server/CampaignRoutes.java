package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.Comparator;
import java.util.List;
import java.util.ArrayList;
import java.util.UUID;
import server.BackendServer.Call;
import server.BackendServer.Reply;

/**
 * Campaigns of the backend stand-in: the campaign lists (all, running, ended, near their end, near
 * their goal, popular, newest; each also for a set of members), a campaign's detail, and donating a
 * package, which takes its coins from the user's balance (refused when the balance is too small)
 * and adds them to the campaign, to the user's support of it and to the member's coin ranking.
 * Data: campaigns, campaignSupport (by user id, then campaign id).
 */
public class CampaignRoutes implements RouteModule {

    @Override
    public void register(BackendServer server) {
        for (String kind : new String[]{"all", "running", "ended", "nearend", "nearsuccess", "popular", "newest"}) {
            server.route("GET", "/campaigns/" + kind, call -> list(call, kind, null));
            server.route("GET", "/campaigns/" + kind + "/members/{memberIdSet}", call -> list(call, kind, call.params.get("memberIdSet")));
        }
        // The ways the campaign list can be sorted (campaignSorts); registered before the detail,
        // whose path it would otherwise match.
        server.route("GET", "/campaigns/sort", call -> Reply.ok(call.data().get("campaignSorts")));
        server.route("GET", "/campaign/{campaignId}", this::detail);
        server.route("GET", "/campaigns/{campaignId}", this::detail);
        server.route("POST", "/user/{userId}/campaigns/package/{packageId}/donate", this::donate);
        server.route("GET", "/user/{userId}/campaigns/participated", this::participated);
        server.route("GET", "/user/{userId}/campaigns/participated/campaign/{campaignId}", this::supported);
    }

    private Reply list(Call call, String kind, String memberIdSet) {
        long now = System.currentTimeMillis();
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : call.data().getAsJsonArray("campaigns")) {
            JsonObject campaign = e.getAsJsonObject();
            boolean ended = endsAt(campaign) <= now;
            if (memberIdSet != null && !List.of(memberIdSet.split(",")).contains(AccountRoutes.str(campaign, "memberId"))) continue;
            if (kind.equals("ended") ? !ended : !kind.equals("all") && ended) continue;
            found.add(summary(campaign, ended));
        }
        Comparator<JsonObject> order = switch (kind) {
            case "nearend" -> Comparator.comparing(c -> AccountRoutes.str(c, "endAt"));
            case "nearsuccess" -> Comparator.comparingDouble(c -> -c.get("progressPercentage").getAsDouble());
            case "popular" -> Comparator.comparingLong(c -> -c.get("currentBackerCount").getAsLong());
            case "newest" -> Comparator.comparing((JsonObject c) -> AccountRoutes.str(c, "startedAt")).reversed();
            default -> Comparator.comparingLong(c -> c.get("id").getAsLong());
        };
        found.sort(order);
        JsonArray list = new JsonArray();
        found.forEach(list::add);
        return Reply.ok(TicketRoutes.page(list, call));
    }

    private Reply detail(Call call) {
        JsonObject campaign = campaign(call, call.longParam("campaignId"));
        if (campaign == null) return Reply.error(404, "No such campaign.");
        JsonObject detail = campaign.deepCopy();
        detail.add("currentDonate", campaign.get("currentBackedCoinAmount"));
        detail.add("goalDonate", campaign.get("targetCoinAmount"));
        detail.add("totalDonator", campaign.get("currentBackerCount"));
        detail.addProperty("progressPercentage", progress(campaign));
        return Reply.ok(detail);
    }

    /** Donates a package quantity times; nothing changes when the coins don't cover it. */
    private Reply donate(Call call) throws Exception {
        Long user = AccountRoutes.authorizedUser(call);
        if (user == null) return AccountRoutes.expired();
        long packageId = call.longParam("packageId");
        long quantity = call.json().has("quantity") ? call.json().get("quantity").getAsLong() : 1;
        if (quantity <= 0) return Reply.error(400, "The quantity must be at least 1.");
        for (JsonElement e : call.data().getAsJsonArray("campaigns")) {
            JsonObject campaign = e.getAsJsonObject();
            for (JsonElement p : campaign.getAsJsonArray("packages")) {
                JsonObject pack = p.getAsJsonObject();
                if (pack.get("id").getAsLong() != packageId) continue;
                if (endsAt(campaign) <= System.currentTimeMillis()) return Reply.error(400, "This campaign has ended.");
                long coins = pack.get("coinAmount").getAsLong() * quantity;
                if (!CoinRoutes.spend(call, user, coins, AccountRoutes.str(campaign, "title"), "campaign")) {
                    return Reply.error(400, "Not enough coins.");
                }
                JsonObject support = support(call, user, campaign.get("id").getAsLong());
                if (support.get("userTotalCoinDonated").getAsLong() == 0) {
                    campaign.addProperty("currentBackerCount", campaign.get("currentBackerCount").getAsLong() + 1);
                }
                campaign.addProperty("currentBackedCoinAmount", campaign.get("currentBackedCoinAmount").getAsLong() + coins);
                support.addProperty("userTotalCoinDonated", support.get("userTotalCoinDonated").getAsLong() + coins);
                support.addProperty("userLatestDonatedAt", AccountRoutes.format(System.currentTimeMillis()));
                RankingRoutes.record(call, user, campaign.get("memberId").getAsLong(), "coin", coins, coins);
                call.server.save();
                JsonObject reply = new JsonObject();
                reply.addProperty("transactionId", UUID.randomUUID().toString());
                reply.add("rewardList", new JsonArray());
                return Reply.ok(reply);
            }
        }
        return Reply.error(404, "No such package.");
    }

    private Reply participated(Call call) {
        Long user = AccountRoutes.authorizedUser(call);
        if (user == null) return AccountRoutes.expired();
        JsonArray list = new JsonArray();
        JsonObject supports = call.data().getAsJsonObject("campaignSupport").getAsJsonObject(String.valueOf(user));
        if (supports != null) {
            for (String id : supports.keySet()) list.add(supported(call, user, Long.parseLong(id)));
        }
        return Reply.ok(TicketRoutes.page(list, call));
    }

    private Reply supported(Call call) {
        Long user = AccountRoutes.authorizedUser(call);
        if (user == null) return AccountRoutes.expired();
        JsonObject info = supported(call, user, call.longParam("campaignId"));
        return info == null ? Reply.error(404, "No such campaign.") : Reply.ok(info);
    }

    private static JsonObject supported(Call call, long user, long campaignId) {
        JsonObject campaign = campaign(call, campaignId);
        if (campaign == null) return null;
        JsonObject info = summary(campaign, endsAt(campaign) <= System.currentTimeMillis());
        JsonObject support = support(call, user, campaignId);
        info.add("userTotalCoinDonated", support.get("userTotalCoinDonated"));
        info.add("userLatestDonatedAt", support.get("userLatestDonatedAt"));
        return info;
    }

    private static JsonObject support(Call call, long user, long campaignId) {
        JsonObject all = call.data().getAsJsonObject("campaignSupport");
        if (!all.has(String.valueOf(user))) all.add(String.valueOf(user), new JsonObject());
        JsonObject mine = all.getAsJsonObject(String.valueOf(user));
        if (!mine.has(String.valueOf(campaignId))) {
            JsonObject support = new JsonObject();
            support.addProperty("userTotalCoinDonated", 0);
            mine.add(String.valueOf(campaignId), support);
        }
        return mine.getAsJsonObject(String.valueOf(campaignId));
    }

    private static JsonObject summary(JsonObject campaign, boolean ended) {
        JsonObject item = campaign.deepCopy();
        item.remove("packages");
        item.remove("rewards");
        item.addProperty("isEnded", ended);
        item.addProperty("progressPercentage", progress(campaign));
        return item;
    }

    private static double progress(JsonObject campaign) {
        long target = campaign.get("targetCoinAmount").getAsLong();
        return target <= 0 ? 0 : 100.0 * campaign.get("currentBackedCoinAmount").getAsLong() / target;
    }

    private static long endsAt(JsonObject campaign) {
        try {
            return new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", java.util.Locale.US).parse(AccountRoutes.str(campaign, "endAt")).getTime();
        } catch (java.text.ParseException e) {
            return Long.MAX_VALUE;
        }
    }

    private static JsonObject campaign(Call call, long id) {
        for (JsonElement e : call.data().getAsJsonArray("campaigns")) {
            if (e.getAsJsonObject().get("id").getAsLong() == id) return e.getAsJsonObject();
        }
        return null;
    }
}
