// Stand-in for the app's content server (the maker's server can't be had): answers from stubs/server/data.
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * GET /Name/a/b answers from data/Name.json: its "answers" member keyed by the path values ("a/b";
 * "" when none, "*" matches any one value); an unknown key gets 404. String members named in its
 * "encrypted" list travel encrypted as DataUtils.decryptString reads them. POST bodies, and the path
 * values of GET /Register..., are kept in {@link #posted}; the reply is their count.
 */
public final class Server {
    public static final Map<String, List<JsonElement>> posted = new ConcurrentHashMap<>();

    public final HttpServer http;
    public final String address;
    final File data;

    Server(HttpServer http, File data) {
        this.http = http;
        this.data = data;
        this.address = "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** Port: first argument or -Dstandin.port; data folder: -Dstandin.data (default stubs/server/data). */
    public static void main(String[] args) throws Exception {
        start(Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("standin.port", "8080")));
        Thread.currentThread().join();
    }

    /** Port 0 picks a free port. */
    public static Server start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        Server server = new Server(http, new File(System.getProperty("standin.data", "stubs/server/data")));
        http.createContext("/", server::answer);
        http.start();
        return server;
    }

    void answer(HttpExchange exchange) throws IOException {
        String[] parts = exchange.getRequestURI().getPath().substring(1).split("/", 2);
        String name = parts[0];
        JsonElement reply;
        boolean post = "POST".equals(exchange.getRequestMethod());
        if (post || name.startsWith("Register")) {
            List<JsonElement> list = posted.computeIfAbsent(name, k -> new CopyOnWriteArrayList<>());
            list.add(post ? JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8))
                    : new JsonPrimitive(parts.length > 1 ? parts[1] : ""));
            reply = new JsonPrimitive(String.valueOf(list.size()));
        } else if (name.equals("ShowMeThePathMyLord")) {
            reply = new JsonPrimitive(encrypt(address));
        } else {
            reply = lookup(name, parts.length > 1 ? parts[1] : "");
        }
        byte[] body = reply == null ? new byte[0] : new Gson().toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(reply == null ? 404 : 200, reply == null ? -1 : body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    JsonElement lookup(String name, String key) throws IOException {
        File file = new File(data, name + ".json");
        if (name.isEmpty() || !file.isFile()) return null;
        JsonObject json;
        try (FileReader reader = new FileReader(file, StandardCharsets.UTF_8)) {
            json = JsonParser.parseReader(reader).getAsJsonObject();
        }
        Set<String> encrypted = new HashSet<>();
        if (json.has("encrypted")) json.getAsJsonArray("encrypted").forEach(e -> encrypted.add(e.getAsString()));
        for (Map.Entry<String, JsonElement> answer : json.getAsJsonObject("answers").entrySet()) {
            if (matches(answer.getKey().split("/"), key.split("/"))) return encrypt(answer.getValue(), encrypted);
        }
        return null;
    }

    static boolean matches(String[] pattern, String[] values) {
        if (pattern.length != values.length) return false;
        for (int i = 0; i < values.length; i++) {
            if (!pattern[i].equals("*") && !pattern[i].equals(values[i])) return false;
        }
        return true;
    }

    static JsonElement encrypt(JsonElement value, Set<String> names) {
        if (value.isJsonArray()) {
            JsonArray out = new JsonArray();
            value.getAsJsonArray().forEach(e -> out.add(encrypt(e, names)));
            return out;
        }
        if (!value.isJsonObject()) return value;
        JsonObject out = new JsonObject();
        for (Map.Entry<String, JsonElement> e : value.getAsJsonObject().entrySet()) {
            boolean plain = !names.contains(e.getKey()) || !e.getValue().isJsonPrimitive();
            out.add(e.getKey(), plain ? encrypt(e.getValue(), names) : new JsonPrimitive(encrypt(e.getValue().getAsString())));
        }
        return out;
    }

    /** Encrypts with the key and IV that the app's own DataUtils builds when it decrypts. */
    public static String encrypt(String text) {
        try {
            Class<?> dataUtils = Class.forName("com.telretix.sikhworld.DataUtils");
            dataUtils.getMethod("decryptString", String.class).invoke(null, (Object) null);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, (SecretKeySpec) dataUtils.getField("skeySpec").get(null),
                    (IvParameterSpec) dataUtils.getField("ivspec").get(null));
            return java.util.Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
