/*
 * Runs a registration form where the user enters a contact name, an enterprise name, a location
 * picked through three chained dialogs, a street address, one or more service sections and an
 * optional photo, then submits it. Presenters make the network calls and answer through the
 * ICompanyInfoView callbacks on this activity, which store results in fields that the submit step
 * reads later. The service-section list is requested in onCreate, and cityid is filled only after
 * the third location dialog starts a city lookup. Submitting either registers at once or first
 * turns imgPath into a File on a worker thread, uploads it, and registers from the upload callback
 * with the returned value. A registration whose status is 1 opens the Login screen.
 */
package com.renrolio.hipai.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.renrolio.hipai.R;
import com.renrolio.hipai.adapter.ServiceSectionAdapter;
import com.renrolio.hipai.api.UrlManager;
import com.renrolio.hipai.entity.CityResult;
import com.renrolio.hipai.entity.Result;
import com.renrolio.hipai.entity.ResultMsg;
import com.renrolio.hipai.entity.ServiceSectionBean;
import com.renrolio.hipai.entity.TypeSection;
import com.renrolio.hipai.mvp.presenter.IServiceTypePresenter;
import com.renrolio.hipai.mvp.presenter.IUploadPresenter;
import com.renrolio.hipai.mvp.presenter.IUserPresenter;
import com.renrolio.hipai.mvp.view.ICompanyInfoView;
import com.renrolio.hipai.ui.MyApp;
import com.renrolio.hipai.utils.CountryUtil;
import com.renrolio.hipai.utils.MeasureUtil;
import com.renrolio.hipai.utils.NoTitle;
import com.renrolio.hipai.utils.T;
import com.renrolio.hipai.utils.UploadPhotoUitl.UploadPhoto;
import com.renrolio.hipai.utils.dialog.ActionSheetDialog;
import com.renrolio.hipai.utils.uploadimg.CommonUtil;
import com.renrolio.hipai.widget.NoScrollGridView;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 企业量身入驻
 */
public class CompanyInfo extends BaseActivity implements ICompanyInfoView {
    @BindView(R.id.releaseorderseller_type)
    TextView releaseordersellerType;
    @BindView(R.id.releaseorderseller_img)
    ImageView releaseordersellerImg;
    @BindView(R.id.actionbar_lf)
    FrameLayout actionbarLf;
    @BindView(R.id.actionbar_title)
    TextView actionbarTitle;
    @BindView(R.id.releaseorderseller_edenterprisename)
    EditText edEdenterprisename;
    @BindView(R.id.releaseorderseller_edenterpriseaddress)
    EditText edEdenterpriseaddress;
    @BindView(R.id.releaseorderseller_yaoqingma)
    EditText releaseorderselletYaoqingma;
    @BindView(R.id.releaseorderseller_commit)
    Button releaseordersellerCommit;
    @BindView(R.id.releaseorderseller_checkbox)
    ImageView releaseordersellerCheckbox;
    @BindView(R.id.releaseorderseller_xieyi)
    TextView releaseordersellerXieyi;
    @BindView(R.id.releaseorderseller_xieyilayout)
    LinearLayout releaseordersellerXieyilayout;
    @BindView(R.id.releaseorderseller_choiceaddress)
    TextView releaseordersellerChoiceaddress;
    @BindView(R.id.releaseorderseller_edname)
    EditText edName;
    //服务板块
    private TypeSection serviceSection;
    //服务板块popupwindow
    private PopupWindow pw;
    //服务板块popupwindow控件
    private NoScrollGridView gireview;
    private ServiceSectionAdapter adapter;
    /**
     * Window attributes captured when the service-section popup opens; its close and confirm
     * listeners restore alpha through this same object, so they depend on showTypePopupWindow
     * having assigned it first.
     */
    private WindowManager.LayoutParams params;
    private TextView colse;
    private TextView sure;
    //popow选中的服务板块文字
    private String typeresult = "";
    //输入法
    private InputMethodManager imm;
    //切割字符串
    private String types = "";
    //服务板块及城市接口
    private IServiceTypePresenter servicePrsenter;
    //注册接口
    private IUserPresenter regisPrsenter;
    //注册结果
    private Result result;
    //地区
    private String sheng = "";
    private String shi = "";
    private String qu = "";
    //id
    private String typeid = "";
    //城市结果
    private CityResult cityResult;
    /**
     * Stays -1 until CityId takes the id of the first entry of a successful lookup, and is passed
     * to Register with whatever value it holds at that moment.
     */
    private int cityid = -1;
    //发送码
    private static final int CODE_FOR_TAKE_PIC = 3;

    /**
     * 图片路径
     */
    private String imgPath = "";
    /**
     * 拍照路径: becomes imgPath only when the camera returns a photo
     */
    private String picPath = "";
    //上传图片接口
    private IUploadPresenter uploadPresenter;

    /**
     * Read from the launching intent's extras in onCreate and forwarded to Register unchanged,
     * together with pwd.
     */
    private String phonenum = "";
    private String pwd = "";
    /**
     * Agreement state, flipped each time the agreement row is tapped; submit stops with a hint
     * while it is false.
     */
    private boolean isChecked;

    /**
     * Copied from its EditText at submit time, set to an empty string when the field is empty, and
     * passed to Register.
     */
    private String yaoqingma = "";
    private Unbinder bind;
    /**
     * Shows imgPath in the preview ImageView through Glide; onActivityResult sends an empty
     * message here after setting imgPath from either image source. The no-argument Handler binds
     * to the looper of the thread that builds the activity.
     */
    private Handler imgHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Glide.with(CompanyInfo.this)
                    .load(imgPath)
                    .into(releaseordersellerImg);
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, otherwise Android rejects the
        // window feature.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_releaseordersellers);
        NoTitle.setStatusPadding(this, (ViewGroup) findViewById(R.id.releaseorderseller_llayout));
        // Binding comes after setContentView so every @BindView id resolves against the inflated
        // layout.
        bind = ButterKnife.bind(this);
        actionbarTitle.setText(R.string.register_title);
        servicePrsenter = new IServiceTypePresenter(this);
        regisPrsenter = new IUserPresenter(this);
        uploadPresenter = new IUploadPresenter(this);
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // getExtras() is dereferenced directly, so the launching intent must carry extras; a
        // missing "phonenum" or "pwd" key simply yields null.
        phonenum = getIntent().getExtras().getString("phonenum");
        pwd = getIntent().getExtras().getString("pwd");
        // The service-section request runs only when a network is available; either
        // ServiceSectionData or CallBackErr closes the progress dialog opened here.
        if (MyApp.isNetworkConnected(CompanyInfo.this)) {
            MyApp.getInstance().startProgressDialog(CompanyInfo.this);
            Map<String, Object> map = new HashMap<>();
            map.put("typeid", 50);
            servicePrsenter.getServiceSectionData(UrlManager.JsonToRequestBody(map));
        } else {
            T.hint(CompanyInfo.this, "请检查网络后重试");
        }
    }

    //接口回传值
    @Override
    public void ServiceSectionData(TypeSection serviceSection) {
        MyApp.getInstance().stopProgressDialog();
        // Stored as received; the service-type click checks for null and an empty result list
        // before opening the popup.
        this.serviceSection = serviceSection;
    }

    //接口回传值
    @Override
    public void CityId(CityResult result) {
        MyApp.getInstance().stopProgressDialog();
        cityResult = result;
        // Only errcode 0 is handled: an empty result list shows a hint, and any other errcode
        // leaves cityid unchanged with no hint.
        if (result != null && result.getErrcode() == 0) {
            if (cityResult != null && cityResult.getResult() != null && cityResult.getResult().size() > 0) {
                cityid = cityResult.getResult().get(0).getCityid();
            } else {
                T.hint(CompanyInfo.this, "获取城市id异常");
            }
        }
    }

    //接口回传值
    @Override
    public void UploadPhoto(ResultMsg url) {
        // On errcode 0 the progress dialog opened at submit stays up and registration proceeds
        // with url.getResult() as the last argument; RegisterResult or CallBackErr closes it
        // later.
        if (url.getErrcode() == 0) {
            //注册
            regisPrsenter.Register(sheng + shi + qu + edEdenterpriseaddress.getText().toString(), cityid, MeasureUtil.getData(),  edEdenterprisename.getText().toString(), true, phonenum, pwd, edName.getText().toString(), typeid, yaoqingma, url.getResult());
        } else {
            MyApp.getInstance().stopProgressDialog();
            T.hint(CompanyInfo.this, "图片上传失败,请稍后再试");
        }
    }

    /**
     * One handler for seven views; ButterKnife attaches it to each listed id during bind in
     * onCreate.
     */
    @OnClick({R.id.releaseorderseller_choiceaddress, R.id.releaseorderseller_type, R.id.releaseorderseller_img, R.id.releaseorderseller_xieyilayout, R.id.releaseorderseller_xieyi, R.id.releaseorderseller_commit,R.id.actionbar_lf})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            //返回
            case R.id.actionbar_lf:
                finish();
                break;
            //选择地址
            case R.id.releaseorderseller_choiceaddress:
                ChoiceProvincial();
                // The root layout's window token is used to hide the soft keyboard after the
                // address dialog chain is opened.
                imm.hideSoftInputFromWindow(findViewById(R.id.releaseorderseller_llayout).getWindowToken(), 0);
                break;
            //选择服务板块
            case R.id.releaseorderseller_type:
                // The popup opens only once ServiceSectionData has delivered a non-empty list, so
                // a tap before that does nothing but hide the keyboard.
                if (serviceSection != null && serviceSection.getResult() != null && serviceSection.getResult().size() > 0) {
                    showTypePopupWindow(serviceSection.getResult());
                }
                imm.hideSoftInputFromWindow(findViewById(R.id.releaseorderseller_llayout).getWindowToken(), 0);
                break;
            //点击相机
            case R.id.releaseorderseller_img:
                getImgToCamera();
                break;
            //选着协议按钮
            case R.id.releaseorderseller_xieyilayout:
                // Each tap swaps the checkbox drawable and flips isChecked, so two taps return it
                // to its previous state.
                if (isChecked) {
                    Glide.with(this)
                            .load(R.drawable.checkbox_false)
                            .into(releaseordersellerCheckbox);
                    isChecked = false;
                } else {
                    Glide.with(this)
                            .load(R.drawable.checkbox_true)
                            .into(releaseordersellerCheckbox);
                    isChecked = true;
                }
                break;
            //使用协议
            case R.id.releaseorderseller_xieyi:
                intent = new Intent(this, Agreement.class);
                startActivity(intent);
                break;
            //点击完成
            case R.id.releaseorderseller_commit:
                // Checks run in a fixed order and the first one that fails shows its hint and
                // stops: network, contact name, enterprise name, all three location parts, street
                // address, joined service sections, then the agreement.
                if (!MyApp.isNetworkConnected(CompanyInfo.this)) {
                    T.hint(CompanyInfo.this, "请检查网络后重试");
                } else if (TextUtils.isEmpty(edName.getText())) {
                    T.hint(CompanyInfo.this, getResources().getString(R.string.releaseorder_name));
                } else if (TextUtils.isEmpty(edEdenterprisename.getText())) {
                    T.hint(CompanyInfo.this, getResources().getString(R.string.releaseorder_ed_edenterprisename));
                } else if ("".equals(sheng) || "".equals(shi) || "".equals(qu)) {
                    T.hint(CompanyInfo.this, getResources().getString(R.string.releaseorder_ed_choiceaddress));
                } else if (TextUtils.isEmpty(edEdenterpriseaddress.getText())) {
                    T.hint(CompanyInfo.this, getResources().getString(R.string.releaseorder_ed_edenterpriseaddress));
                } else if ("".equals(types)) {
                    T.hint(CompanyInfo.this, getResources().getString(R.string.releaseorder_ed_choicetype));
                } else if (!isChecked) {
                    T.hint(CompanyInfo.this, getResources().getString(R.string.releaseorder_xieyi));
                } else {
                    if (TextUtils.isEmpty(releaseorderselletYaoqingma.getText())) {
                        yaoqingma = "";
                    } else {
                        yaoqingma = releaseorderselletYaoqingma.getText().toString();
                    }
                    // This dialog is closed by RegisterResult, CallBackErr, or the failure branch
                    // of UploadPhoto(ResultMsg).
                    MyApp.getInstance().startProgressDialog(CompanyInfo.this);
                    // With no image chosen, registration is sent immediately with an empty string
                    // for the photo; otherwise getFile starts the convert-then-upload path, and
                    // registration follows from the upload callback.
                    if ("".equals(imgPath)) {
                        //注册
                        regisPrsenter.Register(sheng + shi + qu + edEdenterpriseaddress.getText().toString(), cityid, MeasureUtil.getData(),  edEdenterprisename.getText().toString(), true, phonenum, pwd, edName.getText().toString(), typeid, yaoqingma, "");
                    } else {
                        getFile();
                    }
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 88 matches the gallery option in getImgToCamera, which starts
        // PickOrTakeImageActivity with it; CODE_FOR_TAKE_PIC matches takePic.
        switch (requestCode) {
            case 88:
                if (resultCode == RESULT_OK) {
                    try {
                        // The picker returns the chosen path in the "imgUrl" extra; if that extra
                        // is absent, imgPath keeps its previous value and no preview is posted.
                        Bundle bundle = data.getExtras();
                        if (bundle != null) {
                            if (bundle.getString("imgUrl") != null) {
                                imgPath = bundle.getString("imgUrl");
                                imgHandler.sendEmptyMessage(0);
                            }
                        }
                    } catch (Exception e) {
                        T.hint(this, "获取本机图片异常");
                    }
                }
                break;
            case CODE_FOR_TAKE_PIC:// 照相
                if (resultCode == RESULT_OK) {
                    try {
                        // The camera result intent is never read; the photo sits at picPath, which
                        // takePic set before launching the camera.
                        imgPath = picPath;
                        Log.i("oy", imgPath);
                        imgHandler.sendEmptyMessage(0);
                    } catch (Exception e) {
                        T.hint(this, "获取本机图片异常");
                    }
                }
                break;

        }
    }

    @Override
    public void CallBackErr(Throwable throwable) {
        // Shared error callback for all three presenters, so it closes the progress dialog no
        // matter which request failed.
        MyApp.getInstance().stopProgressDialog();
        T.hint(CompanyInfo.this, throwable.getMessage());
    }

    @Override
    public void RegisterResult(Result result) {
        MyApp.getInstance().stopProgressDialog();
        // The server message is shown for any non-null result, but only status 1 opens Login; this
        // activity itself is not finished here.
        if (result != null) {
            T.hint(CompanyInfo.this, result.getMsg());
        }
        this.result = result;
        if (result != null && result.getStatus() == 1) {
            Intent intent = new Intent(CompanyInfo.this, Login.class);
            startActivity(intent);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding releases the view references ButterKnife bound in onCreate.
        if (bind != null) {
            bind.unbind();
        }
    }

    /**
     *选择服务板块Popupwindow
     */
    private void showTypePopupWindow(final List<ServiceSectionBean> list) {
        // Builds a new popup on every call; the list passed in is serviceSection's own result
        // list, so check marks stored on its beans stay visible when the popup is opened again.
        View view = LayoutInflater.from(CompanyInfo.this).inflate(R.layout.popupwindow_servicesection, null);
        colse = (TextView) view.findViewById(R.id.servicesection_close);
        sure = (TextView) view.findViewById(R.id.servicesection_sure);
        colse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                params.alpha = 1.0f;
                getWindow().setAttributes(params);
                pw.dismiss();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Earlier selections are cleared before the list is rescanned, so confirming twice
                // rebuilds the text instead of appending to it.
                if (!"".equals(typeresult)) {
                    typeresult = "";
                    typeid = "";
                    releaseordersellerType.setText(getResources().getString(R.string.releaseorder_ed_choicetype));
                }
                if (list != null && list.size() > 0) {
                    // Every checked item adds its name and id, with a comma after each one except
                    // the last list position; for four items with positions 0 and 2 checked as "A"
                    // and "C", typeresult becomes "A,C,".
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).ischeck()) {
                            if (i == (list.size() - 1)) {
                                typeresult += list.get(i).getName();
                                typeid += list.get(i).getId();
                            } else {
                                typeresult += list.get(i).getName() + ",";
                                typeid += list.get(i).getId() + ",";
                            }
                        }
                    }
                    if (!"".equals(typeresult)) {
                        // 去掉末尾的逗号
                        types = typeresult.endsWith(",") ? typeresult.substring(0, typeresult.length() - 1) : typeresult;
                        releaseordersellerType.setText(types);
                        releaseordersellerType.setTextColor(getResources().getColor(R.color.black));
                    }
                }
                params.alpha = 1.0f;
                getWindow().setAttributes(params);
                pw.dismiss();
            }
        });
        gireview = (NoScrollGridView) view.findViewById(R.id.servicesection_gridview);
        adapter = new ServiceSectionAdapter(CompanyInfo.this, list);
        gireview.setAdapter(adapter);
        gireview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tap flips the bean's own ischeck flag, and notifyDataSetChanged redraws the
                // grid from those flags.
                if (list.get(position).ischeck()) {
                    list.get(position).setIscheck(false);
                } else {
                    list.get(position).setIscheck(true);
                }
                adapter.notifyDataSetChanged();
            }
        });
        // Seven or more items cap the height at two fifths of the window using integer division;
        // for a height of 1920, that is 384 * 2 = 768 pixels. Shorter lists wrap their content.
        if (list.size() >= 7) {
            pw = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ((MeasureUtil.getWindowHeight(CompanyInfo.this) / 5) * 2));
        } else {
            pw = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        params = getWindow().getAttributes();
        // Dims the activity behind the popup to 0.3; both popup buttons set it back to 1.0 before
        // dismissing.
        params.alpha = 0.3f;
        pw.setAnimationStyle(R.style.mypopwindow_anim_style);
        getWindow().setAttributes(params);
        pw.showAtLocation((View) findViewById(R.id.releaseorderseller_llayout), Gravity.BOTTOM | Gravity.RIGHT, 0, 0);
        // Focusability is set after the popup is shown, so update() is called to apply the change
        // to the window already displayed.
        pw.setFocusable(true);
        pw.update();
    }

    /**
     *Diaog选择省份
     */
    private void ChoiceProvincial() {
        // The first of three chained dialogs: picking a province opens the city dialog, and
        // picking a city opens the district dialog.
        ActionSheetDialog provincialdialog = new ActionSheetDialog(CompanyInfo.this).builder()
                .setTitle("请选择操作").setCancelable(false).setCanceledOnTouchOutside(false);
        for (int i = 0; i < CountryUtil.getProvinces().length; i++) {
            provincialdialog.addSheetItem(CountryUtil.getProvinces()[i], ActionSheetDialog.SheetItemColor.Blue,
                    new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            // Lookup uses which - 1, so a which of 1 selects the first province in
                            // the array.
                            sheng = CountryUtil.getProvinces()[(which - 1)];
                            ChoiceCity(sheng);
                        }
                    });
        }
        provincialdialog.show();
    }

    /**
     * Dialog选择地级市
     * @param provincial
     */
    private void ChoiceCity(final String provincial) {
        ActionSheetDialog citydialog = new ActionSheetDialog(CompanyInfo.this).builder()
                .setTitle("请选择操作").setCancelable(false).setCanceledOnTouchOutside(false);
        for (int i = 0; i < CountryUtil.getCitys(provincial).length; i++) {
            citydialog.addSheetItem(CountryUtil.getCitys(provincial)[i], ActionSheetDialog.SheetItemColor.Blue,
                    new ActionSheetDialog.OnSheetItemClickListener() {

                        @Override
                        public void onClick(int which) {
                            // Same offset as the province dialog, applied to the city array for
                            // the chosen province.
                            shi = CountryUtil.getCitys(provincial)[(which - 1)];
                            getCountys(shi);
                        }
                    });
        }
        citydialog.show();
    }

    /**
     * Dialog选择区县
     * @param city
     */
    private void getCountys(final String city) {
        ActionSheetDialog citydialog = new ActionSheetDialog(CompanyInfo.this).builder()
                .setTitle("请选择操作").setCancelable(false).setCanceledOnTouchOutside(false);
        for (int i = 0; i < CountryUtil.getCountys(city).length; i++) {
            citydialog.addSheetItem(CountryUtil.getCountys(city)[i], ActionSheetDialog.SheetItemColor.Blue,
                    new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            qu = CountryUtil.getCountys(city)[(which - 1)];
                            // The three parts are shown joined by two tabs each, while Register
                            // receives them concatenated with no separator, followed by the street
                            // address.
                            releaseordersellerChoiceaddress.setText(sheng + "\t\t" + shi + "\t\t" + qu);
                            if (MyApp.isNetworkConnected(CompanyInfo.this)) {
                                MyApp.getInstance().startProgressDialog(CompanyInfo.this);
                                Map<String, Object> map = new HashMap<>();
                                // The city-id lookup is sent with the city name, not the district,
                                // and its answer arrives in CityId.
                                map.put("name", shi);
                                servicePrsenter.getCityId(UrlManager.JsonToRequestBody(map));
                            } else {
                                T.hint(CompanyInfo.this, "请检查网络后重试");
                            }

                        }
                    });
        }
        citydialog.show();
    }

    /**
     * 上传图片
     */
    private void UploadPhoto(File file) {
        // The file goes out as a multipart "photoURI" part declared as image/png, named with the
        // current millisecond time plus ".png".
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/png"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("photoURI", System.currentTimeMillis() + ".png", requestFile);
        uploadPresenter.uploadPhoto(body);
    }

    /**
     * 获取图片file
     */
    private void getFile() {
        // UploadPhoto.FileThread runs on a new thread, and its File comes back through fileHandler
        // so the upload call starts on that handler's thread.
        new Thread() {
            @Override
            public void run() {
                super.run();
                File file = UploadPhoto.FileThread(imgPath);
                Message message = new Message();
                Bundle bundle = new Bundle();
                message.what = 0;
                // File implements Serializable, which lets it travel in the message Bundle.
                bundle.putSerializable("loadfile", file);
                message.setData(bundle);
                fileHandler.sendMessage(message);
            }
        }.start();

    }

    private Handler fileHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // getData() on the message returns a Bundle here because the worker thread always sets
            // one; the File inside it may still be null if FileThread returned null.
            if (msg.getData() != null) {
                File file = (File) msg.getData().getSerializable("loadfile");
                UploadPhoto(file);
            }
        }
    };

    /**
     * 获取照相
     */
    private void getImgToCamera() {
        // Offers two sources: the gallery item goes through PickOrTakeImageActivity with request
        // code 88, and the camera item calls takePic.
        final ActionSheetDialog dialog = new ActionSheetDialog(this)
                .builder()
                .setTitle("请选择照片")
                .setCancelable(false)
                .setCanceledOnTouchOutside(false);
        dialog.addSheetItem("相册", ActionSheetDialog.SheetItemColor.Blue,
                new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        Intent intent = new Intent(CompanyInfo.this, PickOrTakeImageActivity.class);
                        startActivityForResult(intent, 88);
                    }
                });
        dialog.addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Blue,
                new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        takePic();
                    }
                });
        dialog.show();
    }

    /**
     * 启动相机
     */
    private void takePic() {
        try {
            String imgTime = MeasureUtil.getDateTime();
            // 创建File对象，用于存储拍照后的图片
            if (!new File(CommonUtil.getDataPath()).exists()) {
                new File(CommonUtil.getDataPath()).mkdirs();
            }
            // picPath is set before the camera starts. The CODE_FOR_TAKE_PIC branch of
            // onActivityResult reads no extras and takes this path as imgPath on RESULT_OK.
            picPath = CommonUtil.getDataPath() + imgTime + ".jpg";
            File outputImage = new File(picPath);
            try {
                // Any file with the same timestamped name is replaced by a new empty one; an
                // IOException is only printed, and the camera still launches.
                if (outputImage.exists()) {
                    outputImage.delete();
                }
                outputImage.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            // With EXTRA_OUTPUT the camera writes the full image to picPath instead of returning
            // it in the result intent.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(outputImage));
            startActivityForResult(intent, CODE_FOR_TAKE_PIC);// 启动相机程序
        } catch (Exception e) {
            // Any other failure while preparing the file or starting the camera ends with this
            // hint, and no activity result follows.
            T.hint(this, "拍照异常");
        }

    }

}
