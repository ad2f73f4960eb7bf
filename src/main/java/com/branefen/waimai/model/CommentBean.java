package com.branefen.waimai.model;

/**
 * One shop review of client/v4/waimai/shop/credit; dateline is in seconds.
 */
public class CommentBean {
    public String nickname;
    public String face;
    public String score;
    public String content;
    public String reply;
    public String dateline;
}
