/*
 * Plain mutable holder for one comment row: text, avatar, name, a ready-made time string and an
 * id. It takes no constructor arguments, so each field starts as null or 0 until its setter is
 * called.
 */
package com.altevex.xingtan.main.entity;

/**
 * 红包的一条评论(列表的一行)，在本地由界面构建，不直接解析接口数据
 */
public class RobredPacketDiscussEntity {
    /**
     * 发评论时是红包id，显示评论列表时是评论人的用户id
     */
    private int id;
    /**
     * 评论内容
     */
    private String text;
    /**
     * 评论人头像
     */
    private String headImg;
    /**
     * 评论人昵称
     */
    private String name;
    /**
     * 评论时间
     */
    private String dateText;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * dateText is kept as display text; nothing here parses or formats it.
     */
    public String getDateText() {
        return dateText;
    }

    public void setDateText(String dateText) {
        this.dateText = dateText;
    }
}
