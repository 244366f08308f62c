/*
 * Stand-in for the app's server, which can't be had: a small working replacement on this machine
 * (the JDK's com.sun.net.httpserver) with only the endpoints that the app calls. Answers are
 * computed from its own in-memory state, seeded from data.json beside it, and from the request,
 * in the JSON shapes that the app's beans spell out: {"result":{"code":10000,"msg":..},"data":..}.
 * A GET of a picture that its answers name is answered with the picture (see pictures).
 * It listens where the app's one host setting (Clone.HOST) points.
 */
package server;

import com.belviria.jindy.appconfig.Clone;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.function.Function;

public class StandInServer {
    public static final int OK = 10000;
    public static final int FAILED = 10001;

    /** One endpoint: the request's form fields and session in, the answer out. */
    interface Endpoint {
        JsonObject answer(Request request);
    }

    /** What an endpoint sees of a request. */
    static class Request {
        final Map<String, String> form;
        final Map<String, byte[]> files;
        String sessionUser;
        String newSession;

        Request(Map<String, String> form, Map<String, byte[]> files, String sessionUser) {
            this.form = form;
            this.files = files;
            this.sessionUser = sessionUser;
        }

        String get(String name) {
            String value = form.get(name);
            return value == null ? "" : value.trim();
        }
    }

    private static StandInServer running;

    final JsonObject data;
    final Map<String, Endpoint> endpoints = new HashMap<>();
    /**
     * The pictures that the answers name, by the start of their path on this server: the path in,
     * its bytes out (null: no such picture). Seed pictures (img/...) are one plain placeholder.
     */
    final Map<String, Function<String, byte[]>> pictures = new HashMap<>();
    /** SMS codes sent, by mobile number. */
    public final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    final Map<String, String> sessions = new ConcurrentHashMap<>();
    final Map<String, Boolean> tokens = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final Gson gson = new Gson();
    private HttpServer http;

    StandInServer(JsonObject data) {
        this.data = data;
        BufferedImage plain = new BufferedImage(240, 240, BufferedImage.TYPE_INT_RGB);
        int[] colour = new int[240 * 240];
        Arrays.fill(colour, 0x8FA8C8);
        plain.setRGB(0, 0, 240, 240, colour, 0, 240);
        byte[] placeholder = png(plain);
        pictures.put("img/", path -> placeholder);
        Accounts.register(this);
        Home.register(this);
        Wallet.register(this);
        Collect.register(this);
        Promotion.register(this);
        Cards.register(this);
        Verify.register(this);
        Team.register(this);
        Mall.register(this);
    }

    /** Starts the stand-in once for this JVM, seeded from data.json, and returns it. */
    public static synchronized StandInServer start() throws IOException {
        if (running == null) {
            InputStream in = StandInServer.class.getResourceAsStream("/server/data.json");
            JsonObject seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            StandInServer server = new StandInServer(seed);
            server.listen(URI.create(Clone.HOST).getPort());
            running = server;
        }
        return running;
    }

    public static void main(String[] args) throws IOException {
        start();
        System.out.println("server stand-in listening at " + Clone.HOST);
    }

    private void listen(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.createContext("/", this::handle);
        http.start();
    }

    /** The endpoint's key: "module/action" for api.php/module/action, "q:module/action" for ?m=&a=, else the path. */
    static String key(URI uri) {
        String path = uri.getPath();
        int at = path.indexOf("api.php");
        String rest = at < 0 ? "" : path.substring(at + "api.php".length());
        if (rest.length() > 1) {
            return rest.substring(1);
        }
        Map<String, String> query = new HashMap<>();
        parseForm(uri.getRawQuery(), query);
        return query.containsKey("a") ? "q:" + query.get("m") + "/" + query.get("a") : path;
    }

    private void handle(HttpExchange exchange) throws IOException {
        URI uri = exchange.getRequestURI();
        String path = uri.getPath().substring(1);
        for (Map.Entry<String, Function<String, byte[]>> picture : pictures.entrySet()) {
            if (path.startsWith(picture.getKey())) {
                byte[] bytes = picture.getValue().apply(path);
                String type = URLConnection.guessContentTypeFromName(path);
                send(exchange, bytes == null ? 404 : 200, type == null ? "image/png" : type, bytes == null ? new byte[0] : bytes);
                return;
            }
        }
        Map<String, String> form = new LinkedHashMap<>();
        Map<String, byte[]> files = new LinkedHashMap<>();
        byte[] body = exchange.getRequestBody().readAllBytes();
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + 9), form, files);
        } else {
            parseForm(new String(body, StandardCharsets.UTF_8), form);
        }
        String session = cookie(exchange.getRequestHeaders().getFirst("Cookie"));
        Request request = new Request(form, files, session == null ? null : sessions.get(session));
        Endpoint endpoint = endpoints.get(key(uri));
        JsonObject answer = endpoint == null ? fail("没有这个接口: " + key(uri)) : endpoint.answer(request);
        if (request.newSession != null) {
            String id = Long.toHexString(random.nextLong());
            sessions.put(id, request.newSession);
            exchange.getResponseHeaders().add("Set-Cookie", "PHPSESSID=" + id + "; Path=/");
        }
        send(exchange, endpoint == null ? 404 : 200, "application/json; charset=utf-8",
                gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] out) throws IOException {
        exchange.getResponseHeaders().add("Content-Type", type);
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream o = exchange.getResponseBody()) {
            o.write(out);
        }
    }

    /** The picture as PNG bytes. */
    static byte[] png(BufferedImage picture) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(picture, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    private static String cookie(String header) {
        if (header != null) {
            for (String part : header.split(";")) {
                String[] pair = part.trim().split("=", 2);
                if (pair.length == 2 && pair[0].equals("PHPSESSID")) {
                    return pair[1];
                }
            }
        }
        return null;
    }

    static void parseForm(String text, Map<String, String> form) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            String[] kv = pair.split("=", 2);
            form.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                    kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
    }

    private static void parseMultipart(byte[] body, String boundary, Map<String, String> form, Map<String, byte[]> files) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + boundary)) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String head = part.substring(0, split);
            String value = part.substring(split + 4, part.length() - 2);
            int name = head.indexOf("name=\"");
            String field = head.substring(name + 6, head.indexOf('"', name + 6));
            if (head.contains("filename=")) {
                files.put(field, value.getBytes(StandardCharsets.ISO_8859_1));
            } else {
                form.put(field, new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    /** A fresh random code of the given number of digits. */
    String digits(int count) {
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < count; i++) {
            code.append(random.nextInt(10));
        }
        return code.toString();
    }

    /** An absolute URL on this server for a path from data.json. */
    static String url(String path) {
        return Clone.HOST + path;
    }

    static JsonObject ok(JsonElement data) {
        JsonObject answer = result(OK, "成功");
        if (data != null) {
            answer.add("data", data);
        }
        return answer;
    }

    static JsonObject fail(String message) {
        return result(FAILED, message);
    }

    static JsonObject result(int code, String message) {
        JsonObject result = new JsonObject();
        result.addProperty("code", code);
        result.addProperty("msg", message);
        JsonObject answer = new JsonObject();
        answer.add("result", result);
        return answer;
    }

    /** The seeded user records. */
    JsonArray users() {
        return data.getAsJsonArray("users");
    }

    /** The level record with the given level number. */
    JsonObject level(String grade) {
        for (JsonElement level : data.getAsJsonArray("levels")) {
            if (level.getAsJsonObject().get("level").getAsString().equals(grade)) {
                return level.getAsJsonObject();
            }
        }
        return null;
    }

    /** The logged-in user of this request's session, or null. */
    JsonObject sessionUser(Request r) {
        return r.sessionUser == null ? null : user("id", r.sessionUser);
    }

    JsonObject user(String field, String value) {
        for (JsonElement user : users()) {
            if (user.getAsJsonObject().get(field).getAsString().equals(value)) {
                return user.getAsJsonObject();
            }
        }
        return null;
    }
}
