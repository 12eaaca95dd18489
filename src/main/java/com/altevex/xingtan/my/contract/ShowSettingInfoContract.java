/*
 * Declares the view, model and presenter roles for editing profile fields (nickname, autograph,
 * area and sex) and for bussinessCard. Each presenter update takes the request map and the new
 * text, while the matching model call takes the map and an IRequestCallback. The view receives a
 * Base64 text through showWoQrcode.
 */
package com.altevex.xingtan.my.contract;

import android.view.ViewGroup;

import com.altevex.xingtan.common.base.BaseModel;
import com.altevex.xingtan.common.base.BasePresenter;
import com.altevex.xingtan.common.base.BaseView;
import com.altevex.xingtan.common.network.IRequestCallback;

import java.util.Map;

public interface ShowSettingInfoContract {
    interface View extends BaseView {
        void showWoQrcode(String base64Text);
    }

    interface Model extends BaseModel {
        void bussinessCard(Map<String, Object> requestMap, IRequestCallback loadNetData);
        void updateNickName(Map<String, Object> requestMap, IRequestCallback loadNetData);
        void updateAutograph(Map<String, Object> requestMap, IRequestCallback loadNetData);
        void updateArea(Map<String, Object> objectMap, IRequestCallback iRequestCallback);
        void updateSex(Map<String, Object> objectMap, IRequestCallback iRequestCallback);
    }

    interface Presenter extends BasePresenter {
        void bussinessCard(Map<String, Object> requestMap);
        void updateNickName(Map<String, Object> requestMap, String nickName);
        void updateAutograph(Map<String, Object> requestMap, String autograph);
        /**
         * The argument order differs from updateNickName and updateAutograph: here the text comes
         * before the map.
         */
        void updateArea(String areaMessage, Map<String, Object> objectMap);

        /**
         * Takes a container ViewGroup and an int flag that selects what is displayed in it.
         */
        void displayAppointView(ViewGroup showView, int ordinalViewFlag);

        /**
         * Follows the map-then-text order again, unlike updateArea.
         */
        void updateSex(Map<String, Object> objectMap, String sexMessage);
    }
}
