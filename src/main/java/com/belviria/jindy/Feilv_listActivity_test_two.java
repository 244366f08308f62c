/*
 * A fragment that lists the payment-type entries of level "2" in a ListView through
 * My_feilv_listAdapter. The entries are usually passed to the constructor; getdata can fetch all
 * levels from huoqu_dengjixin_new and take the level "2" entry instead. The view is inflated once
 * and cached, so setup runs only on the first onCreateView.
 */
package com.belviria.jindy;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.belviria.jindy.adapter.My_feilv_listAdapter;
import com.belviria.jindy.appconfig.SPConfig;
import com.belviria.jindy.appconfig.WebSite;
import com.belviria.jindy.info.FeedBack;
import com.belviria.jindy.info.Get_dj_listDataInfo;
import com.belviria.jindy.info.Get_dj_list_payeInfo;
import com.belviria.jindy.info.Get_messagedengjixin_Info;
import com.belviria.jindy.info.LoginData;
import com.belviria.jindy.info.LoginInfo_old;
import com.belviria.jindy.info.RequestParam;
import com.belviria.jindy.info.User_profile;
import com.belviria.jindy.util.Connect;

import java.util.ArrayList;

public class Feilv_listActivity_test_two extends Fragment implements View.OnClickListener{
	private ListView listView;
	private My_feilv_listAdapter adapter_fen;
	private SPConfig spConfig;
	private String id;
	private Context mContext;
	private View layout;
	private View layout_nodata;
	private ImageView imageV_left;
	private ArrayList<Get_dj_listDataInfo> data_dj;
	private ArrayList<Get_dj_list_payeInfo> pay_type_two_x;

	/**
	 * Leaves pay_type_two_x null, so xianshi displays nothing until getdata assigns it.
	 */
	public Feilv_listActivity_test_two() {
	}

	public Feilv_listActivity_test_two(ArrayList<Get_dj_list_payeInfo> pay_type_two) {
		this.pay_type_two_x = pay_type_two;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// Later calls skip inflation and reuse the cached layout along with the adapter already on
		// its list.
		if (layout == null) {
			layout = inflater.inflate(R.layout.activity_zhifu_feilv_list, null);
			initview();
		}
		ViewGroup parent = (ViewGroup) layout.getParent();
		// A view can have only one parent, so the cached layout is detached from its earlier
		// container before being returned.
		if (parent != null) {
			parent.removeView(layout);
		}
		return layout;
	}

    private void initview() {	
    	// The user id read here is sent as the type field in getdata.
    	spConfig = SPConfig.getInstance(getActivity().getApplicationContext());
		LoginInfo_old userInfo_old = spConfig.getUserInfo_new();
		LoginData data = userInfo_old.getData();
		User_profile userinfo = data.getProfile();
		id = userinfo.getId();
		
		mContext = getActivity();
		
		listView = (ListView) layout.findViewById(R.id.listView_zhifubao);

		xianshi();
    }
    
    /**
     * Requests every level with its payment types and displays the entry whose level is "2". Each
     * match rebuilds the adapter, so the last match stays. A failure only shows its message as a
     * toast.
     */
    private void getdata() {
    	FeedBack params = new FeedBack();
		params.setType(id);
		RequestParam param = new RequestParam( WebSite.huoqu_dengjixin_new, params,
				getActivity(), 507);
		
		Connect.getInstance().httpUtil(param, new Connect.OnResponseListener() {

			@Override
			public void onSuccess(Object result) {
				
				Get_messagedengjixin_Info info_msg = (Get_messagedengjixin_Info)result;
				data_dj = info_msg.getData().getList();
				for(int i=0;i<data_dj.size();i++){
					if(data_dj.get(i).getLevel().equals("2")){
						pay_type_two_x = data_dj.get(i).getPay_type();
						xianshi();
					}
				}

			}

			@Override
			public void onFailure(String message) {
				Toast.makeText(getActivity(), ""+message, Toast.LENGTH_SHORT).show();
			}
		});
	}
    
    /**
     * An adapter is built only for a non-empty list; a null or empty list leaves any earlier
     * adapter showing.
     */
    private void xianshi() {

		if (pay_type_two_x != null) {
			if (pay_type_two_x.size() > 0) {
				adapter_fen = new My_feilv_listAdapter(
						getActivity(), listView, pay_type_two_x);
				listView.setAdapter(adapter_fen);
			}
		}

    }

	@Override
	public void onClick(View v) {
		switch (v.getId()) {	
		default:
			break;
		}		
	}

}
