package com.altevex.xingtan.my.entity;

import com.altevex.xingtan.common.base.BaseEntity;

import java.util.List;

/**
 * description: VIP下级成员实体
 **/
public class MyVipFollowerEntity extends BaseEntity {

    /**
     * obj : {"records":[{"createTime":"12:00","date":"2019-01-01","headImg":"http://.../head.jpg","nickName":"昵称"}]}
     */

    private ObjBean obj;

    /**
     * Null until obj is set, so check it before reading it.
     */
    public ObjBean getObj() {
        return obj;
    }

    public void setObj(ObjBean obj) {
        this.obj = obj;
    }

    /**
     * 一页记录。
     */
    public static class ObjBean {
        private List<RecordsBean> records;

        /**
         * An empty page is an empty array; null only when the field is missing.
         */
        public List<RecordsBean> getRecords() {
            return records;
        }

        public void setRecords(List<RecordsBean> records) {
            this.records = records;
        }

        /**
         * 一个下级成员。
         */
        public static class RecordsBean {
            private String createTime;
            private String date;
            private String headImg;
            private String nickName;

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getDate() {
                return date;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public String getHeadImg() {
                return headImg;
            }

            public void setHeadImg(String headImg) {
                this.headImg = headImg;
            }

            public String getNickName() {
                return nickName;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }
        }
    }
}
