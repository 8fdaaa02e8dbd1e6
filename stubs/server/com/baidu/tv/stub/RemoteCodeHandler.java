// Stand-in for the device pairing service (tv.example): gives each device a six-digit code.
package com.baidu.tv.stub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baidu.tv.launcher.library.api.RemoteCodeApi;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * data is the JSON {ip, devicename} of the device. A device keeps its code while the server runs;
 * no two devices share one.
 */
public class RemoteCodeHandler implements HttpHandler {

    public static final String[] PATHS = {StubServer.pathOf(RemoteCodeApi.UCODE_URL)};

    private final Map<String, String> codes = new HashMap<String, String>();
    private final Set<String> used = new HashSet<String>();

    @Override
    public void handle(HttpExchange ex) throws IOException {
        Map<String, String> p = StubServer.params(ex);
        JSONObject device;
        try {
            device = JSON.parseObject(p.get("data"));
        } catch (RuntimeException e) {
            device = null;
        }
        if (device == null || device.getString("ip") == null) {
            StubServer.error(ex, 400, 400, "device data missing");
            return;
        }
        String key = device.getString("ip") + "/" + device.getString("devicename");
        JSONObject out = new JSONObject();
        out.put("ucode", codeOf(key));
        StubServer.json(ex, out);
    }

    synchronized String codeOf(String device) {
        String code = codes.get(device);
        if (code == null) {
            int n = 100000 + (device.hashCode() & 0x7fffffff) % 900000;
            while (used.contains(String.valueOf(n))) {
                n = n == 999999 ? 100000 : n + 1;
            }
            code = String.valueOf(n);
            used.add(code);
            codes.put(device, code);
        }
        return code;
    }
}
