/*
 * Builds its whole UI in code: a row of six boxes and a 4x3 key grid. Each key click goes to
 * onKeyClick, which edits a StringBuilder of entered digits, redraws the boxes as dots and, when
 * the sixth digit arrives, passes the digits one per argument to the listener. The digits stay
 * until the delete key or clear() removes them, so a caller retrying after a wrong password calls
 * clear() first.
 */
package com.altevex.xingtan.view.paypwd;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 6位支付密码面板:上面6个密码格(输入的数字显示为圆点),下面是数字键盘。
 * 第6位输入后回调OnKeyboardListener.onComplete(每个参数一位数字),"取消"键回调onBack。
 */
public class PayKeyboardView extends LinearLayout {

    private static final int PWD_LENGTH = 6;
    // 键盘按键,4行3列
    private static final String[] KEYS = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "取消", "0", "删除"};
    private static final String KEY_BACK = "取消";
    private static final String KEY_DELETE = "删除";

    /**
     * The boxes redrawn by showPwd; pwdBuilder holds at most PWD_LENGTH digit characters.
     */
    private final TextView[] pwdTvs = new TextView[PWD_LENGTH];
    private final StringBuilder pwdBuilder = new StringBuilder();
    private OnKeyboardListener onKeyboardListener;

    public PayKeyboardView(Context context) {
        this(context, null);
    }

    public PayKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        initView(context);
    }

    private void initView(Context context) {
        float density = getResources().getDisplayMetrics().density;
        // 密码格
        LinearLayout pwdLay = new LinearLayout(context);
        pwdLay.setOrientation(HORIZONTAL);
        pwdLay.setGravity(Gravity.CENTER);
        int boxSize = (int) (44 * density);
        int margin = (int) (16 * density);
        for (int i = 0; i < PWD_LENGTH; i++) {
            TextView pwdTv = new TextView(context);
            pwdTv.setGravity(Gravity.CENTER);
            pwdTv.setTextSize(22);
            pwdTv.setTextColor(Color.parseColor("#333333"));
            GradientDrawable box = new GradientDrawable();
            box.setColor(Color.WHITE);
            // At least 1 px, so the border stays visible on low-density screens where (int)
            // density is 0.
            box.setStroke(Math.max(1, (int) density), Color.parseColor("#CCCCCC"));
            pwdTv.setBackground(box);
            pwdTvs[i] = pwdTv;
            pwdLay.addView(pwdTv, new LayoutParams(boxSize, boxSize));
        }
        LayoutParams pwdParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pwdParams.setMargins(0, margin, 0, margin);
        addView(pwdLay, pwdParams);

        // 数字键盘,4行3列
        int keyHeight = (int) (52 * density);
        for (int row = 0; row < 4; row++) {
            LinearLayout rowLay = new LinearLayout(context);
            rowLay.setOrientation(HORIZONTAL);
            for (int column = 0; column < 3; column++) {
                // Keys are read row by row; e.g. row 3, column 0 gives index 9, the cancel key,
                // with 0 in the middle and delete on the right.
                final String key = KEYS[row * 3 + column];
                TextView keyTv = new TextView(context);
                keyTv.setText(key);
                keyTv.setGravity(Gravity.CENTER);
                // Cancel and delete get smaller text and a grey background to set them apart from
                // the digit keys.
                boolean isNumber = !KEY_BACK.equals(key) && !KEY_DELETE.equals(key);
                keyTv.setTextSize(isNumber ? 24 : 16);
                keyTv.setTextColor(Color.parseColor("#333333"));
                keyTv.setBackgroundColor(isNumber ? Color.WHITE : Color.parseColor("#E5E5E5"));
                keyTv.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onKeyClick(key);
                    }
                });
                LayoutParams keyParams = new LayoutParams(0, keyHeight, 1);
                // The 1 px margins let the row's darker background show through as grid lines
                // between keys; width 0 with weight 1 splits the row into three equal keys.
                keyParams.setMargins(1, 1, 1, 1);
                rowLay.addView(keyTv, keyParams);
            }
            rowLay.setBackgroundColor(Color.parseColor("#D5D5D5"));
            addView(rowLay, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    private void onKeyClick(String key) {
        if (KEY_BACK.equals(key)) {
            if (onKeyboardListener != null) {
                onKeyboardListener.onBack();
            }
        } else if (KEY_DELETE.equals(key)) {
            // Delete with nothing entered does nothing.
            if (pwdBuilder.length() > 0) {
                pwdBuilder.deleteCharAt(pwdBuilder.length() - 1);
                showPwd();
            }
        } else if (pwdBuilder.length() < PWD_LENGTH) {
            pwdBuilder.append(key);
            showPwd();
            // The callback fires only on the step that reaches six digits; e.g. entering 1 to 6
            // calls onComplete("1","2","3","4","5","6").
            if (pwdBuilder.length() == PWD_LENGTH && onKeyboardListener != null) {
                String pwd = pwdBuilder.toString();
                onKeyboardListener.onComplete(pwd.substring(0, 1), pwd.substring(1, 2), pwd.substring(2, 3),
                        pwd.substring(3, 4), pwd.substring(4, 5), pwd.substring(5, 6));
            }
        }
    }

    private void showPwd() {
        for (int i = 0; i < PWD_LENGTH; i++) {
            // Boxes up to the entered count show a dot and the rest are blanked, so this also
            // redraws correctly after a delete.
            pwdTvs[i].setText(i < pwdBuilder.length() ? "●" : "");
        }
    }

    /**
     * 清空已输入的密码
     */
    public void clear() {
        pwdBuilder.setLength(0);
        showPwd();
    }

    /**
     * Package-private, so only classes in this package, such as PayKeyboardFragment, can set the
     * listener.
     */
    void setOnKeyboardListener(OnKeyboardListener onKeyboardListener) {
        this.onKeyboardListener = onKeyboardListener;
    }

    public interface OnKeyboardListener {
        void onComplete(String one, String two, String three, String four, String five, String six);

        void onBack();
    }
}
