/*
 * Main screen that sends menu-tab and side-drawer taps to other screens and sends most of them to
 * Login while MyApp.isLogin is false. On creation it binds views, sizes the drawer panels from the
 * window width, registers the download-result receiver and asks for one location fix. Version and
 * notice requests wait until the guide image has been dismissed once, which is recorded as
 * "isfirst" in shared preferences. The presenter reports back through updateVersion and Notice.
 * Notice checks the list against the local notice database on a worker thread, and the Handler
 * then shows or hides the unread badge on the main thread.
 */
package com.renrolio.hipai.ui.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.bumptech.glide.Glide;
import com.renrolio.hipai.R;
import com.renrolio.hipai.db.NoticeSQLite;
import com.renrolio.hipai.entity.NoticeResult;
import com.renrolio.hipai.entity.UpdateVersion;
import com.renrolio.hipai.glideku.CropCircleTransformation;
import com.renrolio.hipai.mvp.presenter.IMainPresenter;
import com.renrolio.hipai.mvp.view.IMainView;
import com.renrolio.hipai.service.DownloadService;
import com.renrolio.hipai.ui.MyApp;
import com.renrolio.hipai.ui.fragment.BaseFragment;
import com.renrolio.hipai.ui.fragment.MainFragment;
import com.renrolio.hipai.utils.MeasureUtil;
import com.renrolio.hipai.utils.PackgeInfo;
import com.renrolio.hipai.utils.PermissionsDialog;
import com.renrolio.hipai.utils.T;
import com.renrolio.hipai.utils.dialog.AlertDialog;
import com.renrolio.hipai.widget.DragLayout;

import java.io.File;

/**
 * Serves as the fragment callback target through onArticleSelected and as the view the presenter
 * calls back through updateVersion, Notice and CallBackErr.
 */
public class MainActivity extends BaseActivity implements BaseFragment.OnHeadlineSelectedListener, IMainView {
    @BindView(R.id.iv_message)
    FrameLayout ivMessage;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.iv_title)
    TextView ivTitle;
    @BindView(R.id.iv_messagenum)
    TextView ivMessagenum;

    private DragLayout dl;
    private Vibrator mVibrator;

    private NoticeSQLite sqlite;
    private Uri uri;
    private NoticeResult noticeResult;
    /**
     * Written by the notice worker thread and read by the handler afterwards: true hides the
     * badge, and false shows the fetched notice count.
     */
    private boolean query = false;

    @BindView(R.id.main_info_img)
    ImageView layer;
    @BindView(R.id.main_leftview_head)
    ImageView mainLeftviewHead;
    @BindView(R.id.main_leftview_name)
    TextView name;
    @BindView(R.id.main_leftview_loginout)
    Button loginout;
    /* Layout */
    private LinearLayout lflayout;
    /**
     * Reused several times: first for the drawer panel, then shared by the two half-height blocks,
     * and later replaced when a long notice needs a fixed-height container.
     */
    private LinearLayout.LayoutParams lp;
    @BindView(R.id.main_leftview_myorder)
    LinearLayout mainLeftviewMyorder;
    @BindView(R.id.main_leftview_mywallet)
    LinearLayout mainLeftviewMywallet;
    @BindView(R.id.main_leftview_userinfo)
    LinearLayout mainLeftviewUserinfo;
    @BindView(R.id.main_leftview_abouthipai)
    LinearLayout mainLeftviewAbouthipai;
    @BindView(R.id.main_leftview1)
    LinearLayout lflayout1;
    @BindView(R.id.main_leftview2)
    LinearLayout lflayout2;
    private Unbinder bind;
    /**
     * Set by Notice even when the result is null or empty, so the message icon stops showing the
     * "please wait" hint once any answer has arrived.
     */
    private boolean loadmsgfinish = false;
    /**
     * Makes initDragLayout run only on the first focus gain; focus is gained again after every
     * dialog or returning activity.
     */
    private boolean isloadView = false;
    private IMainPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Must come before initView, because initView reads the bound fields and touching them
        // before binding would throw.
        bind = ButterKnife.bind(this);
        synchronized (this) {
            setStatusBar();
        }
        initView();
        // Runs after initView. It only starts location when fine-location permission is already
        // granted and never requests the permission itself.
        Location();
    }

    private void initView() {
        presenter = new IMainPresenter(this);
        uri = Uri.parse("content://com.renrolio.hipai.db.provider.NoticeDao");
        sqlite = new NoticeSQLite(this, uri);
        Glide.with(this).load(R.drawable.lgbb).bitmapTransform(new CropCircleTransformation(this)).into(mainLeftviewHead);
        IntentFilter filter = new IntentFilter();
        filter.addAction(MAIN_RESULT);
        // Paired with unregisterReceiver in onDestroy; the permission argument means only
        // broadcasters that hold DownloadService.PERMISSION are delivered here.
        registerReceiver(receiver, filter, DownloadService.PERMISSION, null);  // 只收本应用的下载结果
        ivMessage.setVisibility(View.VISIBLE);  // 消息提示图标显示
        ivTitle.setText(R.string.main_title);
        synchronized (this) {
            // Integer division truncates before multiplying. For example, width 1080 gives 108 * 7
            // = 756 px, and width 1075 gives 107 * 7 = 749 px. The 50 dp bottom margin is
            // converted to pixels for the current density.
            lp = new LinearLayout.LayoutParams(MeasureUtil.getWindowWidth(MainActivity.this) / 10 * 7, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.setMargins(0, 0, 0, MeasureUtil.dip2px(this, 50));
            lflayout = (LinearLayout) findViewById(R.id.main_leftview);
            lflayout.setLayoutParams(lp);

            // Each block is as tall as half of that 70% width, so 756 px wide gives 378 px high.
            // The same params object is set on both blocks.
            lp = new LinearLayout.LayoutParams(MeasureUtil.getWindowWidth(MainActivity.this) / 10 * 7, (MeasureUtil.getWindowWidth(MainActivity.this) / 10 * 7) / 2);
            lflayout1.setLayoutParams(lp);
            lflayout2.setLayoutParams(lp);
        }

        // The default is false, so on a fresh install the guide layer shows and the version and
        // notice calls wait for the main_info_img click.
        if (MyApp.mSharedPreferences.getBoolean("isfirst", false)) {   // 判断是否已看过引导图
            presenter.getVersion();        // 获取app最新的版本号
            presenter.getNotice();  // 获取应用最新消息
            layer.setVisibility(View.GONE);
        } else {
            layer.setVisibility(View.VISIBLE);
        }

    }

    private void initDragLayout() {
        // Looked up only after the first window focus, so dl stays null before then. All three
        // listener callbacks are empty.
        dl = (DragLayout) findViewById(R.id.dl);
        dl.setDragListener(new DragLayout.DragListener() {

            @Override
            public void onOpen() {

            }

            @Override
            public void onClose() {

            }

            @Override
            public void onDrag(float percent) {

            }
        });

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Both conditions are needed: hasFocus alone would rebuild the listener on every refocus.
        if (hasFocus && !isloadView) {
            isloadView = true;
            initDragLayout();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Any exception here is swallowed, so the header keeps its previous text. The logout
        // dialog also calls this method directly to refresh the header.
        try {
            if (MyApp.isLogin) {
                name.setText(MyApp.user.getManager());
                loginout.setVisibility(View.VISIBLE);
            } else {
                name.setText(R.string.main_logintishi);
                loginout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onArticleSelected(Bundle bundle, Fragment fragment) {
        // getInt returns 0 when the key is absent, and that is handled like the first tab.
        final int position = bundle.getInt("position");  //得到传来的 tab 位置
        Intent intent;
        // Only taps coming from MainFragment are routed; any other fragment's taps are ignored.
        if (fragment instanceof MainFragment) {
            switch (position) {
                case 0:  // 订单分配
                    if (!MyApp.isLogin) {
                        intent = new Intent(this, Login.class);
                        startActivity(intent);
                        break;
                    }
                    intent = new Intent(this, DistributeOrder.class);
                    startActivity(intent);
                    break;
                case 1: // 批量下单
                    if (!MyApp.isLogin) {
                        intent = new Intent(this, Login.class);
                        startActivity(intent);
                        break;
                    }

                    // While the "don't show again" flag is false, this shows the explanation
                    // dialog and breaks out, so the camera-permission check below is skipped. The
                    // dialog's button opens CaptureActivity directly.
                    if (!MyApp.maindialog_check) {  // 未勾选不再提示时先弹出说明
                        final View view = LayoutInflater.from(this).inflate(R.layout.view_maindialog, null);
                        final ImageView img = (ImageView) view.findViewById(R.id.maindalog_checkbox);
                        LinearLayout layout = (LinearLayout) view.findViewById(R.id.maindalog_layout);
                        layout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Each tap flips the static flag and swaps the checkbox image. The
                                // new value is saved under "ischeck", so once it is ticked, later
                                // taps on this tab skip the dialog and go to the permission check.
                                if (MyApp.maindialog_check) {
                                    Glide.with(MainActivity.this).load(R.drawable.checkbox_false).into(img);
                                    MyApp.maindialog_check = false;
                                } else {
                                    Glide.with(MainActivity.this).load(R.drawable.checkbox_true).into(img);
                                    MyApp.maindialog_check = true;
                                }
                                MyApp.mSharedPreferences.edit().putBoolean("ischeck", MyApp.maindialog_check).commit(); // 保存本地
                            }
                        });
                        new AlertDialog(this).builder().setTitle("批量下单请登陆" + '"' + "www.vendor.example" + '"' + "\n" + "选择二维码扫描立即登陆").setNegativeButton("好的", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(MainActivity.this, CaptureActivity.class);
                                startActivity(intent);
                            }
                        }).setView(view).show();
                        break;
                    }

                    // Only checks the camera permission and never requests it. When the permission
                    // is denied, an explanation dialog is shown instead of the scanner.
                    int checkCameraPermission = ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
                    if (checkCameraPermission != PackageManager.PERMISSION_GRANTED) {//检查是否有照相权限
                        PermissionsDialog dialog = new PermissionsDialog(this);
                        dialog.showDialog(getString(R.string.msg_camera_bug));
                        break;
                    }
                    intent = new Intent(this, CaptureActivity.class);
                    startActivity(intent);
                    break;
                case 2: // 分享赚钱
                    intent = new Intent(this, ShareMakeMoney.class);
                    startActivity(intent);
                    break;
                // Logged-in users get the logout confirmation, and everyone else is sent to Login.
                case 3: // 退出登陆
                    if (MyApp.isLogin) {
                        showDialog();
                    } else {
                        intent = new Intent(this, Login.class);
                        startActivity(intent);
                    }
                    break;
            }
        }
    }

    /**
     * Action the receiver filters on. The result code travels in the "...DOWNLOADAPK" int extra.
     */
    public static final String MAIN_RESULT = "com.renrolio.intentservice.MAIN_RESULT";
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.i("oy", "接收广播");
            if (MAIN_RESULT.equals(intent.getAction())) {
                // A missing extra reads as 0 and does nothing. Only 100 starts installation and 99
                // shows a failure hint; any other code is ignored.
                int result = intent.getIntExtra("com.renrolio.intentservice.action.DOWNLOADAPK", 0);
                switch (result) {
                    case 100: // 下载完成
                        installApk();
                        break;
                    case 99: // 下载失败
                        T.hint(MainActivity.this, "下载失败!");
                        break;
                }
            }
        }
    };

    /**
     * ButterKnife wires this handler to every listed id. The surrounding try logs and swallows any
     * exception, so a tap never ends the activity.
     */
    @OnClick({R.id.main_leftview_myorder, R.id.main_leftview_mywallet, R.id.main_leftview_userinfo, R.id.main_leftview_abouthipai, R.id.main_leftview_loginout, R.id.main_leftview_head, R.id.iv_icon, R.id.main_info_img, R.id.iv_message})
    public void onClick(View view) {
        try {
            switch (view.getId()) {
                case R.id.main_info_img: // 点击消失引导图
                    layer.setVisibility(View.GONE);
                    // Once this is stored, later launches skip the guide in initView and make the
                    // version and notice calls straight away.
                    MyApp.mSharedPreferences.edit().putBoolean("isfirst", true).commit();  // 修改配置文件的值
                    presenter.getVersion();   // 看过引导图后再获取版本号与公告
                    presenter.getNotice();
                    break;
                case R.id.iv_icon:  // 打开侧滑菜单
                    dl.open();
                    break;
                case R.id.iv_message: // 公告
                    // No notice answer yet, so only a hint is shown.
                    if (!loadmsgfinish) {
                        T.hint(this, "获取公告中,请稍后");
                        break;
                    }
                    // A hidden badge means nothing unread is pending, so the tap opens the notice
                    // history instead.
                    if (ivMessagenum.getVisibility() == View.GONE) { // 如果为隐藏的话
                        Intent intent = new Intent(this, NoticeRecord.class);
                        startActivity(intent);
                        break;
                    }
                    // A visible badge with empty text falls through to this break and does
                    // nothing.
                    if (TextUtils.isEmpty(ivMessagenum.getText()) || ivMessagenum.getText().toString().length() == 0) {
                        break;
                    }
                    // The badge is cleared before the dialog is built, so the next tap goes to
                    // NoticeRecord.
                    ivMessagenum.setText("");
                    ivMessagenum.setVisibility(View.GONE); // 设置未浏览数量为空

                    // Only the first notice is shown, and only paragraph tags are stripped:
                    // "<p>Hi</p>" becomes "Hi".
                    String content = noticeResult.getResult().get(0).getContent().replace("<p>", "").replace("</p>", "");
                    View view1 = LayoutInflater.from(MainActivity.this).inflate(R.layout.notice_view, null);
                    LinearLayout linearLayout = (LinearLayout) view1.findViewById(R.id.noticetitle_llayout);
                    // Content of 80 characters or more gets a container fixed at a quarter of the
                    // window height, for example 480 px on a 1920 px screen. Shorter text keeps
                    // the layout's own height.
                    if (content.length() >= 80) {
                        lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, MeasureUtil.getWindowHeight(this) / 4);
                        linearLayout.setLayoutParams(lp);
                    }
                    TextView textView = (TextView) view1.findViewById(R.id.noticetitle_content);
                    textView.setText(content);
                    new AlertDialog(this).builder().setTitle(noticeResult.getResult().get(0).getTitle()).setView(view1).setNegativeButton("ok", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    }).show();
                    break;
                case R.id.main_leftview_head:
                    if (!MyApp.isLogin) {
                        // The avatar only reacts while logged out, by opening Login.
                        SkipActivity(4);
                    }
                    break;
                case R.id.main_leftview_loginout:
                    // The drawer closes before the confirmation appears, so the dialog is not
                    // shown over the open panel.
                    dl.close();
                    showDialog();
                    break;
                case R.id.main_leftview_myorder:
                    if (!MyApp.isLogin) {
                        SkipActivity(4);
                        break;
                    }
                    SkipActivity(0);
                    break;
                case R.id.main_leftview_mywallet:
                    if (!MyApp.isLogin) {
                        SkipActivity(4);
                        break;
                    }
                    SkipActivity(1);
                    break;
                case R.id.main_leftview_userinfo:
                    if (!MyApp.isLogin) {
                        SkipActivity(4);
                        break;
                    }
                    SkipActivity(2);
                    break;
                case R.id.main_leftview_abouthipai:
                    SkipActivity(3);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            Log.i("oy", "点击时间异常:" + e.getMessage());
        }
    }

    // 跳转到相关界面
    public void SkipActivity(int skip) {
        // Codes: 0 opens orders, 1 the wallet, 2 InfoMaction, 3 about, and 4 login. The drawer
        // items use 4 for every logged-out tap; any other value does nothing.
        switch (skip) {
            case 0:   // 我的订单
                Intent intent = new Intent(this, MyOrder.class);
                startActivity(intent);
                break;
            case 1://我的钱包
                intent = new Intent(this, MyWallet.class);
                startActivity(intent);
                break;
            case 2:
                intent = new Intent(this, InfoMaction.class);
                startActivity(intent);
                break;
            case 3:  // 关于嗨派
                intent = new Intent(this, AboutHiPai.class);
                startActivity(intent);
                break;
            case 4:  // 登录
                intent = new Intent(this, Login.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * 退出信息
     */
    public void showDialog() {
        // The negative button ("退出") performs the logout, and the positive button ("取消") only
        // closes the dialog.
        new AlertDialog(this).builder().setTitle("邻工嗨派").setMsg("您是否要确定要退出?").setNegativeButton("退出", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Clears the three static session fields first, then saves the login flag and
                    // the empty user JSON. Each commit writes synchronously.
                    MyApp.isLogin = false;
                    MyApp.userjson = "";
                    MyApp.user = null;
                    MyApp.mSharedPreferences.edit().putBoolean("isLogin", MyApp.isLogin).commit();
                    MyApp.mSharedPreferences.edit().putString("userinfo", MyApp.userjson).commit();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Called directly to re-run the header update, which now shows the login hint and
                // hides the logout button.
                onResume();
            }
        }).setPositiveButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        }).show();
    }

    /**
     * Time of the last back press that showed the hint. It starts at 0, so the first press is
     * always more than 2000 ms after it.
     */
    private long mExitTime;

    /**
     * 判断返回键，进行双击退出控制
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) { // 如果双击按钮 时间小于2s，则退出
            // Example: a hint at t=10000 and a press at 11500 gives a 1500 ms gap, so the activity
            // finishes. A press at 13000 gives 3000 ms, so the hint shows again and the time
            // resets.
            if ((System.currentTimeMillis() - mExitTime) > 2000) { // 大于2s
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                mExitTime = System.currentTimeMillis();
            } else {  // 如果 小于 2s 则进行退出
                finish();   // 结束当前的活动类

            }
            // Consuming the key keeps the default back handling from finishing the activity on the
            // first press.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // dl is null until the first focus gain, and closing it here means the drawer is shut when
        // the user comes back.
        if (dl != null) {
            dl.close();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registerReceiver in initView. Unbinding afterwards sets the bound views to
        // null, which handleMessage checks before touching the badge.
        unregisterReceiver(receiver);
        if (bind != null) {
            bind.unbind();
        }
        destroyLocation();
    }

    @Override
    public void updateVersion(final UpdateVersion version) {
        // Version number and link must both be present. The remark may still be null when it is
        // passed as the dialog message.
        if (version != null && version.getNum() != null && version.getLink() != null) {
            String newversion = version.getNum();
            // The dialog appears only when PackgeInfo.compare ranks the installed version name
            // below the server's number.
            if (PackgeInfo.compare(PackgeInfo.getVersionName(this), newversion) < 0) {
                new AlertDialog(this).builder().setTitle("版本更新").setMsg(version.getRemark()).setNegativeButton("后台下载", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Download runs in DownloadService with the link passed as the "url"
                        // extra. This activity then learns the outcome only through the
                        // MAIN_RESULT broadcast.
                        Intent intent = new Intent(MainActivity.this, DownloadService.class);
                        intent.putExtra("url", version.getLink());
                        startService(intent);
                    }
                }).setPositiveButton("以后再说", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                }).show();
            }
        }
    }

    @Override
    public void Notice(NoticeResult noticeResult) {
        // Stored before the null check so the message-icon click can read it later. The flag is
        // set whatever the result holds.
        this.noticeResult = noticeResult;
        loadmsgfinish = true;
        if (noticeResult != null && noticeResult.getResult() != null && noticeResult.getResult().size() > 0) {
            // The database query runs off the main thread. Its result goes into the query field,
            // then an empty message 0 hands the UI update to the handler.
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    query = sqlite.Query(MainActivity.this.noticeResult.getResult());
                    handler.sendEmptyMessage(0);
                }
            }.start();
        } else {
            // With no notices, the badge stays hidden, so a tap opens the notice history.
            ivMessagenum.setVisibility(View.GONE);
        }

    }

    @Override
    public void CallBackErr(Throwable throwable) {
        Log.i("oy", "MainActivity Error:" + throwable.getMessage());
    }

    /**
     * Created as a field during activity construction, so it handles messages on the main thread.
     * It ignores msg.what.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (ivMessagenum == null) {  // 查询结束时页面已销毁(视图已解绑)
                return;
            }
            // The count shown is the size of the whole fetched list, so 3 fetched notices show
            // "3".
            if (!query) {
                ivMessagenum.setVisibility(View.VISIBLE);
                ivMessagenum.setText("" + noticeResult.getResult().size()); // 显示未浏览数量
            } else {
                ivMessagenum.setVisibility(View.GONE);
            }
        }
    };


    /**
     * 安装下载后的apk文件
     */
    public void installApk() {
        Log.i("oy", "开始安装");
        try {
            // Opens the package installer on the fixed file lghpdownload/lghp.apk in external
            // storage, as a new task. System.exit then ends this process right after the installer
            // is launched.
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.fromFile(new File(Environment.getExternalStorageDirectory() + "/lghpdownload/", "lghp.apk")), "application/vnd.android.package-archive");
            startActivity(intent);
            System.exit(0);
        } catch (Exception e) {
            Log.i("oy", "安装异常:" + e.getMessage());
        }
    }

    private AMapLocationClient locationClient = null;

    private void Location() {
        // Same check-only approach as the camera: no permission means no client is created, so
        // locationClient stays null.
        int checkLocationPermission = ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
        if (checkLocationPermission != PackageManager.PERMISSION_GRANTED) {//检查是否有定位权限
            PermissionsDialog dialog = new PermissionsDialog(this);
            dialog.showDialog(getString(R.string.msg_location_bug));
        } else {
            locationClient = new AMapLocationClient(getApplicationContext());
            locationClient.setLocationOption(getDefaultOption());
            locationClient.setLocationListener(locationListener);
            locationClient.startLocation();
        }
    }

    /**
     * Battery-saving mode, a 30 s network timeout, a 2 s interval and reverse-geocoded address.
     * The interval matters only until the first callback stops updates.
     */
    private AMapLocationClientOption getDefaultOption() {
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);//设置定位模式
        mOption.setHttpTimeOut(30000);//设置网络请求超时时间
        mOption.setInterval(2000);//设置定位间隔
        mOption.setNeedAddress(true);//设置是否返回逆地理地址信息
        return mOption;
    }

    AMapLocationListener locationListener = new AMapLocationListener() {

        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            if (aMapLocation != null) {
                // Only error code 0 is stored in MyApp.location; any other code is logged and
                // leaves the previous value in place.
                if (aMapLocation.getErrorCode() == 0) {
                    //定位成功，保存定位结果
                    MyApp.location = aMapLocation;
                } else {
                    //定位失败，输出错误信息
                    Log.i("oy", "定位失败:" + aMapLocation.getErrorInfo());
                }
            }
            // Stops after the first callback, successful or not, so each launch tries for only one
            // fix.
            locationClient.stopLocation();
        }
    };

    /**
     * Called from onDestroy. The null check covers the case where permission was missing, and
     * nulling the field keeps a second call from destroying the client twice.
     */
    private void destroyLocation() {
        if (null != locationClient) {
            locationClient.onDestroy();
            locationClient = null;
        }
    }
}
