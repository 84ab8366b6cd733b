/*
 * builder() inflates the layout, keeps its title, message, custom-view holder, both buttons and
 * divider, and creates the dialog, so it must come before any setter. Each setter makes its own
 * part visible. show() turns on the divider only when both buttons were set.
 */
package com.renrolio.hipai.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.renrolio.hipai.R;

/**
 * A plain dialog built in a chain: new AlertDialog(ctx).builder().setTitle(..).setMsg(..)
 * .setNegativeButton(..).setPositiveButton(..).show(). Each button runs its listener and then
 * closes the dialog. The screens put their main action on the negative button.
 */
public class AlertDialog {

    private Context context;
    private Dialog dialog;
    private TextView txt_title;
    private TextView txt_msg;
    private FrameLayout view_holder;
    private Button btn_neg;
    private Button btn_pos;
    private View line;

    public AlertDialog(Context context) {
        this.context = context;
    }

    public AlertDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_alertdialog, null);
        txt_title = (TextView) view.findViewById(R.id.alertdialog_title);
        txt_msg = (TextView) view.findViewById(R.id.alertdialog_msg);
        view_holder = (FrameLayout) view.findViewById(R.id.alertdialog_view);
        btn_neg = (Button) view.findViewById(R.id.alertdialog_neg);
        btn_pos = (Button) view.findViewById(R.id.alertdialog_pos);
        line = view.findViewById(R.id.alertdialog_line);
        dialog = new Dialog(context, R.style.utils_dialog);
        dialog.setContentView(view);
        return this;
    }

    public AlertDialog setTitle(String title) {
        txt_title.setText(title);
        txt_title.setVisibility(View.VISIBLE);
        return this;
    }

    public AlertDialog setMsg(String msg) {
        txt_msg.setText(msg);
        txt_msg.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * Removes any view that an earlier setView put in the holder, so only the last one shows.
     */
    public AlertDialog setView(View view) {
        view_holder.removeAllViews();
        view_holder.addView(view);
        view_holder.setVisibility(View.VISIBLE);
        return this;
    }

    public AlertDialog setNegativeButton(String text, final View.OnClickListener listener) {
        setButton(btn_neg, text, listener);
        return this;
    }

    public AlertDialog setPositiveButton(String text, final View.OnClickListener listener) {
        setButton(btn_pos, text, listener);
        return this;
    }

    /**
     * Wraps the caller's listener so that null is allowed and the dialog closes after the listener
     * in both cases; setting the same button twice replaces its earlier text and listener.
     */
    private void setButton(Button button, String text, final View.OnClickListener listener) {
        button.setText(text);
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
                dialog.dismiss();
            }
        });
    }

    public void show() {
        // The divider between the buttons is needed only when both show; with a single button it
        // keeps the visibility the layout gives it.
        if (btn_neg.getVisibility() == View.VISIBLE && btn_pos.getVisibility() == View.VISIBLE) {
            line.setVisibility(View.VISIBLE);
        }
        dialog.show();
    }
}
