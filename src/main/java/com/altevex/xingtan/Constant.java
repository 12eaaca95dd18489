/*
 * Groups the app's fixed values into nested interfaces: keys for stored user data, UI and business
 * settings, and request settings with server endpoint URLs. Every field is implicitly public,
 * static and final, so callers read them directly, for example Constant.RequestArgs.LOGIN_URL,
 * without creating anything. Literal values are compile-time constants copied into the code that
 * uses them, while the URLs are computed once, when RequestArgs is first initialized. The only
 * mutable shared state is the request argument map.
 */
package com.altevex.xingtan;

import java.util.Hashtable;
import java.util.Map;

public interface Constant {
    //用户信息数据Key
    interface UserInfoKeys {
        /**
         * The two keys are different strings, so the user record and the login flag never share
         * one name.
         */
        String USER_INFO = "user_info";
        String USER_IS_LOGIN = "user_is_login";
    }

    /**
     * Every initializer here except FALSE is a literal or literal arithmetic, so these are
     * compile-time constants. Their values are copied into each class that uses them, and a change
     * takes effect only after those classes are recompiled.
     */
    interface ApplicationVariable {
        /**
         * HIDE is below SHOW (16.7 < 17.1), which leaves a gap between the two values rather than
         * one shared threshold.
         */
        float BAIDU_MAP_ZOOM_HIDE = 16.7f;
        float BAIDU_MAP_ZOOM_SHOW = 17.1f;
        float BAIDU_LOCATION = 500.0f;
        String VIP_SHARE_QRCODE_FILENAME = "share_qrcode_xingtan";
        /**
         * The text contains HTML line-break tags, so it displays as intended only through an
         * HTML-aware view; shown as plain text, the tags appear literally.
         */
        String VIP_EXTEND_INTRODUCE_TEXT = "以下推广方案可供您参考：<br/><br/>1、在大型生活超市门口,通过摆摊位、拉横幅或易拉宝的形式吸引客户扫码下载。<br/>2、推广用户下载免费赠送小礼品或优惠券<br/>3、扫码注册下载抽大奖";
        String CURRENT_COUNTRY = "中国";
        int COUNTRY_TYPE = 1;
        /**
         * This is an int, while RequestArgs.SYSTEM_TYPE has the same name but is the String
         * "android"; qualify it through the nested interface to get the intended type.
         */
        int SYSTEM_TYPE = 1;

        /**
         * This holds the same text as PUSH_IDENTIFICATION ("1"), so comparing a value against
         * either one cannot tell the two cases apart.
         */
        String ADD_FRIENDS_IDENTIFICATION = "1";
        String CHAT_ERROR_TOAST_TEXT = "你还不是他好友,请先发送好友验证请求";
        String THREE_MESSAGE_ERROR_TOAST = "你们还不是好友,最多只能发送3条消息";

        /**
         * The file scheme points into the app's bundled Android assets, so the page loads without
         * a network connection; VIP_PROTOCOL_URL and OWNER_MALL_PROTOCOL_URL follow the same
         * pattern.
         */
        String REGISTER_PROTOCOL_URL = "file:///android_asset/web/register_protocol.html";

        // 邀请码参数名（前导空格为原值）
        String REQUEST_CODE_KEY = " inviteCode";

        String ADD_BLACKLIST_TEXT = "加入黑名单";

        String DEFAULT_LOGO_URL = "http://logo-bucket.example/logo_55.jpg";

        int ROBRED_PACKET_HEIGHT = 450;
        /**
         * Width and height form a pair with a ratio of 650:450, about 1.44, and changing only one
         * alters that ratio.
         */
        int ROBRED_PACKET_WIDTH = 650;

        /**
         * These numeric codes are Strings, so compare them with equals against text such as "2",
         * not against a number.
         */
        String SEX_STATUS = "2";

        String GET_RED_PACKET_COUNTDOWN_TIME = "3";

        String ROBRED_PACKET_KEY = "id";
        String WX_APPID = "WX_APP_ID_PLACEHOLDER";

        String SYSTEM_IDENTIFICATION = "identification";
        String PUSH_IDENTIFICATION = "1";

        int LOGOUT_STATUS = 501;
        int TAB_INDEX = 3;

        /**
         * app 缓存文件名称
         */
        String APP_CACAHE_DIRNAME = "/webcache";
        int ID_CARD_WIDTH = 505;
        /**
         * The ratio 505:307 is about 1.64, so change width and height together to keep the shape.
         */
        int ID_CARD_HEIGHT = 307;
        /**
         * 是否捕捉异常标志位
         */
        boolean CATCH_UNCAUGHT_EXCEPTIONS_FLAG = true;

        /**
         * Boolean.FALSE + "" yields the text "false". Because it reads an object field, it is not
         * a compile-time constant and is evaluated when the interface initializes. Compare it with
         * equals, since it need not be the same instance as a "false" literal.
         */
        String FALSE = Boolean.FALSE + "";
        /**
         * Like the promotion text above, this uses HTML line-break tags and needs an HTML-aware
         * view.
         */
        String VIP_REQUEST_OVERFLOW_TOAST_TEXT = "您的下级会员已满员<br/><br/>为避免影响您的推广收益<br/><br/>您可进行充值增加下级名额";
        String VIP_PROTOCOL_URL = "file:///android_asset/web/vip_protocol.html";
        String OWNER_MALL_PROTOCOL_URL = "file:///android_asset/web/owner_mall_protocol.html";

        long DELAYED_NOTICE_TIME = 1000;

        String BUGLY_APPID = "BUGLY_APP_ID_PLACEHOLDER";
        String TEST_BUGLY_APPID = "TEST_BUGLY_APP_ID_PLACEHOLDER";

        int PAGE_NO = 1;
        int PAGE_SIZE = 3000;

        String FIRST_LETTER_ESPECIALLY = "#";

        String DELETE_TEXT = "删除";
        /**
         * The value ends with a hyphen, so direct concatenation needs no separator: "xingtan-" +
         * "42" gives "xingtan-42".
         */
        String XIN_TAN_PREFIX = "xingtan-";
        /**
         * 刷新红包列表的时间差
         */
        long REFURBISH_RED_PACKET_DIFFER_TIME = 3000;

        /**
         * This is the fullwidth yen sign U+FFE5, not U+00A5, and text matching on one will not
         * find the other.
         */
        String MONEY_TAG = "￥";

        /**
         * 消息设置
         */
        String MESSAGE_SETTING_SP_KEY = "message_setting_key";

        /**
         * This is an int (1000 * 90 = 90000), while the durations around it are longs; passing it
         * where a long is expected widens it without loss.
         */
        int SPAN = 1000 * 90;

        /**
         * 1000 * 60 * 2 is computed in int arithmetic to 120000 and then widened to long. That is
         * far from int overflow, but a much larger product would need a long operand such as
         * 1000L.
         */
        long RESTART_APP_TIME = 1000 * 60 * 2;
        int MAX_ROBRED_PACKET_COUNT = 1;
    }

    /**
     * Most fields here concatenate ConsumerApplication.ENVIRONMENT_URL, so they are computed when
     * this interface is first initialized. They keep the value the base had at that moment and do
     * not follow later changes to it.
     */
    interface RequestArgs {
        String AREA_CODE = "86";
        String SYSTEM_TYPE = "android";
        /**
         * One Hashtable is shared by every caller. final fixes only the reference, so entries one
         * caller puts stay visible to all others until removed. Hashtable synchronizes each call
         * and throws NullPointerException on a null key or value. The 5 is only the initial
         * capacity, not a limit.
         */
        Map<String, Object> REQUEST_ARGS_MAP = new Hashtable<>(5);
        /**
         * Each URL is the base plus a relative path. The paths have no leading slash, so any
         * separator must come from the base.
         */
        String LOGIN_URL = ConsumerApplication.ENVIRONMENT_URL + "user/login";
        String CONTACTS_INFO_URL = ConsumerApplication.ENVIRONMENT_URL + "contact/getUserFriendsByPage";
        String PHONE_NUMBER_URL = ConsumerApplication.ENVIRONMENT_URL + "captcha/sendSmsCode1";
        String REGISTER_URL = ConsumerApplication.ENVIRONMENT_URL + "user/register1";
        String RESET_PWD_URL = ConsumerApplication.ENVIRONMENT_URL + "user/resetPwd";
        String FIND_USER_URL = ConsumerApplication.ENVIRONMENT_URL + "user/findUser";
        String INVITE_FRIEND_URL = ConsumerApplication.ENVIRONMENT_URL + "friendship/inviteFriend";
        String GET_USER_FRIENDSHIP_LIST_URL = ConsumerApplication.ENVIRONMENT_URL + "friendship/getUserFriendshipList";
        String AGREE_FRIEND_URL = ConsumerApplication.ENVIRONMENT_URL + "friendship/agreeFriend";
        String REQUEST_ROBRED_PACKET_URL = ConsumerApplication.ENVIRONMENT_URL + "redPacket/requestRobRedPacket";
        String SEND_ROBRED_PACKET_HISTORY_URL = ConsumerApplication.ENVIRONMENT_URL + "redPacket/checkSendRedPacket";
        /**
         * This resolves to the same path, redPacket/requestRobRedPacketDetails, as
         * REQUEST_ROB_RED_PACKET_DETAILS_URL, and editing one leaves the other unchanged.
         */
        String GET_ROBRED_PACKET_DETAILS_URL = ConsumerApplication.ENVIRONMENT_URL + "redPacket/requestRobRedPacketDetails";
        /**
         * Although the name lacks the URL suffix, this is built the same way, as base plus path;
         * VERIFY_RETURN_TERRITORY and SHARE_TO_FRIENDS are similar.
         */
        String GET_USER_INFO = ConsumerApplication.ENVIRONMENT_URL + "editUserInfo/index";
        String GET_QINIU_TOKEN_URL = ConsumerApplication.ENVIRONMENT_URL + "pictureUploading/getToken";
        String UPDATE_AVATAR_URL = ConsumerApplication.ENVIRONMENT_URL + "editUserInfo/updateAvatar";
        String UPDATE_NICKNAME_URL = ConsumerApplication.ENVIRONMENT_URL + "editUserInfo/updateNickName";
        String UPDATE_SEX_URL = ConsumerApplication.ENVIRONMENT_URL + "editUserInfo/updateSex";
        String BUSSINESS_CARD_URL = ConsumerApplication.ENVIRONMENT_URL + "editUserInfo/bussinessCard";
        String SAVE_USER_SIGNATURE_URL = ConsumerApplication.ENVIRONMENT_URL + "editUserInfo/saveUserSignature";
        String PERSONAL_CENTER_URL = ConsumerApplication.ENVIRONMENT_URL + "editUserInfo/personalCenter";
        String SAVE_CHANGE_MOBILE_URL = ConsumerApplication.ENVIRONMENT_URL + "systemSetting/saveChangeMobile";
        String AUTHENTICATION_URL = ConsumerApplication.ENVIRONMENT_URL + "systemSetting/authentication";
        String SAVE_AUTHENTICATION_URL = ConsumerApplication.ENVIRONMENT_URL + "systemSetting/saveAuthentication";
        String CHANGE_PASSWORD_URL = ConsumerApplication.ENVIRONMENT_URL + "user/changePassword";
        String GET_DIAMOND_TOTAL_AMOUNT_URL = ConsumerApplication.ENVIRONMENT_URL + "wallet/getDiamondTotalAmount";
        String GET_DIAMOND_LIST_URL = ConsumerApplication.ENVIRONMENT_URL + "wallet/getDiamondList";
        String CREATE_NEW_BANK_INFO_URL = ConsumerApplication.ENVIRONMENT_URL + "wallet/createNewBankInfo";
        String MY_BANK_ACCOUNT_URL = ConsumerApplication.ENVIRONMENT_URL + "wallet/myBankAccount";
        String GET_PENNY_TOTAL_AMOUNT_URL = ConsumerApplication.ENVIRONMENT_URL + "wallet/getPennyTotalAmount";
        String VERIFY_RETURN_TERRITORY = ConsumerApplication.ENVIRONMENT_URL + "territory/verifyReturnTerritory";
        String GET_PRIVACY_SETTING_URL = ConsumerApplication.ENVIRONMENT_URL + "systemSetting/getPrivacySetting";
        String SAVE_PRIVACY_SETTING_URL = ConsumerApplication.ENVIRONMENT_URL + "systemSetting/savePrivacySetting";
        String HELP_URL = ConsumerApplication.ENVIRONMENT_URL + "systemSetting/help";
        String ABOUTUS_URL = ConsumerApplication.ENVIRONMENT_URL + "systemSetting/aboutUs";
        String GET_REDPACKET_LIMIT_URL = ConsumerApplication.ENVIRONMENT_URL + "redPacket/getRedPacketLimit";
        String WX_CREATE_PAY_ORDER_URL = ConsumerApplication.ENVIRONMENT_URL + "wallet/wxCreatePayOrder";
        /**
         * This is the same endpoint as GET_ROBRED_PACKET_DETAILS_URL.
         */
        String REQUEST_ROB_RED_PACKET_DETAILS_URL = ConsumerApplication.ENVIRONMENT_URL + "redPacket/requestRobRedPacketDetails";
        String LEAVE_WORD_URL = ConsumerApplication.ENVIRONMENT_URL + "redPacket/leaveWord";
        String GET_FRIEND_INFO_URL = ConsumerApplication.ENVIRONMENT_URL + "contact/getFriendInfo";
        String IS_SET_PENNY_PAY_PWD_URL = ConsumerApplication.ENVIRONMENT_URL + "wallet/isSetPennyPayPwd";
        String SET_PENNY_PAY_PWD_URL = ConsumerApplication.ENVIRONMENT_URL + "wallet/setPennyPayPwd";
        String SEND_RED_PACKET_BYPENNY_URL = ConsumerApplication.ENVIRONMENT_URL + "wallet/sendRedPacketByPenny";
        String GET_AUTH_RECORD_LIST_URL = ConsumerApplication.ENVIRONMENT_URL + "redPacket/getAuthRecordList";
        String GET_HOT_CITY_URL = ConsumerApplication.ENVIRONMENT_URL + "territory/getHotCity";
        String LEADER_STORE_URL = ConsumerApplication.ENVIRONMENT_URL + "territory/leaderStore";
        String TURN_INTO_LEADER_URL = ConsumerApplication.ENVIRONMENT_URL + "territory/turnIntoLeader";
        String OUT_CASH_LIMIT_PARAM_URL = ConsumerApplication.ENVIRONMENT_URL + "wallet/outCashLimitParam";
        String IS_BIND_WECHAT_ALIPAY_URL = ConsumerApplication.ENVIRONMENT_URL + "wallet/isBindWechatAlipay";
        String GET_OPEN_ID_URL = ConsumerApplication.ENVIRONMENT_URL + "user/getOpenId";
        String OUT_CASH_URL = ConsumerApplication.ENVIRONMENT_URL + "wallet/outCash";
        String SET_FRIEND_NOTES_URL = ConsumerApplication.ENVIRONMENT_URL + "friendship/setFriendNotes";
        String DELETE_FRIEND_URL = ConsumerApplication.ENVIRONMENT_URL + "friendship/deleteFriend";
        String ADD_IN_BLACK_LIST_URL = ConsumerApplication.ENVIRONMENT_URL + "friendship/addInBlackList";
        String UPDATE_AREA_URL = ConsumerApplication.ENVIRONMENT_URL + "editUserInfo/updateArea";
        String GET_USER_LABEL_LIST_URL = ConsumerApplication.ENVIRONMENT_URL + "contact/getUserLabelList";
        String GET_USER_BLACK_LIST_BY_PAGE_URL = ConsumerApplication.ENVIRONMENT_URL + "contact/getUserBlackListByPage";
        String REMOVE_FROM_BLACK_LIST_URL = ConsumerApplication.ENVIRONMENT_URL + "friendship/removeFromBlackList";
        String DELETE_LABEL_URL = ConsumerApplication.ENVIRONMENT_URL + "contact/deleteLabel";
        String GET_USER_LABEL_DETAIL_URL = ConsumerApplication.ENVIRONMENT_URL + "contact/getUserLabelDetail";
        String ADD_LABEL_URL = ConsumerApplication.ENVIRONMENT_URL + "contact/addLabel";
        String UPDATE_LABEL_URL = ConsumerApplication.ENVIRONMENT_URL + "contact/updateLabel";
        String RESET_PENNY_PAY_PWD_URL = ConsumerApplication.ENVIRONMENT_URL + "wallet/resetPennyPayPwd";
        String ADD_USERS_IN_BLACKLIST_URL = ConsumerApplication.ENVIRONMENT_URL + "friendship/addUsersInBlackList";
        String SHARE_TO_FRIENDS = ConsumerApplication.ENVIRONMENT_URL + "share/shareToFriends";
        String CHECK_SEND_REDPACKET_DETAILS_URL = ConsumerApplication.ENVIRONMENT_URL + "redPacket/checkSendRedPacketDetails";
        String CHECK_SEND_REDPACKET_ROBBED_LIST_URL = ConsumerApplication.ENVIRONMENT_URL + "redPacket/checkSendRedPacketRobbedList";
        String GET_DIVIDEND_LIST_URL = ConsumerApplication.ENVIRONMENT_URL + "wallet/getDividendList";
        String GET_DIVIDEND_TOTAL_URL = ConsumerApplication.ENVIRONMENT_URL + "wallet/getDividendTotal";
        String CHECK_ROBRED_PACKET_DETAILS_URL = ConsumerApplication.ENVIRONMENT_URL + "redPacket/checkRobRedPacketDetails";
        String BUY_TERRITORY_BY_PENNY_URL = ConsumerApplication.ENVIRONMENT_URL + "wallet/buyTerritoryByPenny";
        String RETURN_TERRITORY_URL = ConsumerApplication.ENVIRONMENT_URL + "territory/returnTerritory";
        String GET_HELP_LIST_URL = ConsumerApplication.ENVIRONMENT_URL + "notice/getHelpList";
        String GET_LATEST_NOTICE_URL = ConsumerApplication.ENVIRONMENT_URL + "notice/getLatestNotice";
        String ISFRIEND_URL = ConsumerApplication.ENVIRONMENT_URL + "friendship/isFriend";
        String GET_SYSTEM_ACCOUNT_URL = ConsumerApplication.ENVIRONMENT_URL + "notice/getSystemAccount";
        String GET_USER_LIST_URL = ConsumerApplication.ENVIRONMENT_URL + "contact/getUserList";
        String SEARCH_USER_URL = ConsumerApplication.ENVIRONMENT_URL + "contact/searchUser";
        String GET_GEETEST_API1_URL = ConsumerApplication.ENVIRONMENT_URL + "captcha/getGeetestApi1";
        String GEETEST_VALIDATE_URL = ConsumerApplication.ENVIRONMENT_URL + "captcha/verifyGeetestCode";
        /**
         * This path differs from OUT_CASH_DETAIL_URL only by a trailing s (outCashDetails versus
         * outCashDetail), so use the constant rather than retyping the path.
         */
        String OUT_CASH_DETAILS_URL = ConsumerApplication.ENVIRONMENT_URL + "wallet/outCashDetails";
        String OUT_CASH_DETAIL_URL = ConsumerApplication.ENVIRONMENT_URL + "wallet/outCashDetail";
        String MY_VIP_INFO_URL = ConsumerApplication.ENVIRONMENT_URL + "vip/myVipInfo";
        String MY_EARNINGS_LIST_URL = ConsumerApplication.ENVIRONMENT_URL + "vip/myEarningsList";
        String MY_FANS_LIST_URL = ConsumerApplication.ENVIRONMENT_URL + "vip/myFansList";
        String GET_VIP_CONDITION_URL = ConsumerApplication.ENVIRONMENT_URL + "vip/getVipCondition";
        String GET_QI_NIU_YUNURL = ConsumerApplication.ENVIRONMENT_URL + "pictureUploading/getQiNiuYunUrl";
        String ACQUIRE_DIAMOND_BONUS_URL = ConsumerApplication.ENVIRONMENT_URL + "wallet/acquireDiamondBonus";
        String GET_REBATE_INFO_URL = ConsumerApplication.ENVIRONMENT_URL + "notice/getRebateInfo";
        String GET_VIP_INFO_URL = ConsumerApplication.ENVIRONMENT_URL + "notice/getVipInfo";
        String BUY_VIPBY_PENNY_URL = ConsumerApplication.ENVIRONMENT_URL + "wallet/buyVipByPenny";
    }
}
