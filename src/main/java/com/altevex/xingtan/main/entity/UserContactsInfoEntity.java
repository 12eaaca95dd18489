package com.altevex.xingtan.main.entity;

/**
 * 通讯录列表的一行: 好友和它的首字母(大写A-Z, 其它为"#"),用于按字母排序和分组
 */
public class UserContactsInfoEntity {

    /**
     * 备注(没有时为昵称)的拼音首字母
     */
    private String firstPinYin;
    private ContactsInfoEntity.ObjBean.RecordsBean recordsBean;

    public String getFirstPinYin() {
        return firstPinYin;
    }

    public void setFirstPinYin(String firstPinYin) {
        this.firstPinYin = firstPinYin;
    }

    public ContactsInfoEntity.ObjBean.RecordsBean getRecordsBean() {
        return recordsBean;
    }

    public void setRecordsBean(ContactsInfoEntity.ObjBean.RecordsBean recordsBean) {
        this.recordsBean = recordsBean;
    }
}
