/*
 * Declares the view, model and presenter roles for identity verification with image upload. The
 * presenter saves the verification data and fetches a Qiniu upload token, and each has a model
 * call that adds an IRequestCallback. The view receives the token through setQiniuToken and also
 * provides camera and storage permission requests.
 */
package com.altevex.xingtan.my.contract;

import com.altevex.xingtan.common.base.BaseModel;
import com.altevex.xingtan.common.base.BasePresenter;
import com.altevex.xingtan.common.base.BaseView;
import com.altevex.xingtan.common.network.IRequestCallback;
import com.altevex.xingtan.my.entity.RealVerifyEntity;

import java.util.Map;

public interface RealVerifyContract {
    interface View extends BaseView {
        void showRealVerifyContent(RealVerifyEntity realVerifyEntity);
        void setQiniuToken(String token);

        void autoObtainCameraPermission();
        void autoObtainStoragePermission();
    }

    interface Model extends BaseModel {
        void saveAuthentication(Map<String, Object> requestMap, IRequestCallback loadNetData);
        void getQiniuToken(IRequestCallback loadNetData);
    }

    interface Presenter extends BasePresenter {
        void showIdCardPicture();
        void saveAuthentication(Map<String, Object> requestMap);
        /**
         * Takes a request map, although the model's getQiniuToken takes only a callback.
         */
        void getQiniuToken(Map<String, Object> requestMap);
    }
}
