/*
 * Part of the backend stand-in (see BackendServer): the data the app fetches at start (hot cities, cash-out limits,
 * help, notices, the system account, image URL prefix; the VIP condition is VipApi's) and the Qiniu upload stand-in's
 * server side.
 */
package standin.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import static standin.backend.BackendServer.route;

public final class StartupApi {

    private StartupApi() {
    }

    /** Seed data with "{base}" replaced by this server's base URL (links to files it serves). */
    static Object seed(String key) {
        String json = JSON.toJSONString(Store.get().seed.get(key)).replace("{base}", BackendServer.baseUrl());
        return JSON.parse(json);
    }

    static void install() {
        Store s = Store.get();
        route("territory/getHotCity", false, c -> Reply.ok(seed("hotCities")));
        route("wallet/outCashLimitParam", false, c -> Reply.ok(seed("outCashLimit")));
        route("notice/getHelpList", false, c -> Reply.ok(Reply.obj("helpVOList", seed("helpList"))));
        route("notice/getLatestNotice", false, c -> Reply.ok(Reply.obj("noticeVOList", seed("notices"))));
        route("notice/getSystemAccount", false, c -> Reply.ok("xingtan-" + s.systemAccount().id));
        route("pictureUploading/getQiNiuYunUrl", false, c -> Reply.okMsg(BackendServer.baseUrl() + "qiniu/file/"));
        route("pictureUploading/getToken", true, c -> {
            String token = "upload-" + s.hex(12);
            s.uploadTokens.add(token);
            return Reply.okMsg(token);
        });
        // Qiniu's form upload checks a signed upload token with scope and deadline and lets the
        // key be left out; this stub accepts only tokens from pictureUploading/getToken, which
        // never expire, and answers 400 without a key.
        route("qiniu/upload", false, c -> {
            Map<String, byte[]> parts = c.multipart();
            String token = parts.containsKey("token") ? new String(parts.get("token"), "UTF-8") : null;
            if (token == null || !s.uploadTokens.contains(token)) {
                return new Reply.Raw(401, "application/json", "{\"error\":\"bad token\"}".getBytes("UTF-8"));
            }
            byte[] file = parts.get("file");
            String key = parts.containsKey("key") ? new String(parts.get("key"), "UTF-8") : null;
            if (file == null || key == null || key.isEmpty()) {
                return new Reply.Raw(400, "application/json", "{\"error\":\"no file or key\"}".getBytes("UTF-8"));
            }
            s.files.put(key, file);
            // The hash here is a lowercase hex SHA-1 string, unlike Qiniu's URL-safe Base64 etag.
            return new Reply.Raw(200, "application/json",
                    JSON.toJSONString(Reply.obj("key", key, "hash", Store.digest("SHA-1", new String(file, "ISO-8859-1"))))
                            .getBytes("UTF-8"));
        });
        route("qiniu/file/", false, c -> {
            String key = c.path.substring("qiniu/file/".length());
            byte[] data = s.files.get(key);
            if (data == null) {
                data = bundledFile(key);
            }
            if (data == null) {
                return new Reply.Raw(404, "text/plain", "not found".getBytes("UTF-8"));
            }
            String type = key.endsWith(".html") ? "text/html;charset=utf-8" : key.endsWith(".png") ? "image/png" : "image/jpeg";
            return new Reply.Raw(200, type, data);
        });
    }

    /** Files the seed data links to (stubs/src/main/resources/standin/backend/files/). */
    private static byte[] bundledFile(String key) throws IOException {
        if (key.contains("/") || key.contains("..")) {
            return null;
        }
        try (InputStream in = StartupApi.class.getResourceAsStream("/standin/backend/files/" + key)) {
            return in == null ? null : BackendServer.readAll(in);
        }
    }

    static JSONArray list(String key) {
        return (JSONArray) seed(key);
    }
}
