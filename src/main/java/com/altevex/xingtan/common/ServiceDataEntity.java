/*
 * Groups the response types for common data fetched at startup as static nested classes; the outer
 * class has no state of its own. Each nested class extends BaseEntity for success, status and msg,
 * and adds its own obj shape: a list, a nested object, a plain string, or nothing. They are
 * getter/setter beans with no logic, filled by a JSON mapper, so their property names must match
 * the server's keys for values to be set.
 */
package com.altevex.xingtan.common;

import com.altevex.xingtan.common.base.BaseEntity;

import java.util.List;

/**
 * 程序启动时从服务器获取的公共数据(热门城市、提现限额、帮助、公告、系统账号、VIP条件、七牛图片地址)
 */
public class ServiceDataEntity {

    /**
     * 热门城市
     */
    public static class CityEntity extends BaseEntity {

        /**
         * Stays null when the response has no obj key, so it is not guaranteed to be an empty
         * list.
         */
        private List<ObjBean> obj;

        public List<ObjBean> getObj() {
            return obj;
        }

        public void setObj(List<ObjBean> obj) {
            this.obj = obj;
        }

        /**
         * One hot-city entry: a city name together with one of its districts.
         */
        public static class ObjBean {
            /**
             * city : 深圳市
             * area : 南山区
             */

            private String city;
            private String area;

            public String getCity() {
                return city;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public String getArea() {
                return area;
            }

            public void setArea(String area) {
                this.area = area;
            }
        }
    }

    /**
     * 微信提现限额参数
     */
    public static class ExtractDibsEntity extends BaseEntity {

        /**
         * A single object rather than a list: each response carries one set of withdrawal limits.
         */
        private ObjBean obj;

        public ObjBean getObj() {
            return obj;
        }

        public void setObj(ObjBean obj) {
            this.obj = obj;
        }

        /**
         * All amounts are plain doubles; nothing here rounds them to cents or checks that lowest
         * is below highest.
         */
        public static class ObjBean {
            /**
             * wxSingleLowestAmounts : 单笔最低提现金额
             * wxSingleHighestAmounts : 单笔最高提现金额
             * wxSingleLowestPoundage : 单笔最低手续费
             * wxSingleHighestPoundage : 单笔最高手续费
             * wxPerDayHighestAmounts : 每日最高提现金额
             * wxPoundageRate : 手续费率
             */

            private double wxSingleLowestAmounts;
            /**
             * Primitive doubles default to 0 when a key is missing, so a zero limit cannot be told
             * apart from an absent one.
             */
            private double wxSingleHighestAmounts;
            private double wxSingleLowestPoundage;
            private double wxSingleHighestPoundage;
            private double wxPerDayHighestAmounts;
            /**
             * Kept as the server sends it; nothing here converts between a fraction and a
             * percentage.
             */
            private double wxPoundageRate;

            public double getWxSingleLowestAmounts() {
                return wxSingleLowestAmounts;
            }

            public void setWxSingleLowestAmounts(double wxSingleLowestAmounts) {
                this.wxSingleLowestAmounts = wxSingleLowestAmounts;
            }

            public double getWxSingleHighestAmounts() {
                return wxSingleHighestAmounts;
            }

            public void setWxSingleHighestAmounts(double wxSingleHighestAmounts) {
                this.wxSingleHighestAmounts = wxSingleHighestAmounts;
            }

            public double getWxSingleLowestPoundage() {
                return wxSingleLowestPoundage;
            }

            public void setWxSingleLowestPoundage(double wxSingleLowestPoundage) {
                this.wxSingleLowestPoundage = wxSingleLowestPoundage;
            }

            public double getWxSingleHighestPoundage() {
                return wxSingleHighestPoundage;
            }

            public void setWxSingleHighestPoundage(double wxSingleHighestPoundage) {
                this.wxSingleHighestPoundage = wxSingleHighestPoundage;
            }

            public double getWxPerDayHighestAmounts() {
                return wxPerDayHighestAmounts;
            }

            public void setWxPerDayHighestAmounts(double wxPerDayHighestAmounts) {
                this.wxPerDayHighestAmounts = wxPerDayHighestAmounts;
            }

            public double getWxPoundageRate() {
                return wxPoundageRate;
            }

            public void setWxPoundageRate(double wxPoundageRate) {
                this.wxPoundageRate = wxPoundageRate;
            }
        }
    }

    /**
     * 帮助列表
     */
    public static class HelpInfoBean extends BaseEntity {

        /**
         * Help entries are wrapped: obj is an object whose helpVOList holds the items.
         */
        private ObjBean obj;

        public ObjBean getObj() {
            return obj;
        }

        public void setObj(ObjBean obj) {
            this.obj = obj;
        }

        /**
         * Wrapper level whose only content is the list; helpVOList stays null if the key is
         * missing.
         */
        public static class ObjBean {

            private List<HelpVOListBean> helpVOList;

            public List<HelpVOListBean> getHelpVOList() {
                return helpVOList;
            }

            public void setHelpVOList(List<HelpVOListBean> helpVOList) {
                this.helpVOList = helpVOList;
            }

            /**
             * One help entry, with its title, short text, icon address and detail link, all kept
             * as strings as received.
             */
            public static class HelpVOListBean {
                /**
                 * title : 标题
                 * subContent : 简介
                 * iconUrl : 图标地址
                 * link : 详情链接
                 */

                private String title;
                private String subContent;
                private String iconUrl;
                private String link;

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getSubContent() {
                    return subContent;
                }

                public void setSubContent(String subContent) {
                    this.subContent = subContent;
                }

                public String getIconUrl() {
                    return iconUrl;
                }

                public void setIconUrl(String iconUrl) {
                    this.iconUrl = iconUrl;
                }

                public String getLink() {
                    return link;
                }

                public void setLink(String link) {
                    this.link = link;
                }
            }
        }
    }

    /**
     * 最新公告
     */
    public static class LatestNoticeBean extends BaseEntity {

        private ObjBean obj;

        public ObjBean getObj() {
            return obj;
        }

        public void setObj(ObjBean obj) {
            this.obj = obj;
        }

        /**
         * As with help entries, the notice list sits one level inside obj.
         */
        public static class ObjBean {

            private List<NoticeVOListBean> noticeVOList;

            public List<NoticeVOListBean> getNoticeVOList() {
                return noticeVOList;
            }

            public void setNoticeVOList(List<NoticeVOListBean> noticeVOList) {
                this.noticeVOList = noticeVOList;
            }

            /**
             * One notice; type says how it is shown, and imgUrl and link go with the image kind.
             */
            public static class NoticeVOListBean {
                /**
                 * type : 2(图片公告)
                 * imgUrl : 图片地址
                 * link : 点击图片打开的链接
                 */

                private int type;
                /**
                 * type is an int, so a missing key reads as 0.
                 */
                private String imgUrl;
                private String link;

                public int getType() {
                    return type;
                }

                public void setType(int type) {
                    this.type = type;
                }

                public String getImgUrl() {
                    return imgUrl;
                }

                public void setImgUrl(String imgUrl) {
                    this.imgUrl = imgUrl;
                }

                public String getLink() {
                    return link;
                }

                public void setLink(String link) {
                    this.link = link;
                }
            }
        }
    }

    /**
     * 系统(官方)账号: obj为"xingtan-"加官方邀请码
     */
    public static class RongYunSystemInfo extends BaseEntity {

        /**
         * Here obj is a bare string rather than an object, so this subclass declares obj as
         * String.
         */
        private String obj;

        public String getObj() {
            return obj;
        }

        public void setObj(String obj) {
            this.obj = obj;
        }
    }

    /**
     * 成为VIP的条件
     */
    public static class VipConditionEntity extends BaseEntity {
    }

    /**
     * 七牛图片访问地址: msg为图片地址前缀
     */
    public static class QiNiuYunUrlEntity extends BaseEntity {
    }
}
