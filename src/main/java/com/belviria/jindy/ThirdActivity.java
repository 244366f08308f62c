/*
 * Shows five placeholder rows under a bank-card title, with a check icon in each row, one of them
 * marked as selected. The index of the selected row is kept as a string in check, which starts at
 * "2". Tapping a row's icon stores that index, shows a toast, and rebuilds both the data and the
 * adapter. btnArr is shared by the activity and its adapter and holds one check icon per row. The
 * right header icon opens the add-card screen.
 */
package com.belviria.jindy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.belviria.jindy.appconfig.SPConfig;
import com.belviria.jindy.info.LoginData;
import com.belviria.jindy.info.LoginInfo_old;
import com.belviria.jindy.info.User_profile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ThirdActivity extends Activity implements View.OnClickListener {
	private ListView listview;
	private List<HashMap<String, Object>> list;
	/**** 定义一个数组来保存所有按钮 ****/
	private ImageView[] btnArr;			

	private SPConfig spConfig;
	private String id;
	
	/**
	 * Must parse to an index below list.size(), which is 5; otherwise getView throws
	 * ArrayIndexOutOfBoundsException.
	 */
	private String check;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_xin);
		 check="2";
		 TextView textV_title=(TextView) findViewById(R.id.head_text_title);
	   	 textV_title.setText("我的银行卡");
		    findViewById(R.id.head_img_left).setOnClickListener(this);
			 ImageView  imageV_right=(ImageView) findViewById(R.id.head_img_right);
			 imageV_right.setBackgroundResource(R.drawable.right_add);
			 imageV_right.setVisibility(View.VISIBLE);
			 imageV_right.setOnClickListener(this);
			 spConfig = SPConfig.getInstance(this);
			 // Needs stored login data; a null anywhere in the chain throws NullPointerException.
			 LoginInfo_old userInfo_new = spConfig.getUserInfo_new();
			 LoginData data = userInfo_new.getData();
			 User_profile userinfo = data.getProfile();
			 id = userinfo.getId();

		listview = (ListView) findViewById(R.id.listview1);
		list = new ArrayList<HashMap<String, Object>>();
		setData();
		MyAdapter adapter = new MyAdapter(this);
		listview.setAdapter(adapter);
	}
	
	/**
	 * Adds five maps per call, so the list has to be cleared first, as changge does, or rows pile
	 * up.
	 */
	private void setData(){
		for(int i=0;i<5;i++){
			HashMap<String, Object> hashMap = new HashMap<String, Object>();
			hashMap.put("name", ""+i);
			hashMap.put("age", " "+i);
			hashMap.put("image", R.drawable.icon);
			list.add(hashMap);
			}
	}
	/**
	 * Resets to five rows and sets a new adapter, which reallocates btnArr and redraws every row
	 * against the current check.
	 */
	private void changge(){
		list.clear();
		setData();
		MyAdapter adapter = new MyAdapter(this);
	        listview.setAdapter(adapter);
	}
	
	private class MyAdapter extends BaseAdapter{
		private Context myContent = null;
		private LayoutInflater inflater ;
		/**
		 * Sizes btnArr from list, so list must already be filled; onCreate and changge both call
		 * the outer setData first.
		 */
		public MyAdapter (Context context){
			inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			myContent = context;
			setData();
			
		}
		/**
		 * Puts a placeholder, tagged with its index, in every slot of btnArr, so each index has an
		 * entry before getView swaps in the real icon.
		 */
		private void setData(){
			/**** 动态生成长度和数据条数相同的按钮集 ****/
			btnArr = new ImageView[list.size()];
			/**** 循环为每个按钮设置标签 ****/
			for (int i = 0; i < list.size(); i++) {
				btnArr[i] = new ImageView(myContent);
				btnArr[i].setTag(i);	// 将按钮标签设置为i
			}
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
			 // Inflates a new row on every call and ignores convertView, so no row view is reused.
			 View view = inflater.inflate(R.layout.addbankdellist, null, false);
			 HashMap<String, Object>hashMap=new HashMap<String, Object>();
			 hashMap=list.get(position);
			 viewHold=new ViewHold();
			 viewHold.img2=(ImageView) view.findViewById(R.id.imageV_check);
			 // The row's real icon replaces the placeholder, and its tag records the position that
			 // the click handler matches on.
			 btnArr[position]=viewHold.img2;
			 btnArr[position].setTag(position);
			 view.setTag(viewHold);
			 // Each time any row is built, the selected drawable is applied to the icon at index
			 // check; this method never sets the unselected drawable.
			 btnArr[Integer.parseInt(check)].setBackgroundResource(R.drawable.list_child_sel_chech);
					viewHold.img2.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
					// The tag is an Integer, so equals(i) matches only the tapped row. For
					// example, tapping row 3 sets check to "3" and toasts 3; every other icon gets
					// the unselected drawable.
					for(int i = 0; i < list.size(); i ++) {
					// 遍历所有按钮
					if(v.getTag().equals(i)) {
						check=i+"";
						btnArr[i].setBackgroundResource(R.drawable.list_child_sel_chech);
						Toast.makeText(myContent, "提交后台" + i, Toast.LENGTH_LONG).show();
						changge();
					} else {
					// 将其余按钮设置为未选中状态
						btnArr[i].setBackgroundResource(R.drawable.list_child_sel_nocheck);
						}
						}
						}
						});
					
					
			
			return view;
		
		}
		class ViewHold{
			private TextView tv1,tv2;
			private ImageView img2,img1;
		}
		
		private ViewHold viewHold;
		
			
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) 
	
        {
		case R.id.head_img_left:
			finish();
			break;
		case R.id.head_img_right:
			Intent to_add_bankActivity = new Intent(this, Add_bank_newlActivity.class);
			// Passes "no" under the "huidiao" key to the add-card screen.
			to_add_bankActivity.putExtra("huidiao", "no");
			startActivity(to_add_bankActivity);
			break;
		default:
			break;
		}
		
		
	}
}
