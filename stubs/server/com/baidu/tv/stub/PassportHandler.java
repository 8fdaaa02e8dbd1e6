// Stand-in for the sign-in servers (passport.baidu.com login and verify image, tv.baidu.com
// portrait and QR login), answering from stubs/data/accounts.json.
package com.baidu.tv.stub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * Result codes of the login: 0 ok, 1 bad user name, 2 unknown user, 4 wrong password, 6 wrong
 * verify code, 16 account locked, 257 verify code needed, 110024 account not activated. A verify
 * code is needed for accounts marked "vcode" and after three wrong passwords.
 */
public class PassportHandler implements HttpHandler {
    /** Paths served: host and path of the original URL (RequestManager.rewriteUrl). */
    public static final String[] PATHS = {"/passport.baidu.com/v2/api/login",
            "/passport.baidu.com/cgi-bin/genimage", "/tv.baidu.com/rest/2.0/user/getportrait",
            "/tv.baidu.com/rest/2.0/user/portraitimg", "/tv.baidu.com/rest/3.1/tv/register",
            "/tv.baidu.com/rest/3.1/tv/loginstatus", "/tv.baidu.com/rest/3.1/tv/confirm"};

    static final Pattern USER_NAME = Pattern.compile("^[\\w@.\\-\\u4e00-\\u9fa5]{1,64}$");
    static final long QR_LIFETIME = 120000;
    static final String TV_HOST = "https://tv.baidu.com";

    private final SecureRandom random = new SecureRandom();
    private final Map<String, JSONObject> accounts = new HashMap<>();
    /** vcodestr -> the code drawn in its image */
    private final Map<String, String> verifyCodes = new ConcurrentHashMap<>();
    private final Map<String, Integer> failures = new ConcurrentHashMap<>();
    /** bduss -> uid */
    private final Map<String, String> sessions = new ConcurrentHashMap<>();
    /** sign -> QR login state */
    private final Map<String, QrLogin> qrLogins = new ConcurrentHashMap<>();
    private volatile String lastImageCode;

    static final class QrLogin {
        final long created = System.currentTimeMillis();
        JSONObject session;
    }

    public PassportHandler() {
        this(new File("stubs/data/accounts.json"));
    }

    public PassportHandler(File accountsFile) {
        try {
            JSONArray list = JSON.parseArray(new String(Files.readAllBytes(accountsFile.toPath()),
                    StandardCharsets.UTF_8));
            for (int i = 0; i < list.size(); i++) {
                JSONObject a = list.getJSONObject(i);
                accounts.put(a.getString("username"), a);
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + accountsFile, e);
        }
    }

    /** The uid a bduss was given to, or null: for other handlers serving per-user data. */
    public String uidOf(String bduss) {
        return bduss == null ? null : sessions.get(bduss);
    }

    /** The code drawn in the last verify image served (what a person reads off the screen). */
    public String lastImageCode() {
        return lastImageCode;
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        try {
            Map<String, String> p = StubServer.params(ex);
            String path = ex.getRequestURI().getPath();
            if (path.equals("/passport.baidu.com/v2/api/login")) {
                json(ex, login(p.get("username"), p.get("password"), p.get("vcodestr"),
                        p.get("verifycode")));
            } else if (path.equals("/passport.baidu.com/cgi-bin/genimage")) {
                // each image of a token draws a new code; the last one drawn is the valid one
                String vcodestr = String.valueOf(p.get("vcodestr"));
                String code = randomCode();
                if (verifyCodes.replace(vcodestr, code) == null) {
                    send(ex, 404, "text/plain", "unknown vcodestr".getBytes(StandardCharsets.UTF_8));
                } else {
                    lastImageCode = code;
                    send(ex, 200, "image/png", image(code, 100, 40, Color.WHITE));
                }
            } else if (path.equals("/tv.baidu.com/rest/2.0/user/getportrait")) {
                String uid = uidOf(bduss(ex, p));
                JSONObject r = new JSONObject();
                r.put("errno", uid == null ? 110 : 0);
                if (uid != null) {
                    r.put("portrait", portraitUrl(uid));
                }
                json(ex, r);
            } else if (path.equals("/tv.baidu.com/rest/2.0/user/portraitimg")) {
                send(ex, 200, "image/png", image(String.valueOf(p.get("uid")), 160, 160,
                        new Color(0x3D9CFF)));
            } else if (path.equals("/tv.baidu.com/rest/3.1/tv/register")) {
                String sign = token(8);
                qrLogins.put(sign, new QrLogin());
                JSONObject r = new JSONObject();
                r.put("errno", 0);
                r.put("sign", sign);
                r.put("qrcode", TV_HOST + "/rest/3.1/tv/confirm?sign=" + sign);
                r.put("status_url", TV_HOST + "/rest/3.1/tv/loginstatus");
                json(ex, r);
            } else if (path.equals("/tv.baidu.com/rest/3.1/tv/loginstatus")) {
                json(ex, loginStatus(p.get("sign")));
            } else if (path.equals("/tv.baidu.com/rest/3.1/tv/confirm")) {
                json(ex, confirm(p.get("sign"), p.get("username"), p.get("password")));
            } else {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } finally {
            ex.close();
        }
    }

    synchronized JSONObject login(String user, String pwd, String vcodestr, String vcode) {
        JSONObject r = new JSONObject();
        if (user == null || !USER_NAME.matcher(user).matches()) {
            r.put("errno", 1);
            return r;
        }
        JSONObject a = accounts.get(user);
        if (a == null) {
            r.put("errno", 2);
            return r;
        }
        if ("inactive".equals(a.getString("state"))) {
            r.put("errno", 110024);
            return r;
        }
        if ("locked".equals(a.getString("state"))) {
            r.put("errno", 16);
            return r;
        }
        boolean vcodeNeeded = a.getBooleanValue("vcode") || failures.getOrDefault(user, 0) >= 3;
        if (vcodeNeeded) {
            if (vcodestr == null || vcodestr.isEmpty()) {
                r.put("errno", 257);
                r.put("vcodestr", newVerifyCode());
                return r;
            }
            String expected = verifyCodes.remove(vcodestr);
            if (expected == null || vcode == null || !expected.equalsIgnoreCase(vcode.trim())) {
                r.put("errno", 6);
                r.put("vcodestr", newVerifyCode());
                return r;
            }
        }
        if (!a.getString("password").equals(pwd)) {
            failures.merge(user, 1, Integer::sum);
            r.put("errno", 4);
            return r;
        }
        failures.remove(user);
        r.putAll(session(a));
        r.put("errno", 0);
        return r;
    }

    JSONObject loginStatus(String sign) {
        JSONObject r = new JSONObject();
        QrLogin q = sign == null ? null : qrLogins.get(sign);
        r.put("errno", 0);
        if (q == null || (q.session == null
                && System.currentTimeMillis() - q.created > QR_LIFETIME)) {
            r.put("status", 2);
        } else if (q.session == null) {
            r.put("status", 0);
        } else {
            qrLogins.remove(sign);
            r.putAll(q.session);
            r.put("status", 1);
        }
        return r;
    }

    /** The phone's side of the QR login: signs in there and marks the code confirmed. */
    synchronized JSONObject confirm(String sign, String user, String pwd) {
        QrLogin q = sign == null ? null : qrLogins.get(sign);
        JSONObject r = new JSONObject();
        if (q == null || System.currentTimeMillis() - q.created > QR_LIFETIME) {
            r.put("errno", 2);
            return r;
        }
        JSONObject a = user == null ? null : accounts.get(user);
        if (a == null || !a.getString("password").equals(pwd)) {
            r.put("errno", a == null ? 2 : 4);
            return r;
        }
        q.session = session(a);
        r.put("errno", 0);
        return r;
    }

    private JSONObject session(JSONObject a) {
        String bduss = token(32);
        sessions.put(bduss, a.getString("uid"));
        JSONObject s = new JSONObject();
        s.put("bduss", bduss);
        s.put("uid", a.getString("uid"));
        s.put("displayname", a.getString("displayname"));
        s.put("username", a.getString("username"));
        s.put("ptoken", token(16));
        s.put("stoken", token(16));
        s.put("portrait", portraitUrl(a.getString("uid")));
        return s;
    }

    private String newVerifyCode() {
        String vcodestr = token(12);
        verifyCodes.put(vcodestr, randomCode());
        return vcodestr;
    }

    private String randomCode() {
        StringBuilder code = new StringBuilder();
        String letters = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        for (int i = 0; i < 4; i++) {
            code.append(letters.charAt(random.nextInt(letters.length())));
        }
        return code.toString();
    }

    private static String portraitUrl(String uid) {
        return TV_HOST + "/rest/2.0/user/portraitimg?uid=" + uid;
    }

    private String token(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    private static String bduss(HttpExchange ex, Map<String, String> p) {
        if (p.get("bduss") != null) {
            return p.get("bduss");
        }
        String cookie = ex.getRequestHeaders().getFirst("Cookie");
        if (cookie != null) {
            for (String c : cookie.split(";")) {
                String[] kv = c.trim().split("=", 2);
                if (kv.length == 2 && kv[0].equalsIgnoreCase("BDUSS")) {
                    return kv[1];
                }
            }
        }
        return null;
    }

    private static byte[] image(String text, int w, int h, Color bg) throws IOException {
        System.setProperty("java.awt.headless", "true");
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(bg);
        g.fillRect(0, 0, w, h);
        g.setColor(Color.DARK_GRAY);
        g.setFont(new Font(Font.MONOSPACED, Font.BOLD, h / 2));
        g.drawString(text, 6, h * 2 / 3);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }


    private static void json(HttpExchange ex, JSONObject r) throws IOException {
        send(ex, 200, "application/json; charset=utf-8",
                r.toJSONString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body)
            throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
