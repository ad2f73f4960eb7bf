/*
 * Looks up the five views of the shop's full goods list screen and stores them in
 * TuanShopAllGoodsActivity's fields, then nulls them in unbind. No click listeners are set here,
 * so unbind has nothing to detach.
 */
package com.branefen.tuangou.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branefen.waimai.R;
import com.classic.common.MultipleStatusView;
import com.liaoinstan.springview.widget.SpringView;

public class TuanShopAllGoodsActivity_ViewBinding implements Unbinder {
    private TuanShopAllGoodsActivity target;

    public TuanShopAllGoodsActivity_ViewBinding(TuanShopAllGoodsActivity target) {
        // The decor view is the root, so the activity's content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public TuanShopAllGoodsActivity_ViewBinding(TuanShopAllGoodsActivity target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        // The id content_view fills rvAllgoods; if the layout puts a non-RecyclerView at that id,
        // binding throws here.
        target.rvAllgoods = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'rvAllgoods'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'mRefreshLayout'", SpringView.class);
        target.statusview = Utils.findRequiredViewAsType(source, R.id.statusview, "field 'statusview'", MultipleStatusView.class);
    }

    @Override
    public void unbind() {
        TuanShopAllGoodsActivity target = this.target;
        // A second unbind call finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.ivBack = null;
        target.rvAllgoods = null;
        target.mRefreshLayout = null;
        target.statusview = null;
    }
}
