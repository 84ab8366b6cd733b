/*
 * Lays out three share images and two dividers, sized from the screen width, and tells the given
 * Handler which image was tapped by sending message what 0, 1 or 2.
 */
package com.renrolio.hipai.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.renrolio.hipai.R;
import com.renrolio.hipai.utils.MeasureUtil;

public class SharePopupWindow extends LinearLayout implements View.OnClickListener {
    private int windowwigth;
    private Context context;
    private ImageView img1,img2,img3;
    private View view1,view2;
    private Handler handler;
    private LinearLayout.LayoutParams params;


    public SharePopupWindow( Context context, Handler handler) {
        this(context,null,handler);
    }

    public SharePopupWindow(Context context, AttributeSet attrs, Handler handler) {
        super(context, attrs);
        this.context = context;
        this.handler = handler;
        // A third of the window width. The cast requires the context to be an Activity.
        windowwigth = MeasureUtil.getWindowWidth((Activity) context) / 3;
        //加载布局
        View view = LayoutInflater.from(context).inflate(R.layout.popupwinw_share, null);
        img1 = (ImageView) view.findViewById(R.id.popupwindow_share_img1);
        img2 = (ImageView) view.findViewById(R.id.popupwindow_share_img2);
        img3 = (ImageView) view.findViewById(R.id.popupwindow_share_img3);
        view1 = view.findViewById(R.id.popupwindow_share_view1);
        view2 = view.findViewById(R.id.popupwindow_share_view2);

        // Images are a third of the window wide and two-thirds of that tall, using integer
        // division. A 1000 px window gives a width of 333 and a height of 333 / 3 * 2 = 222. All
        // three images share this one params object.
        params = new LayoutParams(windowwigth,windowwigth / 3 * 2);
        img1.setLayoutParams(params);
        img2.setLayoutParams(params);
        img3.setLayoutParams(params);
        // Each divider is as wide as an image is tall (222 px in the example above) and
        // MeasureUtil.dip2px(context, 1) high.
        params = new LayoutParams(windowwigth / 3 * 2, MeasureUtil.dip2px(context,1));
        view1.setLayoutParams(params);
        view2.setLayoutParams(params);
        img1.setOnClickListener(this);
        img2.setOnClickListener(this);
        img3.setOnClickListener(this);
        addView(view);
    }

    @Override
    public void onClick(View v) {
        // The handler codes follow image order: img1 sends 0, img2 sends 1 and img3 sends 2.
        // Clicks on other views send nothing.
        switch (v.getId()){
            case R.id.popupwindow_share_img1:
                handler.sendEmptyMessage(0);
                break;
            case R.id.popupwindow_share_img2:
                handler.sendEmptyMessage(1);
                break;
            case R.id.popupwindow_share_img3:
                handler.sendEmptyMessage(2);
                break;
        }
    }
}
