/*
 * Full-screen drop-down filter popup with three three-column grids for delivery, coupon and
 * feature choices, each run by its own RvFilterAdapter. Each adapter's callback only stores its
 * latest string in mDelivery, mCoupons or mFeatures. Nothing reaches the outside listener until
 * tv_clear or tv_sure is tapped. Clear empties all three strings, passes -1 to each adapter's
 * setPosition and reports the empty values while staying open. Sure reports the stored values and
 * closes. The title and data setters hand their lists straight to the matching adapter.
 */
package com.branefen.waimai.home.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.branefen.waimai.R;
import com.branefen.waimai.home.adapter.RvFilterAdapter;

import java.util.List;

public class FilterPopWin extends PopupWindow {
    @BindView(R.id.rv_delivery)
    RecyclerView rvDelivery;
    @BindView(R.id.rv_coupons)
    RecyclerView rvCoupons;
    @BindView(R.id.rv_biz_feature)
    RecyclerView rvBizFeature;
    @BindView(R.id.tv_clear)
    TextView tvClear;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    private RvFilterAdapter mFilterDelivery;
    private RvFilterAdapter mFilterCoupons;
    private RvFilterAdapter mBizFeature;
    /**
     * The last value each grid reported; these start empty, and tv_clear sets them back to empty.
     */
    private String mDelivery = "";
    private String mCoupons = "";
    private String mFeatures = "";
    private OnItemClickListener mListener;
    @BindView(R.id.rl_root)
    RelativeLayout rlRoot;

    public FilterPopWin(Context context) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.popwin_filter, null);
        ButterKnife.bind(this, inflate);

        setContentView(inflate);
        setFocusable(true);
        setOutsideTouchable(true);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        // Empty background lets outside touches dismiss the popup on older platform versions.
        setBackgroundDrawable(new ColorDrawable());

        mFilterDelivery = new RvFilterAdapter(context);
        // The delivery grid uses the single-argument constructor while the other two pass false.
        mFilterCoupons = new RvFilterAdapter(context, false);
        mBizFeature = new RvFilterAdapter(context, false);

        rvDelivery.setAdapter(mFilterDelivery);
        rvDelivery.setLayoutManager(new GridLayoutManager(context, 3));

        rvCoupons.setAdapter(mFilterCoupons);
        rvCoupons.setLayoutManager(new GridLayoutManager(context, 3));

        rvBizFeature.setAdapter(mBizFeature);
        rvBizFeature.setLayoutManager(new GridLayoutManager(context, 3));

        // Selections are only recorded here; onClick sends all three to the listener together.
        mFilterDelivery.setListener(data -> {
            mDelivery = data;
        });

        mFilterCoupons.setListener(data -> {
            mCoupons = data;
        });

        mBizFeature.setListener(data -> {
            mFeatures = data;
        });

        rlRoot.setOnClickListener(v -> dismiss());

    }

    public void setFilterDeliveryTitle(List<String> dataList) {
        mFilterDelivery.setTitle(dataList);

    }

    public void setFilterDelivery(List<String> dataList) {
        mFilterDelivery.setData(dataList);
    }


    public void setFilterCouponsTitle(List<String> dataList) {
        mFilterCoupons.setTitle(dataList);
    }


    public void setFilterCoupons(List<String> dataList) {
        mFilterCoupons.setData(dataList);
    }

    public void setFilterBizFeatureTitle(List<String> dataList) {
        mBizFeature.setTitle(dataList);

    }

    public void setFilterBizFeature(List<String> dataList) {
        mBizFeature.setData(dataList);
    }

    @OnClick({R.id.tv_clear, R.id.tv_sure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_clear:
                mDelivery = "";
                mCoupons = "";
                mFeatures = "";
                mFilterDelivery.setPosition(-1);
                mFilterCoupons.setPosition(-1);
                mBizFeature.setPosition(-1);
                // Clear reports at once but leaves the popup open, unlike sure, which closes it.
                if (null != mListener) {
                    mListener.onClick(mDelivery, mCoupons, mFeatures);
                }
                break;
            case R.id.tv_sure:
                if (null != mListener) {
                    mListener.onClick(mDelivery, mCoupons, mFeatures);
                }
                // Closes even when no listener is set.
                dismiss();
                break;
        }
    }

    @Override
    public void showAsDropDown(View anchor) {
        Rect rect = new Rect();
        anchor.getGlobalVisibleRect(rect);
        // Height fills from the anchor's visible bottom to the display bottom; for example, an
        // anchor bottom at 300px on a 1920px display gives 1620px.
        int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
        setHeight(h);
        super.showAsDropDown(anchor);
    }

    public void show(View anchor) {
        // A second call while the popup is open closes it.
        if (isShowing()) {
            dismiss();
        } else {
            showAsDropDown(anchor);
        }
    }

    public void setListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public interface OnItemClickListener {
        void onClick(String delivery, String coupons, String features);
    }
}
