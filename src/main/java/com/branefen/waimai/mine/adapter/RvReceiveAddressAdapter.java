/*
 * Binds the member's saved addresses to rows of contact, mobile and address text. setDataList
 * swaps in a new list and never stores null. Then, if the Context passed in implements
 * CheckDataIsEmpty, it tells that Context whether the list is empty. A tap passes the row's
 * current adapter position and the bound item to ResultCallback.
 */
package com.branefen.waimai.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.branefen.common.model.Data_AddAddress;
import com.branefen.waimai.R;
import com.branefen.waimai.mine.CheckDataIsEmpty;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the member's addresses. Each new list tells a CheckDataIsEmpty context whether it is
 * empty; a tap hands the row to the result callback.
 */
public class RvReceiveAddressAdapter extends RecyclerView.Adapter<RvReceiveAddressAdapter.ViewHolder> {

    /**
     * Told which address was tapped.
     */
    public interface ResultCallback {
        void onResult(int position, Data_AddAddress.Item data);
    }

    private Context mContext;
    /**
     * Never null: it starts empty and setDataList replaces null with a new empty list, so
     * getItemCount needs no check.
     */
    private List<Data_AddAddress.Item> mDataList = new ArrayList<>();
    private ResultCallback mResultCallback;

    public RvReceiveAddressAdapter(Context context) {
        mContext = context;
    }

    public void setResultCallback(ResultCallback resultCallback) {
        mResultCallback = resultCallback;
    }

    /**
     * A null list shows as empty.
     */
    public void setDataList(List<Data_AddAddress.Item> dataList) {
        mDataList = dataList == null ? new ArrayList<Data_AddAddress.Item>() : dataList;
        notifyDataSetChanged();
        // Runs after every setDataList; a null list reports true.
        if (mContext instanceof CheckDataIsEmpty) {
            ((CheckDataIsEmpty) mContext).isEmpty(mDataList.isEmpty());
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_rv_receive_address, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final Data_AddAddress.Item item = mDataList.get(position);
        holder.tvContact.setText(item.contact);
        holder.tvMobile.setText(item.mobile);
        // Null parts become empty text; e.g. addr "A" and house "B" show as "A B", and a null
        // house gives "A " with a trailing space.
        holder.tvAddress.setText((item.addr == null ? "" : item.addr) + " " + (item.house == null ? "" : item.house));
        holder.itemView.setOnClickListener(v -> {
            if (mResultCallback != null) {
                // getAdapterPosition reads the row's position at click time, so it stays correct
                // after rows move; it is RecyclerView.NO_POSITION if the row is no longer in the
                // adapter.
                mResultCallback.onResult(holder.getAdapterPosition(), item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvContact;
        TextView tvMobile;
        TextView tvAddress;

        ViewHolder(View view) {
            super(view);
            tvContact = view.findViewById(R.id.tv_contact);
            tvMobile = view.findViewById(R.id.tv_mobile);
            tvAddress = view.findViewById(R.id.tv_address);
        }
    }
}
