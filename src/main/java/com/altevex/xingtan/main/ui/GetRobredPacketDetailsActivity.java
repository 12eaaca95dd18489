/*
 * Shows one entry's details, fetched by the int id that start puts in the launching intent:
 * initData sends the id to the presenter, and showDetails, the contract's view callback, fills the
 * avatar, amount, advert image, message count and text and keeps the entity and its link for later
 * taps. A long press on the advert image opens a floating menu at the last touch-down point
 * recorded by dispatchTouchEvent, offering to save the shown image or copy the link. A tap on the
 * image opens the link in a web view when the advertising type is 1. onDestroy detaches the
 * presenter and drops held references.
 */
package com.altevex.xingtan.main.ui;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.altevex.xingtan.R;
import com.altevex.xingtan.common.activity.WebViewActivity;
import com.altevex.xingtan.common.base.BaseActivity;
import com.altevex.xingtan.main.contract.GetRobredPacketDetailsContract;
import com.altevex.xingtan.main.entity.GetRobRedPacketDetailsEntity;
import com.altevex.xingtan.main.presenter.GetRobredPacketDetailsPresenter;
import com.altevex.xingtan.utils.GlideUtil;
import com.altevex.xingtan.utils.OtherUtil;
import com.altevex.xingtan.utils.ToastUtil;
import com.noober.menu.FloatMenu;

public class GetRobredPacketDetailsActivity extends BaseActivity implements GetRobredPacketDetailsContract.View, View.OnClickListener {

  @BindView(R.id.img_iv) ImageView imgIv;
  @BindView(R.id.money_tv) TextView moneyTv;
  @BindView(R.id.advertisement_img_iv) ImageView advertisementImgIv;
  @BindView(R.id.introduce_content_tv) TextView introduceContentTv;
  @BindView(R.id.discuss_count_tv) TextView discussCountTv;
  @BindView(R.id.no_find_discuss_tv) TextView noFindDiscussTv;
  @BindView(R.id.operation_add_friends_tv) TextView operationAddFriendsTv;
  @BindView(R.id.moeny_rlt) RelativeLayout moneyRlt;
  @BindView(R.id.speak_input_rlt) RelativeLayout speakInputRlt;
  @BindView(R.id.money_info_vw) View moneyInfoVw;
  /**
   * Intent extra key under which start passes the int id that initData reads back.
   */
  public static final String ID = "id_key";
  private GetRobredPacketDetailsContract.Presenter presenter;
  /**
   * Screen position of the latest touch-down, rewritten by dispatchTouchEvent and read when the
   * long-press menu opens.
   */
  private Point point = new Point();
  private String detailsLinkText;
  private ClipboardManager clipboardManager;
  private FloatMenu floatMenu;
  /**
   * Order matters: the menu listener treats position 0 as the save entry and position 1 as the
   * copy-link entry.
   */
  private String[] itemArray = new String[]{"保存", "复制链接"};
  private Bitmap advertIsementBitMap;
  private GetRobRedPacketDetailsEntity.ObjBean objBean;

  public static void start(Context context, int id) {
    Intent intent = new Intent(context, GetRobredPacketDetailsActivity.class);
    intent.putExtra(ID, id);
    context.startActivity(intent);

  }

  @Override protected int getLayoutResId() {
    return R.layout.activity_robred_packet_details;
  }

  @Override protected void initView() {
    introduceContentTv.setTextIsSelectable(true);
    floatMenu = new FloatMenu(this);
    floatMenu.items(itemArray);
  }

  @Override protected void initData() {
    clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
    Intent intent = getIntent();
    presenter = new GetRobredPacketDetailsPresenter<>();
    presenter.init(this);
    // requestArgsMap comes from BaseActivity; clearing it keeps keys from an earlier request out
    // of this one.
    requestArgsMap.clear();
    // A launch without the extra asks for id 0, since getIntExtra falls back to the given default.
    requestArgsMap.put("id", intent.getIntExtra(ID, 0));
    presenter.request(requestArgsMap);
  }

  @Override public void showDetails(GetRobRedPacketDetailsEntity.ObjBean objBean) {
    // A null result leaves the screen as laid out and objBean unset, so taps on the advert do
    // nothing.
    if (objBean == null) return;
    this.objBean = objBean;
    detailsLinkText = objBean.getDetailsLink();
    String headImg = objBean.getHeadImg();
    GlideUtil.loadCircleImage(mContext, OtherUtil.checkEmptyDefault(headImg), imgIv);
    double amount = objBean.getAmount();
    // The format pattern is whatever trimTextView returns for the money view, so that text must
    // hold a specifier that accepts a double; with a pattern of %.2f, an amount of 3.5 shows as
    // 3.50.
    moneyTv.setText(String.format(trimTextView(moneyTv), amount));
    GlideUtil.loadBigPicture(mContext, OtherUtil.checkEmptyDefault(objBean.getPicture()), advertisementImgIv);
    String messageNumText = String.format(trimTextView(discussCountTv), objBean.getMessageNum());
    discussCountTv.setText(messageNumText);
    introduceContentTv.setText(objBean.getText());
    // These four visibilities are set the same way on every result, whatever the data holds.
    moneyRlt.setVisibility(View.GONE);
    speakInputRlt.setVisibility(View.GONE);
    noFindDiscussTv.setVisibility(View.GONE);
    moneyInfoVw.setVisibility(View.VISIBLE);
  }

  @Override protected void initListener() {
    floatMenu.setOnItemClickListener(new FloatMenu.OnItemClickListener() {
      @Override public void onClick(View v, int position) {
        switch (position) {
          case 0: //保存
            // Only a BitmapDrawable yields a bitmap; any other drawable in the view, or none,
            // leads to the failure toast.
            advertIsementBitMap = advertisementImgIv.getDrawable() instanceof BitmapDrawable
                ? ((BitmapDrawable) advertisementImgIv.getDrawable()).getBitmap() : null;
            if (advertIsementBitMap != null && !advertIsementBitMap.isRecycled()) {
              OtherUtil.saveImageToGallery(mContext, advertIsementBitMap);
              ToastUtil.showCentertoast("已保存");
              // The menu closes only after a successful save; after a failure it stays open.
              floatMenu.dismiss();
            } else {
              ToastUtil.showCentertoast("保存失败");
            }
            break;
          case 1: //复制链接
            // A null or empty link puts an empty string on the clipboard, and the copied toast
            // still shows.
            clipboardManager.setText(TextUtils.isEmpty(detailsLinkText) ? "" : detailsLinkText);
            ToastUtil.showCentertoast("链接已复制");
            break;
          default:
            break;
        }
      }
    });
    advertisementImgIv.setOnLongClickListener(new View.OnLongClickListener() {
      @Override public boolean onLongClick(View view) {
        // The menu opens at the last touch-down point recorded in dispatchTouchEvent. Returning
        // true consumes the long press, so releasing it does not also reach onClick.
        if (floatMenu != null && !floatMenu.isShowing()) floatMenu.show(point);
        return true;
      }
    });
  }

  @OnClick({ R.id.finish_tv, R.id.advertisement_img_iv })
  @Override public void onClick(View view) {
    switch (view.getId()) {
      case R.id.advertisement_img_iv:
        if (objBean == null) break; // details not arrived yet
        int type = objBean.getAdvertisingType();  //广告类型：1 时打开详情链接
        if (1 == type && !TextUtils.isEmpty(detailsLinkText)) {
          if (!detailsLinkText.contains("http://") && !detailsLinkText.contains("https://"))
            detailsLinkText = "https://" + detailsLinkText;
          WebViewActivity.start(mContext, detailsLinkText, "广告详情");
        }
        break;
      case R.id.finish_tv:
        finish();
        break;
    }
  }

  @Override public BaseActivity getActivity() {
    return this;
  }

  @Override public boolean dispatchTouchEvent(MotionEvent ev) {
    // Recorded before the event is passed on, so the point is set even when a child view handles
    // the touch; getRawX and getRawY give screen rather than view coordinates.
    if (ev.getAction() == MotionEvent.ACTION_DOWN) {
      point.x = (int) ev.getRawX();
      point.y = (int) ev.getRawY();
    }
    return super.dispatchTouchEvent(ev);
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    if (presenter != null) {
      presenter.detachView();
      presenter = null;
    }
    if (objBean != null) objBean = null;
    if (point != null) point = null;
    if (floatMenu != null) floatMenu = null;
    if (itemArray != null) itemArray = null;
    // The saved bitmap belongs to the image loader's cache, so it is let go, not recycled.
    if (advertIsementBitMap != null && !advertIsementBitMap.isRecycled()) {
      advertIsementBitMap = null;
    }
  }
}
