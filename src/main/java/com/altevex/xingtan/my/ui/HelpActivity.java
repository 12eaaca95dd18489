/*
 * Shows the help entries cached in ConsumerApplication.helpInfoBean in a list and opens an entry's
 * link in WebViewActivity when it is tapped. The adapter and the click handler share helpVOList,
 * so list positions match indexes into it.
 */
package com.altevex.xingtan.my.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.altevex.xingtan.ConsumerApplication;
import com.altevex.xingtan.R;
import com.altevex.xingtan.common.ServiceDataEntity;
import com.altevex.xingtan.common.activity.WebViewActivity;
import com.altevex.xingtan.common.base.BaseActivity;
import com.altevex.xingtan.my.adapter.HelpAdapter;
import com.altevex.xingtan.utils.OtherUtil;
import com.altevex.xingtan.utils.RegexUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：帮助页面
 */
public class HelpActivity extends BaseActivity {

    @BindView(R.id.content_liv)
    ListView contentLiv;

    /**
     * Field initializers run in order at construction: the cached help info, then its list, then
     * the adapter. While ConsumerApplication.helpInfoBean has not loaded the list is empty.
     */
    private ServiceDataEntity.HelpInfoBean helpInfoBean = ConsumerApplication.helpInfoBean;

    /**
     * The list is taken from the cached bean at construction, so help data loaded later does not
     * appear until the page is opened again.
     */
    List<ServiceDataEntity.HelpInfoBean.ObjBean.HelpVOListBean> helpVOList = helpInfoBean == null
            ? new ArrayList<ServiceDataEntity.HelpInfoBean.ObjBean.HelpVOListBean>() : helpInfoBean.getObj().getHelpVOList();

    private HelpAdapter helpAdapter = new HelpAdapter(this, helpVOList);

    public static void start(Context context) {
        Intent intent = new Intent(context, HelpActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_my_help;
    }

    @Override
    protected void initView() {
        setToolbarTitle("帮助");

    }

    @Override
    protected void initData() {
        // The adapter was built at construction from helpVOList; it is attached here, once the
        // bound ListView exists.
        contentLiv.setAdapter(helpAdapter);

    }

    @Override
    protected void initListener() {
        contentLiv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ServiceDataEntity.HelpInfoBean.ObjBean.HelpVOListBean helpVoBean = helpVOList.get(position);
                String linkText = helpVoBean.getLink();
                // Entries with no link, or with a link that fails isLink, do nothing on tap. When
                // an entry has no title, the page title falls back through checkEmptyDefault.
                if (!TextUtils.isEmpty(linkText) && RegexUtil.isLink(linkText)) {
                    WebViewActivity.start(mContext, linkText, OtherUtil.checkEmptyDefault(helpVoBean.getTitle()));
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops this activity's reference to the adapter; the ListView still holds the one it was
        // given.
        if (helpAdapter != null) {
            helpAdapter =null;
        }
    }
}
