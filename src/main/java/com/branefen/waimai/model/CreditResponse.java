/*
 * Pairs a list of CommentBean items with one CreditDataBean detail object.
 */
package com.branefen.waimai.model;

import java.util.List;

public class CreditResponse {
    public List<CommentBean> items;
    public CreditDataBean detail;
}
