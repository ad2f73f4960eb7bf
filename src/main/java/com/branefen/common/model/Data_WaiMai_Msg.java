package com.branefen.common.model;

import java.util.List;

/**
 * One page of messages; total_count is a string, so parse it before comparing numerically.
 */
public class Data_WaiMai_Msg {

    /**
     * total_count : 2
     * items : list of messages
     */

    public String total_count;
    public List<ItemsEntity> items;

    public static class ItemsEntity {
        /**
         * message_id : message id
         * dateline : unix timestamp
         * can_id : 16
         * clientip : client ip address
         * title : 订单已完成-卫生状况
         * content : message text
         * uid : user id
         * type : 3
         * is_read : 1
         * order_id : order id
         */

        public String message_id;
        /**
         * dateline is a unix timestamp in text form; parse to a number before converting to a
         * date.
         */
        public String dateline;
        public String can_id;
        public String clientip;
        public String title;
        public String content;
        public String uid;
        public String type;
        /**
         * is_read and type are numeric codes held as strings, e.g. "1" and "3" in the sample.
         */
        public String is_read;
        public String order_id;
    }
}
