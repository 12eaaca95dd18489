/*
 * Hosts two instances of the history fragment, one for sent and one for received red packets, in
 * the histroy_lat container, and switches between them from two checkable buttons; finishTv closes
 * the screen. initView gives each fragment its own FragmentArgsEntity through a Bundle and shows
 * the sent list first. Later switches hide the current fragment and add or show the other one, so
 * each keeps its loaded list instead of being rebuilt.
 */
package com.altevex.xingtan.main.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;

import com.altevex.xingtan.R;
import com.altevex.xingtan.common.base.BaseActivity;
import com.altevex.xingtan.common.base.BaseFragment;

import java.io.Serializable;

/**
 * 描述:红包历史记录
 */

public class RobredPacketHistroyActivity extends BaseActivity {

	@BindView(R.id.finish_tv)
	TextView finishTv;

	public static void start(Context context) {
		Intent intent = new Intent(context, RobredPacketHistroyActivity.class);
		context.startActivity(intent);
	}

	private BaseFragment currentFragment;
	/**
	 * Both fragments live as long as the activity and are reused on every switch.
	 */
	private final RobredPacketHistoryFragment sendRobredPacketHistoryFragment = new RobredPacketHistoryFragment();
	private final RobredPacketHistoryFragment getRobredPacketHistroyFragment = new RobredPacketHistoryFragment();
	private Bundle getHistroyBundle = new Bundle();
	private Bundle sendHistroyBundle = new Bundle();


	@Override
	protected int getLayoutResId() {
		return R.layout.activity_robred_packet_histroy;
	}

	@Override
	protected void initView() {
		FragmentArgsEntity getEntity = new FragmentArgsEntity();
		getEntity.status = 1;
		getEntity.orderBy = "update_time";
		getEntity.url = "redPacket/checkRobRedPacket";
		getEntity.optionText = "+";
		getHistroyBundle.putSerializable("request_url", getEntity);
		// This bundle is attached before sendEntity is put into it; that works because the
		// fragment later reads the same Bundle object in initData.
		sendRobredPacketHistoryFragment.setArguments(sendHistroyBundle);

		FragmentArgsEntity sendEntity = new FragmentArgsEntity();
		sendEntity.status = 2;
		sendEntity.orderBy = "create_time";
		sendEntity.url = "redPacket/checkSendRedPacket";
		sendEntity.optionText = "-";
		sendEntity.isDetails = true;
		sendHistroyBundle.putSerializable("request_url", sendEntity);
		getRobredPacketHistroyFragment.setArguments(getHistroyBundle);

		changeFragment(sendRobredPacketHistoryFragment);
	}

	@Override
	protected void initListener() {
		finishTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}


	@OnCheckedChanged({R.id.send_robred_history_bt, R.id.get_robred_history_bt})
	public void onRadioButtonCheckChanged(CompoundButton button, boolean checked) {
		// Only the newly checked button acts; the uncheck event from the other button is ignored.
		if (checked) {
			switch (button.getId()) {
				case R.id.send_robred_history_bt:
					changeFragment(sendRobredPacketHistoryFragment);
					break;
				case R.id.get_robred_history_bt:
					changeFragment(getRobredPacketHistroyFragment);
					break;
				default:
					break;
			}
		}
	}

	private void changeFragment(BaseFragment baseFragment) {
		final FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
		// On the first call the fragment is added and becomes current, so the check below sees
		// them equal and does nothing more. Example: the send list is current and get is tapped
		// for the first time, so send is hidden and get is added; a later tap back hides get and
		// shows send.
		if (currentFragment == null) {
			fragmentTransaction.add(R.id.histroy_lat, baseFragment).commit();
			currentFragment = baseFragment;
		}
		if (currentFragment != baseFragment) {
			if (!baseFragment.isAdded()) {
				fragmentTransaction.hide(currentFragment).add(R.id.histroy_lat, baseFragment).commit();
			} else {
				fragmentTransaction.hide(currentFragment).show(baseFragment).commit();
			}
			currentFragment = baseFragment;
		}
	}

	public static class FragmentArgsEntity implements Serializable {
		public int status;
		public String url;
		public String orderBy;
		public String optionText;
		public boolean isDetails;
	}

	//销毁资源
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (currentFragment != null) {
			currentFragment = null;
		}
		if (getHistroyBundle != null) {
			getHistroyBundle.clear();
			getHistroyBundle = null;
		}
		if (sendHistroyBundle != null) {
			sendHistroyBundle.clear();
			sendHistroyBundle = null;
		}
	}

	public interface ClickCallback {
		void click(int id);
	}

}
