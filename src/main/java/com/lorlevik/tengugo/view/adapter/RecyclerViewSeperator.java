/*
 * Item decoration that reserves a gap under each row and paints a grey bar into the gaps between
 * the rows on screen.
 */
package com.lorlevik.tengugo.view.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws a thin grey line between the rows of a list.
 */
public class RecyclerViewSeperator extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint();
    private final int height;

    public RecyclerViewSeperator(Context context) {
        // About one density-independent pixel, never under 1 px. A density of 2.625 rounds to 3
        // px, and a density of 0.4 would round to 0, which is raised to 1.
        height = Math.max(1, Math.round(context.getResources().getDisplayMetrics().density));
        paint.setColor(0xFFCCCCCC);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Every row reserves the gap, the last one included. Only the drawing in onDraw skips the
        // last row.
        outRect.set(0, 0, 0, height);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        // The last row gets no line below it.
        for (int i = 0; i < parent.getChildCount() - 1; i++) {
            View child = parent.getChildAt(i);
            // The bar fills the reserved gap, from the child's bottom down by height, across the
            // list's width less its horizontal padding.
            canvas.drawRect(parent.getPaddingLeft(), child.getBottom(),
                    parent.getWidth() - parent.getPaddingRight(), child.getBottom() + height, paint);
        }
    }
}
