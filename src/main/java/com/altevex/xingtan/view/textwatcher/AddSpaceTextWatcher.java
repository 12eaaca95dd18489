/*
 * Keeps an EditText's digits grouped with single spaces. Each edit triggers afterTextChanged,
 * which strips all spaces, rebuilds the grouping with format for the current SpaceType, writes the
 * result back and puts the cursor after the same number of non-space characters as before. The
 * isChanging flag makes the callback from that write-back return early, and setSpaceType regroups
 * existing text at once.
 */
package com.altevex.xingtan.view.textwatcher;

import android.text.Editable;
import android.text.InputFilter;
import android.text.Selection;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 输入时自动插入空格分组:银行卡号每4位一组,手机号3-4-4,身份证号6-4-4-4。
 * 构造时自己注册到EditText并限制最大长度(长度包含空格);读取时需去掉空格。
 */
public class AddSpaceTextWatcher implements TextWatcher {

    public enum SpaceType {
        // 默认:每4位一组
        defaultType,
        // 银行卡号:每4位一组
        bankCardNumberType,
        // 手机号:3-4-4
        mobilePhoneNumberType,
        // 身份证号:6-4-4-4
        IDCardNumberType
    }

    private final EditText editText;
    // 包含空格的最大长度
    private final int maxLength;
    private SpaceType spaceType = SpaceType.defaultType;
    // 正在由本类修改文字,避免递归
    private boolean isChanging = false;

    /**
     * maxLength counts spaces, e.g. 13 for a mobile number (11 digits plus 2 spaces); existing
     * filters are kept and the length filter is appended.
     */
    public AddSpaceTextWatcher(EditText editText, int maxLength) {
        this.editText = editText;
        this.maxLength = maxLength;
        InputFilter[] oldFilters = editText.getFilters();
        InputFilter[] filters = new InputFilter[oldFilters.length + 1];
        System.arraycopy(oldFilters, 0, filters, 0, oldFilters.length);
        filters[oldFilters.length] = new InputFilter.LengthFilter(maxLength);
        editText.setFilters(filters);
        editText.addTextChangedListener(this);
    }

    public void setSpaceType(SpaceType spaceType) {
        this.spaceType = spaceType;
        // 已有内容按新类型重新分组
        afterTextChanged(editText.getText());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (isChanging || s == null) {
            return;
        }
        String oldText = s.toString();
        int cursor = Selection.getSelectionEnd(s);
        // A missing or out-of-range selection is treated as the end of the text.
        if (cursor < 0 || cursor > oldText.length()) {
            cursor = oldText.length();
        }
        // 光标前的非空格字符数
        int charsBeforeCursor = 0;
        for (int i = 0; i < cursor; i++) {
            if (oldText.charAt(i) != ' ') {
                charsBeforeCursor++;
            }
        }
        String newText = format(oldText.replace(" ", ""));
        // Unchanged text is left alone, so the cursor is not moved.
        if (newText.equals(oldText)) {
            return;
        }
        // 新文字中光标放在同样多的非空格字符之后
        int newCursor = 0;
        int count = 0;
        // e.g. mobile type: "1381234" with the cursor at 7 becomes "138 1234"; the seventh
        // non-space character ends at index 8, so the cursor moves to 8.
        while (newCursor < newText.length() && count < charsBeforeCursor) {
            if (newText.charAt(newCursor) != ' ') {
                count++;
            }
            newCursor++;
        }
        isChanging = true;
        s.replace(0, s.length(), newText);
        Selection.setSelection(s, Math.min(newCursor, s.length()));
        isChanging = false;
    }

    /**
     * 按类型插入空格,结果不超过maxLength且不以空格结尾
     */
    private String format(String text) {
        int[] groups;
        switch (spaceType) {
            case mobilePhoneNumberType:
                groups = new int[]{3, 4, 4};
                break;
            case IDCardNumberType:
                groups = new int[]{6, 4, 4, 4};
                break;
            default:
                groups = new int[]{4};
                break;
        }
        StringBuilder builder = new StringBuilder();
        int index = 0;
        int group = 0;
        while (index < text.length()) {
            // 最后一组的长度用于剩余所有分组
            int size = groups[Math.min(group, groups.length - 1)];
            // Groups past the end of the pattern reuse its last size, so 12 mobile digits give
            // 3-4-4-1 and the default pattern gives 4 every time.
            int end = Math.min(index + size, text.length());
            if (builder.length() > 0) {
                builder.append(' ');
            }
            builder.append(text, index, end);
            index = end;
            group++;
        }
        String result = builder.toString();
        if (result.length() > maxLength) {
            // Trimming drops a space left at the cut; e.g. maxLength 20 and 17 digits give "1234
            // 5678 9012 3456 7", cut to 20 characters ending in a space, then trimmed to 19.
            result = result.substring(0, maxLength).trim();
        }
        return result;
    }
}
