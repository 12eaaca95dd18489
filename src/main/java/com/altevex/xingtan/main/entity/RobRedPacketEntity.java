/*
 * Holds only the grabbable red packet ids in obj, each boxed as an Integer, behind the BaseEntity
 * status fields.
 */
package com.altevex.xingtan.main.entity;

import com.altevex.xingtan.common.base.BaseEntity;

import java.util.List;

/**
 * 当前位置可以抢的红包: {"success":"true","status":200,"msg":"..","obj":[12,15]}
 * obj只有红包id，地图上的位置由客户端随机生成
 */
public class RobRedPacketEntity extends BaseEntity {

    private List<Integer> obj;

    public List<Integer> getObj() {
        return obj;
    }

    public void setObj(List<Integer> obj) {
        this.obj = obj;
    }
}
