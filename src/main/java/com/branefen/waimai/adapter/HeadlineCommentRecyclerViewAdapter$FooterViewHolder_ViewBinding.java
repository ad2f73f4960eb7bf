/*
 * Attaches the comment list's footer holder to its layout by finding the see-more text view by id
 * in the footer view. unbind clears the holder field and throws IllegalStateException if called a
 * second time.
 */
package com.branefen.waimai.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branefen.waimai.R;

public class HeadlineCommentRecyclerViewAdapter$FooterViewHolder_ViewBinding implements Unbinder {
  private HeadlineCommentRecyclerViewAdapter.FooterViewHolder target;

  public HeadlineCommentRecyclerViewAdapter$FooterViewHolder_ViewBinding(
      HeadlineCommentRecyclerViewAdapter.FooterViewHolder target, View source) {
    this.target = target;

    target.tvSeeMore = Utils.findRequiredViewAsType(source, R.id.tv_see_more, "field 'tvSeeMore'", TextView.class);
  }

  @Override
  public void unbind() {
    HeadlineCommentRecyclerViewAdapter.FooterViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSeeMore = null;
  }
}
