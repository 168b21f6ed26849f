// Stand-in for Google's FlexboxLayout (com.google.android.flexbox, served from Google's repository only, not
// Maven Central): lays its children out in rows left to right, starting a new row when the next child doesn't
// fit (flexWrap="wrap"); children keep their measured size and margins. Dividers shown in the middle
// (SHOW_DIVIDER_MIDDLE) leave their drawable's intrinsic size as a gap between items and between rows.
package com.google.android.flexbox;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class FlexboxLayout extends ViewGroup {
    public static final int SHOW_DIVIDER_MIDDLE = 2;
    private Drawable dividerHorizontal, dividerVertical;
    private int showDividerHorizontal, showDividerVertical;

    public void setDividerDrawableHorizontal(Drawable divider) { dividerHorizontal = divider; requestLayout(); }
    public void setDividerDrawableVertical(Drawable divider) { dividerVertical = divider; requestLayout(); }
    public void setShowDividerHorizontal(int mode) { showDividerHorizontal = mode; requestLayout(); }
    public void setShowDividerVertical(int mode) { showDividerVertical = mode; requestLayout(); }

    private int itemGap() {
        return dividerVertical != null && (showDividerVertical & SHOW_DIVIDER_MIDDLE) != 0 ? dividerVertical.getIntrinsicWidth() : 0;
    }

    private int rowGap() {
        return dividerHorizontal != null && (showDividerHorizontal & SHOW_DIVIDER_MIDDLE) != 0 ? dividerHorizontal.getIntrinsicHeight() : 0;
    }

    public FlexboxLayout(Context context) {
        this(context, null);
    }

    public FlexboxLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Rows always wrap, and direction, justification and item alignment are ignored, unlike the
     * library, whose flexWrap defaults to nowrap.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec);
        boolean bounded = MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED;
        int rowsRight = getPaddingLeft() + getPaddingRight(), x = getPaddingLeft(), y = getPaddingTop(), rowHeight = 0;
        int gap = itemGap(), rowGap = rowGap();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            if (x > getPaddingLeft()) x += gap;
            if (bounded && x + w > maxWidth - getPaddingRight() && x > getPaddingLeft()) {
                x = getPaddingLeft();
                y += rowHeight + rowGap;
                rowHeight = 0;
            }
            x += w;
            rowHeight = Math.max(rowHeight, h);
            rowsRight = Math.max(rowsRight, x + getPaddingRight());
        }
        setMeasuredDimension(resolveSize(rowsRight, widthMeasureSpec),
                resolveSize(y + rowHeight + getPaddingBottom(), heightMeasureSpec));
    }

    /**
     * Dividers only leave a gap, because nothing draws their drawables, unlike the library, which
     * paints them between items and rows.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int right = r - l - getPaddingRight(), x = getPaddingLeft(), y = getPaddingTop(), rowHeight = 0;
        int gap = itemGap(), rowGap = rowGap();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            if (x > getPaddingLeft()) x += gap;
            if (x + w > right && x > getPaddingLeft()) {
                x = getPaddingLeft();
                y += rowHeight + rowGap;
                rowHeight = 0;
            }
            child.layout(x + lp.leftMargin, y + lp.topMargin,
                    x + lp.leftMargin + child.getMeasuredWidth(), y + lp.topMargin + child.getMeasuredHeight());
            x += w;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
        }
    }

    /**
     * Plain margin params mean flex attributes from XML, such as layout_flexGrow, are dropped,
     * unlike the library's own LayoutParams.
     */
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
