/*
 * Carries the privacy-setting reply: five int settings for adding and searching by account,
 * business and mobile, nested in an ObjBean under the obj field on top of BaseEntity. getObj
 * yields null until setObj is called, so callers check it before reading any setting.
 */
package com.altevex.xingtan.my.entity;

import com.altevex.xingtan.common.base.BaseEntity;

/**
 * description: 获取隐私设置的实体
 **/
public class GetPrivateSettingEntity extends BaseEntity {


    /**
     * addByAccount : 0
     * addByBussiness : 0
     * addByMobile : 1
     * searchByAccount : 1
     * searchByMobile : 1
     */

    private ObjBean obj;

    public ObjBean getObj() {
        return obj;
    }

    public void setObj(ObjBean obj) {
        this.obj = obj;
    }

    /**
     * Each setting is a plain int that stays 0 until its setter runs. The sample in the comment
     * above shows the values 0 and 1, but the class does no range checking, so any int it is given
     * is stored unchanged.
     */
    public static class ObjBean {
        private int addByAccount;
        private int addByBussiness;
        private int addByMobile;
        private int searchByAccount;
        private int searchByMobile;

        public int getAddByAccount() {
            return addByAccount;
        }

        public void setAddByAccount(int addByAccount) {
            this.addByAccount = addByAccount;
        }

        public int getAddByBussiness() {
            return addByBussiness;
        }

        public void setAddByBussiness(int addByBussiness) {
            this.addByBussiness = addByBussiness;
        }

        public int getAddByMobile() {
            return addByMobile;
        }

        public void setAddByMobile(int addByMobile) {
            this.addByMobile = addByMobile;
        }

        public int getSearchByAccount() {
            return searchByAccount;
        }

        public void setSearchByAccount(int searchByAccount) {
            this.searchByAccount = searchByAccount;
        }

        public int getSearchByMobile() {
            return searchByMobile;
        }

        public void setSearchByMobile(int searchByMobile) {
            this.searchByMobile = searchByMobile;
        }
    }
}
