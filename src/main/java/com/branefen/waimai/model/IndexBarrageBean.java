/*
 * Wraps the recent-order list; each item ties a shop id and order time to that shop's logo and the
 * buyer's nickname through nested beans. There are only getters and no setters or constructors, so
 * the fields can only be filled reflectively.
 */
package com.branefen.waimai.model;

import java.util.List;

/**
 * Recent orders of client/v4/waimai/index/getorders, shown one by one in the home barrage.
 */
public class IndexBarrageBean {
    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public static class ItemsBean {
        private String shop_id;
        /**
         * Order time, a unix timestamp in seconds.
         */
        private String dateline;
        private ShopBean shop;
        private MemberBean member;

        public String getShop_id() {
            return shop_id;
        }

        /**
         * Same seconds unit that TimeUtils.stampToDate expects.
         */
        public String getDateline() {
            return dateline;
        }

        public ShopBean getShop() {
            return shop;
        }

        public MemberBean getMember() {
            return member;
        }
    }

    public static class ShopBean {
        private String logo;

        public String getLogo() {
            return logo;
        }
    }

    public static class MemberBean {
        private String nickname;

        public String getNickname() {
            return nickname;
        }
    }
}
