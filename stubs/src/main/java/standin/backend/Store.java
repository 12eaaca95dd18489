/*
 * Part of the backend stand-in (see BackendServer): the in-memory state shared by all areas (users, tokens, SMS
 * codes, friendships, uploads) and the seed data (stubs/src/main/resources/standin/backend/seed.json).
 * Handlers run one at a time (BackendServer synchronizes on the store).
 */
package standin.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class Store {

    private static Store instance;

    public final JSONObject seed;
    public final SecureRandom random = new SecureRandom();
    private final Map<Long, User> users = new LinkedHashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<Long, Set<Long>> friends = new HashMap<>();
    /** Uploaded files by key (Qiniu stand-in). */
    public final Map<String, byte[]> files = new HashMap<>();
    /** Upload tokens issued by pictureUploading/getToken. */
    public final Set<String> uploadTokens = new LinkedHashSet<>();
    private long nextUserId;

    private Store() {
        try (InputStream in = Store.class.getResourceAsStream("/standin/backend/seed.json")) {
            seed = JSON.parseObject(new String(BackendServer.readAll(in), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException("seed.json unreadable", e);
        }
        JSONObject sys = seed.getJSONObject("systemAccount");
        User system = new User(sys.getLongValue("userId"));
        system.mobile = sys.getString("mobile");
        system.password = sys.getString("password");
        system.nickname = sys.getString("nickname");
        users.put(system.id, system);
        nextUserId = system.id + 1;
    }

    public static synchronized Store get() {
        if (instance == null) {
            instance = new Store();
        }
        return instance;
    }

    public User systemAccount() {
        return users.get(seed.getJSONObject("systemAccount").getLongValue("userId"));
    }

    public User newUser(String mobile, String password) {
        User u = new User(nextUserId++);
        u.mobile = mobile;
        u.password = password;
        users.put(u.id, u);
        return u;
    }

    public User user(long id) {
        return users.get(id);
    }

    public Collection<User> users() {
        return users.values();
    }

    public User userByMobile(String mobile) {
        for (User u : users.values()) {
            if (mobile != null && mobile.equals(u.mobile)) {
                return u;
            }
        }
        return null;
    }

    public User userByToken(String token) {
        for (User u : users.values()) {
            if (token.equals(u.token)) {
                return u;
            }
        }
        return null;
    }

    public User userByImToken(String imToken) {
        for (User u : users.values()) {
            if (imToken != null && imToken.equals(u.imToken)) {
                return u;
            }
        }
        return null;
    }

    /** Gives the user a new session token and IM token (a login). */
    public void logIn(User u) {
        u.token = hex(16);
        u.imToken = "im-" + hex(12);
    }

    // ---- SMS codes ----

    /** Creates and remembers a new 6-digit code for (mobile, type), printed to the console. */
    public String newSmsCode(String mobile, String type) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(mobile + "|" + type, code);
        System.out.println("[backend stand-in] SMS code for " + mobile + " (" + type + "): " + code);
        return code;
    }

    /** The code last sent to (mobile, type), or null: what a person reads on the console, what tests read here. */
    public String smsCode(String mobile, String type) {
        return smsCodes.get(mobile + "|" + type);
    }

    /** Checks and uses up the code; fails with the app-facing message when wrong. */
    public void useSmsCode(String mobile, String type, String code) {
        String want = smsCodes.get(mobile + "|" + type);
        if (want == null || !want.equals(code == null ? null : code.trim())) {
            throw new Reply.Failure("验证码错误");
        }
        smsCodes.remove(mobile + "|" + type);
    }

    // ---- friendships (both directions) ----

    public boolean areFriends(long a, long b) {
        return friends.getOrDefault(a, Set.of()).contains(b);
    }

    public void makeFriends(long a, long b) {
        friends.computeIfAbsent(a, k -> new LinkedHashSet<>()).add(b);
        friends.computeIfAbsent(b, k -> new LinkedHashSet<>()).add(a);
    }

    public void unfriend(long a, long b) {
        friends.getOrDefault(a, new LinkedHashSet<>()).remove(b);
        friends.getOrDefault(b, new LinkedHashSet<>()).remove(a);
    }

    public List<User> friendsOf(long id) {
        List<User> list = new ArrayList<>();
        for (Long f : friends.getOrDefault(id, Set.of())) {
            list.add(users.get(f));
        }
        return list;
    }

    // ---- helpers ----

    public String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    public static String digest(String algorithm, String text) {
        try {
            byte[] d = MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte x : d) {
                sb.append(String.format("%02x", x));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
