/* Part of the backend stand-in (see BackendServer): a registered user and the account data every area shares. */
package standin.backend;

import java.math.BigDecimal;

public final class User {
    public final long id;
    public String mobile;
    public String password;
    public String nickname;
    /** Full image URL or "" (the app shows a placeholder). */
    public String headImg = "";
    /** 0 unknown, 1 male, 2 female. */
    public int sex;
    public String province = "";
    public String city = "";
    public String signature = "";
    /** The user who invited this one (by invite code = user id), or 0. */
    public long parentUserId;
    /** Session token sent back in the "token" header; a new one at each login. */
    public String token;
    /** Token of the IM stand-in's connect(); a new one at each login. */
    public String imToken;
    /** The pocket-money ("penny") balance in yuan. */
    public BigDecimal penny = BigDecimal.ZERO.setScale(2);
    /** 6-digit pay password or null when not set. */
    public String payPassword;
    public boolean vip;
    public boolean leader;
    public final long createTime = System.currentTimeMillis();

    User(long id) {
        this.id = id;
    }

    /** The name shown to others: the nickname, else the mobile number. */
    public String displayName() {
        return nickname == null || nickname.isEmpty() ? mobile : nickname;
    }
}
