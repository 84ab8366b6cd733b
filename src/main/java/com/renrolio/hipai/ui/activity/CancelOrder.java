/*
 * Lets the user pick one of four cancellation reasons, add an optional remark and submit a cancel
 * request for the order held in MyApp.dispatchOrder. The reason buttons only set position, and
 * setButtonColro repaints them so the chosen one is black and the rest use the theme colour.
 * Pressing commit checks the network, shows a progress dialog and passes a JSON body to
 * IOrderPresenter.cancelOrder. The presenter then calls back either CancelOrder, which closes the
 * dialog, shows the server message and on errcode 0 offers a dialog leading to MainActivity, or
 * CallBackErr, which only closes the dialog.
 */
package com.renrolio.hipai.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.renrolio.hipai.entity.ResultMsg;
import com.renrolio.hipai.mvp.presenter.IOrderPresenter;
import com.renrolio.hipai.mvp.view.ICancelOrderView;
import com.renrolio.hipai.ui.MyApp;
import com.renrolio.hipai.utils.NoTitle;
import com.renrolio.hipai.utils.T;
import com.renrolio.hipai.utils.dialog.AlertDialog;

import java.util.HashMap;
import java.util.Map;

//取消订单（申请提交后退款2-3天内到账）
public class CancelOrder extends Activity implements ICancelOrderView{

    /**
     * Handle returned by ButterKnife.bind in onCreate; onDestroy releases it so the bound view
     * fields are cleared.
     */
    private Unbinder bind;

    @BindView(R.id.actionbar_lf)
    FrameLayout actionbarLf;
    @BindView(R.id.actionbar_title)
    TextView actionbarTitle;

    @BindView(R.id.cancelorder_bt1)
    Button cancelorderBt1;
    @BindView(R.id.cancelorder_bt2)
    Button cancelorderBt2;
    @BindView(R.id.cancelorder_bt3)
    Button cancelorderBt3;
    @BindView(R.id.cancelorder_bt4)
    Button cancelorderBt4;
    @BindView(R.id.cancelorder_remark)
    EditText cancelorderRemark;
    @BindView(R.id.cancelorder_commit)
    Button cancelorderCommit;

    /**
     * Built with this activity as its view, so its replies arrive through CancelOrder and
     * CallBackErr.
     */
    private IOrderPresenter presenter;

    /**
     * Index 0 to 3 of the selected reason button, sent as RemarkType2; it starts at 0, so the
     * first reason is submitted if the user taps none.
     */
    private int position = 0;

    /**
     * Last reply passed to CancelOrder, null when the request returned nothing.
     */
    private ResultMsg resultMsg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so this call cannot move below
        // it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_cancelorder);
        NoTitle.setStatusPadding(this, (ViewGroup) findViewById(R.id.cancelorder_llayout));
        // Binding has to follow setContentView so the annotated views exist; setButtonColro below
        // depends on them.
        bind= ButterKnife.bind(this);

        presenter=new IOrderPresenter(this);
        setButtonColro(position);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The title is set again each time the window regains focus.
        if (hasFocus)
            actionbarTitle.setText(R.string.cancelorder_title);
    }

    @OnClick({R.id.actionbar_lf, R.id.cancelorder_bt1, R.id.cancelorder_bt2, R.id.cancelorder_bt3, R.id.cancelorder_bt4, R.id.cancelorder_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.actionbar_lf:
                finish();
                break;
            case R.id.cancelorder_bt1:
                position=0;
                setButtonColro(position);
                break;
            case R.id.cancelorder_bt2:
                position=1;
                setButtonColro(position);
                break;
            case R.id.cancelorder_bt3:
                position=2;
                setButtonColro(position);
                break;
            case R.id.cancelorder_bt4:
                position=3;
                setButtonColro(position);
                break;
            case R.id.cancelorder_commit:
                // The network check runs before the progress dialog starts, so an offline tap
                // returns without leaving a dialog open.
                if (!MyApp.isNetworkConnected(this)){
                    T.hint(this,"请检查网络后重试");
                    return;
                }
                MyApp.getInstance().startProgressDialog(this);
                Map<String,Object> map=new HashMap<>();
                // An empty remark is sent as an empty string rather than left out, so the Remark
                // key is always in the body.
                if(TextUtils.isEmpty(cancelorderRemark.getText()))
                    map.put("Remark","");
                else
                    map.put("Remark",cancelorderRemark.getText().toString());
                // The order code is read from the shared MyApp.dispatchOrder, which has to hold an
                // order when commit is pressed.
                map.put("SN",MyApp.dispatchOrder.getCode());
                // Tapping the third reason button sends 2 here; RemarkType below is the fixed
                // value 11.
                map.put("RemarkType2",position);
                map.put("RemarkType", 11);
                presenter.cancelOrder(UrlManager.JsonToRequestBody(map));
                break;
        }
    }

    /**
     * Resets all four buttons to the theme colour, then paints only the one at position black; a
     * position outside 0 to 3 leaves all four in the theme colour.
     */
    private void setButtonColro(int position){
        cancelorderBt1.setTextColor(getResources().getColor(R.color.themecolor));
        cancelorderBt2.setTextColor(getResources().getColor(R.color.themecolor));
        cancelorderBt3.setTextColor(getResources().getColor(R.color.themecolor));
        cancelorderBt4.setTextColor(getResources().getColor(R.color.themecolor));
        switch (position){
            case 0:
                cancelorderBt1.setTextColor(getResources().getColor(R.color.black));
                break;
            case 1:
                cancelorderBt2.setTextColor(getResources().getColor(R.color.black));
                break;
            case 2:
                cancelorderBt3.setTextColor(getResources().getColor(R.color.black));
                break;
            case 3:
                cancelorderBt4.setTextColor(getResources().getColor(R.color.black));
                break;
        }
    }

    @Override
    public void CancelOrder(ResultMsg resultMsg) {
        // The dialog is closed first so it goes away whether or not the reply is usable.
        MyApp.getInstance().stopProgressDialog();
        if (resultMsg!=null)
            T.hint(this,resultMsg.getErrmsg());
        this.resultMsg=resultMsg;
        if (resultMsg==null)
            return;
        // Only errcode 0 opens the confirmation dialog; any other code shows just the hint above.
        if (resultMsg.getErrcode()==0){
            new AlertDialog(this).builder().setMsg("取消订单申请提交\n经审核无误后\n您的退款将在2-3天内到账")
                    .setNegativeButton("好的", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The dialog's button opens MainActivity.
                            Intent intent=new Intent(CancelOrder.this,MainActivity.class);
                            startActivity(intent);
                        }
                    }).show();
        }
    }

    @Override
    public void CallBackErr(Throwable t) {
        // A failed request only closes the dialog; no message is shown.
        MyApp.getInstance().stopProgressDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // bind stays null if onCreate never reached ButterKnife.bind.
        if (bind!=null)
            bind.unbind();
    }
}
