/*
 * Binds RechargeBean records to rows that show a time, a type name, a remark and an amount,
 * reading the caller's list as given on every call. A row's four TextViews are looked up only when
 * it is first inflated. After that they are reused through the ViewHolder kept in its tag.
 */
package com.renrolio.hipai.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renrolio.hipai.R;
import com.renrolio.hipai.entity.RechargeBean;

import java.util.List;

/**
 * 派单扣款
 */
public class ReleaseOrderFineAdapter extends BaseAdapter{

	private Context context;
	private List<RechargeBean> list;
	private LayoutInflater inflater;
	/**
	 * Overwritten in each getView call; no value survives from one row to another.
	 */
	private ViewHolder viewHolder;

	public ReleaseOrderFineAdapter(Context context,List<RechargeBean> list){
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
			convertView=inflater.inflate(R.layout.adapter_releaseorderfine, null);
			convertView.setTag(viewHolder);
			viewHolder.time=(TextView) convertView.findViewById(R.id.adapter_releaseorderfine_createtime);
			viewHolder.type=(TextView) convertView.findViewById(R.id.adapter_releaseorderfine_type);
			viewHolder.remark=(TextView) convertView.findViewById(R.id.adapter_releaseorderfine_remark);
			viewHolder.money=(TextView) convertView.findViewById(R.id.adapter_releaseorderfine_money);
		}else{
			viewHolder=(ViewHolder) convertView.getTag();
		}
		// The time is cut to 16 characters, so a 19-character value drops its last 3. If regtime
		// is null or shorter, the exception is caught and logged, and the time view is left as it
		// was.
		try {
			viewHolder.time.setText(list.get(position).getRegtime().substring(0, 16));
		} catch (Exception e) {
			Log.i("oy", "派单扣款 getview异常");
		}
		viewHolder.type.setText(list.get(position).getCtypename());
		viewHolder.remark.setText(list.get(position).getRemark());
		viewHolder.money.setText(""+list.get(position).getRegmoney()+"");
		return convertView;
	}

	private class ViewHolder{
		TextView time;
		TextView type;
		TextView remark;
		TextView money;
	}
}
