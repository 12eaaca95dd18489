/*
 * Serves as a menu screen whose rows open list pages. Four of the five rows start
 * PullToRefreshActivity with an inner callback object, and the mall row opens OwnerMallActivity
 * directly. Each callback gives the generic list screen its request path, query arguments, GET
 * flag, a status constant and toolbar title. The callbacks are inner classes, so they all fill the
 * single requestArgsMap owned by this activity. Each one clears the map before adding its own
 * keys, so arguments from one list never carry into another.
 */
package com.altevex.xingtan.my.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.altevex.xingtan.R;
import com.altevex.xingtan.common.base.BaseActivity;
import com.altevex.xingtan.common.pullrefresh.PullToRefreshActivity;

import java.util.Map;

public class MyPrincipalActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Starts the screen from any Context; the intent carries no extras because the page needs no
     * input.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, MyPrincipalActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_my_principal;
    }

    @Override
    protected void initView() {
        setToolbarTitle("我是盟主");
    }

    /**
     * ButterKnife routes clicks on the five listed row ids here. Each list row gets a fresh
     * callback instance, and any other id falls to the empty default.
     */
    @OnClick({R.id.gain_profit_rlt, R.id.have_domain_rlt, R.id.return_domain_rlt, R.id.principal_mall_rlt, R.id.purchase_histroy_rlt})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.gain_profit_rlt:
                PullToRefreshActivity.start(mContext, new GainProfitCallback());
                break;
            case R.id.have_domain_rlt:
                PullToRefreshActivity.start(mContext, new HaveDomainCallback());
                break;
            case R.id.return_domain_rlt:
                PullToRefreshActivity.start(mContext, new ReturnDomainCallback());
                break;
            case R.id.principal_mall_rlt:
                OwnerMallActivity.start(mContext);
                break;
            case R.id.purchase_histroy_rlt:
                PullToRefreshActivity.start(mContext, new PurchaseHistroyCallback());
                break;
            default:
                break;
        }
    }

    /**
     * Asks for the first ten profit records from territory/getLeaderProfitList, with the newest
     * create_time first.
     */
    public class GainProfitCallback implements PullToRefreshActivity.CallBack {

        @Override
        public Map<String, Object> getRequestArgsMap() {
            // Clearing first matters because the map belongs to the activity and is shared with
            // the other three callbacks. Without it, keys left by an earlier request would be sent
            // again.
            requestArgsMap.clear();
            requestArgsMap.put("pageNo", 1);
            requestArgsMap.put("pageSize", 10);
            requestArgsMap.put("orderBy", "create_time");
            requestArgsMap.put("order", "desc");

            return requestArgsMap;
        }

        @Override
        public String getRequestUrl() {
            return "territory/getLeaderProfitList";
        }

        @Override
        public boolean getIsGet() {
            return true;
        }

        @Override
        public int getStatus() {
            // Each of the four callbacks returns a different constant here, from 1 to 4.
            return 1;
        }

        @Override
        public String getTitle() {
            return "盟主收益";
        }

    }

    /**
     * Asks for purchase records from territory/getBuyInfoList, newest rent_out_time first, and
     * reports status 2.
     */
    public class PurchaseHistroyCallback implements PullToRefreshActivity.CallBack {

        @Override
        public Map<String, Object> getRequestArgsMap() {
            // Empties the shared map for the same reason as the other callbacks, so only these
            // four keys are sent.
            requestArgsMap.clear();
            requestArgsMap.put("pageNo", 1);
            requestArgsMap.put("pageSize", 10);
            requestArgsMap.put("orderBy", "rent_out_time");
            requestArgsMap.put("order", "desc");

            return requestArgsMap;
        }

        @Override
        public String getRequestUrl() {
            return "territory/getBuyInfoList";
        }

        @Override
        public boolean getIsGet() {
            return true;
        }

        @Override
        public int getStatus() {
            return 2;
        }

        @Override
        public String getTitle() {
            return "购买记录";
        }

    }

    /**
     * Asks for owned territories from territory/getMyTerritoryInfoList, newest update_time first,
     * and reports status 3.
     */
    public class HaveDomainCallback implements PullToRefreshActivity.CallBack {

        @Override
        public Map<String, Object> getRequestArgsMap() {
            requestArgsMap.clear();
            requestArgsMap.put("pageNo", 1);
            requestArgsMap.put("pageSize", 10);
            requestArgsMap.put("orderBy", "update_time");
            requestArgsMap.put("order", "desc");

            return requestArgsMap;
        }

        @Override
        public String getRequestUrl() {
            return "territory/getMyTerritoryInfoList";
        }

        @Override
        public boolean getIsGet() {
            return true;
        }

        @Override
        public int getStatus() {
            return 3;
        }

        @Override
        public String getTitle() {
            return "拥有的领土";
        }

    }

    /**
     * Asks for returned territories from territory/getTerritoryReturnInfoList, newest
     * throw_lease_time first, and reports status 4.
     */
    public class ReturnDomainCallback implements PullToRefreshActivity.CallBack {

        @Override
        public Map<String, Object> getRequestArgsMap() {
            requestArgsMap.clear();
            requestArgsMap.put("pageNo", 1);
            requestArgsMap.put("pageSize", 10);
            requestArgsMap.put("orderBy", "throw_lease_time");
            requestArgsMap.put("order", "desc");

            return requestArgsMap;
        }

        @Override
        public String getRequestUrl() {
            return "territory/getTerritoryReturnInfoList";
        }

        @Override
        public boolean getIsGet() {
            return true;
        }

        @Override
        public int getStatus() {
            return 4;
        }

        @Override
        public String getTitle() {
            return "退还的领土";
        }

    }
}
