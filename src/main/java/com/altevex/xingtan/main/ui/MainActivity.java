/*
 * Hosts the bottom navigation screen. initView creates and initialises the presenter, clears the
 * cached fragments and checks the chat button; initData then asks the presenter for the push
 * dialog. Each later tab change is turned into a FragmentFactoryUtil key and handed to the
 * presenter. showFragment puts a given fragment into the main container. The presenter is detached
 * and dropped in onDestroy.
 */
package com.altevex.xingtan.main.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.CompoundButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnCheckedChanged;

import com.altevex.xingtan.R;
import com.altevex.xingtan.common.base.BaseActivity;
import com.altevex.xingtan.common.base.BaseFragment;
import com.altevex.xingtan.main.contract.MainContract;
import com.altevex.xingtan.main.presenter.MainPresenter;
import com.altevex.xingtan.utils.FragmentFactoryUtil;

/**
 * 主界面: 底部导航(消息、通讯录、我的),每项对应一个Fragment
 */
public class MainActivity extends BaseActivity implements MainContract.View {

    @BindView(R.id.bottom_tab_rgp)
    RadioGroup buttomTabRgp;
    private MainContract.Presenter presenter;

    /**
     * 打开主界面(登录成功、发送红包之后)。带上会话列表的地址,消息页据此连接融云并显示会话列表
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.setData(Uri.parse("rong://" + context.getApplicationInfo().packageName + "/conversationlist"));
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        // Created before the chat button is checked below, because that check can run
        // onRadioButtonCheckChanged, which calls presenter.
        presenter = new MainPresenter<>();
        presenter.init(this);
        // 缓存的Fragment属于之前的主界面,重新创建
        FragmentFactoryUtil.clear();
        // 默认显示消息
        buttomTabRgp.check(R.id.chat_rbn);
    }

    @Override
    protected void initData() {
        presenter.showPushDialog();
    }

    /**
     * 底部导航切换: 取消选中和选中各回调一次,只处理选中
     */
    @OnCheckedChanged({R.id.chat_rbn, R.id.contacts_rbn, R.id.my_rbn})
    void onRadioButtonCheckChanged(CompoundButton button, boolean isChecked) {
        if (!isChecked) {
            return;
        }
        // Each button maps to one FragmentFactoryUtil key, and the contacts button uses
        // NAV_HISTROY. An id not listed here falls to default and does nothing.
        switch (button.getId()) {
            case R.id.chat_rbn:
                presenter.loadSelectFragment(FragmentFactoryUtil.NAV_CHAT);
                break;
            case R.id.contacts_rbn:
                presenter.loadSelectFragment(FragmentFactoryUtil.NAV_HISTROY);
                break;
            case R.id.my_rbn:
                presenter.loadSelectFragment(FragmentFactoryUtil.NAV_MY);
                break;
            default:
                break;
        }
    }

    /**
     * 在主界面的容器里显示Fragment(隐藏当前的)
     *
     * @param fragment 为null时不变
     */
    public void showFragment(BaseFragment fragment) {
        addFragment(R.id.main_content_flt, fragment);
    }

    @Override
    public BaseActivity getActivity() {
        return this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check skips the detach when initView never ran. Clearing presenter afterwards
        // drops the reference once the view is detached.
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }
    }
}
