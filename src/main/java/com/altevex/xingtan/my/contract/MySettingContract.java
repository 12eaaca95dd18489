/*
 * Declares the view, model and presenter roles for a profile setting screen with avatar upload.
 * Model methods return void and report through an IRequestCallback, while the matching presenter
 * methods take no callback. The view receives the Qiniu upload token through setQiniuToken and the
 * new avatar through updateAvatar.
 */
package com.altevex.xingtan.my.contract;

import android.content.Context;

import com.altevex.xingtan.common.base.BaseModel;
import com.altevex.xingtan.common.base.BasePresenter;
import com.altevex.xingtan.common.base.BaseView;
import com.altevex.xingtan.common.network.IRequestCallback;
import com.altevex.xingtan.my.entity.UserInfoEntity;

import java.util.Map;

public interface MySettingContract {
    interface View extends BaseView {
        void showUserInfo(UserInfoEntity userInfoEntity);
        void setQiniuToken(String token);

        void updateAvatar(String avatar);

        void autoObtainCameraPermission();
        void autoObtainStoragePermission();
    }

    interface Model extends BaseModel {
        void updateAvatar(Map<String, Object> requestMap, IRequestCallback loadNetData);
        void getQiniuToken(IRequestCallback loadNetData);
    }

    interface Presenter extends BasePresenter {

        void updateAvatar(Map<String, Object> requestMap);

        /**
         * Takes a Context from the caller because building an Android dialog needs one.
         */
        void showUserLogoDialog(Context context);
        void getQiniuToken();
    }
}
