/* Part of the backend stand-in (see BackendServer): the answers' envelope {success, status, msg, obj}. */
package standin.backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Reply {

    private Reply() {
    }

    /** Thrown by a handler to answer success "false" with this status and message. */
    public static final class Failure extends RuntimeException {
        final int status;

        public Failure(int status, String msg) {
            super(msg);
            this.status = status;
        }

        public Failure(String msg) {
            this(BackendServer.FAIL, msg);
        }
    }

    /** A non-JSON answer (files) or one with another HTTP code. */
    public static final class Raw {
        final int httpCode;
        final String contentType;
        final byte[] body;

        public Raw(int httpCode, String contentType, byte[] body) {
            this.httpCode = httpCode;
            this.contentType = contentType;
            this.body = body;
        }
    }

    public static Map<String, Object> ok(String msg, Object obj) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("success", "true");
        m.put("status", BackendServer.OK);
        m.put("msg", msg == null ? "" : msg);
        m.put("obj", obj);
        return m;
    }

    public static Map<String, Object> ok(Object obj) {
        return ok("操作成功", obj);
    }

    public static Map<String, Object> okMsg(String msg) {
        return ok(msg, null);
    }

    public static Map<String, Object> fail(int status, String msg) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("success", "false");
        m.put("status", status);
        m.put("msg", msg == null ? "" : msg);
        m.put("obj", null);
        return m;
    }

    /** An ordered JSON object from key/value pairs. */
    public static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    /**
     * One page of rows, as the app's paged lists read it: {records:[...]}.
     * pageNo is 1-based; rows are taken as given (callers sort them).
     */
    public static Map<String, Object> page(List<?> rows, int pageNo, int pageSize) {
        if (pageNo < 1) {
            pageNo = 1;
        }
        if (pageSize < 1) {
            pageSize = 10;
        }
        int from = Math.min(rows.size(), (pageNo - 1) * pageSize);
        int to = Math.min(rows.size(), from + pageSize);
        return obj("records", new ArrayList<>(rows.subList(from, to)));
    }

    public static Map<String, Object> page(List<?> rows, Call call) {
        return page(rows, call.intParam("pageNo", 1), call.intParam("pageSize", 10));
    }
}
