// Stand-in for recycler-fast-scroll, which is not served here: a bar beside a RecyclerView whose
// handle follows the list's scroll position; dragging along the bar scrolls the list to the
// matching row.
package com.pluscubed.recyclerfastscroll;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerFastScroller extends View {
    private final Paint handlePaint = new Paint();
    private RecyclerView recyclerView;

    public RecyclerFastScroller(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void attachRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        // In this stub, scrolling only redraws the handle and the bar stays drawn. The library
        // also shows its bar on scroll and hides it again after a delay.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                invalidate();
            }
        });
    }

    public void setHandleNormalColor(int color) {
        handlePaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (recyclerView == null) {
            return;
        }
        int handleHeight = Math.min(getHeight(), (int) (48 * getResources().getDisplayMetrics().density));
        int range = recyclerView.computeVerticalScrollRange() - recyclerView.computeVerticalScrollExtent();
        int top = range <= 0 ? 0 : (int) ((long) (getHeight() - handleHeight) * recyclerView.computeVerticalScrollOffset() / range);
        canvas.drawRect(0, top, getWidth(), top + handleHeight, handlePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (recyclerView == null || recyclerView.getAdapter() == null || getHeight() == 0) {
            return false;
        }
        float fraction = Math.max(0f, Math.min(1f, event.getY() / getHeight()));
        int position = Math.round(fraction * (recyclerView.getAdapter().getItemCount() - 1));
        ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(Math.max(position, 0), 0);
        return true;
    }
}
