/*
 * Drives a shop's cart bar and three bottom sheets from the local cart store. refresh reads the
 * cart through a callback and caches count and amount, which toggleCart and submit then test.
 * Those two methods therefore depend on a refresh having run. Taps on a goods list go through
 * onAdd: goods needing a choice open the spec sheet, and the rest are stock-checked and added.
 * Each successful change calls the host's listener; ShopActivity's listener calls updateCommodity
 * and so refresh again. The cart sheet view is built once and reused, while the spec and 凑单 sheets
 * are rebuilt each time they open.
 */
package com.branefen.waimai.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.branefen.common.model.Data_WaiMai_ShopDetail;
import com.branefen.common.model.ShopDetail;
import com.branefen.common.utils.Api;
import com.branefen.common.utils.NumberFormatUtils;
import com.branefen.common.utils.SaveCommodityUtils;
import com.branefen.common.utils.ToastUtil;
import com.branefen.common.utils.Utils;
import com.branefen.waimai.R;
import com.branefen.waimai.adapter.GuiGeDialogAdapter;
import com.branefen.waimai.adapter.ShopCarListAdapter;
import com.branefen.waimai.adapter.ShopGoodsAdapter;
import com.branefen.waimai.litepal.ShopCarOperator;
import com.branefen.waimai.model.Goods;
import com.branefen.waimai.model.OrderingPersonBean;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * The cart bar and the bottom sheets (cart, spec choice, 凑单) shared by ShopActivity and
 * InStoreSearchActivity. Every cart change ends in the host's OnCartChangeListener.
 */
class ShopCartHelper implements ShopGoodsAdapter.OnGoodsChangeListener {

    /**
     * Called after every cart write made here (add, minus, clear). The helper itself only redraws
     * inside refresh.
     */
    interface OnCartChangeListener {
        void onCartChange();
    }

    private final Activity activity;
    private final ShopDetail shopDetail;
    private final OrderingPersonBean orderingPersonBean;
    private final TextView tvCount;
    private final TextView tvCost;
    private final TextView tvTips;
    private final TextView tvSubmit;
    private final View ivCoucou;
    private final BottomSheetLayout cartSheet;
    private final BottomSheetLayout formatSheet;
    private final BottomSheetLayout minatoSheet;
    private final OnCartChangeListener changeListener;

    private View cartView;
    private ShopCarListAdapter cartAdapter;
    private ShopGoodsAdapter minatoAdapter;
    /**
     * Last values read by refresh, 0 until its first callback. amount excludes packaging.
     */
    private int count;
    private double amount;

    ShopCartHelper(Activity activity, ShopDetail shopDetail, OrderingPersonBean orderingPersonBean,
                   TextView tvCount, TextView tvCost, TextView tvTips, TextView tvSubmit, View ivCoucou,
                   BottomSheetLayout cartSheet, BottomSheetLayout formatSheet, BottomSheetLayout minatoSheet,
                   OnCartChangeListener changeListener) {
        this.activity = activity;
        this.shopDetail = shopDetail;
        this.orderingPersonBean = orderingPersonBean;
        this.tvCount = tvCount;
        this.tvCost = tvCost;
        this.tvTips = tvTips;
        this.tvSubmit = tvSubmit;
        this.ivCoucou = ivCoucou;
        this.cartSheet = cartSheet;
        this.formatSheet = formatSheet;
        this.minatoSheet = minatoSheet;
        this.changeListener = changeListener;
    }

    private static String money(double value) {
        return NumberFormatUtils.getInstance().format(value);
    }

    /**
     * Reads the cart (member quota, limits and combos applied) into the bar and the open sheets.
     */
    void refresh() {
        ShopCarOperator.getInstance().getShopCarInfo(shopDetail, orderingPersonBean, info -> {
            if (activity.isFinishing()) {
                return;
            }
            // Cached for toggleCart and submit, which do not read the store themselves.
            count = info.getShopCarComodityCount();
            amount = info.getShopCarTotalAmount();
            double packagePrice = info.getShopCarTotalPackagePrice();
            double minAmount = Utils.parseDouble(shopDetail.min_amount);
            double freight = Utils.parseDouble(shopDetail.freight);
            tvCount.setText(String.valueOf(count));
            tvCount.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
            // The cost shown includes packaging, but the minimum-order checks use amount alone.
            // Example: goods 18, packaging 2, minimum 20 shows a cost of 20, while the tip still
            // asks for 2 more.
            tvCost.setText(count > 0 ? money(amount + packagePrice) : "购物车是空的");
            // The minimum-order tip takes precedence. The freight tip only shows once the minimum
            // is met, and zero freight shows 免配送费.
            if (amount < minAmount) {
                tvTips.setText("还差" + money(minAmount - amount) + "起送");
            } else if (freight > 0) {
                tvTips.setText("另需配送费" + money(freight));
            } else {
                tvTips.setText("免配送费");
            }
            // The 凑单 button only appears when the cart has items but is still below the minimum.
            ivCoucou.setVisibility(count > 0 && amount < minAmount ? View.VISIBLE : View.GONE);
            tvSubmit.setEnabled(count > 0 && amount >= minAmount);
            // An open cart sheet is refilled in place, or closed when the cart has just become
            // empty.
            if (cartAdapter != null && cartSheet.isSheetShowing()) {
                if (count == 0) {
                    cartSheet.dismissSheet();
                } else {
                    cartAdapter.setData(info.getShopCarCommodities());
                    cartAdapter.addCombineActivityData(info.getCombineActivities());
                    cartAdapter.setTotalPackagePrice(packagePrice);
                    cartAdapter.notifyDataSetChanged();
                }
            }
            // The 凑单 list redraws so its per-goods counts follow the cart.
            if (minatoAdapter != null) {
                minatoAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * The reused cart view can still be attached from its last showing. Android throws when a view
     * that already has a parent is added again, so it is removed first.
     */
    private static void detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /**
     * Opens the cart sheet, or closes it when open. An empty cart has no sheet.
     */
    void toggleCart() {
        if (cartSheet.isSheetShowing()) {
            cartSheet.dismissSheet();
            return;
        }
        if (count == 0) {
            return;
        }
        // Built lazily on the first open. cartAdapter stays null until then, which is why refresh
        // checks it.
        if (cartView == null) {
            cartView = LayoutInflater.from(activity).inflate(R.layout.sheet_shop_cart_layout, cartSheet, false);
            RecyclerView rvCart = cartView.findViewById(R.id.rv_cart);
            rvCart.setLayoutManager(new LinearLayoutManager(activity));
            cartAdapter = new ShopCarListAdapter(activity, orderingPersonBean);
            rvCart.setAdapter(cartAdapter);
            cartView.findViewById(R.id.tv_cart_clear).setOnClickListener(v -> {
                // The cart is cleared, then the sheet is closed and the host redraws, which also
                // resets the cached totals.
                SaveCommodityUtils.clearShopCart(shopDetail.shop_id, orderingPersonBean);
                cartSheet.dismissSheet();
                changeListener.onCartChange();
            });
            cartView.findViewById(R.id.tv_cart_all).setOnClickListener(v ->
                    activity.startActivity(new Intent(activity, ShopCartActivity.class)));
        }
        detach(cartView);
        cartSheet.showWithSheetView(cartView);
        // Runs after the sheet is shown, because refresh only fills the list while the sheet is
        // showing.
        refresh();
    }

    /**
     * 凑单: the shop's goods, to reach the minimum order.
     */
    void showMinato() {
        if (minatoSheet.isSheetShowing()) {
            minatoSheet.dismissSheet();
            return;
        }
        // A new view and adapter on each open, so the list starts from the current GOOD_LIST.
        View view = LayoutInflater.from(activity).inflate(R.layout.sheet_minato_layout, minatoSheet, false);
        RecyclerView rvGoods = view.findViewById(R.id.rv_minato);
        rvGoods.setLayoutManager(new LinearLayoutManager(activity));
        minatoAdapter = new ShopGoodsAdapter(activity, shopDetail.shop_id, orderingPersonBean);
        // One row per product, taken from a copy of the shared list.
        minatoAdapter.addData(new ArrayList<>(Api.GOOD_LIST));
        // Taps in this sheet go through onAdd and onMinus, like the main goods list.
        minatoAdapter.setChangeListener(this);
        rvGoods.setAdapter(minatoAdapter);
        ((TextView) view.findViewById(R.id.tv_minato_tips)).setText(tvTips.getText());
        minatoSheet.showWithSheetView(view);
    }

    @Override
    public void onAdd(Goods goods) {
        if (ShopGoodsAdapter.needChoose(goods)) {
            showFormat(goods);
            return;
        }
        // Stock must cover the units already in the cart plus one. Example: sale_sku 3 with 3 in
        // the cart gives 3 < 4, so the toast shows and nothing is added.
        if (goods.sale_sku < SaveCommodityUtils.getGoodsNum(goods.shop_id, goods.getProduct_id()) + 1) {
            ToastUtil.show("库存不足");
            return;
        }
        // Goods without choices are added with empty attributes under their plain name. The host
        // is only told when the add succeeds.
        if (SaveCommodityUtils.addCommodity(goods, "", goods.name, orderingPersonBean.getOrderingPersonId())) {
            changeListener.onCartChange();
        }
    }

    @Override
    public void onMinus(Goods goods) {
        if (SaveCommodityUtils.minusCommodity(goods, goods.name, orderingPersonBean.getOrderingPersonId())) {
            changeListener.onCartChange();
        }
    }

    /**
     * The spec sheet: a "规格" row for priced specs, then the goods' free choices. The first value
     * of each row is preselected.
     */
    private void showFormat(Goods goods) {
        Data_WaiMai_ShopDetail.DetailEntity.ProductsEntity product = goods.productsEntity;
        // Null specs are treated as no specs, so the size checks below never see null.
        List<Data_WaiMai_ShopDetail.DetailEntity.SpecsEntity> specs = product.specs == null
                ? new ArrayList<>() : product.specs;
        List<Data_WaiMai_ShopDetail.DetailEntity.SpecificationEntity> rows = new ArrayList<>();
        // Priced specs become a synthetic row named 规格, always at index 0 when present.
        // chosenGoods and the attribute loop rely on that position.
        if (!specs.isEmpty()) {
            Data_WaiMai_ShopDetail.DetailEntity.SpecificationEntity specRow = new Data_WaiMai_ShopDetail.DetailEntity.SpecificationEntity();
            specRow.key = "规格";
            specRow.val = new String[specs.size()];
            for (int i = 0; i < specs.size(); i++) {
                specRow.val[i] = specs.get(i).spec_name;
            }
            rows.add(specRow);
        }
        if (product.specification != null) {
            rows.addAll(product.specification);
        }

        View view = LayoutInflater.from(activity).inflate(R.layout.sheet_goods_format_layout, formatSheet, false);
        ((TextView) view.findViewById(R.id.tv_format_name)).setText(goods.name);
        TextView tvPrice = view.findViewById(R.id.tv_format_price);
        RecyclerView rvFormat = view.findViewById(R.id.rv_format);
        rvFormat.setLayoutManager(new LinearLayoutManager(activity));
        GuiGeDialogAdapter adapter = new GuiGeDialogAdapter(activity);
        adapter.setData(rows);
        rvFormat.setAdapter(adapter);
        // The price is shown for the preselected values and recomputed on every selection change.
        tvPrice.setText(money(Utils.parseDouble(chosenGoods(goods, specs, rows, adapter).price)));
        adapter.setOnSelectListener(selectPosSet ->
                tvPrice.setText(money(Utils.parseDouble(chosenGoods(goods, specs, rows, adapter).price))));
        view.findViewById(R.id.tv_format_add).setOnClickListener(v -> {
            Goods chosen = chosenGoods(goods, specs, rows, adapter);
            StringBuilder all = new StringBuilder();
            StringBuilder attrs = new StringBuilder();
            // all collects every chosen value for the cart name. attrs skips row 0 when it is the
            // spec row, because the spec travels with the chosen goods. Example: specs large/small
            // plus a spice row, choosing large and mild, gives the name "Tea(large,mild)" and the
            // attributes "mild".
            for (int i = 0; i < rows.size(); i++) {
                String value = chosenValue(rows, adapter, i);
                if (TextUtils.isEmpty(value)) {
                    continue;
                }
                all.append(all.length() > 0 ? "," : "").append(value);
                if (i > 0 || specs.isEmpty()) {
                    attrs.append(attrs.length() > 0 ? "," : "").append(value);
                }
            }
            String cartName = all.length() > 0 ? goods.name + "(" + all + ")" : goods.name;
            // Stock is checked against the goods in the chosen spec, not the base goods.
            if (chosen.sale_sku < SaveCommodityUtils.getGoodsNum(chosen.shop_id, chosen.getProduct_id()) + 1) {
                ToastUtil.show("库存不足");
                return;
            }
            if (SaveCommodityUtils.addCommodity(chosen, attrs.toString(), cartName, orderingPersonBean.getOrderingPersonId())) {
                formatSheet.dismissSheet();
                changeListener.onCartChange();
            }
        });
        formatSheet.showWithSheetView(view);
    }

    private static String chosenValue(List<Data_WaiMai_ShopDetail.DetailEntity.SpecificationEntity> rows,
                                      GuiGeDialogAdapter adapter, int row) {
        // Unselected rows fall back to their first value, matching the preselection. A row with no
        // values gives "" and is skipped by the caller.
        String value = adapter.getValMap().get(row);
        if (value == null) {
            String[] val = rows.get(row).val;
            value = val != null && val.length > 0 ? val[0] : "";
        }
        return value;
    }

    /**
     * The goods in the chosen spec (the first row), or the goods itself when it has no specs.
     */
    private static Goods chosenGoods(Goods goods, List<Data_WaiMai_ShopDetail.DetailEntity.SpecsEntity> specs,
                                     List<Data_WaiMai_ShopDetail.DetailEntity.SpecificationEntity> rows,
                                     GuiGeDialogAdapter adapter) {
        if (specs.isEmpty()) {
            return goods;
        }
        // Row 0's value is matched to a spec by name. If nothing matches, the first spec is used.
        String name = chosenValue(rows, adapter, 0);
        for (Data_WaiMai_ShopDetail.DetailEntity.SpecsEntity spec : specs) {
            if (TextUtils.equals(name, spec.spec_name)) {
                return goods.withSpec(spec);
            }
        }
        return goods.withSpec(specs.get(0));
    }

    /**
     * Checks the minimum order and must-have goods, then hands the cart to the pay page.
     */
    void submit() {
        // count and amount come from the last refresh.
        if (count == 0) {
            return;
        }
        double minAmount = Utils.parseDouble(shopDetail.min_amount);
        // Like the bar's tip, the minimum is tested against goods only, without packaging.
        if (amount < minAmount) {
            ToastUtil.show("还差" + money(minAmount - amount) + "起送");
            return;
        }
        boolean hasMust = false;
        // The must-have check only applies when some product in the loaded shop is flagged "1" as
        // must-have.
        for (Goods goods : Api.GOOD_LIST) {
            if ("1".equals(goods.getIs_must())) {
                hasMust = true;
                break;
            }
        }
        if (hasMust && !SaveCommodityUtils.getMustHaveProduct(shopDetail.shop_id)) {
            ToastUtil.show("请选择必选商品");
            return;
        }
        Intent intent = new Intent(activity, ToPayNewActivity.class);
        intent.putExtra(ToPayNewActivity.FROM, ToPayNewActivity.FROM_SHOP);
        // Serialised with ShopDetail as the declared type, as the other shop pages do.
        intent.putExtra(ToPayNewActivity.SHOP_DETAIL, new Gson().toJson(shopDetail, ShopDetail.class));
        activity.startActivity(intent);
    }
}
