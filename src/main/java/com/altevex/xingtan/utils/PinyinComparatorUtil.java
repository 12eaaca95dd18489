/*
 * Orders contacts by their getFirstPinYin strings, putting "#" entries after all the others.
 */
package com.altevex.xingtan.utils;

import com.altevex.xingtan.main.entity.UserContactsInfoEntity;

import java.util.Comparator;

/**
 * 比较两个字符串按照拼音进行排序
 */
public class PinyinComparatorUtil implements Comparator<UserContactsInfoEntity> {

    @Override
    public int compare(UserContactsInfoEntity lhs, UserContactsInfoEntity rhs) {
        return sort(lhs, rhs);
    }

    /**
     * 比较2个字符串并返回结果，首字母为拼音的放在前面，首字母为“#”的放在后面
     *
     * @param lhs
     * @param rhs
     * @return
     */
    private int sort(UserContactsInfoEntity lhs, UserContactsInfoEntity rhs) {
        // When either side is "#", the comparison is reversed. '#' sorts before letters, so
        // reversing pushes it last: for "#" against "A", "A".compareTo("#") is 30, which is
        // positive, so "#" follows. Two "#" entries compare equal.
        if (lhs.getFirstPinYin().equalsIgnoreCase("#") || rhs.getFirstPinYin().equalsIgnoreCase("#")) {
            return rhs.getFirstPinYin().compareTo(lhs.getFirstPinYin());
        } else {
            return lhs.getFirstPinYin().compareTo(rhs.getFirstPinYin());
        }
    }
}
