/*
 * Lets the user type a new nickname and send it to the server with their id. ButterKnife binds the
 * views and routes both action bar areas to onClick. The finish path checks input then network,
 * opens a progress dialog and calls IUserPresenter.updateNickName. The updateNickName callback
 * shows the server message and closes on errcode 0, while CallBackErr stops the dialog and logs
 * the error.
 */
package com.renrolio.hipai.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.renrolio.hipai.R;
import com.renrolio.hipai.api.UrlManager;
import com.renrolio.hipai.entity.ResultMsg;
import com.renrolio.hipai.mvp.presenter.IUserPresenter;
import com.renrolio.hipai.mvp.view.IUpdateNickNameView;
import com.renrolio.hipai.ui.MyApp;
import com.renrolio.hipai.utils.NoTitle;
import com.renrolio.hipai.utils.T;

import java.util.HashMap;
import java.util.Map;

public class UpdateNickName extends Activity implements IUpdateNickNameView{

    private ResultMsg resultMsg;
    private IUserPresenter presenter;
    private Unbinder bind;
    @BindView(R.id.actionbar_lf)
    FrameLayout actionbarLf;
    @BindView(R.id.actionbar_title)
    TextView actionbarTitle;
    @BindView(R.id.actionbar_finish)
    TextView actionbarFinish;
    @BindView(R.id.actionbar_rg)
    FrameLayout actionbarRg;
    @BindView(R.id.updatenickname_ed)
    EditText updatenicknameEd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_updatenickname);
        NoTitle.setStatusPadding(this, (ViewGroup) findViewById(R.id.updatenickname_llayout));
        // Binding follows setContentView so the views exist, and InitView uses the bound fields,
        // so it must come after.
        bind = ButterKnife.bind(this);
        InitView();
    }

    private void InitView() {
        presenter = new IUserPresenter(this);
        actionbarTitle.setText("修改昵称");
        actionbarFinish.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.actionbar_lf, R.id.actionbar_rg})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.actionbar_lf:
                finish();
                break;
            case R.id.actionbar_rg:
                // Input is checked before the network, so an empty field gets its hint even when
                // offline.
                if (TextUtils.isEmpty(updatenicknameEd.getText())){
                    T.hint(this,"请输入修改内容");
                    return;
                }
                if (!MyApp.isNetworkConnected(this)){
                    T.hint(this,"请检查网络后重试");
                    return;
                }
                MyApp.getInstance().startProgressDialog(this);
                Map<String,Object> map = new HashMap<>();
                map.put("id",MyApp.user.getId());
                // The new nickname is sent under the key "manager".
                map.put("manager",updatenicknameEd.getText().toString());
                presenter.updateNickName(UrlManager.JsonToRequestBody(map));
                break;
        }
    }

    @Override
    public void updateNickName(ResultMsg resultMsg) {
        MyApp.getInstance().stopProgressDialog();
        // The server message is shown before the success check; only errcode 0 closes the screen.
        T.hint(this,resultMsg.getErrmsg());
        this.resultMsg = resultMsg;
        if (resultMsg != null && resultMsg.getErrcode() == 0)
            finish();
    }

    @Override
    public void CallBackErr(Throwable throwable) {
        MyApp.getInstance().stopProgressDialog();
        // A failure only stops the dialog and logs the message under tag "oy"; the user sees no
        // hint.
        Log.i("oy","UploadNickName Error:"+ throwable.getMessage());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unbind clears the bound fields and listeners and throws if run twice on the same
        // binding.
        if (bind!=null)
            bind.unbind();
    }
}
