/*
 * Shows a list of headline items with the author's avatar, name, date, text, an optional photo
 * grid and an optional comment list. Delete, share and comment taps go to one
 * OnHeadlineItemWeightClick listener. setDatas replaces the backing list and addDatas appends to
 * it, and both then refresh every row. Each bind creates fresh child adapters for photos and
 * comments, so the fields holding them always refer to those of the most recently bound row.
 * Tapping a photo opens MyPhotoViewPageActivity with the item's full photo list under the key
 * "photos".
 */
package com.branefen.waimai.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.branefen.common.utils.LogUtil;
import com.branefen.waimai.R;
import com.branefen.waimai.activity.MyPhotoViewPageActivity;
import com.branefen.waimai.model.HeadlineManageMode;
import com.branefen.waimai.widget.GridViewForScrollView;
import com.branefen.waimai.widget.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class HeadlineManagerRvAdapter extends RecyclerView.Adapter<HeadlineManagerRvAdapter.HeadlineManagerViewHolder>{

    /**
     * Type string sent with the row position when the delete text is tapped. Removing the row is
     * left to the listener.
     */
    public static final String DELETE_ITEM = "delete_item";
    public static final String HEAD_ITEM = "head_item";
    /**
     * Reassigned on every bind that has comments, so it only ever points at the last such row's
     * adapter.
     */
    private HeadlineCommentRecyclerViewAdapter commentsAdapter;
    private HeadlineItemPhotoAdapter gridViewAdapter;
    private Context mContext;
    /**
     * Holds the most recently created holder. Each onCreateViewHolder call overwrites it.
     */
    private HeadlineManagerViewHolder holder;
    private List<HeadlineManageMode.DataBean.ItemsBean> data = new ArrayList<>();
    private LinearLayoutManager linearLayoutManager;
    private OnHeadlineItemWeightClick onHeadlineItemWeightClick;
    private List<String> photos = new ArrayList<>();

    public void setOnHeadlineItemWeightClick(OnHeadlineItemWeightClick onHeadlineItemWeightClick) {
        this.onHeadlineItemWeightClick = onHeadlineItemWeightClick;
    }

    public HeadlineManagerRvAdapter(Context mContext) {
        this.mContext = mContext;
        data.clear();
    }
    //第一步创建item
    @Override
    public HeadlineManagerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the item view itself. Attaching
        // it here as well would add it to the parent twice.
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_headline_manager_adpter, parent, false);
        holder = new HeadlineManagerViewHolder(inflate);
        return holder;
    }
    //第二步绑定数据
    @Override
    public void onBindViewHolder(HeadlineManagerViewHolder holder, int position) {
        photos.clear();
        // The position must be inside data, which holds exactly getItemCount() entries.
        final HeadlineManageMode.DataBean.ItemsBean item = data.get(position);
        //加载图片
        Glide.with(mContext).load(item.user_info.face).error(R.mipmap.ic_default_header).into(holder.userPhoto);
        //设置用户人
        holder.tvUsername.setText(item.user_info.title);
        //设置时间
        holder.tvDate.setText(item.dateline);
        //设置内容
        holder.tvContent.setText(item.content);

        //删除动态
        holder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position this holder had when it was bound, together with
                // DELETE_ITEM.
                onHeadlineItemWeightClick.onHeadlineItemWeightClick(position,DELETE_ITEM);
            }
        });
        //设置动态分享
        holder.tvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Share hands over the whole item bean rather than a position.
                onHeadlineItemWeightClick.onItemShare(item);
            }
        });
        // The empty listener still makes the row clickable, so taps on its background are consumed
        // and do nothing.
        holder.llHeadlineItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        //设置图片
        final ArrayList<String> photo = item.photo;
        // Holders are recycled, so both branches set visibility explicitly. Otherwise a row
        // without photos could keep showing the grid from an earlier item. Null and empty lists
        // are both treated as no photos.
        if(photo != null && photo.size() > 0){
            gridViewAdapter = new HeadlineItemPhotoAdapter(mContext);
            holder.photoGridview.setAdapter(gridViewAdapter);
            holder.photoGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // This position is the tapped photo's index and shadows the row position. It
                    // is only logged, and the activity receives the whole list rather than this
                    // index.
                    LogUtil.d("图片"+position+"被点击了");
                    Intent intent = new Intent(mContext, MyPhotoViewPageActivity.class);
                    Bundle mBundle = new Bundle();
                    mBundle.putStringArrayList("photos", photo);
                    intent.putExtras(mBundle);//传递数据
                    mContext.startActivity(intent);
                }
            });
            gridViewAdapter.setData(photo);
            holder.photoGridview.setVisibility(View.VISIBLE);
        }else{
            holder.photoGridview.setVisibility(View.GONE);
        }
        // Like the photo grid, the comment list is shown or hidden on every bind so that recycled
        // holders never show another item's comments.
        if(item.comment_info != null && item.comment_info.size() > 0){
            commentsAdapter = new HeadlineCommentRecyclerViewAdapter(mContext);
            // A fresh layout manager is needed for each bind, because a RecyclerView layout
            // manager can be attached to only one RecyclerView.
            linearLayoutManager = new LinearLayoutManager(mContext);
            holder.lvComments.setLayoutManager(linearLayoutManager);
            holder.lvComments.setAdapter(commentsAdapter);
            commentsAdapter.setData(item.comment_info);
            commentsAdapter.setOnCommentListener(new HeadlineCommentRecyclerViewAdapter.OnCommentListener()
            {
                @Override
                public void onComment(String commentId, String userName,
                                      HeadlineCommentRecyclerViewAdapter adapter, int position)
                {
                    // The comment adapter supplies comment_id and comment_user. They are passed on
                    // in that order.
                    onHeadlineItemWeightClick.onCommentClicked(commentId, userName, adapter, position);
                }
            });
            holder.lvComments.setVisibility(View.VISIBLE);
        }else{
            holder.lvComments.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        if(data == null){
            return 0;
        }
        return data.size();
    }

    /**
     * The bound fields are package-visible so that the generated binding class can assign them
     * directly.
     */
    class HeadlineManagerViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.user_photo)
        RoundImageView userPhoto;
        @BindView(R.id.tv_username)
        TextView tvUsername;
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.ll_userinfo)
        LinearLayout llUserinfo;
        @BindView(R.id.tv_delete)
        TextView tvDelete;
        @BindView(R.id.tv_share)
        TextView tvShare;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.lv_comments)
        RecyclerView lvComments;
        @BindView(R.id.photo_gridview)
        GridViewForScrollView photoGridview;
        @BindView(R.id.ll_headline_item)
        LinearLayout llHeadlineItem;
        public HeadlineManagerViewHolder(View itemView) {
            super(itemView);
            // Creates the generated binding for this holder, which fills every @BindView field or
            // throws if one is missing.
            ButterKnife.bind(this,itemView);
        }
    }

    public void setDatas(List<HeadlineManageMode.DataBean.ItemsBean> datas) {
        // The list is cleared before copying, so the adapter keeps its own list rather than the
        // caller's. A null argument makes addAll throw NullPointerException.
        if(data!=null){
            data.clear();
            data.addAll(datas);
        }
        notifyDataSetChanged();
    }
    /**
     * Appends to the end of the list, then refreshes all rows instead of only the inserted range.
     */
    public void addDatas(List<HeadlineManageMode.DataBean.ItemsBean> datas) {
        if(data!=null){
            data.addAll(datas);
        }
        notifyDataSetChanged();
    }

    /**
     * All three callbacks run on the UI thread from click handlers set during binding.
     */
    public interface OnHeadlineItemWeightClick{
        void onHeadlineItemWeightClick(int position,String type);
        /*** 设置 评论的监听*/
        void onCommentClicked(String commentId, String userName, HeadlineCommentRecyclerViewAdapter adapter, int position);
        void onItemShare(HeadlineManageMode.DataBean.ItemsBean item);
    }

    /**
     * 除去历史数据
     * @param oldData
     * @param newData
     * @return
     */
    private List<HeadlineManageMode.DataBean.ItemsBean> toDealWithOldDataForDelete(List<HeadlineManageMode.DataBean.ItemsBean> oldData,
                                                                                   List<HeadlineManageMode.DataBean.ItemsBean> newData){
        // Removes from oldData, in place, every item whose headline_id also appears in newData,
        // and returns that same list. After a removal, i-- makes the loop re-check the element
        // that shifted into slot i. For example, with old ids [a,b,c] and new ids [b], b is
        // removed at i=1, i drops to 0, then returns to 1, so c is still checked.
        for (int i = 0; i <oldData.size() ; i++) {
            String headline_id = oldData.get(i).headline_id;
            for (HeadlineManageMode.DataBean.ItemsBean item:newData) {
                if(headline_id.equals(item.headline_id)){
                    oldData.remove(i);
                    i--;
                    break;
                }
            }
        }
        return oldData;
    }
}
