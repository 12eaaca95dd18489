package com.altevex.xingtan.my.entity;

import com.altevex.xingtan.common.base.BaseEntity;

import java.util.List;

/**
 * description: 拥有的领土实体
 **/
public class HaveDomainEntity extends BaseEntity {

    /**
     * obj : {"records":[{"id":1,"date":"2019-01-01~2019-12-31","name":"北京市朝阳区","state":1}]}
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
         * 一块拥有的领土。
         */
        public static class RecordsBean {
            private long id;
            private String date;
            private String name;
            private int state;

            /**
             * 领土id, sent as territoryId when the territory is returned
             */
            public long getId() {
                return id;
            }

            public void setId(long id) {
                this.id = id;
            }

            /**
             * Set straight into a TextView, so it must stay a String.
             */
            public String getDate() {
                return date;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            /**
             * 1 可退还, 2 退还待审核. Set to 2 on the row once a return is filed.
             */
            public int getState() {
                return state;
            }

            public void setState(int state) {
                this.state = state;
            }
        }
    }
}
