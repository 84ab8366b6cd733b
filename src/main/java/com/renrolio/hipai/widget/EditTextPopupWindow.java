/*
 * Shows a single-line text entry with close and OK buttons and reports the result to the Handler
 * given at construction, using message codes instead of a listener. Closing, or confirming with an
 * empty field, sends what 2. Confirming with text sends what 3 and carries the text in its data
 * Bundle under the key "edit".
 */
package com.renrolio.hipai.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrolio.hipai.R;
import com.renrolio.hipai.utils.MeasureUtil;

public class EditTextPopupWindow extends LinearLayout implements View.OnClickListener {
    private Handler handler;
    private int windowwigth;
    private Context context;
    private TextView close, ok;
    private EditText ed;

    public EditTextPopupWindow(Context context,Handler handler) {
        this(context, null,handler);
    }

    public EditTextPopupWindow(Context context, AttributeSet attrs,Handler handler) {
        super(context, attrs);
        this.context = context;
        this.handler = handler;
        // The cast requires the context to be an Activity; any other Context throws
        // ClassCastException here.
        windowwigth = MeasureUtil.getWindowWidth((Activity) context) / 3;
        //加载布局
        View view = LayoutInflater.from(context).inflate(R.layout.popupwindow_edittext, null);
        close = (TextView) view.findViewById(R.id.pwedittext_close);
        ok = (TextView) view.findViewById(R.id.pwedittext_ok);
        ed = (EditText) view.findViewById(R.id.pwedittext_ed);

        close.setOnClickListener(this);
        ok.setOnClickListener(this);
        addView(view);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.pwedittext_close:
                handler.sendEmptyMessage(2);
                break;
            case R.id.pwedittext_ok:
                // Empty input is reported exactly like close, so the handler cannot tell the two
                // apart.
                if (TextUtils.isEmpty(ed.getText())){
                    handler.sendEmptyMessage(2);
                }else {
                    // hand the entered text to the handler
                    Message msg = new Message();
                    Bundle bundle = new Bundle();
                    // The receiving handler must read the text with getData().getString("edit").
                    bundle.putString("edit",ed.getText().toString());
                    msg.what = 3;
                    msg.setData(bundle);
                    handler.sendMessage(msg);
                }
                break;
        }
    }
}
