/*
 * The bar splits its height into 27 equal bands, one per entry of letters, and uses the same split
 * for drawing and for touches, so a touched band matches the letter drawn there. init finds the
 * centre letter view in the activity, setListView gives the list to scroll, and setAlphaIndexer,
 * called by ContactListAdapter, gives the letter positions. When one of these is missing, only its
 * own part is skipped.
 */
package com.renrolio.hipai.utils.maillist;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.renrolio.hipai.R;

import java.util.HashMap;

/**
 * The alphabet bar beside MailList's list: touching a letter scrolls the list to the first contact
 * filed under it and shows the letter in the middle of the screen.
 */
public class QuickAlphabeticBar extends View {

    private static final String[] letters = {"#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
    private TextView mDialogText;
    private ListView mList;
    private HashMap<String, Integer> alphaIndexer;
    /**
     * When it is above 0, it replaces getHeight() in both the drawing and the touch mapping.
     */
    private int hight;
    private Paint paint = new Paint();

    public QuickAlphabeticBar(Context context) {
        super(context);
    }

    public QuickAlphabeticBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QuickAlphabeticBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void init(Activity ctx) {
        mDialogText = (TextView) ctx.findViewById(R.id.fast_position);
        mDialogText.setVisibility(View.GONE);
    }

    public void setListView(ListView mList) {
        this.mList = mList;
    }

    public void setAlphaIndexer(HashMap<String, Integer> alphaIndexer) {
        this.alphaIndexer = alphaIndexer;
    }

    public void setHight(int hight) {
        this.hight = hight;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int height = hight > 0 ? hight : getHeight();
        if (height <= 0) {
            // Before layout, with no height set, there are no bands to map a touch to.
            return super.onTouchEvent(event);
        }
        // For example, with a height of 540 each band is 20 pixels, so y = 65 gives 65 / 540 × 27
        // = 3.25, which is index 3, "C"; the clamp below catches fingers dragged above or below
        // the bar.
        int idx = (int) (event.getY() / height * letters.length);
        if (idx < 0) {
            idx = 0;
        } else if (idx >= letters.length) {
            idx = letters.length - 1;
        }
        int action = event.getAction();
        // While the finger slides, the letter and the list keep following it; lifting the finger
        // or a cancel hides the letter again.
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            if (mDialogText != null) {
                mDialogText.setText(letters[idx]);
                mDialogText.setVisibility(View.VISIBLE);
            }
            // A letter with no contacts has no key, so the list stays where it was.
            if (alphaIndexer != null && alphaIndexer.containsKey(letters[idx]) && mList != null) {
                mList.setSelection(alphaIndexer.get(letters[idx]));
            }
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (mDialogText != null) {
                mDialogText.setVisibility(View.GONE);
            }
        }
        // The touch is always consumed, so the bar keeps receiving the gesture's MOVE and UP
        // events.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = hight > 0 ? hight : getHeight();
        float singleHeight = height / (float) letters.length;
        paint.setColor(Color.DKGRAY);
        paint.setAntiAlias(true);
        // The text is 70% of a band high and its baseline sits at 80% of the band, so each letter
        // stays inside its band; x centres it across the bar's width.
        paint.setTextSize(singleHeight * 0.7f);
        for (int i = 0; i < letters.length; i++) {
            float x = getWidth() / 2f - paint.measureText(letters[i]) / 2f;
            float y = singleHeight * i + singleHeight * 0.8f;
            canvas.drawText(letters[i], x, y, paint);
        }
    }
}
