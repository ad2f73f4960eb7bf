/*
 * Shows a filter dialog pinned to the bottom of the screen and built from a CateBean: a
 * RecyclerView lists the top-level categories, and a GridView shows the children of the selected
 * one. onCreate wires both lists and seeds the first-level id and title from the type adapter's
 * current selection. Tapping a category swaps the grid data, while tapping grid cells marks them
 * selected. Confirm collects the grid's selected ids and titles and hands them, with the
 * first-level id and title, to the listener from setOnConfirmListener, then dismisses; it expects
 * that listener to be set before the tap.
 */
package com.branefen.waimai.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.branefen.common.utils.Utils;
import com.branefen.waimai.R;
import com.branefen.waimai.adapter.BottomSheetDialogGridViewAdapter;
import com.branefen.waimai.adapter.DialogGoodsTypeAdapter;
import com.branefen.waimai.model.CateBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 筛选框
 */
public class BottomSheetDialog extends Dialog {

    @BindView(R.id.tv_bottom_sheet_dialog_cancle)
    TextView mTvBottomSheetDialogCancle;
    @BindView(R.id.tv_bottom_sheet_dialog_choose_arrived_time)
    TextView mTvBottomSheetDialogChooseArrivedTime;
    @BindView(R.id.tv_bottom_sheet_dialog_confirm)
    TextView mTvBottomSheetDialogConfirm;
    @BindView(R.id.gv_bottom_sheet_dialog)
    GridView mGvBottomSheetDialog;
    @BindView(R.id.left_listView)
    RecyclerView mLeftListView;
    @BindView(R.id.ll_goods)
    LinearLayout mLlGoods;
    /**
     * Created in the constructor, so it exists before onCreate; the same instance is kept across
     * category switches and only its data is replaced.
     */
    private BottomSheetDialogGridViewAdapter mBottomSheetDialogGridViewAdapter;
    /**
     * Filled only on confirm from the grid adapter's selection and passed straight to the
     * listener.
     */
    private List<String> mCateIDs;
    private List<String> mCateIDTitles;

    private OnConfirmSelectedListener mOnConfirmSelectedListener;
    /**
     * First-level category id and title, seeded in onCreate from the type adapter's initial
     * selection and overwritten on each category tap.
     */
    private String mFirstCaterID;
    private String mFirstCateIDTitle;
    private Context mContext;
    /**
     * onCreate indexes mData.getData() by the type adapter's selection, so it needs an entry at
     * that position.
     */
    private CateBean mData;
    private List<String> mDatas = new ArrayList<>();
    private DialogGoodsTypeAdapter typeAdapter;

    /**
     * themeResId picks the dialog style; data is only stored here and first read in onCreate.
     */
    public BottomSheetDialog(Context context, int themeResId, CateBean data) {
        super(context, themeResId);
        mContext = context;
        mData = data;
        mBottomSheetDialogGridViewAdapter = new BottomSheetDialogGridViewAdapter(mContext);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bottom_sheet_dialog);
        // Must follow setContentView so the bound ids exist; this also attaches the cancel/confirm
        // click handler.
        ButterKnife.bind(this, this);
        /*设置dialog位置*/
        Window window = getWindow();
        // Bottom gravity plus the width set below make the window sit like a sheet along the
        // bottom edge.
        window.setGravity(Gravity.BOTTOM);

        WindowManager.LayoutParams attributes = window.getAttributes();
        // The width comes from Utils.getScreenW; the edited attributes only take effect once
        // written back with setAttributes.
        attributes.width = Utils.getScreenW(mContext) ;
        window.setAttributes(attributes);
        /*recyclerView*/
        mLeftListView.setLayoutManager(new LinearLayoutManager(mContext));
        typeAdapter = new DialogGoodsTypeAdapter(mContext);
        mLeftListView.setAdapter(typeAdapter);
        mLeftListView.addItemDecoration(Utils.setDivider(mContext,R.dimen.dp_050,R.color.qing));
        typeAdapter.setOnItemDialogGoodsTypeAdapterListener(new DialogGoodsTypeAdapter.OnItemDialogGoodsTypeAdapterListener() {
            @Override
            public void OnItemDialogGoodsTypeAdapterListener(int position, String cateId) {
                // Marks the row, shows its children in the grid and clears grid selections so ids
                // picked under the previous category are not reported on confirm; the id comes
                // from the adapter, the title from mData at the same position.
                typeAdapter.setSelectTypeId(position);
                mBottomSheetDialogGridViewAdapter.setDatas(mData.getData().get(position).getChildren());
                mBottomSheetDialogGridViewAdapter.clearSelected();
                mFirstCaterID = cateId;
                mFirstCateIDTitle = mData.getData().get(position).getTitle();
            }
        });
        // Seeding before any tap means confirming without touching the list still reports the
        // initially selected category.
        mFirstCaterID = mData.getData().get(typeAdapter.getSelectTypeId()).getCate_id();
        mFirstCateIDTitle = mData.getData().get(typeAdapter.getSelectTypeId()).getTitle();
        mBottomSheetDialogGridViewAdapter.setDatas(mData.getData().get(typeAdapter.getSelectTypeId()).getChildren());
        typeAdapter.setData(mData.getData());
        mGvBottomSheetDialog.setAdapter(mBottomSheetDialogGridViewAdapter);
        mGvBottomSheetDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Selection state lives in the grid adapter; confirm reads it back with
                // getSelected and getSelectedTitles.
                mBottomSheetDialogGridViewAdapter.setSelected(position);
            }
        });

    }

    @OnClick({R.id.tv_bottom_sheet_dialog_cancle,  R.id.tv_bottom_sheet_dialog_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_bottom_sheet_dialog_cancle://取消
                // Cancel closes without calling the listener.
                dismiss();
                break;
            case R.id.tv_bottom_sheet_dialog_confirm://确定
                if (null != mBottomSheetDialogGridViewAdapter) {
                    mCateIDs = mBottomSheetDialogGridViewAdapter.getSelected();
                    mCateIDTitles = mBottomSheetDialogGridViewAdapter.getSelectedTitles();
                }
                // The first-level values are reported even when no grid cell is selected.
                mOnConfirmSelectedListener.setOnConfirmSelectedListener(mFirstCaterID, mFirstCateIDTitle, mCateIDs, mCateIDTitles);
                dismiss();
                break;
        }
    }

    /**
     * 设置回调
     *
     * @param onConfirmSelectedListener
     */
    public void setOnConfirmListener(OnConfirmSelectedListener onConfirmSelectedListener) {
        // Only assigns while no listener is held, so once one is set, later calls are ignored.
        if (null == mOnConfirmSelectedListener) mOnConfirmSelectedListener = onConfirmSelectedListener;
    }

    /**
     * Receives the first-level category id and title plus the selected child ids and titles.
     */
    public interface OnConfirmSelectedListener {
        void setOnConfirmSelectedListener(String firstCaterID, String firstCateIDTitle, List<String> mCateIDs, List<String> cateIDTitles);
    }
}
