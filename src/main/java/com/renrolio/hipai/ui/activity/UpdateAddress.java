/*
 * Lets the user pick a province, city and district through three chained action-sheet dialogs,
 * type a street address, and save it to the server in three requests that run one after another.
 * Tapping the right action bar area checks the network, the region and the detail text, then sends
 * the combined address through IUserPresenter. Its callback updateAddress looks up a city id by
 * the chosen city name, and CityId posts that id through Changecityid, whose callback shows the
 * server message and closes the screen on errcode 0. The fields sheng, shi and qu are shared
 * between the dialogs and these save steps.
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

import com.renrolio.hipai.R;
import com.renrolio.hipai.api.UrlManager;
import com.renrolio.hipai.entity.CityResult;
import com.renrolio.hipai.entity.ResultMsg;
import com.renrolio.hipai.mvp.presenter.IServiceTypePresenter;
import com.renrolio.hipai.mvp.presenter.IUserPresenter;
import com.renrolio.hipai.mvp.view.IUpdateAddressView;
import com.renrolio.hipai.ui.MyApp;
import com.renrolio.hipai.utils.CountryUtil;
import com.renrolio.hipai.utils.NoTitle;
import com.renrolio.hipai.utils.T;
import com.renrolio.hipai.utils.dialog.ActionSheetDialog;

import java.util.HashMap;
import java.util.Map;

/*
* updateaddress_choiceaddress 选择公司所在的地区
* updateaddress_addressdetails 公司具体地址
* */
public class UpdateAddress extends Activity implements View.OnClickListener,IUpdateAddressView {
    private FrameLayout back,finish;
    private TextView title,finishtxt,oldaddress;// title
    private TextView choiceaddress;// 选择公司地址
    private EditText addressdetails;// 公司详细地址
    private IUserPresenter presenter;
    private IServiceTypePresenter serviceTypePresenter;
    /**
     * Empty strings mean not chosen yet; onClick refuses to save until all three are non-empty.
     */
    private String sheng = "",shi = "",qu = "";
    private int cityid = -1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, because Android rejects window
        // features once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_updateaddress);
        NoTitle.setStatusPadding(this,(ViewGroup)findViewById(R.id.updateaddress_llayout));
        InitView();
    }

    private void InitView() {
        // Both presenters receive this activity, which implements the callbacks updateAddress,
        // CityId, Changecityid and CallBackErr.
        presenter = new IUserPresenter(this);
        serviceTypePresenter = new IServiceTypePresenter(this);
        title = (TextView) findViewById(R.id.actionbar_title);
        finishtxt = (TextView) findViewById(R.id.actionbar_finish);
        // The right action bar text is shown so actionbar_rg can serve as the save button on this
        // screen.
        finishtxt.setVisibility(View.VISIBLE);
        title.setText("修改公司地址");
        back = (FrameLayout) findViewById(R.id.actionbar_lf);
        finish = (FrameLayout) findViewById(R.id.actionbar_rg);
        oldaddress = (TextView) findViewById(R.id.updateaddress_oldaddress);
        choiceaddress = (TextView) findViewById(R.id.updateaddress_choiceaddress);
        addressdetails = (EditText) findViewById(R.id.updateaddress_addressdetails);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.actionbar_lf:
                finish();
                break;
            case R.id.actionbar_rg:
                // Checks run in the order network, region, detail; the first failure shows a hint
                // and returns before any progress dialog is opened.
                if (!MyApp.isNetworkConnected(this)){
                    T.hint(this,"请检查网络后重试");
                    return;
                }
                if (!"".equals(sheng) && !"".equals(shi) && !"".equals(qu)){

                }else {
                    T.hint(this,"请选择公司所在地区");
                    return;
                }
                // TextUtils.isEmpty rejects null or zero-length text only, so text made of spaces
                // passes.
                if (!TextUtils.isEmpty(addressdetails.getText())){

                }else {
                    T.hint(this,"请填写公司具体地址");
                    return;
                }
                MyApp.getInstance().startProgressDialog(this);
                Map<String,Object> map =new HashMap<>();
                map.put("id",MyApp.user.getId());
                // The parts are joined with no separator: province A, city B, district C and
                // detail "No. 5" become "ABCNo. 5". The tab-separated text in choiceaddress is
                // only for display.
                map.put("address",sheng + shi + qu + addressdetails.getText().toString());
                // Only the address goes out here; the city id is updated later, in updateAddress,
                // once this request succeeds.
                presenter.updateAddress(UrlManager.JsonToRequestBody(map));
                break;
            case R.id.updateaddress_choiceaddress:
                ChoiceProvincial();
                break;
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Listeners and the old address are set each time the window gains focus, so oldaddress
        // shows MyApp.user's address again whenever the screen comes back into focus.
        if (hasFocus){
            back.setOnClickListener(this);
            finish.setOnClickListener(this);
            choiceaddress.setOnClickListener(this);
            oldaddress.setText(MyApp.user.getAddress());
        }
    }

    @Override
    public void updateAddress(ResultMsg resultMsg) {
        MyApp.getInstance().stopProgressDialog();
        // Only errcode 0 moves on to the city lookup; a null or failed result just stops the
        // progress dialog, with no hint and no finish.
        if (resultMsg != null && resultMsg.getErrcode() == 0){
            MyApp.getInstance().startProgressDialog(this);
            Map<String,Object> map = new HashMap<>();
            // The lookup uses the city name shi, not the district.
            map.put("name",shi);
            serviceTypePresenter.getCityId(UrlManager.JsonToRequestBody(map));
        }
    }

    @Override
    public void CityId(CityResult result) {
        MyApp.getInstance().stopProgressDialog();
        // The first list entry supplies the cityid. A missing or empty list shows the not-open
        // hint, and the address already saved by the first request stays saved.
        if (result != null && result.getResult() != null && result.getResult().size() > 0){
            MyApp.getInstance().startProgressDialog(this);
            Map<String,Object> map = new HashMap<>();
            map.put("id",MyApp.user.getId());
            map.put("cityid",result.getResult().get(0).getCityid());
            serviceTypePresenter.Changecityid(UrlManager.JsonToRequestBody(map));
        }else {
            T.hint(this,"该地区未开放");
        }
    }

    @Override
    public void Changecityid(ResultMsg resultMsg) {
        MyApp.getInstance().stopProgressDialog();
        // The server message is shown whether or not the change worked; the screen closes only on
        // errcode 0.
        if (resultMsg != null){
            T.hint(this,resultMsg.getErrmsg());
        }
        if (resultMsg != null && resultMsg.getErrcode() == 0){
             finish();
        }
    }

    @Override
    public void CallBackErr(Throwable throwable) {
        MyApp.getInstance().stopProgressDialog();
    }

    /**
     * Opens a sheet that cannot be cancelled, by touching outside or otherwise, listing provinces.
     * Choosing one stores sheng and opens the city sheet, whose choice stores shi and opens the
     * district sheet. The code treats which as starting at 1, so which 1 reads element 0.
     */
    private void ChoiceProvincial() {
        ActionSheetDialog provincialdialog = new ActionSheetDialog(this).builder().setTitle("请选择操作").setCancelable(false).setCanceledOnTouchOutside(false);
        for (int i = 0; i < CountryUtil.getProvinces().length; i++) {
            provincialdialog.addSheetItem(CountryUtil.getProvinces()[i], ActionSheetDialog.SheetItemColor.Blue,
                    new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            sheng = CountryUtil.getProvinces()[which - 1];
                            ChoiceCity(sheng);
                        }
                    });
        }
        provincialdialog.show();
    }

    private void ChoiceCity(final String provincial) {
        ActionSheetDialog citydialog = new ActionSheetDialog(this).builder().setTitle("请选择操作").setCancelable(false).setCanceledOnTouchOutside(false);
        // getCitys is called again on each loop pass and again inside each click, so the array is
        // read afresh at click time.
        for (int i = 0; i < CountryUtil.getCitys(provincial).length; i++) {
            citydialog.addSheetItem(CountryUtil.getCitys(provincial)[i], ActionSheetDialog.SheetItemColor.Blue,
                    new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            shi = CountryUtil.getCitys(provincial)[which - 1];
                            getCountys(shi);
                        }
                    });
        }
        citydialog.show();
    }

    private void getCountys(final String city) {
        ActionSheetDialog citydialog = new ActionSheetDialog(this).builder().setTitle("请选择操作").setCancelable(false).setCanceledOnTouchOutside(false);
        for (int i = 0; i < CountryUtil.getCountys(city).length; i++) {
            citydialog.addSheetItem(CountryUtil.getCountys(city)[i], ActionSheetDialog.SheetItemColor.Blue,
                    new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            // The district choice is the last step: it stores qu and shows the
                            // three parts separated by two tabs each.
                            qu = CountryUtil.getCountys(city)[which - 1];
                            choiceaddress.setText(sheng + "\t\t" + shi + "\t\t" + qu);
                        }
                    });
        }
        citydialog.show();
    }
}
