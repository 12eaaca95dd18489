/*
 * Holds the logged-in account as a plain Serializable bean: the request-header token, the
 * RongCloud connection token and the profile fields. Values are read and written only through its
 * getters and setters.
 */
package com.altevex.xingtan.common.entity.user;

import java.io.Serializable;

/**
 * 登录用户的账户数据(MemberEntity的obj)
 */
public class UserInfoEntity implements Serializable {

    /**
     * Fixed id for Java serialization. Keep it unchanged unless a field change should make older
     * serialized copies unreadable.
     */
    private static final long serialVersionUID = 1L;

    /**
     * token : 身份令牌(请求头token)
     * rongCloudToken : 融云连接令牌
     * mobile : 13800000000
     * nickname : 昵称
     * headImg : http://...
     * userId : 10001
     */

    private String token;
    private String rongCloudToken;
    private String mobile;
    private String nickname;
    private String headImg;
    /**
     * A primitive long, so an absent value reads as 0 rather than null.
     */
    private long userId;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getRongCloudToken() {
        return rongCloudToken;
    }

    public void setRongCloudToken(String rongCloudToken) {
        this.rongCloudToken = rongCloudToken;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
