/*
 * Groups the event payload classes that are posted across the app, each a plain holder with public
 * fields or an empty marker type.
 */
package com.altevex.xingtan.common;

import com.altevex.xingtan.main.entity.ContactsInfoEntity;

import java.util.Map;

/**
 * description: EventBus (post的消息，建议写在这里!)
 */
public final class EventBusEntity {
    /**
     * Private, so the outer class is never instantiated and serves only as a namespace.
     */
    private EventBusEntity() {
    }

    public static final class AddFriendBean {
        //微信号加好友非法请求计数
        public int count = 0;

    }

    public static final class SelectRecordsBean {
        //选择要发送名片的会员或非会员
        public Map<Integer, ContactsInfoEntity.ObjBean.RecordsBean> selectRecordsMap;
    }

    /**
     * Has no fields; the type itself is the message.
     */
    public static final class TransmitEntity {
    }

    public static final class SettingRemarksEntity {
        //修改联系人昵称通知
        public String newRemkarsText;
    }

    public static final class ContractsInfoEntity {
        //联系人申请,删除或者已添加通知
        public int status;
    }

    /**
     * The only constructor sets index, km and text, so every instance carries all three.
     */
    public static final class RoredPacketKm {
//        发送红包
        public int km;
        public String text;
        public int index;

        public RoredPacketKm(int index, int km, String text) {
            this.index = index;
            this.km = km;
            this.text = text;
        }
    }

    public static final class RefurbishTagBean {
        //刷新标签
    }

    public static final class PayArgsBean {
        //回传支付参数
        public String code;
    }

    public static final class VipRefresh {
        //重新查询VIP
    }

    /**
     * Carries the money, the entered pay password and the request map together as a single event.
     */
    public static final class SmallPayEntity {
        //小额免密码支付
        public double redPacketMoney;
        public String payPassword;
        public Map<String, Object> rPacketMap;
    }

    public static final class SendRobredPacketEntity {
        //发送红包成功

        public Map<String, Object> requestAuthRecordMap;
        public String serialNumber;

    }

    public static final class GeetestBean {
        public String vcode;
    }

    /**
     * provincial is not set by the constructor and stays null unless assigned later.
     */
    public static final class SelectAreaEntity {

        public String city;
        public String area;
        public String provincial;

        public ServiceDataEntity.CityEntity.ObjBean objBean;

        public SelectAreaEntity(String city, String area, ServiceDataEntity.CityEntity.ObjBean objBean) {
            this.city = city;
            this.area = area;
            this.objBean = objBean;
        }
    }

}
