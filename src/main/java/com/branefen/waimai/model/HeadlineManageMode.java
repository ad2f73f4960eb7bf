package com.branefen.waimai.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of client/headline/headline/guanli: one page of the user's own headlines.
 */
public class HeadlineManageMode {
    public String error;
    public String message;
    public DataBean data;

    public static class DataBean {
        public List<ItemsBean> items;

        public static class ItemsBean {
            public String headline_id;
            public String dateline;
            public String content;
            /** Photo URLs; an ArrayList because it is handed on in a Bundle. */
            public ArrayList<String> photo;
            public UserInfoBean user_info;
            public List<CommentInfoBean> comment_info;
            public ShareInfoBean share_info;

            public static class UserInfoBean {
                public String face;
                public String title;
            }

            public static class ShareInfoBean {
                public String title;
                public String content;
                public String link;
                public String photo;
            }

            /** reply is "0" for a comment; otherwise the row is a reply to reply_user. */
            public static class CommentInfoBean {
                public String comment_id;
                public String comment_user;
                public String comment_content;
                public String reply;
                public String reply_user;
            }
        }
    }
}
