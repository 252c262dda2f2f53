package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import server.BackendServer.Call;
import server.BackendServer.Reply;

/**
 * Coins of the backend stand-in: the coin packs on sale, each user's balance and coin
 * transactions. Claiming a store purchase always fails: this machine has no store to check the
 * purchase's signature with, so no purchase adds coins. Data: coinProducts, balances and
 * coinTransactions (by user id).
 */
public class CoinRoutes implements RouteModule {

    @Override
    public void register(BackendServer server) {
        server.route("GET", "/products/coin", this::products);
        server.route("GET", "/app/{appCode}/user/{userId}/balance", this::balance);
        server.route("GET", "/user/{userId}/transactions", this::transactions);
        server.route("PUT", "/playstore/order/{orderId}/claim", this::claim);
    }

    private Reply products(Call call) {
        JsonArray list = new JsonArray();
        String app = call.query.getOrDefault("app", "");
        for (JsonElement e : call.data().getAsJsonArray("coinProducts")) {
            String productApp = AccountRoutes.str(e.getAsJsonObject(), "appCode");
            if (productApp.isEmpty() || productApp.equalsIgnoreCase(app)) list.add(e);
        }
        return Reply.ok(list);
    }

    private Reply balance(Call call) {
        Long user = AccountRoutes.authorizedUser(call);
        if (user == null) return AccountRoutes.expired();
        JsonObject info = new JsonObject();
        info.addProperty("spendableBalance", balanceOf(call, user));
        JsonObject reply = new JsonObject();
        reply.add("data", info);
        return Reply.ok(reply);
    }

    private Reply transactions(Call call) {
        Long user = AccountRoutes.authorizedUser(call);
        if (user == null) return AccountRoutes.expired();
        return Reply.ok(TicketRoutes.page(transactionsOf(call, user), call));
    }

    private Reply claim(Call call) {
        if (AccountRoutes.authorizedUser(call) == null) return AccountRoutes.expired();
        return Reply.error(402, "The purchase could not be verified.");
    }

    static long balanceOf(Call call, long user) {
        JsonElement balance = call.data().getAsJsonObject("balances").get(String.valueOf(user));
        return balance == null ? 0 : balance.getAsLong();
    }

    /**
     * Takes coins from the user's balance and records what they paid for; false when the balance
     * is too small, and then nothing changes.
     */
    static boolean spend(Call call, long user, long amount, String title, String productType) {
        long balance = balanceOf(call, user);
        if (amount <= 0 || amount > balance) return false;
        call.data().getAsJsonObject("balances").addProperty(String.valueOf(user), balance - amount);
        JsonObject item = new JsonObject();
        item.addProperty("transactionId", java.util.UUID.randomUUID().toString());
        item.addProperty("title", title);
        item.addProperty("description", title);
        item.addProperty("coinAmount", -amount);
        item.addProperty("productType", productType);
        item.addProperty("purchasedAt", AccountRoutes.format(System.currentTimeMillis()));
        transactionsOf(call, user).add(item);
        return true;
    }

    private static JsonArray transactionsOf(Call call, long user) {
        JsonObject all = call.data().getAsJsonObject("coinTransactions");
        if (!all.has(String.valueOf(user))) all.add(String.valueOf(user), new JsonArray());
        return all.getAsJsonArray(String.valueOf(user));
    }
}
