/*
 * Shows a payment-password panel with a title, optional type and amount labels, a password entry
 * and a close button. It passes user actions to a PwdPopupWindowListener. The constructor inflates
 * the layout, fills the labels, and registers this object both as the close button's click
 * listener and as the password field's completion listener. A close click becomes CloseView(true)
 * and a completed entry becomes FinishInput(true, password). setPwdPopupWindowListener must be
 * called first, because both callbacks use the listener without a null check.
 */
package com.renrolio.hipai.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renrolio.hipai.R;
import com.renrolio.hipai.utils.password.SecurityEditCompileListener;
import com.renrolio.hipai.utils.password.SecurityPasswordEditText;

public class EditPassword extends RelativeLayout implements View.OnClickListener, SecurityEditCompileListener {
    private String titlestr;
    private String typestr;
    private String moneystr;
    private TextView close;
    private TextView title;
    private TextView type;
    private TextView money;
    private SecurityPasswordEditText editText;
    private PwdPopupWindowListener listener;

    public EditPassword(Context context, String titlestr, String typestr, String moneystr) {
        this(context, null, titlestr, typestr, moneystr);
    }

    public EditPassword(Context context, AttributeSet attrs, String titlestr, String typestr, String moneystr) {
        super(context, attrs);
        this.titlestr = titlestr;
        this.typestr = typestr;
        this.moneystr = moneystr;
        //加载布局
        View view = LayoutInflater.from(context).inflate(R.layout.activity_input_password_dialog, null);
        title = (TextView) view.findViewById(R.id.pwdpopupwind_title);
        close = (TextView) view.findViewById(R.id.pwdpopupwind_close);
        type = (TextView) view.findViewById(R.id.pwdpopupwind_type);
        money = (TextView) view.findViewById(R.id.pwdpopupwind_money);
        editText = (SecurityPasswordEditText) view.findViewById(R.id.pwdpopupwind_linear);
        // Registering here is what sends a finished entry to onNumCompleted.
        editText.setSecurityEditCompileListener(this);
        title.setText(titlestr);
        // An empty typestr hides the type label; otherwise the label shows typestr.
        if ("".equals(typestr)){
            type.setVisibility(GONE);
        }else {
            type.setText(typestr);
            type.setVisibility(VISIBLE);
        }
        // An empty moneystr hides the amount label. Otherwise the yuan suffix is added, so "12.50"
        // shows as "12.50元".
        if ("".equals(moneystr)){
            money.setVisibility(GONE);
        }else {
            money.setText(moneystr+"元");
            money.setVisibility(VISIBLE);
        }
        close.setOnClickListener(this);
        addView(view);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.pwdpopupwind_close:
                listener.CloseView(true);
                break;
        }
    }

    @Override
    public void onNumCompleted(String num) {
        // success is always true here, and the entered number is passed on unchanged.
        listener.FinishInput(true,num);
    }

    public interface PwdPopupWindowListener{
        void CloseView(boolean close);
        void FinishInput(boolean success, String password);
    }

    public void setPwdPopupWindowListener(PwdPopupWindowListener listener){
        this.listener = listener;
    }
}
