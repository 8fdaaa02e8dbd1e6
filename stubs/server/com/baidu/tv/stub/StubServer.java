// Stand-in for every server the app calls (content API, weather, pairing, sign-in, music, update, ...):
// one local HTTP server; the app reaches it through the "server_url" setting (RequestManager.rewriteUrl).
package com.baidu.tv.stub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * The route table: path prefix "/&lt;original host&gt;/&lt;original path&gt;" to handler.
 * <p>
 * Every class of this package that implements HttpHandler, has a public no-argument constructor
 * and a {@code public static final String[] PATHS} is registered at start for each of its paths
 * (so an area adds its server part by adding such a class). {@link #register} adds more by hand.
 * Two handlers claiming the same prefix fail the start. Unknown paths answer 404 with an
 * error_code body.
 * <p>
 * Start: {@code mvn -q test-compile exec:java -Dexec.classpathScope=test
 * -Dexec.mainClass=com.baidu.tv.stub.StubServer -Dexec.args=8090}, run from the project root
 * (data is read from stubs/data/).
 */
public class StubServer {

    private final HttpServer server;
    private final Map<String, HttpHandler> routes = new LinkedHashMap<String, HttpHandler>();

    private StubServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                error(ex, 404, 404, "no route for " + ex.getRequestURI().getPath());
            }
        });
    }

    /** Starts the server with every handler of this package; port 0 takes a free port. */
    public static StubServer start(int port) throws IOException {
        StubServer s = new StubServer(port);
        for (Class<?> c : handlerClasses()) {
            try {
                Field f = c.getField("PATHS");
                s.register((HttpHandler) c.getConstructor().newInstance(), (String[]) f.get(null));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot register " + c.getName(), e);
            }
        }
        s.server.start();
        return s;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
        StubServer s = start(port);
        System.out.println("stub server on " + s.baseUrl() + " serving " + s.routes.keySet());
    }

    /** Adds a handler for each path prefix (e.g. "/media.example/rest/3.2/home"). */
    public synchronized void register(HttpHandler handler, String... paths) {
        for (String p : paths) {
            if (routes.containsKey(p)) {
                throw new IllegalStateException(p + " is served by " + routes.get(p).getClass().getName());
            }
            routes.put(p, handler);
            server.createContext(p, handler);
        }
    }

    /** The handler serving a path prefix, e.g. to read its state in a test. */
    public synchronized HttpHandler handler(String path) {
        return routes.get(path);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The value for the app's "server_url" setting. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        server.stop(0);
        ((java.util.concurrent.ExecutorService) server.getExecutor()).shutdownNow();
    }

    /** The "/host/path" a URL of the app is served under. */
    public static String pathOf(String url) {
        String s = url.substring(url.indexOf("://") + 3);
        int q = s.indexOf('?');
        return "/" + (q < 0 ? s : s.substring(0, q));
    }

    private static List<Class<?>> handlerClasses() throws IOException {
        String pkg = StubServer.class.getPackage().getName();
        String dir = pkg.replace('.', '/');
        // a directory may be on the class path more than once
        Set<String> names = new LinkedHashSet<String>();
        Enumeration<URL> urls = StubServer.class.getClassLoader().getResources(dir);
        while (urls.hasMoreElements()) {
            URL u = urls.nextElement();
            if ("file".equals(u.getProtocol())) {
                File[] files = new File(URLDecoder.decode(u.getPath(), "UTF-8")).listFiles();
                if (files != null) {
                    for (File f : files) {
                        names.add(f.getName());
                    }
                }
            } else if ("jar".equals(u.getProtocol())) {
                String jar = u.getPath().substring(5, u.getPath().indexOf('!'));
                JarFile jf = new JarFile(URLDecoder.decode(jar, "UTF-8"));
                try {
                    for (Enumeration<JarEntry> e = jf.entries(); e.hasMoreElements(); ) {
                        String n = e.nextElement().getName();
                        if (n.startsWith(dir + "/") && n.indexOf('/', dir.length() + 1) < 0) {
                            names.add(n.substring(dir.length() + 1));
                        }
                    }
                } finally {
                    jf.close();
                }
            }
        }
        List<Class<?>> out = new ArrayList<Class<?>>();
        for (String n : names) {
            if (!n.endsWith(".class") || n.contains("$")) {
                continue;
            }
            Class<?> c;
            try {
                c = Class.forName(pkg + "." + n.substring(0, n.length() - 6));
            } catch (ClassNotFoundException e) {
                continue;
            }
            if (HttpHandler.class.isAssignableFrom(c) && !Modifier.isAbstract(c.getModifiers())
                    && hasPaths(c)) {
                out.add(c);
            }
        }
        return out;
    }

    private static boolean hasPaths(Class<?> c) {
        try {
            Field f = c.getField("PATHS");
            return Modifier.isStatic(f.getModifiers()) && f.getType() == String[].class;
        } catch (NoSuchFieldException e) {
            return false;
        }
    }

    // ---- small helpers for the handlers of this package ----

    /** Reads stubs/data/NAME as JSON. */
    static JSONObject data(String name) {
        File f = new File("stubs/data/" + name);
        try {
            return JSON.parseObject(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8),
                    Feature.OrderedField);
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + f.getAbsolutePath(), e);
        }
    }

    /** Query (and form body) parameters, URL-decoded. */
    static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<String, String>();
        parse(ex.getRequestURI().getRawQuery(), p);
        if ("POST".equalsIgnoreCase(ex.getRequestMethod())) {
            parse(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), p);
        }
        return p;
    }

    private static void parse(String query, Map<String, String> p) throws IOException {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String kv : query.split("&")) {
            String[] parts = kv.split("=", 2);
            p.put(URLDecoder.decode(parts[0], "UTF-8"),
                    parts.length > 1 ? URLDecoder.decode(parts[1], "UTF-8") : "");
        }
    }

    /** The BDUSS cookie of the request, or null. */
    static String bduss(HttpExchange ex) {
        String cookie = ex.getRequestHeaders().getFirst("Cookie");
        if (cookie != null) {
            for (String c : cookie.split(";")) {
                String[] kv = c.trim().split("=", 2);
                if (kv.length == 2 && kv[0].equalsIgnoreCase("BDUSS") && !kv[1].isEmpty()) {
                    return kv[1];
                }
            }
        }
        return null;
    }

    static void json(HttpExchange ex, Object body) throws IOException {
        send(ex, 200, "application/json; charset=utf-8",
                JSON.toJSONString(body).getBytes(StandardCharsets.UTF_8));
    }

    /** An error answer: the app's BaseApi takes any non-zero error_code as a failure. */
    static void error(HttpExchange ex, int status, int code, String msg) throws IOException {
        JSONObject e = new JSONObject(true);
        e.put("error_code", code);
        e.put("error_msg", msg);
        send(ex, status, "application/json; charset=utf-8",
                e.toJSONString().getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        OutputStream out = ex.getResponseBody();
        try {
            out.write(body);
        } finally {
            out.close();
        }
    }

    /** Items [start, start + limit) of a list; missing or bad values mean 0 and everything. */
    static <T> List<T> page(List<T> all, Map<String, String> p) {
        int start = Math.max(0, intParam(p, "start", 0));
        int limit = intParam(p, "limit", all.size());
        if (start >= all.size() || limit <= 0) {
            return new ArrayList<T>();
        }
        return new ArrayList<T>(all.subList(start, Math.min(all.size(), start + limit)));
    }

    static int intParam(Map<String, String> p, String key, int def) {
        try {
            return Integer.parseInt(p.get(key));
        } catch (RuntimeException e) {
            return def;
        }
    }
}
