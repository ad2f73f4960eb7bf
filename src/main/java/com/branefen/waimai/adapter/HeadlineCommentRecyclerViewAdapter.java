/*
 * Shows the comments of one headline item, folded to the first two plus a see-more footer until
 * the footer is tapped. getItemCount and getItemViewType together decide the layout. While
 * isShowAllDatas is false and there are more than limitShowCount comments, position 2 becomes the
 * footer and later comments are hidden; tapping it flips the flag and redraws everything.
 * Top-level comments (reply equal to "0") are clickable and may pass a reply request to
 * OnCommentListener. Replies render with both user names and are not clickable.
 */
package com.branefen.waimai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.branefen.common.utils.LogUtil;
import com.branefen.waimai.R;
import com.branefen.waimai.model.HeadlineManageMode;
import com.branefen.waimai.widget.UICommentTextView;

import java.util.List;

public class HeadlineCommentRecyclerViewAdapter extends RecyclerView.Adapter< RecyclerView.ViewHolder > {

    private Context mContext;
    private List< HeadlineManageMode.DataBean.ItemsBean.CommentInfoBean > mData;
    public static final int TYPE_FOOTER_VIEW = 1;//底部视图类型
    public boolean isShowAllDatas = false; //标识RecyclerView是否呈现所有数据内容

    private OnCommentListener onCommentListener;
    /**
     * Number of comments shown before folding; getItemViewType places the footer at index 2, which
     * matches this value of 2.
     */
    private int limitShowCount = 2;

    public HeadlineCommentRecyclerViewAdapter(Context context) {
        mContext = context;
    }


    public void setOnCommentListener(OnCommentListener onCommentListener) {
        this.onCommentListener = onCommentListener;
    }

    public List< HeadlineManageMode.DataBean.ItemsBean.CommentInfoBean > getCurrentData() {
        return mData;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        if (viewType == TYPE_FOOTER_VIEW) {
            View footView = LayoutInflater.from(mContext).inflate(R.layout.headline_comment_footview,
                    viewGroup,
                    false);
            return new FooterViewHolder(footView);
        }
        View rootview = LayoutInflater.from(mContext).inflate(R.layout.headline_comment_item_photo, viewGroup, false);
        return new HeadlineCommentViewHolder(rootview);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder viewHolder, final int position) {
        //根据ItemViewType 判断条目类型，若为FOOTER_VIEW，强转viewHolder后，设置点击事件等作用
        if (viewHolder != null) {

            if (viewHolder instanceof HeadlineCommentViewHolder) {
                final HeadlineCommentViewHolder headlineCommentViewHolder = (HeadlineCommentViewHolder) viewHolder;
                // position indexes mData directly; this holds because the footer sits after the
                // visible comments, never before them.
                final HeadlineManageMode.DataBean.ItemsBean.CommentInfoBean commentInfoBean = mData.get(position);
                if (commentInfoBean.reply.equals("0")) { //回复人为0，则显示评论用户名
                    headlineCommentViewHolder.uiCommentTextView.setTextContent(commentInfoBean.comment_user, commentInfoBean.comment_content);
                    headlineCommentViewHolder.uiCommentTextView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(final View view) {
                            Boolean isEnableReply = false;
                            // Replying is allowed only when the next comment is not a reply to the
                            // same comment_id. For example, comment A (reply "0") followed by a
                            // reply to A disables replying on A, while A followed by a different
                            // comment B enables it. The check uses the full mData even while the
                            // list is folded.
                            if (position < mData.size() - 1) {
                                final HeadlineManageMode.DataBean.ItemsBean.CommentInfoBean nextCommentBean = mData.get(position + 1);
                                if (nextCommentBean.comment_id.equals(commentInfoBean.comment_id) && !nextCommentBean.reply.equals("0")) { //下一条若是对同一评论的回复则不可回复
                                    isEnableReply = false;
                                } else {
                                    isEnableReply = true;
                                }
                            } else {
                                // For the last comment this is the same top-level row, whose reply
                                // is "0", so replying is enabled.
                                HeadlineManageMode.DataBean.ItemsBean.CommentInfoBean lastCommentBean = mData.get(position);
                                if (lastCommentBean.reply.equals("0")) {
                                    isEnableReply = true;
                                }
                            }
                            if (isEnableReply) {
                                LogUtil.d("准备回复....");
                                // The adapter and position are passed along so the listener can
                                // refer back to this row.
                                onCommentListener.onComment(commentInfoBean.comment_id, commentInfoBean.comment_user, HeadlineCommentRecyclerViewAdapter.this, position);
                            }
                        }
                    });
                } else {
                    headlineCommentViewHolder.uiCommentTextView.setTextContent(commentInfoBean.comment_user, commentInfoBean.reply_user, commentInfoBean.comment_content);
                    // Replies pass both the commenter and the replied-to user, and clicks are
                    // turned off for them.
                    headlineCommentViewHolder.uiCommentTextView.setClickable(false);
                }
            } else if (viewHolder instanceof FooterViewHolder) {
                final FooterViewHolder footerViewHolder = (FooterViewHolder) viewHolder;
                footerViewHolder.tvSeeMore.setVisibility(View.VISIBLE);
                footerViewHolder.tvSeeMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // After this, getItemCount returns mData.size() and getItemViewType no
                        // longer yields the footer, so the redraw shows every comment in the
                        // comment layout.
                        isShowAllDatas = true;
                        HeadlineCommentRecyclerViewAdapter.this.notifyDataSetChanged();
                        v.setVisibility(View.GONE);
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        if (mData == null) {
            return 0;
        }
        // Example with limitShowCount 2: five comments fold to 3 rows (two comments and the
        // footer) until isShowAllDatas is set, then show 5. Lists of 2 or fewer comments show as
        // they are.
        if (mData.size() >= limitShowCount && mData.size() != limitShowCount) {
            if (mData.size() > limitShowCount) {
                if (!isShowAllDatas) {
                    return 1 + limitShowCount;//增加底部item
                } else {
                    return mData.size();
                }
            } else {
                return 0;
            }
        } else {
            return mData.size();
        }
    }

    @Override
    public int getItemViewType(final int position) {
        // The footer slot is index 2, the row after the two shown comments. It is reached only
        // when getItemCount returned 3, that is, when folding is active.
        if (!isShowAllDatas && position + 1 == 3) {
            return TYPE_FOOTER_VIEW;
        }
        return super.getItemViewType(position);
    }

    public void setData(List< HeadlineManageMode.DataBean.ItemsBean.CommentInfoBean > data) {
        mData = data;
        notifyDataSetChanged();
    }

    class HeadlineCommentViewHolder extends RecyclerView.ViewHolder {

        @BindView (R.id.ui_comment_text_view)
        UICommentTextView uiCommentTextView;

        public HeadlineCommentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public static class FooterViewHolder extends RecyclerView.ViewHolder {

        @BindView (R.id.tv_see_more)
        TextView tvSeeMore;

        public FooterViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnCommentListener {
        void onComment(String id, String authorName, HeadlineCommentRecyclerViewAdapter adapter, int position);
    }
}
