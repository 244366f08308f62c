/*
 * Renders the activity's payment rows by reading the list it was given directly, so changes the
 * caller makes to that list show after notifyDataSetChanged. Each row shows a channel label and
 * icon, the amount with a plus sign, the fee with a minus sign, and the formatted time.
 */
package com.belviria.jindy;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.belviria.jindy.info.Shoukuanmsg_ListInfo;

import java.util.List;

public class AccountAdapter  extends BaseAdapter{
      private Context context;
      private List<Shoukuanmsg_ListInfo> hotlist_shouru;
	  /**
	   * Last parsed row type. Because it is a field, a row whose type does not parse is drawn with
	   * the previous row's value.
	   */
	  private int type_id;
	
	public AccountAdapter(Context context,List<Shoukuanmsg_ListInfo> hotlist_shouru) {
		this.context=context;
		// The reference is stored, not copied, which keeps the adapter in step with the caller's
		// list.
		this.hotlist_shouru = hotlist_shouru;
	}
	
	@Override
	public int getCount() {
		return hotlist_shouru.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		 viewHolder vHolder=null;
		 
		 if (convertView==null) {
			 // Rows are inflated once and their views cached in a viewHolder tag, so recycled rows
			 // skip the lookups.
			 convertView = LayoutInflater.from(context).inflate(R.layout.list_item_account, null);
			vHolder=new viewHolder();
			 vHolder.tv_type=(TextView) convertView.findViewById(R.id.tv_type);
			vHolder.tv_add=(TextView) convertView.findViewById(R.id.tv_add);
			vHolder.tv_sub=(TextView) convertView.findViewById(R.id.tv_sub);
			vHolder.tv_time=(TextView) convertView.findViewById(R.id.tv_time);
			vHolder.im_type=(ImageView) convertView.findViewById(R.id.im_type);
			convertView.setTag(vHolder);
		 }else {
			 vHolder=(viewHolder) convertView.getTag();
		}
		 
//        加载列表信息
		  Shoukuanmsg_ListInfo flow = hotlist_shouru.get(position);
	      String payType = flow.getType();
	      try {
			 type_id = Integer.parseInt(payType);
		} catch (NumberFormatException e) {

			e.printStackTrace();
		}
	      // Only types 1 and 2 set a label and icon. Any other value leaves whatever the recycled
	      // view showed before.
	      switch (type_id) {
	      //  1：支付宝，    2：微信
		case 1:
			vHolder.tv_type.setText("支付宝");
		    Glide.with(context).load(R.drawable.home_zfb).placeholder(R.drawable.default_image)
		    .error(R.drawable.default_image).dontAnimate().into(vHolder.im_type);
			break;
		case 2:
			vHolder.tv_type.setText("微信");
		    Glide.with(context).load(R.drawable.home_wechat).placeholder(R.drawable.default_image)
		    .error(R.drawable.default_image).dontAnimate().into(vHolder.im_type);
			break;

		default:
			break;
		}
	      
	      //赋值
			vHolder.tv_add.setText("+"+flow.getMoney());
			vHolder.tv_sub.setText("-"+flow.getFee());
			
			// addtime is read as a whole number and scaled by 1000 before formatting, e.g.
			// 1500000000 becomes 1500000000000.
			long l = Long.parseLong(flow.getAddtime());
		      vHolder.tv_time.setText(DateUtils.getDateToString(l*1000));
	      
		return convertView ;
		  
	}
	
	
	class viewHolder {
		TextView tv_type,tv_add,tv_sub,tv_time;
		ImageView im_type;
	}

}
