/*
 * Lists bank cards in adapter_my_back_card_item, each row showing the bank name and a masked card
 * number. initItem reads each card by position from cardsList, which the constructor sets and
 * setDatas can replace. formatBackCardId builds the masked number shown in backCardIdTv.
 */
package com.altevex.xingtan.my.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.altevex.xingtan.R;
import com.altevex.xingtan.common.base.BaseAdapter;
import com.altevex.xingtan.my.entity.MyBackCardsListEntity;
import com.altevex.xingtan.utils.OtherUtil;

import java.util.List;

public class MyBackCardsListAdapter extends BaseAdapter {
    private List<MyBackCardsListEntity.ObjBean> cardsList;

    public MyBackCardsListAdapter(Context context, List datas) {
        super(context, datas);
        cardsList = datas;
    }

    /**
     * Replaces only the reference that initItem indexes. Positions bound afterwards must stay
     * within the new list's size.
     */
    public void setDatas(List datas) {
        this.cardsList = datas;
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_my_back_card_item;
    }

    @Override
    public Holder initHolder(View container) {
        BackCardsListHolder holder = new BackCardsListHolder();
        holder.backNameTv = (TextView) container.findViewById(R.id.back_name_tv);
        holder.backCardTypeTv = (TextView) container.findViewById(R.id.back_card_type_tv);
        holder.backCardIdTv = (TextView) container.findViewById(R.id.back_card_id_tv);
        return holder;
    }

    @Override
    public void initItem(View view, Holder holder, int position) {
        final MyBackCardsListEntity.ObjBean objBean = cardsList.get(position);
        BackCardsListHolder backCardsListHolder = (BackCardsListHolder) holder;
        backCardsListHolder.backNameTv.setText(OtherUtil.checkEmptyDefault(objBean.getBankName()));
        backCardsListHolder.backCardIdTv.setText(formatBackCardId(objBean.getBankAccId()));
    }


    /**
     * 格式化银行卡号:前面用*号显示，且获取后四位
     */
    private String formatBackCardId(String backCardId) {
        // A null or empty id yields an empty string rather than a masked value.
        if (TextUtils.isEmpty(backCardId)) {
            return "";
        }
        char[] backCardArray = backCardId.toCharArray();
        StringBuilder backCardsBuilder = new StringBuilder();
        for (int i = 0; i < backCardArray.length; i++) {
            // Index i is kept once it falls among the last four characters. For "6222021234"
            // (length 10), indexes 6 to 9 are kept, giving "******1234". With a length of 4 or
            // less, length minus 4 is at most 0, so every character is kept and nothing is masked.
            if (i >= backCardArray.length - 4) {
                backCardsBuilder.append(backCardArray[i]);
            } else {
                backCardsBuilder.append("*");
            }
        }
        return backCardsBuilder.toString();
    }

    class BackCardsListHolder extends Holder {
        TextView backNameTv;
        TextView backCardTypeTv;
        TextView backCardIdTv;
    }
}
