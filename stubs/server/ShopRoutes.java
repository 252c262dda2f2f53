package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import server.BackendServer.Call;
import server.BackendServer.Reply;

/**
 * The shop of the backend stand-in: brands, product groups and their products with variants,
 * checking a cart against stock and the purchase limits, the delivery fee, payment methods (a
 * method's picture, which the seed names by a path below this server, is a file of images/),
 * placing an order (which reserves its stock; its answer names the gateway's invoice, which the
 * app puts on the order as the payment page opens), the user's orders, and a plain stand-in page for
 * the payment gateway: paying there leaves the order waiting for payment and sends the app to its
 * "payment-success" address with result=fail (the page, opened again, says that the payment was not
 * taken), unless a test has put a paying gateway in place
 * (paying), which marks the order paid and answers result=success. Data: shopGroups, shopProducts,
 * paymentMethods, shopOrders (by user id), shopSettings. Orders carry the status codes the app reads (waitpayment, then waitshipment
 * once paid) and their dates in the form its order screens parse (AccountRoutes.formatGmt).
 */
public class ShopRoutes implements RouteModule {

    /** A billing stand-in answers unpaid: only test code sets this, to put a paying gateway in place. */
    public static volatile boolean paying = false;

    @Override
    public void register(BackendServer server) {
        server.route("GET", "/shop/brand", call -> Reply.ok(call.data().getAsJsonObject("shopSettings").get("brands")));
        server.route("GET", "/shop/product/group", this::groups);
        server.route("GET", "/shop/product/list/v2", this::products);
        server.route("GET", "/shop/product/detail/{productId}", this::product);
        server.route("GET", "/shop/product/list/variant", this::frontList);
        server.route("POST", "/shop/{userId}/order/cart/validate", this::validate);
        server.route("POST", "/shop/{userId}/order/delivery-rate/variant", this::deliveryFee);
        server.route("GET", "/payment/list", this::paymentMethods);
        server.route("GET", "/payment/images/{file}", ShopRoutes::paymentImage);
        server.route("POST", "/shop/{userId}/order/create/v3", this::createOrder);
        server.route("PUT", "/shop/{userId}/order/invoice", this::invoice);
        server.route("GET", "/shop/{userId}/order/list/v2", this::orders);
        server.route("GET", "/shop/{userId}/order/detail/{orderNo}/v2", this::order);
        server.route("GET", "/shop/{userId}/order/payment/status/{orderNo}", this::paymentStatus);
        server.route("GET", "/payment/page/{refCode}", this::paymentPage);
        server.route("POST", "/payment/page/{refCode}/pay", this::pay);
    }

    private Reply groups(Call call) {
        String brand = call.query.get("brand");
        JsonArray list = new JsonArray();
        for (JsonElement e : call.data().getAsJsonArray("shopGroups")) {
            if (brand == null || brand.isEmpty() || brand.equalsIgnoreCase(AccountRoutes.str(e.getAsJsonObject(), "brand"))) list.add(e);
        }
        return Reply.ok(TicketRoutes.page(list, call));
    }

    private Reply products(Call call) {
        long groupId = Long.parseLong(call.query.getOrDefault("groupId", "0"));
        JsonArray list = new JsonArray();
        for (JsonElement e : call.data().getAsJsonArray("shopProducts")) {
            if (e.getAsJsonObject().get("packageGroupId").getAsLong() == groupId) list.add(withStock(e.getAsJsonObject()));
        }
        JsonObject reply = new JsonObject();
        reply.add("products", TicketRoutes.page(list, call));
        return Reply.ok(reply);
    }

    /** The shop's front list: the products on sale of a brand (every brand when none is named). */
    private Reply frontList(Call call) {
        String brand = call.query.getOrDefault("brand", "");
        JsonArray list = new JsonArray();
        for (JsonElement e : call.data().getAsJsonArray("shopProducts")) {
            JsonObject product = e.getAsJsonObject();
            if (product.get("isDisable").getAsBoolean() || !(brand.isEmpty() || brand.equalsIgnoreCase(AccountRoutes.str(product, "brand")))) continue;
            JsonObject item = new JsonObject();
            for (String field : new String[]{"id", "title", "preOrder", "isLimited", "thumbnailImageUrl", "minPrice", "maxPrice", "hasVariations", "brand", "startedPeriod"}) {
                item.add(field, product.get(field));
            }
            item.addProperty("isSoldout", totalStock(product) == 0);
            list.add(item);
        }
        return Reply.ok(TicketRoutes.page(list, call));
    }

    private Reply product(Call call) {
        JsonObject product = product(call, call.longParam("productId"));
        return product == null ? Reply.error(404, "No such product.") : Reply.ok(withStock(product));
    }

    /**
     * Each cart line against the stock and the limits, with the status the cart reads: AVAILABLE,
     * UNAVAILABLE (no longer sold), OUT_OF_STOCK, INSUFFICIENT_STOCK (fewer left than the line asks)
     * or EXCEEDS_USER_LIMIT (more than the user's remaining quota).
     */
    private Reply validate(Call call) {
        Long user = AccountRoutes.authorizedUser(call);
        if (user == null) return AccountRoutes.expired();
        JsonArray items = new JsonArray();
        for (JsonElement e : call.json().getAsJsonArray("items")) {
            JsonObject line = e.getAsJsonObject();
            JsonObject product = product(call, line.get("productId").getAsLong());
            JsonObject variant = product == null ? null : lineVariant(product, line.get("variantId"));
            long quantity = line.get("quantity").getAsLong();
            JsonObject item = new JsonObject();
            item.add("productId", line.get("productId"));
            item.add("variantId", line.get("variantId"));
            item.addProperty("cartQty", quantity);
            long stock = variant == null ? 0 : variant.get("quantity").getAsLong();
            long quota = product == null ? 0 : product.get("maxTotalQuantityPerUser").getAsLong() - bought(call, user, product);
            item.addProperty("stockQty", stock);
            item.addProperty("remainingQuota", quota);
            item.addProperty("status", variant == null ? "UNAVAILABLE" : stock == 0 ? "OUT_OF_STOCK" : stock < quantity ? "INSUFFICIENT_STOCK"
                    : quantity > quota ? "EXCEEDS_USER_LIMIT" : "AVAILABLE");
            item.addProperty("hasOtherVariantStock", product != null && totalStock(product) > stock);
            items.add(item);
        }
        JsonObject reply = new JsonObject();
        reply.add("items", items);
        return Reply.ok(reply);
    }

    private Reply deliveryFee(Call call) {
        JsonArray lines = call.json().getAsJsonArray("orderItem");
        JsonObject fee = new JsonObject();
        fee.addProperty("price", shippingFee(call, lines));
        fee.addProperty("totalWeight", weight(call, lines));
        return Reply.ok(fee);
    }

    /** The grams that the lines weigh. */
    private static long weight(Call call, JsonArray lines) {
        long weight = 0;
        for (int i = 0; lines != null && i < lines.size(); i++) {
            JsonObject line = lines.get(i).getAsJsonObject();
            JsonObject product = product(call, line.get("productGroupId").getAsLong());
            if (product != null) weight += product.get("weight").getAsLong() * line.get("quantity").getAsLong();
        }
        return weight;
    }

    /** The fee per started kilogram. */
    private static long shippingFee(Call call, JsonArray lines) {
        return call.data().getAsJsonObject("shopSettings").get("shippingFeePerKg").getAsLong() * ((weight(call, lines) + 999) / 1000);
    }

    /** Places an order when every line is in stock and within the limits; its stock is reserved. */
    private Reply createOrder(Call call) throws Exception {
        Long user = AccountRoutes.authorizedUser(call);
        if (user == null) return AccountRoutes.expired();
        JsonObject body = call.json();
        JsonArray lines = body.getAsJsonArray("orderItem");
        if (lines == null || lines.size() == 0) return Reply.error(400, "Your cart is empty.");
        for (String field : new String[]{"firstName", "lastName", "phone", "address", "province", "postalCode"}) {
            if (AccountRoutes.str(body, field).isBlank()) return Reply.error(400, "Please fill in the delivery address.");
        }
        long amount = 0;
        for (JsonElement e : lines) {
            JsonObject line = e.getAsJsonObject();
            JsonObject product = product(call, line.get("productGroupId").getAsLong());
            long quantity = line.get("quantity").getAsLong();
            JsonObject variant = product == null ? null : variantOf(product, line);
            if (variant == null || quantity <= 0) return Reply.error(404, "A product in your cart is no longer sold.");
            if (variant.get("quantity").getAsLong() < quantity) return Reply.error(400, AccountRoutes.str(product, "title") + " is out of stock.");
            if (quantity > product.get("maxQuantityPerOrder").getAsLong()
                    || quantity > product.get("maxTotalQuantityPerUser").getAsLong() - bought(call, user, product)) {
                return Reply.error(400, "Purchase limit reached for " + AccountRoutes.str(product, "title") + ".");
            }
            amount += variant.get("price").getAsLong() * quantity;
        }
        JsonArray items = new JsonArray();
        for (JsonElement e : lines) {
            JsonObject line = e.getAsJsonObject().deepCopy();
            JsonObject product = product(call, line.get("productGroupId").getAsLong());
            JsonObject variant = variantOf(product, line);
            variant.addProperty("quantity", variant.get("quantity").getAsLong() - line.get("quantity").getAsLong());
            line.add("title", product.get("title"));
            line.add("variantTitle", variant.get("variantTitle"));
            line.add("hasVaraint", product.get("hasVariations"));
            line.add("price", variant.get("price"));
            line.add("thumbnailImageUrl", product.get("thumbnailImageUrl"));
            items.add(line);
        }
        JsonArray mine = ordersOf(call, user);
        long id = user * 1000 + mine.size() + 1;
        JsonObject order = new JsonObject();
        order.addProperty("id", id);
        order.addProperty("refCode", "SO" + id);
        order.addProperty("userId", user);
        for (String field : new String[]{"firstName", "lastName", "phone", "address", "subDistrict", "district", "province", "postalCode"}) {
            order.add(field, body.get(field));
        }
        long shipping = shippingFee(call, lines);
        order.addProperty("amount", amount);
        order.addProperty("shippingFee", shipping);
        order.addProperty("total", amount + shipping);
        order.addProperty("totalAmount", amount + shipping);
        for (JsonElement e : call.data().getAsJsonArray("paymentMethods")) {
            JsonObject method = e.getAsJsonObject();
            if (AccountRoutes.str(method, "id").equals(AccountRoutes.str(body, "paymentMethodId"))) {
                order.add("paymentChannel", method.get("title"));
                order.add("paymentImageUrl", method.get("imageFileUrl"));
            }
        }
        order.addProperty("itemCount", items.size());
        order.add("orderItem", items);
        order.addProperty("orderStatus", "Waiting for payment");
        order.addProperty("orderStatusCode", "waitpayment");
        order.addProperty("createdAt", AccountRoutes.formatGmt(System.currentTimeMillis()));
        order.addProperty("expiredAt", AccountRoutes.formatGmt(System.currentTimeMillis() + 24L * 3600 * 1000));
        order.addProperty("paymentUrl", call.server.getBaseUrl() + "payment/page/SO" + id);
        mine.add(order);
        call.server.save();
        JsonObject answer = order.deepCopy();
        answer.addProperty("invoiceNo", "INV" + id);
        return Reply.ok(answer);
    }

    /** The gateway's invoice number, put on the order (by its RefCode) as its payment page opens. */
    private Reply invoice(Call call) throws Exception {
        Long user = AccountRoutes.authorizedUser(call);
        if (user == null) return AccountRoutes.expired();
        JsonObject order = order(call, user, call.query.getOrDefault("RefCode", ""));
        if (order == null) return Reply.error(404, "No such order.");
        order.addProperty("invoiceNo", call.query.get("InvNo"));
        call.server.save();
        return Reply.ok(order);
    }

    private Reply orders(Call call) {
        Long user = AccountRoutes.authorizedUser(call);
        if (user == null) return AccountRoutes.expired();
        JsonArray newestFirst = new JsonArray();
        JsonArray mine = ordersOf(call, user);
        for (int i = mine.size() - 1; i >= 0; i--) newestFirst.add(mine.get(i));
        return Reply.ok(TicketRoutes.page(newestFirst, call));
    }

    private Reply order(Call call) {
        Long user = AccountRoutes.authorizedUser(call);
        if (user == null) return AccountRoutes.expired();
        JsonObject order = order(call, user, call.params.get("orderNo"));
        return order == null ? Reply.error(404, "No such order.") : Reply.ok(served(call, order, "paymentImageUrl"));
    }

    private Reply paymentMethods(Call call) {
        JsonArray list = new JsonArray();
        for (JsonElement e : call.data().getAsJsonArray("paymentMethods")) list.add(served(call, e.getAsJsonObject(), "imageFileUrl"));
        return Reply.ok(list);
    }

    /** A payment method's, a gift's or a ticket kind's picture, a file of stubs/server/images (the seed names it as payment/images/{file}, products/gift/images/{file} or tickets/images/{file}). */
    static Reply paymentImage(Call call) throws Exception {
        String file = call.params.get("file");
        if (!file.matches("[\\w-]+\\.png")) return Reply.error(404, "No such picture.");
        return Reply.file(new java.io.File(call.server.folder(), "images/" + file), "image/png");
    }

    /** The item with its picture's address (field) made one of this server's when it names no host. */
    static JsonObject served(Call call, JsonObject item, String field) {
        String picture = AccountRoutes.str(item, field);
        if (picture.isEmpty() || picture.contains("://")) return item;
        JsonObject copy = item.deepCopy();
        copy.addProperty(field, call.server.getBaseUrl() + picture);
        return copy;
    }

    private Reply paymentStatus(Call call) {
        Long user = AccountRoutes.authorizedUser(call);
        if (user == null) return AccountRoutes.expired();
        JsonObject order = order(call, user, call.params.get("orderNo"));
        return order == null ? Reply.error(404, "No such order.") : Reply.ok(AccountRoutes.str(order, "orderStatus"));
    }

    /**
     * The stand-in gateway's page: the order's total and a button that pays it, and after a payment
     * that was not taken (the app opens this page again then), that it was not.
     */
    private Reply paymentPage(Call call) {
        JsonObject order = anyOrder(call, call.params.get("refCode"));
        if (order == null) return Reply.error(404, "No such order.");
        return Reply.html("<html><body><h1>Pay order " + AccountRoutes.str(order, "refCode") + "</h1>"
                + (order.has("lastPaymentResult") ? "<p id=\"status\">The payment was not taken; nothing was charged. Order "
                        + AccountRoutes.str(order, "refCode") + ": " + AccountRoutes.str(order, "orderStatus") + ".</p>" : "")
                + "<p>Total: "
                + order.get("total").getAsLong() + " THB</p><form method=\"post\" action=\"" + AccountRoutes.str(order, "refCode")
                + "/pay\"><button type=\"submit\">Pay</button></form></body></html>");
    }

    private Reply pay(Call call) throws Exception {
        JsonObject order = anyOrder(call, call.params.get("refCode"));
        if (order == null) return Reply.error(404, "No such order.");
        boolean paid = paying;
        if (paid) {
            order.addProperty("orderStatus", "Waiting for shipment");
            order.addProperty("orderStatusCode", "waitshipment");
            order.addProperty("paymentAt", AccountRoutes.formatGmt(System.currentTimeMillis()));
            order.remove("lastPaymentResult");
        } else {
            order.addProperty("lastPaymentResult", "unpaid");
        }
        call.server.save();
        String next = "demoapp://shop/payment-success?result=" + (paid ? "success" : "fail") + "&refCode=" + AccountRoutes.str(order, "refCode");
        return Reply.html("<html><head><meta http-equiv=\"refresh\" content=\"0; url=" + next + "\"></head><body>"
                + (paid ? "Paid." : "Not paid.") + "</body></html>");
    }

    private static JsonObject withStock(JsonObject product) {
        JsonObject copy = product.deepCopy();
        long stock = totalStock(product);
        copy.addProperty("remains", stock);
        copy.addProperty("isSoldOut", stock == 0);
        return copy;
    }

    private static long totalStock(JsonObject product) {
        long stock = 0;
        for (JsonElement v : product.getAsJsonArray("variants")) stock += v.getAsJsonObject().get("quantity").getAsLong();
        return stock;
    }

    /** How many of a product the user's earlier orders took. */
    private static long bought(Call call, long user, JsonObject product) {
        long count = 0;
        for (JsonElement o : ordersOf(call, user)) {
            for (JsonElement line : o.getAsJsonObject().getAsJsonArray("orderItem")) {
                JsonObject item = line.getAsJsonObject();
                if (item.get("productGroupId").getAsLong() == product.get("id").getAsLong()) count += item.get("quantity").getAsLong();
            }
        }
        return count;
    }

    /** A cart line's variant: variantId names it; on a product without variations, the only one. */
    private static JsonObject lineVariant(JsonObject product, JsonElement id) {
        if (!product.get("hasVariations").getAsBoolean()) return product.getAsJsonArray("variants").get(0).getAsJsonObject();
        return id == null || id.isJsonNull() ? null : variant(product, id.getAsLong());
    }

    /** An order line's variant: productId names it; a line without one takes the only variant. */
    private static JsonObject variantOf(JsonObject product, JsonObject line) {
        JsonElement id = line.get("productId");
        if (id == null || id.isJsonNull()) return product.getAsJsonArray("variants").get(0).getAsJsonObject();
        return variant(product, id.getAsLong());
    }

    private static JsonObject variant(JsonObject product, long id) {
        for (JsonElement v : product.getAsJsonArray("variants")) {
            if (v.getAsJsonObject().get("productVariantId").getAsLong() == id) return v.getAsJsonObject();
        }
        return null;
    }

    private static JsonObject product(Call call, long id) {
        for (JsonElement e : call.data().getAsJsonArray("shopProducts")) {
            if (e.getAsJsonObject().get("id").getAsLong() == id) return e.getAsJsonObject();
        }
        return null;
    }

    private static JsonArray ordersOf(Call call, long user) {
        JsonObject all = call.data().getAsJsonObject("shopOrders");
        if (!all.has(String.valueOf(user))) all.add(String.valueOf(user), new JsonArray());
        return all.getAsJsonArray(String.valueOf(user));
    }

    private static JsonObject order(Call call, long user, String orderNo) {
        for (JsonElement e : ordersOf(call, user)) {
            JsonObject order = e.getAsJsonObject();
            if (AccountRoutes.str(order, "refCode").equals(orderNo) || AccountRoutes.str(order, "id").equals(orderNo)) return order;
        }
        return null;
    }

    private static JsonObject anyOrder(Call call, String refCode) {
        for (var entry : call.data().getAsJsonObject("shopOrders").entrySet()) {
            for (JsonElement e : entry.getValue().getAsJsonArray()) {
                if (AccountRoutes.str(e.getAsJsonObject(), "refCode").equals(refCode)) return e.getAsJsonObject();
            }
        }
        return null;
    }
}
