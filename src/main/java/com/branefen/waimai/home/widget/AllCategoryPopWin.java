/*
 * Full-screen drop-down popup that shows categories in two RecyclerViews, a primary list and a
 * secondary list, each with its own adapter. The primary adapter is handed the secondary adapter.
 * A tap in either list passes the category id and title to the listener from setListener, then
 * closes the popup. setPrimaryDataList fills the primary list and caps both list heights, and show
 * opens or closes the popup below an anchor view.
 */
package com.branefen.waimai.home.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.branefen.waimai.R;
import com.branefen.waimai.home.adapter.RvPrimaryListAdapter;
import com.branefen.waimai.home.adapter.RvSecondaryListAdapter;
import com.branefen.waimai.model.HomeCategory;
import com.branefen.waimai.utils.ScreenUtils;

import java.util.List;

public class AllCategoryPopWin extends PopupWindow {
    @BindView(R.id.rv_primary_list)
    RecyclerView mRvPrimaryList;
    @BindView(R.id.rv_secondary_list)
    RecyclerView mRvSecondaryList;
    private RvPrimaryListAdapter mPrimaryListAdapter;
    private RvSecondaryListAdapter mSecondaryListAdapter;
    private Context mContext;
    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    private OnItemClickListener mListener;

    public AllCategoryPopWin(Context context) {
        mContext = context;
        View inflate = LayoutInflater.from(context).inflate(R.layout.popwin_secondary_list, null);
        // Binding must come before any use of the list and root fields, which stay null until
        // ButterKnife fills them.
        ButterKnife.bind(this, inflate);
        setContentView(inflate);
        setFocusable(true);
        setOutsideTouchable(true);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        // An empty ColorDrawable keeps the popup transparent while letting outside-touch dismissal
        // work on older platform versions.
        setBackgroundDrawable(new ColorDrawable());
        mPrimaryListAdapter = new RvPrimaryListAdapter(context);
        mPrimaryListAdapter.setListener((cateId, title) -> {
            // With no listener set, a tap does nothing and the popup stays open.
            if (null != mListener) {
                mListener.onClick(cateId, title);
                dismiss();
            }
        });
        mSecondaryListAdapter = new RvSecondaryListAdapter(context);
        mSecondaryListAdapter.setListener((cateId, title) -> {
            if (null != mListener) {
                mListener.onClick(cateId, title);
                dismiss();
            }
        });

        mRvPrimaryList.setAdapter(mPrimaryListAdapter);
        mRvSecondaryList.setAdapter(mSecondaryListAdapter);
        mPrimaryListAdapter.setSecondaryListAdapter(mSecondaryListAdapter);

        mRvPrimaryList.setLayoutManager(new LinearLayoutManager(context));
        mRvSecondaryList.setLayoutManager(new LinearLayoutManager(context));

        // Tapping the root layout around the lists closes the popup.
        llRoot.setOnClickListener(v -> dismiss());
    }

    public void setPrimaryDataList(List<HomeCategory.CategoryBean> dataList) {
        mPrimaryListAdapter.setDataList(dataList);
        // Caps both lists at half the screen once the primary items, at 44dp each, would reach
        // that height. For example, 20 items at 88px each is 1760px against 960 on a 1920px
        // screen, so both lists become 960px tall. A later, shorter list never lifts the cap.
        if (mPrimaryListAdapter.getItemCount() * ScreenUtils.dp2px(mContext, 44) >= ScreenUtils.getScreenSize(mContext).heightPixels / 2) {
            ViewGroup.LayoutParams lp = mRvPrimaryList.getLayoutParams();
            lp.height = ScreenUtils.getScreenSize(mContext).heightPixels / 2;
            mRvPrimaryList.setLayoutParams(lp);

            ViewGroup.LayoutParams lp1 = mRvSecondaryList.getLayoutParams();
            lp1.height = ScreenUtils.getScreenSize(mContext).heightPixels / 2;
            mRvSecondaryList.setLayoutParams(lp1);
        }
    }

    public void setListener(OnItemClickListener listener) {
        mListener = listener;
    }


    @Override
    public void showAsDropDown(View anchor) {
        Rect rect = new Rect();
        anchor.getGlobalVisibleRect(rect);
        // Height runs from the anchor's visible bottom edge to the bottom of the display,
        // replacing the MATCH_PARENT set in the constructor; an anchor ending at 400px on a 1920px
        // display gives a 1520px popup.
        int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
        setHeight(h);
        super.showAsDropDown(anchor);
    }

    public void show(View anchor) {
        // Repeated calls with the same anchor switch between opening and closing.
        if (isShowing()) {
            dismiss();
        } else {
            showAsDropDown(anchor);
        }
    }

    public interface OnItemClickListener {
        void onClick(String cateId, String title);
    }
}
