/*
 * Renders a list of custom module entries, each with an image loaded by Glide and a title, and
 * decides what a tap on a row does. A tap dials the entry's phone number when the user is logged
 * in, opens a download dialog for the download entry, or routes to the entry's link when logged
 * in. Otherwise it asks the user to log in. The list arrives later through setCustomModuleList,
 * and until then the adapter shows no rows.
 */
package com.branefen.waimai.mine.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.branefen.common.utils.Auth;
import com.branefen.common.utils.JHRoute;
import com.branefen.common.utils.Utils;
import com.branefen.waimai.R;
import com.branefen.waimai.dialog.DownloadTipDialog;
import com.branefen.waimai.model.MineFunctionsBean;

import java.util.HashMap;
import java.util.List;

public class RvMineFunctionAdapter extends RecyclerView.Adapter<RvMineFunctionAdapter.ViewHolder> {


    private Context mContext;
    private List<MineFunctionsBean.CustomModuleBean> mCustomModuleList;

    /**
     * Stores the given list reference as is and redraws every row.
     */
    public void setCustomModuleList(List<MineFunctionsBean.CustomModuleBean> customModuleList) {
        mCustomModuleList = customModuleList;
        notifyDataSetChanged();
    }

    public RvMineFunctionAdapter(Context context) {
        mContext = context;
    }

    @Override
    public RvMineFunctionAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_rv_mine_functions, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RvMineFunctionAdapter.ViewHolder holder, int position) {
        Glide.with(mContext).asBitmap().load(mCustomModuleList.get(position).getPhoto()).into(holder.ivIcon);
        holder.tvLabel.setText(mCustomModuleList.get(position).getTitle());
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so onBindViewHolder is never reached before data is set.
        if (mCustomModuleList == null || mCustomModuleList.isEmpty()) {
            return 0;
        }
        return mCustomModuleList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private HashMap<String, String> clientInfo;

        @BindView(R.id.iv_icon)
        ImageView ivIcon;
        @BindView(R.id.tv_label)
        TextView tvLabel;
        @BindView(R.id.rl_item)
        RelativeLayout rlItem;


        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @OnClick(R.id.rl_item)
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.rl_item:
                    // Reads the entry at the holder's current adapter position, so the lookup
                    // follows list changes made since binding.
                    final MineFunctionsBean.CustomModuleBean bean = mCustomModuleList.get(getAdapterPosition());
                    // A phone number wins over any link, but only when the user is logged in; a
                    // logged-out tap on such an entry falls through to the checks below.
                    if (Auth.hasLogin() && !TextUtils.isEmpty(bean.getPhone())) {
                        //若拨号则不用跳转出去，直接拨打电话
                        Utils.dialPhone(mContext, bean.getPhone(), "拨打电话");
                        return;
                    }
                    // The download entry is matched by its exact title and works without login.
                    if ("批发商app下载".equals(bean.getTitle()) && !TextUtils.isEmpty(bean.getLink())) {
                        new DownloadTipDialog(mContext, bean.getLink()).show();
                        return;
                    }
                    if (Auth.hasLogin()) {
                        JHRoute.route(bean.getLink());
                    } else {
                        Toast.makeText(mContext, "请登录", Toast.LENGTH_LONG).show();
                    }

                    break;
            }
        }

    }
}
