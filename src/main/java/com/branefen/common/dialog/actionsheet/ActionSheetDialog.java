/*
 * Dialog that lists string choices at the bottom of the screen in a transparent window, with an
 * optional title row and a cancel row. The cancel row dismisses the dialog, while a tap on a
 * choice only forwards the raw ListView click. isTitleShow must be called before the dialog is
 * first shown, because onCreate reads it once. The listener is read at each tap, so it can be set
 * at any time.
 */
package com.branefen.common.dialog.actionsheet;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.branefen.waimai.R;

/**
 * Bottom sheet of choices with a cancel row. A tap on a choice goes to the OnOperItemClickL;
 * the listener dismisses the sheet itself.
 */
public class ActionSheetDialog extends Dialog {

    public interface OnOperItemClickL {
        void onOperItemClick(AdapterView<?> parent, View view, int position, long id);
    }

    private final String[] mItems;
    private final View mAnchor;
    private boolean mTitleShow = true;
    private OnOperItemClickL mListener;

    /**
     * anchor: the view the sheet is shown over (the activity's decor view).
     */
    public ActionSheetDialog(Context context, String[] items, View anchor) {
        super(context);
        this.mItems = items;
        this.mAnchor = anchor;
    }

    public ActionSheetDialog isTitleShow(boolean show) {
        this.mTitleShow = show;
        return this;
    }

    public void setOnOperItemClickL(OnOperItemClickL listener) {
        this.mListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before setContentView; Android throws if a window feature is requested
        // after the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.common_dialog_action_sheet);
        Window window = getWindow();
        if (window != null) {
            // A transparent window background lets the layout's own background show instead of the
            // default dialog frame.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            // The width follows the anchor once the anchor has been laid out. Before that (width
            // 0), or with no anchor, the full display width is used, for example 1080 px on a
            // screen 1080 px wide.
            int width = mAnchor != null && mAnchor.getWidth() > 0 ? mAnchor.getWidth()
                    : getContext().getResources().getDisplayMetrics().widthPixels;
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        findViewById(R.id.tv_action_sheet_title).setVisibility(mTitleShow ? View.VISIBLE : View.GONE);
        ListView listView = findViewById(R.id.lv_action_sheet);
        listView.setAdapter(new ArrayAdapter<>(getContext(), R.layout.common_item_action_sheet, mItems));
        // With no listener set, a tap does nothing and the sheet stays open.
        listView.setOnItemClickListener((parent, view, position, id) -> {
            if (mListener != null) {
                mListener.onOperItemClick(parent, view, position, id);
            }
        });
        TextView cancel = findViewById(R.id.tv_action_sheet_cancel);
        cancel.setOnClickListener(v -> dismiss());
    }
}
