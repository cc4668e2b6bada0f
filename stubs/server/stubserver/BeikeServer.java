// Stand-in for the app's backend ("beike" server), for tests and local runs: not the real server.
// One HTTP server on 127.0.0.1 (JDK com.sun.net.httpserver) answering the app's paths under /beike/
// from an in-memory store seeded from stubs/server/data.json. It also stands in for the SMS gateway
// (codes kept per phone and printed), for Qiniu's form upload (POST multipart to "/") with the stored
// files served under /files/<key>, and for the billing service (new orders stay unpaid).
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public class BeikeServer {

    private final HttpServer http;
    private volatile Store store;
    private volatile Api api;
    /** One path of the app's (as after beike/) that answers 500, as when the backend fails it; reset clears it. */
    public volatile String down;

    private BeikeServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        reset();
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts a server on the port (0 = a free one) of 127.0.0.1. */
    public static BeikeServer start(int port) {
        try {
            return new BeikeServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("stub server: " + e, e);
        }
    }

    public int port() { return http.getAddress().getPort(); }

    /** The base the app's Url.ALL_TOTAL_URL takes: http://127.0.0.1:port/beike/ */
    public String url() { return "http://127.0.0.1:" + port() + "/beike/"; }

    /** The last SMS code sent to that phone, or null. */
    public String smsCode(String phone) {
        synchronized (store) {
            return store.codes.get(phone);
        }
    }

    /** Adds a face lesson (tests give one on today's date). */
    public void addFaceLesson(JSONObject lesson) {
        synchronized (store) {
            store.faceLessons.add(lesson);
        }
    }

    /** Adds a user (tests give a user more invitees). */
    public void addUser(JSONObject user) {
        synchronized (store) {
            store.users.add(user);
        }
    }

    /** Drops every change and seeds the store from the data file again. */
    public void reset() {
        down = null;
        try {
            Store fresh = new Store(readData());
            fresh.base = "http://127.0.0.1:" + port() + "/";
            api = new Api(fresh);
            store = fresh;
        } catch (IOException e) {
            throw new IllegalStateException("stub server: " + e, e);
        }
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        BeikeServer s = start(port);
        System.out.println("stub server at " + s.url());
    }

    private static JSONObject readData() throws IOException {
        return JSON.parseObject(new String(Files.readAllBytes(new File("stubs/server/data.json").toPath()), StandardCharsets.UTF_8));
    }

    // ---------------------------------------------------------------- HTTP plumbing

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceAll("/{2,}", "/");
            String ctype = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            byte[] body = readAll(ex.getRequestBody());
            if (path.equals("/") && "POST".equals(ex.getRequestMethod()) && ctype.startsWith("multipart/form-data")) {
                upload(ex, multipart(body, ctype));
            } else if (path.startsWith("/files/")) {
                byte[] data;
                synchronized (store) {
                    data = store.files.get(path.substring("/files/".length()));
                }
                if (data == null) {
                    send(ex, 404, "text/plain", "no such file".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, path.toLowerCase().endsWith(".png") ? "image/png" : "application/octet-stream", data);
                }
            } else if (path.equals("/beike/" + down)) {
                send(ex, 500, "text/plain", "down".getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/beike/")) {
                Map<String, String> params = new HashMap<>();
                form(ex.getRequestURI().getRawQuery(), params);
                form(new String(body, StandardCharsets.UTF_8).trim(), params); // a form, or postString's plain text (no pairs)
                Object reply;
                synchronized (store) {
                    reply = api.call(path.substring("/beike/".length()), params);
                }
                if (reply == null) {
                    send(ex, 404, "application/json;charset=utf-8", "{\"flag\":0,\"msg\":\"接口不存在\"}".getBytes(StandardCharsets.UTF_8));
                } else if (reply instanceof String) {
                    send(ex, 200, "text/html;charset=utf-8", ((String) reply).getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, "application/json;charset=utf-8", JSON.toJSONString(reply).getBytes(StandardCharsets.UTF_8));
                }
            } else {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Qiniu form upload: fields token, key, file; answers {"key","hash"} with an X-Reqid header. */
    private void upload(HttpExchange ex, List<Part> parts) throws IOException {
        String token = null, key = null;
        byte[] file = null;
        for (Part p : parts) {
            if ("token".equals(p.name)) token = p.text();
            else if ("key".equals(p.name)) key = p.text();
            else if ("file".equals(p.name)) file = p.data;
        }
        JSONObject res;
        int status;
        synchronized (store) {
            // Qiniu checks an upload token's signature and its policy, such as scope and deadline.
            // Here a token passes only if it is one of the strings in store.tokens; nothing inside
            // the token is read.
            if (token == null || !store.tokens.contains(token)) {
                status = 401;
                res = Store.obj("error", "bad token");
            } else if (file == null) {
                status = 400;
                res = Store.obj("error", "file is empty");
            } else {
                String hash = Store.hash(file);
                if (key == null) key = hash;
                store.files.put(key, file);
                status = 200;
                res = Store.obj("key", key, "hash", hash);
            }
        }
        ex.getResponseHeaders().set("X-Reqid", "stub" + System.nanoTime());
        send(ex, status, "application/json", res.toJSONString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(data);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void form(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) continue;
            into.put(dec(pair.substring(0, eq)), dec(pair.substring(eq + 1)));
        }
    }

    private static String dec(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    static class Part {
        String name;
        byte[] data;

        String text() { return new String(data, StandardCharsets.UTF_8); }
    }

    private static List<Part> multipart(byte[] body, String ctype) {
        List<Part> parts = new ArrayList<>();
        int b = ctype.indexOf("boundary=");
        if (b < 0) return parts;
        String boundary = ctype.substring(b + 9).split(";")[0].replace("\"", "").trim();
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delim, start);
            if (headEnd < 0 || next < 0) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            Part p = new Part();
            p.name = attr(head, "name");
            int end = next - 2; // the CRLF before the delimiter
            p.data = java.util.Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, end));
            parts.add(p);
            pos = next;
        }
        return parts;
    }

    private static String attr(String head, String name) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + name + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] pat, int from) {
        outer:
        for (int i = from; i <= data.length - pat.length; i++) {
            for (int j = 0; j < pat.length; j++) {
                if (data[i + j] != pat[j]) continue outer;
            }
            return i;
        }
        return -1;
    }
}
