/*
 * Declares the view, model and presenter roles for a sharing screen: the view shows a
 * ShareToFriendsEntity.ObjBean, and the presenter converts a Base64 QR code string into a Bitmap
 * and copies text.
 */
package com.altevex.xingtan.my.contract;

import android.graphics.Bitmap;

import com.altevex.xingtan.common.base.BaseModel;
import com.altevex.xingtan.common.base.BasePresenter;
import com.altevex.xingtan.common.base.BaseView;
import com.altevex.xingtan.my.entity.ShareToFriendsEntity;

public interface ShareQrcodeMakeMoneyContract {
    interface View extends BaseView {
        void showData(ShareToFriendsEntity.ObjBean objBean);
    }

    interface Model extends BaseModel {
    }

    interface Presenter extends BasePresenter {
        Bitmap base64ConvertImg(String qrcodeUrl);
        void copyFontText(String fontText);
    }
}
