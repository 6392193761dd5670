/*
 * Stand-in backend of the app (stubs/server): it replaces the danceWithCow backend on the fixed hosts, the
 * outside quote host and the download host with one small program on this machine. Every answer is computed
 * from the made-up data set in stubs/server/data and from what the app itself sent before; nothing is canned.
 * The areas' requests are answered by the modules registered in start(); this file holds only what they share.
 * Run alone: java stub.Server [port] [chatPort]; the app is pointed at it by -Dgphq.server and -Dgphq.chat.
 */
package stub;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;

public class Server {

    /** A request as the modules see it: the path, the decoded query parameters and the raw body. */
    public static class Req {
        public final String path;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final byte[] body;
        public final String contentType;

        Req(String path, String rawQuery, byte[] body, String contentType) {
            this.path = path;
            this.body = body;
            this.contentType = contentType;
            if (rawQuery != null) {
                for (String pair : rawQuery.split("&")) {
                    int eq = pair.indexOf('=');
                    String key = eq < 0 ? pair : pair.substring(0, eq);
                    String value = eq < 0 ? "" : pair.substring(eq + 1);
                    params.put(decode(key), decode(value));
                }
            }
        }

        private static String decode(String s) {
            try {
                return URLDecoder.decode(s, "UTF-8");
            } catch (Exception e) {
                // The app sends some values unencoded (a stack trace, a comma list): keep them as they came.
                return s;
            }
        }

        public String get(String name) {
            String v = params.get(name);
            return v == null ? "" : v;
        }

        public int getInt(String name, int dflt) {
            try {
                return Integer.parseInt(get(name).trim());
            } catch (NumberFormatException e) {
                return dflt;
            }
        }
    }

    /** A module's answer: the content wrapped as BaseResult with returnCode 1. */
    public interface Handler {
        Object handle(Req req) throws Exception;
    }

    /** An answer that is not a BaseResult (pictures, the APK, the outside quote host). */
    public interface RawHandler {
        void handle(Req req, HttpExchange ex) throws Exception;
    }

    /** Thrown by a handler to answer returnCode 0, isException 1 and the message as content. */
    public static class Refused extends RuntimeException {
        public Refused(String message) {
            super(message);
        }
    }

    public final Gson gson = new Gson();
    public final File dataDir;
    private final Map<String, Object> routes = new HashMap<>();
    private final Map<Class<?>, Object> modules = new LinkedHashMap<>();
    /** The pictures the data set names (banners, avatars, covers…), served by getPic: picture id -> PNG. */
    private final Map<String, byte[]> pictures = new ConcurrentHashMap<>();
    /** Answers held back for a test, as on a slow network: path -> the latch they wait for. */
    private final Map<String, CountDownLatch> held = new ConcurrentHashMap<>();
    private HttpServer http;

    public Server(File dataDir) {
        this.dataDir = dataDir;
    }

    /** Registers an answer for a path, e.g. "/danceWithCow/is/member/toLogin"; returns the answer it replaces. */
    public Object on(String path, Handler handler) {
        return routes.put(path, handler);
    }

    /** Registers a raw answer for a path; returns the answer it replaces, for a test to put back. */
    public Object onRaw(String path, RawHandler handler) {
        return routes.put(path, handler);
    }

    /** For tests: the next answer to this path waits until the returned latch is counted down. */
    public CountDownLatch hold(String path) {
        CountDownLatch latch = new CountDownLatch(1);
        held.put(path, latch);
        return latch;
    }

    @SuppressWarnings("unchecked")
    public <T> T module(Class<T> type) {
        return (T) modules.get(type);
    }

    private void add(Object module) {
        modules.put(module.getClass(), module);
    }

    /** Reads a JSON file of the data set. */
    public JsonElement data(String name) {
        try {
            return JsonParser.parseString(new String(Files.readAllBytes(new File(dataDir, name).toPath()), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException("data file " + name, e);
        }
    }

    /**
     * Names a picture of the data set and returns its id: a small PNG of one colour taken from the id, made once (the hue
     * steps by the golden ratio with the id's hash, so neighbouring ids differ).
     */
    public String picture(Object id) {
        String key = String.valueOf(id);
        pictures.computeIfAbsent(key, k -> {
            BufferedImage image = new BufferedImage(64, 36, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = image.createGraphics();
            g.setColor(Color.getHSBColor((float) (k.hashCode() * 0.618034 % 1), 0.45f, 0.85f));
            g.fillRect(0, 0, 64, 36);
            g.dispose();
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            try {
                ImageIO.write(image, "png", png);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            return png.toByteArray();
        });
        return key;
    }

    /** The PNG of a picture that the data set names, or null. */
    public byte[] namedPicture(String id) {
        return pictures.get(id);
    }

    /** One page of a list, by currentPage (from 1) and pageSize, as the app's PageManager asks for it. */
    public static <T> List<T> page(List<T> all, Req req) {
        int size = req.getInt("pageSize", 10);
        int page = Math.max(1, req.getInt("currentPage", 1));
        int from = Math.min(all.size(), (page - 1) * size);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    public static String wrap(Gson gson, int returnCode, int isException, Object content) {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("returnCode", returnCode);
        result.put("isException", isException);
        result.put("content", content);
        return gson.toJson(result);
    }

    public static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            ex.getResponseBody().write(body);
        }
        ex.close();
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            InputStream in = ex.getRequestBody();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                body.write(buf, 0, n);
            }
            Req req = new Req(ex.getRequestURI().getPath(), ex.getRequestURI().getRawQuery(), body.toByteArray(),
                    ex.getRequestHeaders().getFirst("Content-Type"));
            CountDownLatch latch = held.remove(req.path);
            if (latch != null) {
                latch.await();
            }
            Object route = routes.get(req.path);
            if (route == null) {
                send(ex, 404, "text/plain", ("no such path " + req.path).getBytes(StandardCharsets.UTF_8));
            } else if (route instanceof RawHandler) {
                ((RawHandler) route).handle(req, ex);
            } else {
                String json;
                try {
                    json = wrap(gson, 1, 0, ((Handler) route).handle(req));
                } catch (Refused e) {
                    json = wrap(gson, 0, 1, e.getMessage());
                }
                send(ex, 200, "application/json;charset=UTF-8", json.getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Starts the HTTP side on the given port (0 = a free one) and every module. */
    public Server start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newFixedThreadPool(4));
        add(new MemberApi(this));
        add(new HomeApi(this));
        add(new QuoteApi(this));
        add(new PickApi(this));
        add(new ArticleApi(this));
        add(new ChatApi(this));
        http.start();
        return this;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The origin to give the app as -Dgphq.server. */
    public String origin() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        http.stop(0);
        for (Object module : modules.values()) {
            if (module instanceof AutoCloseable) {
                try {
                    ((AutoCloseable) module).close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    /** Finds stubs/server/data from the working directory (the project's root in every run). */
    public static File defaultDataDir() {
        return new File(System.getProperty("gphq.data", "stubs/server/data"));
    }

    public static void main(String[] args) throws Exception {
        if (args.length > 1) {
            System.setProperty("gphq.chatPort", args[1]);
        }
        Server server = new Server(defaultDataDir()).start(args.length > 0 ? Integer.parseInt(args[0]) : 18080);
        System.out.println("stand-in backend on " + server.origin());
    }
}
