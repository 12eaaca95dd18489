/*
 * Fills the rows of the activity's list from the shared dataList, which holds record beans of one
 * kind at a time. The kind comes from the ButtonDisplay the activity sets before notifying:
 * initItem switches on its status, casts the item at the position to the matching RecordsBean and
 * writes two title/content pairs of text views. For owned domains the last text view becomes a
 * return button that calls the presenter on the activity; the other kinds show amounts, names,
 * dates and states.
 */
package com.altevex.xingtan.common.pullrefresh;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.altevex.xingtan.R;
import com.altevex.xingtan.common.base.BaseAdapter;
import com.altevex.xingtan.my.entity.HaveDomainEntity;
import com.altevex.xingtan.my.entity.MyPocketMoneyHistroyEntity;
import com.altevex.xingtan.my.entity.MyPrincipalEntity;
import com.altevex.xingtan.my.entity.PurchaseHistroyEntity;
import com.altevex.xingtan.my.entity.RetrunDomainEntity;
import com.altevex.xingtan.utils.OtherUtil;
import com.altevex.xingtan.utils.UIUtil;

import java.util.List;

public class PullToRefreshAdapter extends BaseAdapter {
    /**
     * The activity's dataList itself, passed in by reference.
     */
    private List dataList;
    /**
     * initItem reads its status with no null check, so setButtonDisplay must come before the first
     * row is drawn; the activity sets it before each notifyDataSetChanged.
     */
    private ButtonDisplay buttonDisplay;
    /**
     * Kept for the return button, which casts it to PullToRefreshActivity, so this adapter needs
     * that activity as its context.
     */
    private Context context;

    public PullToRefreshAdapter(Context context, List dataList) {
        super(context, dataList);
        this.dataList = dataList;
        this.context = context;
    }

    public void setButtonDisplay(ButtonDisplay buttonDisplay) {
        this.buttonDisplay = buttonDisplay;
    }


    @Override
    public int getLayoutId() {
        return R.layout.adapter_pull_refresh;
    }

    @Override
    public Holder initHolder(View root) {
        // Looks the four text views up once for the row root given, so initItem can reuse them
        // whenever the row is bound again.
        PullToRefreshHolder pullToRefreshHolder = new PullToRefreshHolder();
        pullToRefreshHolder.title1TextTv = (TextView) root.findViewById(R.id.title1_text_tv);
        pullToRefreshHolder.title1ContentTv = (TextView) root.findViewById(R.id.title1_content_tv);
        pullToRefreshHolder.title2TextTv = (TextView) root.findViewById(R.id.title2_text_tv);
        pullToRefreshHolder.title2ContentTv = (TextView) root.findViewById(R.id.title2_content_tv);

        return pullToRefreshHolder;
    }

    @Override
    public void initItem(View view, Holder holder, int position) {
        PullToRefreshHolder pullToRefreshHolder = (PullToRefreshHolder) holder;

        // The status must match the type of the beans in dataList or the casts below fail; the
        // activity sets both from the same switch.
        switch (buttonDisplay.getStatus()) {
            // 0: 我的余额界面
            case PullToRefreshActivity.MY_POCKET_MONEY_STATUS:
                MyPocketMoneyHistroyEntity.ObjBean.RecordsBean recordsBean =
                        (MyPocketMoneyHistroyEntity.ObjBean.RecordsBean) dataList.get(position);

                pullToRefreshHolder.title1TextTv.setText(OtherUtil.checkEmptyDefault(recordsBean.getGetOrPay()));
                pullToRefreshHolder.title1ContentTv.setText(OtherUtil.checkEmptyDefault(recordsBean.getCreateTime()));
                pullToRefreshHolder.title2TextTv.setText("￥" +
                        OtherUtil.checkEmptyDefault(recordsBean.getAmount()));
                pullToRefreshHolder.title2ContentTv.setText(recordsBean.getAmountType());
                break;
            // 1: 我的投资获利界面
            case PullToRefreshActivity.MY_PRINCIPAL_STATUS:
                MyPrincipalEntity.ObjBean.RecordsBean principalBean = (MyPrincipalEntity
                        .ObjBean.RecordsBean) dataList.get(position);

                pullToRefreshHolder.title1TextTv.setText("收到");
                pullToRefreshHolder.title1ContentTv.setText(OtherUtil.checkEmptyDefault(principalBean.getDate()));
                // Both title2 views show the same amount, the first with ￥ in front and the second
                // with + in front and 元 after, e.g. an amount printing as 50 gives ￥50 and +50元.
                pullToRefreshHolder.title2TextTv.setText( "￥" +
                        OtherUtil.checkEmptyDefault(principalBean.getAmount() + ""));
                pullToRefreshHolder.title2ContentTv.setText(OtherUtil.checkEmptyDefault("+" + principalBean.getAmount()) + "元");
                break;
            // 2: 我的购买记录
            case PullToRefreshActivity.PURCHASE_HISTROY_STATUS:
                PurchaseHistroyEntity.ObjBean.RecordsBean purchaseHistroyBean = (PurchaseHistroyEntity .ObjBean.RecordsBean) dataList.get(position);
                pullToRefreshHolder.title1TextTv.setText(OtherUtil.checkEmptyDefault(purchaseHistroyBean.getName()));
                pullToRefreshHolder.title1ContentTv.setText(OtherUtil.checkEmptyDefault(purchaseHistroyBean.getDate()));
                pullToRefreshHolder.title1ContentTv.setTextColor(UIUtil.getColor(R.color.gray));
                pullToRefreshHolder.title2ContentTv.setTextColor(UIUtil.getColor(R.color.red));
                pullToRefreshHolder.title2ContentTv.setText(String.valueOf(purchaseHistroyBean.getAmount()) + "元");
                // setFakeBoldText changes the view's Paint, so the text stays bold when the row is
                // bound again.
                pullToRefreshHolder.title2ContentTv.getPaint().setFakeBoldText(true);
                break;
            // 3: 我拥有的域名
            case PullToRefreshActivity.HAVE_DOMAIN_STATUS:
                HaveDomainEntity.ObjBean.RecordsBean haveDomainBean = (HaveDomainEntity.ObjBean.RecordsBean) dataList.get(position);
                pullToRefreshHolder.title1TextTv.setTextColor(UIUtil.getColor(R.color.gray));
                pullToRefreshHolder.title1TextTv.setText("拥有");
                pullToRefreshHolder.title1ContentTv.setText(haveDomainBean.getDate());

                pullToRefreshHolder.title2TextTv.setTextColor(UIUtil.getColor(R.color.white));
                pullToRefreshHolder.title2TextTv.setText(OtherUtil.checkEmptyDefault(haveDomainBean.getName()));

                // State 1 makes title2ContentTv an enabled return button, state 2 a gray pending
                // label with no click action.
                int status = haveDomainBean.getState();


                // The width is fixed from a dimension resource so the button has the same size in
                // every row.
                ViewGroup.LayoutParams params = pullToRefreshHolder.title2ContentTv.getLayoutParams();
                params.width = UIUtil.getDimens(R.dimen.widget_size_75);
                pullToRefreshHolder.title2ContentTv.setLayoutParams(params);
                // state: 最新标记 1:退租按钮
                if (status == 1) {
                    // 显示退租按钮
                    pullToRefreshHolder.title2ContentTv.setText("退还");
                    pullToRefreshHolder.title2ContentTv.setBackgroundResource(R.drawable.bak_green_border);
                    pullToRefreshHolder.title2ContentTv.setTextColor(UIUtil.getColor(R.color.white));
                    // A recycled row may have been disabled by an earlier return.
                    pullToRefreshHolder.title2ContentTv.setEnabled(true);
                    // The listener captures this row's bean, so a click acts on the record bound
                    // at this position; the record's id as text, the bean and the clicked TextView
                    // go to the presenter.
                    pullToRefreshHolder.title2ContentTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PullToRefreshActivity pullToRefreshActivity = (PullToRefreshActivity) PullToRefreshAdapter.this.context;
                            pullToRefreshActivity.presenter.returnDomain(haveDomainBean.getId() + "", haveDomainBean, (TextView) v);
                        }
                    });
                } else if (status == 2) {
                    // 显示待审核在按钮上
                    pullToRefreshHolder.title2ContentTv.setText("待审核");
                    pullToRefreshHolder.title2ContentTv.setBackgroundResource(R.drawable.bak_green_border);
                    pullToRefreshHolder.title2ContentTv.setTextColor(UIUtil.getColor(R.color.gray));
                    // A recycled row must not keep the listener of the row it showed before.
                    pullToRefreshHolder.title2ContentTv.setOnClickListener(null);
                }
                break;

            // 退租界面
            case PullToRefreshActivity.RETRUN_DOMAIN_STATUS:
                RetrunDomainEntity.ObjBean.RecordsBean returnDomainBean = (RetrunDomainEntity.ObjBean.RecordsBean) dataList.get(position);
                pullToRefreshHolder.title1TextTv.setTextColor(UIUtil.getColor(R.color.gray));
                // status:1代表待退租 3未通过 4已退租
                if (returnDomainBean.getStatus() == 1) {
                    pullToRefreshHolder.title1TextTv.setText("待退款");
                } else if (returnDomainBean.getStatus() == 3) {
                    pullToRefreshHolder.title1TextTv.setText("未通过");
                } else if (returnDomainBean.getStatus() == 4) {
                    pullToRefreshHolder.title1TextTv.setText("已退租");
                }
                // Time and name are written for every status, and the transfer amount in red bold
                // with 元 appended.
                pullToRefreshHolder.title1ContentTv.setText(returnDomainBean.getTime());
                pullToRefreshHolder.title2TextTv.setText(OtherUtil.checkEmptyDefault(returnDomainBean.getName()));
                pullToRefreshHolder.title2TextTv.setTextColor(UIUtil.getColor(R.color.white));
                pullToRefreshHolder.title2ContentTv.setTextColor(UIUtil.getColor(R.color.red));
                pullToRefreshHolder.title2ContentTv.setText(String.valueOf(returnDomainBean.getTransferAmount()) + "元");
                pullToRefreshHolder.title2ContentTv.getPaint().setFakeBoldText(true);
                break;
        }


    }

    /**
     * Holds the four text views of one row layout between bindings.
     */
    class PullToRefreshHolder extends Holder {
        TextView title1TextTv;
        TextView title1ContentTv;
        TextView title2TextTv;
        TextView title2ContentTv;
    }

    /**
     * Carries only a status code; PullToRefreshArgs has one implementation per status, and
     * initItem switches on it.
     */
    interface ButtonDisplay {
        int getStatus();
    }
}
