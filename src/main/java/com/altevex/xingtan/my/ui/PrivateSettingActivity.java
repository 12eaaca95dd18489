/*
 * Loads the user's privacy settings through the presenter, shows them on five switches and saves
 * each accepted toggle with a type code from 1 to 5. While showSettingInfo fills the switches,
 * their listeners are removed and their tags are set. A delayed handler message re-attaches the
 * listeners 400 ms later, so filling the switches does not send saves. Each toggle that passes the
 * guard in onCheckedChanged records its view id and, through a synchronous handler message, its
 * checked state; the guard compares later callbacks against both.
 */
package com.altevex.xingtan.my.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import butterknife.BindView;

import com.altevex.xingtan.R;
import com.altevex.xingtan.common.base.BaseActivity;
import com.altevex.xingtan.my.contract.PrivateSettingContract;
import com.altevex.xingtan.my.entity.GetPrivateSettingEntity;
import com.altevex.xingtan.my.presenter.PrivateSettingPresenter;
import com.altevex.xingtan.utils.OtherUtil;
import com.suke.widget.SwitchButton;

/**
 * 隐私设置
 */
public class PrivateSettingActivity extends BaseActivity implements SwitchButton.OnCheckedChangeListener,
        PrivateSettingContract.View{
    /**
     * 允许通过账号添加我
     */
    @BindView(R.id.add_account_bt)
    SwitchButton addAccountBt;
    /**
     * 允许通过名片添加我
     */
    @BindView(R.id.add_calling_card_bt)
    SwitchButton addCallingCardBt;

    /**
     * 允许智能手机号添加
     */
    @BindView(R.id.add_pnumber_bt)
    SwitchButton addPnumberBt;

    /**
     * 允许通过账号找到我
     */
    @BindView(R.id.account_fd_bt)
    SwitchButton fdAccountBt;
    /**
     * 允许通过手机号找到我
     */
    @BindView(R.id.pnumber_fd_bt)
    SwitchButton fdPnumberBt;


    private PrivateSettingContract.Presenter presenter;
    /**
     * Created while the activity is constructed, so the Handler is bound to that thread's looper,
     * which is the main thread.
     */
    private Handler listenerHandler=initListenerHandler();
    /**
     * 上次的选中状态
     */
    private   boolean lastIsChecked;
    /**
     *  改变选中消息值
     */
    private int  changeChecked=2;
    /**
     * Stays 0 until the first handled toggle, so at first no switch id matches it.
     */
    private int  lastViewId=0;
    /**
     *  启动activity
     * @param mContext
     */
    public static void start(Context mContext) {
     Intent intent=new Intent(mContext,PrivateSettingActivity.class);
     mContext.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_my_setting_private;
    }

    @Override
    protected void initData() {
        //获取隐私设置详情
        requestArgsMap.clear();
        // The presenter is created in initView, so that call has to come first.
        presenter.request(requestArgsMap);
    }

    @Override
    protected void initView() {
        presenter=new PrivateSettingPresenter<>();
        presenter.init(this);
        setToolbarTitle("隐私");

    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onCheckedChanged(SwitchButton view, boolean isChecked) {
     // Tags are set only in showSettingInfo, so toggles made before the data arrives are ignored.
     // After the account switch is turned on, another callback for it with true returns here,
     // while turning it off goes on.
     if(view==null||view.getTag()==null||(lastViewId==view.getId()&&lastIsChecked==isChecked)){
         return;
     }
        lastViewId=view.getId();


        // The view id and, through the handler, the checked state are both recorded at once, so a
        // quick change back is not mistaken for a repeat.
        Message message=listenerHandler.obtainMessage();
        message.what=changeChecked;
        message.obj=""+isChecked;
        // dispatchMessage calls handleMessage at once on this thread instead of queuing the
        // message, so lastIsChecked is updated before the save request.
        listenerHandler.dispatchMessage(message);
        // A checked switch is sent as "0" and an unchecked one as "1".
        String settingResult=isChecked?"0":"1";

        //设置用户的隐私详情数据
         requestArgsMap.clear();
         requestArgsMap.put("settingResult",settingResult);
        // The type codes match the tags written in showSettingInfo; an id outside these five sends
        // nothing.
        switch (view.getId()){
            case R.id.add_account_bt:   //允许通过账号添加我
                requestArgsMap.put("type","1");
                presenter.savePrivacySetting(requestArgsMap,view);
                break;
            case R.id.add_calling_card_bt:  //允许通过名片添加我
                requestArgsMap.put("type","2");
                presenter.savePrivacySetting(requestArgsMap,view);
                break;
            case R.id.add_pnumber_bt:   //允许通过智能手机号添加我
                requestArgsMap.put("type","3");
                presenter.savePrivacySetting(requestArgsMap,view);
                break;
            case R.id.account_fd_bt:    //允许通过账号找到我
                requestArgsMap.put("type","4");
                presenter.savePrivacySetting(requestArgsMap,view);
                break;
            case R.id.pnumber_fd_bt:    //允许通过智能手机号找到我
                requestArgsMap.put("type","5");
                presenter.savePrivacySetting(requestArgsMap,view);
                break;

        }
    }

    @Override
    public BaseActivity getActivity() {
        return this;
    }

    @Override
    public void showSettingInfo(GetPrivateSettingEntity.ObjBean settingEntityData) {
        if(settingEntityData!=null){
            // Without this, each setChecked below could call onCheckedChanged and save back the
            // value just loaded.
            addAccountBt.setOnCheckedChangeListener(null);
            addCallingCardBt.setOnCheckedChangeListener(null);
            addPnumberBt.setOnCheckedChangeListener(null);
            fdAccountBt.setOnCheckedChangeListener(null);
            fdPnumberBt.setOnCheckedChangeListener(null);

            addAccountBt.setChecked(OtherUtil.getStatusFlag(settingEntityData.getAddByAccount()));
            addAccountBt.setTag("1");
            addCallingCardBt.setChecked(OtherUtil.getStatusFlag(settingEntityData.getAddByBussiness()));
            addCallingCardBt.setTag("2");
            addPnumberBt.setChecked(OtherUtil.getStatusFlag(settingEntityData.getAddByMobile()));
            addPnumberBt.setTag("3");
            fdAccountBt.setChecked(OtherUtil.getStatusFlag(settingEntityData.getSearchByAccount()));
            fdAccountBt.setTag("4");
            fdPnumberBt.setChecked(OtherUtil.getStatusFlag(settingEntityData.getSearchByMobile()));
            fdPnumberBt.setTag("5");

            // An empty message has what 0, not changeChecked, so after 400 ms the handler takes
            // the re-attach branch.
            listenerHandler.sendMessageDelayed( listenerHandler.obtainMessage(),400);
        }
    }
    /**
     * 记录上次选中状态，或延时在设置完选中状态后再添加事件监听
     * @return
     */
   public Handler initListenerHandler(){
        final PrivateSettingActivity activity=this;
        return new Handler(){
            @Override
            public void handleMessage(Message msg) {
                if(changeChecked==msg.what){
                    lastIsChecked=Boolean.parseBoolean(msg.obj.toString());
                }else{
                    // The captured activity is needed because this, inside the anonymous Handler,
                    // refers to the Handler.
                    addAccountBt.setOnCheckedChangeListener(activity);
                    addCallingCardBt.setOnCheckedChangeListener(activity);
                    addPnumberBt.setOnCheckedChangeListener(activity);
                    fdAccountBt.setOnCheckedChangeListener(activity);
                    fdPnumberBt.setOnCheckedChangeListener(activity);
                }
            }
        };
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(presenter!=null){
            presenter.detachView();
            presenter=null;
        }
        if(listenerHandler!=null){
            listenerHandler=null;
        }

    }
}
