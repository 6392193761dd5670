/*
 * Stand-in backend (stubs/server), module: chat messages, the push socket, picture upload and getPic (uploads, then the pictures
 * the data set names), crash logs, the update package.
 */
package stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The member-advisor conversations (onlineConsult), kept in memory and seeded from chat-consult.json; each member
 * talks with the advisor his id picks from the advisors list. The push socket is a line-based TCP server: a member
 * announces himself with {"type":"connect","userId":..,"userName":..}, and when the advisor's side adds a message
 * (advisorSays, called by test code) a notice {"type":"message","userId":<advisor id>,"userName":..}
 * goes to that member's socket. Nothing answers the member by itself.
 */
public class ChatApi implements AutoCloseable {
    private static final int SENDER_MEMBER = 0;
    private static final int SENDER_BACK = 1;
    private static final int MSG_PIC = 1;

    /** One stored message; Gson gives the app its fields (MessageGetResult). */
    public static class Msg {
        public Long id;
        public Long memberId;
        public Long backId;
        public String memberName;
        public String backName;
        public String content;
        public Integer senderType;
        public Integer msgType;
        public Long picId;
        public Long createTime;
    }

    static class Pic {
        final byte[] bytes;
        final String type;

        Pic(byte[] bytes, String type) {
            this.bytes = bytes;
            this.type = type;
        }
    }

    private final Server server;
    private final List<JsonObject> advisors = new ArrayList<>();
    private final List<Msg> messages = new ArrayList<>();
    private final Map<Long, Pic> pics = new LinkedHashMap<>();
    private final List<String> logs = Collections.synchronizedList(new ArrayList<>());
    /** Members on the push socket: member id -> their socket. */
    private final Map<String, Socket> online = new ConcurrentHashMap<>();
    /** What came in on the socket, in order: "connect 10001 name", "disconnect …". */
    private final List<String> socketEvents = Collections.synchronizedList(new ArrayList<>());
    private final ServerSocket pushSocket;
    private long nextMsgId = 1;
    private long nextPicId = 1;

    public ChatApi(Server server) throws IOException {
        this.server = server;
        JsonObject data = server.data("chat-consult.json").getAsJsonObject();
        for (JsonElement a : data.getAsJsonArray("advisors")) {
            advisors.add(a.getAsJsonObject());
        }
        long now = System.currentTimeMillis();
        for (JsonElement e : data.getAsJsonArray("messages")) {
            JsonObject m = e.getAsJsonObject();
            long memberId = m.get("memberId").getAsLong();
            add(memberId, null, m.get("senderType").getAsInt(), m.get("content").getAsString(), null,
                    now - m.get("minutesAgo").getAsLong() * 60000L);
        }

        server.on("/danceWithCow/is/onlineConsult/getOldData", req -> {
            List<Msg> list = conversation(req);
            long before = parseLong(req.get("id"), Long.MAX_VALUE);
            List<Msg> older = new ArrayList<>();
            for (Msg m : list) {
                if (m.id < before) {
                    older.add(m);
                }
            }
            int size = Math.max(1, req.getInt("pageSize", 10));
            return new ArrayList<>(older.subList(Math.max(0, older.size() - size), older.size()));
        });
        server.on("/danceWithCow/is/onlineConsult/getNewData", req -> {
            long after = parseLong(req.get("id"), 0);
            List<Msg> newer = new ArrayList<>();
            for (Msg m : conversation(req)) {
                if (m.id > after) {
                    newer.add(m);
                }
            }
            return newer;
        });
        // A refused message is answered with no saved message (content null): the app reads content as a message.
        server.onRaw("/danceWithCow/is/onlineConsult/toSendContentGet", (req, ex) -> {
            Msg saved = null;
            JsonObject dto = server.gson.fromJson(req.get("changeMessageJson"), JsonObject.class);
            Long memberId = dto == null || !dto.has("memberId") ? null : dto.get("memberId").getAsLong();
            String content = dto == null || !dto.has("content") ? "" : dto.get("content").getAsString().trim();
            Long picId = dto == null || !dto.has("picId") ? null : dto.get("picId").getAsLong();
            if (memberId != null && (!content.isEmpty() || (picId != null && pics.containsKey(picId)))) {
                String memberName = dto.has("memberName") ? dto.get("memberName").getAsString() : null;
                saved = add(memberId, memberName, SENDER_MEMBER, content, picId, System.currentTimeMillis());
            }
            String json = Server.wrap(server.gson, saved == null ? 0 : 1, 0, saved);
            Server.send(ex, 200, "application/json;charset=UTF-8", json.getBytes(StandardCharsets.UTF_8));
        });

        server.on("/danceWithCow/is/fileUpload/imageUpload", req -> {
            Map<String, byte[]> parts = new LinkedHashMap<>();
            Map<String, String> fileNames = new LinkedHashMap<>();
            parseMultipart(req, parts, fileNames);
            byte[] file = parts.get("originalFile");
            if (file == null || file.length == 0) {
                throw new Server.Refused("上传的图片为空");
            }
            String name = fileNames.get("originalFile");
            Map<String, Object> result = new LinkedHashMap<>();
            synchronized (this) {
                long id = nextPicId++;
                pics.put(id, new Pic(file, imageType(name)));
                result.put("id", id);
            }
            result.put("fileName", parts.containsKey("fileName") ? new String(parts.get("fileName"), StandardCharsets.UTF_8) : name);
            result.put("fileModule", parts.containsKey("fileModule") ? Integer.valueOf(new String(parts.get("fileModule"), StandardCharsets.UTF_8)) : null);
            return result;
        });
        server.onRaw("/danceWithCow/file/getPic", (req, ex) -> {
            Pic pic = pics.get(parseLong(req.get("picId"), -1));
            byte[] named = server.namedPicture(req.get("picId"));
            if (pic != null) {
                Server.send(ex, 200, pic.type, pic.bytes);
            } else if (named != null) {
                Server.send(ex, 200, "image/png", named);
            } else {
                Server.send(ex, 404, "text/plain", "no such picture".getBytes(StandardCharsets.UTF_8));
            }
        });

        server.on("/danceWithCow/is/mobileLog/log", req -> {
            logs.add(req.get("log"));
            return null;
        });

        // The update package: a made-up file of 48 KiB (the app only stores it and asks to install it).
        server.onRaw("/wenjian/td-29.apk", (req, ex) -> {
            byte[] apk = new byte[48 * 1024];
            for (int i = 0; i < apk.length; i++) {
                apk[i] = (byte) (i * 31 + i / 256);
            }
            apk[0] = 'P';
            apk[1] = 'K';
            Server.send(ex, 200, "application/vnd.android.package-archive", apk);
        });

        pushSocket = new ServerSocket();
        pushSocket.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), Integer.getInteger("gphq.chatPort", 0)));
        Thread acceptor = new Thread(this::acceptLoop, "chat-push");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    /** The port of the push socket, for -Dgphq.chat. */
    public int port() {
        return pushSocket.getLocalPort();
    }

    /** The advisor's side writes to a member: stored, then pushed to the member's socket if he is connected. */
    public Msg advisorSays(long memberId, String text) {
        Msg m = add(memberId, null, SENDER_BACK, text, null, System.currentTimeMillis());
        Socket s = online.get(String.valueOf(memberId));
        if (s != null) {
            JsonObject notice = new JsonObject();
            notice.addProperty("type", "message");
            notice.addProperty("userId", String.valueOf(m.backId));
            notice.addProperty("userName", m.backName);
            try {
                OutputStream out = s.getOutputStream();
                synchronized (s) {
                    out.write((notice + "\n").getBytes(StandardCharsets.UTF_8));
                    out.flush();
                }
            } catch (IOException e) {
                online.remove(String.valueOf(memberId), s);
            }
        }
        return m;
    }

    /** The messages of one member, oldest first. */
    public synchronized List<Msg> messagesOf(long memberId) {
        List<Msg> list = new ArrayList<>();
        for (Msg m : messages) {
            if (m.memberId == memberId) {
                list.add(m);
            }
        }
        return list;
    }

    public boolean isOnline(long memberId) {
        return online.containsKey(String.valueOf(memberId));
    }

    public List<String> socketEvents() {
        return new ArrayList<>(socketEvents);
    }

    /** The crash logs the app sent to mobileLog. */
    public List<String> logs() {
        return new ArrayList<>(logs);
    }

    public synchronized byte[] picture(long picId) {
        Pic pic = pics.get(picId);
        return pic == null ? null : pic.bytes;
    }

    @Override
    public void close() throws IOException {
        pushSocket.close();
        for (Socket s : online.values()) {
            s.close();
        }
    }

    private JsonObject advisorOf(long memberId) {
        return advisors.get((int) (Math.abs(memberId) % advisors.size()));
    }

    private synchronized Msg add(long memberId, String memberName, int senderType, String content, Long picId, long time) {
        JsonObject advisor = advisorOf(memberId);
        Msg m = new Msg();
        m.id = nextMsgId++;
        m.memberId = memberId;
        m.memberName = memberName;
        m.backId = advisor.get("backId").getAsLong();
        m.backName = advisor.get("backName").getAsString();
        m.senderType = senderType;
        m.content = content;
        m.picId = picId;
        m.msgType = picId == null ? 0 : MSG_PIC;
        m.createTime = time;
        messages.add(m);
        return m;
    }

    /** The conversation the request names by its member (each member has one advisor; backId only repeats it). */
    private List<Msg> conversation(Server.Req req) {
        long memberId = parseLong(req.get("memberId"), Long.MIN_VALUE);
        if (memberId == Long.MIN_VALUE) {
            throw new Server.Refused("请先登录");
        }
        return messagesOf(memberId);
    }

    private static long parseLong(String s, long dflt) {
        try {
            return Long.parseLong(s.trim());
        } catch (RuntimeException e) {
            return dflt;
        }
    }

    private static String imageType(String name) {
        String n = name == null ? "" : name.toLowerCase();
        if (n.endsWith(".png")) {
            return "image/png";
        }
        if (n.endsWith(".gif")) {
            return "image/gif";
        }
        return "image/jpeg";
    }

    /** Splits a multipart/form-data body into its parts (by name), keeping file names. */
    private static void parseMultipart(Server.Req req, Map<String, byte[]> parts, Map<String, String> fileNames) {
        String type = req.contentType == null ? "" : req.contentType;
        int b = type.indexOf("boundary=");
        if (b < 0) {
            throw new Server.Refused("不是表单上传");
        }
        String boundary = "--" + type.substring(b + 9).replace("\"", "").trim();
        // ISO-8859-1 keeps every byte as one char, so the parts can be cut out and turned back into bytes.
        String body = new String(req.body, StandardCharsets.ISO_8859_1);
        for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) {
                continue;
            }
            String headers = part.substring(0, head);
            String value = part.substring(head + 4);
            if (value.endsWith("\r\n")) {
                value = value.substring(0, value.length() - 2);
            }
            String name = attribute(headers, "name");
            if (name != null) {
                parts.put(name, value.getBytes(StandardCharsets.ISO_8859_1));
                String fileName = attribute(headers, "filename");
                if (fileName != null) {
                    fileNames.put(name, new String(fileName.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                }
            }
        }
    }

    private static String attribute(String headers, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private void acceptLoop() {
        while (!pushSocket.isClosed()) {
            try {
                Socket s = pushSocket.accept();
                Thread reader = new Thread(() -> read(s), "chat-push-member");
                reader.setDaemon(true);
                reader.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    /** Reads a member's lines: "connect" names the member of this socket, "disconnect" forgets him. */
    private void read(Socket s) {
        try (BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8))) {
            for (String line; (line = in.readLine()) != null; ) {
                JsonObject msg;
                try {
                    msg = server.gson.fromJson(line, JsonObject.class);
                } catch (RuntimeException e) {
                    continue;
                }
                if (msg == null || !msg.has("type")) {
                    continue;
                }
                String type = msg.get("type").getAsString();
                String userId = msg.has("userId") ? msg.get("userId").getAsString() : "";
                String userName = msg.has("userName") && !msg.get("userName").isJsonNull() ? msg.get("userName").getAsString() : "";
                socketEvents.add(type + " " + userId + " " + userName);
                if ("connect".equals(type)) {
                    online.put(userId, s);
                } else if ("disconnect".equals(type)) {
                    online.remove(userId, s);
                }
            }
        } catch (IOException ignored) {
        } finally {
            online.values().remove(s);
        }
    }
}
