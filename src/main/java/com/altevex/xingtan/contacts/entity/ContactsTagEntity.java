/*
 * Holds the tag list reply: obj.userLabels, with each tag's id, name and member count. The same
 * class also reads the reply to deleting a tag, where obj may be absent, so code must not assume
 * it is there.
 */
package com.altevex.xingtan.contacts.entity;

import com.altevex.xingtan.common.base.BaseEntity;

import java.util.List;

/**
 * 描述：标签列表实体类（删除标签的返回也用它读状态）
 */

public class ContactsTagEntity extends BaseEntity
{

    private ObjBean obj;

    public ObjBean getObj()
    {
        return obj;
    }

    public void setObj(ObjBean obj)
    {
        this.obj = obj;
    }

    public static class ObjBean
    {
        /**
         * Null if the key is absent, so check it before iterating.
         */
        private List<UserLabelsBean> userLabels;

        public List<UserLabelsBean> getUserLabels()
        {
            return userLabels;
        }

        public void setUserLabels(List<UserLabelsBean> userLabels)
        {
            this.userLabels = userLabels;
        }

        /**
         * tagId : 7
         * name : 同事
         * num : 3
         */
        public static class UserLabelsBean
        {
            /**
             * tagId is what distinguishes tags here; nothing in this class keeps names unique.
             */
            private int tagId;
            private String name;
            /**
             * 标签成员数
             */
            private int num;

            public int getTagId()
            {
                return tagId;
            }

            public void setTagId(int tagId)
            {
                this.tagId = tagId;
            }

            public String getName()
            {
                return name;
            }

            public void setName(String name)
            {
                this.name = name;
            }

            public int getNum()
            {
                return num;
            }

            public void setNum(int num)
            {
                this.num = num;
            }
        }
    }
}
