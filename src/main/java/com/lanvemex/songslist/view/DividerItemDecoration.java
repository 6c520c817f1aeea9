/*
 * Pairs two RecyclerView hooks: getItemOffsets reserves one pixel beneath every row, and onDraw
 * paints a light grey strip into that gap. The strip runs from the left padding plus the inset to
 * the right padding.
 */
package com.lanvemex.songslist.view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws a thin line under each row, inset from the left by the given number of pixels.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private static final int DIVIDER_HEIGHT = 1;
    private final int mLeftInset;
    private final Paint mPaint = new Paint();

    public DividerItemDecoration(int leftInset) {
        mLeftInset = leftInset;
        mPaint.setColor(Color.LTGRAY);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Without this gap the strip would lie under the next row and be hidden by it.
        outRect.set(0, 0, 0, DIVIDER_HEIGHT);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft() + mLeftInset;
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // A row ending at y=120 gets the strip from 120 to 121, the pixel reserved in
            // getItemOffsets.
            int top = child.getBottom();
            canvas.drawRect(left, top, right, top + DIVIDER_HEIGHT, mPaint);
        }
    }
}
