/*
 * Lists the user's bound bank cards and offers an "add bank card" title action that opens
 * MyBankCardsActivity. initData creates the presenter, sends a request with an empty argument map,
 * and attaches an adapter to an initially empty list. The presenter answers through
 * showBackCardsList, which either shows the "no card" text or refills that same list in place.
 * onRestart repeats the request, so returning from the binding screen reloads the cards.
 */
package com.altevex.xingtan.my.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.altevex.xingtan.R;
import com.altevex.xingtan.common.base.BaseActivity;
import com.altevex.xingtan.my.adapter.MyBackCardsListAdapter;
import com.altevex.xingtan.my.contract.MyBackCardsListContract;
import com.altevex.xingtan.my.entity.MyBackCardsListEntity;
import com.altevex.xingtan.my.presenter.MyBackCardsListPresenter;
import com.altevex.xingtan.utils.CollectionUtil;

import java.util.ArrayList;
import java.util.List;

public class MyBackCardsListActivity extends BaseActivity implements MyBackCardsListContract.View, View.OnClickListener {

    @BindView(R.id.black_cards_list_liv)
    ListView blackCardsListLiv;
    @BindView(R.id.no_find_binding_back_card_tv)
    TextView noFindBindingBackCardTv;
    @BindView(R.id.tv_refund_project_title)
    TextView refundProjectTitleTv;
    private MyBackCardsListContract.Presenter presenter;
    private MyBackCardsListAdapter myBackCardsListAdapter;
    /**
     * The adapter holds this exact list object, so updates must clear and refill it; assigning a
     * new list would leave the adapter showing stale rows.
     */
    List<MyBackCardsListEntity.ObjBean> cardsList = null;

    public static void start(Context context) {
        Intent intent = new Intent(context, MyBackCardsListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_my_black_cards_list;
    }

    @Override
    protected void initView() {
        setToolbarTitle("银行卡");
        refundProjectTitleTv.setVisibility(View.VISIBLE);
        refundProjectTitleTv.setText("添加银行卡");
    }

    @Override
    protected void initData() {
        presenter = new MyBackCardsListPresenter<>();
        presenter.init(this);

        // requestArgsMap is shared through BaseActivity, so it is cleared to keep other calls'
        // keys out of this request.
        requestArgsMap.clear();
        presenter.request(requestArgsMap);

        cardsList = new ArrayList<>(0);
        myBackCardsListAdapter = new MyBackCardsListAdapter(mContext, cardsList);
        blackCardsListLiv.setAdapter(myBackCardsListAdapter);
    }

    @Override
    public BaseActivity getActivity() {
        return this;
    }

    @Override
    public void showBackCardsList(List<MyBackCardsListEntity.ObjBean> cardsList) {
        // An empty result only swaps which view is visible; cardsList keeps its previous rows,
        // hidden behind the "no card" message.
        if (CollectionUtil.isEmpty(cardsList)) {
            noFindBindingBackCardTv.setVisibility(View.VISIBLE);
            blackCardsListLiv.setVisibility(View.GONE);
        } else {
            noFindBindingBackCardTv.setVisibility(View.GONE);
            blackCardsListLiv.setVisibility(View.VISIBLE);
            // The parameter shadows the field, so this.cardsList is the adapter's list being
            // refilled with the new data.
            this.cardsList.clear();
            this.cardsList.addAll(cardsList);
            myBackCardsListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Back from binding a card: the list is loaded again so the new card shows.
        requestArgsMap.clear();
        presenter.request(requestArgsMap);
    }

    @OnClick({R.id.tv_refund_project_title})
    @Override
    public void onClick(View v) {
        // Only the title text is wired to this handler; any other id falls through and does
        // nothing.
        switch (v.getId()) {
            case R.id.tv_refund_project_title:
                MyBankCardsActivity.start(mContext);
                break;
        }
    }
}
