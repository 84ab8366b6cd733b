/*
 * Shows a wallet screen with four tab fragments swapped into one container, and fills its header
 * with balances fetched from the server. On every resume it starts a chain of three presenter
 * requests: the reply to the balance request (getBalance) sends the ctype 12 request, that reply
 * (hbBalance) sends the ctype 16 request, and only the last reply (hbAllBalance) writes the header
 * text, using values the earlier steps left in fields. Fragments send figures back through
 * recordprice, which picks a caption by source code. The withdraw button asks the presenter for
 * the server date, and ServiceTime decides whether to open withdrawal, ask for bank card or
 * password setup, or show the allowed days.
 */
package com.renrolio.hipai.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.renrolio.hipai.R;
import com.renrolio.hipai.api.UrlManager;
import com.renrolio.hipai.entity.BalanceResult;
import com.renrolio.hipai.entity.SystemDate;
import com.renrolio.hipai.mvp.presenter.IWalletPrsenter;
import com.renrolio.hipai.mvp.view.IMyWalletView;
import com.renrolio.hipai.ui.MyApp;
import com.renrolio.hipai.ui.fragment.Hongbao;
import com.renrolio.hipai.ui.fragment.Prepaid;
import com.renrolio.hipai.ui.fragment.Recommend;
import com.renrolio.hipai.ui.fragment.ReleaseOrderFine;
import com.renrolio.hipai.utils.DoubleUtil;
import com.renrolio.hipai.utils.NoTitle;
import com.renrolio.hipai.utils.PriceLisenter;
import com.renrolio.hipai.utils.T;
import com.renrolio.hipai.utils.dialog.AlertDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * 类说明：我的钱包
 */

public class MyWallet extends BaseActivity  implements IMyWalletView,PriceLisenter {
    /**
     * 第一个fragment
     */
    private Prepaid wallet1;

    /**
     * 第二个
     */
    private ReleaseOrderFine wallet2;

    /**
     * 第三个
     */
    private Hongbao wallet3;

    /**
     * 第四个
     */
    private Recommend wallet4;


    /**
     * Created in InitView, which onCreate calls after getFragment; every network request on this
     * screen goes through it and its replies come back to the IMyWalletView methods below.
     */
    private IWalletPrsenter prsenter;
    private FragmentManager fm;
    /**
     * Window focus can be gained many times, for example after a dialog closes, so this flag makes
     * the first tab commit in onWindowFocusChanged happen once.
     */
    private boolean isloadView=false;//是否加载了第一个
    private Unbinder bind;
    /**
     * Set from the regmoney of the ctype 12 reply; it keeps the value of an earlier round if a
     * later reply has a nonzero errcode.
     */
    private double hbbalances=0.0;
    /**
     * Set from the regmoney of the ctype 16 reply in hbAllBalance, the last step of the chain.
     */
    private double hballbalance=0.0;
    /**
     * The lastmoney of the first result in getBalance; left at its old value when the result list
     * is empty or its first entry is null.
     */
    private  double allBalance=0.0;

    /**
     * These fields are filled by ButterKnife.bind in onCreate through MyWallet_ViewBinding, so
     * they cannot be private and are null again after unbind in onDestroy.
     */
    @BindView(R.id.actionbar_lf)
    FrameLayout actionbarLf;
    @BindView(R.id.actionbar_rg)
    FrameLayout actionbarRg;
    @BindView(R.id.mywallet_recharge)
    Button mywalletRecharge;
    @BindView(R.id.mywallet_takemoney)
    Button mywalletTakemoney;
    @BindView(R.id.mywallet_prepaid)
    TextView mywalletPrepaid;
    @BindView(R.id.mywallet_relesaeorder)
    TextView mywalletRelesaeorder;
    @BindView(R.id.mywallet_hongbao)
    TextView mywalletHongbao;
    @BindView(R.id.mywallet_recommend)
    TextView mywalletRecommend;
    @BindView(R.id.actionbar_title)
    TextView actionbarTitle;
    @BindView(R.id.mywallet_triangle1)
    ImageView mywalletTriangle1;
    @BindView(R.id.mywallet_triangle2)
    ImageView mywalletTriangle2;
    @BindView(R.id.mywallet_triangle3)
    ImageView mywalletTriangle3;
    @BindView(R.id.mywallet_triangle4)
    ImageView mywalletTriangle4;
    @BindView(R.id.mywallet_surplusmoney)
    TextView mywalletSurplusmoney;
    @BindView(R.id.mywallet_allmoney)
    TextView mywalletAllmoney;
    @BindView(R.id.actionbar_record)
    TextView actionbarRecord;
    @BindView(R.id.mywallet_hbbalance)
    TextView mywalletHbbalance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        /**去除actionbar*/
        requestWindowFeature(Window.FEATURE_NO_TITLE);
       /**沉淀式*/
        setContentView(R.layout.activity_mywallet);
        // Runs after setContentView because findViewById needs the layout already inflated.
        NoTitle.setStatusPadding(this,(ViewGroup) findViewById(R.id.mywallet_llayout));
        // Binding also needs the inflated layout; the returned Unbinder is kept so onDestroy can
        // release the views.
        bind = ButterKnife.bind(this);
        fm = getSupportFragmentManager();
        // Fragments must exist before any tab click or focus change tries to commit them.
        getFragment();
        InitView();
    }

    /**
     * Creates the presenter with this activity as its view, so the replies arrive in getBalance,
     * hbBalance, hbAllBalance, ServiceTime and CallBackErr.
     */
    private void InitView() {
        prsenter = new IWalletPrsenter(this);
        actionbarTitle.setText(R.string.mywallet_title);
        actionbarRecord.setVisibility(View.VISIBLE);
    }

    /**
     * Each tab gets one fragment instance that is reused on every switch; setLisenter(this) lets
     * each one report a figure through recordprice.
     */
    private void getFragment() {

        wallet1 = new Prepaid();
        wallet1.setLisenter(this);

        wallet2 = new ReleaseOrderFine();
        wallet2.setLisenter(this);

        wallet3 = new Hongbao();
        wallet3.setLisenter(this);

        wallet4 = new Recommend();
        wallet4.setLisenter(this);

    }

    /**
     * Because this runs on every resume, the header is reloaded after returning from any screen
     * this activity opens. The progress dialog started here is stopped in getBalance or
     * CallBackErr.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (MyApp.isNetworkConnected(this)) {
            MyApp.getInstance().startProgressDialog(this);
            Map<String,Object> map=new HashMap<>();
            // Reads MyApp.user, so a signed-in user object must already be set.
            map.put("id",MyApp.user.getId());
            prsenter.getBalance(UrlManager.JsonToRequestBody(map));

        } else {
            T.hint(this,"请检查网络后重试");
        }

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Selects tab 1 and shows its fragment on the first focus gain only.
        if (hasFocus&&!isloadView) {
            setTextColor(1);
            fm.beginTransaction().replace(R.id.mywallet_flayout,wallet1).commit();
            isloadView=true;
        }

    }

    @OnClick({R.id.actionbar_lf, R.id.actionbar_rg, R.id.mywallet_recharge, R.id.mywallet_takemoney, R.id.mywallet_prepaid, R.id.mywallet_relesaeorder, R.id.mywallet_hongbao, R.id.mywallet_recommend})
    public void onClick(View view) {
        try {
            switch (view.getId()) {
                case R.id.actionbar_lf://返回键
                    finish();
                    break;
                // The right action bar button opens the record screen.
                case R.id.actionbar_rg://记录
                    Intent intent = new Intent(this, TakeMoneyRecord.class);
                    startActivity(intent);
                    break;
                case R.id.mywallet_recharge://充值
                    intent = new Intent(this, Recharge.class);
                    startActivity(intent);
                    break;
                case R.id.mywallet_takemoney://提现
                    //得到系统时间判断是不是提现日
                    if (MyApp.isNetworkConnected(this)) {
                        // The withdraw-day check uses the server date rather than the device
                        // clock; the reply goes to ServiceTime, which stops this dialog.
                        MyApp.getInstance().startProgressDialog(this);
                        prsenter.getDatas();
                    }else{
                        T.hint(this,"请检查网络后重试");
                    }
                    break;
                case R.id.mywallet_prepaid://预付款
                    // When the tapped tab's fragment is already shown, nothing happens; otherwise
                    // replace removes whichever fragment is in mywallet_flayout and the tab
                    // highlight moves to match.
                    if (!wallet1.isAdded()) {
                        setTextColor(1);
                        fm.beginTransaction().replace(R.id.mywallet_flayout, wallet1).commit();
                    }
                    break;
                case R.id.mywallet_relesaeorder://发单保证金
                    if (!wallet2.isAdded()) {
                        setTextColor(2);
                        fm.beginTransaction().replace(R.id.mywallet_flayout, wallet2).commit();
                    }
                    break;
                case R.id.mywallet_hongbao://红包
                    if (!wallet3.isAdded()) {
                        setTextColor(3);
                        fm.beginTransaction().replace(R.id.mywallet_flayout, wallet3).commit();
                    }
                    break;
                case R.id.mywallet_recommend://推荐赚
                    if (!wallet4.isAdded()) {
                        setTextColor(4);
                        fm.beginTransaction().replace(R.id.mywallet_flayout, wallet4).commit();
                    }
                    break;
            }
        } catch (Exception e) {// 如果异常忽略 归类为正常

        }
    }

    /**
     * Errcode 0 counts as success. On success the chain goes on even when the result list is
     * empty, with allBalance kept from before; on a nonzero errcode the message is shown and the
     * chain stops, so the header is not updated.
     */
    @Override
    public void getBalance(BalanceResult balanceResult) {
        MyApp.getInstance().stopProgressDialog();
        if(balanceResult!=null&&balanceResult.getErrcode()==0){//正常
             if (balanceResult!=null&&balanceResult.getResult()!=null&&balanceResult.getResult().size()>0&&balanceResult.getResult().get(0)!=null){
                 allBalance = balanceResult.getResult().get(0).getLastmoney();//总余额
            }
            /*红包余额*/
            MyApp.getInstance().startProgressDialog(this);
            Map<String,Object> map=new HashMap<>();
            map.put("id",MyApp.user.getId());
            map.put("ctype",12);
            // The reply to this ctype 12 request arrives in hbBalance.
            prsenter.getHBBalance(UrlManager.JsonToRequestBody(map));
        }else if(balanceResult!=null){
            T.hint(this,balanceResult.getErrmsg());
        }
    }

    @Override
    public void hbBalance(BalanceResult balanceResult) {
        MyApp.getInstance().stopProgressDialog();
        /*已提现的红包余额*/
        if(balanceResult!=null&&balanceResult.getErrcode()==0){
             // This result is kept until the ctype 16 reply arrives, because both are summed
             // together there. An empty result counts as none.
             hbbalances = balanceResult.getResult()!=null&&balanceResult.getResult().size()>0?balanceResult.getResult().get(0).getRegmoney():0.0;

            // The chain continues with the ctype 16 request, answered in hbAllBalance.
            MyApp.getInstance().startProgressDialog(this);
            Map<String,Object> allbalance=new HashMap<>();
            allbalance.put("id",MyApp.user.getId());
            allbalance.put("ctype",16);
            prsenter.getHBAllBalance(UrlManager.JsonToRequestBody(allbalance));
        }else if(balanceResult!=null){
            T.hint(this,balanceResult.getErrmsg());
        }
    }

    /**
     * The final step: it stores the red-packet total in the shared MyApp.hbbanlance field, which
     * other code can read, and shows both the overall and red-packet figures.
     */
    @Override
    public void hbAllBalance(BalanceResult balanceResult) {
        MyApp.getInstance().stopProgressDialog();
        /*全部红包*/
        if(balanceResult!=null&&balanceResult.getErrcode()==0){

            hballbalance = balanceResult.getResult()!=null&&balanceResult.getResult().size()>0?balanceResult.getResult().get(0).getRegmoney():0.0;
            MyApp.hbbanlance=DoubleUtil.sum(hballbalance,hbbalances);



            // The header shows DoubleUtil.sum of allBalance and the red-packet total, turned into
            // text by string concatenation.
            mywalletSurplusmoney.setText(DoubleUtil.sum(allBalance,MyApp.hbbanlance)+"");//余额view
            mywalletHbbalance.setText(MyApp.hbbanlance+"");//红包余额
        }else if(balanceResult!=null){
            T.hint(this,balanceResult.getErrmsg());
        }
    }

    @Override
    public void ServiceTime(SystemDate datas) {
        MyApp.getInstance().stopProgressDialog();
        // Needs a date string longer than five characters; anything shorter, or a null reply,
        // closes the dialog and does nothing more.
        if (datas != null && datas.getDates() != null && !"".equals(datas.getDates()) && datas.getDates().length() > 5) {

            // Only the last character is parsed, so a string ending in 18 gives 8 and counts as a
            // withdraw day, while one ending in 19 gives 9 and shows the allowed-days dialog.
            String ri = datas.getDates().substring(datas.getDates().length()-1 , datas.getDates().length());
            if (Integer.parseInt(ri)== 8) {
                // 末位为8：8、18、28日
                if (MyApp.user.getBankInfo() != null && MyApp.user.getBankNo() != null && MyApp.user.getBankuser() != null
                        && !"".equals(MyApp.user.getBankuser()) && MyApp.user.getWithdrawpassword() != null
                        && !"".equals(MyApp.user.getWithdrawpassword())) {

                    // Reached when bank info, card number and card holder are set and the withdraw
                    // password is non-empty.
                    Intent intent = new Intent(this, ExtractMoney.class);
                    startActivity(intent);

                } else if (MyApp.user.getBankInfo() != null && MyApp.user.getBankNo() != null &&
                        MyApp.user.getBankuser() != null && !"".equals(MyApp.user.getBankuser()) &&
                        !"".equals(MyApp.user.getBankInfo()) && MyApp.user.getBankNo().length() >= 2) {


                    // A password that is null or shorter than two characters leads to the setup
                    // prompt.
                    if (MyApp.user.getWithdrawpassword() == null||MyApp.user.getWithdrawpassword().length() < 2) {
                        // The "设置密码" label is the negative button and opens VerficationCode with
                        // "states" set to 2; the "取消" positive button only closes the dialog.
                        new AlertDialog(this).builder()
                                .setMsg("尚未设置提现密码\n是否前往设置?")
                                .setNegativeButton("设置密码", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent=new Intent(MyWallet.this,VerficationCode.class);
                                        Bundle bundle=new Bundle();
                                        bundle.putInt("states",2);
                                        intent.putExtras(bundle);
                                        startActivity(intent);
                                    }
                                })
                                .setPositiveButton("取消", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                    }
                                }).show();
                    }

                } else {
                    // Reached when the bank details are incomplete, for example an empty card
                    // holder or a card number shorter than two characters.
                    Intent intent = new Intent(this, AddBankCard.class);
                    startActivity(intent);
                }

            } else {

                new AlertDialog(this).builder().
                        setMsg("提现时间:每月8、18、28日为提款日,给您带来的不便深表歉意").
                        setPositiveButton("知道了", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        }).show();

            }

        }
    }



    /**
     * A failure at any step of the balance chain ends here, so the later requests are not sent and
     * the header keeps its old text; the error is only logged.
     */
    @Override
    public void CallBackErr(Throwable throwable) {
        MyApp.getInstance().stopProgressDialog();
        Log.i("oy","MyWallet Err:"+throwable.getMessage());
    }

    @Override
    public void recordprice(double price, int from) {
        // Codes 1, 2, 14 and 16 each pick a caption, and any other code leaves the text unchanged;
        // recordprice(30.0, 2) shows "累计派单30.0元".
        switch (from){
            case 1://预存款
                mywalletAllmoney.setText("累计充值"+price+"元");
                break;
            case 2://保证金
                mywalletAllmoney.setText("累计派单"+price+"元");
                break;
            case 14://拉新
                mywalletAllmoney.setText("累计返利"+price+"元");
                break;
            case 16://返现红包
                mywalletAllmoney.setText("累计红包"+price+"元");
                break;
        }
    }

    /**
     * 文字变色
     * @param position
     */
    private void setTextColor(int position) {
        // Every tab is first reset to black text, scale 0.9 and the half_f image, then only the
        // chosen one is highlighted; a position outside 1 to 4 leaves all four unselected.
        mywalletPrepaid.setTextColor(getResources().getColor(R.color.black));
        mywalletRelesaeorder.setTextColor(getResources().getColor(R.color.black));
        mywalletHongbao.setTextColor(getResources().getColor(R.color.black));
        mywalletRecommend.setTextColor(getResources().getColor(R.color.black));
        Glide.with(this).load(R.drawable.half_f).into(mywalletTriangle1);
        Glide.with(this).load(R.drawable.half_f).into(mywalletTriangle2);
        Glide.with(this).load(R.drawable.half_f).into(mywalletTriangle3);
        Glide.with(this).load(R.drawable.half_f).into(mywalletTriangle4);
        mywalletPrepaid.setScaleX((float) 0.9);
        mywalletPrepaid.setScaleY((float) 0.9);
        mywalletRelesaeorder.setScaleX((float) 0.9);
        mywalletRelesaeorder.setScaleY((float) 0.9);
        mywalletHongbao.setScaleX((float) 0.9);
        mywalletHongbao.setScaleY((float) 0.9);
        mywalletRecommend.setScaleX((float) 0.9);
        mywalletRecommend.setScaleY((float) 0.9);
        switch (position) {
            case 1:
                mywalletPrepaid.setTextColor(getResources().getColor(R.color.themecolor));
                // The selected tab is scaled to 1.1 against 0.9 for the others and gets the
                // triangle image under it.
                mywalletPrepaid.setScaleX((float) 1.1);
                mywalletPrepaid.setScaleY((float) 1.1);
                Glide.with(this).load(R.drawable.triangle).into(mywalletTriangle1);
                break;
            case 2:
                mywalletRelesaeorder.setTextColor(getResources().getColor(R.color.themecolor));
                mywalletRelesaeorder.setScaleX((float) 1.1);
                mywalletRelesaeorder.setScaleY((float) 1.1);
                Glide.with(this).load(R.drawable.triangle).into(mywalletTriangle2);
                break;
            case 3:
                mywalletHongbao.setTextColor(getResources().getColor(R.color.themecolor));
                mywalletHongbao.setScaleX((float) 1.1);
                mywalletHongbao.setScaleY((float) 1.1);
                Glide.with(this).load(R.drawable.triangle).into(mywalletTriangle3);
                break;
            case 4:
                mywalletRecommend.setTextColor(getResources().getColor(R.color.themecolor));
                mywalletRecommend.setScaleX((float) 1.1);
                mywalletRecommend.setScaleY((float) 1.1);
                Glide.with(this).load(R.drawable.triangle).into(mywalletTriangle4);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // bind is null if onCreate did not reach ButterKnife.bind; unbind clears the view fields
        // and click listeners set up in MyWallet_ViewBinding.
        if (bind!=null){
            bind.unbind();
        }
    }
}
