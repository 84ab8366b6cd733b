/*
 * Binds a list of CompensateOrderBean records to reusable list rows, one row per element, each
 * showing the record's code, customer name and mobile number under a fixed state label. getView
 * inflates a row layout only when no recycled view is offered, caches its child views in a
 * ViewHolder stored as the view's tag, and on reuse only refills them. Tapping a row's call area
 * runs a MyListener bound to that row's position, which hands the index to the CallListener given
 * at construction, so the caller looks the record up itself.
 */
package com.renrolio.hipai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrolio.hipai.R;
import com.renrolio.hipai.entity.CompensateOrderBean;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 理赔列表Adapter
 */
public class CompenstateOrderAdapter extends BaseAdapter{

	private Context context;
	private List<CompensateOrderBean> list;
	private LayoutInflater inflater;
	/**
	 * Shared across getView calls; it only holds the holder of the row currently being filled.
	 */
	private ViewHolder viewHolder;
	private CallListener listener;
	private DecimalFormat df;
	public interface CallListener{
		public void callPhone(int position);
	}
	public CompenstateOrderAdapter(Context context,List<CompensateOrderBean> list,CallListener listener){
		this.context=context;
		this.list=list;
		this.listener=listener;
		this.inflater=LayoutInflater.from(context);
		df=new DecimalFormat("######0.00");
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
	public View getView(int position, View convertView, ViewGroup parent) {
		final CompensateOrderBean orderbean=list.get(position);
		if (convertView==null) {
			viewHolder=new ViewHolder();
			convertView=inflater.inflate(R.layout.adapter_myorder, null);
			viewHolder.code=(TextView) convertView.findViewById(R.id.myorderadapter_code);
			viewHolder.state=(TextView) convertView.findViewById(R.id.myorderadapter_state);
			viewHolder.user=(TextView) convertView.findViewById(R.id.myorderadapter_user);
			viewHolder.uphone=(TextView) convertView.findViewById(R.id.myorderadapter_userphone);
			viewHolder.callphone=(LinearLayout) convertView.findViewById(R.id.myorderadapter_call);
			viewHolder.img=(ImageView) convertView.findViewById(R.id.myorderadapter_callphoneimg);
			convertView.setTag(viewHolder);
		}else{
			viewHolder=(ViewHolder) convertView.getTag();
		}
		// The state label is the same fixed text for every row and does not come from the bean.
		viewHolder.state.setText("理赔");
		viewHolder.code.setText(orderbean.getCode());
		// A new listener is set on every bind so that a recycled row reports the position it now
		// shows, not the one it was first built for.
		viewHolder.callphone.setOnClickListener(new MyListener(position));
		viewHolder.user.setText(orderbean.getCiname());
		viewHolder.uphone.setText(orderbean.getMobile());
		return convertView;
	}
	private class ViewHolder{
		TextView code;
		TextView state;
		TextView user;
		TextView uphone;
		TextView remark;
		LinearLayout remarklayout;
		TextView compensate;
		LinearLayout compensatelayout;
		
		LinearLayout callphone;
		ImageView img;
	}
	private class MyListener implements View.OnClickListener{
		private int position;
		public MyListener(int position) {
			this.position=position;
		}
		@Override
		public void onClick(View v) {
			// -1 is treated as no item; positions from getView are list indexes, so they always
			// pass.
			if (this.position!=-1) {
				listener.callPhone(this.position);
			}
			
		}
	}
	
}
