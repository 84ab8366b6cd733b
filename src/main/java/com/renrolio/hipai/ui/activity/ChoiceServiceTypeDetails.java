/*
 * Builds the service-detail step of an order: the user picks store services for the first list and
 * extra services for the second, chooses a priced option for each first-list row, may add a
 * remark, and sees a running total before going to payment. Chosen services come back from
 * ChoiceServiceType (request 66) and AddOtherService (request 88) as ';'-separated strings, which
 * are split into StoreServiceBean rows. Category prices are fetched one id at a time, with
 * position as the shared cursor: getThreeCategoryPrice asks for the first id, and
 * getAdditionalPrice stores each answer and asks for the next. AllPrice recomputes the total after
 * each change. The commit button checks that every row is priced and that each type's minimum fee
 * is met, then writes the order into MyApp.dispatchOrder and opens PayTheOrder.
 */
package com.renrolio.hipai.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.renrolio.hipai.R;
import com.renrolio.hipai.adapter.OtherServiceAdapter;
import com.renrolio.hipai.adapter.ServiceTypeListAdapter;
import com.renrolio.hipai.adapter.StoreServiceAdapter;
import com.renrolio.hipai.entity.CategoryBean;
import com.renrolio.hipai.entity.CategoryPrice;
import com.renrolio.hipai.entity.StoreServiceBean;
import com.renrolio.hipai.mvp.presenter.IOrderPresenter;
import com.renrolio.hipai.mvp.view.IChoiceServiceTypeDetailsView;
import com.renrolio.hipai.ui.MyApp;
import com.renrolio.hipai.utils.DoubleUtil;
import com.renrolio.hipai.utils.MeasureUtil;
import com.renrolio.hipai.utils.NoTitle;
import com.renrolio.hipai.utils.T;
import com.renrolio.hipai.utils.dialog.AlertDialog;
import com.renrolio.hipai.utils.mylistview.ListViewCompat;
import com.renrolio.hipai.utils.mylistview.SlideView;
import com.renrolio.hipai.widget.EditTextPopupWindow;
import com.renrolio.hipai.widget.NoScrollListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity that acts as the row listener for both adapters, as the slide and delete listener for
 * the second list, and as the view that IOrderPresenter reports category prices and errors to.
 */
public class ChoiceServiceTypeDetails extends Activity implements StoreServiceAdapter.StoreServiceListener,
        SlideView.OnSlideListener, SlideView.DeleteListener, IChoiceServiceTypeDetailsView {

    /**
     * ButterKnife binding made in onCreate and released in onDestroy.
     */
    private Unbinder bind;

    @BindView(R.id.servicedetails_commit)
    Button servicedetailsCommit;
    @BindView(R.id.actionbar_lf)
    FrameLayout actionbarLf;
    @BindView(R.id.actionbar_title)
    TextView actionbarTitle;

    /**
     * 标记Listview1的标志位
     */
    private int position = 0;

    /**
     * Listview1的选项
     */
    private List<StoreServiceBean> list1;
    /**
     * Listview2的选项
     */
    private List<StoreServiceBean> list2;
    /**
     * Listview1的适配器
     */
    private StoreServiceAdapter adapter1;
    /**
     * Listview2的适配器
     */
    private OtherServiceAdapter adapter2;

    /**
     * 编辑添加的备注的输入框
     */
    private EditTextPopupWindow editview;
    /**
     * 更改服务类型里单项服务的弹出框
     */
    private PopupWindow pw;
    /**
     * 更改服务类型的單選框
     */
    private ServiceTypeListAdapter stypeadapter;
    /**
     * List inside the option popup, rebuilt each time showTypePopupWindow runs.
     */
    private NoScrollListView typelistview;
    /**
     * 关闭服务类型弹框的部分
     */
    private TextView closepw;

    /**
     * The second-list row that is currently slid open, or null; onSlide uses it so that only one
     * row stays open at a time.
     */
    private SlideView slideview;

    @BindView(R.id.servicetypedetails_listview1)
    NoScrollListView servicetypedetailsListview1;
    @BindView(R.id.servicetypedetails_listview2)
    ListViewCompat servicetypedetailsListview2;
    @BindView(R.id.servicetypedetails_addservice)
    TextView servicetypedetailsAddservice;
    @BindView(R.id.servicetypedetails_addotherservice)
    TextView servicetypedetailsAddotherservice;
    @BindView(R.id.servicetypedetails_addremark)
    TextView servicetypedetailsAddremark;
    @BindView(R.id.servicetypedetails_allprice)
    TextView servicetypedetailsAllprice;

    /**
     * Category ids kept in step with list1: entry i is the id of row i, so the price fetch and row
     * removal use the same index in both lists.
     */
    private List<String> resultid;
    /**
     * Names parsed from the last request-66 result; they are cleared again as soon as the rows are
     * built.
     */
    private List<String> resultstr;

    private IOrderPresenter presenter;

    /**
     * Handler that runs list and popup updates on the main thread; the same instance is passed to
     * EditTextPopupWindow.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                switch (msg.what) {
                    case 0:
                        // Message 0 rebuilds the first list's adapter over the current list1,
                        // which may have been replaced by onActivityResult.
                        adapter1 = new StoreServiceAdapter(ChoiceServiceTypeDetails.this, list1,
                                ChoiceServiceTypeDetails.this);
                        servicetypedetailsListview1.setAdapter(adapter1);

                        break;
                    case 1:
                        // Message 1 does the same for list2 and then refreshes the total, since
                        // the extra-service prices are part of it.
                        adapter2 = new OtherServiceAdapter(ChoiceServiceTypeDetails.this, list2,
                                ChoiceServiceTypeDetails.this);
                        servicetypedetailsListview2.setAdapter(adapter2);
                        AllPrice();
                        break;

                    case 2:
                        // Messages 2 and 3 use editview, imm and pw, so they assume
                        // showEditPopupWindow has run and that its delayed keyboard task has set
                        // imm.
                        imm.hideSoftInputFromWindow(editview.getWindowToken(), 0);

                        // Restore full window brightness, undoing the 0.3 dimming applied when the
                        // popup opened.
                        params.alpha = 1f;
                        getWindow().setAttributes(params);
                        pw.dismiss();
                        AllPrice();
                        break;

                    case 3:
                        imm.hideSoftInputFromWindow(editview.getWindowToken(), 0);

                        // Message 3 carries the typed remark in its data bundle under the key
                        // "edit" and shows it in the remark field.
                        String edit = msg.getData().getString("edit");

                        servicetypedetailsAddremark.setText(edit);

                        params.alpha = 1f;
                        getWindow().setAttributes(params);
                        pw.dismiss();
                        break;
                    case 5:

                        // Message 5 asks for the price of the id at the cursor and advances it,
                        // the same step getAdditionalPrice takes.
                        if (position < resultid.size()) {
                            presenter.getCategoryPrice(Integer.parseInt(resultid.get(position)), "0",
                                    MyApp.dispatchOrder.getCityid());
                            position++;
                        }
                        MyApp.getInstance().stopProgressDialog();
                        break;
                }
            } catch (Exception e) {
                // Any failure while handling a message is printed and the message is dropped.
                e.printStackTrace();
            }
        }
    };

    /**
     * 顾客选择项目的总价
     */
    private double allprice = 0;

    /**
     * 标记是自己上门的还是商家上门的项目 自己上门为0 商家上门的先给他定为440
     */
    private int otypeid = 0;
    /**
     * Window attributes saved when a popup dims the screen, so the closing code can set alpha back
     * to 1.
     */
    private WindowManager.LayoutParams params;
    /**
     * Keyboard service, set only by the delayed task in showEditPopupWindow.
     */
    private InputMethodManager imm;


    @SuppressLint("NewApi")
    protected void onCreate(Bundle savedInstanceState) {

        // requestWindowFeature has to run before setContentView, or Android throws.
        super.onCreate(savedInstanceState);
        // 隐藏标题
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 加载视图
        setContentView(R.layout.activity_choiceservicedetails);
        NoTitle.setStatusPadding(this, (ViewGroup) findViewById(R.id.choiceservicetypedetails_llayout));

        // Binding has to follow setContentView so that the annotated views exist.
        bind = ButterKnife.bind(this);

        list1 = new ArrayList<StoreServiceBean>();
        list2 = new ArrayList<StoreServiceBean>();
        resultid = new ArrayList<String>();
        resultstr = new ArrayList<String>();
        // The presenter reports back to this activity through the IChoiceServiceTypeDetailsView
        // methods below.
        presenter = new IOrderPresenter(this);
        actionbarTitle.setText(R.string.servicetypedetails_title);

    }

    @OnClick({R.id.actionbar_lf, R.id.servicetypedetails_addservice, R.id.servicetypedetails_addotherservice, R
            .id.servicetypedetails_addremark,
            R.id.servicedetails_commit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.actionbar_lf:
                finish();
                break;
            case R.id.servicetypedetails_addservice:
                Intent serviceintent = new Intent(ChoiceServiceTypeDetails.this, ChoiceServiceType.class);
                // Request code 66 is handled in onActivityResult, which adds the returned store
                // services to list1.
                startActivityForResult(serviceintent, 66);
                break;
            case R.id.servicetypedetails_addotherservice:
                // With no type chosen yet, the extra-services screen is opened as a merchant
                // visit, type 440. AllPrice keeps list2 for that type even when list1 is empty.
                if (otypeid == 0) {
                    otypeid = 440;
                }
                Intent otherintent = new Intent(ChoiceServiceTypeDetails.this, AddOtherService.class);
                Bundle bundle = new Bundle();
                bundle.putInt("otypeid", otypeid);
                otherintent.putExtras(bundle);
                // Request code 88 replaces list2 with the services returned.
                startActivityForResult(otherintent, 88);
                break;
            case R.id.servicetypedetails_addremark:
                showEditPopupWindow();
                break;
            case R.id.servicedetails_commit:
                if (list1 != null && list1.size() > 0) {
                    for (int i = 0; i < list1.size(); i++) {
                        // A row counts as unpriced when its fetched option list is missing or no
                        // option has been picked; the first such row stops the commit and its type
                        // is named in the hint.
                        if (list1.get(i).getList() == null || list1.get(i).getPrice() == 0) {
                            T.hint(ChoiceServiceTypeDetails.this, "请选择[" + list1.get(i).getType() + "]服务类目");
                            return;
                        }
                    }
                }
                // Minimum call-out fees depend on the service type: 50 for 412, 80 for 413 and
                // 415, and 120 for the type group below. Example: type 413 with a total of 65
                // opens the dialog, and confirming raises the total to 80.
                if (otypeid == 412 && allprice < 50) {
                    showDialog("净水器最低上门费不得低于50元\n是否补全差额费用?");
                } else if ((otypeid == 413 || otypeid == 415) && allprice < 80) {
                    if (otypeid == 413) {
                        showDialog("灯饰最低上门费不得低于80元\n是否补全差额费用?");
                    } else {
                        showDialog("卫浴最低上门费不得低于80元\n是否补全差额费用?");
                    }
                } else if ((otypeid == 414 || otypeid == 687 || otypeid == 689 || otypeid == 688 || otypeid ==
                        691 || otypeid == 690 || otypeid == 2176) && allprice < 120) {
                    if (otypeid == 414) {
                        showDialog("家居最低上门费不得低于120元\n是否补全差额费用?");
                    } else if (otypeid == 687) {
                        showDialog("木门最低上门费不得低于120元\n是否补全差额费用?");
                    } else if (otypeid == 689) {
                        showDialog("木地板最低上门费不得低于120元\n是否补全差额费用?");
                    } else if (otypeid == 688) {
                        showDialog("橱柜最低上门费不得低于120元\n是否补全差额费用?");
                    } else if (otypeid == 691) {
                        showDialog("集成吊顶最低上门费不得低于120元\n是否补全差额费用?");
                    } else if (otypeid == 690) {
                        showDialog("墙布墙纸最低上门费不得低于120元\n是否补全差额费用?");
                    } else if (otypeid == 2176) {
                        showDialog("定制家具最低上门费不得低于120元\n是否补全差额费用?");
                    }
                } else {
                    // When the fee is met and no extra service was added, the user is asked to
                    // confirm before paying. Choosing "不需要" saves and pays, while "去看看" opens the
                    // extra-services screen.
                    if (list2 != null && list2.size() == 0) {
                        new AlertDialog(this).builder().setMsg("您确认不用添加其他服务了么?\n如拆旧、加急等").setNegativeButton("不需要",
                                new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        synchronized (this) {

                                            if (MyApp.dispatchOrder != null) {
                                                MyApp.dispatchOrder.setServiceList1(list1);

                                                // The remark is saved only when the field no longer
                                                // shows its placeholder resource text.
                                                if (!getResources().getString(R.string
                                                        .servicetypedetails_detailsremark).equals(servicetypedetailsAddremark
                                                        .getText().toString())) {
                                                    MyApp.dispatchOrder.setRemark(servicetypedetailsAddremark
                                                            .getText().toString());
                                                }

                                                MyApp.dispatchOrder.setAllmoney(allprice);
                                                // Order code is the "LGHP" prefix followed by
                                                // MeasureUtil.getDateTime().
                                                MyApp.dispatchOrder.setCode("LGHP" + MeasureUtil.getDateTime());
                                                if (list2 != null && list1.size() > 0) {
                                                    MyApp.dispatchOrder.setServiceList2(list2);
                                                }
                                            }
                                        }

                                        Intent payintent = new Intent(ChoiceServiceTypeDetails.this, PayTheOrder.class);
                                        startActivity(payintent);
                                    }
                                }).setPositiveButton("去看看", new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // A merchant visit, as from the other-services button, so that
                                // AllPrice keeps the chosen services when list1 is empty.
                                if (otypeid == 0) {
                                    otypeid = 440;
                                }
                                Intent otherintent = new Intent(ChoiceServiceTypeDetails.this, AddOtherService.class);
                                Bundle bundle = new Bundle();
                                bundle.putInt("otypeid", otypeid);
                                otherintent.putExtras(bundle);
                                startActivityForResult(otherintent, 88);
                            }
                        }).show();
                    } else {
                        synchronized (this) {

                            if (MyApp.dispatchOrder != null) {
                                // Same saving steps as the confirm button above, run directly
                                // because extra services are already present.
                                MyApp.dispatchOrder.setServiceList1(list1);

                                if (!getResources().getString(R.string
                                        .servicetypedetails_detailsremark).equals(servicetypedetailsAddremark
                                        .getText().toString())) {
                                    MyApp.dispatchOrder.setRemark(servicetypedetailsAddremark
                                            .getText().toString());
                                }

                                MyApp.dispatchOrder.setAllmoney(allprice);
                                MyApp.dispatchOrder.setCode("LGHP" + MeasureUtil.getDateTime());
                                // List2 is saved only when it has rows.
                                if (list2 != null && list2.size() > 0) {
                                    MyApp.dispatchOrder.setServiceList2(list2);
                                }
                            }
                        }

                        Intent payintent = new Intent(ChoiceServiceTypeDetails.this, PayTheOrder.class);
                        startActivity(payintent);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // 添加服务类型
            case 66:
                if (resultCode == Activity.RESULT_OK) {
                    try {
                        // The names arrive under "result" and the ids under "resuleid", both
                        // ';'-separated and matched by index. For example "A;B" with "7;9" gives
                        // rows 7/A and 9/B.
                        Bundle bundle = data.getExtras();
                        if (bundle != null && bundle.getString("result") != null) {
                            // 服务类型名字
                            String strjg = bundle.getString("result");
                            String[] jggroup = Spilt(strjg);
                            // 服务类型 Id
                            String strid = bundle.getString("resuleid");
                            String[] idgroup = Spilt(strid);

                            String otype = bundle.getString("otype");
                            otypeid = bundle.getInt("otypeid");

                            // 传入的类型与当前订单类型不同时清空已选服务
                            if (MyApp.dispatchOrder != null && MyApp.dispatchOrder.getOtype() != null && !otype.equals
                                    (MyApp.dispatchOrder
                                            .getOtype())) {

                                list1 = new ArrayList<StoreServiceBean>();
                                resultid = new ArrayList<String>();
                                resultstr = new ArrayList<String>();
                            }

                            MyApp.dispatchOrder.setOtype(otype);
                            for (int i = 0; i < jggroup.length; i++) {
                                resultstr.add(jggroup[i]);
                            }
                            for (int i = 0; i < idgroup.length; i++) {
                                resultid.add(idgroup[i]);
                            }

                            for (int i = 0; i < resultstr.size(); i++) {
                                // New rows start with count 1, price 0 and no info; they take the
                                // id at the same index in idgroup, so ids and names must be the
                                // same length.
                                list1.add(new StoreServiceBean(Integer.parseInt(idgroup[i]), resultstr.get(i),
                                        "", 1, 0.0));
                            }
                            // Prices are fetched again for every id in resultid, old and new, from
                            // index 0 upward.
                            position = 0;
                            getThreeCategoryPrice();

                            // The adapter is rebuilt right away, while prices come in one request
                            // at a time.
                            handler.sendEmptyMessage(0);


                            resultstr.clear();

                        }

                    } catch (Exception e) {
                        // Any failure in parsing or setup, such as a non-numeric id, is shown to
                        // the user as a hint instead of crashing.
                        T.hint(this, "接收异常:" + e.getMessage());
                    }
                }
                break;
            // 添加其他服务
            case 88:
                if (resultCode == Activity.RESULT_OK) {
                    try {
                        Bundle bundle = data.getExtras();
                        if (bundle != null && bundle.getString("result") != null) {
                            String strjg = bundle.getString("result");
                            String[] jggroup = Spilt(strjg);

                            String strprice = bundle.getString("result2");
                            // Prices come under "result2" and ids under "resultid", matched by
                            // index to the names in "result".
                            String[] pricegroup = Spilt(strprice);

                            String strid = bundle.getString("resultid");
                            String servicetype = bundle.getString("servicetype");

                            String[] idgroup = Spilt(strid);

                            // List2 is replaced as a whole, not added to, so the returned set is
                            // the full selection.
                            if (list2.size() > 0) {
                                list2.clear();
                            }
                            // A blank or missing service type sets the order type to "0".
                            if (servicetype != null && !"".equals(servicetype)) {
                                MyApp.dispatchOrder.setOtype(servicetype);
                            } else {
                                MyApp.dispatchOrder.setOtype("0");
                            }

                            for (int i = 0; i < jggroup.length; i++) {
                                // Each extra service has a count of 1 and its own price; AllPrice
                                // adds these prices without multiplying by count.
                                list2.add(new StoreServiceBean(Integer.parseInt(idgroup[i]), jggroup[i], "",
                                        1, Double.parseDouble
                                        (pricegroup[i])));
                            }

                            handler.sendEmptyMessage(1);
                        }

                    } catch (Exception e) {
                        T.hint(this, "接收异常:" + e.getMessage());
                    }
                }
                break;
            default:
                break;
        }
    }


    /**
     * 改变数量
     * 
     * @param position 位置
     * @param nums 数量
     */
    @Override
    public void CheckNum(int position, int nums) {
        try {
            // A count of 1 or more is accepted only after an option has been picked for the row,
            // otherwise a hint is shown and the count stays. A count below 1 deletes the row.
            if (nums >= 1) {
                if (list1.get(position).getPrice() == 0) {
                    T.hint(this, getResources().getString(R.string.servicetypedetails_tishi));
                    return;
                } else {
                    list1.get(position).setNum(nums);
                    adapter1.notifyDataSetChanged();
                }
            } else {
                // Row and id are removed at the same index so that list1 and resultid stay in
                // step.
                list1.remove(position);
                resultid.remove(position);
                adapter1 = new StoreServiceAdapter(this, list1, this);
                servicetypedetailsListview1.setAdapter(adapter1);
            }
            // Exceptions, such as a stale index, are caught and ignored, leaving the lists and
            // total as they were.
            AllPrice();
        } catch (Exception e) {
        }

    }

    /**
     * 更改服务类型
     * 
     * @param position 位置
     */
    @SuppressLint("InflateParams")
    @Override
    public void CheckThreeCategory(int position) {
        // Opens the option popup only for rows whose option list has arrived and is not empty;
        // otherwise the tap does nothing.
        if (list1.get(position).getList() != null && list1.get(position).getList().size() > 0) {
            showTypePopupWindow(list1.get(position).getList(), position);
        }
    }

    @Override
    public void onSlide(View view, int status) {
        // Any other row still open is closed first, so at most one row is open at a time.
        if (slideview != null && slideview != view) {
            slideview.shrink();
        }

        // 2: 滑动展开
        if (status == 2) {
            slideview = (SlideView) view;
        }
    }
    @Override
    public void CheckPosition(int position) {
        // Delete callback from the second list: removes the extra service at that index and
        // refreshes the total.
        list2.remove(position);
        adapter2.notifyDataSetChanged();
        AllPrice();
    }

    @Override
    public void ThreeTypes(List<CategoryBean> categoryBeanList) {
    }

    @Override
    public void getAdditionalPrice(List<CategoryPrice> pricelist) {// 保存当前类目的价格列表并请求下一个类目
        // The position is already one past the row whose request just returned. For example, after
        // getThreeCategoryPrice asks for id 0, position is 1, so the answer goes to row 0. An
        // empty or null answer leaves that row without options, and commit then blocks it.
        MyApp.getInstance().stopProgressDialog();
        if (pricelist != null && pricelist.size() > 0) {
            list1.get(position - 1).setList(pricelist);
        }
        // When the cursor reaches resultid.size(), no more requests are made and the chain ends.
        if (position < resultid.size()) {
            presenter.getCategoryPrice(Integer.parseInt(resultid.get(position)),
                "0", MyApp.dispatchOrder.getCityid());
                position++;
        }
    }

    @Override
    public void CallBackErr(Throwable throwable) {
        // On error the progress dialog closes and no further price request is made, so rows after
        // the failed one get no options.
        MyApp.getInstance().stopProgressDialog();
        Log.i("oy", "ChoiceServiceType Error:" + throwable.getMessage());
    }


    /**
     * 提示弹框
     * 
     * @param str 显示信息
     */
    private void showDialog(String str) {
        // The "取消" button leaves the total unchanged.
        new AlertDialog(this).builder().setTitle("提示").setMsg(str).setNegativeButton("取消", new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        }).setPositiveButton("确定", new OnClickListener() {
            @Override
            public void onClick(View v) {

                // Raises the total to the minimum fee for the current type. A type outside these
                // cases leaves the total as is, and a later AllPrice call recomputes the total
                // from the lists.
                switch (otypeid) {
                    case 412:
                        allprice = 50;
                        break;
                    case 413:
                    case 415:
                        allprice = 80;
                        break;
                    case 414:
                    case 687:
                    case 689:
                    case 688:
                    case 691:
                    case 690:
                    case 2176:
                        allprice = 120;
                        break;
                }
                servicetypedetailsAllprice.setText("￥\t" + allprice);

            }
        }).show();
    }


    /**
     * 重新获取价格
     */
    private void getThreeCategoryPrice() {

        // A progress dialog stays up while the first request runs; the callbacks close it.
        MyApp.getInstance().startProgressDialog(this);

        // Restarting at 0 and then moving to 1 puts the cursor where getAdditionalPrice expects
        // it; an empty resultid sends no request.
        position = 0;
        if (position < resultid.size()) {
            presenter.getCategoryPrice(Integer.parseInt(resultid.get(position)),
                    "0", MyApp.dispatchOrder.getCityid());
            position++;
        }
    }


    /**
     * 添加备注的输入框的弹出框
     */
    @SuppressLint({"InflateParams", "DrawAllocation", "NewApi"})
    private void showEditPopupWindow() {
        // The remark editor gets this handler; messages 2 and 3 close it.
        editview = new EditTextPopupWindow(this, handler);

        // Width is 33/36 of the window width, with the integer division done first: 1080 px gives
        // 1080 / 36 * 33 = 990. The height fills the window.
        pw = new PopupWindow(editview, MeasureUtil.getWindowWidth(this) / 36 * 33, ViewGroup.LayoutParams.MATCH_PARENT);

        // 设置背景颜色变暗
        params = getWindow().getAttributes();
        // 阴影效果
        params.alpha = 0.3f;

        // The popup drops below the action bar, offset 15 dp right and 30 dp down.
        pw.setAnimationStyle(R.style.mypopwindow_anim_style);

        getWindow().setAttributes(params);

        pw.showAsDropDown(findViewById(R.id.choiceservicetypedetails_actionbar), MeasureUtil.dip2px(this, 15), MeasureUtil
                .dip2px(this, 30));
        // Focus is set after showing and then applied by update, so the popup's input field can
        // receive typing.
        pw.setFocusable(true);
        pw.update();

        // The keyboard is toggled 200 ms later, once the popup is on screen; imm is first set
        // here.
        handler.postDelayed(new Runnable() {
            public void run() {
                imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }, 200);
    }

    /**
     * 切换服务类目的选框
     */
    @SuppressLint({"InflateParams", "NewApi"})
    private void showTypePopupWindow(final  List<CategoryPrice> list,final int positions) {
        // The popup is inflated fresh each time and replaces the shared pw field.
        View view = LayoutInflater.from(this).inflate(R.layout.popupwindow_servicetypelist, null);

        closepw = (TextView) view.findViewById(R.id.popupwindow_closepopupwindow);
        closepw.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                params.alpha = 1f;
                getWindow().setAttributes(params);
                pw.dismiss();
            }
        });

        typelistview = (NoScrollListView) view.findViewById(R.id.popupwindow_servicetypelist);

        stypeadapter = new ServiceTypeListAdapter(ChoiceServiceTypeDetails.this, list);
        typelistview.setAdapter(stypeadapter);
        typelistview.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The inner position is the index of the tapped option, while positions is the row
                // in list1. The option's sell price and title are copied onto that row.
                list1.get(positions).setPrice(list.get(position).getSell_price());
                list1.get(positions).setInfo(list.get(position).getTitle());
                adapter1.notifyDataSetChanged();

                params.alpha = 1f;
                getWindow().setAttributes(params);
                pw.dismiss();

                // The total is refreshed because the row's price has changed.
                AllPrice();
            }
        });

        // Sized to 9/10 of the window width and half its height, with integer division first. A
        // 1080×1920 window gives 972×960.
        pw = new PopupWindow(view, MeasureUtil.getWindowWidth(this) / 10 * 9, MeasureUtil.getWindowHeight(this) / 2);

        // 设置背景颜色变暗
        params = getWindow().getAttributes();
        params.alpha = 0.3f;

        pw.setAnimationStyle(R.style.mypopwindow_anim_style);

        getWindow().setAttributes(params);

        // Shown centred horizontally over the activity's root layout.
        pw.showAtLocation((View) findViewById(R.id.choiceservicetypedetails_llayout), Gravity.CENTER_HORIZONTAL, 0, 0);
        pw.setFocusable(true);
        pw.update();
    }

    /**
     * Rebuilds the total from scratch as the sum of num times price over list1, plus the price of
     * each list2 entry. Example: rows 2×30 and 1×45 plus an extra of 20 give 125.
     */
    private void AllPrice() {
        if (allprice != 0) {
            allprice = 0;
        }
		// 如果没加商家上门服务项目则清空第二个listview
        if ((list1 == null || list1.size() == 0) && otypeid != 440) {
            // With no store rows and no merchant visit, the type resets to 0 and the extra
            // services are discarded before summing.
            otypeid = 0;
            list2 = new ArrayList<StoreServiceBean>();
            adapter2 = new OtherServiceAdapter(ChoiceServiceTypeDetails.this, list2,
                    ChoiceServiceTypeDetails.this);
            servicetypedetailsListview2.setAdapter(adapter2);

        }
        for (int i = 0; i < list1.size(); i++) {
            allprice = DoubleUtil.sum(allprice, DoubleUtil.mul(list1.get(i).getNum(), list1.get(i).getPrice()));
        }
        for (int i = 0; i < list2.size(); i++) {
            allprice = DoubleUtil.sum(allprice, list2.get(i).getPrice());
        }
        // Shows the total after a yuan sign and a tab.
        servicetypedetailsAllprice.setText("￥\t" + allprice);
    }

    /**
     * 拆分成字符串数组
     *
     * @param str 需要拆分的总字符串
     * @return 返回一个字符串数组
     */
    private String[] Spilt(String str) {
        // String.split drops trailing empty strings, so "a;b;" gives two parts. An empty input
        // gives one empty element, and a null input throws, which the onActivityResult catch
        // reports as a hint.
        return str.split(";");
    }

    protected void onDestroy() {
        super.onDestroy();
        if (bind != null) {
            // Releases the ButterKnife view bindings made in onCreate.
            bind.unbind();
        }
    }

}
