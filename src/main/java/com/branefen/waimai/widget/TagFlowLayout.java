/*
 * Rebuilds all tag views whenever the adapter is set or reports a change, seeding the selection
 * from the adapter's pre-checked positions. Selection then lives in two places this class keeps in
 * step: each view's selected state and the mSelectedView position set. A tap toggles one view and
 * hands the listener a copy of the set. Any adapter notify, such as setSelectedList, discards the
 * user's current selection and restores the adapter's list.
 */
package com.branefen.waimai.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.zhy.view.flowlayout.FlowLayout;

import java.util.HashSet;
import java.util.Set;

/**
 * Flow of tags from a TagAdapter. Tapping a tag toggles it; selected tag views are
 * setSelected(true), so their colours come from state_selected selectors.
 */
public class TagFlowLayout extends FlowLayout implements TagAdapter.OnDataChangedListener {

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }

    @SuppressWarnings("rawtypes")
    private TagAdapter mTagAdapter;
    /**
     * Holds positions, not views; it is cleared on each rebuild, so it always indexes the current
     * children.
     */
    private final Set<Integer> mSelectedView = new HashSet<>();
    private OnSelectListener mOnSelectListener;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        mOnSelectListener = onSelectListener;
    }

    @SuppressWarnings("rawtypes")
    public void setAdapter(TagAdapter adapter) {
        mTagAdapter = adapter;
        // Registering as listener means later setSelectedList calls on the adapter rebuild this
        // layout.
        mTagAdapter.setOnDataChangedListener(this);
        changeAdapter();
    }

    @SuppressWarnings("rawtypes")
    public TagAdapter getAdapter() {
        return mTagAdapter;
    }

    /**
     * Positions of the selected tags.
     */
    public Set<Integer> getSelectedList() {
        // A copy, so callers cannot change the layout's own set.
        return new HashSet<>(mSelectedView);
    }

    @Override
    public void onChanged() {
        changeAdapter();
    }

    @SuppressWarnings("unchecked")
    private void changeAdapter() {
        // Views are recreated, not reused; clearing the set with them keeps positions matched to
        // the new children.
        removeAllViews();
        mSelectedView.clear();
        Set<Integer> preChecked = mTagAdapter.getPreCheckedList();
        for (int i = 0; i < mTagAdapter.getCount(); i++) {
            View tagView = mTagAdapter.getView(this, i, mTagAdapter.getItem(i));
            final int position = i;
            boolean checked = preChecked.contains(i);
            tagView.setSelected(checked);
            if (checked) {
                mSelectedView.add(i);
            }
            tagView.setOnClickListener(v -> toggle(v, position));
            addView(tagView);
        }
    }

    private void toggle(View tagView, int position) {
        boolean checked = !tagView.isSelected();
        tagView.setSelected(checked);
        if (checked) {
            mSelectedView.add(position);
        } else {
            // Set has no remove(int), so position is boxed and removed as a value.
            mSelectedView.remove(position);
        }
        if (mOnSelectListener != null) {
            mOnSelectListener.onSelected(new HashSet<>(mSelectedView));
        }
    }
}
