/*
 * Binds a list of FenrunMessage records to rows of the zhangdanlist_one layout. Each row gets a
 * category label and icon chosen by the record's type string (for type "10", also by its cash
 * type), an income message built from the splitter amount and the masked from name, and a time
 * formatted from epoch seconds. Row views are recycled: child lookups happen once per inflated
 * view and are kept in a Holder stored as the view's tag.
 */
package com.belviria.jindy.adapter;

import android.app.Activity;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.leon.commons.imgutil.ImgAsync_List;
import com.leon.commons.widget.MyGridView;
import com.belviria.jindy.R;
import com.belviria.jindy.info.FenrunMessage;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class Zhangdan_oneAdapter extends BaseAdapter {
	private List<FenrunMessage> mList;
	private Activity activity;
	private int numColumns = 2;
	private int item_width;
	private Display display;
	private MyGridView mGridView;
	private ImgAsync_List mImgAsync_List;
	public Zhangdan_oneAdapter(Activity activity, MyGridView gridView, List<FenrunMessage> list) {
		display = activity.getWindowManager().getDefaultDisplay();
		// Integer division by numColumns (2), so a 1080-pixel-wide display gives 540 and a
		// 1081-pixel one also gives 540.
		item_width = display.getWidth() / numColumns;
		this.mGridView = gridView;
		this.activity = activity;
		this.mList = list;
		this.mImgAsync_List = new ImgAsync_List();
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the adapter view shows no rows instead of failing on
		// size().
		return mList == null ? 0 : mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	/**
	 * These fields are overwritten at the start of every getView call, so they only hold the
	 * values of the row bound most recently.
	 */
	private String type;
	private String cash_type;
	@Override
	public View getView(int position, View view, ViewGroup parent) {
		Holder holder = null;
		// Inflate and look up the child views only when no recycled view is passed in; later calls
		// get the same Holder back from the tag.
		if (view == null) {
			holder = new Holder();
			view = activity.getLayoutInflater().inflate(R.layout.zhangdanlist_one, null);
			holder.textv_jy_money =(TextView)view.findViewById(R.id.textV_message_fr);
			holder.textv_jy_time = (TextView) view.findViewById(R.id.textV_time_fr);
			holder.textv_jy_type =(TextView)view.findViewById(R.id.textV_type_t);
			holder.imageV_zhifutype = (ImageView) view.findViewById(R.id.imageV_type);
			view.setTag(holder);
		} else {
			holder = (Holder) view.getTag();
		}
		FenrunMessage info = mList.get(position);
		type = info.getType();
		cash_type = info.getCash_type();
		// Types are compared as strings; any code other than "1", "2", "4", "8" or "10" falls
		// through to the last else, which shows the same icon as "1".
		if(type.equals("1")){//直邀分润截流类
			holder.textv_jy_type.setText("分润   ");
			holder.imageV_zhifutype.setBackgroundResource(R.drawable.ic_mg_fr);
		}
		else if(type.equals("2")){//升级奖励类
			holder.textv_jy_type.setText("升级   ");
			holder.imageV_zhifutype.setBackgroundResource(R.drawable.ic_mg_sj);
		}else if(type.equals("4")){//代理商截流类
			holder.textv_jy_type.setText("扣率差");
			holder.imageV_zhifutype.setBackgroundResource(R.drawable.ic_mg_koulv);
		}else if(type.equals("8")){
			holder.textv_jy_type.setText("单笔分润");
			holder.imageV_zhifutype.setBackgroundResource(R.drawable.ic_mg_db);
		}
		else if(type.equals("10")){
			// For type "10" the label is the record's own msg text, and only the icon depends on
			// cash type "1", "2" or "3".
			if(cash_type.equals("1"))
			{
				holder.textv_jy_type.setText(info.getMsg());
				holder.imageV_zhifutype.setBackgroundResource(R.drawable.ic_mg_sm);
			}
			else if(cash_type.equals("2")){
				holder.textv_jy_type.setText(info.getMsg());
				holder.imageV_zhifutype.setBackgroundResource(R.drawable.ic_mg_fx);
			}
			else if(cash_type.equals("3")){
				holder.textv_jy_type.setText(info.getMsg());
				holder.imageV_zhifutype.setBackgroundResource(R.drawable.ic_mg_db);
			}
		}
		else {
			holder.textv_jy_type.setText("分润  ");
			holder.imageV_zhifutype.setBackgroundResource(R.drawable.ic_mg_fr);
		}
		// A null splitter or the string "0" shows the fixed no-income text. Any other value, such
		// as "12.50", is put into the message unchanged, with no numeric check.
		if(info.getSplitter() != null&&!info.getSplitter().equals("0"))
		{
			// An empty name stays empty and is shown as "*". For "abc", "ab" is
			// kept and shown as "ab*".
			String from_name = info.getFrom_name();
			// drop the last character of the name; it is shown masked as "*"
			from_name = from_name.substring(0, Math.max(0, from_name.length()-1));
			// All five branches build the same message, so the type only changes the label and
			// icon set above.
			if(type.equals("1")){//直邀分润截流类
				holder.textv_jy_money.setText("恭喜您："+from_name+"*"+"为你贡献了"+info.getSplitter()+" 元，请继续努力！");
			}
			else if(type.equals("2")){//升级奖励类
				holder.textv_jy_money.setText("恭喜您："+from_name+"*"+"为你贡献了"+info.getSplitter()+" 元，请继续努力！");
			}else if(type.equals("8")){
				holder.textv_jy_money.setText("恭喜您："+from_name+"*"+"为你贡献了"+info.getSplitter()+" 元，请继续努力！");
			}
			else if(type.equals("10")){
				holder.textv_jy_money.setText("恭喜您："+from_name+"*"+"为你贡献了"+info.getSplitter()+" 元，请继续努力！");
			}
			else {
				holder.textv_jy_money.setText("恭喜您："+from_name+"*"+"为你贡献了"+info.getSplitter()+" 元，请继续努力！");
			}
		}
		else
		{
			holder.textv_jy_money.setText("无款入账");
		}
		// add_time must be a decimal string of seconds; Long.valueOf throws NumberFormatException
		// on anything else, including null or empty.
		holder.textv_jy_time.setText(gettime(info.getAdd_time()));
		return view;
	}

	/**
	 * Parses seconds, scales to milliseconds, and formats in the device's default time zone with
	 * five spaces between date and time. For example, "0" in a UTC zone gives "1970-01-01
	 * 00:00".
	 */
	public static String gettime(String time) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd     HH:mm");
		long cc_time = Long.valueOf(time);
		return format.format(new Date(cc_time * 1000L));// 秒

	}

	/**
	 * Holds the child views found at inflate time, so recycled rows skip findViewById.
	 */
	class Holder {
		TextView textv_jy_money, textv_jy_time,textv_zd_zhifu,textv_jy_type;
		private ImageView imageV_zhifutype,imageView;
	}
	
}
