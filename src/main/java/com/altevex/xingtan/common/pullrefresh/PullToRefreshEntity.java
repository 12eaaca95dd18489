/*
 * Groups list-page beans as nested static classes. RetrunDomainEntity wraps the obj part of the
 * reply shown before a territory is returned: the refund amount and the rental start and end, all
 * kept as strings.
 */
package com.altevex.xingtan.common.pullrefresh;

import com.altevex.xingtan.common.base.BaseEntity;

/**
 * 列表页用到的实体
 */
public class PullToRefreshEntity {

    /**
     * 退还领土前的提示数据: 退还金额和租用起止时间
     */
    public static class RetrunDomainEntity extends BaseEntity {

        private ObjBean obj;

        public ObjBean getObj() {
            return obj;
        }

        public void setObj(ObjBean obj) {
            this.obj = obj;
        }

        /**
         * Amount and both times are strings, so callers show them as received and must parse them
         * before any arithmetic or date comparison.
         */
        public static class ObjBean {
            /**
             * amount : 100.00
             * startTime : 2018-01-01
             * endTime : 2018-12-31
             */

            private String amount;
            private String startTime;
            private String endTime;

            public String getAmount() {
                return amount;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public String getStartTime() {
                return startTime;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }

            public String getEndTime() {
                return endTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }
        }
    }
}
