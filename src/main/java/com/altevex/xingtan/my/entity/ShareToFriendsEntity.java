package com.altevex.xingtan.my.entity;

import com.altevex.xingtan.common.base.BaseEntity;

/**
 * description: 邀请好友的实体
 **/
public class ShareToFriendsEntity extends BaseEntity {

    /**
     * shareCode : 100001
     * shareQrCode : iVBORw0KGgo...
     * shareUrl : http://xxx
     */

    private ObjBean obj;

    public ObjBean getObj() {
        return obj;
    }

    public void setObj(ObjBean obj) {
        this.obj = obj;
    }

    /**
     * shareQrCode is the QR image as Base64 text (no "data:" prefix).
     */
    public static class ObjBean {
        private String shareCode;
        private String shareQrCode;
        private String shareUrl;

        public String getShareCode() {
            return shareCode;
        }

        public void setShareCode(String shareCode) {
            this.shareCode = shareCode;
        }

        public String getShareQrCode() {
            return shareQrCode;
        }

        public void setShareQrCode(String shareQrCode) {
            this.shareQrCode = shareQrCode;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
        }
    }
}
