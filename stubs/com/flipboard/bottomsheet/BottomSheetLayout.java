// Stand-in for Flipboard BottomSheet (not served): a FrameLayout whose first child is the content.
// showWithSheetView puts the sheet at the bottom over a dimmed backdrop (state PREPARING, then
// PEEKED once posted); dismissSheet removes it (HIDDEN). While intercepting content touch, a tap
// on the backdrop dismisses the sheet; otherwise touches pass through to the content.
package com.flipboard.bottomsheet;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Sheets appear and leave at once in this stub, with no slide animation and no dragging, and
 * nothing here ever sets EXPANDED. Flipboard's BottomSheetLayout instead animates the sheet and
 * lets the user drag it, or call expandSheet, to reach EXPANDED.
 */
public class BottomSheetLayout extends FrameLayout {

    public enum State {
        HIDDEN, PREPARING, PEEKED, EXPANDED
    }

    public interface OnSheetStateChangeListener {
        void onSheetStateChanged(State state);
    }

    private final List<OnSheetStateChangeListener> listeners = new CopyOnWriteArrayList<>();
    private State state = State.HIDDEN;
    private View sheetView;
    private View backdrop;
    private boolean interceptContentTouch = true;

    public BottomSheetLayout(Context context) {
        super(context);
    }

    public BottomSheetLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isSheetShowing() {
        return state != State.HIDDEN;
    }

    public void setInterceptContentTouch(boolean interceptContentTouch) {
        this.interceptContentTouch = interceptContentTouch;
        if (backdrop != null) {
            backdrop.setClickable(interceptContentTouch);
        }
    }

    public void addOnSheetStateChangeListener(OnSheetStateChangeListener listener) {
        listeners.add(listener);
    }

    public void showWithSheetView(final View sheet) {
        if (sheetView != null) {
            removeView(sheetView);
            removeView(backdrop);
        }
        sheetView = sheet;
        backdrop = new View(getContext());
        backdrop.setBackgroundColor(0x80000000);
        backdrop.setOnClickListener(v -> dismissSheet());
        backdrop.setClickable(interceptContentTouch);
        addView(backdrop, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        ViewGroup.LayoutParams own = sheet.getLayoutParams();
        addView(sheet, new LayoutParams(LayoutParams.MATCH_PARENT,
                own != null ? own.height : LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        setState(State.PREPARING);
        post(() -> {
            if (sheetView == sheet && state == State.PREPARING) {
                setState(State.PEEKED);
            }
        });
    }

    public void dismissSheet() {
        if (sheetView == null) {
            return;
        }
        removeView(sheetView);
        removeView(backdrop);
        sheetView = null;
        backdrop = null;
        setState(State.HIDDEN);
    }

    private void setState(State newState) {
        state = newState;
        for (OnSheetStateChangeListener listener : listeners) {
            listener.onSheetStateChanged(newState);
        }
    }
}
