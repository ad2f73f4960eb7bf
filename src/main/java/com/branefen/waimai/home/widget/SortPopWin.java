/*
 * Full-screen drop-down popup with one vertical list run by RvSortAdapter, which is also handed
 * this popup through setPopWin. A tap in the list passes a value and title to the listener from
 * setListener. Unlike AllCategoryPopWin, that callback does not dismiss; tapping the root layout
 * does. setSortDataList and setSortTitle pass their lists to the adapter, the former also capping
 * the list height, and show opens or closes the popup below an anchor.
 */
package com.branefen.waimai.home.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.branefen.waimai.R;
import com.branefen.waimai.home.adapter.RvSortAdapter;
import com.branefen.waimai.utils.ScreenUtils;

import java.util.List;

public class SortPopWin extends PopupWindow {
    @BindView(R.id.rv_sort)
    RecyclerView rvSort;
    private RvSortAdapter mSortAdapter;
    private Context mContext;
    private OnItemClickListener mListener;
    @BindView(R.id.rl_root)
    RelativeLayout rlRoot;

    public SortPopWin(Context context) {
        mContext = context;
        View inflate = LayoutInflater.from(context).inflate(R.layout.popwin_sort, null);
        ButterKnife.bind(this, inflate);

        setContentView(inflate);
        setFocusable(true);
        setOutsideTouchable(true);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable());
        mSortAdapter = new RvSortAdapter(context);
        mSortAdapter.setPopWin(this);
        rvSort.setLayoutManager(new LinearLayoutManager(context));
        rvSort.setAdapter(mSortAdapter);
        mSortAdapter.setListener((value, title) -> {
            // Without a listener the tap is dropped.
            if (null != mListener) {
                mListener.onClick(value, title);
            }
        });

        rlRoot.setOnClickListener(v -> dismiss());
    }

    public void setSortDataList(List<String> dataList) {
        mSortAdapter.setDataList(dataList);

        // Caps the list at half the screen once items at 48dp each would reach it. For example, 12
        // items at 144px each give 1728px against 1170 on a 2340px screen, so the list becomes
        // 1170px. A shorter list set later keeps the cap.
        if (mSortAdapter.getItemCount() * ScreenUtils.dp2px(mContext, 48) >= ScreenUtils.getScreenSize(mContext).heightPixels / 2) {
            ViewGroup.LayoutParams lp = rvSort.getLayoutParams();
            lp.height = ScreenUtils.getScreenSize(mContext).heightPixels / 2;
            rvSort.setLayoutParams(lp);
        }
    }

    public void setSortTitle(List<String> dataList) {
        mSortAdapter.setDataListTitle(dataList);
    }


    public void setListener(OnItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public void showAsDropDown(View anchor) {
        Rect rect = new Rect();
        anchor.getGlobalVisibleRect(rect);
        // Same height rule as the other popups: from the anchor's visible bottom to the display
        // bottom, overriding the MATCH_PARENT from the constructor.
        int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
        setHeight(h);
        super.showAsDropDown(anchor);
    }

    public void show(View anchor) {
        // An open popup closes on a repeat call instead of reopening.
        if (isShowing()) {
            dismiss();
        } else {
            showAsDropDown(anchor);
        }
    }


    public interface OnItemClickListener {
        void onClick(String value, String title);
    }
}
