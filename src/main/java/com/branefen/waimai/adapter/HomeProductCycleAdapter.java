package com.branefen.waimai.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.branefen.common.adapter.BaseRvAdapter;
import com.branefen.common.adapter.BaseViewHolder;
import com.branefen.waimai.R;
import com.branefen.waimai.model.Module15Bean;
import com.branefen.waimai.utils.CommonUtilsKt;

import java.util.ArrayList;
import java.util.List;

/**
 * Products of a home grid component, one page (one row of three) at a time; nextPage cycles
 * through the pages. Type 18 is the hot list and also shows the sales count, type 19 shows only
 * the price.
 */
public class HomeProductCycleAdapter extends BaseRvAdapter<Module15Bean.ContentBean> {
    private static final int TYPE_HOT = 18;
    private static final int PAGE_SIZE = 3;
    private final int type;
    private final List<Module15Bean.ContentBean> mAllData;
    private final int itemWidth;
    private int mPage = 0;

    /**
     * @param width the grid's width; each of the three cells gets a third of it
     */
    public HomeProductCycleAdapter(Context context, int type, List<Module15Bean.ContentBean> content, int width) {
        super(context);
        this.type = type;
        this.mAllData = content;
        this.itemWidth = width / PAGE_SIZE;
        showPage();
    }

    /**
     * Shows the next page, back to the first after the last.
     */
    public void nextPage() {
        int pageCount = (mAllData.size() + PAGE_SIZE - 1) / PAGE_SIZE;
        mPage = (mPage + 1) % pageCount;
        showPage();
    }

    private void showPage() {
        int from = mPage * PAGE_SIZE;
        int to = Math.min(from + PAGE_SIZE, mAllData.size());
        clearData();
        addData(new ArrayList<>(mAllData.subList(from, to)));
        notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = super.onCreateViewHolder(parent, viewType);
        // Square picture as wide as one grid cell.
        View image = holder.getView(R.id.iv_product);
        ViewGroup.LayoutParams params = image.getLayoutParams();
        params.height = itemWidth;
        image.setLayoutParams(params);
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        Module15Bean.ContentBean item = data.get(position);
        Glide.with(context).asBitmap().load(item.photo).into((ImageView) holder.getView(R.id.iv_product));
        holder.setText(item.title, R.id.tv_title);
        holder.setText(CommonUtilsKt.priceFormat(item.price), R.id.tv_price);
        holder.setText("已售" + (item.sales == null ? "0" : item.sales), R.id.tv_sales);
        holder.setVisibility(type == TYPE_HOT ? View.VISIBLE : View.GONE, R.id.tv_sales);
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(position, item);
            }
        });
    }

    @Override
    public int getLayoutResourceId(int viewType) {
        return R.layout.list_item_home_product_cycle_layout;
    }
}
