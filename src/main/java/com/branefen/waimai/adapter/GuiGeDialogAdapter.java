/*
 * Renders one row per specification group, showing the group key and its values as selectable
 * tags, and tracks which value the user picked in each row. A bound row restores the index stored
 * in itemMap, or starts at its first value. Every selection, whether by default or by click, goes
 * through selectTag, so itemMap, valMap and keyMap stay keyed by the same row position. Callers
 * read the chosen key/value pairs through getKeyMap and getValMap, and tag clicks pass the per-row
 * map to the registered OnSelectListener. setData must run before layout because getItemCount
 * reads specification directly.
 */
package com.branefen.waimai.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.branefen.common.model.Data_WaiMai_ShopDetail;
import com.branefen.common.utils.LogUtil;
import com.branefen.waimai.R;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class GuiGeDialogAdapter extends RecyclerView.Adapter< GuiGeDialogAdapter.MyViewHolder > {

    private List< Data_WaiMai_ShopDetail.DetailEntity.SpecificationEntity > specification;//RecyclerView数据源
    private Context mContext;
    //加载布局
    private LayoutInflater layoutInflater;

    /**
     * Per-row count keyed by row position. It is set to 1 whenever a tag view of that row is
     * built, and to the selected-set size when the tag layout reports a selection change. This is
     * the map onSelected receives.
     */
    SparseArray< Integer > map = new SparseArray<>();
    SparseArray< Integer > itemMap = new SparseArray<>();  //记录每一个条目被选中的属性值
    SparseArray< String > valMap = new SparseArray<>();
    SparseArray< String > keyMap = new SparseArray<>();

    /**
     * Reassigned on every bind, so it refers to the adapter of the most recently bound row; the
     * click lambda does not use it.
     */
    private TagAdapter< String > mAdapter;
    private OnSelectListener selectListener;

    public GuiGeDialogAdapter(Context context) {
        mContext = context;
        layoutInflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public GuiGeDialogAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new MyViewHolder(layoutInflater.inflate(R.layout.adapter_guige_dialog, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final GuiGeDialogAdapter.MyViewHolder holder, final int position) {


        holder.tvAttr.setText(specification.get(position).key);
        mAdapter = new TagAdapter< String >(specification.get(position).val) {

            @Override
            public View getView(FlowLayout parent, int tagPosition, String s) {
                TextView textView = (TextView) layoutInflater.inflate(R.layout.adapter_guige_dialog_item, holder.tflAttr, false);
                map.put(position, 1);
                textView.setText(s);
                return textView;
            }
        };
        holder.tflAttr.setAdapter(mAdapter);

        //初始化每个tag的选中信息
        if (specification.get(position).val != null && specification.get(position).val.length > 0) {
            //默认设置第一个item为选中状态
            Integer selectedIndex = itemMap.get(position) == null ? 0 : itemMap.get(position);

            // Example: a row rebound after the user picked its third value has itemMap 2, so tag 2
            // is shown selected and its value is written back into valMap.
            mAdapter.setSelectedList(selectedIndex);
            //记录当前条目选中的属性值
            selectTag(position, selectedIndex);
        }

        holder.tflAttr.setOnTagClickListener((view, tagPosition, parent) -> {
            //记录当前条目选中的属性值
            selectTag(position, tagPosition);
            // The listener fires only once map has an entry, which getView or the select callback
            // supplies for rows already built.
            if (selectListener != null && map.size() > 0) {
                LogUtil.i("setOnTagClickListener--->position=" + position);
                selectListener.onSelected(map);
            }
            return true;
        });
        holder.tflAttr.setOnSelectListener(selectPosSet -> {
            map.put(position, selectPosSet.size());
        });
    }

    /**
     * tagPosition must be a valid index into this row's val array. Key and value are both stored
     * under the row position.
     */
    private void selectTag(int position, int tagPosition) {
        //记录当前条目选中的属性值
        itemMap.put(position, tagPosition);
        // With val {"大","小"} and tagPosition 1, valMap gets "小" under this row. An out-of-range
        // tagPosition throws here, after itemMap was already updated.
        valMap.put(position, specification.get(position).val[tagPosition]);
        keyMap.put(position, specification.get(position).key);
    }

    public SparseArray< String > getValMap() {

        return valMap;
    }

    public SparseArray< String > getKeyMap() {

        return keyMap;
    }

    public void setOnSelectListener(OnSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    @Override
    public int getItemCount() {
        return specification.size();
    }

    public void setData(List< Data_WaiMai_ShopDetail.DetailEntity.SpecificationEntity > beanList) {
        specification = beanList;
        notifyDataSetChanged();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView (R.id.tv_attr)
        TextView tvAttr;
        @BindView (R.id.tfl_attr)
        TagFlowLayout tflAttr;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    public interface OnSelectListener {
        void onSelected(SparseArray< Integer > selectPosSet);
    }
}
