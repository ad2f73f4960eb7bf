/*
 * Plain data holder for a shop-info payload: one detail object with contact, position, delivery
 * time windows, image lists and promotion entries. Every field is public and unchecked, and any of
 * them may be null.
 */
package com.branefen.common.model;

import java.util.List;

public class Data_WaiMai_Info {

    public DetailEntity detail;

    public static class DetailEntity {
        /**
         * phone : xxx
         * lng : xx
         * lat : xx
         * addr : xxx
         * yy_peitime : [{"stime":"07:03","ltime":"08:00"},{"stime":"00:00","ltime":"00:00"}]
         * pei_type : 1
         * verify : ["","","","",""]
         * album : ["","","","",""]
         * huodong : [{"title":"品牌","word":"29元起送，在线支付享50%折扣","color":"#8090c1"},{"title":"满30打8","word":"单笔订单满30即可打8折","color":"#f97664"},{"title":"满50减5","word":"单笔订单满50即可减5元","color":"#f97664"}]
         */

        public String phone;
        /**
         * Coordinates are strings, so callers must parse them before any numeric use, and a
         * malformed value fails only at that point.
         */
        public String lng;
        public String lat;
        public String addr;
        public String pei_type;
        /**
         * Each entry is one window. With the sample above, the list holds two windows, 07:03 to
         * 08:00 and 00:00 to 00:00.
         */
        public List<YyPeitimeEntity> yy_peitime;
        public List<String> verify;
        public List<String> album;
        public List<HuodongEntity> huodong;

        /**
         * One window as start and end strings. Nothing checks their format or that the start comes
         * before the end.
         */
        public static class YyPeitimeEntity {
            /**
             * stime : 07:03
             * ltime : 08:00
             */

            public String stime;
            public String ltime;
        }

        public static class HuodongEntity {
            /**
             * title : 品牌
             * word : 29元起送，在线支付享50%折扣
             * color : #8090c1
             */

            public String title;
            public String word;
            public String color;
        }
    }
}
