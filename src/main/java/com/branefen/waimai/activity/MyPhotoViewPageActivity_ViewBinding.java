/*
 * Wires the three bound fields of MyPhotoViewPageActivity by looking up their ids in the given
 * view, which defaults to the window's decor view. unbind clears them once.
 */
package com.branefen.waimai.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branefen.common.widget.HackyViewPager;
import com.branefen.waimai.R;

public class MyPhotoViewPageActivity_ViewBinding implements Unbinder {
  private MyPhotoViewPageActivity target;

  public MyPhotoViewPageActivity_ViewBinding(MyPhotoViewPageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyPhotoViewPageActivity_ViewBinding(MyPhotoViewPageActivity target, View source) {
    this.target = target;

    // Fails with the quoted field name if the id is missing or the view has a different type.
    target.titleBack = Utils.findRequiredViewAsType(source, R.id.titleBack, "field 'titleBack'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    target.ptViewpager = Utils.findRequiredViewAsType(source, R.id.pt_viewpager, "field 'ptViewpager'", HackyViewPager.class);
  }

  @Override
  public void unbind() {
    MyPhotoViewPageActivity target = this.target;
    // Calling unbind a second time throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBack = null;
    target.titleTv = null;
    target.ptViewpager = null;
  }
}
