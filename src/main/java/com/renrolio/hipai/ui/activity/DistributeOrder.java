/*
 * Collects the consumer details for the first step of dispatching an order (name, phone, region,
 * street address, service date and time, and optional photos), then fills the shared
 * MyApp.dispatchOrder and opens ChoiceServiceTypeDetails. The region is either prefilled from
 * MyApp.location or picked through three chained action sheets: province, then city, then county.
 * Each region choice starts a city-id lookup through the presenter, and the answer arrives in
 * CityId or CallBackErr, which set cityid. Photos come from PickOrTakeImageActivity (request 88)
 * or the system camera (CODE_FOR_TAKE_PIC). Both results pass through imgPath and are applied to
 * list on imgHandler, where itemposition decides between appending and replacing.
 */
package com.renrolio.hipai.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;
import butterknife.Unbinder;

import com.renrolio.hipai.R;
import com.renrolio.hipai.adapter.UpLoadImgAdapter;
import com.renrolio.hipai.api.UrlManager;
import com.renrolio.hipai.entity.CityBean;
import com.renrolio.hipai.entity.CityResult;
import com.renrolio.hipai.entity.DispatchOrder;
import com.renrolio.hipai.mvp.presenter.IServiceTypePresenter;
import com.renrolio.hipai.mvp.view.IReleaseOrderBuyersView;
import com.renrolio.hipai.ui.MyApp;
import com.renrolio.hipai.utils.CountryUtil;
import com.renrolio.hipai.utils.MeasureUtil;
import com.renrolio.hipai.utils.NoTitle;
import com.renrolio.hipai.utils.T;
import com.renrolio.hipai.utils.dialog.ActionSheetDialog;
import com.renrolio.hipai.utils.dialog.AlertDialog;
import com.renrolio.hipai.utils.timedialog.ScreenInfo;
import com.renrolio.hipai.utils.timedialog.WheelMain;
import com.renrolio.hipai.utils.uploadimg.CommonUtil;
import com.renrolio.hipai.widget.NoScrollGridView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description:派单 第一步,填写消费者信息
 */
public class DistributeOrder extends BaseActivity implements IReleaseOrderBuyersView{

    /**
     * Shows the paths in list through UpLoadImgAdapter; tapping a tile replaces that image.
     */
    @BindView(R.id.releaseorderbuyers_gridview)
    NoScrollGridView mNoScrollGridView;
    /**
     * Its text, joined with serviceTime by a single space, is the order time sent to
     * MeasureUtil.isTwoHour and stored on the order.
     */
    @BindView(R.id.releaseorderbuyers_data)
    TextView serviceDate;
    @BindView(R.id.releaseorderbuyers_time)
    TextView serviceTime;
    @BindView(R.id.actionbar_lf)
    FrameLayout actionbarLf;
    @BindView(R.id.actionbar_title)
    TextView actionbarTitle;
    /**
     * Displays the region as province, city and county separated by two tabs each.
     */
    @BindView(R.id.releaseorderbuyers_choiceaddress)
    TextView choiceservice;
    /**
     * Appends a new photo; imgHandler hides it once the list is large.
     */
    @BindView(R.id.releaseorderbuyers_img)
    TextView addimgPhoto;
    @BindView(R.id.releaseorderbuyers_commit)
    Button next;



    private Unbinder bind;
    /**
     * Recreated each time a date or time picker opens; the positive button of the open dialog
     * reads the instance that was created last.
     */
    private WheelMain wheelMain;

    /**
     * Target path of the next image; takePic sets it before the camera starts, and the gallery
     * result overwrites it with the returned "imgUrl".
     */
    private String imgPath = "";
    /**
     * -1 means the next image is appended, and any other value is the index of the grid tile to
     * replace.
     */
    private int itemposition = -1;
    private UpLoadImgAdapter adapter;
    /**
     * Image paths in grid order, passed to the order on submit.
     */
    private List<String> list;

    @BindView(R.id.releaseorder_edname)
    EditText username;
    @BindView(R.id.releaseorder_edphone)
    EditText userphone;
    @BindView(R.id.releaseorder_edenterprisename)
    EditText address;
    /**
     * An empty string means not chosen; submit refuses to continue while any of the three is
     * empty.
     */
    private String sheng = "";
    private String shi = "";
    private String qu = "";

    /**
     * Server id for the chosen city, kept at -1 while unknown so submit can block the order.
     */
    private int cityid = -1;

    private IServiceTypePresenter presenter;

    /**
     * Last lookup answer, kept so submit can take the id from its first entry.
     */
    private CityResult cityResult;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, or the window feature request fails.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_releaseorderbuyers);
        NoTitle.setStatusPadding(this,(ViewGroup)findViewById(R.id.releaseorderbuyers_llayout));
        // Binds views only after the layout is set, because InitView writes to them right after.
        bind = ButterKnife.bind(this);
        list = new ArrayList<>();
        // Created before InitView, which may call getCityId immediately.
        presenter = new IServiceTypePresenter(this);
        actionbarTitle.setText(R.string.releaseorder);
        InitView();
    }

    private void InitView() {
        try {
            // Prefills the region and street only when a located province is present, and fires a
            // city-id lookup for it.
            if(MyApp.location != null) {
                if (MyApp.location.getProvince() != null && !"".equals(MyApp.location.getProvince())) {
                    sheng = MyApp.location.getProvince();
                    shi = MyApp.location.getCity();
                    qu = MyApp.location.getDistrict();
                    choiceservice.setText(sheng + "\t\t" + shi + "\t\t" + qu);
                    address.setText(MyApp.location.getStreet());
                    if(MyApp.isNetworkConnected(this)){
                        // Closed again in CityId or CallBackErr, whichever the lookup reaches.
                        MyApp.getInstance().startProgressDialog(DistributeOrder.this);
                        Map<String, Object> map = new HashMap<String, Object>();
                        // municipalities are looked up by their district name
                        if("北京市".equals(MyApp.location.getCity()) || "天津市".equals(MyApp.location.getCity()) || "重庆市".equals(MyApp.location.getCity()) || "上海市".equals(MyApp.location.getCity())){
                            map.put("name",MyApp.location.getCity()+"辖区");
                        }else {
                            map.put("name",MyApp.location.getCity());
                        }
                        presenter.getCityId(UrlManager.JsonToRequestBody(map));
                    }else{
                        T.hint(this,"请检查网络后重试");
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Handles back, region picking, date and time picking, adding a photo, and submit; the submit
     * checks run in order and stop at the first failure with a hint.
     */
    @OnClick({R.id.actionbar_lf,R.id.releaseorderbuyers_choiceaddress,R.id.releaseorderbuyers_data,R.id.releaseorderbuyers_time
            ,R.id.releaseorderbuyers_img,R.id.releaseorderbuyers_commit})
    public void onClick(View view) {
        try {
            switch (view.getId()) {
                case R.id.actionbar_lf:
                    finish();
                    break;
                case R.id.releaseorderbuyers_choiceaddress:
                    ChoiceProvincial();
                    break;
                case R.id.releaseorderbuyers_data:
                    setdate(serviceDate);
                    break;
                case R.id.releaseorderbuyers_time:
                    settime(serviceTime);
                    break;
                case R.id.releaseorderbuyers_img:
                    // The add button appends, whatever tile was tapped before.
                    itemposition = -1;
                    getImgToCamera();
                    break;
                case R.id.releaseorderbuyers_commit:
                    if(TextUtils.isEmpty(username.getText())){
                        T.hint(this,"请输入消费者姓名");
                        return;
                    }
                    // Only the length is checked: exactly 11 characters, with no check that they
                    // are digits.
                    if(TextUtils.isEmpty(userphone.getText()) || userphone.getText().toString().length() != 11){
                        T.hint(this,"手机号码格式错误");
                        return;
                    }
                    if("".equals(sheng) || "".equals(shi) || "".equals(qu)){
                        T.hint(this,"请选择服务地区");
                        return;
                    }
                    if(TextUtils.isEmpty(address.getText())){
                        T.hint(this,"请输入服务具体地址");
                        return;
                    }
                    // A text exactly six characters long counts as not yet picked. This check
                    // assumes any picked date has a different length.
                    if(serviceDate.getText().toString().length() == 6){
                        T.hint(this,"请选择服务日期");
                        return;
                    }
                    if(serviceTime.getText().toString().length() == 6){
                        T.hint(this,"请选择具体服务时间");
                        return;
                    }
                    // cityid is -1 until a lookup returns at least one result, including when no
                    // lookup ran because there was no network, and again after a lookup for a
                    // newly picked region returns none or fails.
                    if(cityid == -1){
                        T.hint(this,qu + "未开放,请选择其他地区派单");
                        return;
                    }
                    // The date and time strings are joined exactly as they will be stored, so the
                    // check tests the same value the order gets.
                    if(!MeasureUtil.isTwoHour(serviceDate.getText().toString() + " " + serviceTime.getText().toString())){
                        new AlertDialog(this).builder().setMsg("服务时间应大于当前时间两小时后")
                                .setNegativeButton("ok", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                    }
                                }).show();
                        return;
                    }
                    // Replaces any earlier order object, so each submit starts from a fresh
                    // DispatchOrder.
                    synchronized (this) {
                        MyApp.dispatchOrder = new DispatchOrder();
                        MyApp.dispatchOrder.setUsername(username.getText().toString());
                        MyApp.dispatchOrder.setPhone(userphone.getText().toString());

                        MyApp.dispatchOrder.setCityid(cityid);
                        if(cityResult != null){
                            if(cityResult.getResult() != null && cityResult.getResult().size() > 0){
                                // The first entry of the stored lookup result overrides the cityid
                                // set just above.
                                MyApp.dispatchOrder.setCityid(cityResult.getResult().get(0).getCityid());
                            }
                        }
                        MyApp.dispatchOrder.setCity(sheng + shi + qu);
                        MyApp.dispatchOrder.setSheng(sheng);
                        MyApp.dispatchOrder.setShi(shi);
                        MyApp.dispatchOrder.setQu(qu);
                        // Region parts are joined with no separators and then followed by the
                        // street text, unlike the tab-separated display.
                        MyApp.dispatchOrder.setAddress(sheng + shi + qu + address.getText().toString());
                        MyApp.dispatchOrder.setTime(serviceDate.getText().toString() + " " + serviceTime.getText().toString());
                        // An empty photo list leaves imglist as the new DispatchOrder sets it by
                        // default.
                        if(list != null && list.size() > 0){
                            MyApp.dispatchOrder.setImglist(list);
                        }
                    }
                    Intent intent = new Intent(this, ChoiceServiceTypeDetails.class);
                    startActivity(intent);
                    break;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @OnItemClick(R.id.releaseorderbuyers_gridview)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            // Remembers the tapped tile so the picked image replaces it; this path opens the
            // picker directly and offers no camera choice.
            itemposition = position;
            Intent intent = new Intent(this, PickOrTakeImageActivity.class);
            startActivityForResult(intent,88);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void CityId(CityResult result) {
        // Stored even when empty or null; submit checks its contents again before using it.
        cityResult = result;
        MyApp.getInstance().stopProgressDialog();
        if(cityResult != null && cityResult.getResult() != null && cityResult.getResult().size() > 0){
            cityid = cityResult.getResult().get(0).getCityid();
        }else{
            // An empty or missing result clears the id of a region picked before.
            cityid = -1;
            T.hint(this,"该地区未开放");
        }
    }

    @Override
    public void CallBackErr(Throwable throwable) {
        // The progress dialog is closed on failure too, and the id of a region picked before is
        // cleared.
        cityid = -1;
        MyApp.getInstance().stopProgressDialog();
        T.hint(this,throwable.getMessage());
    }

    /**
     * Created on the thread that builds the activity, so the list and grid updates run there after
     * onActivityResult has returned.
     */
    private Handler imgHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                // Checked before the new path is added: with eight paths already listed, the
                // button is hidden and this message adds the ninth.
                if(list != null && list.size() > 7){
                    addimgPhoto.setVisibility(View.GONE);
                }
                // Appending builds a new adapter each time, while replacing reuses the existing
                // one. Replacing is only reached from a tapped tile, so an adapter already exists
                // by then.
                if (itemposition == -1) {
                    list.add(imgPath);
                    adapter = new UpLoadImgAdapter(DistributeOrder.this, list);
                    mNoScrollGridView.setAdapter(adapter);
                } else {
                    // Remove then insert at the same index keeps the other tiles in place.
                    list.remove(itemposition);
                    list.add(itemposition, imgPath);
                    adapter.notifyDataSetChanged();
                    // Reset so the next image from the add button is appended.
                    itemposition = -1;
                }

            }catch (Exception e){
                e.printStackTrace();
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with any other request code are ignored.
        switch (requestCode){
            case 88:
                if(resultCode != RESULT_OK){
                    return;
                }
                try {
                    Bundle bundle = data.getExtras();
                    // A missing bundle or missing "imgUrl" leaves the list unchanged.
                    if (null != bundle && bundle.getString("imgUrl") != null) {
                        imgPath = bundle.getString("imgUrl");
                        Log.i("oy","imgPath:" + imgPath);
                        imgHandler.sendEmptyMessage(0);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
            case CODE_FOR_TAKE_PIC:
                if(resultCode != RESULT_OK){
                    return;
                }
                try {
                    Log.i("oy",imgPath);
                    // The camera result carries no path; the image was written to the imgPath that
                    // takePic prepared.
                    imgHandler.sendEmptyMessage(0);
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     *  选择日期
     */
    private void setdate(final TextView tv) {
        try {
            LayoutInflater inflater = LayoutInflater.from(this);
            final View timepickerview = inflater.inflate(R.layout.timepicker, null);
            ScreenInfo screenInfo = new ScreenInfo(this);
            // The date picker uses the one-argument constructor, while settime passes true for its
            // picker.
            wheelMain = new WheelMain(timepickerview);
            wheelMain.screenheight = screenInfo.getHeight();
            Calendar calendar = Calendar.getInstance();
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DATE);
            // Calendar.MONTH is zero-based (January is 0) and is passed to the picker unchanged.
            wheelMain.initDateTimePicker(year, month, day);
            new AlertDialog(this).builder().setTitle("请选择服务的日期").setView(timepickerview)
                    .setPositiveButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            tv.setText(wheelMain.getTime());
                        }
                    })
                    .setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    }).show();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 选择时间
     */
    private void settime(final TextView tv) {
        try {
            LayoutInflater timepicker = LayoutInflater.from(this);
            final View timepickerview = timepicker.inflate(R.layout.timepicker, null);
            ScreenInfo screenInfo = new ScreenInfo(this);
            wheelMain = new WheelMain(timepickerview, true);
            wheelMain.screenheight = screenInfo.getHeight();
            Calendar calendar = Calendar.getInstance();
            // Starts the wheel two hours ahead; at 22:30 it shows 0:30, and the date field is not
            // moved forward. The submit check then rejects a pair that falls within two hours.
            calendar.add(Calendar.HOUR_OF_DAY, 2);
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            int minute = calendar.get(Calendar.MINUTE);
            wheelMain.initTimePicker(hour, minute);
            new AlertDialog(this).builder().setTitle("请选择服务的时间").setView(timepickerview)
                    .setPositiveButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            tv.setText(wheelMain.getTime());
                        }
                    })
                    .setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                            public void onClick(View v) {
                            }
                        }).show();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 选择服务地址
     */
    private void ChoiceProvincial() {
        try {
            ActionSheetDialog provincialdialog = new ActionSheetDialog(this).builder()
                    .setTitle("请选择操作").setCancelable(false).setCanceledOnTouchOutside(false);
            // Adds one sheet item per province; the arrays are read again inside each listener
            // rather than captured.
            for (int i = 0; i < CountryUtil.getProvinces().length; i++) {
                provincialdialog.addSheetItem(CountryUtil.getProvinces()[i], ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                // Indexes with which minus one, so it relies on the sheet
                                // numbering its items from 1.
                                sheng = CountryUtil.getProvinces()[which -1];
                                ChoiceCity(sheng);
                            }
                        });
            }
            provincialdialog.show();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void ChoiceCity(final String provincial) {
        try {
            ActionSheetDialog citydialog = new ActionSheetDialog(this).builder()
                    .setTitle("请选择操作").setCancelable(false).setCanceledOnTouchOutside(false);
            for (int i = 0; i < CountryUtil.getCitys(provincial).length; i++) {
                citydialog.addSheetItem(CountryUtil.getCitys(provincial)[i], ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                shi = CountryUtil.getCitys(provincial)[which-1];
                                // Picking a city opens the county sheet, so the region is only
                                // complete after three choices.
                                ChoiceCounty(shi);
                            }
                        });
            }
            citydialog.show();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void ChoiceCounty(final String city) {
        try {
            ActionSheetDialog countydialog = new ActionSheetDialog(this).builder()
                    .setTitle("请选择操作").setCancelable(false).setCanceledOnTouchOutside(false);
            for (int i = 0; i < CountryUtil.getCountys(city).length; i++) {
                countydialog.addSheetItem(CountryUtil.getCountys(city)[i], ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                // Only the county choice triggers the lookup, and it sends the
                                // picked city name without the suffix InitView adds for the four
                                // municipalities.
                                qu = CountryUtil.getCountys(city)[which - 1];
                                choiceservice.setText(sheng + "\t\t" + shi + "\t\t" + qu);
                                if(MyApp.isNetworkConnected(DistributeOrder.this)){
                                    MyApp.getInstance().startProgressDialog(DistributeOrder.this);
                                    Map<String, Object> map = new HashMap<String, Object>();
                                    map.put("name",shi);
                                    presenter.getCityId(UrlManager.JsonToRequestBody(map));
                                }else{
                                    T.hint(DistributeOrder.this,"请检查网络后重试");
                                }
                            }
                        });
            }
            countydialog.show();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Offers gallery or camera. Both paths feed the same result handling, and itemposition has
     * already been reset by the caller.
     */
    private void getImgToCamera() {
        try {
            ActionSheetDialog actionSheetDialog = new ActionSheetDialog(this).builder().setTitle("请选择照片")
                    .setCancelable(false).setCanceledOnTouchOutside(false);
            actionSheetDialog.addSheetItem("相册", ActionSheetDialog.SheetItemColor.Blue,
                    new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            Intent intent = new Intent(DistributeOrder.this, PickOrTakeImageActivity.class);
                            startActivityForResult(intent,88);
                        }
                    });
            actionSheetDialog.addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Blue,
                    new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            takePic();
                        }
                    });
            actionSheetDialog.show();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 拍照
     *
     */
    private static final int CODE_FOR_TAKE_PIC = 3;
    private void takePic() {
        try {
            // The file name comes from the current date-time, so two photos within the same time
            // unit share a path and the older one is deleted below.
            String name = MeasureUtil.getDateTime();
            if (!new File(CommonUtil.getDataPath()).exists()) {
                new File(CommonUtil.getDataPath()).mkdirs();
            }
            imgPath = CommonUtil.getDataPath() + name + ".jpg";
            File file = new File(imgPath);
            try {
                // Deletes and recreates the file so an empty target exists. An IOException is only
                // logged, and the camera still starts.
                if (file.exists()) {
                    file.delete();
                }
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // With EXTRA_OUTPUT set, the camera writes the full image to this file instead of
            // returning it in the result intent.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
            startActivityForResult(intent, CODE_FOR_TAKE_PIC);
        }catch (Exception e){
            T.hint(this,"拍照异常");
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife bindings made in onCreate; bind is only null if onCreate failed
        // before binding.
        if(bind != null){
            bind.unbind();
        }
    }
}
