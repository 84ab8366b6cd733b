/*
 * Home screen that shows a logo cropped to a circle and three buttons. A tap on any of the four
 * puts a position into a Bundle and sends it to the host through mCallback. As in the other
 * fragments here, the view is inflated and bound once, then detached from any old parent and
 * reused.
 */
package com.renrolio.hipai.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.renrolio.hipai.R;
import com.renrolio.hipai.glideku.CropCircleTransformation;

//首页Fragment
public class MainFragment extends BaseFragment {

    @BindView(R.id.mainfragment_logo)
    ImageView logo;
    @BindView(R.id.mainfragment_singleorder)//下单
    Button mainfragmentSingleorder;
    @BindView(R.id.mainfragment_batchorder)//批量下单
    Button mainfragmentBatchorder;
    @BindView(R.id.mainfragment_makemoney)//赚积分
    Button mainfragmentMakemoney;

    /**
     * Cached so that later onCreateView calls return the same view and skip inflating and binding
     * again.
     */
    private View view;
    private Activity activity;
    private Unbinder bind;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        }else{
            view=inflater.inflate(R.layout.fragment_main,null);
            if(activity==null||activity.isFinishing()){
                activity=getActivity();
            }
            bind= ButterKnife.bind(this,view);
            InitView();
        }
        return view;
    }

    /**
     * Glide loads the lgbb drawable through CropCircleTransformation into the logo. A failure is
     * only logged, so the screen still comes up without the image.
     */
    private void InitView(){
        try {
            Glide.with(activity).load(R.drawable.lgbb).bitmapTransform(new CropCircleTransformation(activity)).into(logo);
        }catch (Exception e){
            Log.i("oy","MainFragment error:"+e.getMessage());
        }
    }

    /**
     * The logo sends position 3 and the three buttons send 0, 1 and 2, all through the same host
     * callback, which decides what each position opens. An id that is not listed sends nothing.
     */
    @OnClick({R.id.mainfragment_logo,R.id.mainfragment_singleorder, R.id.mainfragment_batchorder, R.id.mainfragment_makemoney})
    public void onClick(View view) {
        Bundle bundle=null;
        switch (view.getId()) {
            case R.id.mainfragment_logo:
                bundle=new Bundle();
                bundle.putInt("position",3);//我的
                mCallback.onArticleSelected(bundle, this);
                break;
            case R.id.mainfragment_singleorder:
                bundle=new Bundle();
                bundle.putInt("position",0);//单量下单
                mCallback.onArticleSelected(bundle, this);
                break;
            case R.id.mainfragment_batchorder:
                bundle=new Bundle();
                bundle.putInt("position",1);//批量下单
                mCallback.onArticleSelected(bundle, this);
                break;
            case R.id.mainfragment_makemoney:
                bundle=new Bundle();
                bundle.putInt("position",2);//赚钱
                mCallback.onArticleSelected(bundle, this);
                break;
        }
    }
}
