/*
 * Builds a six-box PIN entry: a row of six equal-width boxes lies under a transparent, cursorless
 * number field that covers the whole frame and receives the typing. On every text change all six
 * boxes are rewritten from the field's current text. When the text reaches six characters it goes
 * to the listener set through setSecurityEditCompileListener, if one is set.
 */
package com.renrolio.hipai.utils.password;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrolio.hipai.R;

/**
 * A six-digit password entry: six boxes over which lies an invisible number field (id
 * securitypassword_edit) that takes the typing. Each digit shows per the ShowType; the sixth
 * digit hands the whole password to the SecurityEditCompileListener.
 */
public class SecurityPasswordEditText extends FrameLayout {

    /**
     * Serves as both the number of boxes and the most characters the field accepts, so the box
     * array and the length filter change together.
     */
    private static final int LENGTH = 6;

    /**
     * With hideNumber each filled box shows a dot; the branch that shows the digit itself is taken
     * only for a ShowType other than hideNumber.
     */
    private ShowType showType = ShowType.hideNumber;
    private EditText editText;
    private TextView[] boxes = new TextView[LENGTH];
    /**
     * May stay null, and then completing six digits does nothing.
     */
    private SecurityEditCompileListener mListener;

    public SecurityPasswordEditText(Context context) {
        this(context, null);
    }

    public SecurityPasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < LENGTH; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextColor(context.getResources().getColor(R.color.black));
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            box.setBackgroundResource(R.drawable.utils_pwdbox);
            // Converts 45 dp to pixels for the current screen density, so boxes are at least that
            // tall.
            box.setMinHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 45, getResources().getDisplayMetrics()));
            // Width 0 with weight 1 splits the row's width evenly among the six boxes.
            row.addView(box, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
            boxes[i] = box;
        }
        addView(row, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // The field has transparent text and background and no cursor, so only the boxes beneath
        // it are seen, while it still takes focus and keyboard input.
        editText = new EditText(context);
        editText.setId(R.id.securitypassword_edit);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        editText.setTextColor(Color.TRANSPARENT);
        editText.setBackgroundColor(Color.TRANSPARENT);
        editText.setCursorVisible(false);
        editText.setLongClickable(false);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                for (int i = 0; i < LENGTH; i++) {
                    // Box i shows a character only while the text is longer than i: after typing
                    // "12", boxes 0 and 1 are filled and boxes 2 to 5 are cleared, which also
                    // blanks a box after a deletion.
                    boxes[i].setText(i < s.length() ? (showType == ShowType.hideNumber ? "●" : String.valueOf(s.charAt(i))) : "");
                }
                // Fires on any change that leaves six characters, so it fires again if a digit is
                // deleted and retyped; the length filter keeps further typing from going past six.
                if (s.length() == LENGTH && mListener != null) {
                    mListener.onNumCompleted(s.toString());
                }
            }
        });
        // Added after the row so it lies on top and, at full size, gets every touch on the widget.
        addView(editText, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Focus is asked for at construction so typing goes to the hidden field.
        editText.requestFocus();
    }

    public void setSecurityEditCompileListener(SecurityEditCompileListener listener) {
        mListener = listener;
    }
}
