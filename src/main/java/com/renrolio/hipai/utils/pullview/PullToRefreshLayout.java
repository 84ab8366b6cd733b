/*
 * Adds a head text above the content and a foot text below it, kept out of view by layout, and
 * shows them by scrolling the whole view during a pull. dispatchTouchEvent reads each touch before
 * the children, tracks how far the head or foot is pulled, and cancels the gesture for the
 * children once a pull starts. On release it either starts a refresh or load by calling the
 * listener, or springs back. While a refresh or load is under way, new pulls are ignored until a
 * finish method returns the layout to its resting state. canPullDown and canPullUp are static, so
 * they are shared by every instance.
 */
package com.renrolio.hipai.utils.pullview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renrolio.hipai.R;
import com.renrolio.hipai.utils.MeasureUtil;

/**
 * Holds a scrolling child (more children are stacked top to bottom). Pulling down past the head
 * while the child is at its top calls onRefresh; pulling up past the foot while it is at its end
 * calls onLoadMore. The screen ends either with refreshFinish or loadmoreFinish: 0 succeeded,
 * 1 failed, 999 no more data. releasePull turns the two pulls on and off for every layout at once.
 */
public class PullToRefreshLayout extends ViewGroup {

    /**
     * Result codes for the finish methods; a value other than SUCCEED or FAIL gets the
     * no-more-data wording.
     */
    public static final int SUCCEED = 0;
    public static final int FAIL = 1;
    public static final int NOMORE = 999;

    /**
     * A pull can start only in INIT; REFRESHING and LOADING last from release until a finish
     * method runs.
     */
    private static final int INIT = 0;
    private static final int REFRESHING = 1;
    private static final int LOADING = 2;

    /**
     * Static, so releasePull changes these for every instance at once.
     */
    private static boolean canPullDown = true;
    private static boolean canPullUp = true;

    private int state = INIT;
    private OnRefreshListener mListener;
    private TextView headView;
    private TextView loadmoreView;
    // How far the head and the foot are pulled out, in pixels; the pull distance is halved.
    private float pullDownY;
    private float pullUpY;
    /**
     * Both the height of the head and foot and the pull distance needed to trigger; it is 60 dp in
     * pixels.
     */
    private int refreshDist;
    /**
     * Finger Y of the previous event, so each move adds only its own step.
     */
    private float lastY;
    /**
     * Set once this gesture has become a pull and the children have had their cancel; while set,
     * later events of the gesture are kept from the children.
     */
    private boolean pulling;

    /**
     * Restores both resting texts and scrolls back so the head and foot are hidden again; it is
     * run directly or posted after a finish.
     */
    private Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            headView.setText("下拉刷新");
            loadmoreView.setText("上拉加载更多");
            scrollTo(0, 0);
        }
    };

    public PullToRefreshLayout(Context context) {
        super(context);
        initView(context);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        // Set before makeText, which uses it as the height of both texts.
        refreshDist = MeasureUtil.dip2px(context, 60);
        headView = makeText(context, "下拉刷新");
        loadmoreView = makeText(context, "上拉加载更多");
        // Head and foot are added first; every other child is content, which measuring, layout and
        // the scroll check pick out by identity.
        addView(headView);
        addView(loadmoreView);
    }

    private TextView makeText(Context context, String text) {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(context.getResources().getColor(R.color.gray));
        textView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, refreshDist));
        return textView;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mListener = listener;
    }

    public static void releasePull(boolean canPullDown, boolean canPullUp) {
        PullToRefreshLayout.canPullDown = canPullDown;
        PullToRefreshLayout.canPullUp = canPullUp;
    }

    public void refreshFinish(int refreshResult) {
        finish(refreshResult);
    }

    public void loadmoreFinish(int refreshResult) {
        finish(refreshResult);
    }

    /** Ends the refresh or load-more under way, whichever finish method the screen calls. */
    private void finish(int result) {
        // Maps SUCCEED, FAIL and any other code to the success, failure or no-more-data text;
        // NOMORE alone goes without the refresh or load prefix.
        String text = result == SUCCEED ? "成功" : result == FAIL ? "失败" : "没有更多数据了";
        // state decides which text to update, so refreshFinish and loadmoreFinish act alike; the
        // foot is updated only while a load is under way, and any other state updates the head.
        if (state == LOADING) {
            loadmoreView.setText(result == NOMORE ? text : "加载" + text);
        } else {
            headView.setText(result == NOMORE ? text : "刷新" + text);
        }
        // The result stays in sight a moment; the next pull starts afresh.
        state = INIT;
        pullDownY = 0;
        pullUpY = 0;
        // Drops a pending hide so two finishes don't stack; the view stays scrolled until the hide
        // runs 800 ms later.
        removeCallbacks(hideRunnable);
        postDelayed(hideRunnable, 800);
    }

    /**
     * direction -1 asks whether any content child can still scroll up (is not at its top), 1
     * whether one can still scroll down; the head and foot are skipped.
     */
    private boolean contentCanScroll(int direction) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != headView && child != loadmoreView && child.canScrollVertically(direction)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Each gesture starts with pulling false; a touch in INIT also clears a result
                // still on show instead of waiting for the hide.
                lastY = ev.getY();
                pulling = false;
                if (state == INIT) {
                    removeCallbacks(hideRunnable);
                    hideRunnable.run();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Finger movement since the last event; positive is downward.
                float dy = ev.getY() - lastY;
                lastY = ev.getY();
                // While refreshing or loading, moves pass to the children unchanged.
                if (state != INIT) {
                    break;
                }
                boolean pulled = false;
                // A pull down goes on while the head is out, even when the finger moves back up,
                // so it can be pushed in again; it starts only on a downward move while the foot
                // is fully in and the content is at its top.
                if (pullDownY > 0 || (dy > 0 && pullUpY == 0 && canPullDown && !contentCanScroll(-1))) {
                    // Half the finger travel, clamped at 0: with refreshDist at 120 px (60 dp on a
                    // density-2 screen), 240 px of drag reaches the release text.
                    pullDownY = Math.max(0, pullDownY + dy / 2);
                    headView.setText(pullDownY >= refreshDist ? "释放立即刷新" : "下拉刷新");
                    pulled = true;
                } else if (pullUpY > 0 || (dy < 0 && canPullUp && !contentCanScroll(1))) {
                    // dy is negative on an upward pull, so subtracting half of it makes pullUpY
                    // grow.
                    pullUpY = Math.max(0, pullUpY - dy / 2);
                    loadmoreView.setText(pullUpY >= refreshDist ? "释放立即加载" : "上拉加载更多");
                    pulled = true;
                }
                if (pulled) {
                    // Only the first pulled move sends the children a cancelling copy of the
                    // event, which is recycled right after.
                    if (!pulling) {
                        // The rows stop following this gesture.
                        MotionEvent cancel = MotionEvent.obtain(ev);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                        pulling = true;
                    }
                    // Only one of the two can be non-zero, so this scrolls by -pullDownY to show
                    // the head or by +pullUpY to show the foot.
                    scrollTo(0, (int) (pullUpY - pullDownY));
                    return true;
                }
                // Once pulling, a move that no longer pulls, such as the head pushed fully back,
                // is still kept from the children, which already had their cancel.
                if (pulling) {
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The children already had their cancel, so the end of a pull is not passed on to
                // them.
                if (pulling) {
                    pulling = false;
                    release();
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void release() {
        // Without a listener nothing starts, and the pull springs back.
        if (pullDownY >= refreshDist && mListener != null) {
            state = REFRESHING;
            // Snaps to exactly refreshDist so the head sits fully in view while the work runs;
            // finish resets it.
            pullDownY = refreshDist;
            headView.setText("正在刷新...");
            scrollTo(0, -refreshDist);
            // Called after state is set, so a listener that calls refreshFinish at once still ends
            // this refresh.
            mListener.onRefresh(this);
        } else if (pullUpY >= refreshDist && mListener != null) {
            state = LOADING;
            pullUpY = refreshDist;
            loadmoreView.setText("正在加载...");
            scrollTo(0, refreshDist);
            mListener.onLoadMore(this);
        } else {
            // A short pull clears both distances before the hide scrolls back.
            pullDownY = 0;
            pullUpY = 0;
            hideRunnable.run();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only content children count toward the wanted size; they are stacked, so their heights
        // add and the widest sets the width.
        int contentHeight = 0;
        int contentWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == headView || child == loadmoreView) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            contentHeight += child.getMeasuredHeight();
            contentWidth = Math.max(contentWidth, child.getMeasuredWidth());
        }
        int width = resolveSize(contentWidth, widthMeasureSpec);
        int height = resolveSize(contentHeight, heightMeasureSpec);
        // The head and foot are measured at exactly the final width and refreshDist high.
        int headSpec = MeasureSpec.makeMeasureSpec(refreshDist, MeasureSpec.EXACTLY);
        headView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), headSpec);
        loadmoreView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), headSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        // The head lies just above the top edge, from -refreshDist to 0, and is seen only while
        // the scroll is negative.
        headView.layout(0, -refreshDist, width, 0);
        int top = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == headView || child == loadmoreView) {
                continue;
            }
            // Content is stacked from the top at its measured size.
            child.layout(0, top, child.getMeasuredWidth(), top + child.getMeasuredHeight());
            top += child.getMeasuredHeight();
        }
        // The foot starts at the layout's bottom edge, outside the visible area, and is seen
        // through a positive scroll.
        loadmoreView.layout(0, b - t, width, b - t + refreshDist);
    }

    public interface OnRefreshListener {
        void onRefresh(PullToRefreshLayout pullToRefreshLayout);

        void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
    }
}
