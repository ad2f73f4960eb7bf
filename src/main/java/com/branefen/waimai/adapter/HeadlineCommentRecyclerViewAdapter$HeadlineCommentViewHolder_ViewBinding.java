/*
 * Connects a comment row holder to its layout. The constructor locates the UICommentTextView by id
 * within the row view and assigns it to the holder, and unbind drops both the holder reference and
 * the field.
 */
package com.branefen.waimai.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branefen.waimai.R;
import com.branefen.waimai.widget.UICommentTextView;

public class HeadlineCommentRecyclerViewAdapter$HeadlineCommentViewHolder_ViewBinding implements Unbinder {
  private HeadlineCommentRecyclerViewAdapter.HeadlineCommentViewHolder target;

  public HeadlineCommentRecyclerViewAdapter$HeadlineCommentViewHolder_ViewBinding(
      HeadlineCommentRecyclerViewAdapter.HeadlineCommentViewHolder target, View source) {
    this.target = target;

    target.uiCommentTextView = Utils.findRequiredViewAsType(source, R.id.ui_comment_text_view, "field 'uiCommentTextView'", UICommentTextView.class);
  }

  @Override
  public void unbind() {
    HeadlineCommentRecyclerViewAdapter.HeadlineCommentViewHolder target = this.target;
    // Calling unbind twice reaches here with a null target and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.uiCommentTextView = null;
  }
}
