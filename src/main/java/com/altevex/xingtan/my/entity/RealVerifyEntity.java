package com.altevex.xingtan.my.entity;

import com.altevex.xingtan.common.base.BaseEntity;

/**
 * description: 实名认证信息的实体
 **/
public class RealVerifyEntity extends BaseEntity {

    /**
     * isAudit : 0
     * username : 张三
     * identityNum : 110101199001011234
     * identityFront : http://xxx.jpg
     * identityBack : http://xxx.jpg
     */

    private ObjBean obj;

    public ObjBean getObj() {
        return obj;
    }

    public void setObj(ObjBean obj) {
        this.obj = obj;
    }

    /**
     * isAudit: 0 未认证, 1 待审核, 2 已认证, 3 未通过. The two pictures are full image addresses.
     */
    public static class ObjBean {
        private int isAudit;
        private String username;
        private String identityNum;
        private String identityFront;
        private String identityBack;

        public int getIsAudit() {
            return isAudit;
        }

        public void setIsAudit(int isAudit) {
            this.isAudit = isAudit;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getIdentityNum() {
            return identityNum;
        }

        public void setIdentityNum(String identityNum) {
            this.identityNum = identityNum;
        }

        public String getIdentityFront() {
            return identityFront;
        }

        public void setIdentityFront(String identityFront) {
            this.identityFront = identityFront;
        }

        public String getIdentityBack() {
            return identityBack;
        }

        public void setIdentityBack(String identityBack) {
            this.identityBack = identityBack;
        }
    }
}
