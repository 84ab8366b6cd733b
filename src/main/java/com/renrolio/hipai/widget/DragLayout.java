package com.renrolio.hipai.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * A side drawer: the first child is the menu, the second the main screen lying over it. open()
 * moves the main screen right by seven tenths of the width to show the menu, close() moves it
 * back. A finger drags it open from the left edge, or drags it shut; a tap on the moved-aside
 * main screen closes it. The DragListener hears each move (0 closed … 1 open) and the ends.
 */
public class DragLayout extends FrameLayout {

    private DragListener dragListener;
    private int touchSlop;
    private int edgeSize;
    private float downX;
    private float downY;
    private float lastX;
    private boolean dragging;

    public DragLayout(Context context) {
        this(context, null);
    }

    public DragLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        edgeSize = (int) (30 * context.getResources().getDisplayMetrics().density);
    }

    public void setDragListener(DragListener listener) {
        this.dragListener = listener;
    }

    private View mainView() {
        return getChildAt(getChildCount() - 1);
    }

    private int range() {
        return getWidth() * 7 / 10;
    }

    private float mainLeft() {
        return getChildCount() < 2 ? 0 : mainView().getTranslationX();
    }

    private void moveMain(float left) {
        if (getChildCount() < 2) {
            return;
        }
        mainView().setTranslationX(left);
        if (dragListener != null) {
            dragListener.onDrag(range() == 0 ? 0 : left / range());
        }
    }

    public void open() {
        moveMain(range());
        if (dragListener != null) {
            dragListener.onOpen();
        }
    }

    public void close() {
        moveMain(0);
        if (dragListener != null) {
            dragListener.onClose();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                dragging = false;
                // A touch on the main screen while the menu shows belongs to the drawer.
                return mainLeft() > 0 && ev.getX() >= mainLeft();
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)
                        && ((dx > 0 && mainLeft() == 0 && downX < edgeSize) || (dx < 0 && mainLeft() > 0))) {
                    dragging = true;
                    lastX = ev.getX();
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return mainLeft() > 0 || ev.getX() < edgeSize;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(ev.getX() - downX) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    moveMain(Math.max(0, Math.min(range(), mainLeft() + ev.getX() - lastX)));
                }
                lastX = ev.getX();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging && mainLeft() > range() / 2) {
                    open();
                } else {
                    close();
                }
                dragging = false;
                return true;
        }
        return true;
    }

    public interface DragListener {
        void onOpen();

        void onClose();

        void onDrag(float percent);
    }
}
