/*
 * Serializable bean holding the list of launch adverts; each entry has a title, a picture url and
 * a link.
 */
package com.branefen.common.model;

import java.io.Serializable;
import java.util.List;

/**
 * Data of client/adv/start: the launch adverts.
 */
public class AdvBean implements Serializable {
    public List<ItemsBean> items;

    public static class ItemsBean implements Serializable {
        public String title;
        public String photo;
        public String link;
    }
}
