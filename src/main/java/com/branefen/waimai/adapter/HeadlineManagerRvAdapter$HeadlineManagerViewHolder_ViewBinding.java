/*
 * Binds ten view fields of the headline view holder by looking each id up under the given source
 * view, and nulls them all again on unbind. The stored target is the only state it keeps. Unbind
 * may run once per binding, because it clears the target first and a second call finds it null and
 * throws.
 */
package com.branefen.waimai.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branefen.waimai.R;
import com.branefen.waimai.widget.GridViewForScrollView;
import com.branefen.waimai.widget.RoundImageView;

public class HeadlineManagerRvAdapter$HeadlineManagerViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled in the constructor. It is set to null by unbind so that the
   * cleared state can be detected.
   */
  private HeadlineManagerRvAdapter.HeadlineManagerViewHolder target;

  public HeadlineManagerRvAdapter$HeadlineManagerViewHolder_ViewBinding(
      HeadlineManagerRvAdapter.HeadlineManagerViewHolder target, View source) {
    this.target = target;

    // Every lookup is required. A missing id or a view of another class throws, and the quoted
    // field name appears in the message.
    target.userPhoto = Utils.findRequiredViewAsType(source, R.id.user_photo, "field 'userPhoto'", RoundImageView.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.llUserinfo = Utils.findRequiredViewAsType(source, R.id.ll_userinfo, "field 'llUserinfo'", LinearLayout.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.lvComments = Utils.findRequiredViewAsType(source, R.id.lv_comments, "field 'lvComments'", RecyclerView.class);
    target.photoGridview = Utils.findRequiredViewAsType(source, R.id.photo_gridview, "field 'photoGridview'", GridViewForScrollView.class);
    target.llHeadlineItem = Utils.findRequiredViewAsType(source, R.id.ll_headline_item, "field 'llHeadlineItem'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HeadlineManagerRvAdapter.HeadlineManagerViewHolder target = this.target;
    // A second unbind on the same binding fails here instead of silently writing nulls again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releasing the view references lets the holder stop pinning the inflated item views.
    target.userPhoto = null;
    target.tvUsername = null;
    target.tvDate = null;
    target.llUserinfo = null;
    target.tvDelete = null;
    target.tvShare = null;
    target.tvContent = null;
    target.lvComments = null;
    target.photoGridview = null;
    target.llHeadlineItem = null;
  }
}
