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
 * Theater and concert bookings: ordering seats of a round's zone, checking out to the payment
 * gateway, whose stand-in page here answers unpaid (the booking stays waiting for payment, the
 * app is sent back to its payment-success address with result=fail, and the page it opens again says
 * that the payment was not taken) unless a test has put a paying gateway in place (paying), the
 * user's current, past and cancelled bookings, a booking's details and tickets (the user, with the
 * names and wallet of the stored profile, is the booking's host and each ticket's audience), and
 * cancelling a booking, which gives its seats back. Data: performanceRounds (each with
 * roundId, roundName, date yyyy-MM-dd, event, booking window startDate to endDate in the app's
 * yyyy-MM-dd'T'HH:mm:ssZ, limitTicket, seatMapUrl and zones of zoneId, zoneName, price, seatsLeft,
 * seatBundle), paymentMethods, bookings;
 * and the performances themselves (performances, in seed-performance.json), listed as open for
 * booking while one of their rounds' booking windows is open, or as upcoming before that.
 */
public class BookingRoutes implements RouteModule {

    private static final String APP_RETURN = "idolgroup.app://performance/payment-success";

    /** A billing stand-in answers unpaid: only test code sets this, to put a paying gateway in place. */
    public static volatile boolean paying = false;

    @Override
    public void register(BackendServer server) {
        server.route("GET", "/performance/list", this::performances);
        server.route("GET", "/performance/round/{roundId}", this::roundInfo);
        server.route("GET", "/performance/{eventId}", this::performance);
        server.route("POST", "/user/{userId}/theater-ticket/order", this::order);
        server.route("POST", "/user/{userId}/theater-ticket/checkout", this::checkout);
        server.route("GET", "/payment/request/{invoice}", this::paymentPage);
        server.route("GET", "/payment/request/{invoice}/pay", this::pay);
        server.route("GET", "/user/{userId}/theater-ticket/booking/detail", this::detail);
        server.route("GET", "/user/{userId}/theater-ticket/booking/ticket", this::tickets);
        server.route("GET", "/user/{userId}/theater-ticket/booking/{type}", this::bookings);
        server.route("POST", "/user/{userId}/theater-ticket/cancel", this::cancel);
    }

    private Reply performances(Call call) {
        JsonArray available = new JsonArray();
        JsonArray upcoming = new JsonArray();
        String now = now();
        for (JsonElement element : call.array("performances")) {
            JsonObject info = element.getAsJsonObject().deepCopy();
            boolean open = false;
            boolean later = false;
            boolean soldOut = true;
            for (JsonObject round : rounds(call, info.get("eventId").getAsLong())) {
                open |= isOpen(round, now);
                later |= str(round, "startDate").compareTo(now) > 0;
                soldOut &= isSoldOut(round);
            }
            if (!open && !later) continue;
            info.addProperty("isOpenForBooking", open);
            info.addProperty("eventStatusText", !open ? "Coming soon" : soldOut ? "Sold Out" : "Open for booking");
            (open ? available : upcoming).add(info);
        }
        JsonObject reply = new JsonObject();
        reply.add("available", available);
        reply.add("upcoming", upcoming);
        return Reply.ok(reply);
    }

    private Reply performance(Call call) {
        long eventId = call.longParam("eventId");
        for (JsonElement element : call.array("performances")) {
            if (element.getAsJsonObject().get("eventId").getAsLong() != eventId) continue;
            JsonObject reply = element.getAsJsonObject().deepCopy();
            JsonArray roundList = new JsonArray();
            for (JsonObject round : rounds(call, eventId)) {
                JsonObject item = new JsonObject();
                for (String name : new String[] {"roundId", "roundName", "startDate", "endDate"}) item.add(name, round.get(name));
                item.addProperty("isSoldOut", isSoldOut(round));
                item.addProperty("isOpenForBooking", isOpen(round, now()));
                roundList.add(item);
            }
            reply.add("roundList", roundList);
            return Reply.ok(reply);
        }
        return Reply.error(404, "No such performance.");
    }

    /** A round's zones, each with the seats left and the number of seats sold together. */
    private Reply roundInfo(Call call) {
        JsonObject round = round(call, call.longParam("roundId"));
        if (round == null) return Reply.error(404, "No such round.");
        JsonObject reply = new JsonObject();
        for (String name : new String[] {"roundName", "limitTicket", "seatMapUrl"}) reply.add(name, round.get(name));
        reply.addProperty("isSoldOut", isSoldOut(round));
        JsonArray zoneList = new JsonArray();
        for (JsonElement element : round.getAsJsonArray("zones")) {
            JsonObject zone = element.getAsJsonObject();
            JsonObject item = new JsonObject();
            item.add("zoneId", zone.get("zoneId"));
            item.add("name", zone.get("zoneName"));
            item.add("price", zone.get("price"));
            item.add("remainingSeat", zone.get("seatsLeft"));
            item.add("seatBundle", zone.get("seatBundle"));
            zoneList.add(item);
        }
        reply.add("zoneList", zoneList);
        return Reply.ok(reply);
    }

    private static java.util.List<JsonObject> rounds(Call call, long eventId) {
        java.util.List<JsonObject> rounds = new java.util.ArrayList<>();
        for (JsonElement element : call.array("performanceRounds")) {
            JsonObject round = element.getAsJsonObject();
            if (round.getAsJsonObject("event").get("eventId").getAsLong() == eventId) rounds.add(round);
        }
        return rounds;
    }

    /** Dates are yyyy-MM-dd'T'HH:mm:ssZ in UTC, so they compare as text. */
    private static boolean isOpen(JsonObject round, String now) {
        return str(round, "startDate").compareTo(now) <= 0 && now.compareTo(str(round, "endDate")) < 0;
    }

    private static boolean isSoldOut(JsonObject round) {
        for (JsonElement zone : round.getAsJsonArray("zones")) {
            if (zone.getAsJsonObject().get("seatsLeft").getAsInt() > 0) return false;
        }
        return true;
    }

    private Reply order(Call call) throws Exception {
        long userId = call.longParam("userId");
        JsonObject body = call.json();
        JsonObject round = round(call, body.has("roundId") ? body.get("roundId").getAsLong() : -1);
        if (round == null) return Reply.error(404, "No such round.");
        JsonObject zone = null;
        for (JsonElement element : round.getAsJsonArray("zones")) {
            if (body.has("zoneId") && element.getAsJsonObject().get("zoneId").getAsLong() == body.get("zoneId").getAsLong()) {
                zone = element.getAsJsonObject();
            }
        }
        if (zone == null) return Reply.error(404, "No such zone.");
        int quantity = body.has("quantity") ? body.get("quantity").getAsInt() : 0;
        if (quantity < 1) return Reply.error(400, "Choose at least one seat.");
        if (quantity > zone.get("seatsLeft").getAsInt()) return Reply.error(409, "Not enough seats are left in this zone.");
        zone.addProperty("seatsLeft", zone.get("seatsLeft").getAsInt() - quantity);
        long id = call.nextId();
        JsonObject booking = new JsonObject();
        booking.addProperty("bookingNo", "B" + id);
        booking.addProperty("userId", userId);
        booking.addProperty("createdAt", now());
        booking.add("roundId", round.get("roundId"));
        booking.add("roundName", round.get("roundName"));
        booking.add("roundDate", round.get("date"));
        booking.add("zoneId", zone.get("zoneId"));
        booking.add("zoneName", zone.get("zoneName"));
        booking.addProperty("numberOfSeat", quantity);
        booking.addProperty("totalAmount", String.format(Locale.US, "%.2f", zone.get("price").getAsDouble() * quantity));
        booking.add("event", performanceOf(call, round).deepCopy());
        JsonArray audienceList = new JsonArray();
        audienceList.add(audience(call, userId));
        booking.add("audienceList", audienceList);
        setStatus(booking, "waitingpayment", "Waiting for payment");
        call.array("bookings").add(booking);
        call.server.save();
        JsonObject reply = new JsonObject();
        reply.add("bookingNo", booking.get("bookingNo"));
        return Reply.ok(reply);
    }

    /** Opens an invoice for a booking that waits for payment; its page is on this server. */
    private Reply checkout(Call call) throws Exception {
        JsonObject body = call.json();
        JsonObject booking = booking(call, call.longParam("userId"), str(body, "bookingNo"));
        if (booking == null) return Reply.error(404, "No such booking.");
        if (!"waitingpayment".equals(str(booking, "bookingStatusCode"))) return Reply.error(409, "This booking can't be paid.");
        String invoice = "INV" + call.nextId();
        booking.addProperty("invoiceNumber", invoice);
        booking.addProperty("paymentChannel", paymentChannel(call, body));
        booking.addProperty("paymentExpireAt", format(new Date(System.currentTimeMillis() + 15 * 60 * 1000)));
        call.server.save();
        JsonObject reply = new JsonObject();
        reply.addProperty("paymentUrl", "http://" + call.header("Host") + "/payment/request/" + invoice);
        reply.addProperty("invoiceNumber", invoice);
        reply.add("paymentExpireAt", booking.get("paymentExpireAt"));
        return Reply.ok(reply);
    }

    /**
     * The payment gateway's stand-in page: the amount, a pay button and a cancel button, and after an
     * attempt that took no payment (the app opens this page again then), that it was not taken.
     */
    private Reply paymentPage(Call call) {
        JsonObject booking = byInvoice(call, call.params.get("invoice"));
        if (booking == null) return Reply.error(404, "No such invoice.");
        String invoice = call.params.get("invoice");
        String failed = str(booking, "lastPaymentResult");
        return Reply.html("<html><body><h3>Payment " + invoice + "</h3>"
                + (failed.isEmpty() ? "" : "<p id=\"status\">The payment was " + ("cancelled".equals(failed) ? "cancelled" : "not taken")
                        + "; nothing was charged. Booking " + str(booking, "bookingNo") + ": " + str(booking, "bookingStatusText") + ".</p>")
                + "<p>Booking " + str(booking, "bookingNo") + ": " + str(booking, "totalAmount") + "</p>"
                + "<a id=\"pay\" href=\"/payment/request/" + invoice + "/pay?result=success\">Pay</a> "
                + "<a id=\"cancel\" href=\"/payment/request/" + invoice + "/pay?result=fail\">Cancel</a></body></html>");
    }

    private Reply pay(Call call) throws Exception {
        JsonObject booking = byInvoice(call, call.params.get("invoice"));
        if (booking == null) return Reply.error(404, "No such invoice.");
        boolean success = paying && "success".equals(call.query.get("result"))
                && "waitingpayment".equals(str(booking, "bookingStatusCode"));
        if (success) {
            setStatus(booking, "paid", "Paid");
            booking.addProperty("paymentAt", now());
            booking.remove("lastPaymentResult");
            JsonArray tickets = new JsonArray();
            for (int i = 1; i <= booking.get("numberOfSeat").getAsInt(); i++) {
                JsonObject ticket = new JsonObject();
                String ref = str(booking, "bookingNo") + "-" + i;
                ticket.addProperty("qrCode", ref);
                ticket.add("zoneName", booking.get("zoneName"));
                ticket.addProperty("seatNo", str(booking, "zoneName") + i);
                ticket.addProperty("ref", ref);
                ticket.addProperty("isPassed", false);
                ticket.addProperty("isScanned", false);
                ticket.add("audience", booking.getAsJsonArray("audienceList").get(0));
                tickets.add(ticket);
            }
            booking.add("tickets", tickets);
            call.server.save();
        } else {
            booking.addProperty("lastPaymentResult", "success".equals(call.query.get("result")) ? "unpaid" : "cancelled");
            call.server.save();
        }
        return Reply.redirect(APP_RETURN + "?result=" + (success ? "success" : "fail") + "&bookingNo=" + str(booking, "bookingNo"));
    }

    /** current: not cancelled and the round is today or later; past: the round is over. */
    private Reply bookings(Call call) {
        long userId = call.longParam("userId");
        String type = call.params.get("type");
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        JsonArray found = new JsonArray();
        for (JsonElement element : call.array("bookings")) {
            JsonObject booking = element.getAsJsonObject();
            if (booking.get("userId").getAsLong() != userId) continue;
            boolean cancelled = "cancelled".equals(str(booking, "bookingStatusCode"));
            boolean past = str(booking, "roundDate").compareTo(today) < 0;
            if ("cancelled".equals(type) ? cancelled : !cancelled && ("past".equals(type) == past)) found.add(booking);
        }
        int skip = Integer.parseInt(call.query.getOrDefault("skip", "0"));
        int take = Integer.parseInt(call.query.getOrDefault("take", String.valueOf(Integer.MAX_VALUE)));
        JsonArray page = new JsonArray();
        for (int i = skip; i < found.size() && page.size() < take; i++) page.add(found.get(i));
        return Reply.ok(page);
    }

    private Reply detail(Call call) {
        JsonObject booking = booking(call, call.longParam("userId"), call.query.get("bookingNo"));
        return booking == null ? Reply.error(404, "No such booking.") : Reply.ok(booking);
    }

    private Reply tickets(Call call) {
        JsonObject booking = booking(call, call.longParam("userId"), call.query.get("bookingNo"));
        if (booking == null) return Reply.error(404, "No such booking.");
        if (!"paid".equals(str(booking, "bookingStatusCode"))) return Reply.error(409, "This booking has no tickets.");
        JsonObject reply = new JsonObject();
        reply.add("bookingNo", booking.get("bookingNo"));
        reply.add("event", booking.get("event"));
        reply.add("ticketList", booking.get("tickets"));
        return Reply.ok(reply);
    }

    /** Cancels a booking that is not cancelled yet; its seats go back to the zone. */
    private Reply cancel(Call call) throws Exception {
        JsonObject booking = booking(call, call.longParam("userId"), call.query.get("bookingNo"));
        if (booking == null) return Reply.error(404, "No such booking.");
        if ("cancelled".equals(str(booking, "bookingStatusCode"))) return Reply.error(409, "This booking is already cancelled.");
        setStatus(booking, "cancelled", "Cancelled");
        booking.add("tickets", new JsonArray());
        JsonObject round = round(call, booking.get("roundId").getAsLong());
        if (round != null) {
            for (JsonElement element : round.getAsJsonArray("zones")) {
                JsonObject zone = element.getAsJsonObject();
                if (zone.get("zoneId").getAsLong() == booking.get("zoneId").getAsLong()) {
                    zone.addProperty("seatsLeft", zone.get("seatsLeft").getAsInt() + booking.get("numberOfSeat").getAsInt());
                }
            }
        }
        call.server.save();
        JsonObject reply = new JsonObject();
        reply.add("bookingNo", booking.get("bookingNo"));
        reply.add("bookingStatusCode", booking.get("bookingStatusCode"));
        return Reply.ok(reply);
    }

    private static String paymentChannel(Call call, JsonObject body) {
        long id = body.has("paymentMethodId") && !body.get("paymentMethodId").isJsonNull() ? body.get("paymentMethodId").getAsLong() : -1;
        for (JsonElement element : call.array("paymentMethods")) {
            if (element.getAsJsonObject().get("id").getAsLong() == id) return str(element.getAsJsonObject(), "title");
        }
        return "";
    }

    private static void setStatus(JsonObject booking, String code, String text) {
        booking.addProperty("bookingStatusCode", code);
        booking.addProperty("bookingStatusText", text);
        booking.addProperty("isTicketAvailable", "paid".equals(code));
    }

    private static JsonObject booking(Call call, long userId, String bookingNo) {
        for (JsonElement element : call.array("bookings")) {
            JsonObject booking = element.getAsJsonObject();
            if (booking.get("userId").getAsLong() == userId && str(booking, "bookingNo").equals(bookingNo)) return booking;
        }
        return null;
    }

    private static JsonObject byInvoice(Call call, String invoice) {
        for (JsonElement element : call.array("bookings")) {
            if (str(element.getAsJsonObject(), "invoiceNumber").equals(invoice)) return element.getAsJsonObject();
        }
        return null;
    }

    /** The performance of a round as the app reads an event: its title, date, time, place and type. */
    private static JsonObject performanceOf(Call call, JsonObject round) {
        long eventId = round.getAsJsonObject("event").get("eventId").getAsLong();
        for (JsonElement element : call.array("performances")) {
            if (element.getAsJsonObject().get("eventId").getAsLong() == eventId) return element.getAsJsonObject();
        }
        return round.getAsJsonObject("event");
    }

    /** The user as the booking's host in its audience: the names and wallet of the stored profile. */
    private static JsonObject audience(Call call, long userId) {
        JsonObject account = AccountRoutes.findById(call, userId);
        JsonObject wallet = TicketRoutes.walletOf(call, userId);
        JsonObject audience = new JsonObject();
        audience.addProperty("userId", userId);
        audience.addProperty("firstName", account == null ? "" : str(account, "firstName"));
        audience.addProperty("lastName", account == null ? "" : str(account, "lastName"));
        audience.addProperty("walletCode", wallet == null ? "" : str(wallet, "walletCode"));
        audience.addProperty("isHost", true);
        audience.addProperty("isAccept", true);
        return audience;
    }

    private static JsonObject round(Call call, long roundId) {
        for (JsonElement element : call.array("performanceRounds")) {
            if (element.getAsJsonObject().get("roundId").getAsLong() == roundId) return element.getAsJsonObject();
        }
        return null;
    }


    private static String now() {
        return format(new Date());
    }

    /** The app's server date form, yyyy-MM-dd'T'HH:mm:ssZ, in UTC. */
    private static String format(Date date) {
        SimpleDateFormat form = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US);
        form.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
        return form.format(date);
    }


    private static String str(JsonObject object, String name) {
        return object.has(name) && !object.get(name).isJsonNull() ? object.get(name).getAsString() : "";
    }
}
