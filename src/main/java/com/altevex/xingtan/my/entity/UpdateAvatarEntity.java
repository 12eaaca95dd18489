package com.altevex.xingtan.my.entity;

import com.altevex.xingtan.common.base.BaseEntity;

/**
 * description: 更新头像实体
 **/
public class UpdateAvatarEntity extends BaseEntity {

    /**
     * obj : http://.../13800000000_1546300800000.jpg
     */

    private String obj;

    /**
     * The full URL of the new avatar.
     */
    public String getObj() {
        return obj;
    }

    public void setObj(String obj) {
        this.obj = obj;
    }
}
