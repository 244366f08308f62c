/*
 * Lists the signed-in user's receiving addresses and lets the user set a default, edit, delete or
 * pick one. RequestAreaList fetches the list for the user id stored in shared preferences and
 * refills the shared data list behind the adapter. Delete and set-default requests reload that
 * list on success. Row buttons report back through click(), which reads the row position from the
 * view's tag. Picking a row returns its details to the caller with result code 1 and finishes,
 * while a result code 1 coming back from NewAdressActivity triggers a reload.
 */
package com.belviria.jindy;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belviria.jindy.info.RequestParam;
import com.belviria.jindy.newutil.AddressList;
import com.belviria.jindy.newutil.AddressListDatum;
import com.belviria.jindy.newutil.NewConstants;
import com.belviria.jindy.newutil.SharedPreferencesHelper;
import com.belviria.jindy.newutil.Sult;
import com.belviria.jindy.post.ModelGoodsList;
import com.belviria.jindy.post.ModelReceivesAddress;
import com.belviria.jindy.util.Connect;
import com.belviria.jindy.util.DialogUtil;

import java.util.ArrayList;
import java.util.List;

public class AdressListActivity extends Activity implements View.OnClickListener,AdapterView.OnItemClickListener,AdressAdapter.CallBack{
	private ListView lv;
	/**
	 * This is the same list instance handed to the adapter in initUI, so it is cleared and
	 * refilled in place, never reassigned, for notifyDataSetChanged to show the new rows.
	 */
	private List<AddressListDatum> data = new ArrayList<AddressListDatum>();
	private AdressAdapter adressAdapter;
	/**
	 * Id of the row awaiting delete confirmation, set in click() before showDialog(1) and read
	 * later by the dialog's positive button.
	 */
	private String del_id;
	private DialogUtil loadDialogUtil;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_adress_list);
		initHead();
		// initUI must run before the request, because both response callbacks use adressAdapter.
		initUI();
		RequestAreaList();
	}
	/** 获取地址列表 **/
	private void RequestAreaList() {
		// Each request makes its own DialogUtil, which both callbacks dismiss.
		loadDialogUtil = new DialogUtil(AdressListActivity.this);
		SharedPreferencesHelper sp = new SharedPreferencesHelper(this);
		ModelReceivesAddress params= new ModelReceivesAddress();
		params.setUsid(sp.getString("new_user_id"));
		RequestParam param = new RequestParam(
				NewConstants.GetAddressList, params, AdressListActivity.this, 904);
		Connect.getInstance().httpUtil(param, new Connect.OnResponseListener() {
			
			@Override
			public void onSuccess(Object result) {
				loadDialogUtil.dismiss();
				AddressList info_msg = (AddressList) result;
				 // Replaces the whole list with the server's copy rather than merging it.
				 data.clear();
				 data.addAll(info_msg.getData());
				 adressAdapter.notifyDataSetChanged();
				 
			}
			@Override
			public void onFailure(String message) {
				loadDialogUtil.dismiss();
				// A failed load empties the list, so addresses from an earlier load are not left
				// on screen.
				data.clear();
				adressAdapter.notifyDataSetChanged();
				// Concatenating with an empty string turns a null message into the text "null"
				// instead of passing null.
				Toast.makeText(AdressListActivity.this, ""+message, Toast.LENGTH_SHORT).show();
			}
		});
	}
	private void initUI() {
		RelativeLayout btn = (RelativeLayout)findViewById(R.id.RelativeLayout1);
		btn.setOnClickListener(this);
		lv = (ListView)findViewById(R.id.listView1);
		adressAdapter = new AdressAdapter(this, data,this);
		lv.setAdapter(adressAdapter);
	}
	/** 删除地址 **/
	private void DelAddress(String id) {
		loadDialogUtil = new DialogUtil(AdressListActivity.this);
		SharedPreferencesHelper sp = new SharedPreferencesHelper(this);
		ModelReceivesAddress params= new ModelReceivesAddress();
		params.setUsid(sp.getString("new_user_id"));
		params.setAddress_id(id);
		RequestParam param = new RequestParam(
				NewConstants.DelAddress, params, AdressListActivity.this,905);
		
		Connect.getInstance().httpUtil(param, new Connect.OnResponseListener() {
			
			@Override
			public void onSuccess(Object result) {
				loadDialogUtil.dismiss();
				Sult sult = (Sult) result;
				Toast.makeText(AdressListActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
				// Reloads from the server so the deleted row disappears.
				RequestAreaList();
			}
			@Override
			public void onFailure(String message) {
				loadDialogUtil.dismiss();
				Toast.makeText(AdressListActivity.this, ""+message, Toast.LENGTH_SHORT).show();
			}
		});
	}
	/** 设置默认地址 **/
	private void AddressDefault(String id) {
		loadDialogUtil = new DialogUtil(AdressListActivity.this);
		SharedPreferencesHelper sp = new SharedPreferencesHelper(this);
		// Reuses the goods-list parameter model, and the address id travels in its category-id
		// field.
		ModelGoodsList  params = new ModelGoodsList();
		params.setUsid(sp.getString("new_user_id"));
		params.setCategory_id(id);
		RequestParam param = new RequestParam(
				NewConstants.SetAddressDefault, params, AdressListActivity.this,907);
		
		Connect.getInstance().httpUtil(param, new Connect.OnResponseListener() {
			
			@Override
			public void onSuccess(Object result) {
				loadDialogUtil.dismiss();
				Toast.makeText(AdressListActivity.this, "设置默认成功", Toast.LENGTH_SHORT).show();
				// Reloads so the new default shows in the list.
				RequestAreaList();
			}
			@Override
			public void onFailure(String message) {
				loadDialogUtil.dismiss();
				Toast.makeText(AdressListActivity.this, ""+message, Toast.LENGTH_SHORT).show();
			}
		});
	}
	/** 初始化头部控件 **/
	private void initHead() {
		findViewById(R.id.head_img_left).setOnClickListener(this);
		((TextView)findViewById(R.id.head_text_title)).setText("收货地址");
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.RelativeLayout1:
			startActivityForResult(new Intent(AdressListActivity.this, NewAdressActivity.class),0);
			break;
		case R.id.head_img_left:
			AdressListActivity.this.finish();
			break;

		default:
			break;
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only result code 1 reloads the list and scrolls to the top; the request code is ignored,
		// and any other result leaves the list unchanged.
		switch (resultCode) {
		case 1:
			RequestAreaList();
			lv.scrollTo(0, 0);
			break;

		default:
			break;
		}
	}
	/**
	 * Invoked through showDialog(1) in click(). Activity caches a managed dialog per id, so this
	 * builder runs once and later deletions reuse the same dialog. That is why the id is read from
	 * del_id at button time rather than captured here.
	 */
	@Deprecated
	@Override
	protected Dialog onCreateDialog(int id) {
		return new AlertDialog.Builder(AdressListActivity.this)
		// 设置标题
		.setTitle("删除购物车")
		// 设置内容
		.setMessage("确认删除购物车？")
		// 设置确定按钮
		.setPositiveButton("删除", new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int which) {
				DelAddress(del_id);
				//点击“确认”后的操作
				
			}

		})
		// 设置取消按钮
		.setNegativeButton("取消", null)
		.create();
	}
	/**
	 * Does nothing; row actions arrive through click() from the adapter instead.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
	}
	@Override
	public void click(View view) {
		int id = view.getId();
		// The adapter must tag each clickable view with its Integer row position, and unboxing
		// fails if the tag is missing.
		int position = (Integer) view.getTag();
		Intent intent = new Intent();
		AddressListDatum datum = data.get(position);
		switch(id){
		case R.id.textView4:
			// Sends the row's id as the new default address.
			AddressDefault(data.get(position).getId());
			break;
		case R.id.textView5://编辑
			intent.setClass(AdressListActivity.this,NewAdressActivity.class);
			intent.putExtra("name",datum.getName());
			intent.putExtra("mobile", datum.getMobile());
			intent.putExtra("province_name", datum.getProvinceName());
			intent.putExtra("city_name", datum.getCityName());
			intent.putExtra("area_name",datum.getAreaName());
			intent.putExtra("address",datum.getAddress());
			intent.putExtra("is_default",datum.getIsDefault());
			// Passes the row's fields and id to the edit screen, which is started for a result
			// like the add button.
			intent.putExtra("address_id",datum.getId());
			startActivityForResult(intent, 0);
			break;
		case R.id.textView6://删除
			// Stored in a field because the cached confirmation dialog reads it when the user
			// confirms.
			del_id = data.get(position).getId();
			showDialog(1);
			break;
		case R.id.LinearLayout1:
		case R.id.view1:
			intent.putExtra("addressId", datum.getId());
			intent.putExtra("addname", datum.getName());
			intent.putExtra("addphone", datum.getMobile());
			// The parts are joined with no separator, so "A", "B", "C" and "D" become "ABCD".
			intent.putExtra("address", datum.getProvinceName()+datum.getCityName()+datum.getAreaName()+datum.getAddress());
			// Result code 1 tells the caller an address was picked.
			setResult(1, intent);
			finish();
			break;
		}
		
	}
}
