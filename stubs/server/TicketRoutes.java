/*
 * Serves the ticket routes by reading and rewriting the shared JSON tree from call.data() in
 * place, then persisting it with call.server.save() after each change. Most handlers first resolve
 * the signed-in user, then find that user's wallet under its user id and work on its tickets map
 * of sku id to count; heldQuantity reads a missing entry as zero. A transfer takes two calls in
 * order: verifyTransfer stores a pending record under a new transactionId, and commitTransfer
 * needs that id, the same owner and the matching PIN before it charges any fee, moves the tickets
 * and writes a history row for each side. The nextTransactionId counter is shared by transfers,
 * order claims and received rows, and a PIN reset works only after forgotPin has stored a
 * pinResetCode in the wallet.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import server.BackendServer.Call;
import server.BackendServer.Reply;

/**
 * Tickets of the backend stand-in: each user's wallet (its code, PIN and the tickets it holds;
 * made and deleted by its owner), its QR code, ticket inventory and history, transfers to another
 * wallet (verified, then committed with the owner's PIN; a ticket's transactionFeePerUnit is the
 * coins per ticket that the sender pays), global redeem codes and shop orders of
 * tickets, which put their tickets into the wallet once. Data: ticketSkus, wallets (by user id),
 * transfers, ticketHistory (by user id), redeemCodes, ticketOrders (seed-tickets.json).
 * The tickets that an open exchange takes: ticketExchanges (fromTicketSkuId, toTicketSkuId, and
 * its rate: fromTicketQuantity tickets give toTicketQuantity). A held ticket's detail, the QR pass
 * that shows it at the door (ticketPasses), exchanges confirmed with the owner's PIN, and the PIN's
 * change and reset: a forgotten PIN's reset code is kept in the wallet, as the mail would carry it.
 */
public class TicketRoutes implements RouteModule {

    @Override
    public void register(BackendServer server) {
        server.route("GET", "/wallet", this::wallet);
        server.route("POST", "/wallet/create", this::createWallet);
        server.route("DELETE", "/wallet", this::deleteWallet);
        server.route("GET", "/wallet/{walletCode}", this::walletByCode);
        server.route("GET", "/wallet/{walletCode}/image.svg", this::walletImage);
        server.route("GET", "/tickets/images/{file}", ShopRoutes::paymentImage);
        server.route("GET", "/pin", this::hasPin);
        server.route("GET", "/qr/wallet", this::walletQrCode);
        server.route("GET", "/inventory", this::inventory);
        server.route("GET", "/history", this::history);
        server.route("POST", "/transfer", this::verifyTransfer);
        server.route("POST", "/transfer/commit", this::commitTransfer);
        server.route("GET", "/user/{userId}/redeemcode", this::lookUpCode);
        server.route("POST", "/user/{userId}/redeemcode", this::redeemCode);
        server.route("GET", "/user/{userId}/redeemcode/history", this::redeemHistory);
        server.route("GET", "/user/{userId}/redeemcode/history/info", this::redeemHistoryInfo);
        server.route("GET", "/exchange/stats", this::exchangeStats);
        server.route("GET", "/inventory/{ticketSkuId}", this::ticketDetail);
        server.route("POST", "/qr/ticket/offline", this::ticketPass);
        server.route("GET", "/exchange/ticket/available", this::exchangeable);
        server.route("GET", "/exchange/ticket/{ticketSkuId}/list", this::exchangeTargets);
        server.route("GET", "/exchange/ticket/{fromTicketSkuId}/to/{toTicketSkuId}", this::exchangeRate);
        server.route("POST", "/exchange", this::exchange);
        server.route("POST", "/pin/change/verify", this::verifyPin);
        server.route("POST", "/pin/change/confirm", this::changePin);
        server.route("POST", "/pin/forgot", this::forgotPin);
        server.route("POST", "/pin/reset/verify", this::verifyResetCode);
        server.route("POST", "/pin/reset/confirm", this::resetPin);
    }

    private Reply wallet(Call call) {
        Long user = AccountRoutes.authorizedUser(call);
        if (user == null) return AccountRoutes.expired();
        JsonObject wallet = walletOf(call, user);
        return wallet == null ? Reply.error(404, "You have no wallet yet.") : Reply.ok(walletInfo(call, wallet));
    }

    private Reply createWallet(Call call) throws Exception {
        Long user = AccountRoutes.authorizedUser(call);
        if (user == null) return AccountRoutes.expired();
        if (walletOf(call, user) != null) return Reply.error(409, "You already have a wallet.");
        String pin = AccountRoutes.str(call.json(), "pin");
        if (!pin.matches("\\d{6}")) return Reply.error(400, "The PIN must be 6 digits.");
        JsonObject wallet = new JsonObject();
        wallet.addProperty("id", user);
        wallet.addProperty("userId", user);
        wallet.addProperty("walletCode", "W" + user);
        wallet.addProperty("pin", pin);
        wallet.add("tickets", new JsonObject());
        call.data().getAsJsonObject("wallets").add(String.valueOf(user), wallet);
        call.server.save();
        return Reply.ok(walletInfo(call, wallet));
    }

    /** Deletes the user's wallet with the tickets it holds; a new one takes a new PIN. */
    private Reply deleteWallet(Call call) throws Exception {
        Long user = AccountRoutes.authorizedUser(call);
        if (user == null) return AccountRoutes.expired();
        if (call.data().getAsJsonObject("wallets").remove(String.valueOf(user)) == null) return Reply.error(404, "You have no wallet yet.");
        call.server.save();
        return Reply.ok(true);
    }

    private Reply walletByCode(Call call) {
        JsonObject wallet = walletByCode(call, call.params.get("walletCode"));
        return wallet == null ? Reply.error(404, "No wallet has this code.") : Reply.ok(walletInfo(call, wallet));
    }

    private Reply hasPin(Call call) {
        Long user = AccountRoutes.authorizedUser(call);
        if (user == null) return AccountRoutes.expired();
        // The app counts any answer as a PIN held, so a user without a wallet is refused.
        return walletOf(call, user) == null ? Reply.error(404, "You have no PIN yet.") : Reply.ok(true);
    }

    private Reply walletQrCode(Call call) throws WriterException {
        Long user = AccountRoutes.authorizedUser(call);
        if (user == null) return AccountRoutes.expired();
        JsonObject wallet = walletOf(call, user);
        if (wallet == null) return Reply.error(404, "You have no wallet yet.");
        JsonObject reply = new JsonObject();
        reply.addProperty("svgQrCode", qrSvg(AccountRoutes.str(wallet, "walletCode")));
        return Reply.ok(reply);
    }

    /** A wallet's picture, the walletImageUrl of its info: its code as a QR code, in SVG. */
    private Reply walletImage(Call call) throws WriterException {
        JsonObject wallet = walletByCode(call, call.params.get("walletCode"));
        if (wallet == null) return Reply.error(404, "No wallet has this code.");
        Reply reply = new Reply(200, qrSvg(AccountRoutes.str(wallet, "walletCode")));
        reply.contentType = "image/svg+xml";
        return reply;
    }

    private static String qrSvg(String code) throws WriterException {
        BitMatrix matrix = new QRCodeWriter().encode(code, BarcodeFormat.QR_CODE, 0, 0);
        StringBuilder svg = new StringBuilder("<svg xmlns=\"http://www.w3.org/2000/svg\" viewBox=\"0 0 "
                + matrix.getWidth() + " " + matrix.getHeight() + "\"><rect width=\"100%\" height=\"100%\" fill=\"#fff\"/><path d=\"");
        for (int y = 0; y < matrix.getHeight(); y++) {
            for (int x = 0; x < matrix.getWidth(); x++) {
                if (matrix.get(x, y)) svg.append('M').append(x).append(' ').append(y).append("h1v1h-1z");
            }
        }
        return svg.append("\"/></svg>").toString();
    }

    private Reply inventory(Call call) {
        Long user = AccountRoutes.authorizedUser(call);
        if (user == null) return AccountRoutes.expired();
        JsonArray held = new JsonArray();
        JsonObject wallet = walletOf(call, user);
        if (wallet != null) {
            for (var entry : wallet.getAsJsonObject("tickets").entrySet()) {
                long quantity = entry.getValue().getAsLong();
                if (quantity <= 0) continue;
                JsonObject ticket = ticketSku(call, Long.parseLong(entry.getKey())).deepCopy();
                ticket.addProperty("quantity", quantity);
                held.add(ticket);
            }
        }
        return Reply.ok(page(held, call));
    }

    /** How many of the user's tickets an open exchange takes. */
    private Reply exchangeStats(Call call) {
        Long user = AccountRoutes.authorizedUser(call);
        if (user == null) return AccountRoutes.expired();
        java.util.Set<String> taken = new java.util.HashSet<>();
        for (JsonElement exchange : call.data().getAsJsonArray("ticketExchanges")) {
            taken.add(exchange.getAsJsonObject().get("fromTicketSkuId").getAsString());
        }
        long quantity = 0;
        JsonObject wallet = walletOf(call, user);
        for (String sku : taken) {
            if (wallet != null && wallet.getAsJsonObject("tickets").has(sku)) quantity += wallet.getAsJsonObject("tickets").get(sku).getAsLong();
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("quantity", quantity);
        return Reply.ok(reply);
    }

    /** One held ticket with its full description; isExchangeable when an open exchange takes it. */
    private Reply ticketDetail(Call call) {
        Long user = AccountRoutes.authorizedUser(call);
        if (user == null) return AccountRoutes.expired();
        long skuId = call.longParam("ticketSkuId");
        JsonObject wallet = walletOf(call, user);
        JsonObject sku = ticketSku(call, skuId);
        long held = wallet == null ? 0 : heldQuantity(wallet, skuId);
        if (sku == null || held <= 0) return Reply.error(404, "You have no such ticket.");
        JsonObject detail = sku.deepCopy();
        detail.addProperty("quantity", held);
        detail.addProperty("isExchangeable", !exchangesFrom(call, skuId).isEmpty());
        return Reply.ok(detail);
    }

    /**
     * The QR code that shows the user's tickets of a kind at the door: a pass valid for ten
     * minutes, kept in ticketPasses; none is given for a ticket the user no longer holds (409).
     */
    private Reply ticketPass(Call call) throws Exception {
        Long user = AccountRoutes.authorizedUser(call);
        if (user == null) return AccountRoutes.expired();
        JsonObject body = call.json();
        long skuId = body.get("ticketSkuId").getAsLong();
        JsonObject wallet = walletOf(call, user);
        long held = wallet == null ? 0 : heldQuantity(wallet, skuId);
        if (ticketSku(call, skuId) == null || held <= 0) return Reply.error(409, "You have no ticket of this kind left.");
        long now = System.currentTimeMillis();
        JsonObject pass = new JsonObject();
        pass.addProperty("code", "P" + call.nextId());
        pass.addProperty("userId", user);
        pass.addProperty("ticketSkuId", skuId);
        pass.addProperty("quantity", held);
        pass.add("memberId", body.get("memberId"));
        pass.addProperty("startDate", AccountRoutes.format(now));
        pass.addProperty("endDate", AccountRoutes.format(now + 10 * 60 * 1000));
        call.array("ticketPasses").add(pass);
        call.server.save();
        JsonObject reply = pass.deepCopy();
        reply.addProperty("svgQrCode", qrSvg(AccountRoutes.str(pass, "code")));
        return Reply.ok(reply);
    }

    /** The user's tickets that an open exchange takes, with how many the user holds. */
    private Reply exchangeable(Call call) {
        Long user = AccountRoutes.authorizedUser(call);
        if (user == null) return AccountRoutes.expired();
        JsonObject wallet = walletOf(call, user);
        JsonArray list = new JsonArray();
        java.util.Set<Long> listed = new java.util.HashSet<>();
        for (JsonElement e : call.data().getAsJsonArray("ticketExchanges")) {
            long skuId = e.getAsJsonObject().get("fromTicketSkuId").getAsLong();
            long held = wallet == null ? 0 : heldQuantity(wallet, skuId);
            if (held <= 0 || !listed.add(skuId)) continue;
            JsonObject ticket = ticketSku(call, skuId).deepCopy();
            ticket.addProperty("quantity", held);
            list.add(ticket);
        }
        return Reply.ok(list);
    }

    /** The tickets that the user's tickets of one kind can be exchanged for. */
    private Reply exchangeTargets(Call call) {
        Long user = AccountRoutes.authorizedUser(call);
        if (user == null) return AccountRoutes.expired();
        JsonArray list = new JsonArray();
        for (JsonObject exchange : exchangesFrom(call, call.longParam("ticketSkuId"))) list.add(exchangeOffer(call, user, exchange));
        return Reply.ok(list);
    }

    /** One exchange's rate and what it gives the user. */
    private Reply exchangeRate(Call call) {
        Long user = AccountRoutes.authorizedUser(call);
        if (user == null) return AccountRoutes.expired();
        JsonObject exchange = exchangeOf(call, call.longParam("fromTicketSkuId"), call.longParam("toTicketSkuId"));
        if (exchange == null) return Reply.error(404, "No open exchange takes this ticket.");
        JsonObject offer = exchangeOffer(call, user, exchange);
        offer.add("fromTicketQuantity", exchange.get("fromTicketQuantity"));
        offer.add("toTicketQuantity", exchange.get("toTicketQuantity"));
        return Reply.ok(offer);
    }

    /** Exchanges whole batches of the user's tickets once the owner's PIN matches. */
    private Reply exchange(Call call) throws Exception {
        Long user = AccountRoutes.authorizedUser(call);
        if (user == null) return AccountRoutes.expired();
        JsonObject body = call.json();
        JsonObject exchange = exchangeOf(call, body.get("fromTicketSkuId").getAsLong(), body.get("toTicketSkuId").getAsLong());
        JsonObject wallet = walletOf(call, user);
        if (exchange == null || wallet == null) return Reply.error(404, "No open exchange takes this ticket.");
        if (!AccountRoutes.str(body, "ownerPIN").equals(AccountRoutes.str(wallet, "pin"))) return Reply.error(400, "Incorrect PIN.");
        long from = exchange.get("fromTicketSkuId").getAsLong(), to = exchange.get("toTicketSkuId").getAsLong();
        long batch = exchange.get("fromTicketQuantity").getAsLong();
        long quantity = body.get("quantity").getAsLong();
        if (quantity <= 0 || quantity % batch != 0 || quantity > heldQuantity(wallet, from)) {
            return Reply.error(400, "You cannot exchange that many tickets.");
        }
        long received = quantity / batch * exchange.get("toTicketQuantity").getAsLong();
        wallet.getAsJsonObject("tickets").addProperty(String.valueOf(from), heldQuantity(wallet, from) - quantity);
        wallet.getAsJsonObject("tickets").addProperty(String.valueOf(to), heldQuantity(wallet, to) + received);
        call.server.save();
        JsonObject reply = new JsonObject();
        reply.addProperty("fromTicketSkuId", from);
        reply.addProperty("toTicketSkuId", to);
        reply.addProperty("quantity", received);
        return Reply.ok(reply);
    }

    /** The ticket an exchange gives, with how many of it the user's tickets make. */
    private static JsonObject exchangeOffer(Call call, long user, JsonObject exchange) {
        JsonObject wallet = walletOf(call, user);
        long held = wallet == null ? 0 : heldQuantity(wallet, exchange.get("fromTicketSkuId").getAsLong());
        long batch = exchange.get("fromTicketQuantity").getAsLong();
        JsonObject offer = ticketSku(call, exchange.get("toTicketSkuId").getAsLong()).deepCopy();
        offer.addProperty("quantity", held / batch * exchange.get("toTicketQuantity").getAsLong());
        offer.addProperty("canRedeem", held >= batch);
        offer.addProperty("displayMessage", held >= batch ? null : "You need " + batch + " tickets for one exchange.");
        offer.addProperty("displayMessageLevel", held >= batch ? 0 : 1);
        return offer;
    }

    private static java.util.List<JsonObject> exchangesFrom(Call call, long skuId) {
        java.util.List<JsonObject> found = new java.util.ArrayList<>();
        for (JsonElement e : call.data().getAsJsonArray("ticketExchanges")) {
            if (e.getAsJsonObject().get("fromTicketSkuId").getAsLong() == skuId) found.add(e.getAsJsonObject());
        }
        return found;
    }

    private static JsonObject exchangeOf(Call call, long from, long to) {
        for (JsonObject exchange : exchangesFrom(call, from)) {
            if (exchange.get("toTicketSkuId").getAsLong() == to) return exchange;
        }
        return null;
    }

    /** Checks the wallet's PIN before it is changed. */
    private Reply verifyPin(Call call) {
        Long user = AccountRoutes.authorizedUser(call);
        if (user == null) return AccountRoutes.expired();
        JsonObject wallet = walletOf(call, user);
        if (wallet == null) return Reply.error(404, "You have no wallet yet.");
        return AccountRoutes.str(call.json(), "pin").equals(AccountRoutes.str(wallet, "pin")) ? Reply.ok(true) : Reply.error(400, "Incorrect PIN.");
    }

    private Reply changePin(Call call) throws Exception {
        Long user = AccountRoutes.authorizedUser(call);
        if (user == null) return AccountRoutes.expired();
        JsonObject wallet = walletOf(call, user);
        if (wallet == null) return Reply.error(404, "You have no wallet yet.");
        JsonObject body = call.json();
        if (!AccountRoutes.str(body, "oldPin").equals(AccountRoutes.str(wallet, "pin"))) return Reply.error(400, "Incorrect PIN.");
        return setPin(call, wallet, AccountRoutes.str(body, "pin"));
    }

    /** "Mails" a 6-digit code that resets the PIN: it is kept in the wallet until it is used. */
    private Reply forgotPin(Call call) throws Exception {
        Long user = AccountRoutes.authorizedUser(call);
        if (user == null) return AccountRoutes.expired();
        JsonObject wallet = walletOf(call, user);
        if (wallet == null) return Reply.error(404, "You have no wallet yet.");
        wallet.addProperty("pinResetCode", String.format("%06d", new java.security.SecureRandom().nextInt(1_000_000)));
        call.server.save();
        return Reply.ok(true);
    }

    private Reply verifyResetCode(Call call) {
        Long user = AccountRoutes.authorizedUser(call);
        if (user == null) return AccountRoutes.expired();
        JsonObject wallet = walletOf(call, user);
        return wallet != null && resetCodeMatches(wallet, call.json()) ? Reply.ok(true) : Reply.error(400, "The code is incorrect.");
    }

    private Reply resetPin(Call call) throws Exception {
        Long user = AccountRoutes.authorizedUser(call);
        if (user == null) return AccountRoutes.expired();
        JsonObject wallet = walletOf(call, user);
        JsonObject body = call.json();
        if (wallet == null || !resetCodeMatches(wallet, body)) return Reply.error(400, "The code is incorrect.");
        // The code is used up before the new PIN is saved, so no saved state holds both.
        JsonElement code = wallet.remove("pinResetCode");
        Reply reply = setPin(call, wallet, AccountRoutes.str(body, "pin"));
        if (reply.status != 200) wallet.add("pinResetCode", code);
        return reply;
    }

    private static boolean resetCodeMatches(JsonObject wallet, JsonObject body) {
        return wallet.has("pinResetCode") && AccountRoutes.str(wallet, "pinResetCode").equals(AccountRoutes.str(body, "pinResetCode"));
    }

    private static Reply setPin(Call call, JsonObject wallet, String pin) throws Exception {
        if (!pin.matches("\\d{6}")) return Reply.error(400, "The PIN must be 6 digits.");
        wallet.addProperty("pin", pin);
        call.server.save();
        return Reply.ok(true);
    }

    private Reply history(Call call) {
        Long user = AccountRoutes.authorizedUser(call);
        if (user == null) return AccountRoutes.expired();
        return Reply.ok(page(historyOf(call, user), call));
    }

    /** Checks a transfer before the owner confirms it with the PIN; nothing moves yet. */
    private Reply verifyTransfer(Call call) throws Exception {
        Long user = AccountRoutes.authorizedUser(call);
        if (user == null) return AccountRoutes.expired();
        JsonObject body = call.json();
        JsonObject owner = walletOf(call, user);
        if (owner == null) return Reply.error(404, "You have no wallet yet.");
        JsonObject receiver = walletByCode(call, AccountRoutes.str(body, "toWalletCode"));
        if (receiver == null) return Reply.error(400, "No wallet has this code.");
        if (receiver == owner) return Reply.error(400, "You cannot transfer to your own wallet.");
        long skuId = body.get("ticketSkuId").getAsLong();
        JsonObject sku = ticketSku(call, skuId);
        long held = heldQuantity(owner, skuId);
        if (sku == null || held <= 0) return Reply.error(400, "You have no such ticket.");
        if (sku.has("isAllowTransfer") && !sku.get("isAllowTransfer").getAsBoolean()) {
            return Reply.error(400, "This ticket cannot be transferred.");
        }
        JsonObject transfer = new JsonObject();
        long transactionId = call.data().has("nextTransactionId") ? call.data().get("nextTransactionId").getAsLong() : 1;
        call.data().addProperty("nextTransactionId", transactionId + 1);
        transfer.addProperty("transactionId", transactionId);
        transfer.add("ownerWallet", walletInfo(call, owner));
        transfer.add("receiverWallet", walletInfo(call, receiver));
        JsonObject ticket = sku.deepCopy();
        ticket.addProperty("quantity", held);
        transfer.add("ticket", ticket);
        transfer.addProperty("maxQuantity", held);
        transfer.addProperty("quantity", 1);
        long fee = sku.has("transactionFeePerUnit") ? sku.get("transactionFeePerUnit").getAsLong() : 0;
        transfer.addProperty("transactionFeePerUnit", fee);
        transfer.addProperty("totalTransactionFee", fee);
        call.data().getAsJsonObject("transfers").add(AccountRoutes.str(transfer, "transactionId"), transfer);
        call.server.save();
        return Reply.ok(transfer);
    }

    /** Moves the tickets once the owner's PIN matches; a wrong PIN or quantity moves nothing. */
    private Reply commitTransfer(Call call) throws Exception {
        Long user = AccountRoutes.authorizedUser(call);
        if (user == null) return AccountRoutes.expired();
        JsonObject body = call.json();
        JsonObject transfer = call.data().getAsJsonObject("transfers").getAsJsonObject(AccountRoutes.str(body, "transactionId"));
        JsonObject owner = walletOf(call, user);
        if (transfer == null || owner == null || transfer.getAsJsonObject("ownerWallet").get("userId").getAsLong() != user) {
            return Reply.error(404, "No such transfer.");
        }
        if (!AccountRoutes.str(body, "ownerPIN").equals(AccountRoutes.str(owner, "pin"))) {
            return Reply.error(400, "Incorrect PIN.");
        }
        long skuId = transfer.getAsJsonObject("ticket").get("ticketSkuId").getAsLong();
        long quantity = body.has("quantity") ? body.get("quantity").getAsLong() : 1;
        if (quantity <= 0 || quantity > heldQuantity(owner, skuId)) return Reply.error(400, "You don't hold that many tickets.");
        String name = AccountRoutes.str(transfer.getAsJsonObject("ticket"), "name");
        // The fee, the ticket's coins per ticket, leaves the sender's balance; the app matches
        // this refusal's words to offer a top-up.
        long fee = transfer.get("transactionFeePerUnit").getAsLong() * quantity;
        if (fee > 0 && !CoinRoutes.spend(call, user, fee, name + " transfer fee", "ticket-transfer")) return Reply.error(400, "Not enough cookie.");
        JsonObject receiver = walletByCode(call, AccountRoutes.str(transfer.getAsJsonObject("receiverWallet"), "walletCode"));
        owner.getAsJsonObject("tickets").addProperty(String.valueOf(skuId), heldQuantity(owner, skuId) - quantity);
        receiver.getAsJsonObject("tickets").addProperty(String.valueOf(skuId), heldQuantity(receiver, skuId) + quantity);
        String now = AccountRoutes.format(System.currentTimeMillis());
        if (body.has("memberId")) transfer.add("memberId", body.get("memberId"));
        addHistory(call, user, transfer, "Transfer ticket", name, quantity, fee, receiver, now);
        addHistory(call, receiver.get("userId").getAsLong(), transfer, "Receive ticket", name, quantity, 0, owner, now);
        call.data().getAsJsonObject("transfers").remove(AccountRoutes.str(transfer, "transactionId"));
        JsonObject result = transfer.deepCopy();
        result.addProperty("quantity", quantity);
        result.addProperty("totalTransactionFee", fee);
        result.addProperty("createdAt", now);
        result.addProperty("createdAtAsString", now);
        call.server.save();
        return Reply.ok(result);
    }

    private Reply lookUpCode(Call call) {
        Long user = AccountRoutes.authorizedUser(call);
        if (user == null) return AccountRoutes.expired();
        JsonObject code = redeemCode(call, call.query.get("code"));
        if (code == null) return Reply.error(400, "This code is not valid.");
        if (code.has("redeemedBy")) return Reply.error(409, "This code has already been used.");
        return Reply.ok(codeInfo(code));
    }

    /** Redeems a code once: its tickets go into the user's wallet and its history (received from no wallet). */
    private Reply redeemCode(Call call) throws Exception {
        Long user = AccountRoutes.authorizedUser(call);
        if (user == null) return AccountRoutes.expired();
        JsonObject code = redeemCode(call, call.query.get("code"));
        if (code == null) return Reply.error(400, "This code is not valid.");
        if (code.has("redeemedBy")) return Reply.error(409, "This code has already been used.");
        JsonObject wallet = walletOf(call, user);
        if (wallet == null) return Reply.error(404, "You have no wallet yet.");
        String now = AccountRoutes.formatGmt(System.currentTimeMillis());
        for (JsonElement e : code.getAsJsonArray("skus")) {
            JsonObject sku = e.getAsJsonObject();
            long skuId = sku.get("ticketSkuId").getAsLong();
            wallet.getAsJsonObject("tickets").addProperty(String.valueOf(skuId), heldQuantity(wallet, skuId) + sku.get("amount").getAsLong());
            addReceived(call, user, skuId, sku.get("amount").getAsLong());
        }
        code.addProperty("redeemedBy", user);
        code.addProperty("redeemedAt", now);
        call.server.save();
        return Reply.ok(codeInfo(code));
    }

    /**
     * Claims a shop order of tickets once, for its buyer: they go into the user's wallet and its
     * history (a completed order with its number). Null when
     * no such order is a ticket order (the election codes' orders share the address, ElectionRoutes).
     */
    static Reply claimOrder(Call call, long user, String orderId, String buyer) throws Exception {
        JsonObject order = null;
        for (JsonElement e : call.data().getAsJsonArray("ticketOrders")) {
            JsonObject candidate = e.getAsJsonObject();
            if (orderId.equals(AccountRoutes.str(candidate, "orderId")) && buyer.equalsIgnoreCase(AccountRoutes.str(candidate, "buyerUsername"))) order = candidate;
        }
        if (order == null) return null;
        if (order.has("claimedBy")) return Reply.error(409, "This order's tickets are already claimed.");
        JsonObject wallet = walletOf(call, user);
        if (wallet == null) return Reply.error(404, "You have no wallet yet.");
        String now = AccountRoutes.format(System.currentTimeMillis());
        JsonArray claimed = new JsonArray();
        for (JsonElement e : order.getAsJsonArray("items")) {
            long skuId = e.getAsJsonObject().get("ticketSkuId").getAsLong();
            long amount = e.getAsJsonObject().get("amount").getAsLong();
            wallet.getAsJsonObject("tickets").addProperty(String.valueOf(skuId), heldQuantity(wallet, skuId) + amount);
            long transactionId = call.data().has("nextTransactionId") ? call.data().get("nextTransactionId").getAsLong() : 1;
            call.data().addProperty("nextTransactionId", transactionId + 1);
            JsonObject item = new JsonObject();
            item.addProperty("itemType", "ticket");
            item.add("ticket", ticketSku(call, skuId));
            item.addProperty("quantity", String.valueOf(amount));
            item.addProperty("transactionId", transactionId);
            item.add("title", ticketSku(call, skuId).get("name"));
            item.addProperty("createdAt", now);
            claimed.add(item);
            addHistory(call, user, item, "Complete orders", AccountRoutes.str(ticketSku(call, skuId), "name"), amount, 0, null, now)
                    .addProperty("claimReferenceOrderNo", orderId);
        }
        order.addProperty("claimedBy", user);
        order.addProperty("claimedAt", now);
        call.server.save();
        return Reply.ok(claimed);
    }

    private Reply redeemHistory(Call call) {
        Long user = AccountRoutes.authorizedUser(call);
        if (user == null) return AccountRoutes.expired();
        JsonArray list = new JsonArray();
        for (JsonElement e : call.data().getAsJsonArray("redeemCodes")) {
            JsonObject code = e.getAsJsonObject();
            if (!code.has("redeemedBy") || code.get("redeemedBy").getAsLong() != user) continue;
            JsonObject item = new JsonObject();
            item.add("redeemCode", code.get("code"));
            item.add("description", code.get("name"));
            item.add("createdAt", code.get("redeemedAt"));
            item.addProperty("itemAmount", code.getAsJsonArray("skus").size());
            item.addProperty("isNFC", false);
            list.add(item);
        }
        return Reply.ok(page(list, call));
    }

    private Reply redeemHistoryInfo(Call call) {
        Long user = AccountRoutes.authorizedUser(call);
        if (user == null) return AccountRoutes.expired();
        JsonObject code = redeemCode(call, call.query.get("code"));
        if (code == null || !code.has("redeemedBy") || code.get("redeemedBy").getAsLong() != user) {
            return Reply.error(404, "You have not redeemed this code.");
        }
        JsonObject info = new JsonObject();
        info.add("code", code.get("code"));
        info.add("title", code.get("name"));
        info.add("createdAt", code.get("redeemedAt"));
        info.addProperty("isNFC", false);
        info.add("skus", code.get("skus"));
        return Reply.ok(info);
    }

    private static JsonObject codeInfo(JsonObject code) {
        JsonObject info = new JsonObject();
        info.add("code", code.get("code"));
        info.add("name", code.get("name"));
        info.add("skus", code.get("skus"));
        return info;
    }

    private static JsonObject redeemCode(Call call, String value) {
        for (JsonElement e : call.data().getAsJsonArray("redeemCodes")) {
            if (AccountRoutes.str(e.getAsJsonObject(), "code").equalsIgnoreCase(String.valueOf(value).trim())) return e.getAsJsonObject();
        }
        return null;
    }

    /** The history row of tickets received from no wallet (a redeem code, an NFC card). */
    static void addReceived(Call call, long user, long skuId, long amount) {
        long transactionId = call.data().has("nextTransactionId") ? call.data().get("nextTransactionId").getAsLong() : 1;
        call.data().addProperty("nextTransactionId", transactionId + 1);
        JsonObject row = new JsonObject();
        row.addProperty("transactionId", transactionId);
        addHistory(call, user, row, "Receive ticket", AccountRoutes.str(ticketSku(call, skuId), "name"), amount, 0, null,
                AccountRoutes.format(System.currentTimeMillis()));
    }

    /** A row of the user's ticket history; other is the other side's wallet of a transfer, or null. */
    private static JsonObject addHistory(Call call, long user, JsonObject transfer, String type, String name, long quantity,
                                   long fee, JsonObject other, String now) {
        JsonObject item = new JsonObject();
        item.add("transactionId", transfer.get("transactionId"));
        item.addProperty("transactionType", type);
        item.addProperty("itemName", name);
        item.addProperty("quantity", quantity);
        if (other != null) item.add("referenceWalletInfo", walletInfo(call, other));
        item.addProperty("createdAt", now);
        item.addProperty("totalTransactionFee", fee);
        if (transfer.has("memberId")) item.add("memberId", transfer.get("memberId"));
        historyOf(call, user).add(item);
        return item;
    }

    private static JsonArray historyOf(Call call, long user) {
        JsonObject all = call.data().getAsJsonObject("ticketHistory");
        if (!all.has(String.valueOf(user))) all.add(String.valueOf(user), new JsonArray());
        return all.getAsJsonArray(String.valueOf(user));
    }

    static JsonObject walletOf(Call call, long user) {
        return call.data().getAsJsonObject("wallets").getAsJsonObject(String.valueOf(user));
    }

    static JsonObject walletByCode(Call call, String code) {
        for (var entry : call.data().getAsJsonObject("wallets").entrySet()) {
            JsonObject wallet = entry.getValue().getAsJsonObject();
            if (AccountRoutes.str(wallet, "walletCode").equals(code)) return wallet;
        }
        return null;
    }

    /** A ticket kind as the app sees it: its picture (imageUrl) is served, on a copy. */
    static JsonObject ticketSku(Call call, long id) {
        for (JsonElement e : call.data().getAsJsonArray("ticketSkus")) {
            if (e.getAsJsonObject().get("ticketSkuId").getAsLong() == id) return ShopRoutes.served(call, e.getAsJsonObject(), "imageUrl");
        }
        return null;
    }

    static long heldQuantity(JsonObject wallet, long skuId) {
        JsonElement quantity = wallet.getAsJsonObject("tickets").get(String.valueOf(skuId));
        return quantity == null ? 0 : quantity.getAsLong();
    }

    /** The wallet as the app sees it: never its PIN; its picture is served at walletImageUrl. */
    static JsonObject walletInfo(Call call, JsonObject wallet) {
        JsonObject info = wallet.deepCopy();
        info.remove("pin");
        info.remove("pinResetCode");
        info.remove("tickets");
        info.addProperty("walletImageUrl", call.server.getBaseUrl() + "wallet/" + AccountRoutes.str(wallet, "walletCode") + "/image.svg");
        return info;
    }

    /** The skip/take page of a list. */
    static JsonArray page(JsonArray list, Call call) {
        int skip = Integer.parseInt(call.query.getOrDefault("skip", "0"));
        int take = Integer.parseInt(call.query.getOrDefault("take", String.valueOf(list.size())));
        JsonArray page = new JsonArray();
        for (int i = skip; i < Math.min(list.size(), skip + take); i++) page.add(list.get(i));
        return page;
    }
}
