/*
 * Value holder for the red packet popup text. All three fields are set once in the constructor and
 * only read afterward.
 */
package com.altevex.xingtan.main.entity;

/**
 * 地图上点开红包时弹框显示的内容(头像、名字、提示语)，本地构建，不是接口返回的数据
 */
public class RedPacketEntity {
    /**
     * 头像地址，空时显示默认头像
     */
    private String avatar;
    /**
     * 名字
     */
    private String name;
    /**
     * 提示语，例如"发了一个红包,立即去抢"
     */
    private String remark;

    /**
     * Arguments are stored as given, with no null checks.
     */
    public RedPacketEntity(String avatar, String name, String remark) {
        this.avatar = avatar;
        this.name = name;
        this.remark = remark;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getName() {
        return name;
    }

    public String getRemark() {
        return remark;
    }
}
