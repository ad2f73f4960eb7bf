/*
 * Finds HeadlinesManagerActivity's @BindView views, assigns them to its fields, and clears them
 * again. The one-argument constructor searches the activity's window decor view. The two-argument
 * one looks up each id in source. unbind() nulls every field and may run only once.
 */
package com.branefen.waimai.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branefen.waimai.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class HeadlinesManagerActivity_ViewBinding implements Unbinder {
  private HeadlinesManagerActivity target;

  public HeadlinesManagerActivity_ViewBinding(HeadlinesManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each id must exist in source with the given class, or the lookup fails. The quoted string
   * names the field in that failure's message.
   */
  public HeadlinesManagerActivity_ViewBinding(HeadlinesManagerActivity target, View source) {
    this.target = target;

    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.rvHeadlineManager = Utils.findRequiredViewAsType(source, R.id.rv_headline_manager, "field 'rvHeadlineManager'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", TwinklingRefreshLayout.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    target.etReply = Utils.findRequiredViewAsType(source, R.id.et_reply, "field 'etReply'", EditText.class);
    target.tvSend = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'tvSend'", TextView.class);
    target.rlReplay = Utils.findRequiredViewAsType(source, R.id.rl_replay, "field 'rlReplay'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    HeadlinesManagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind() throw instead of writing to a released
    // activity.
    this.target = null;

    target.backIv = null;
    target.titleTv = null;
    target.rvHeadlineManager = null;
    target.refresh = null;
    target.tvHint = null;
    target.etReply = null;
    target.tvSend = null;
    target.rlReplay = null;
  }
}
