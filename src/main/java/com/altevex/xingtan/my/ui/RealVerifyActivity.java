/*
 * Collects a name, an ID card number and photos of both card sides for real-name verification, and
 * submits them through the presenter. initData asks for the current verification record and a
 * Qiniu upload token. If the record shows a state other than 0 or 3, the form is filled in and
 * locked. Tapping a card image stores the wanted side in idCardRequestKey before the picture step
 * starts, and the upload callback stores the resulting path under that key. Submitting needs a
 * non-empty name, an ID number accepted by RegexUtil.isCard and both sides stored.
 */
package com.altevex.xingtan.my.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.altevex.xingtan.ConsumerApplication;
import com.altevex.xingtan.R;
import com.altevex.xingtan.common.activity.PhotoActivity;
import com.altevex.xingtan.common.base.BaseActivity;
import com.altevex.xingtan.my.contract.RealVerifyContract;
import com.altevex.xingtan.my.entity.RealVerifyEntity;
import com.altevex.xingtan.my.presenter.RealVerifyPresenter;
import com.altevex.xingtan.utils.GlideUtil;
import com.altevex.xingtan.utils.OtherUtil;
import com.altevex.xingtan.utils.RegexUtil;
import com.altevex.xingtan.utils.SoftInputUtil;
import com.altevex.xingtan.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 *  实名认证界面
 */
public class RealVerifyActivity extends PhotoActivity  implements View.OnClickListener,RealVerifyContract.View {

    @BindView(R.id.name_edit)
    EditText nameEdit;
    @BindView(R.id.id_Card_edit)
    EditText idCardEdit;
    @BindView(R.id.real_verify_user_bt)
    Button verifyBt;
    @BindView(R.id.id_card_front_picture_iv)
    ImageView idCardFrontPictureIv;
    @BindView(R.id.id_card_opposite_picture_iv)
    ImageView idCardOppositePictureIv;


    private RealVerifyContract.Presenter presenter;

    /**
     * Keys are the request names "identityFront" and "identityBack". Uploading a side again
     * overwrites its entry, so size 2 means both sides are present.
     */
    private Map<String,String> idCardPathMap=new HashMap<>(2);

    /**
     * Must be set before the picture step, because the upload callback reads it to decide which
     * image view and which map key get the path.
     */
    private String idCardRequestKey;

    /**
     *  启动activity
     * @param mContext
     */
    public static void start(Context mContext) {
        Intent intent =new Intent(mContext,RealVerifyActivity.class);
        mContext.startActivity(intent);
    }


    @Override
    protected int getLayoutResId() {
        return  R.layout.activity_my_setting_real_verify;
    }

    @Override
    protected void initView() {
        setToolbarTitle("实名认证");

    }

    @Override
    protected void initData() {
        presenter=new RealVerifyPresenter<>();
        presenter.init(this);

        //请求认证信息
        requestArgsMap.clear();
        presenter.request(requestArgsMap);
        // An empty path leaves the map and both images unchanged.
        uploadSucessCallback=new PhotoActivity.UploadSucessCallback(){
            @Override
            public void request(String imgPath) {
                if(!TextUtils.isEmpty(imgPath)){
                    // The rewritten path is stored for the request without a prefix, while the
                    // displayed URL has QI_NIU_IMG_PATH put in front.
                    imgPath=OtherUtil.getQiniuImgPath(imgPath,505,307);
                    if("identityFront".equals(idCardRequestKey)){
                        GlideUtil.loadImage(mContext,ConsumerApplication.QI_NIU_IMG_PATH+imgPath,idCardFrontPictureIv);
                    }else if("identityBack".equals(idCardRequestKey)){
                        GlideUtil.loadImage(mContext,ConsumerApplication.QI_NIU_IMG_PATH+imgPath,idCardOppositePictureIv);
                    }
                    idCardPathMap.put(idCardRequestKey,imgPath);
                }
            }
        };

        //获取QiNiuToken
        requestArgsMap.clear();
        presenter.getQiniuToken(requestArgsMap);
    }

    @Override
    public void setQiniuToken(String qiniuToken) {
        // An empty token keeps whatever token was set before and only shows a toast.
        if(TextUtils.isEmpty(qiniuToken)){
            ToastUtil.showCentertoast("七牛token为空");
        }else{
            this.token=qiniuToken;
        }
    }

    /**
     * 点击事件
     */
    @OnClick({R.id.real_verify_user_bt,R.id.real_verify_clt,R.id.id_card_front_picture_iv,R.id.id_card_opposite_picture_iv})
    @Override
    public void onClick(View view) {
        switch (view.getId()){
          case R.id.id_card_front_picture_iv:
              idCardRequestKey="identityFront";
              // Both sides use the same picture step; only the key tells them apart.
              presenter.showIdCardPicture();
              break;
            case R.id.id_card_opposite_picture_iv:
                idCardRequestKey="identityBack";
                presenter.showIdCardPicture();
                break;
            case R.id.real_verify_clt:
                //点击隐藏键盘
                SoftInputUtil.hideKeyboard(this);
                break;
          case R.id.real_verify_user_bt:
              String userNameTxt=trimEditText(nameEdit);
              if(TextUtils.isEmpty(userNameTxt)){
                  ToastUtil.showCentertoast("姓名不能为空");
                  break;
              }
              String idCardTxt=trimEditText(idCardEdit);
              if(!RegexUtil.isCard(idCardTxt)){
                  ToastUtil.showCentertoast("请输入正确的身份证号码");
                  break;
              }
              // Checked last, so a missing name or a bad ID number is reported first.
              if(idCardPathMap.size()!=2){
                  ToastUtil.showCentertoast("身份证正反两面必须选择");
              }else{
                  requestArgsMap.clear();
                  requestArgsMap.put("username",userNameTxt);
                  requestArgsMap.put("identityNum",idCardTxt);
                  requestArgsMap.put("identityFront",idCardPathMap.get("identityFront"));
                  requestArgsMap.put("identityBack",idCardPathMap.get("identityBack"));
                  presenter.saveAuthentication(requestArgsMap);
              }
              break;
        }
    }

    /**
     *  显示实名认证信息
     * @param realVerifyData
     */
    @Override
    public void showRealVerifyContent(RealVerifyEntity realVerifyData) {
        int isAudit= realVerifyData.getObj().getIsAudit();  //获取是否审核
        // States 0 and 3 leave the form editable; state 1, for example, locks it.
        if(!(isAudit==0||isAudit==3)){
            nameEdit.setEnabled(false);
            nameEdit.setText(OtherUtil.checkEmptyDefault(realVerifyData.getObj().getUsername()));
            idCardEdit.setEnabled(false);
            idCardEdit.setText(OtherUtil.checkEmptyDefault(realVerifyData.getObj().getIdentityNum()));
            // Once the button is unclickable, touches no longer reach the submit branch; the gray
            // background shows the locked state.
            verifyBt.setClickable(false);
            verifyBt.setBackgroundResource(R.drawable.bg_gray_border);
            idCardFrontPictureIv.setEnabled(false);
            idCardOppositePictureIv.setEnabled(false);
            String identityFront=realVerifyData.getObj().getIdentityFront();
            if(!TextUtils.isEmpty(identityFront)){
                // Server images are loaded from the returned value as it is, without the
                // QI_NIU_IMG_PATH prefix used after an upload.
                GlideUtil.loadImage(mContext,identityFront,idCardFrontPictureIv);
            }
            String identityBack=realVerifyData.getObj().getIdentityBack();
            if(!TextUtils.isEmpty(identityBack)){
                GlideUtil.loadImage(mContext,OtherUtil.checkEmptyDefault(identityBack),idCardOppositePictureIv);
            }
            ToastUtil.showCentertoast("已认证,或已提交认证待审核");
        }
    }

    @Override
    public BaseActivity getActivity() {
        return this;
    }

    /***
     *  销毁实名认证界面
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(presenter!=null){
            presenter.detachView();
            presenter=null;
        }
        if(idCardPathMap!=null){
            idCardPathMap.clear();
            idCardPathMap=null;
        }
    }
}
