/*
 * Shows a screen with a title and a background image, from which the user can either close it or
 * move on to UploadMemberPay. onCreate sets the layout and applies status-bar padding before
 * ButterKnife binds the fields. The bindings are released in onDestroy.
 */
package com.renrolio.hipai.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.renrolio.hipai.R;
import com.renrolio.hipai.utils.NoTitle;

public class UploadMember extends Activity {
    @BindView(R.id.actionbar_lf)
    FrameLayout actionbarLf;
    @BindView(R.id.actionbar_title)
    TextView actionbarTitle;
    @BindView(R.id.uploadmember_bg)
    ImageView uploadmemberBg;
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, otherwise Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_uploadmember);
        NoTitle.setStatusPadding(this, (ViewGroup) findViewById(R.id.uploadmember_llayout));
        unbinder = ButterKnife.bind(this);

    }

    /**
     * Title and image are set each time the window gains focus, so the background is loaded again
     * whenever the user returns to this screen.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            actionbarTitle.setText(R.string.uploadmember_title);
            Glide.with(this).load(R.drawable.wthipai).into(uploadmemberBg);
            // FIT_XY stretches the image to fill the view without keeping its aspect ratio.
            uploadmemberBg.setScaleType(ImageView.ScaleType.FIT_XY);
        }
    }

    @OnClick({R.id.actionbar_lf, R.id.uploadmember_goupload})
    public void onClick(View view) {
        // Only the two ids listed in @OnClick reach this method, so no default case is needed.
        switch (view.getId()) {
            case R.id.actionbar_lf:
                finish();
                break;

            case R.id.uploadmember_goupload:
                Intent intent = new Intent(this, UploadMemberPay.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unbinder is assigned in onCreate, so this call depends on onCreate having finished.
        unbinder.unbind();
    }
}
