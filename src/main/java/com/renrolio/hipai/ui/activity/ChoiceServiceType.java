/*
 * Shows a two-level service category picker: the left list holds top categories and the right list
 * holds the subcategories of the selected one. Loading runs one request at a time. getCategory
 * stores the top level and posts to listviewHandler, which builds the left list and requests the
 * second level for item 0. Each getCategory_second reply is stored in map under secondkey and
 * posted to the second handler, which requests the next item until loadposition reaches
 * list.size(), then shows the first category's subcategories through notifyData. Presenter replies
 * reach the views only through these Handlers, all created on the main thread. The confirm button
 * joins the checked subcategories of the selected category and returns them with setResult.
 */
package com.renrolio.hipai.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.renrolio.hipai.R;
import com.renrolio.hipai.adapter.MainTypeAdapter;
import com.renrolio.hipai.adapter.SubestTypeAdapter;
import com.renrolio.hipai.entity.CategoryBean;
import com.renrolio.hipai.mvp.presenter.IOrderPresenter;
import com.renrolio.hipai.mvp.view.IChoiceServiceTypeView;
import com.renrolio.hipai.ui.MyApp;
import com.renrolio.hipai.utils.MeasureUtil;
import com.renrolio.hipai.utils.NoTitle;
import com.renrolio.hipai.utils.T;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//发布订单（选择服务类型）
public class ChoiceServiceType extends Activity implements IChoiceServiceTypeView{

    private Unbinder bind;

    @BindView(R.id.actionbar_lf)
    FrameLayout actionbarLf;
    @BindView(R.id.actionbar_title)
    TextView actionbarTitle;
    @BindView(R.id.actionbar_ok)
    TextView actionbarOk;
    @BindView(R.id.servicetype_listview1)
    ListView servicetypeListview1;
    @BindView(R.id.servicetype_listview2)
    ListView servicetypeListview2;
    @BindView(R.id.choiceservicetype_scrollview)
    ScrollView choiceservicetypeScrollview;
    @BindView(R.id.actionbar_rg)
    FrameLayout actionbarRg;
    @BindView(R.id.servicetype_layout)
    LinearLayout servicetypeLayout;
    @BindView(R.id.servicetype_seconderror)
    TextView servicetypeSeconderror;
    @BindView(R.id.servicetype_loadingtext)
    TextView servicetypeLoadingtext;

    /**
     * One params object reused for all three layout changes in onWindowFocusChanged.
     */
    private LinearLayout.LayoutParams lp;

    private IOrderPresenter presenter;

    /**
     * Top-level categories from getCategory; each item's ischeck flag marks the one highlighted in
     * the left list.
     */
    private List<CategoryBean> list;
    /**
     * Subcategory lists keyed by parent category id; a parent whose reply was null or empty gets
     * no entry.
     */
    private Map<Integer,List<CategoryBean>> map;
    /**
     * Subcategories shown on the right; set by notifyData and read by the confirm button.
     */
    private List<CategoryBean> list_second;

    private MainTypeAdapter adapter;
    private SubestTypeAdapter adapter2;

    /**
     * Index of the next top category whose second level is to be requested; reaching list.size()
     * ends the loading chain.
     */
    private int loadposition=0;
    /**
     * Index of the selected top category, 0 until the user taps another.
     */
    private int checkposition=0;
    /**
     * Id under which the next getCategory_second reply is stored and which notifyData looks up, so
     * it is set just before each request.
     */
    private int secondkey;
    /**
     * Set on the first confirm tap so later taps do nothing.
     */
    private boolean ischeck=false;

    /**
     * Semicolon-joined titles and ids of the checked subcategories, built by the confirm button.
     */
    private String result="";
    private String resuleid="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_choiceservicetype);
        NoTitle.setStatusPadding(this, (ViewGroup) findViewById(R.id.choiceservicetype_llayout));
        bind= ButterKnife.bind(this);
        actionbarTitle.setText(R.string.releaseorder_choiceservice);

        presenter=new IOrderPresenter(this);
        map=new HashMap<>();

        actionbarOk.setVisibility(View.VISIBLE);

        // Without network the screen closes right after the hint; with it, the whole loading chain
        // starts from this one request, whose reply arrives in getCategory.
        if (MyApp.isNetworkConnected(this)) {
            MyApp.getInstance().startProgressDialog(this);
            presenter.getCategory(440);
        }
        else{
            T.hint(this,"请检查网络后重试");
            finish();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The lists are sized to the scroll view's height; because /3*2 divides first, a 1000 px
        // window gives a 333 px left list and a 666 px right list.
        int h= choiceservicetypeScrollview.getHeight();
        if (hasFocus){
            lp=new LinearLayout.LayoutParams(MeasureUtil.getWindowWidth(this)/3,h);
            servicetypeListview1.setLayoutParams(lp);
            lp=new LinearLayout.LayoutParams(MeasureUtil.getWindowWidth(this)/3*2,h);
            servicetypeListview2.setLayoutParams(lp);
            // The same params object, now with a 10 dp right margin, is also applied to
            // servicetypeLayout.
            lp.setMargins(0,0,MeasureUtil.dip2px(this,10.0F),0);
            servicetypeLayout.setLayoutParams(lp);
        }
    }

    @OnClick({R.id.actionbar_lf, R.id.actionbar_rg})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.actionbar_lf:
                finish();
                break;
            case R.id.actionbar_rg:
                //点击确认按钮，返回选择结果
                if(!ischeck){
                    ischeck=true;
                    try{
                        // Walks the subcategories of the selected top category; with no map entry
                        // map.get returns null, .size() throws, and the catch closes the screen
                        // without a result.
                        for (int i=0;i<map.get(list.get(checkposition).getId()).size();i++){
                            if(map.get(list.get(checkposition).getId()).get(i).ischeck()){
                                result+=map.get(list.get(checkposition).getId()).get(i).getTitle()+";";
                                resuleid+=map.get(list.get(checkposition).getId()).get(i).getId()+";";
                            }
                        }
                        //返回所选服务名称、ID及所属类型
                        if (result.length()>0){
                            Bundle bundle=new Bundle();
                            // The trailing semicolon is cut, so "A;B;" becomes "A;B".
                            bundle.putString("result",result.substring(0,result.length()-1));
                            bundle.putString("resuleid",resuleid.substring(0,resuleid.length()-1));
                            // otype and otypeid come from the first item of list_second, the list
                            // currently shown on the right.
                            bundle.putString("otype",list_second.get(0).getCall_index()+"");
                            bundle.putInt("otypeid",list_second.get(0).getParent_id());
                            Intent intent=new Intent();
                            intent.putExtras(bundle);
                            ChoiceServiceType.this.setResult(RESULT_OK,intent);
                        }
                        // With nothing checked the screen finishes without setResult, so the
                        // caller gets the default RESULT_CANCELED.
                        finish();
                    }catch (Exception e){
                        // Any exception while building the result also just closes the screen.
                        finish();
                    }
                }
                break;
        }
    }

    /**
     * Handles the top-level reply: what 0 builds the left list and starts the second-level chain,
     * what 1 shows the no-data text, what 2 shows a request error hint.
     */
    private Handler listviewHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The dialog is closed for every message kind before branching.
            MyApp.getInstance().stopProgressDialog();
            switch (msg.what){
                case 0:
                    try{
                        if (list==null || list.size()==0){
                            servicetypeLoadingtext.setText(getResources().getText(R.string.chargeandfine_noinfo));
                            return;
                        }
                        // The first category is marked selected up front to match checkposition 0.
                        list.get(0).setIscheck(true);
                        adapter=new MainTypeAdapter(ChoiceServiceType.this,list);
                        servicetypeListview1.setAdapter(adapter);
                        servicetypeListview1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // Selecting a category clears every flag, sets only the tapped one
                                // and points secondkey at its id, so notifyData shows
                                // subcategories already in map without a new request.
                                checkposition=position;
                                for(int i=0;i<list.size();i++){
                                    list.get(i).setIscheck(false);
                                }
                                list.get(position).setIscheck(true);
                                adapter.notifyDataSetChanged();
                                secondkey=list.get(position).getId();
                                notifyData.sendEmptyMessage(0);
                            }
                        });

                        // The dialog reopens for the second-level chain and is closed by the
                        // second handler when the chain ends or fails.
                        MyApp.getInstance().startProgressDialog(ChoiceServiceType.this);
                        //加载分类二级列表
                        if(loadposition<list.size()){
                            secondkey=list.get(loadposition).getId();
                            presenter.getCategory_second(list.get(loadposition).getId());
                            loadposition++;
                        }

                    }catch(Exception e){
                        e.printStackTrace();
                    }
                    break;
                case 1:
                    // The views are unbound if the screen was left before the reply came.
                    if (servicetypeLoadingtext != null)
                        servicetypeLoadingtext.setText(getResources().getText(R.string.chargeandfine_noinfo));
                    break;
                case 2:
                    T.hint(ChoiceServiceType.this,"请求异常");
                    break;
            }
        }
    };

    //类别选中变动后，修改右侧数据
    private Handler notifyData=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 0:
                    try{
                        // A missing or empty entry becomes an empty list, so the branch below
                        // shows servicetypeSeconderror instead of a list.
                        list_second=map.get(secondkey);
                        if (list_second==null || list_second.size()==0)
                            list_second=new ArrayList<>();

                        if (list_second.size()>0){
                            servicetypeSeconderror.setVisibility(View.GONE);
                            // A new adapter is built on each selection change.
                            adapter2=new SubestTypeAdapter(ChoiceServiceType.this,list_second);
                            servicetypeListview2.setAdapter(adapter2);
                            servicetypeListview2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    // Tapping toggles one subcategory's flag; several can be
                                    // checked, and since list_second is the list stored in map the
                                    // flags survive switching categories.
                                    if(list_second.get(position).ischeck()){
                                        list_second.get(position).setIscheck(false);
                                    }else{
                                        list_second.get(position).setIscheck(true);
                                    }
                                    adapter2.notifyDataSetChanged();
                                }
                            });
                        }else{
                            servicetypeSeconderror.setVisibility(View.VISIBLE);
                        }
                    }catch(Exception e){
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    @Override
    public void getCategory(List<CategoryBean> list) {
        // The reply is stored before the check, so list can be null or empty when what 1 is
        // posted.
        this.list=list;
        if (list==null || list.size()<=0){
            listviewHandler.sendEmptyMessage(1);
            return;
        }
        listviewHandler.sendEmptyMessage(0);
    }

    /**
     * Drives the second-level chain: each what 0 either requests the next category or, once all
     * are requested, hides the loading text and shows the first category's subcategories.
     */
    private Handler second=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 0:
                    try{
                        if(loadposition<list.size()){
                            // With three categories, requests go out for indices 0, 1 and 2, and
                            // the following message takes the else branch.
                            secondkey=list.get(loadposition).getId();
                            presenter.getCategory_second(list.get(loadposition).getId());
                            loadposition++;
                        }else{
                            MyApp.getInstance().stopProgressDialog();
                            servicetypeLoadingtext.setVisibility(View.GONE);
                            // secondkey goes back to the first category to match the preselected
                            // left item.
                            secondkey=list.get(0).getId();
                            notifyData.sendEmptyMessage(0);
                        }
                    }catch(Exception e){
                        e.printStackTrace();
                    }
                    break;

                case 1:
                    MyApp.getInstance().stopProgressDialog();
                    T.hint(ChoiceServiceType.this,"数据获取失败");
                    break;
            }
        }
    };

    @Override
    public void getCategory_second(List<CategoryBean> list) {
        if (list!=null && list.size()>0)
            map.put(secondkey,list);
        second.sendEmptyMessage(0);
    }

    @Override
    public void CallBackErr(Throwable t) {
        MyApp.getInstance().stopProgressDialog();
        // Unlike CancelOrder, a failure here also shows a hint.
        T.hint(ChoiceServiceType.this,"数据获取失败");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // bind stays null if onCreate never reached ButterKnife.bind.
        if (bind!=null)
            bind.unbind();
    }
}
