/*
 * Holds one page of the blacklist reply. obj wraps pageVO, whose records list gives each blocked
 * user's friend id, nickname, avatar address and note. Each level is a nullable reference, so
 * reading a record means checking obj, pageVO and records in turn.
 */
package com.altevex.xingtan.contacts.entity;

import com.altevex.xingtan.common.base.BaseEntity;

import java.util.List;

/**
 * 描述：黑名单列表实体类
 */

public class BlackListEntity extends BaseEntity
{

    /**
     * Null when the reply has no obj part.
     */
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
        private PageVOBean pageVO;

        public PageVOBean getPageVO()
        {
            return pageVO;
        }

        public void setPageVO(PageVOBean pageVO)
        {
            this.pageVO = pageVO;
        }

        public static class PageVOBean
        {
            /**
             * Only the page's records are kept and no paging counts are read, so the list size is
             * the only sign of how many entries came back.
             */
            private List<RecordsBean> records;

            public List<RecordsBean> getRecords()
            {
                return records;
            }

            public void setRecords(List<RecordsBean> records)
            {
                this.records = records;
            }

            /**
             * friendId : 10001
             * nickname : 138****0000
             * headImg : http://...
             * notes : 备注
             */
            public static class RecordsBean
            {
                /**
                 * An int here, unlike the String friendId in NewFriendsEntity, so code moving ids
                 * between the two must convert.
                 */
                private int friendId;
                private String nickname;
                private String headImg;
                private String notes;

                public int getFriendId()
                {
                    return friendId;
                }

                public void setFriendId(int friendId)
                {
                    this.friendId = friendId;
                }

                public String getNickname()
                {
                    return nickname;
                }

                public void setNickname(String nickname)
                {
                    this.nickname = nickname;
                }

                public String getHeadImg()
                {
                    return headImg;
                }

                public void setHeadImg(String headImg)
                {
                    this.headImg = headImg;
                }

                public String getNotes()
                {
                    return notes;
                }

                public void setNotes(String notes)
                {
                    this.notes = notes;
                }
            }
        }
    }
}
