/*
 * Holds the territory offered for one city and area in the leader store. obj carries its id, image
 * address, price, rental period and rental state. The field comment lists the keys inside obj, not
 * those at the top level.
 */
package com.altevex.xingtan.my.entity;

import com.altevex.xingtan.common.base.BaseEntity;

/**
 * description: 盟主商城领土的实体
 **/
public class LeaderStoreEntity extends BaseEntity {

    /**
     * id : 7
     * headImg : http://xxx.jpg
     * price : 100.0
     * time : 2018-01-01~2018-12-31
     * state : 1
     */

    private ObjBean obj;

    /**
     * Null when the city and area have no territory, so check it before reading.
     */
    public ObjBean getObj() {
        return obj;
    }

    public void setObj(ObjBean obj) {
        this.obj = obj;
    }

    /**
     * state: 1 可出租, 2 已出租, 3 禁止出租.
     */
    public static class ObjBean {
        /**
         * An int here, while the territory records in HaveDomainEntity use long ids.
         */
        private int id;
        private String headImg;
        /**
         * A double, so a price of 100 is held as 100.0, and formatting for display is left to the
         * caller.
         */
        private double price;
        /**
         * The period as one start~end string, for example 2018-01-01~2018-12-31. It is not split
         * here.
         */
        private String time;
        /**
         * Stays 0 if never set, and 0 matches none of the three states listed above.
         */
        private int state;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getHeadImg() {
            return headImg;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }
    }
}
