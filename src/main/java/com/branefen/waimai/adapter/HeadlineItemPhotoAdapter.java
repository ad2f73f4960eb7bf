/*
 * Fills a grid-style list with at most three photo thumbnails, loaded by Glide from the string
 * sources in data. setData records whether more than three photos exist, and getView uses that
 * flag to show a "+N" count of hidden photos on the third cell. Each getView call inflates a new
 * cell rather than reusing convertView.
 */
package com.branefen.waimai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.branefen.waimai.R;

import java.util.List;

public class HeadlineItemPhotoAdapter extends BaseAdapter {

    private final Context context;
    private List < String > data;
    private OnItemClickListener mListener;

    /**
     * Holds the views of the most recently built cell only; getView reassigns them on each call.
     */
    private TextView tvPhotoNum;
    private ImageView contentImageView;
    /**
     * Updated only when setData receives a non-null list, so a null list keeps the previous value
     * while getCount drops to 0.
     */
    private boolean isShowHideText = false;

    public HeadlineItemPhotoAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    public void setData(List < String > data) {
        this.data = data;
        if (this.data != null) {
            if (this.data.size() > 3) {
                isShowHideText = true;
            } else {
                isShowHideText = false;
            }
        }
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onItemClicked(View view, int position);
    }

    @Override
    public int getCount() {
        if (data != null) {
            if (data.size() > 3) {
                return 3;
            } else {
                return data.size();
            }
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.headline_item_photo, parent, false);
        tvPhotoNum = rootView.findViewById(R.id.tv_num);
        contentImageView = rootView.findViewById(R.id.imageview);
        if (isShowHideText) {
            if (position == 2) {
                tvPhotoNum.setVisibility(View.VISIBLE);
                // Example: with 5 photos getCount is 3 and the third cell shows "+2".
                tvPhotoNum.setText("+" + (data.size() - 3));
            } else {
                tvPhotoNum.setVisibility(View.GONE);
            }
        } else {
            tvPhotoNum.setVisibility(View.GONE);
        }
        Glide.with(context)
             .load(data.get(position))
             .into(contentImageView);
        return rootView;
    }
}
