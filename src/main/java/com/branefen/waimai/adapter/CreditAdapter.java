/*
 * Binds each CommentBean to a review row with an avatar loaded by Glide, a nickname, a time, a
 * star score, the review text and an optional shop reply. Rows come from the base adapter's data
 * list, and the layout comes from getLayoutResourceId.
 */
package com.branefen.waimai.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.branefen.common.adapter.BaseRvAdapter;
import com.branefen.common.adapter.BaseViewHolder;
import com.branefen.common.utils.Utils;
import com.branefen.waimai.R;
import com.branefen.waimai.model.CommentBean;
import com.branefen.waimai.utils.CommonUtilsKt;

import java.util.concurrent.TimeUnit;

/**
 * Review rows of a shop's credit tab; the shop's reply shows only when there is one.
 */
public class CreditAdapter extends BaseRvAdapter<CommentBean> {

    public CreditAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutResourceId(int viewType) {
        return R.layout.item_credit_comment_layout;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        CommentBean item = data.get(position);
        ImageView ivFace = holder.getView(R.id.iv_face);
        // A failed or missing avatar load falls back to the default header image.
        Glide.with(context).asBitmap().load(item.face).error(R.mipmap.ic_default_header).into(ivFace);
        TextView tvNickname = holder.getView(R.id.tv_nickname);
        tvNickname.setText(item.nickname);
        TextView tvTime = holder.getView(R.id.tv_time);
        // dateline holds seconds since the epoch. TimeUnit.SECONDS tells timeFormat how to read it
        // before it is formatted as yyyy-MM-dd HH:mm.
        tvTime.setText(CommonUtilsKt.timeFormat(item.dateline, "yyyy-MM-dd HH:mm", TimeUnit.SECONDS));
        RatingBar rbScore = holder.getView(R.id.rb_score);
        // score arrives as a string and is parsed to a float for the star bar.
        rbScore.setRating(Utils.parseFloat(item.score));
        TextView tvContent = holder.getView(R.id.tv_content);
        tvContent.setText(item.content);
        TextView tvReply = holder.getView(R.id.tv_reply);
        // Visibility is set in both branches because row views are recycled. Without that, a row
        // with no reply could keep a visible reply from an earlier row. The reply is filled into
        // the 商家回复f format string.
        if (TextUtils.isEmpty(item.reply)) {
            tvReply.setVisibility(View.GONE);
        } else {
            tvReply.setVisibility(View.VISIBLE);
            tvReply.setText(context.getString(R.string.商家回复f, item.reply));
        }
    }
}
