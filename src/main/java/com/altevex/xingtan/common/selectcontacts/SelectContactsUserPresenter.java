/*
 * Connects the picker screen to the model. request shows the loading indicator, then on a response
 * parses the JSON body and either passes the records to the view or shows the server's message as
 * a toast. getContactsInfoAdapter converts the records into entries and sorts them, which groups
 * equal first letters as the adapter's headers and letter lookup need. init must come before
 * request, because it sets both the view and the model.
 */
package com.altevex.xingtan.common.selectcontacts;

import android.content.Context;

import com.altevex.xingtan.common.base.BaseIRequestCallback;
import com.altevex.xingtan.common.base.BaseView;
import com.altevex.xingtan.common.network.entity.NetworkOKResult;
import com.altevex.xingtan.main.entity.ContactsInfoEntity;
import com.altevex.xingtan.main.entity.UserContactsInfoEntity;
import com.altevex.xingtan.utils.FastJsonUtil;
import com.altevex.xingtan.utils.OtherUtil;
import com.altevex.xingtan.utils.PinyinComparatorUtil;
import com.altevex.xingtan.utils.ToastUtil;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class SelectContactsUserPresenter<P extends SelectContactsUserContract.View> implements
		SelectContactsUserContract.Presenter {

	private P mView;
	private SelectContactsUserContract.Model model;
	private Context context;
	
	public SelectContactsUserPresenter(Context context) {
		this.context = context;
	}
	
	@Override
	public void init(BaseView view) {
		// Unchecked cast; the view passed in must implement SelectContactsUserContract.View.
		this.mView = (P) view;
		model = new SelectContactsUserModel();
	}

	@SuppressWarnings("unchecked")
	@Override
	public void request(Map<String, Object> requestArgsMap) {
		
		mView.getActivity().showLoading();
		model.request(requestArgsMap, new BaseIRequestCallback() {
			
			@Override
			public void onSuccessful(NetworkOKResult result) {
				// Hides the loading indicator before parsing, so it goes away even when the status
				// check fails.
				mView.getActivity().hideLoading();
				String message = result.getMessage();
				ContactsInfoEntity contactsInfoEntity = FastJsonUtil.fromBean(
						message, ContactsInfoEntity.class);
				// A passing status sends the records to the view; otherwise the message from the
				// response body is shown as a toast.
				if (OtherUtil.checkRequestStatus(contactsInfoEntity)) {
					mView.showContactsInfoList(contactsInfoEntity.getObj()
							.getRecords());
				} else {
					ToastUtil.showCentertoast(contactsInfoEntity.getMsg());
				}

			}
		});
	}

	@Override
	public SelectContactsUserAdapter getContactsInfoAdapter(List<ContactsInfoEntity.ObjBean.RecordsBean> contactsInfoList) {

		List<UserContactsInfoEntity> contactsInfoEntityList = OtherUtil
				.getUserContactsInfoList(contactsInfoList);
		// 根据a-z进行排序源数据
		Collections.sort(contactsInfoEntityList, new PinyinComparatorUtil());

		SelectContactsUserAdapter selectContactsUserAdapter = new SelectContactsUserAdapter(context,
				contactsInfoEntityList);
		return selectContactsUserAdapter;
	}
	
	@Override
	public void detachView() {
		// Drops the model only; mView is kept.
		if(model != null) {
			model = null;
		}
	}

}
