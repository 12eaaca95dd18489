/*
 * Shows one of five profile-setting panels (nickname, sex, QR card, signature, area), fills it
 * with the caller's current value, and sends the user's edit to the presenter. start() passes the
 * title, a setting code and the old value. initView reads them, has the presenter reveal the
 * container mapped in VIEWS_MAP, and posts the code and old value to fDivisionHandler. That
 * handler fills the panel and points the title-bar button at a check-then-update step. Area picks
 * arrive later through EventBus, and the QR image is read from an SPUtil cache or requested from
 * the presenter.
 */
package com.altevex.xingtan.my.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.altevex.xingtan.ConsumerApplication;
import com.altevex.xingtan.R;
import com.altevex.xingtan.common.EventBusEntity;
import com.altevex.xingtan.common.SimpleTextWatcher;
import com.altevex.xingtan.common.base.BaseActivity;
import com.altevex.xingtan.my.contract.ShowSettingInfoContract;
import com.altevex.xingtan.my.presenter.ShowSettingInfoPresenter;
import com.altevex.xingtan.user.AccountManager;
import com.altevex.xingtan.utils.Base64Util;
import com.altevex.xingtan.utils.OtherUtil;
import com.altevex.xingtan.utils.SPUtil;
import com.altevex.xingtan.utils.SoftInputUtil;
import com.altevex.xingtan.utils.ToastUtil;
import com.altevex.xingtan.view.city.SelectCityDialog;
import com.noober.menu.FloatMenu;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the presenter's view and as the click target for the two sex rows.
 */
public class ShowSettingInfoActivity extends BaseActivity implements ShowSettingInfoContract.View, View.OnClickListener {

    @BindView(R.id.tv_refund_project_title)
    TextView projectTitle;

    @Override
    public BaseActivity getActivity() {
        return this;
    }

    @BindView(R.id.show_setting_info_clt)
    ViewGroup showSettingInfoClt;

    @BindView(R.id.nickname_eidt)
    EditText nickNameEdit;

    @BindView(R.id.man_status_logo_tv)
    TextView manStatusLogoTv;

    @BindView(R.id.woman_status_logo_tv)
    TextView womanStatusLogoTv;

    @BindView(R.id.man_rlt)
    View manRlt;

    @BindView(R.id.woman_rlt)
    View womanRlt;

    /**
     * True is sent to the server as sex "1" and false as "2".
     */
    private boolean sex_flag = true;  //默认是男

    /**
     * Counts taps on either sex row; while it is zero the sex submit is refused.
     */
    private int clickCount = 0; //点击次数

    @BindView(R.id.qrcode_iv)
    ImageView qrCodeIv;

    @BindView(R.id.autograph_eidt)
    EditText autographEidt;

    @BindView(R.id.overplus_input_content_tv)
    TextView overplusInputContentTv;

    @BindView(R.id.current_area_tv)
    TextView currentAreaTv;

    /**
     * Base cache key for the QR image; initData appends the account's mobile number, so each
     * account gets its own entry.
     */
    public String qrcodeKey = "my_qr_code_sp";

    private ShowSettingInfoContract.Presenter presenter;

    private SelectCityDialog selectCityDialog;

    public static final String TITLE_TEXT = "title_text_key";
    public static final String FUNCTION_DIVISION = "function_division_key";
    public static final String CONTENT_TEXT = "内容";
    /**
     * CONTENT_TEXT is the marker the signature counter looks for in its label, not an extra key.
     */
    public static final String OLD_TEXT = "old_text";

    /**
     * Created in onBeforeSetContentLayout; initView posts to it, so it must exist before initView
     * runs.
     */
    private Handler fDivisionHandler;  //各模块处理

    /**
     * Setting code from the intent; it is also the request code passed to startActivityForResult.
     */
    private int functionDivision;

    /**
     * Screen position of the last touch-down on the QR screen, used to place the save menu.
     */
    private Point point = new Point();

    /**
     * Uses functionDivision as the request code so the caller's result handler can tell which
     * setting was edited.
     */
    public static void start(BaseActivity baseActivity, String titleText, int functionDivision, String oldText) {
        Intent intent = new Intent(baseActivity, ShowSettingInfoActivity.class);
        intent.putExtra(TITLE_TEXT, titleText);
        intent.putExtra(FUNCTION_DIVISION, functionDivision);
        intent.putExtra(OLD_TEXT, oldText);
        baseActivity.startActivityForResult(intent, functionDivision);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_my_show_setting_info;
    }

    @Override
    protected void initView() {
        presenter = new ShowSettingInfoPresenter<>();
        Intent intent = getIntent();
        if (intent.hasExtra(TITLE_TEXT)) {
            setToolbarTitle(intent.getStringExtra(TITLE_TEXT));
        }
        // Falls back to 0 when the extra is missing; a code not in VIEWS_MAP leaves every panel
        // hidden and sends no message.
        functionDivision = intent.getIntExtra(FUNCTION_DIVISION, 0);
        // The QR card panel only displays, so it gets no action button; every other panel uses
        // projectTitle as its "完成" button.
        if (functionDivision == MySettingActivity.CALLING_CARD_RESULT) {
            projectTitle.setVisibility(View.GONE);
        } else {
            projectTitle.setText("完成");
            projectTitle.setVisibility(View.VISIBLE);
            projectTitle.getPaint().setFakeBoldText(true);
        }
        if (VIEWS_MAP.containsKey(functionDivision)) {
            String oldText = intent.getStringExtra(OLD_TEXT);
            presenter.displayAppointView(showSettingInfoClt, VIEWS_MAP.get(functionDivision));
            // The message is handled on a later main-loop turn, not inside initView.
            Message message = fDivisionHandler.obtainMessage();
            message.what = functionDivision;
            message.obj = oldText;
            fDivisionHandler.sendMessage(message);
        }
    }

    @Override
    protected void initData() {
        // The presenter is created in initView but is only attached to this view here.
        presenter.init(this);
        // Throws if AccountManager has no user info, so this screen needs a logged-in account.
        qrcodeKey += AccountManager.getUserInfo().getObj().getMobile();
        // Registration is undone in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initListener() {
        // Rewrites the counter label as the text up to and including CONTENT_TEXT, followed by 50
        // minus the input length. For example, typing 12 characters turns "…内容50" into "…内容38".
        // Empty input leaves the label as it is.
        autographEidt.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String inputText = s.toString();
                if (!TextUtils.isEmpty(inputText)) {
                    int overplusCount = 50 - inputText.length();
                    String overplusInputContent = trimTextView(overplusInputContentTv);
                    if (overplusInputContent.contains(CONTENT_TEXT)) {
                        String subOverPlusInputContent = overplusInputContent.substring(0, overplusInputContent.indexOf(CONTENT_TEXT) + CONTENT_TEXT.length());
                        overplusInputContentTv.setText(subOverPlusInputContent + overplusCount);
                    }
                }
            }
        });
    }

    @Override
    @OnClick({R.id.woman_rlt, R.id.man_rlt})
    public void onClick(View view) {
        // Only sets the local choice and swaps the check markers; nothing is sent until the title
        // button is tapped.
        switch (view.getId()) {
            case R.id.man_rlt:
                ++clickCount;
                sex_flag = true;
                manStatusLogoTv.setVisibility(View.VISIBLE);
                womanStatusLogoTv.setVisibility(View.GONE);
                break;
            case R.id.woman_rlt:
                ++clickCount;
                sex_flag = false;
                manStatusLogoTv.setVisibility(View.GONE);
                womanStatusLogoTv.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    protected void onBeforeSetContentLayout() {
        // Runs on the main looper because each case touches views.
        fDivisionHandler = new Handler(getMainLooper()) {
            @SuppressLint("SetTextI18n")
            @Override
            public void handleMessage(Message msg) {
                // A missing old value becomes null rather than the string "null".
                final String oldText = msg.obj == null ? null : msg.obj.toString();
                switch (msg.what) {
                    case MySettingActivity.NICK_NAME_RESULT:  //昵称
                        nickNameEdit.setText(oldText);
                        // Opens the keyboard on the prefilled field so the user can edit straight
                        // away.
                        SoftInputUtil.showSoftInputFromWindow(mContext, nickNameEdit);
                        projectTitle.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String nickNameText = trimEditText(nickNameEdit);
                                if (TextUtils.isEmpty(nickNameText)) {
                                    ToastUtil.showCentertoast("昵称不能为空");
                                } else if (nickNameText.equals(oldText)) {
                                    ToastUtil.showCentertoast("昵称没有修改");
                                } else {
                                    requestArgsMap.clear();
                                    requestArgsMap.put("nickname", nickNameText);
                                    presenter.updateNickName(requestArgsMap, nickNameText);
                                }
                            }
                        });
                        break;
                    case MySettingActivity.SEX_RESULT:
                        // Only "2" shows female; any other value, including null, shows male.
                        if ("2".equals(oldText)) {
                            womanStatusLogoTv.setVisibility(View.VISIBLE);
                            manStatusLogoTv.setVisibility(View.GONE);
                        } else {
                            manStatusLogoTv.setVisibility(View.VISIBLE);
                            womanStatusLogoTv.setVisibility(View.GONE);
                        }
                        projectTitle.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (clickCount == 0) {
                                    ToastUtil.showCentertoast("请重新选择,内容与之前一致");
                                } else {
                                    requestArgsMap.clear();
                                    // sex_flag keeps its default of true until a row is tapped,
                                    // but the check on clickCount prevents sending that default
                                    // untouched.
                                    String sex = sex_flag ? "1" : "2";
                                    requestArgsMap.put("sex", sex);
                                    presenter.updateSex(requestArgsMap, sex);
                                }
                            }
                        });
                        break;
                    case MySettingActivity.CALLING_CARD_RESULT:  //二维码
                        // Shows the cached base64 image if present; only an empty cache triggers a
                        // request through the presenter.
                        final String base64Text = SPUtil.readString(qrcodeKey);
                        if (!TextUtils.isEmpty(base64Text)) {
                            showWoQrcode(base64Text);
                        } else {
                            requestArgsMap.clear();
                            presenter.bussinessCard(requestArgsMap);
                        }
                        break;
                    case MySettingActivity.AUTOGRAPH_RESULT:  //个性签名
                        autographEidt.setText(oldText);
                        projectTitle.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String autoGraphText = trimEditText(autographEidt);
                                if (TextUtils.isEmpty(autoGraphText)) {
                                    ToastUtil.showCentertoast("签名内容不能为空");
                                } else {
                                    requestArgsMap.clear();
                                    requestArgsMap.put("signature", autoGraphText);
                                    presenter.updateAutograph(requestArgsMap, autoGraphText);
                                }
                            }
                        });
                        break;
                    case MySettingActivity.AREA_RESULT:  //所在地区
                        /**
                         * 加延迟加载
                         */
                        showSettingInfoClt.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                selectCityDialog = new SelectCityDialog(mContext, true, true);
                            }
                        }, 100);
                        // With no old value, falls back to the city held in ConsumerApplication.
                        if (TextUtils.isEmpty(oldText)) {
                            currentAreaTv.setText(ConsumerApplication.city);
                        } else {
                            currentAreaTv.setText(oldText);
                        }
                        // Overrides the "完成" label set in initView.
                        projectTitle.setText("选择地区");
                        projectTitle.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The dialog is made 100 ms after the screen opens; a tap
                                // before then does nothing.
                                if (selectCityDialog != null) {
                                    selectCityDialog.show();
                                }
                            }
                        });
                        break;
                }
            }
        };

    }

    /**
     * Receives the SelectAreaEntity event on the main thread. The entity's area value is sent as
     * "province", and city is also passed separately to the presenter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void requestLeaderStore(EventBusEntity.SelectAreaEntity selectAreaEntity) {
        requestArgsMap.clear();
        requestArgsMap.put("city", selectAreaEntity.city);
        requestArgsMap.put("province", selectAreaEntity.area);
        presenter.updateArea(selectAreaEntity.city, requestArgsMap);
    }

    /**
     * Returns the key with the mobile suffix only after initData has run.
     */
    public String getQrcodeKey() {
        return qrcodeKey;
    }

    /**
     * Decodes the base64 text to a Bitmap, shows it, and adds a one-item "保存" float menu on long
     * press. Choosing the item writes the bitmap to the gallery, but only if it decoded and has
     * not been recycled.
     */
    @Override
    public void showWoQrcode(String base64Text) {
        if (!TextUtils.isEmpty(base64Text)) {
            final Bitmap bitMap = Base64Util.base64ToBitmap(base64Text);
            qrCodeIv.setImageBitmap(bitMap);
            final FloatMenu floatMenu = new FloatMenu(this);
            floatMenu.items("保存");
            qrCodeIv.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Shows the menu at the last recorded touch-down point. Returning false leaves
                    // the long press unconsumed.
                    if (floatMenu != null && !floatMenu.isShowing()) {
                        floatMenu.show(point);
                    }
                    return false;
                }
            });
            floatMenu.setOnItemClickListener(new FloatMenu.OnItemClickListener() {

                @Override
                public void onClick(View view, int position) {
                    if (floatMenu != null && !floatMenu.isShowing()) {
                        floatMenu.show(point);
                    }
                    if (bitMap != null && !bitMap.isRecycled()) {
                        //保存二维码图片到相册
                        OtherUtil.saveImageToGallery(mContext, bitMap);
                        ToastUtil.showCentertoast("已保存");
                        floatMenu.dismiss();
                    }
                }
            });
        }
    }

    /**
     * Maps each setting code to the container the presenter makes visible; built once when the
     * class loads.
     */
    private static final Map<Integer, Integer> VIEWS_MAP = initViewMap();

    @SuppressLint("UseSparseArrays")
    private static final Map<Integer, Integer> initViewMap() {
        // Capacity 10 holds the five entries without resizing.
        Map<Integer, Integer> map = new HashMap<>(10);
        map.put(MySettingActivity.NICK_NAME_RESULT, R.id.nickname_lat);   //昵称
        map.put(MySettingActivity.SEX_RESULT, R.id.sex_lat); //性别
        map.put(MySettingActivity.CALLING_CARD_RESULT, R.id.qrcode_rlt);     //二维码
        map.put(MySettingActivity.AUTOGRAPH_RESULT, R.id.autograph_lat);  //个人签名
        map.put(MySettingActivity.AREA_RESULT, R.id.area_rlt);       //所在地区
        return map;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Records the finger position only on the QR screen and only on ACTION_DOWN, which comes
        // before the long press that opens the menu.
        if (MySettingActivity.CALLING_CARD_RESULT == functionDivision) {
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                point.x = (int) ev.getRawX();
                point.y = (int) ev.getRawY();
            }
        }
        // Always passes the event on, so recording the position never changes touch handling.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in initData; without it EventBus would keep a reference to
        // this finished activity.
        EventBus.getDefault().unregister(this);
        if (presenter != null) {
            // Detaches before dropping the reference so the presenter stops calling back into this
            // activity.
            presenter.detachView();
            presenter = null;
        }
        if (fDivisionHandler != null) {
            fDivisionHandler = null;
        }
        if (selectCityDialog != null) {
            // Lets the city dialog release its own resources, if the delayed post created one.
            selectCityDialog.onDestroy();
            selectCityDialog = null;
        }
        if (point != null) {
            point = null;
        }
    }
}
