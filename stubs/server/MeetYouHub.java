/*
 * Runs a SignalR-style hub for a member's meet-you lobby on a loopback port, opened on the first
 * url call, with one thread per connection. A fan is matched by bearer token to the first listed
 * booking with that member whose call has not ended. A push thread sends the fan's place in the
 * queue every three seconds while the fan stays in the shared fans list. The fan is called in once
 * the round's time has passed and no earlier booking of that round is still open. Call start and
 * end are written to the server's data while holding the server's lock.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the meet-you lobby's SignalR hub, which no server here provides: SignalR's negotiate
 * request and a WebSocket endpoint on localhost speaking its JSON hub protocol (framing shared with
 * LiveHub). A fan joins the lobby of a member with the access token of the app; the hub finds the
 * fan's booking with that member that has not been called yet and tells the fan the queue before it
 * (UpdateQueue, every few seconds and on RequestStatus). Once the booking's round has begun and no
 * earlier booking of the round waits, the fan is called (UserEnterRoom). The call then goes
 * UserEnteringRoom, IsUserReady (asked again on RequestStatus until the fan answers), UserIsReady,
 * Start; UserLeavingRoom (or AlertProblem) ends it, and
 * the booking is kept as called (callEndedAt). Lobby chat (SendMessage) goes to the other fans in
 * the member's lobby as ReceiveLobbyMessage. Call timings come from meetYouCall in the data.
 */
final class MeetYouHub {
    private static final String RS = "\u001e";
    private static final long PUSH_MILLIS = 3000;
    private final BackendServer server;
    private final List<Fan> fans = new CopyOnWriteArrayList<>();
    private ServerSocket socket;

    MeetYouHub(BackendServer server) {
        this.server = server;
    }

    /** The hub's address for a member's lobby, started on first use. */
    synchronized String url(long memberId) throws IOException {
        if (socket == null) {
            socket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
            Thread accept = new Thread(this::accept, "meetyou-hub");
            accept.setDaemon(true);
            accept.start();
        }
        return "http://127.0.0.1:" + socket.getLocalPort() + "/hubs/meetyou?memberId=" + memberId;
    }

    private void accept() {
        while (true) {
            try {
                Socket client = socket.accept();
                Thread thread = new Thread(() -> serve(client), "meetyou-hub-fan");
                thread.setDaemon(true);
                thread.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private static final class Fan {
        final OutputStream out;
        final long userId;
        final long memberId;
        boolean called;
        boolean entering;

        Fan(OutputStream out, long userId, long memberId) {
            this.out = out;
            this.userId = userId;
            this.memberId = memberId;
        }
    }

    private void serve(Socket client) {
        Fan fan = null;
        try (Socket s = client) {
            DataInputStream in = new DataInputStream(s.getInputStream());
            OutputStream out = s.getOutputStream();
            String[] request = LiveHub.readLine(in).split(" ");
            Map<String, String> headers = LiveHub.headers(in);
            String target = request[1];
            String path = target.contains("?") ? target.substring(0, target.indexOf('?')) : target;
            if ("POST".equals(request[0]) && path.endsWith("/negotiate")) {
                negotiate(in, out, headers);
                return;
            }
            Map<String, String> query = LiveHub.query(target);
            LiveHub.upgrade(out, headers);
            Long userId = userOf(headers.get("authorization"));
            for (String text = LiveHub.readText(in, out); text != null; text = LiveHub.readText(in, out)) {
                for (String record : text.split(RS)) {
                    if (record.trim().isEmpty()) continue;
                    JsonObject json = JsonParser.parseString(record).getAsJsonObject();
                    if (fan == null) {
                        if (userId == null) {
                            LiveHub.send(out, "{\"error\":\"The session has expired.\"}" + RS);
                            return;
                        }
                        fan = new Fan(out, userId, Long.parseLong(query.get("memberId")));
                        fans.add(fan);
                        // Any first record gets the empty handshake reply; SignalR's own server
                        // first checks that it is a handshake request naming a protocol.
                        LiveHub.send(out, "{}" + RS);
                        startPushing(fan);
                    } else if (json.has("target")) {
                        invoke(fan, json.get("target").getAsString(), json.getAsJsonArray("arguments"));
                        if (json.has("invocationId")) {
                            // A completion without an error goes back for every invocation that
                            // has an id, even one whose target the switch ignores; ASP.NET Core
                            // SignalR answers an unknown hub method with a completion that carries
                            // an error.
                            LiveHub.send(out, "{\"type\":3,\"invocationId\":" + json.get("invocationId") + "}" + RS);
                        }
                    }
                }
            }
        } catch (Exception e) {
            // The fan has gone.
        } finally {
            if (fan != null) fans.remove(fan);
        }
    }

    /** SignalR's negotiate: one connection over WebSockets, answered on this socket and closed. */
    private void negotiate(DataInputStream in, OutputStream out, Map<String, String> headers) throws IOException {
        int length = headers.containsKey("content-length") ? Integer.parseInt(headers.get("content-length")) : 0;
        in.readFully(new byte[length]);
        String id = Long.toHexString(System.nanoTime());
        // The connection id and the connection token are one value here; SignalR's negotiate
        // version 1 gives two separate values.
        String body = "{\"negotiateVersion\":1,\"connectionId\":\"" + id + "\",\"connectionToken\":\"" + id + "\","
                + "\"availableTransports\":[{\"transport\":\"WebSockets\",\"transferFormats\":[\"Text\",\"Binary\"]}]}";
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        out.write(("HTTP/1.1 200 OK\r\nContent-Type: application/json\r\nContent-Length: " + bytes.length
                + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
        out.write(bytes);
        out.flush();
    }

    /** The queue, and the call once it is the fan's turn, every few seconds while the fan stays. */
    private void startPushing(Fan fan) {
        // Only invocations are sent to the fan; a SignalR server also sends ping messages at an
        // interval to keep the connection alive.
        Thread push = new Thread(() -> {
            try {
                while (fans.contains(fan)) {
                    status(fan);
                    Thread.sleep(PUSH_MILLIS);
                }
            } catch (Exception e) {
                fans.remove(fan);
            }
        }, "meetyou-hub-queue");
        push.setDaemon(true);
        push.start();
    }

    private void invoke(Fan fan, String target, JsonArray arguments) throws Exception {
        switch (target) {
            case "RequestStatus":
                call(fan, "CurrentSession", session(false));
                status(fan);
                if (fan.entering) call(fan, "IsUserReady");
                break;
            case "UserEnteringRoom":
                fan.entering = true;
                call(fan, "IsUserReady");
                break;
            case "UserIsReady":
                fan.entering = false;
                start(fan);
                break;
            case "UserLeavingRoom":
            case "AlertProblem":
                endCall(fan);
                break;
            case "SendMessage":
                chat(fan, arguments.get(0).getAsString());
                break;
            default:
                break;
        }
    }

    private static JsonObject session(boolean takingABreak) {
        JsonObject session = new JsonObject();
        session.addProperty("isTakeABrake", takingABreak);
        return session;
    }

    /** UpdateQueue: the bookings of the round before the fan's and the seconds until the fan's turn. */
    private void status(Fan fan) throws Exception {
        JsonObject queue = new JsonObject();
        JsonObject enter = null;
        synchronized (server) {
            JsonObject meeting = meetingOf(fan);
            if (meeting == null) return;
            String round = meeting.getAsJsonObject("roundInfo").get("eventDateTime").getAsString();
            long now = System.currentTimeMillis();
            long untilStart = Math.max(0, (parse(round) - now + 999) / 1000);
            int before = 0;
            long seconds = untilStart;
            for (JsonObject other : bookingsWith(fan.memberId)) {
                if (other == meeting) break;
                if (other.has("callEndedAt") || !round.equals(other.getAsJsonObject("roundInfo").get("eventDateTime").getAsString())) continue;
                before++;
                seconds += other.get("totalSeconds").getAsLong();
            }
            queue.addProperty("queuePending", before);
            queue.addProperty("waitingSeconds", seconds);
            if (before == 0 && parse(round) <= now && !fan.called) {
                fan.called = true;
                JsonObject timing = timing();
                enter = new JsonObject();
                enter.addProperty("roomCode", "ROOM-" + AccountRoutes.str(meeting, "refCode"));
                enter.addProperty("userDisplayCode", "U" + fan.userId);
                enter.addProperty("memberDisplayCode", "M" + fan.memberId);
                enter.add("totalSessionSeconds", meeting.get("totalSeconds"));
                enter.add("prepareCountdownSeconds", timing.get("prepareCountdownSeconds"));
                enter.add("endSessionCountdownSeconds", timing.get("endSessionCountdownSeconds"));
                enter.addProperty("isDisplayCountdown", true);
                enter.add("paddingSeconds", timing.get("paddingSeconds"));
                enter.addProperty("isFinalCalling", false);
            }
        }
        call(fan, "UpdateQueue", queue);
        if (enter != null) call(fan, "UserEnterRoom", enter);
    }

    /** Start: the fan is ready, the call begins for the booking's seconds. */
    private void start(Fan fan) throws Exception {
        JsonObject start = new JsonObject();
        synchronized (server) {
            JsonObject meeting = meetingOf(fan);
            if (meeting == null) return;
            JsonObject timing = timing();
            meeting.addProperty("callStartedAt", AccountRoutes.format(System.currentTimeMillis()));
            server.save();
            start.add("prepareCountdownSeconds", timing.get("prepareCountdownSeconds"));
            start.addProperty("isDisplayCountdown", true);
            start.add("memberEndSessionCountdownSeconds", timing.get("endSessionCountdownSeconds"));
            start.add("userEndSessionCountdownSeconds", timing.get("endSessionCountdownSeconds"));
            start.add("ticketAmount", meeting.get("ticketAmount"));
            start.addProperty("userDisplayCode", "U" + fan.userId);
            start.add("paddingSeconds", timing.get("paddingSeconds"));
            start.add("totalSessionSeconds", meeting.get("totalSeconds"));
            start.addProperty("userId", fan.userId);
            start.add("redeemRefCode", meeting.get("refCode"));
            start.addProperty("secondsPerTicket", meeting.get("totalSeconds").getAsLong() / Math.max(1, meeting.get("ticketAmount").getAsLong()));
        }
        call(fan, "Start", start);
    }

    private void endCall(Fan fan) throws IOException {
        synchronized (server) {
            JsonObject meeting = meetingOf(fan);
            if (meeting == null || !meeting.has("callStartedAt")) return;
            meeting.addProperty("callEndedAt", AccountRoutes.format(System.currentTimeMillis()));
            // The meeting has taken place: its status says so and it can't be joined again.
            meeting.addProperty("statusMessage", "Completed");
            meeting.addProperty("statusLevel", 1);
            meeting.addProperty("isAllowToJoin", false);
            server.save();
        }
    }

    private void chat(Fan sender, String message) throws IOException {
        JsonObject chat = new JsonObject();
        synchronized (server) {
            chat.addProperty("senderId", sender.userId);
            chat.addProperty("senderName", "");
            for (JsonElement account : server.data.getAsJsonArray("accounts")) {
                if (account.getAsJsonObject().get("id").getAsLong() == sender.userId) {
                    chat.add("senderName", account.getAsJsonObject().get("displayName"));
                }
            }
            chat.addProperty("message", message);
        }
        for (Fan fan : fans) {
            // The sender's app has shown the message as it sent it.
            if (fan.memberId == sender.memberId && fan != sender) call(fan, "ReceiveLobbyMessage", chat);
        }
    }

    /** The fan's first booking with the member whose call has not ended. */
    private JsonObject meetingOf(Fan fan) {
        JsonArray mine = server.data.getAsJsonObject("meetYouRedeems").getAsJsonArray(String.valueOf(fan.userId));
        for (JsonElement e : mine == null ? new JsonArray() : mine) {
            JsonObject meeting = e.getAsJsonObject();
            if (meeting.get("memberId").getAsLong() == fan.memberId && !meeting.has("callEndedAt")) return meeting;
        }
        return null;
    }

    /** Every fan's bookings with a member, in the order they were made. */
    private List<JsonObject> bookingsWith(long memberId) {
        List<JsonObject> list = new ArrayList<>();
        for (Map.Entry<String, JsonElement> user : server.data.getAsJsonObject("meetYouRedeems").entrySet()) {
            for (JsonElement e : user.getValue().getAsJsonArray()) {
                if (e.getAsJsonObject().get("memberId").getAsLong() == memberId) list.add(e.getAsJsonObject());
            }
        }
        list.sort((a, b) -> AccountRoutes.str(a, "redeemAt").compareTo(AccountRoutes.str(b, "redeemAt")));
        return list;
    }

    private JsonObject timing() {
        return server.data.getAsJsonObject("meetYouCall");
    }

    private Long userOf(String authorization) {
        if (authorization == null || !authorization.startsWith("Bearer ")) return null;
        synchronized (server) {
            JsonElement info = server.data.getAsJsonObject("tokens").get(authorization.substring("Bearer ".length()));
            return info == null ? null : info.getAsJsonObject().get("userId").getAsLong();
        }
    }

    private static long parse(String date) throws Exception {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.US).parse(date).getTime();
    }

    private static void call(Fan fan, String target, JsonElement... arguments) throws IOException {
        JsonObject invocation = new JsonObject();
        invocation.addProperty("type", 1);
        invocation.addProperty("target", target);
        JsonArray list = new JsonArray();
        for (JsonElement argument : arguments) list.add(argument);
        invocation.add("arguments", list);
        LiveHub.send(fan.out, invocation + RS);
    }
}
