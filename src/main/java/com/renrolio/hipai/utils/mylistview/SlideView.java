/*
 * The row is a ViewGroup with the content at full width and the delete button laid out just past
 * its right edge. Sliding scrolls the whole group, so a scrollX between 0 and the button width
 * reveals that much of the button. onRequireTouchEvent moves the scroll with the finger; on
 * release the Scroller animates to fully open or fully closed, and computeScroll steps it each
 * frame. setContentView must also receive the row's position, because that number is what a delete
 * click reports.
 */
package com.renrolio.hipai.utils.mylistview;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Scroller;
import android.widget.TextView;

import com.renrolio.hipai.R;
import com.renrolio.hipai.utils.MeasureUtil;

/**
 * A list row that slides left to show a delete button. ListViewCompat hands it the touches of
 * its row. The delete button calls DeleteListener.CheckPosition with the row's position; when the
 * listener is also an OnSlideListener, it hears each slide (1 started, 2 expanded, 0 shrunk).
 */
public class SlideView extends ViewGroup {

    public static final int SLIDE_STATUS_OFF = 0;
    public static final int SLIDE_STATUS_START_SCROLL = 1;
    public static final int SLIDE_STATUS_ON = 2;

    private View contentView;
    private TextView deleteView;
    /**
     * 80 dp in pixels, which is also the furthest scrollX a slide can reach.
     */
    private int deleteWidth;
    private Scroller mScroller;
    private DeleteListener listener;
    /**
     * Set by setContentView; it is the value CheckPosition receives.
     */
    private int position;
    private float lastX;
    private float lastY;
    /**
     * Once a move turns out mostly horizontal, this stays true for the rest of the gesture, so
     * later vertical wobble still slides the row.
     */
    private boolean sliding;

    public SlideView(Context context) {
        super(context);
        mScroller = new Scroller(context);
        deleteWidth = MeasureUtil.dip2px(context, 80);
        deleteView = new TextView(context);
        deleteView.setId(R.id.slideview_delete);
        deleteView.setText("删除");
        deleteView.setGravity(Gravity.CENTER);
        deleteView.setTextColor(Color.WHITE);
        deleteView.setBackgroundColor(context.getResources().getColor(R.color.red));
        deleteView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row closes first and then reports its position.
                shrink();
                if (listener != null) {
                    listener.CheckPosition(position);
                }
            }
        });
        addView(deleteView);
    }

    public void setListener(DeleteListener listener) {
        this.listener = listener;
    }

    public void setContentView(View view, int position) {
        // Replacing the old content lets a recycled row take a new contact and position; index 0
        // keeps the delete button as the last child.
        if (contentView != null) {
            removeView(contentView);
        }
        contentView = view;
        this.position = position;
        addView(view, 0);
    }

    public void shrink() {
        if (getScrollX() != 0) {
            smoothScrollTo(0);
        }
    }

    private void notifySlide(int status) {
        if (listener instanceof OnSlideListener) {
            ((OnSlideListener) listener).onSlide(this, status);
        }
    }

    /** A touch on this row, handed on by ListViewCompat. */
    void onRequireTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch stops a running slide where it is, so the finger takes over from
                // that point.
                if (!mScroller.isFinished()) {
                    mScroller.abortAnimation();
                }
                sliding = false;
                notifySlide(SLIDE_STATUS_START_SCROLL);
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = x - lastX;
                // Sliding starts on a move that is more horizontal than vertical: dx 12 against dy
                // 4 slides the row, while dx 3 against dy 9 leaves the move to the list.
                if (sliding || Math.abs(dx) > Math.abs(y - lastY)) {
                    sliding = true;
                    // A finger moving left gives a negative dx and raises scrollX, clamped to 0
                    // through deleteWidth; with deleteWidth 240, scrollX 200 and dx -60, the
                    // result is 240.
                    int scrollX = (int) Math.max(0, Math.min(deleteWidth, getScrollX() - dx));
                    scrollTo(scrollX, 0);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Past half the button width the row snaps open: with deleteWidth 240, a release
                // at 130 opens it and a release at 110 closes it.
                int dest = getScrollX() >= deleteWidth / 2 ? deleteWidth : 0;
                smoothScrollTo(dest);
                notifySlide(dest == 0 ? SLIDE_STATUS_OFF : SLIDE_STATUS_ON);
                break;
        }
        // Stored on every event, DOWN included, so the first MOVE measures from where the finger
        // landed.
        lastX = x;
        lastY = y;
    }

    private void smoothScrollTo(int destX) {
        int scrollX = getScrollX();
        // 3 ms per pixel, so closing from 240 takes 720 ms.
        mScroller.startScroll(scrollX, 0, destX - scrollX, 0, Math.abs(destX - scrollX) * 3);
        invalidate();
        // A zero distance gives a zero duration, and the direct scrollTo handles that case.
        if (mScroller.getDuration() == 0) {
            scrollTo(destX, 0);
        }
    }

    @Override
    public void computeScroll() {
        // While the Scroller runs, each frame moves to its current x and asks for another frame,
        // until the Scroller finishes.
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            postInvalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        if (contentView != null) {
            if (contentView.getLayoutParams() == null) {
                contentView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            // The content gets exactly the full width under the parent's height rule, and the row
            // takes the content's height.
            measureChild(contentView, MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
            height = contentView.getMeasuredHeight();
        }
        // The button is measured at the content's height, so it fills the row's side.
        deleteView.measure(MeasureSpec.makeMeasureSpec(deleteWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        if (contentView != null) {
            contentView.layout(0, 0, width, contentView.getMeasuredHeight());
        }
        // The button sits from width to width + deleteWidth, outside the visible area until
        // scrollX grows.
        deleteView.layout(width, 0, width + deleteWidth, b - t);
    }

    public interface OnSlideListener {
        void onSlide(View view, int status);
    }

    public interface DeleteListener {
        void CheckPosition(int position);
    }
}
