/*
 * Lets the user pick a channel. It reads the stored login's profile id, requests the channel-type
 * list for that id, and shows the list in a ListView. initHead must run before getdata because it
 * sets id, which getdata sends. initData binds the adapter to data_list_x while the list is still
 * empty. getdata later fills that same list and notifies the adapter. Tapping a row opens one of
 * two follow-up activities, chosen by the row's show_type, and passes along the row's name, type
 * and image.
 */
package com.belviria.jindy;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.leon.commons.imgutil.log;
import com.belviria.jindy.activity.RealName_addActivity;
import com.belviria.jindy.adapter.Zhifu_type_fourAdapter;
import com.belviria.jindy.appconfig.SPConfig;
import com.belviria.jindy.appconfig.WebSite;
import com.belviria.jindy.info.FeedBack;
import com.belviria.jindy.info.LoginData;
import com.belviria.jindy.info.LoginInfo_old;
import com.belviria.jindy.info.RequestParam;
import com.belviria.jindy.info.TypeInfo_two;
import com.belviria.jindy.info.Type_DataInfo_two;
import com.belviria.jindy.info.User_profile;
import com.belviria.jindy.util.Connect;
import com.belviria.jindy.util.DialogUtil;

import java.util.ArrayList;

public class ShowMoreActivity extends Activity {
	
	private ListView desk_new_list;
    /**
     * The list backing the adapter; getdata clears and refills it, and the click handler reads it
     * by position.
     */
    private ArrayList<Type_DataInfo_two> data_list_x=new ArrayList<>();
	
	private SPConfig spConfig;
	private String photo_EXIST;
	private String id;
	private Zhifu_type_fourAdapter zhifu_type_fourAdapter;
    private DialogUtil loadDialogUtil;
    private String yuan;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_show_more);
		initHead();
		initUI();
		initData();
        getdata();
	}

	private void initHead() {
		spConfig= SPConfig.getInstance(this);
		LoginInfo_old info_old = spConfig.getUserInfo_new();
		LoginData data_new = info_old.getData();
		User_profile profile=data_new.getProfile();
		photo_EXIST=data_new.getPhoto_EXIST();
		id=profile.getId();
		findViewById(R.id.head_img_left).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		TextView head_text_title = (TextView) findViewById(R.id.head_text_title);
		head_text_title.setText("选择通道");
	}

	private void initUI() {
		desk_new_list = (ListView) findViewById(R.id.desk_new_list);
	}
	
	private void initData() {
		 // The adapter is built over data_list_x, so later changes to that list show up after
		 // notifyDataSetChanged.
		 zhifu_type_fourAdapter = new Zhifu_type_fourAdapter(ShowMoreActivity.this, desk_new_list, data_list_x);
		desk_new_list.setAdapter(zhifu_type_fourAdapter);
		desk_new_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				Type_DataInfo_two data_info=data_list_x.get(arg2);
				if (data_info!=null) {
					// show_type "1" opens ZhiFu_erweima_listlActivity and "2" opens
					// ZhiFu_kuaijie_listlActivity with the same four extras; any other value does
					// nothing.
					if (data_info.getShow_type().equals("1")) {
                        Intent it1 = new Intent(ShowMoreActivity.this, ZhiFu_erweima_listlActivity.class);
                        it1.putExtra("yuan",yuan);
                        it1.putExtra("name", data_info.getName());
                        it1.putExtra("type", data_info.getType());
                        it1.putExtra("img", data_info.getImg());
                        startActivity(it1);
                    } else if (data_info.getShow_type().equals("2")) {
                        Intent it2 = new Intent(ShowMoreActivity.this, ZhiFu_kuaijie_listlActivity.class);
                        it2.putExtra("yuan",yuan);
                        it2.putExtra("name", data_info.getName());
                        it2.putExtra("type", data_info.getType());
                        it2.putExtra("img", data_info.getImg());
                        startActivity(it2);
                    }
				}
			}
		});
	}

	private void dialog_tishi_four() {
		// 创建构建器
		final DialogUtil builder = new DialogUtil(ShowMoreActivity.this,"提示",2, new DialogUtil.OnCancleAndConfirmListener() {
			@Override
			public void confirm() {
                Intent it=new Intent(ShowMoreActivity.this, RealName_addActivity.class);
                startActivityForResult(it, 8);
			}
			
			@Override
			public void cancle() {

				
			}
		});
		// 对话框内容
		TextView textView =new TextView(ShowMoreActivity.this);
		textView.setText(" 增加资金安全风控，请按照新规则重新上传证件照片");
		builder.setContent(textView);
		
	}
	//添加数据
    private void getdata() {
        // Clearing first keeps a repeated call from showing each channel twice.
        data_list_x.clear();
        loadDialogUtil = new DialogUtil(ShowMoreActivity.this);
        FeedBack order = new FeedBack();
        // The user id goes in the type field of the request body.
        order.setType(id);
        //创建RequestParam的实例
        RequestParam param = new RequestParam(WebSite.zhifu_order_type_new, order, ShowMoreActivity.this, 884);
        Connect.getInstance().httpUtil(param, new Connect.OnResponseListener() {
            @Override
            public void onSuccess(Object object) {
                loadDialogUtil.dismiss();
                TypeInfo_two zhifu_order_infoInfo= (TypeInfo_two) object;
                //得到返回data里的一组数据
                data_list_x.addAll(zhifu_order_infoInfo.getData());
                for (int i = 0; i <data_list_x.size() ; i++) {
                    log.e(data_list_x.get(i).getName());
                }

                // Needed because addAll changes the list without the ListView knowing; without it
                // the rows would not appear.
                zhifu_type_fourAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(String msg) {
                loadDialogUtil.dismiss();
                // Concatenating with an empty string shows "null" rather than throwing when msg is
                // null.
                Toast.makeText(ShowMoreActivity.this, ""+msg, Toast.LENGTH_SHORT).show();
            }
        });

    }

}
