/*
 * Finds the fragment's layout views inside a given root view, stores them in the fragment's
 * fields, and sends clicks on seven of them to the fragment's single onViewClicked handler. The
 * constructor does all the lookups and listener wiring. unbind later clears those fields and
 * removes the listeners. The two methods share the target reference and the seven click-view
 * fields. unbind must follow construction and may run only once, because a second call throws
 * IllegalStateException.
 */
package com.branefen.run.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.branefen.waimai.R;

public class Run_HomeFragment_ViewBinding implements Unbinder {
    /**
     * The fragment that receives the views. unbind sets it to null, which is how a repeated unbind
     * call is detected.
     */
    private Run_HomeFragment target;


    /**
     * The seven click-view fields keep the exact View instances that got listeners, so unbind can
     * detach them even after it has cleared the fragment's own fields.
     */
    private View backIvClickView;
    private View tvBuyClickView;
    private View tvDeliveryClickView;
    private View btBuyClickView;
    private View llWeightClickView;
    private View llPriceClickView;
    private View btNextClickView;

    public Run_HomeFragment_ViewBinding(Run_HomeFragment target, View source) {
        this.target = target;

        View view;
        // If the id is not found under source, the lookup fails and the description string names
        // the missing field and method in the error. Construction then stops before any later view
        // is wired.
        view = Utils.findRequiredView(source, R.id.iv_title_back, "field 'backIv' and method 'onViewClicked'");
        target.backIv = Utils.castView(view, R.id.iv_title_back, "field 'backIv'", ImageView.class);
        backIvClickView = view;
        // The debouncing listener ignores a click that arrives before the previous click's
        // handling has finished, so a fast double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All seven clickable views share this one handler, so the fragment must tell them
                // apart by the id of v.
                target.onViewClicked(v);
            }
        });
        // These lookups only fill fields and attach no listener, so unbind clears them without any
        // listener cleanup.
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", ConvenientBanner.class);
        view = Utils.findRequiredView(source, R.id.tv_buy, "field 'tvBuy' and method 'onViewClicked'");
        target.tvBuy = Utils.castView(view, R.id.tv_buy, "field 'tvBuy'", TextView.class);
        tvBuyClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // vBuyIndex is stored as a plain View with no cast, so any view type in the layout is
        // accepted.
        target.vBuyIndex = Utils.findRequiredView(source, R.id.v_buy_index, "field 'vBuyIndex'");
        view = Utils.findRequiredView(source, R.id.tv_delivery, "field 'tvDelivery' and method 'onViewClicked'");
        target.tvDelivery = Utils.castView(view, R.id.tv_delivery, "field 'tvDelivery'", TextView.class);
        tvDeliveryClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.vDeliveryIndex = Utils.findRequiredView(source, R.id.v_delivery_index, "field 'vDeliveryIndex'");
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        view = Utils.findRequiredView(source, R.id.bt_buy, "field 'btBuy' and method 'onViewClicked'");
        target.btBuy = Utils.castView(view, R.id.bt_buy, "field 'btBuy'", Button.class);
        btBuyClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rvBuy = Utils.findRequiredViewAsType(source, R.id.rv_buy, "field 'rvBuy'", RecyclerView.class);
        // nsvBuy and nscDelivery are cast to LinearLayout. The cast fails with the field name if
        // the layout uses a different view class under that id.
        target.nsvBuy = Utils.findRequiredViewAsType(source, R.id.nsv_buy, "field 'nsvBuy'", LinearLayout.class);
        target.rvDelivery = Utils.findRequiredViewAsType(source, R.id.rv_delivery, "field 'rvDelivery'", RecyclerView.class);
        target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tvWeight'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_weight, "field 'llWeight' and method 'onViewClicked'");
        target.llWeight = Utils.castView(view, R.id.ll_weight, "field 'llWeight'", LinearLayout.class);
        llWeightClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_price, "field 'llPrice' and method 'onViewClicked'");
        target.llPrice = Utils.castView(view, R.id.ll_price, "field 'llPrice'", LinearLayout.class);
        llPriceClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_next, "field 'btNext' and method 'onViewClicked'");
        target.btNext = Utils.castView(view, R.id.bt_next, "field 'btNext'", Button.class);
        btNextClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.nscDelivery = Utils.findRequiredViewAsType(source, R.id.nsc_delivery, "field 'nscDelivery'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // The fragment reference is copied to a local first, so clearing the field does not stop
        // the nulling below.
        Run_HomeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The field is cleared before any other work, so a second unbind hits the null check and
        // throws instead of calling setOnClickListener on the click-view fields it already nulled.
        this.target = null;



        // Nulling the fragment's view fields lets the old view hierarchy be collected while the
        // fragment instance itself lives on.
        target.backIv = null;
        target.titleTv = null;
        target.banner = null;
        target.tvBuy = null;
        target.vBuyIndex = null;
        target.tvDelivery = null;
        target.vDeliveryIndex = null;
        target.etSearch = null;
        target.btBuy = null;
        target.rvBuy = null;
        target.nsvBuy = null;
        target.rvDelivery = null;
        target.tvWeight = null;
        target.llWeight = null;
        target.tvPrice = null;
        target.llPrice = null;
        target.btNext = null;
        target.nscDelivery = null;

        // Each click-view field is non-null here because the constructor assigns all seven before
        // it returns. Removing the listener drops its reference to the fragment.
        backIvClickView.setOnClickListener(null);
        backIvClickView = null;
        tvBuyClickView.setOnClickListener(null);
        tvBuyClickView = null;
        tvDeliveryClickView.setOnClickListener(null);
        tvDeliveryClickView = null;
        btBuyClickView.setOnClickListener(null);
        btBuyClickView = null;
        llWeightClickView.setOnClickListener(null);
        llWeightClickView = null;
        llPriceClickView.setOnClickListener(null);
        llPriceClickView = null;
        btNextClickView.setOnClickListener(null);
        btNextClickView = null;
    }
}
