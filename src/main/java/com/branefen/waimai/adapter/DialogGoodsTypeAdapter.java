/*
 * Shows goods categories as a list in which one row is highlighted, chosen by comparing
 * selectTypeId with each row's position. Data comes in through setData and the highlight moves
 * through setSelectTypeId, and both refresh every row. A tap on a row does not change the
 * highlight itself; it passes the row position and that row's cate_id to the registered listener,
 * which can then call setSelectTypeId.
 */
package com.branefen.waimai.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.branefen.waimai.R;
import com.branefen.waimai.model.CateBean;

import java.util.List;

public class DialogGoodsTypeAdapter extends RecyclerView.Adapter<DialogGoodsTypeAdapter.ViewHolder> {
    private Context mContext;
    private List<CateBean.DataBean> mDatas;
    /**
     * Holds a row position, not a category id: onBindViewHolder compares it with position, and its
     * default of 0 highlights the first row.
     */
    public int selectTypeId;
    private OnItemDialogGoodsTypeAdapterListener mOnItemDialogGoodsTypeAdapterListener;

    public DialogGoodsTypeAdapter(Context context) {
        mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_dialog_goods_type_adapter, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.mTvItemDialogGoodsType.setText(mDatas.get(position).getTitle());
        if (selectTypeId == position) {
            holder.itemView.setBackgroundColor(Color.WHITE);
            holder.mTvItemDialogGoodsType.setTextColor(mContext.getResources().getColor(R.color.color_00C1DE));
        } else {
            // Unselected rows get a light grey background and grey text; both branches set both
            // values, so a recycled holder loses any earlier highlight.
            holder.itemView.setBackgroundColor(Color.parseColor("#F8F8F8"));
            holder.mTvItemDialogGoodsType.setTextColor(mContext.getResources().getColor(R.color.color_666666));
        }
        holder.mLlItemDialogGoodsType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemDialogGoodsTypeAdapterListener.OnItemDialogGoodsTypeAdapterListener(position,
                        mDatas.get(position).getCate_id());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A list that has not been set counts as empty, so no row is bound before setData.
        return mDatas == null ? 0 : mDatas.size();
    }

    public void setSelectTypeId(int selectTypeId) {
        this.selectTypeId = selectTypeId;
        notifyDataSetChanged();
    }

    public int getSelectTypeId() {
        return selectTypeId;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_item_dialog_goods_type)
        TextView mTvItemDialogGoodsType;
        @BindView(R.id.ll_item_dialog_goods_type)
        LinearLayout mLlItemDialogGoodsType;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    public interface OnItemDialogGoodsTypeAdapterListener {
        void OnItemDialogGoodsTypeAdapterListener(int position, String tagId);
    }

    public void setOnItemDialogGoodsTypeAdapterListener(OnItemDialogGoodsTypeAdapterListener onItemDialogGoodsTypeAdapterListener) {
        // Only the first listener is kept; later calls are ignored while one is already set.
        if (mOnItemDialogGoodsTypeAdapterListener == null) {
            mOnItemDialogGoodsTypeAdapterListener = onItemDialogGoodsTypeAdapterListener;
        }
    }

    public void setData(List<CateBean.DataBean> data) {
        mDatas = data;
        notifyDataSetChanged();
    }
}
