/*
 * Lists RechargeBean records as numbered rows of time, state name and amount. It uses the same
 * ViewHolder-in-tag reuse as the other adapters. All fields are filled inside one try block, so
 * the first failure stops the rest of that row's updates.
 */
package com.renrolio.hipai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renrolio.hipai.R;
import com.renrolio.hipai.entity.RechargeBean;

import java.util.List;

public class TakeMneyRecordAdapter extends BaseAdapter{
	
	private Context context;
	private List<RechargeBean> list;
	private LayoutInflater inflater;
	private ViewHolder viewHolder;
	
	public TakeMneyRecordAdapter(Context context,List<RechargeBean> list){
		this.context=context;
		this.list=list;
		this.inflater=LayoutInflater.from(context);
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
		if (convertView==null) {
			viewHolder=new ViewHolder();
			convertView=inflater.inflate(R.layout.adapter_takemoneyrecord, null);
			convertView.setTag(viewHolder);
			viewHolder.num=(TextView) convertView.findViewById(R.id.adapter_takemoneyrecord_num);
			viewHolder.time=(TextView) convertView.findViewById(R.id.adapter_takemoneyrecord_createtime);
			viewHolder.state=(TextView) convertView.findViewById(R.id.adapter_takemoneyrecord_state);
			viewHolder.money=(TextView) convertView.findViewById(R.id.adapter_takemoneyrecord_money);
		}else{
			viewHolder=(ViewHolder) convertView.getTag();
		}
		try {
			String time= (list.get(position).getRegtime());
			// Keeps the first sixteen characters, so "yyyy-MM-dd HH:mm:ss" becomes "yyyy-MM-dd
			// HH:mm".
			viewHolder.time.setText(time.substring(0, 16));
			// The number is the 1-based row index, not a value from the record: position 0 shows
			// "1".
			viewHolder.num.setText(""+(position+1)+"");
			viewHolder.state.setText(list.get(position).getIschargedname());
			viewHolder.money.setText(""+list.get(position).getRegmoney()+"");
		} catch (Exception e) {
			// a missing or short time leaves the rest of the row unfilled
		}
		return convertView;
	}

	private class ViewHolder{
		TextView num;
		TextView time;
		TextView state;
		TextView money;
	}
}
