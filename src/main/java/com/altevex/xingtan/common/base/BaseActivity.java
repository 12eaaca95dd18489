/*
 * Base for the app's screens that fixes the order of setup in onCreate, registers each instance
 * with AppManager from construction until onDestroy, and reports page start and end to Umeng
 * analytics in onResume and onPause. Subclasses supply the layout through getLayoutResId and fill
 * empty hooks, which run in this order: onBeforeSetContentLayout, setContentView,
 * onAfterSetContentLayout, view binding, toolbar setup, initView, initData, initListener. Shared
 * helpers cover switching fragments in one container, a timed double-back exit for screens flagged
 * in ConsumerApplication.TOUCH_EXIT_MAP, location permission requests, binding the download
 * service for updates, trimmed text reads and the loading dialog, which onStop always hides.
 */
package com.altevex.xingtan.common.base;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.altevex.xingtan.Constant;
import com.altevex.xingtan.ConsumerApplication;
import com.altevex.xingtan.R;
import com.altevex.xingtan.common.AppManager;
import com.altevex.xingtan.common.service.DownloadService;
import com.altevex.xingtan.common.updateversion.common.UpdateVersionCommon;
import com.altevex.xingtan.utils.OtherUtil;
import com.altevex.xingtan.utils.SoftInputUtil;
import com.altevex.xingtan.utils.ToastUtil;
import com.altevex.xingtan.view.dialog.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.Map;

public abstract class BaseActivity extends AppCompatActivity {
    public static final int UPDATE_VERSION_STATUS = 0x15;

    protected Activity mContext;
    private String simpleName;
    protected Toolbar mToolbar;
    protected AppBarLayout mAppBarLayout;
    private Fragment mFragment;
    /**
     * Starts as a reference to the map in Constant.RequestArgs, not a copy of it, and is cleared
     * and dropped in onDestroy.
     */
    protected Map<String, Object> requestArgsMap = Constant.RequestArgs.REQUEST_ARGS_MAP;
    /**
     * Time of the last back press that showed the exit hint; starting at zero means the first
     * press always shows the hint, since the current time minus zero exceeds 2500 ms.
     */
    private long exitTime = 0;
    /**
     * Request code sent with the location permission request in showContacts and matched in
     * onRequestPermissionsResult.
     */
    protected final int BAIDU_READ_PHONE_STATE = 0x13;


    public BaseActivity() {
        // Registers in the constructor, before onCreate, so AppManager holds the activity for its
        // whole life; onDestroy removes it again.
        AppManager.getAppManager().addActivity(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Class name used as the Umeng page name in onResume and onPause.
        simpleName = mContext.getClass().getSimpleName();
        onBeforeSetContentLayout();
        setContentView(getLayoutResId());
        onAfterSetContentLayout(savedInstanceState);
        // Binding must follow setContentView, because the views it looks up exist only once the
        // layout is inflated.
        initButterKnife();
        // Toolbar setup comes before initView so subclasses can already call setToolbarTitle
        // there.
        initToolbar();
        initView();
        initData();
        initListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(simpleName);
        MobclickAgent.onResume(mContext);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(simpleName);
        MobclickAgent.onPause(mContext);
    }

    /**
     * 展示Fragment
     *
     * @param frameLayoutId Fragment容器id
     * @param fragment      Fragment对象
     */
    protected void addFragment(int frameLayoutId, Fragment fragment) {
        if (fragment != null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // mFragment holds the fragment shown last; each call hides it and shows or adds the
            // new one in one transaction. Example: calling with A then B adds A, then hides A and
            // adds B; calling with A again hides B and shows the already added A.
            if (fragment.isAdded()) {
                if (mFragment == null) {
                    // commitAllowingStateLoss lets the switch go through even after the activity
                    // state has been saved, where commit would throw.
                    transaction.show(fragment).commitAllowingStateLoss();
                } else {
                    transaction.hide(mFragment).show(fragment).commitAllowingStateLoss();
                }
            } else {
                if (mFragment != null) {
                    transaction.hide(mFragment).add(frameLayoutId, fragment).commitAllowingStateLoss();
                } else {
                    transaction.add(frameLayoutId, fragment).commitAllowingStateLoss();
                }
            }
            mFragment = fragment;
        }
    }

    protected void onBeforeSetContentLayout() {

    }

    protected void onAfterSetContentLayout(Bundle savedInstanceState) {

    }

    private void initToolbar() {
        getAppBarLayoutResId();
        // Subclasses with an app bar override getAppBarLayoutResId; initListener attaches the
        // offset listener only when this lookup finds a view.
        mAppBarLayout = (AppBarLayout) findViewById(getAppBarLayoutResId());
        mToolbar = (Toolbar) findViewById(getToolbarResId());
        if (mToolbar != null) {
            // The toolbar's own title is blanked because titles go into the separate text view
            // found by getTitleViewId, as setToolbarTitle does.
            mToolbar.setTitle("");
            mToolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.black));
            setSupportActionBar(mToolbar);
        }
        // Runs whether or not a toolbar was found; without a support action bar setShowHomeUp does
        // nothing.
        setShowHomeUp(true);
    }

    protected void initView() {
    }

    protected void initButterKnife() {
        ButterKnife.bind(this);
    }

    /**
     * 初始化监听器
     */
    protected void initListener() {
        if (mAppBarLayout != null) {
            mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
                @Override
                public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                    // AppBarLayout reports offset 0 when fully expanded and negative values while
                    // collapsing, so subclasses hear true only when the bar is fully open.
                    canShowRefreshIcon(verticalOffset >= 0);
                }
            });
        }
    }

    protected void initData() {
    }

    protected abstract int getLayoutResId();

    protected int getToolbarResId() {
        return R.id.toolbar;
    }

    /**
     * 显示title
     *
     * @return TitleViewResId
     */
    protected int getTitleViewId() {
        return R.id.tv_common_title;
    }


    protected int getAppBarLayoutResId() {
        return 0;
    }


    /**
     * 刷新是否可用
     *
     * @param canShow 是否可用
     */
    protected void canShowRefreshIcon(boolean canShow) {

    }

    /**
     * 设置返回按钮
     *
     * @param showHomeUp 是否显示Home Up
     */
    protected void setShowHomeUp(boolean showHomeUp) {
        ActionBar bar = getSupportActionBar();
        if (bar != null) {
            bar.setDisplayHomeAsUpEnabled(showHomeUp);
        }
    }


    /**
     * 设置Title
     *
     * @param charSequence title
     */
    public void setToolbarTitle(CharSequence charSequence) {
        ActionBar bar = getSupportActionBar();
        if (bar != null) {
            // Action bar title is kept empty so only the custom title view shows text; if the
            // layout has no such view, the text is not shown anywhere.
            bar.setTitle("");
        }
        TextView tvTitle = (TextView) findViewById(getTitleViewId());
        if (tvTitle != null) {
            tvTitle.setText(charSequence);
        }
    }

    protected void onBack() {
        finish();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = false;
        switch (item.getItemId()) {
            case android.R.id.home:
                // The Up button hides the soft keyboard and closes the screen, and the event
                // counts as handled.
                SoftInputUtil.hideKeyboard(this);
                finish();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            // Only screens whose simple class name maps to true in TOUCH_EXIT_MAP use the
            // double-press exit; every other screen gets the default back handling.
            if (ConsumerApplication.TOUCH_EXIT_MAP.containsKey(OtherUtil.getClassSimpleName(mContext.getClass())) && ConsumerApplication.TOUCH_EXIT_MAP.get(OtherUtil.getClassSimpleName(mContext.getClass()))) {
                // Example: a press at 10000 ms with exitTime 0 shows the hint and stores 10000; a
                // second press at 11500 is 1500 ms later, within 2500, so all activities finish
                // and the process exits; a press at 13000 instead shows the hint again.
                if (System.currentTimeMillis() - exitTime > 2500) {
                    ToastUtil.showBottomtoast(R.string.exit_application);
                    exitTime = System.currentTimeMillis();
                } else {
                    AppManager.getAppManager().finishAllActivity();
                    System.exit(0);
                }
                // Both presses are consumed, so on these screens the default back action never
                // closes the activity.
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }


    public void showContacts() {
        // Asks for both location permissions together if either one is missing, and does nothing
        // when both are already granted.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // 申请权限
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION}, BAIDU_READ_PHONE_STATE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case BAIDU_READ_PHONE_STATE:
                // Only the first result, coarse location as listed in showContacts, decides the
                // hint; an empty result array shows nothing.
                if (grantResults != null && grantResults.length != 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    ToastUtil.showCentertoast("获取位置权限失败，请手动开启");
                }
                break;
            default:
                break;
        }
    }


    public void updateVersion(String downloadUrl, UpdateVersionCommon updateVersionCommon) {

        // A current-time query parameter makes every download URL distinct.
        downloadUrl += "?time=" + System.currentTimeMillis();
        final Intent intent = new Intent(this, DownloadService.class);
        intent.putExtra("download_url", downloadUrl);
        // The service connection comes from updateVersionCommon, and whether binding succeeded is
        // stored back in it.
        boolean isBindService = bindService(intent, updateVersionCommon.getServiceConnection(this), Activity.BIND_AUTO_CREATE);
        updateVersionCommon.setBindService(isBindService);
    }

    public String trimEditText(EditText ed) {
        return ed == null ? "" : ed.getText().toString().trim();
    }

    public String trimEditText(EditText ed, boolean trimSpace) {
        // With trimSpace true, every ASCII space is removed, not just the ends: " ab c d " becomes
        // "abcd"; a null field gives an empty string in both forms.
        return ed == null ? "" : !trimSpace ? trimEditText(ed) : ed.getText().toString().trim().replaceAll(" ", "");
    }

    public String trimTextView(TextView ed) {
        return ed == null ? "" : ed.getText().toString().trim();
    }


    public void showLoading() {
        LoadingDialog.show(this);
    }

    public void hideLoading() {
        LoadingDialog.hide(this);
    }


    protected <T extends View> T find(int viewId) {
        // Unchecked cast: the caller's target type decides T, and a mismatch fails with
        // ClassCastException at the assignment.
        return (T) findViewById(viewId);
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    protected void onStop() {
        super.onStop();
        // The dialog is closed on stop so it does not stay up after the screen leaves the
        // foreground.
        hideLoading();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (requestArgsMap != null) {
            requestArgsMap.clear();
            requestArgsMap = null;
        }
        if (simpleName != null) {
            simpleName = null;
        }
        AppManager.getAppManager().removeActivity(this);

    }

}
