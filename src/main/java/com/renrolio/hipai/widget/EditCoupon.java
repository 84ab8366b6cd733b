/*
 * Shows a coupon-entry panel with a title, an optional type label, a text field and commit/close
 * buttons, and reports the result through CouponInputListener. The constructor inflates the layout
 * and binds its views through ButterKnife before adding the layout to itself. Clicks then arrive
 * at onClick, which strips whitespace from the input, passes it on, and closes and unbinds.
 * setListener must be called before any click, because onClick uses the listener without a null
 * check.
 */
package com.renrolio.hipai.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.renrolio.hipai.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EditCoupon extends RelativeLayout {
    @BindView(R.id.coupon_popupwind_title)
    TextView couponPopupwindTitle;
    @BindView(R.id.coupon_popupwind_close)
    TextView couponPopupwindClose;
    @BindView(R.id.coupon_popupwind_ed)
    EditText couponPopupwindEd;
    @BindView(R.id.coupon_popupwind_commit)
    Button couponPopupwindCommit;
    @BindView(R.id.coupon_popupwind_type)
    TextView couponPopupwindType;
    private Unbinder bind;

    public EditCoupon(Context context, String titlestr, String typestr) {
        this(context, null, titlestr, typestr);
    }

    public EditCoupon(Context context, AttributeSet attrs, String titlestr, String typestr) {
        super(context, attrs);
        //加载布局
        View view = LayoutInflater.from(context).inflate(R.layout.activity_input_coupon_dialog, null);
        // Fills the annotated fields from the inflated view so they can be set before it is added.
        // The returned Unbinder is kept so the bindings can be released on close.
        bind = ButterKnife.bind(this, view);
        couponPopupwindTitle.setText(titlestr);
        // An empty typestr hides the type label instead of showing a blank line.
        if ("".equals(typestr)) {
            couponPopupwindType.setVisibility(GONE);
        } else {
            couponPopupwindType.setVisibility(VISIBLE);
            couponPopupwindType.setText(typestr);
        }
        addView(view);
    }

    @OnClick({R.id.coupon_popupwind_commit, R.id.coupon_popupwind_close})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.coupon_popupwind_commit://提交
                // Empty input skips FinishInput but still reaches the close case below.
                if (!TextUtils.isEmpty(couponPopupwindEd.getText())){
                    //去除多余符号
                    String str = couponPopupwindEd.getText().toString();
                    // Removes every whitespace character, so " AB 12\n" is passed on as "AB12";
                    // the empty matches of \s* replace nothing.
                    Pattern p=Pattern.compile("\\s*|\t|\r|\n");
                    Matcher m=p.matcher(str);
                    str=m.replaceAll("");
                    listener.FinishInput(str);//关闭回传资料
                }
            // Commit has no break and falls through to here, so each commit click also closes the
            // panel and unbinds.
            case R.id.coupon_popupwind_close:
                listener.ClosePopupWindow(true);
                // Unbinding removes the click listeners, so no further clicks reach onClick.
                bind.unbind();
                break;
        }
    }

    public interface CouponInputListener {
        void ClosePopupWindow(boolean close);

        void FinishInput(String coupon);
    }

    private CouponInputListener listener;

    public void setListener(CouponInputListener listener) {
        this.listener = listener;
    }
}
