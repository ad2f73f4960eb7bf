/*
 * Multi-select grid adapter: setDatas replaces the list, each tap calls setSelected to toggle a
 * position, and getSelected and getSelectedTitles map the chosen positions back to data in grid
 * order. The selection holds positions, not ids, so after setDatas the old positions stay selected
 * unless clearSelected is called.
 */
package com.branefen.waimai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.branefen.waimai.R;
import com.branefen.waimai.model.CateBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of sub-categories in the category sheet; a tap toggles a cell's selection.
 */
public class BottomSheetDialogGridViewAdapter extends BaseAdapter {
    private final Context mContext;
    private List<CateBean.DataBean> mDatas = new ArrayList<>();
    /** Selected positions in mDatas. */
    private final List<Integer> mSelected = new ArrayList<>();

    public BottomSheetDialogGridViewAdapter(Context context) {
        mContext = context;
    }

    public void setDatas(List<CateBean.DataBean> datas) {
        // A null list becomes an empty one so getCount and the loops never see null; a non-null
        // list is kept by reference.
        mDatas = datas == null ? new ArrayList<CateBean.DataBean>() : datas;
        notifyDataSetChanged();
    }

    public void clearSelected() {
        mSelected.clear();
        notifyDataSetChanged();
    }

    public void setSelected(int position) {
        if (mSelected.contains(position)) {
            // Integer.valueOf makes remove take the value, not an index: with the selection [3,
            // 1], deselecting 3 leaves [1].
            mSelected.remove(Integer.valueOf(position));
        } else {
            mSelected.add(position);
        }
        notifyDataSetChanged();
    }

    /** cate_id of each selected cell, in grid order. */
    public List<String> getSelected() {
        List<String> ids = new ArrayList<>();
        // Walking the data rather than mSelected returns ids in grid order, not tap order, and
        // skips any stored position past the end of the list.
        for (int i = 0; i < mDatas.size(); i++) {
            if (mSelected.contains(i)) ids.add(mDatas.get(i).getCate_id());
        }
        return ids;
    }

    /** Title of each selected cell, in grid order. */
    public List<String> getSelectedTitles() {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < mDatas.size(); i++) {
            if (mSelected.contains(i)) titles.add(mDatas.get(i).getTitle());
        }
        return titles;
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, since the data carries no stable numeric key.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycles convertView when given; the cast assumes the item layout's root is a TextView.
        TextView textView = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(mContext).inflate(R.layout.item_bottom_sheet_grid, parent, false));
        textView.setText(mDatas.get(position).getTitle());
        // Selection is shown through the view's selected state, set on every bind, so a recycled
        // cell never keeps another cell's selection.
        textView.setSelected(mSelected.contains(position));
        return textView;
    }
}
