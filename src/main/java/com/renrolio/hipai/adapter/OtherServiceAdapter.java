/*
 * Shows StoreServiceBean items as rows of type and price, each wrapped in a SlideView whose delete
 * action goes to the DeleteListener passed in. The first time a row is built, its layout is
 * inflated and placed in a new SlideView with the row's position. When the row is reused, its
 * existing content child is registered again with the new position. Every bound item keeps a
 * reference to the SlideView now showing it, and that view is shrunk on each bind, so a recycled
 * row that was left open appears closed.
 */
package com.renrolio.hipai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renrolio.hipai.R;
import com.renrolio.hipai.entity.StoreServiceBean;
import com.renrolio.hipai.utils.mylistview.SlideView;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 其他服务adapter
 */
public class OtherServiceAdapter extends BaseAdapter{

	private Context context;
	private List<StoreServiceBean> list;
	private LayoutInflater inflater;
	private SlideView.DeleteListener listener;
	private ViewHolder viewHolder;
	private DecimalFormat df;
	public OtherServiceAdapter(Context context,List<StoreServiceBean> list,SlideView.DeleteListener listener){
		this.context=context;
		this.list=list;
		this.listener=listener;
		this.inflater=LayoutInflater.from(context);
		df=new DecimalFormat("###.00");
	}
	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		SlideView slideView=(SlideView) convertView;
		if (slideView==null) {
			View itemView=inflater.inflate(R.layout.adapter_otherservice,null);
			slideView=new SlideView(context);
			slideView.setListener(listener);
			slideView.setContentView(itemView,position);
			// The holder is built from the SlideView, so the text views are found inside the
			// content view just added to it.
			viewHolder=new ViewHolder(slideView);
			slideView.setTag(viewHolder);
		}else{
			viewHolder=(ViewHolder) convertView.getTag();
			// A reused row now shows this position: its content view (child 0) is set again with
			// it, so the delete button reports this item.
			slideView.setContentView(slideView.getChildAt(0),position);
		}
		StoreServiceBean item=list.get(position);
		// Once rows are recycled, several items can point to the same SlideView; only the one
		// bound last is shown in it.
		item.slideView=slideView;
		item.slideView.shrink();
		viewHolder.type.setText(item.getType());
		// The raw price is shown with a "元" suffix.
		viewHolder.price.setText(""+item.getPrice()+"元");
		return slideView;
	}
	private class ViewHolder{
		TextView type;
		TextView price;
		ViewHolder(View view){
			type=(TextView) view.findViewById(R.id.otnerservice_type);
			price=(TextView) view.findViewById(R.id.otnerservice_price);
		}
	}

}
