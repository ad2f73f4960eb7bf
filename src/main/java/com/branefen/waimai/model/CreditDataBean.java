/*
 * Public string fields and three string-to-string maps, with no logic; values stay strings, so
 * callers must parse any numbers.
 */
package com.branefen.waimai.model;

import java.util.HashMap;

public class CreditDataBean {

    public String avg_credit;
    public String avg_score;
    public String avg_peisong;
    public String comments;
    public String credit_label;
    public HashMap<String, String> credit_data;
    public HashMap<String, String> peisong_data;
    public HashMap<String, String> score_data;
}
