// Stand-in for chauthai's SwipeRevealLayout (com.chauthai.swipereveallayout), which Maven Central does not serve:
// the second child (the main view) slides left by the width of the first child (the secondary view) to reveal it.
package com.chauthai.swipereveallayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Slides only the main view's translation leftward and settles at half the secondary view's width
 * on release. The library's layout instead moves its children with a ViewDragHelper under its own
 * drag-edge and mode settings. This SwipeListener has only onClosed, while the library's also has
 * onOpened and onSlide.
 */
public class SwipeRevealLayout extends FrameLayout {

    public interface SwipeListener {
        void onClosed(SwipeRevealLayout view);
    }

    public static class SimpleSwipeListener implements SwipeListener {
        @Override
        public void onClosed(SwipeRevealLayout view) {
        }
    }

    /** Lets ViewBinderHelper follow the open state of the layout it bound. */
    interface StateListener {
        void onStateChanged(SwipeRevealLayout view, boolean opened);
    }

    private final int touchSlop;
    private SwipeListener swipeListener;
    StateListener stateListener;
    private boolean opened;
    private boolean dragging;
    private float downX;
    private float startTranslation;

    public SwipeRevealLayout(Context context) {
        this(context, null);
    }

    public SwipeRevealLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public View getSecondaryView() {
        return getChildAt(0);
    }

    private View getMainView() {
        return getChildAt(getChildCount() > 1 ? 1 : 0);
    }

    public void setSwipeListener(SwipeListener listener) {
        swipeListener = listener;
    }

    public boolean isOpened() {
        return opened;
    }

    public void open(boolean animation) {
        moveTo(-getSecondaryView().getWidth(), animation);
        setOpened(true);
    }

    public void close(boolean animation) {
        moveTo(0, animation);
        setOpened(false);
    }

    /** Shows the state ViewBinderHelper remembers, at once and without telling any listener. */
    void restore(boolean open) {
        moveTo(open ? -getSecondaryView().getWidth() : 0, false);
        opened = open;
    }

    /** Runs the action on a closed layout; an opened one is closed instead. */
    public void closeOrRun(Runnable action) {
        if (opened) {
            close(true);
        } else {
            action.run();
        }
    }

    private void moveTo(float translation, boolean animation) {
        View main = getMainView();
        main.animate().cancel();
        if (animation) {
            main.animate().translationX(translation).start();
        } else {
            main.setTranslationX(translation);
        }
    }

    private void setOpened(boolean nowOpened) {
        boolean changed = opened != nowOpened;
        opened = nowOpened;
        if (changed && stateListener != null) {
            stateListener.onStateChanged(this, nowOpened);
        }
        if (changed && !nowOpened && swipeListener != null) {
            swipeListener.onClosed(this);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        handleTouch(ev);
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        handleTouch(ev);
        return true;
    }

    private void handleTouch(MotionEvent ev) {
        View main = getMainView();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                startTranslation = main.getTranslationX();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                if (!dragging && Math.abs(dx) > touchSlop) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (dragging) {
                    int range = getSecondaryView().getWidth();
                    main.setTranslationX(Math.max(-range, Math.min(0f, startTranslation + dx)));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    // Settles on the side the main view was dragged past half the secondary view's width.
                    if (-main.getTranslationX() > getSecondaryView().getWidth() / 2f) {
                        open(true);
                    } else {
                        close(true);
                    }
                }
                dragging = false;
                break;
            default:
                break;
        }
    }
}
