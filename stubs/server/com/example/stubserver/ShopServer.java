// Stand-in shop server (stubs/): a small HTTP server on 127.0.0.1 that answers the UserApi calls
// of the app from data kept in memory. Not the real shop server; used by the start command and tests.
package com.example.stubserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ShopServer {

    /** One server call: answers a request with an object that is sent as Gson JSON. */
    public interface Call {
        Object answer(Req r) throws Exception;
    }

    /** A request's parameters: query, urlencoded form and multipart text parts merged, plus multipart files. */
    public static class Req {
        public final String method;
        public final String path;
        final Map<String, String> params = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();

        Req(String method, String path) {
            this.method = method;
            this.path = path;
        }

        /** The parameter, or null when it was not sent. */
        public String p(String name) {
            return params.get(name);
        }

        /** The parameter as an int, 0 when it was not sent or is empty. */
        public int i(String name) {
            String v = p(name);
            return v == null || v.trim().isEmpty() ? 0 : Integer.parseInt(v.trim());
        }

        /** The bytes of a multipart file part, or null. */
        public byte[] file(String name) {
            return files.get(name);
        }
    }

    private static final Gson GSON = new Gson();
    private static final Pattern NAME = Pattern.compile(";\\s*name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile(";\\s*filename=\"([^\"]*)\"");

    private final HttpServer server;
    private final Map<String, Call> routes = new HashMap<>();

    private static ShopServer running;
    private static final java.util.Set<String> failing = java.util.concurrent.ConcurrentHashMap.newKeySet();

    private ShopServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        StoreCalls.register(this);
        AccountCalls.register(this);
        AuthCalls.register(this);
        OrderCalls.register(this);
        GoodsCalls.register(this);
        MarketingCalls.register(this);
        ServiceCalls.register(this);
        ChatCalls.register(this);
    }

    /** The one server of this JVM, on the port of the shop.url setting (a free one without it). */
    public static synchronized ShopServer get() {
        if (running == null) {
            running = start(URI.create(System.getProperty("shop.url", "http://127.0.0.1:0/")).getPort());
        }
        return running;
    }

    public static ShopServer start(int port) {
        try {
            ShopServer s = new ShopServer(port);
            s.server.start();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * method "GET", "POST", "DELETE" or "*"; path without the leading slash, e.g. "shop/login". Where areas share a
     * path (shop/update with its flags), a call answers null to leave the request to the next one. A path "dir/*"
     * takes every path under dir that has no route of its own; a call that answers a byte[] sends a file.
     */
    public void route(String method, String path, Call call) {
        routes.merge(method + " " + path, call, (first, next) -> r -> {
            Object answer = first.answer(r);
            return answer != null ? answer : next.answer(r);
        });
    }

    /** Only a test's own call: the next request on path (e.g. "shop/login") gets HTTP 500, as a broken server. */
    public static void failNext(String path) {
        failing.add(path);
    }

    public static Map<String, Object> ok(Object extend) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", 100);
        m.put("msg", "成功");
        m.put("extend", extend);
        return m;
    }

    /** A refusal; the message is both in msg and in extend.msg, since beans read it from either. */
    public static Map<String, Object> fail(int code, String msg) {
        Map<String, Object> extend = new LinkedHashMap<>();
        extend.put("msg", msg);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("msg", msg);
        m.put("extend", extend);
        return m;
    }

    private void handle(HttpExchange ex) throws IOException {
        int status = 200;
        Object answer;
        try {
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "").trim();
            Req r = new Req(ex.getRequestMethod(), path);
            addPairs(r, ex.getRequestURI().getRawQuery());
            byte[] body = ex.getRequestBody().readAllBytes();
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                addPairs(r, new String(body, StandardCharsets.UTF_8));
            } else if (type != null && type.startsWith("multipart/")) {
                addParts(r, body, type);
            }
            Call call = routes.get(r.method + " " + path);
            if (call == null) {
                call = routes.get("* " + path);
            }
            if (call == null && path.contains("/")) {
                call = routes.get(r.method + " " + path.substring(0, path.indexOf('/')) + "/*");
            }
            if (failing.remove(path)) {
                status = 500;
                answer = fail(500, "server error");
            } else if (call == null) {
                status = 404;
                answer = fail(404, "no such call: " + r.method + " " + path);
            } else {
                synchronized (ShopServer.class) {
                    answer = call.answer(r);
                }
                if (answer == null) {
                    status = 404;
                    answer = fail(404, "no such file: " + path);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            answer = fail(500, String.valueOf(e));
        }
        boolean file = answer instanceof byte[];
        byte[] out = file ? (byte[]) answer : GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", file ? "application/octet-stream" : "application/json;charset=UTF-8");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /**
     * A call that answers each path matching regex with one plain PNG of a solid colour (the picture behind the
     * picture names that the stand-in hands out), drawn on first use; other paths pass.
     */
    public static Call plainPictures(String regex, int width, int height, int rgb) {
        byte[][] png = new byte[1][];
        return r -> {
            if (!r.path.matches(regex)) {
                return null;
            }
            if (png[0] == null) {
                png[0] = plainPicture(width, height, rgb);
            }
            return png[0];
        };
    }

    private static byte[] plainPicture(int width, int height, int rgb) throws IOException {
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(width, height,
                java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = img.createGraphics();
        g.setColor(new java.awt.Color(rgb));
        g.fillRect(0, 0, width, height);
        g.dispose();
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private static void addPairs(Req r, String s) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            r.params.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static void addParts(Req r, byte[] body, String type) {
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type);
        if (!b.find()) {
            return;
        }
        byte[] delim = ("--" + b.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 >= body.length || (body[start] == '-' && body[start + 1] == '-')) {
                break;
            }
            start += 2;
            int next = indexOf(body, delim, start);
            if (next < 0) {
                break;
            }
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd > 0 && headEnd < next) {
                String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
                byte[] content = java.util.Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
                Matcher name = NAME.matcher(head);
                if (name.find()) {
                    if (FILENAME.matcher(head).find()) {
                        r.files.put(name.group(1), content);
                    } else {
                        r.params.put(name.group(1), new String(content, StandardCharsets.UTF_8));
                    }
                }
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] a, byte[] p, int from) {
        outer:
        for (int i = from; i <= a.length - p.length; i++) {
            for (int j = 0; j < p.length; j++) {
                if (a[i + j] != p[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
