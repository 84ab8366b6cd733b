/*
 * Shows the current company name from MyApp.user and sends a new name typed by the user to the
 * server. ButterKnife binds the views in onCreate and routes the back and finish areas to onClick.
 * The finish path checks network and input, opens a progress dialog and calls
 * IUserPresenter.updateCompanyName, whose result comes back in updateCompanyName. That callback
 * and CallBackErr both stop the dialog, and only errcode 0 closes the screen.
 */
package com.renrolio.hipai.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.renrolio.hipai.mvp.view.IUpdateCompanyNameView;
import com.renrolio.hipai.ui.MyApp;
import com.renrolio.hipai.utils.NoTitle;
import com.renrolio.hipai.utils.T;

import java.util.HashMap;
import java.util.Map;

public class UpdateCompanyName extends Activity implements IUpdateCompanyNameView{

    @BindView(R.id.actionbar_lf)
    FrameLayout actionbarLf;
    @BindView(R.id.actionbar_title)
    TextView actionbarTitle;
    @BindView(R.id.actionbar_finish)
    TextView actionbarFinish;
    @BindView(R.id.actionbar_rg)
    FrameLayout actionbarRg;
    @BindView(R.id.company_newname)
    EditText companyNewname;
    @BindView(R.id.company_name)
    TextView companyName;
    private Unbinder bind;
    private ResultMsg resultMsg;
    private IUserPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_company);
        NoTitle.setStatusPadding(this, (ViewGroup) findViewById(R.id.company_llayout));
        // Binding must follow setContentView so the views exist, and InitView must follow binding
        // because it uses the bound fields.
        bind = ButterKnife.bind(this);
        InitView();
    }

    private void InitView() {
        presenter = new IUserPresenter(this);
        actionbarFinish.setVisibility(View.VISIBLE);
        actionbarTitle.setText(R.string.infomacation_name);
    }

    /**
     * The binding class attaches this method to both ids through debounced listeners.
     */
    @OnClick({R.id.actionbar_lf, R.id.actionbar_rg})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.actionbar_lf:
                finish();
                break;
            case R.id.actionbar_rg:
                // The network is checked before the input, so without a connection an empty field
                // gets the network hint.
                if (!MyApp.isNetworkConnected(this)){
                    T.hint(this,"请检查网络后重试");
                    return;
                }
                // Empty input is refused, but text made of spaces passes.
                if (TextUtils.isEmpty(companyNewname.getText())){
                    T.hint(this,"请输入需要更改的公司名称");
                    return;
                }
                MyApp.getInstance().startProgressDialog(this);
                Map<String ,Object> map = new HashMap<>();
                map.put("id",MyApp.user.getId());
                // The name is sent as typed, alongside the user's id.
                map.put("name",companyNewname.getText().toString());
                presenter.updateCompanyName(UrlManager.JsonToRequestBody(map));
                break;
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The current name is refreshed each time the window regains focus, so it reflects
        // MyApp.user at that moment.
        if (hasFocus)
        companyName.setText(MyApp.user.getName());
    }

    @Override
    public void updateCompanyName(ResultMsg resultMsg) {
        MyApp.getInstance().stopProgressDialog();
        // The server message is shown before the success check; the screen closes only on errcode
        // 0.
        T.hint(this,resultMsg.getErrmsg());
        this.resultMsg = resultMsg;
        if (resultMsg != null && resultMsg.getErrcode() == 0){
            finish();
        }
    }

    @Override
    public void CallBackErr(Throwable throwable) {
        MyApp.getInstance().stopProgressDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unbind clears the bound fields and click listeners; a second call on the same binding
        // throws.
        if (bind !=null)
            bind.unbind();
    }
}
