/*
 * Lists VIP proceeds in a ListView. initData creates the presenter, sets an adapter over dataList,
 * and requests one page of up to 8000 records, newest create_time first. showProceedsContent
 * refills dataList in place and tells the adapter; the adapter sees the new rows because it holds
 * that same list. onDestroy detaches the presenter and clears the list.
 */
package com.altevex.xingtan.my.ui;

import android.widget.ListView;

import butterknife.BindView;

import com.altevex.xingtan.R;
import com.altevex.xingtan.common.base.BaseFragment;
import com.altevex.xingtan.my.adapter.MyVipProceedsAdapter;
import com.altevex.xingtan.my.contract.MyVipProceedsContract;
import com.altevex.xingtan.my.entity.MyVipProceedsEntity;
import com.altevex.xingtan.my.presenter.MyVipProceedsPresenter;
import com.altevex.xingtan.utils.CollectionUtil;

import java.util.ArrayList;
import java.util.List;

public class MyVipProceedsFragment extends BaseFragment implements MyVipProceedsContract.View {
    @BindView(R.id.processds_content_liv)
    ListView processdsContentLiv;

    private int pageNo = 1;
    /**
     * pageNo stays 1, so every request covers at most these 8000 rows.
     */
    private int pageSize = 8000;

    private MyVipProceedsContract.Presenter presenter;
    private MyVipProceedsAdapter adapter;

    private List<MyVipProceedsEntity.ObjBean.RecordsBean> dataList = new ArrayList<>();

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_my_vip_processds;
    }

    @Override
    protected void initData() {
        // The presenter and adapter must exist before the request below, because its reply arrives
        // in showProceedsContent, which uses both.
        presenter = new MyVipProceedsPresenter<>();
        presenter.init(this);
        adapter = new MyVipProceedsAdapter(getActivity(), dataList);
        processdsContentLiv.setAdapter(adapter);

        requestArgsMap.clear();
        requestArgsMap.put("pageNo", pageNo);
        requestArgsMap.put("pageSize", pageSize);
        requestArgsMap.put("orderBy", "create_time");
        requestArgsMap.put("order", "desc");
        presenter.request(requestArgsMap);
    }

    @Override
    public void showProceedsContent(MyVipProceedsEntity.ObjBean objBean) {
        // A null body or an empty record list returns early and keeps the previous rows on screen.
        if (objBean == null || CollectionUtil.isEmpty(objBean.getRecords())) {
            return;
        }

        // Clearing and refilling the same list object keeps the adapter's reference valid.
        dataList.clear();
        dataList.addAll(objBean.getRecords());
        // Moves to position 0, the newest row, before the adapter is notified of the new data.
        processdsContentLiv.setSelection(0);

        adapter.notifyDataSetChanged();
        adapter.notifyDataSetInvalidated();
    }

    @Override
    public BaseFragment getBaseFragment() {
        return this;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }

        // The list is emptied and dropped after the presenter is detached.
        if (dataList != null) {
            dataList.clear();
            dataList = null;
        }

        if (adapter != null) {
            adapter = null;
        }
    }
}
