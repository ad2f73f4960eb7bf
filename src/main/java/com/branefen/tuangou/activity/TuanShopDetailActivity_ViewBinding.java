/*
 * Binds the many views of the group-buy shop detail screen into TuanShopDetailActivity and routes
 * eight clickable views to its single onViewClicked handler. Plain lookups and click-bound lookups
 * are interleaved in layout order. Each one throws at once, naming its field, if the id is missing
 * or the widget type differs. unbind nulls every field and then detaches all eight listeners, one
 * of which belongs to a view that has no field of its own. unbind may be called only once.
 */
package com.branefen.tuangou.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.branefen.common.widget.NestedScrollView;
import com.branefen.tuangou.CustomView.StarBar;
import com.branefen.waimai.R;
import com.classic.common.MultipleStatusView;
import com.coorchice.library.SuperTextView;
import com.google.android.material.appbar.AppBarLayout;

public class TuanShopDetailActivity_ViewBinding implements Unbinder {
    /**
     * Activity being filled in; null after unbind, which marks the binding as spent.
     */
    private TuanShopDetailActivity target;

    /**
     * The eight click-bound views, held so unbind can remove their listeners independently of the
     * activity's fields.
     */
    private View tvPayView;
    private View tvShopLocatioinView;
    private View ivShopCallView;
    private View loadmorelayoutView;
    private View tvFloatPayView;
    private View llWaimaiView;
    private View tvPressView;
    private View llUserCommentView;

    public TuanShopDetailActivity_ViewBinding(TuanShopDetailActivity target) {
        // Decor view as root means the lookups only succeed after the activity has set its content
        // view.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is final because every anonymous listener below captures it.
     */
    public TuanShopDetailActivity_ViewBinding(final TuanShopDetailActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws IllegalStateException with the quoted description when the
        // id is missing or the view has another type.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
        target.ivShopLogo = Utils.findRequiredViewAsType(source, R.id.iv_shop_logo, "field 'ivShopLogo'", ImageView.class);
        target.tvPhotoCount = Utils.findRequiredViewAsType(source, R.id.tv_photo_count, "field 'tvPhotoCount'", TextView.class);
        target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
        target.starBar = Utils.findRequiredViewAsType(source, R.id.starBar, "field 'starBar'", StarBar.class);
        target.tvShopScore = Utils.findRequiredViewAsType(source, R.id.tv_shop_score, "field 'tvShopScore'", TextView.class);
        target.tvPerCapita = Utils.findRequiredViewAsType(source, R.id.tv_per_capita, "field 'tvPerCapita'", TextView.class);
        // Fetched as a plain View, then cast, so one reference serves both the field and the
        // listener.
        view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onViewClicked'");
        target.tvPay = Utils.castView(view, R.id.tv_pay, "field 'tvPay'", TextView.class);
        tvPayView = view;
        // Debouncing drops a click that arrives before an earlier debounced click has been
        // released on the main thread, guarding the pay and call actions against double taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All eight listeners share onViewClicked, so the activity must branch on the
                // clicked view's id.
                target.onViewClicked(p0);
            }
        });
        target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", RelativeLayout.class);
        // The misspelled id and field name are used as they stand; renaming one side alone breaks
        // the lookup.
        view = Utils.findRequiredView(source, R.id.tv_shop_locatioin, "field 'tvShopLocatioin' and method 'onViewClicked'");
        target.tvShopLocatioin = Utils.castView(view, R.id.tv_shop_locatioin, "field 'tvShopLocatioin'", TextView.class);
        tvShopLocatioinView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_shop_call, "field 'ivShopCall' and method 'onViewClicked'");
        target.ivShopCall = Utils.castView(view, R.id.iv_shop_call, "field 'ivShopCall'", ImageView.class);
        ivShopCallView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llGroup = Utils.findRequiredViewAsType(source, R.id.ll_group, "field 'llGroup'", LinearLayout.class);
        target.rvShopGroup = Utils.findRequiredViewAsType(source, R.id.rv_shop_group, "field 'rvShopGroup'", RecyclerView.class);
        target.tvMoreNum = Utils.findRequiredViewAsType(source, R.id.tv_more_num, "field 'tvMoreNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.loadmorelayout, "field 'loadmorelayout' and method 'onViewClicked'");
        target.loadmorelayout = Utils.castView(view, R.id.loadmorelayout, "field 'loadmorelayout'", LinearLayout.class);
        loadmorelayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.userStarBar = Utils.findRequiredViewAsType(source, R.id.user_starBar, "field 'userStarBar'", StarBar.class);
        target.tvUserScore = Utils.findRequiredViewAsType(source, R.id.tv_user_score, "field 'tvUserScore'", TextView.class);
        target.tvBusinessHours = Utils.findRequiredViewAsType(source, R.id.tv_business_hours, "field 'tvBusinessHours'", TextView.class);
        target.llBusinessHours = Utils.findRequiredViewAsType(source, R.id.ll_business_hours, "field 'llBusinessHours'", LinearLayout.class);
        target.tvFreeParking = Utils.findRequiredViewAsType(source, R.id.tv_free_parking, "field 'tvFreeParking'", TextView.class);
        target.llFreeParking = Utils.findRequiredViewAsType(source, R.id.ll_free_parking, "field 'llFreeParking'", LinearLayout.class);
        target.tvWiFi = Utils.findRequiredViewAsType(source, R.id.tv_wi_fi, "field 'tvWiFi'", TextView.class);
        target.llWiFi = Utils.findRequiredViewAsType(source, R.id.ll_wi_fi, "field 'llWiFi'", LinearLayout.class);
        target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
        target.svRoot = Utils.findRequiredViewAsType(source, R.id.sv_root, "field 'svRoot'", NestedScrollView.class);
        target.tvFloatPrice = Utils.findRequiredViewAsType(source, R.id.tv_float_price, "field 'tvFloatPrice'", TextView.class);
        // A second pay control in the floating bar; it feeds the same handler as tvPay and differs
        // only by id.
        view = Utils.findRequiredView(source, R.id.tv_float_pay, "field 'tvFloatPay' and method 'onViewClicked'");
        target.tvFloatPay = Utils.castView(view, R.id.tv_float_pay, "field 'tvFloatPay'", TextView.class);
        tvFloatPayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llFloat = Utils.findRequiredViewAsType(source, R.id.ll_float, "field 'llFloat'", LinearLayout.class);
        // The content_view id is bound as a CoordinatorLayout here, so the view at that id in this
        // screen's layout must be of that type.
        target.rootLayout = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'rootLayout'", CoordinatorLayout.class);
        target.statusview = Utils.findRequiredViewAsType(source, R.id.main_multiplestatusview, "field 'statusview'", MultipleStatusView.class);
        // The id's capital N must match the layout exactly, since resource ids are case-sensitive.
        target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_Name, "field 'tvShopName'", TextView.class);
        target.stvWai = Utils.findRequiredViewAsType(source, R.id.stv_wai, "field 'stvWai'", SuperTextView.class);
        target.stvTuan = Utils.findRequiredViewAsType(source, R.id.stv_tuan, "field 'stvTuan'", SuperTextView.class);
        view = Utils.findRequiredView(source, R.id.ll_waimai, "field 'llWaimai' and method 'onViewClicked'");
        target.llWaimai = Utils.castView(view, R.id.ll_waimai, "field 'llWaimai'", LinearLayout.class);
        llWaimaiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvWaimai = Utils.findRequiredViewAsType(source, R.id.tv_waimai, "field 'tvWaimai'", TextView.class);
        target.tvTuan = Utils.findRequiredViewAsType(source, R.id.tv_tuan, "field 'tvTuan'", TextView.class);
        target.rlTuan = Utils.findRequiredViewAsType(source, R.id.rl_tuan, "field 'rlTuan'", RelativeLayout.class);
        target.tvCommentsNum = Utils.findRequiredViewAsType(source, R.id.tv_comments_num, "field 'tvCommentsNum'", TextView.class);
        // The field is named tv_press with an underscore, and the description string mirrors that
        // name.
        view = Utils.findRequiredView(source, R.id.tv_press, "field 'tv_press' and method 'onViewClicked'");
        target.tv_press = Utils.castView(view, R.id.tv_press, "field 'tv_press'", TextView.class);
        tvPressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rvTuijian = Utils.findRequiredViewAsType(source, R.id.rv_tuijian, "field 'rvTuijian'", RecyclerView.class);
        target.llMoreInfo = Utils.findRequiredViewAsType(source, R.id.ll_more_info, "field 'llMoreInfo'", LinearLayout.class);
        target.llTuiJian = Utils.findRequiredViewAsType(source, R.id.ll_tuijian, "field 'llTuiJian'", LinearLayout.class);
        // Bound only for its click, with no activity field, so the description mentions just the
        // method; keeping the view here is the only way unbind can reach it.
        view = Utils.findRequiredView(source, R.id.ll_user_comment, "method 'onViewClicked'");
        llUserCommentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Works in two phases: first it nulls the activity's fields, then it detaches the stored
     * listeners.
     */
    @Override
    public void unbind() {
        TuanShopDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the reference before anything else makes a repeated call fail at the check
        // above.
        this.target = null;

        // Nulling the fields lets the view tree be released even if the activity object outlives
        // it.
        target.toolbar = null;
        target.appBar = null;
        target.ivShopLogo = null;
        target.tvPhotoCount = null;
        target.rlTop = null;
        target.starBar = null;
        target.tvShopScore = null;
        target.tvPerCapita = null;
        target.tvPay = null;
        target.llTitle = null;
        target.tvShopLocatioin = null;
        target.ivShopCall = null;
        target.llGroup = null;
        target.rvShopGroup = null;
        target.tvMoreNum = null;
        target.loadmorelayout = null;
        target.userStarBar = null;
        target.tvUserScore = null;
        target.tvBusinessHours = null;
        target.llBusinessHours = null;
        target.tvFreeParking = null;
        target.llFreeParking = null;
        target.tvWiFi = null;
        target.llWiFi = null;
        target.llContent = null;
        target.svRoot = null;
        target.tvFloatPrice = null;
        target.tvFloatPay = null;
        target.llFloat = null;
        target.rootLayout = null;
        target.statusview = null;
        target.tvShopName = null;
        target.stvWai = null;
        target.stvTuan = null;
        target.llWaimai = null;
        target.tvWaimai = null;
        target.tvTuan = null;
        target.rlTuan = null;
        target.tvCommentsNum = null;
        target.tv_press = null;
        target.rvTuijian = null;
        target.llMoreInfo = null;
        target.llTuiJian = null;

        // Each listener captures the activity, so detaching it removes that reference from the
        // view; the entry for llUserCommentView is the only cleanup that view gets.
        tvPayView.setOnClickListener(null);
        tvPayView = null;
        tvShopLocatioinView.setOnClickListener(null);
        tvShopLocatioinView = null;
        ivShopCallView.setOnClickListener(null);
        ivShopCallView = null;
        loadmorelayoutView.setOnClickListener(null);
        loadmorelayoutView = null;
        tvFloatPayView.setOnClickListener(null);
        tvFloatPayView = null;
        llWaimaiView.setOnClickListener(null);
        llWaimaiView = null;
        tvPressView.setOnClickListener(null);
        tvPressView = null;
        llUserCommentView.setOnClickListener(null);
        llUserCommentView = null;
    }
}
