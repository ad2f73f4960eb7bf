/*
 * Connects the views of a mall search screen to fields of a MallSearchActivty and routes clicks on
 * four of them to its onViewClicked, following Butter Knife's Unbinder contract. The constructor
 * looks up each view under the given root, casts it, and stores it on the target. For each
 * clickable view it also keeps its own reference, so unbind can later remove the listener. unbind
 * is meant to run once, after construction, and clears both the target's fields and those
 * listeners.
 */
package com.branefen.mall.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.branefen.waimai.R;

public class MallSearchActivty_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind sets it to null, which is how a repeated unbind is detected.
     */
    private MallSearchActivty target;

    /**
     * Kept apart from the target's fields so that unbind can still reach these views after it has
     * nulled those fields.
     */
    private View ivBackClick;
    private View tvSortClick;
    private View ivDeleteClick;
    private View fmSearchClick;

    public MallSearchActivty_ViewBinding(MallSearchActivty activity) {
        // Uses the window's decor view as the root, so any view in the activity's layout can be
        // found.
        this(activity, activity.getWindow().getDecorView());
    }

    public MallSearchActivty_ViewBinding(final MallSearchActivty target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is not found, and its message uses this description to
        // name the field and method.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackClick = view;
        // The debouncing listener filters rapid repeat clicks, so a quick double tap reaches
        // onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // All four clickable views share this handler, and the activity tells them apart
                // by the clicked view passed in.
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_sort, "field 'tvSort' and method 'onViewClicked'");
        target.tvSort = Utils.castView(view, R.id.tv_sort, "field 'tvSort'", TextView.class);
        tvSortClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // etSearch and rvSearchList get no listener, so unbind has no click references to clear
        // for them.
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onViewClicked'");
        target.ivDelete = Utils.castView(view, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
        ivDeleteClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.fm_search, "field 'fmSearch' and method 'onViewClicked'");
        target.fmSearch = Utils.castView(view, R.id.fm_search, "field 'fmSearch'", FrameLayout.class);
        fmSearchClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.rvSearchList = Utils.findRequiredViewAsType(source, R.id.rv_search_list, "field 'rvSearchList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MallSearchActivty target = this.target;
        // A second call throws instead of doing nothing quietly.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvSort = null;
        target.etSearch = null;
        target.ivDelete = null;
        target.fmSearch = null;
        target.rvSearchList = null;

        // Clearing each listener drops the anonymous listener, which captures target and would
        // otherwise keep the activity reachable from the view.
        ivBackClick.setOnClickListener(null);
        ivBackClick = null;
        tvSortClick.setOnClickListener(null);
        tvSortClick = null;
        ivDeleteClick.setOnClickListener(null);
        ivDeleteClick = null;
        fmSearchClick.setOnClickListener(null);
        fmSearchClick = null;
    }
}
