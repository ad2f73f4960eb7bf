/*
 * Shows a transparent-styled dialog whose icon and text are picked once, in onCreate, from the
 * isCollect flag given at construction.
 */
package com.branefen.waimai.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.branefen.waimai.R;

public class CollectTipDialog extends Dialog {

    @BindView(R.id.iv_image)
    ImageView ivImage;
    @BindView(R.id.tv_text)
    TextView tvText;

    private final Context context;
    private final boolean isCollect;

    public CollectTipDialog(Context context, boolean isCollect) {
        // The style is fixed; callers cannot choose another theme.
        super(context, R.style.TransparentDialog);
        this.context = context;
        this.isCollect = isCollect;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_collect_tip_layout);
        // Must follow setContentView so ivImage and tvText resolve.
        ButterKnife.bind(this);

        // Both choices use the same flag, so icon and text always match.
        ivImage.setImageResource(isCollect ? R.mipmap.shop_icon_larlike_checked : R.mipmap.shop_icon_larlike);
        tvText.setText(isCollect ? R.string.收藏成功 : R.string.取消收藏);
    }
}
