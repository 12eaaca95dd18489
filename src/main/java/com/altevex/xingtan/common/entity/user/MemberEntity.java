/*
 * Response bean whose obj is a UserInfoEntity; its fixed serialVersionUID keeps saved copies
 * readable.
 */
package com.altevex.xingtan.common.entity.user;

import com.altevex.xingtan.common.base.BaseEntity;

/**
 * 登录用户信息(登录、注册、找回密码接口返回)，以Java序列化方式保存到SharePreference
 */
public class MemberEntity extends BaseEntity {

    private static final long serialVersionUID = 1L;

    private UserInfoEntity obj;

    public UserInfoEntity getObj() {
        return obj;
    }

    public void setObj(UserInfoEntity obj) {
        this.obj = obj;
    }
}
