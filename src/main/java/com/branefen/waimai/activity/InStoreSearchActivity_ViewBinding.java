/*
 * Finds InStoreSearchActivity's views, assigns them to its fields, and sends clicks on nine of
 * them to target.onViewClicked. Each clickable view is also kept in its own field here, so
 * unbind() can remove its listener after the activity's fields are nulled. The one-argument
 * constructor searches the activity's window decor view. unbind() may run only once, and
 * afterwards the activity's fields and the kept views are all null.
 */
package com.branefen.waimai.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.branefen.common.widget.ClearEditText;
import com.branefen.waimai.R;
import com.classic.common.MultipleStatusView;
import com.flipboard.bottomsheet.BottomSheetLayout;

public class InStoreSearchActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind(). A null value marks the bindings as released.
     */
    private InStoreSearchActivity target;

    /**
     * Each of these nine fields keeps one clickable view found in the constructor, so unbind() can
     * detach its listener.
     */
    private View view2131296567;

    private View view2131296896;

    private View view2131297908;

    private View view2131297907;

    private View view2131296659;

    private View view2131297352;

    private View view2131297535;

    private View view2131297521;

    private View view2131297532;

    public InStoreSearchActivity_ViewBinding(InStoreSearchActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is final so the click listeners created below can call back into it.
     */
    public InStoreSearchActivity_ViewBinding(final InStoreSearchActivity target, View source) {
        this.target = target;

        // Temporary holder reused for every clickable view. It is first found as a plain View,
        // then cast into the typed activity field, and also kept in a field of this class.
        View view;
        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", ClearEditText.class);
        // The description names both the field and the click method, so a missing view reports
        // both in its failure message.
        view = Utils.findRequiredView(source, R.id.ll_search, "field 'llSearch' and method 'onViewClicked'");
        target.llSearch = Utils.castView(view, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
        view2131296567 = view;
        // Every click goes to the single onViewClicked method, which receives the clicked view and
        // so must tell the nine apart itself. The butterknife debouncing listener wraps the call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // The field rvSearch is bound to the content_view id; the quoted string names the field,
        // not the id.
        target.rvSearch = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'rvSearch'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.iv_coucou, "field 'ivCoucou' and method 'onViewClicked'");
        target.ivCoucou = Utils.castView(view, R.id.iv_coucou, "field 'ivCoucou'", ImageView.class);
        view2131296896 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Display-only views such as this one get no listener and no kept field here.
        target.tvCost = Utils.findRequiredViewAsType(source, R.id.tvCost, "field 'tvCost'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_tips, "field 'tvTips' and method 'onViewClicked'");
        target.tvTips = Utils.castView(view, R.id.tv_tips, "field 'tvTips'", TextView.class);
        view2131297908 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
        target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
        view2131297907 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The whole llBottom container is clickable, not only the views bound after it.
        view = Utils.findRequiredView(source, R.id.ll_bottom, "field 'llBottom' and method 'onViewClicked'");
        target.llBottom = Utils.castView(view, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
        view2131296659 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.imgCart = Utils.findRequiredViewAsType(source, R.id.imgCart, "field 'imgCart'", ImageView.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_shopCart, "field 'rlShopCart' and method 'onViewClicked'");
        target.rlShopCart = Utils.castView(view, R.id.rl_shopCart, "field 'rlShopCart'", RelativeLayout.class);
        view2131297352 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
        // Three BottomSheetLayout fields are bound from three different ids.
        target.minatoSheetLayout = Utils.findRequiredViewAsType(source, R.id.minatoSheetLayout, "field 'minatoSheetLayout'", BottomSheetLayout.class);
        target.shopCartLayout = Utils.findRequiredViewAsType(source, R.id.bottomShopCartSheetLayout, "field 'shopCartLayout'", BottomSheetLayout.class);
        target.formatLayout = Utils.findRequiredViewAsType(source, R.id.bottomFormatSheetLayout, "field 'formatLayout'", BottomSheetLayout.class);
        target.statusView = Utils.findRequiredViewAsType(source, R.id.statusview, "field 'statusView'", MultipleStatusView.class);
        // llGoZiTi is bound without a listener, while tvGoZiTi just below is clickable.
        target.llGoZiTi = Utils.findRequiredViewAsType(source, R.id.ll_go_ziti, "field 'llGoZiTi'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_go_ziti, "field 'tvGoZiTi' and method 'onViewClicked'");
        target.tvGoZiTi = Utils.castView(view, R.id.tv_go_ziti, "field 'tvGoZiTi'", TextView.class);
        view2131297535 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_selected, "field 'tvSelected' and method 'onViewClicked'");
        target.tvSelected = Utils.castView(view, R.id.tv_selected, "field 'tvSelected'", TextView.class);
        view2131297521 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvGroup, "field 'tvGroup' and method 'onViewClicked'");
        target.tvGroup = Utils.castView(view, R.id.tvGroup, "field 'tvGroup'", TextView.class);
        view2131297532 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        InStoreSearchActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any repeat call throw at the check above.
        this.target = null;

        // Nulls every activity field bound in the constructor, including the nine clickable ones.
        target.etContent = null;
        target.llSearch = null;
        target.toolbar = null;
        target.rvSearch = null;
        target.ivCoucou = null;
        target.tvCost = null;
        target.tvTips = null;
        target.tvSubmit = null;
        target.llBottom = null;
        target.imgCart = null;
        target.tvCount = null;
        target.rlShopCart = null;
        target.rlRoot = null;
        target.minatoSheetLayout = null;
        target.shopCartLayout = null;
        target.formatLayout = null;
        target.statusView = null;
        target.llGoZiTi = null;
        target.tvGoZiTi = null;
        target.tvSelected = null;
        target.tvGroup = null;

        // The kept views still refer to the same objects nulled in the activity above, so their
        // listeners can be detached here. Each reference is then dropped.
        view2131296567.setOnClickListener(null);
        view2131296567 = null;
        view2131296896.setOnClickListener(null);
        view2131296896 = null;
        view2131297908.setOnClickListener(null);
        view2131297908 = null;
        view2131297907.setOnClickListener(null);
        view2131297907 = null;
        view2131296659.setOnClickListener(null);
        view2131296659 = null;
        view2131297352.setOnClickListener(null);
        view2131297352 = null;
        view2131297535.setOnClickListener(null);
        view2131297535 = null;
        view2131297521.setOnClickListener(null);
        view2131297521 = null;
        view2131297532.setOnClickListener(null);
        view2131297532 = null;
    }
}
