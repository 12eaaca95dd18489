/* Part of the backend stand-in (see BackendServer): one request, its parameters and the user its token names. */
package standin.backend;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Wraps one HTTP exchange: the constructor reads the method and the Content-Type and token
 * headers, and decodes the query string into query. A pair with no '=' maps to "", and a repeated
 * key keeps its last value. The body is parsed as JSON unless it is multipart, in which case body
 * stays empty and multipart() splits rawBody. Parameter helpers look in the body before the query
 * and fail by throwing Reply.Failure. The numeric helpers parse a double and truncate it ("2.9"
 * gives 2), and money rounds half up to two places. user() asks Store again on each call.
 */
public final class Call {

    public final String path;
    public final String method;
    /** Query-string parameters (GET, and any POST that carries them). */
    public final Map<String, String> query = new HashMap<>();
    /** The JSON body of a POST (empty object when none). */
    public final JSONObject body;
    /** The raw body bytes (uploads). */
    public final byte[] rawBody;
    public final String contentType;
    private final String token;

    Call(HttpExchange exchange, String path, byte[] rawBody) {
        this.path = path;
        this.method = exchange.getRequestMethod();
        this.rawBody = rawBody;
        this.contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        this.token = exchange.getRequestHeaders().getFirst("token");
        String q = exchange.getRequestURI().getRawQuery();
        if (q != null) {
            for (String pair : q.split("&")) {
                if (pair.isEmpty()) {
                    continue;
                }
                int eq = pair.indexOf('=');
                String k = BackendServer.decode(eq < 0 ? pair : pair.substring(0, eq));
                String v = eq < 0 ? "" : BackendServer.decode(pair.substring(eq + 1));
                query.put(k, v);
            }
        }
        boolean multipart = contentType != null && contentType.startsWith("multipart/");
        this.body = multipart ? new JSONObject() : BackendServer.parseBody(rawBody);
    }

    /** The logged-in user that the "token" header names, or null. */
    public User user() {
        return token == null ? null : Store.get().userByToken(token);
    }

    /** The user, who must be there (routes registered with needsUser). */
    public User me() {
        User u = user();
        if (u == null) {
            throw new Reply.Failure(BackendServer.SESSION_INVALID, "登录已失效,请重新登录");
        }
        return u;
    }

    /** A parameter from the JSON body or else the query string; null when absent. */
    public String param(String name) {
        Object v = body.get(name);
        if (v == null) {
            v = query.get(name);
        }
        return v == null ? null : String.valueOf(v);
    }

    /** A parameter that must be present and non-empty. */
    public String required(String name) {
        String v = param(name);
        if (v == null || v.trim().isEmpty()) {
            throw new Reply.Failure(BackendServer.FAIL, "缺少参数 " + name);
        }
        return v.trim();
    }

    public int intParam(String name, int def) {
        String v = param(name);
        try {
            return v == null || v.isEmpty() ? def : (int) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            throw new Reply.Failure(BackendServer.FAIL, "参数格式错误 " + name);
        }
    }

    public long longParam(String name) {
        String v = required(name);
        try {
            return (long) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            throw new Reply.Failure(BackendServer.FAIL, "参数格式错误 " + name);
        }
    }

    public BigDecimal money(String name) {
        String v = required(name);
        try {
            return new BigDecimal(v).setScale(2, BigDecimal.ROUND_HALF_UP);
        } catch (NumberFormatException e) {
            throw new Reply.Failure(BackendServer.FAIL, "金额格式错误");
        }
    }

    /** The parts of a multipart/form-data body: name -> bytes; file names under "<name>.filename". */
    public Map<String, byte[]> multipart() {
        Map<String, byte[]> parts = new HashMap<>();
        int b = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (b < 0) {
            return parts;
        }
        String boundary = contentType.substring(b + 9).replace("\"", "");
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(rawBody, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 2 <= rawBody.length && rawBody[start] == '-' && rawBody[start + 1] == '-') {
                break;
            }
            start += 2; // CRLF
            int headerEnd = indexOf(rawBody, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(rawBody, delim, headerEnd);
            if (headerEnd < 0 || next < 0) {
                break;
            }
            String headers = new String(rawBody, start, headerEnd - start, StandardCharsets.UTF_8);
            String name = attr(headers, "name");
            String fileName = attr(headers, "filename");
            int dataEnd = next - 2; // CRLF before the delimiter
            byte[] data = new byte[Math.max(0, dataEnd - (headerEnd + 4))];
            System.arraycopy(rawBody, headerEnd + 4, data, 0, data.length);
            if (name != null) {
                parts.put(name, data);
                if (fileName != null) {
                    parts.put(name + ".filename", fileName.getBytes(StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
        return parts;
    }

    private static String attr(String headers, String key) {
        int i = headers.indexOf(" " + key + "=\"");
        if (i < 0) {
            i = headers.indexOf(";" + key + "=\"");
        }
        if (i < 0) {
            return null;
        }
        int s = headers.indexOf('"', i) + 1;
        return headers.substring(s, headers.indexOf('"', s));
    }

    private static int indexOf(byte[] data, byte[] pat, int from) {
        if (from < 0) {
            return -1;
        }
        outer:
        for (int i = from; i <= data.length - pat.length; i++) {
            for (int j = 0; j < pat.length; j++) {
                if (data[i + j] != pat[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
