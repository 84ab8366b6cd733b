/*
 * Shows StoreServiceBean items as rows of service type, details, quantity with minus and plus
 * controls, and a total price. The adapter never changes the beans itself. A tap on minus or plus
 * sends the position and the new count to StoreServiceListener.CheckNum. The shown count only
 * moves once the caller updates the list and the rows are bound again. Tapping the details text
 * calls CheckThreeCategory with the position.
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

import java.text.DecimalFormat;
import java.util.List;

/**
 * 店铺服务
 */
public class StoreServiceAdapter extends BaseAdapter{

	private Context context;
	private List<StoreServiceBean> list;
	private LayoutInflater inflater;
	private ViewHolder viewHolder;
	private StoreServiceListener listener;
	private DecimalFormat df;
	/**
	 * Receives row events. CheckNum gets the position and the already-changed count, and
	 * CheckThreeCategory gets only the position.
	 */
	public interface StoreServiceListener{
		public void CheckNum(int position,int num);
		public void CheckThreeCategory(int position);
	}
	public StoreServiceAdapter(Context context,List<StoreServiceBean> list,StoreServiceListener listener){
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
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView==null) {
			viewHolder=new ViewHolder();
			convertView=inflater.inflate(R.layout.adapter_storeservice, null);
			convertView.setTag(viewHolder);
			viewHolder.type=(TextView) convertView.findViewById(R.id.storeservice_type);
			viewHolder.typedetails=(TextView) convertView.findViewById(R.id.storeservice_typedetails);
			viewHolder.jian=(TextView) convertView.findViewById(R.id.storeservice_jian);
			viewHolder.jia=(TextView) convertView.findViewById(R.id.storeservice_jia);
			viewHolder.num=(TextView) convertView.findViewById(R.id.storeservice_num);
			viewHolder.allprice=(TextView) convertView.findViewById(R.id.storeservice_addprice);
		}else{
			viewHolder=(ViewHolder) convertView.getTag();
		}
		viewHolder.type.setText(list.get(position).getType());
		// An empty info leaves the old text, so a recycled row can keep another item's details. A
		// null info is not equal to "" and is passed on to setText.
		if (!"".equals(list.get(position).getInfo())) {
			viewHolder.typedetails.setText(list.get(position).getInfo());
		}
		viewHolder.typedetails.setOnClickListener(new ThreeCategoryListener(position));
		viewHolder.num.setText(""+list.get(position).getNum()+"");
		// A zero price is written out directly. Otherwise price times count is formatted with
		// "###.00", e.g. 12.5 × 3 = 37.5 gives "37.50元", and 0.5 × 1 gives ".50元" because the
		// pattern asks for no integer digit.
		if (list.get(position).getPrice()==0) {
			viewHolder.allprice.setText("0.0元");
		}else{
			viewHolder.allprice.setText(df.format(list.get(position).getPrice()*list.get(position).getNum())+"元");
		}
		
		// Each listener captures the count at bind time. No bound is checked here, so minus at 0
		// reports -1.
		viewHolder.jian.setOnClickListener(new JianListener(position,list.get(position).getNum()));
		viewHolder.jia.setOnClickListener(new JiaListener(position,list.get(position).getNum()));
		return convertView;
	}
	private class ViewHolder{
		TextView type;
		TextView allprice;
		TextView jian;
		TextView num;
		TextView jia;
		TextView typedetails;
	}
	private class JianListener implements View.OnClickListener{
		private int position;
		private int num;
		public JianListener(int position,int num) {
			this.position=position;
			this.num=num;
		}
		@Override
		public void onClick(View v) {
			// The listener changes its own copy, so taps before a rebind keep counting from it:
			// bound at 2, two taps report 1 then 0.
			num--;
			listener.CheckNum(this.position, num);
		}
		
	}
	private class JiaListener implements View.OnClickListener{
		private int position;
		private int num;
		public JiaListener(int position,int num) {
			this.position=position;
			this.num=num;
		}
		@Override
		public void onClick(View v) {
			num++;
			listener.CheckNum(this.position, num);
		}
		
	}
	private class ThreeCategoryListener implements View.OnClickListener{
		private int position;
		public ThreeCategoryListener(int position) {
			this.position=position;
		}
		@Override
		public void onClick(View v) {
			listener.CheckThreeCategory(this.position);
		}
		
	}
}
