/*
 * Shows the invite code and, on a share tap, opens a bottom PopupWindow built from
 * SharePopupWindow. That popup reports the user's choice back through handler as a Message.
 * handleMessage dismisses the popup and acts on msg.what. Login state is read again when share is
 * tapped, so the code text shown at creation does not decide whether sharing is allowed.
 */
package com.renrolio.hipai.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renrolio.hipai.R;
import com.renrolio.hipai.ui.MyApp;
import com.renrolio.hipai.utils.NoTitle;
import com.renrolio.hipai.utils.T;
import com.renrolio.hipai.widget.SharePopupWindow;

/**
 * 分享赚钱: the merchant's invite code (its id) and the share panel. Its first choice invites
 * contacts by SMS (MailList), the others hand the invite text to the system's share sheet.
 */
public class ShareMakeMoney extends Activity implements View.OnClickListener {

    /**
     * Replaced on every share tap; handler dismisses only the latest one.
     */
    private PopupWindow popupWindow;
    /**
     * Root layout, used both for status-bar padding and as the anchor the popup is shown against.
     */
    private ViewGroup root;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_sharemakemoney);
        root = (ViewGroup) findViewById(R.id.sharemakemoney_llayout);
        NoTitle.setStatusPadding(this, root);
        ((TextView) findViewById(R.id.actionbar_title)).setText(R.string.home_share_title);
        TextView code = (TextView) findViewById(R.id.sharemakemoney_code);
        // Both checks are needed: the code shown is the user's id, read from MyApp.user.
        if (MyApp.isLogin && MyApp.user != null) {
            code.setText(String.valueOf(MyApp.user.getId()));
        } else {
            code.setText(R.string.home_share_nologin);
        }
        findViewById(R.id.actionbar_lf).setOnClickListener(this);
        findViewById(R.id.sharemakemoney_share).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.actionbar_lf:
                finish();
                break;
            case R.id.sharemakemoney_share:
                // Same check as in onCreate, repeated because the login state may have changed
                // since the screen was built.
                if (!MyApp.isLogin || MyApp.user == null) {
                    T.hint(this, getString(R.string.home_share_nologin));
                    break;
                }
                // Full width, content height, and focusable, so the popup takes key input such as
                // the back key.
                popupWindow = new PopupWindow(new SharePopupWindow(this, handler), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                // A background drawable is set so touches outside the popup can dismiss it.
                popupWindow.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.white)));
                popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
                popupWindow.showAtLocation(root, Gravity.BOTTOM, 0, 0);
                break;
        }
    }

    /**
     * Created with the activity on the main thread, so messages from SharePopupWindow run on the
     * UI thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
            // Only what 0 opens MailList; every other value goes to the system share sheet.
            switch (msg.what) {
                case 0: // 通讯录短信邀请
                    startActivity(new Intent(ShareMakeMoney.this, MailList.class));
                    break;
                default: // 交给系统分享
                    Intent send = new Intent(Intent.ACTION_SEND);
                    send.setType("text/plain");
                    // Dereferences MyApp.user, which the share-tap check confirmed was non-null
                    // when the popup opened.
                    send.putExtra(Intent.EXTRA_TEXT, "邻工嗨派注册-邀请码[" + MyApp.user.getId() + "]，戳我下载，注册派单，拿红包，下载地址:http://www.app-download.example/invite.aspx");
                    // createChooser makes the system always show the picker instead of reusing a
                    // default app.
                    startActivity(Intent.createChooser(send, getString(R.string.home_share_to)));
                    break;
            }
        }
    };
}
