/*
 * builder() has to run first: it inflates the sheet, makes it as wide as the window, wires the
 * cancel button and pins the dialog window to the bottom left, and the setters then write into
 * those views and that dialog. Added items wait in a list until show(), which turns each into a 45
 * dp centred row and then shows the dialog.
 */
package com.renrolio.hipai.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.renrolio.hipai.R;
import com.renrolio.hipai.utils.MeasureUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of choices at the bottom of the screen with a cancel button. Items are numbered from 1
 * in the order they are added; a click hands that number to the item's listener and closes the
 * sheet.
 */
public class ActionSheetDialog {

    private Context context;
    private Dialog dialog;
    private TextView txt_title;
    private LinearLayout lLayout_content;
    private ScrollView sLayout_content;
    /**
     * Filled by addSheetItem in call order; row i, counted from 1, shows entry i - 1.
     */
    private List<SheetItem> sheetItemList = new ArrayList<>();

    public ActionSheetDialog(Context context) {
        this.context = context;
    }

    public ActionSheetDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_actionsheet, null);
        // A minimum width of the whole window makes the sheet span the screen from edge to edge.
        view.setMinimumWidth(MeasureUtil.getWindowWidth(context));
        txt_title = (TextView) view.findViewById(R.id.actionsheet_title);
        sLayout_content = (ScrollView) view.findViewById(R.id.actionsheet_scroll);
        lLayout_content = (LinearLayout) view.findViewById(R.id.actionsheet_items);
        view.findViewById(R.id.actionsheet_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog = new Dialog(context, R.style.utils_actionsheet);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        // Bottom-left gravity with zero x and y offsets anchors the window in the bottom-left
        // corner, and with the full-width content it becomes a bottom sheet.
        window.setGravity(Gravity.LEFT | Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;
        lp.y = 0;
        window.setAttributes(lp);
        return this;
    }

    public ActionSheetDialog setTitle(String title) {
        txt_title.setText(title);
        txt_title.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * Like every setter here, this needs builder() first, because dialog and the views stay null
     * until then.
     */
    public ActionSheetDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    /**
     * The listener may be null; clicking such an item only closes the sheet.
     */
    public ActionSheetDialog addSheetItem(String strItem, SheetItemColor color, OnSheetItemClickListener listener) {
        sheetItemList.add(new SheetItem(strItem, listener));
        return this;
    }

    private void setSheetItems() {
        int size = sheetItemList.size();
        // More than seven items scroll inside half the screen.
        if (size > 7) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) sLayout_content.getLayoutParams();
            // For example, on a window 1920 pixels high, nine items get a scroll area 960 pixels
            // high.
            params.height = MeasureUtil.getWindowHeight(context) / 2;
            sLayout_content.setLayoutParams(params);
        }
        // Counting from 1 makes the number passed to the listener match the item's place, so the
        // third item added reports 3.
        for (int i = 1; i <= size; i++) {
            // These final copies let the click listener made in this pass keep this row's own
            // number and item.
            final int index = i;
            final SheetItem sheetItem = sheetItemList.get(i - 1);
            TextView textView = new TextView(context);
            textView.setText(sheetItem.name);
            textView.setTextSize(18);
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(context.getResources().getColor(R.color.utils_sheetblue));
            textView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    MeasureUtil.dip2px(context, 45)));
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (sheetItem.itemClickListener != null) {
                        sheetItem.itemClickListener.onClick(index);
                    }
                    // The sheet closes after the listener returns, and it also closes when the
                    // item has no listener.
                    dialog.dismiss();
                }
            });
            lLayout_content.addView(textView);
        }
    }

    public void show() {
        // Rows are built only here, so items added after show() appear only when show() runs
        // again.
        setSheetItems();
        dialog.show();
    }

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }

    private static class SheetItem {
        String name;
        OnSheetItemClickListener itemClickListener;

        SheetItem(String name, OnSheetItemClickListener itemClickListener) {
            this.name = name;
            this.itemClickListener = itemClickListener;
        }
    }

    /** The item text colour; the screens only use Blue. */
    public enum SheetItemColor {
        Blue
    }
}
