/*
 * Connects the activity's view fields to views in its layout and clears them again. Construction
 * looks up each id under the given root view, or under the window's decor view for the
 * one-argument form, and assigns the typed view to its field. unbind nulls those fields and may
 * run only once.
 */
package com.branefen.waimai.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branefen.waimai.R;
import com.zhy.view.flowlayout.FlowLayout;

public class ReleaseHeadlinesActivity_ViewBinding implements Unbinder {
  private ReleaseHeadlinesActivity target;

  public ReleaseHeadlinesActivity_ViewBinding(ReleaseHeadlinesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReleaseHeadlinesActivity_ViewBinding(ReleaseHeadlinesActivity target, View source) {
    this.target = target;

    // Each lookup requires the view to exist and have the stated type; the quoted field name
    // appears in the failure message.
    target.backIv = Utils.findRequiredViewAsType(source, R.id.title_iv, "field 'backIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", TextView.class);
    target.btnRelease = Utils.findRequiredViewAsType(source, R.id.btn_release, "field 'btnRelease'", TextView.class);
    target.editInfo = Utils.findRequiredViewAsType(source, R.id.edit_info, "field 'editInfo'", EditText.class);
    target.photoRecyclerview = Utils.findRequiredViewAsType(source, R.id.photo_reyclerview, "field 'photoRecyclerview'", RecyclerView.class);
    target.toutiaoTags = Utils.findRequiredViewAsType(source, R.id.toutiao_tags, "field 'toutiaoTags'", FlowLayout.class);
    target.toutiaoManager = Utils.findRequiredViewAsType(source, R.id.toutiao_manager, "field 'toutiaoManager'", TextView.class);
  }

  @Override
  public void unbind() {
    ReleaseHeadlinesActivity target = this.target;
    // A second unbind throws because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIv = null;
    target.titleTv = null;
    target.btnCancel = null;
    target.btnRelease = null;
    target.editInfo = null;
    target.photoRecyclerview = null;
    target.toutiaoTags = null;
    target.toutiaoManager = null;
  }
}
