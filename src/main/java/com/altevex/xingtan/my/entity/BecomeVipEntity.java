package com.altevex.xingtan.my.entity;

import com.altevex.xingtan.common.base.BaseEntity;

/**
 * description: 成为VIP介绍的实体
 **/
public class BecomeVipEntity extends BaseEntity {

    /**
     * obj : <p>VIP介绍</p>
     */

    private String obj;

    /**
     * The VIP introduction as an HTML string, loaded into the web view as it is.
     */
    public String getObj() {
        return obj;
    }

    public void setObj(String obj) {
        this.obj = obj;
    }
}
