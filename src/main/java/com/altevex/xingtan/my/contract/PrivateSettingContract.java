/*
 * Declares the view, model and presenter roles for privacy settings: the view shows a
 * GetPrivateSettingEntity.ObjBean, and saving passes a request map from the presenter to the
 * model.
 */
package com.altevex.xingtan.my.contract;

import com.altevex.xingtan.common.base.BaseModel;
import com.altevex.xingtan.common.base.BasePresenter;
import com.altevex.xingtan.common.base.BaseView;
import com.altevex.xingtan.common.network.IRequestCallback;
import com.altevex.xingtan.my.entity.GetPrivateSettingEntity;
import com.suke.widget.SwitchButton;

import java.util.Map;

public interface PrivateSettingContract {
    interface View extends BaseView {
        void showSettingInfo(GetPrivateSettingEntity.ObjBean objBean);
    }

    interface Model extends BaseModel {
        void savePrivacySetting(Map<String, Object> requestMap, IRequestCallback loadNetData);
    }

    interface Presenter extends BasePresenter {
        /**
         * Takes the SwitchButton along with the request map; the model method does not receive it,
         * so any handling of the widget stays in the presenter.
         */
        void savePrivacySetting(Map<String, Object> requestMap, SwitchButton view);
    }
}
