/*
 * Declares the roles for composing and sending a red packet. The presenter fetches a Qiniu upload
 * token, offers photo choice through the user-logo dialog and the view's camera and storage
 * permission hooks, and sends the packet through the model. Presenter methods return nothing;
 * results reach the view through its setters.
 */
package com.altevex.xingtan.main.contract;

import android.content.Context;

import com.altevex.xingtan.common.base.BaseModel;
import com.altevex.xingtan.common.base.BasePresenter;
import com.altevex.xingtan.common.base.BaseView;
import com.altevex.xingtan.common.network.IRequestCallback;
import com.altevex.xingtan.main.entity.RedPacketLimitEntity;

import java.util.Map;

public interface RobredPacketContract {
    interface View extends BaseView {
        /**
         * 自动获取相机权限
         */
        void autoObtainCameraPermission();

        /**
         * 自动获取读写权限
         */
        void autoObtainStoragePermission();

        /**
         * 根据position删除位置
         *
         * @param position
         */
        void deleteUploadImg(int position);

        /**
         * 设置七牛云的token
         */
        void setQiniuToken(String qiniuToken);

        /**
         * 发送红包
         */
        void sendRobredPacket(String imageUrl, Map<String, Object> params);

        /**
         * 设置红包金额限制
         * @param redPacketLimitEntity
         */
        void setRedPacketLimitEntity(RedPacketLimitEntity redPacketLimitEntity);
    }

    /**
     * getQiniuToken takes no callback because the token goes to the view's setQiniuToken.
     * sendRedPacketByPenny takes a second map, heads, which the model method of the same name does
     * not take.
     */
    interface Presenter extends BasePresenter {
        /**
         * 获取七牛云的token
         */
        void getQiniuToken( );
        /**
         * 显示用户头像的dialog
         *
         * @param mContext
         */
        void showUserLogoDialog(Context mContext);

        /**
         * 发送红包的借口
         */
        void sendRedPacketByPenny( Map<String, Object> params, Map<String, Object> heads);

        /**
         * Takes only params, while the view's sendRobredPacket also receives an imageUrl.
         */
        void sendRobredPacket(Map<String, Object> params);
    }

    /**
     * Named Mode; each of its methods reports back through the IRequestCallback it is given.
     */
    interface Mode extends BaseModel {
        /**
         * 获取七牛云的token
         */
        void getQiniuToken( IRequestCallback requestCallback);

        /**
         * 发送红包的借口
         */
        void sendRedPacketByPenny(Map<String, Object> params,IRequestCallback requestCallback);
        /**
         * 返回发送红包的信息
         */
        void sendRobredPacket(Map<String, Object> params,IRequestCallback requestCallback);
    }
}
