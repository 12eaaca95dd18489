package com.altevex.xingtan.main.presenter;

import com.altevex.xingtan.ConsumerApplication;
import com.altevex.xingtan.common.PushOperation;
import com.altevex.xingtan.common.base.BaseFragment;
import com.altevex.xingtan.common.base.BaseView;
import com.altevex.xingtan.main.contract.MainContract;
import com.altevex.xingtan.main.model.MainModel;
import com.altevex.xingtan.main.ui.MainActivity;
import com.altevex.xingtan.utils.FragmentFactoryUtil;

import java.util.Map;

/**
 * 主界面: 切换底部导航对应的Fragment,显示公告
 */
public class MainPresenter<P extends MainContract.View> implements MainContract.Presenter {

    private P P;
    private MainContract.Model model;
    private MainActivity mainActivity;
    //公告显示
    private PushOperation pushOperation;

    @Override
    public void init(BaseView view) {
        this.P = (P) view;
        this.model = new MainModel();
        // Fragment只能由主界面显示在它的容器里
        mainActivity = (MainActivity) P.getActivity();
    }

    /**
     * 主界面没有要请求的数据,MainModel什么也不做
     */
    @Override
    public void request(Map<String, Object> requestArgsMap) {
        model.request(requestArgsMap, null);
    }

    @Override
    public void showPushDialog() {
        // 最新公告在启动时获取(ConsumerApplication.latestNoticeBean),有图片公告时1秒后弹出
        pushOperation = new PushOperation();
        pushOperation.initNoteView(P.getActivity(), ConsumerApplication.latestNoticeBean);
        pushOperation.toastNotice(P.getActivity());
    }

    @Override
    public void loadSelectFragment(int selectIndex) {
        // 未登录时没有Fragment(null),什么也不显示
        BaseFragment fragment = FragmentFactoryUtil.createFragment(selectIndex);
        mainActivity.showFragment(fragment);
    }

    @Override
    public void detachView() {
        if (pushOperation != null) {
            pushOperation.onDestroy();
            pushOperation = null;
        }
        if (model != null) {
            model = null;
        }
        mainActivity = null;
    }
}
