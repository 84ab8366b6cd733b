/*
 * Shows a title bar and a WebView that loads a help page bundled with the app, and the back button
 * closes the screen. setContentView must run before ButterKnife.bind, which looks up views in that
 * layout, and InitView runs after binding because it uses the bound fields.
 */
package com.renrolio.hipai.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.renrolio.hipai.R;
import com.renrolio.hipai.utils.NoTitle;

/**
 * 增值服务说明
 */
public class OtherServiceExplain extends Activity {
	@BindView(R.id.actionbar_lf)
	FrameLayout actionbarLf;
	@BindView(R.id.actionbar_title)
	TextView actionbarTitle;
	@BindView(R.id.otherserviceexplain_wb)
	WebView webView;
	private Unbinder bind;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_otherserviceexplain);
		NoTitle.setStatusPadding(this, (ViewGroup) findViewById(R.id.otherserviceexplain_llayout));
		bind = ButterKnife.bind(this);
		InitView();
	}

	private void InitView() {
		actionbarTitle.setText("增值服务说明");
		webView.loadUrl("file:///android_asset/photo.html");
	}

	@OnClick(R.id.actionbar_lf)
	public void onClick() {
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the bound fields and the back-button listener.
		if (bind != null) {
			bind.unbind();
		}
	}
}
