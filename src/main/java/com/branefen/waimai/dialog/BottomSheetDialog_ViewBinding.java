/*
 * Connects BottomSheetDialog's annotated view fields to views found by id under a source view, and
 * routes cancel and confirm clicks to its onViewClicked. The one-argument constructor searches the
 * dialog window's decor view, so the content view must already be set. unbind clears the fields
 * and both click listeners and may run once; a second call throws IllegalStateException.
 */
package com.branefen.waimai.dialog;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.branefen.waimai.R;

public class BottomSheetDialog_ViewBinding implements Unbinder {
  private BottomSheetDialog target;

  /**
   * Kept so unbind can detach the click listeners after the dialog's fields are cleared.
   */
  private View cancleView;
  private View confirmView;

  public BottomSheetDialog_ViewBinding(BottomSheetDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public BottomSheetDialog_ViewBinding(final BottomSheetDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent; the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.tv_bottom_sheet_dialog_cancle, "field 'mTvBottomSheetDialogCancle' and method 'onViewClicked'");
    target.mTvBottomSheetDialogCancle = Utils.castView(view, R.id.tv_bottom_sheet_dialog_cancle, "field 'mTvBottomSheetDialogCancle'", TextView.class);
    cancleView = view;
    // The debouncing listener drops rapid repeat clicks, so a quick double tap runs onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound for field access only; no click handler is attached.
    target.mTvBottomSheetDialogChooseArrivedTime = Utils.findRequiredViewAsType(source, R.id.tv_bottom_sheet_dialog_choose_arrived_time, "field 'mTvBottomSheetDialogChooseArrivedTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_bottom_sheet_dialog_confirm, "field 'mTvBottomSheetDialogConfirm' and method 'onViewClicked'");
    target.mTvBottomSheetDialogConfirm = Utils.castView(view, R.id.tv_bottom_sheet_dialog_confirm, "field 'mTvBottomSheetDialogConfirm'", TextView.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mGvBottomSheetDialog = Utils.findRequiredViewAsType(source, R.id.gv_bottom_sheet_dialog, "field 'mGvBottomSheetDialog'", GridView.class);
    target.mLeftListView = Utils.findRequiredViewAsType(source, R.id.left_listView, "field 'mLeftListView'", RecyclerView.class);
    target.mLlGoods = Utils.findRequiredViewAsType(source, R.id.ll_goods, "field 'mLlGoods'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BottomSheetDialog target = this.target;
    // Guards against a second unbind, since target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvBottomSheetDialogCancle = null;
    target.mTvBottomSheetDialogChooseArrivedTime = null;
    target.mTvBottomSheetDialogConfirm = null;
    target.mGvBottomSheetDialog = null;
    target.mLeftListView = null;
    target.mLlGoods = null;

    // Removing the listeners stops the views from calling back into the released dialog.
    cancleView.setOnClickListener(null);
    cancleView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
