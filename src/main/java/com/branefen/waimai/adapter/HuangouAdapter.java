/*
 * Lists goods with a price, a struck-through old price, and a selected count per item kept in
 * commodityCount, keyed by the bean. A count of 0 shows a single button. A positive count shows
 * minus, count and plus controls instead. Counts are capped by the item's quota and stock. Every
 * change calls OnInfoChangeListener so the owner can recompute totals. getFormatHuangouStr turns
 * the selections into comma-separated "productId:count" pairs in list order.
 */
package com.branefen.waimai.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.Toast;

import com.branefen.common.adapter.BaseRvAdapter;
import com.branefen.common.adapter.BaseViewHolder;
import com.branefen.common.utils.NumberFormatUtils;
import com.branefen.common.utils.Utils;
import com.branefen.waimai.R;
import com.branefen.waimai.model.HuangouBean;

import java.util.HashMap;

/**
 * 换购适配器
 */

public class HuangouAdapter extends BaseRvAdapter<HuangouBean> {


    /** 商品数量映射集合*/
    public HashMap<HuangouBean, Integer> commodityCount = new HashMap<>();

    private OnInfoChangeListener infoChangeListener;

    private double totalPrice;

    public HuangouAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        HuangouBean item = data.get(position);
        Utils.LoadStrPicture(context, item.getPhoto() + "", holder.getView(R.id.iv_image));
        holder.setText(item.getTitle(), R.id.tv_name);
        holder.setText(getFormatPriceStr(item.getPrice()), R.id.tv_price);
        holder.setText(getFormatOldPriceStr(item.getOldprice()), R.id.tv_old_price);

        int count = getSelecteCount(item);

        int quota = Utils.parseInt(item.getQuota());
        int stockCount = Utils.parseInt(item.getSale_sku());
        // 修复数量超限商品数
        if (count > quota || count > stockCount) {
            // Clamps a stored count that exceeds the current limits and writes it back. For
            // example, a count of 5 with quota 3 and stock 10 becomes 3.
            count = Math.min(quota, stockCount);
            commodityCount.put(item, count);
        }
        holder.setText(String.valueOf(count), R.id.tv_count);

        // 设置+ -件换购按钮的显示
        updateButtonVisibility(holder, count);

        // 设置+按钮可不可用，商品限购量不能大于商品库存量
        holder.getView(R.id.tv_add).setEnabled(count < quota && count < stockCount);

        // Listeners are set again on every bind because holders are recycled. Each handler reads
        // the current count from commodityCount rather than the value captured at bind time.
        holder.setOnClickListener(R.id.tv_minus, v -> onMinusEvent(holder, item));
        holder.setOnClickListener(R.id.tv_add, v -> onAddEvent(holder, item, v));
        holder.setOnClickListener(R.id.tv_huangou, v -> onHuangouEvent(holder, item));
    }

    private int getSelecteCount(HuangouBean item) {
        Integer count = commodityCount.get(item);
        if (count == null) {
            return 0;
        }
        return count;
    }

    /**
     * The single trade-in button is shown only at count 0. A count above 0 here shows a toast and
     * changes nothing. The first selection is always 1, and none is made without quota or stock.
     */
    private void onHuangouEvent(BaseViewHolder holder, HuangouBean item) {
        int count = getSelecteCount(item);
        int quota = Utils.parseInt(item.getQuota());
        int stockCount = Utils.parseInt(item.getSale_sku());
        // 判断是否已经加入购物车
        if (count > 0) {
            Toast.makeText(context, R.string.mall_程序出错, Toast.LENGTH_SHORT).show();
            return;
        }
        // 没有库存或限购量时不能换购
        if (quota < 1 || stockCount < 1) {
            return;
        }
        // 添加到换购集合
        int newCount = count + 1;
        // 更新界面显示
        updateButtonVisibility(holder, newCount);
        // 设置+按钮可不可用，商品限购量不能大于商品库存量
        holder.getView(R.id.tv_add).setEnabled(newCount < quota && newCount < stockCount);
        commodityCount.put(item, newCount);
        holder.setText(String.valueOf(newCount), R.id.tv_count);
        // Runs after the map update, so the listener sees the new count.
        notifyTotalPriceChange();
    }

    private void onMinusEvent(BaseViewHolder holder, HuangouBean item) {
        int count = getSelecteCount(item);
        int quota = Utils.parseInt(item.getQuota());
        int stockCount = Utils.parseInt(item.getSale_sku());
        // 判断是否已经减到0了
        if (count <= 0) {
            return;
        }
        // 减1
        count -= 1;


        // The controls switch back to the single button only when the count reaches 0. At higher
        // counts the visibility stays as it is.
        if (count == 0) {
            updateButtonVisibility(holder, count);
        }
        // 设置+按钮可不可用，商品限购量不能大于商品库存量
        holder.getView(R.id.tv_add).setEnabled(count < quota && count < stockCount);
        // A count of 0 is stored rather than removed. getFormatHuangouStr therefore skips it
        // through its count <= 0 check, even though commodityCount is not empty.
        commodityCount.put(item, count);
        // 修改显示数量
        holder.setText(String.valueOf(count), R.id.tv_count);
        notifyTotalPriceChange();
    }

    private void onAddEvent(BaseViewHolder holder, HuangouBean item, View view) {
        int count = getSelecteCount(item);
        int quota = Utils.parseInt(item.getQuota());
        // Only quota is checked below. Stock is enforced only by disabling the plus view, so with
        // quota 5 and stock 2 the button turns off at a count of 2.
        int stockCount = Utils.parseInt(item.getSale_sku());

        // 判断是否已经大于最大限购量了
        if (count >= quota) {
            return;
        }

        // 增加数量
        count += 1;

        // 设置+按钮可不可用，商品限购量不能大于商品库存量
        view.setEnabled(count < quota && count < stockCount);
        commodityCount.put(item, count);
        // 修改数量显示
        holder.setText(String.valueOf(count), R.id.tv_count);

        // Fires after every successful increment, including the one that disables the plus button.
        notifyTotalPriceChange();
    }

    private void updateButtonVisibility(BaseViewHolder holder, int count) {
        // For example, a count of 0 shows tv_huangou and hides minus, count and plus, while a
        // count of 1 does the opposite.
        boolean visible = count <= 0;
        holder.setVisibility(visible ? View.VISIBLE : View.GONE, R.id.tv_huangou);
        holder.setVisibility(visible ? View.GONE : View.VISIBLE, R.id.tv_minus);
        holder.setVisibility(visible ? View.GONE : View.VISIBLE, R.id.tv_count);
        holder.setVisibility(visible ? View.GONE : View.VISIBLE, R.id.tv_add);
    }

    /**
     * 通知总价和总数量改变
     */
    private void notifyTotalPriceChange() {
        // The listener is optional, and changes are simply not reported when none is set.
        if (infoChangeListener != null) {
            infoChangeListener.onInfoChange();
        }
    }

    /**
     * 获取格式化后的原价字符串
     *
     * @param price 价格字符串
     * @return 格式化后的价格字符串
     */
    private SpannableString getFormatOldPriceStr(String price) {
        String totalPriceStr = NumberFormatUtils.getInstance().format(Utils.parseDouble(price));
        SpannableString priceSpan = new SpannableString(totalPriceStr);
        // The 14dp size, with dip set to true, covers only the first character, and the
        // strikethrough covers the whole string. setSpan(0, 1) needs the formatted text to have at
        // least one character.
        priceSpan.setSpan(new AbsoluteSizeSpan(14, true), 0, 1 , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        priceSpan.setSpan(new StrikethroughSpan(), 0, priceSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return priceSpan;
    }

    /**
     * 获取格式化后的价格字符串
     *
     * @param price 价格字符串
     * @return 格式化后的价格字符串
     */
    private SpannableString getFormatPriceStr(String price) {
        String totalPriceStr = NumberFormatUtils.getInstance().format(Utils.parseDouble(price));
        SpannableString priceSpan = new SpannableString(totalPriceStr);
        // The same first-character size span as the old price, without a strikethrough.
        priceSpan.setSpan(new AbsoluteSizeSpan(14, true), 0, 1 , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return priceSpan;
    }

    public void setInfoChangeListener(OnInfoChangeListener listener) {
        this.infoChangeListener = listener;
    }

    @Override
    public int getLayoutResourceId(int viewType) {
        return R.layout.list_item_huangou_layout;
    }

    public String getFormatHuangouStr() {
        StringBuilder builder = new StringBuilder("");
        // An empty list or an empty map returns "" straight away.
        if (data != null && data.size() != 0  && commodityCount.size() != 0) {
            for (HuangouBean item : data) {
                int count = getSelecteCount(item);
                if (count <= 0) {
                    continue;
                }
                builder.append(item.getProduct_id() + ":" + count + ",");
            }
            String s = builder.toString();
            // Removes the trailing comma. For example, product 12 with count 1 and product 30 with
            // count 2 build "12:1,30:2,", which becomes "12:1,30:2".
            return s.length() > 0 ? s.substring(0, s.length() - 1) : s;
        } else {
            return builder.toString();
        }
    }

    public interface OnInfoChangeListener {
        void onInfoChange();
    }
}
