/*
 * Opens by requesting the bank list through IServiceTypePresenter while a progress dialog shows;
 * getBankType keeps the list in banks. Tapping the bank field builds an action sheet from banks,
 * and a pick sets bankid and the label. The next button checks that a bank, card number and holder
 * are present, then passes them with the user's phone to VerficationCode and closes this screen.
 * The card itself is not sent from here.
 */
package com.renrolio.hipai.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.renrolio.hipai.R;
import com.renrolio.hipai.api.UrlManager;
import com.renrolio.hipai.entity.ServiceSectionBean;
import com.renrolio.hipai.entity.TypeSection;
import com.renrolio.hipai.mvp.presenter.IServiceTypePresenter;
import com.renrolio.hipai.mvp.view.IAddBankCardView;
import com.renrolio.hipai.ui.MyApp;
import com.renrolio.hipai.utils.NoTitle;
import com.renrolio.hipai.utils.T;
import com.renrolio.hipai.utils.dialog.ActionSheetDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 添加银行卡: bank, card number and holder, then the SMS code screen (states 1) binds the card.
 */
public class AddBankCard extends Activity implements IAddBankCardView {

    @BindView(R.id.actionbar_lf)
    FrameLayout actionbarLf;
    @BindView(R.id.actionbar_title)
    TextView actionbarTitle;
    @BindView(R.id.addbank_type)
    TextView addbankType;
    @BindView(R.id.addbank_no)
    EditText addbankNo;
    @BindView(R.id.addbank_user)
    EditText addbankUser;
    @BindView(R.id.addbank_commit)
    Button addbankCommit;

    private Unbinder bind;
    private IServiceTypePresenter prsenter;
    /**
     * The list is empty until a successful getBankType, so the bank sheet opened before then shows
     * no items.
     */
    private List<ServiceSectionBean> banks = new ArrayList<>();
    /**
     * 0 means no bank picked; the commit check relies on it, so a bank whose id is 0 would count
     * as unpicked.
     */
    private int bankid = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_addbankcard);
        NoTitle.setStatusPadding(this, (ViewGroup) findViewById(R.id.addbank_llayout));
        // Views are bound after setContentView, because ButterKnife finds them in the content
        // already set.
        bind = ButterKnife.bind(this);
        prsenter = new IServiceTypePresenter(this);
        actionbarTitle.setText(R.string.wallet_addbank_title);
        if (MyApp.isNetworkConnected(this)) {
            MyApp.getInstance().startProgressDialog(this);
            Map<String, Object> map = new HashMap<>();
            // The request body is a JSON object holding only typeid; both getBankType and
            // CallBackErr close the dialog started here.
            map.put("typeid", 51);
            prsenter.getServiceSectionData(UrlManager.JsonToRequestBody(map));
        } else {
            // When offline, nothing is requested or retried, so banks stays empty for the life of
            // this screen.
            T.hint(this, "请检查网络后重试");
        }
    }

    @OnClick({R.id.actionbar_lf, R.id.addbank_type, R.id.addbank_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.actionbar_lf:
                finish();
                break;
            case R.id.addbank_type://选择银行
                ActionSheetDialog dialog = new ActionSheetDialog(this).builder().setTitle("请选择银行").setCancelable(false).setCanceledOnTouchOutside(false);
                for (int i = 0; i < banks.size(); i++) {
                    dialog.addSheetItem(banks.get(i).getName(), ActionSheetDialog.SheetItemColor.Blue,
                            new ActionSheetDialog.OnSheetItemClickListener() {
                                @Override
                                public void onClick(int which) {
                                    // which is treated as a 1-based position: tapping the third
                                    // item gives which 3 and selects banks.get(2).
                                    bankid = banks.get(which - 1).getId();
                                    addbankType.setText(banks.get(which - 1).getName());
                                }
                            });
                }
                dialog.show();
                break;
            case R.id.addbank_commit://下一步
                // Only emptiness is checked: whitespace passes, and the card number's format is
                // not checked.
                if (bankid == 0 || TextUtils.isEmpty(addbankNo.getText()) || TextUtils.isEmpty(addbankUser.getText())) {
                    T.hint(this, "请填写完整银行卡资料");
                    return;
                }
                Intent intent = new Intent(this, VerficationCode.class);
                Bundle bundle = new Bundle();
                // states 1 selects the card-binding mode on the code screen, and the bankinfo key
                // carries the numeric bank id rather than a name.
                bundle.putInt("states", 1);
                bundle.putInt("bankinfo", bankid);
                bundle.putString("bankno", addbankNo.getText().toString());
                bundle.putString("bankuser", addbankUser.getText().toString());
                // MyApp.user must be non-null here, or this line throws.
                bundle.putString("phone", MyApp.user.getPhone1());
                intent.putExtras(bundle);
                startActivity(intent);
                // This screen finishes, so going back from the code screen skips the form.
                finish();
                break;
        }
    }

    @Override
    public void getBankType(TypeSection typeSection) {
        MyApp.getInstance().stopProgressDialog();
        // banks is replaced only on errcode 0 with a non-null result; an error reply shows its
        // errmsg, and a null reply shows nothing.
        if (typeSection != null && typeSection.getErrcode() == 0 && typeSection.getResult() != null) {
            banks = typeSection.getResult();
        } else if (typeSection != null) {
            T.hint(this, typeSection.getErrmsg());
        }
    }

    @Override
    public void CallBackErr(Throwable e) {
        MyApp.getInstance().stopProgressDialog();
        // A failed request is only logged, leaving banks as it was and the user with no message.
        Log.i("oy", "AddBankCard Err:" + e.getMessage());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (bind != null) {
            // unbind releases the bound views once the activity is destroyed.
            bind.unbind();
        }
    }
}
