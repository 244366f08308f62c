/*
 * Shows a paged list of image-and-text promotion items for the logged-in user, fetched from the
 * getTw endpoint and drawn by TuWenAdapter over a data list that both classes share. onCreate
 * reads the saved profile id, builds the views, then requests page 1. Pull-to-refresh clears the
 * list and starts again at page 1, while load-more requests mPage. Taps inside rows come back
 * through the CallBack's click method, which can preview a photo or copy a title. It can also
 * report a download to getadd, save the item's photos and reload page 1.
 */
package com.belviria.jindy;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.finalteam.loadingviewfinal.ListViewFinal;
import cn.finalteam.loadingviewfinal.OnDefaultRefreshListener;
import cn.finalteam.loadingviewfinal.OnLoadMoreListener;
import cn.finalteam.loadingviewfinal.PtrClassicFrameLayout;
import cn.finalteam.loadingviewfinal.PtrFrameLayout;

import com.belviria.jindy.appconfig.SPConfig;
import com.belviria.jindy.info.FeedBack;
import com.belviria.jindy.info.LoginData;
import com.belviria.jindy.info.LoginInfo_old;
import com.belviria.jindy.info.RequestParam;
import com.belviria.jindy.info.User_profile;
import com.belviria.jindy.newutil.NewConstants;
import com.belviria.jindy.newutil.SharedPreferencesHelper;
import com.belviria.jindy.newutil.Sult;
import com.belviria.jindy.newutil.TuWen;
import com.belviria.jindy.newutil.TuWenDatum;
import com.belviria.jindy.util.Connect;
import com.belviria.jindy.util.DialogUtil;

import java.io.File;
import java.util.ArrayList;

//图文推广
public class TuWenActivity extends Activity implements View.OnClickListener, com.belviria.jindy.TuWenAdapter.CallBack {
	private ListViewFinal mLv;
	/**
	 * This is the same list object the adapter holds, so adding to it or clearing it here,
	 * followed by notifyDataSetChanged, is all a redraw needs; giving this field a new list would
	 * detach the adapter.
	 */
	private ArrayList<TuWenDatum> data=new ArrayList<TuWenDatum>();
	/**
	 * The next page to request. Only a successful response moves it to the page after the one
	 * fetched, so a failed load-more asks for the same page again.
	 */
	private int mPage=1;
	/**
	 * The profile id of the saved login, sent as the request's type field on every page fetch.
	 */
	private String id;
	private PtrClassicFrameLayout mPtrLayout;
	private FrameLayout mFlEmptyView;
	private TuWenAdapter tuWenAdapter;
	private SPConfig spConfig;
	private DialogUtil loadDialogUtil;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tu_wen);
		spConfig = SPConfig.getInstance(this);
		// Expects a saved login; the chain of getters throws a NullPointerException if any step
		// returns null.
		LoginInfo_old userInfo_new = spConfig.getUserInfo_new();
		LoginData data = userInfo_new.getData();// 用户信息
		User_profile userinfo = data.getProfile();
		id=userinfo.getId();
		initUI();
		getdata(mPage);
	}
	private void getdata(final int page) {
		// A new DialogUtil is built for each request and dismissed in both callbacks.
		loadDialogUtil = new DialogUtil(this);
		
		FeedBack params=new FeedBack();
		// FeedBack serves as the request body: type carries the profile id, and page carries the
		// page number as a string.
		params.setType(id);
		params.setPage(""+page);
		RequestParam param = new RequestParam(NewConstants.getTw, params, this, 913);
		Connect.getInstance().httpUtil(param, new com.belviria.jindy.util.Connect.OnResponseListener() {
			
			@Override
			public void onSuccess(Object result) {
				// Computed from the requested page rather than incremented, so a refresh with page
				// 1 resets it to 2 whatever mPage was before.
				mPage=page + 1; 
				loadDialogUtil.dismiss();
				TuWen mytw=(TuWen)result;
				// Appends, so a caller that wants a fresh first page must clear data first, as
				// refresh and add do.
				data.addAll(mytw.getData());
				tuWenAdapter.notifyDataSetChanged();
				// The refresh header and the load-more footer are both closed on success and on
				// failure, since either gesture may have started the request.
				mPtrLayout.onRefreshComplete();
				mLv.onLoadMoreComplete();
			}
			
			@Override
			public void onFailure(String message) {
				loadDialogUtil.dismiss();
				mPtrLayout.onRefreshComplete();
				mLv.onLoadMoreComplete();
				Toast.makeText(TuWenActivity.this, ""+message, Toast.LENGTH_SHORT).show();
			}
		});
	}
	
    private void initUI() { 
    	TextView head_title = (TextView) findViewById(R.id.head_text_title);
    	View left = findViewById(R.id.head_img_left);
    	left.setOnClickListener(this);
    	head_title.setText("图文推广");
    	mLv = (ListViewFinal) findViewById(R.id.lv);
		mFlEmptyView = (FrameLayout) findViewById(R.id.fl_empty_view);
		mPtrLayout = (PtrClassicFrameLayout) findViewById(R.id.ptr_layout);
		// The default display's pixel width is passed to the adapter, which uses it to estimate
		// how many lines a title wraps to.
		WindowManager wm = this.getWindowManager();
    	//获取当前屏幕的宽度
    	int width = wm.getDefaultDisplay().getWidth(); 
    	tuWenAdapter=new TuWenAdapter(data, this,width,this);
    	mLv.setAdapter(tuWenAdapter);
		setSwipeRefreshInfo();
    }
	/**
	 * 刷新操作
	 */
	private void setSwipeRefreshInfo() {
		mPtrLayout.setOnRefreshListener(new OnDefaultRefreshListener() {
			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {
				// Cleared before the request so that the page-1 result is not appended after stale
				// rows.
				data.clear();
				tuWenAdapter.notifyDataSetChanged();
				getdata(1);
			}
		});
		mPtrLayout.setLastUpdateTimeRelateObject(this);
		
		mLv.setOnLoadMoreListener(new OnLoadMoreListener() {
			@Override
			public void loadMore() {
				getdata(mPage);
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.head_img_left:
			finish();
			break;

		default:
			break;
		}
	}
	@Override
	public void click(View view) {
		switch (view.getId()) {
		case R.id.imageView1:
			// The adapter sets each image view's row position under the keyed tag
			// R.drawable.default_image, while the text views use the plain tag, so each case must
			// read the matching one.
			int position1=(Integer) view.getTag(R.drawable.default_image);
			// imageView1, imageView2 and imageView3 map to getPhoto, getPhoto1 and getPhoto2 of
			// the tapped row.
			ShowImageDialog showImageDialog1=new ShowImageDialog(this, data.get(position1).getPhoto(), R.style.Theme_Dialog_Scale);
			showImageDialog1.show();
			break;
		case R.id.imageView2:
			int position2=(Integer) view.getTag(R.drawable.default_image);
			ShowImageDialog showImageDialog2=new ShowImageDialog(this, data.get(position2).getPhoto1(), R.style.Theme_Dialog_Scale);
			showImageDialog2.show();
			break;
		case R.id.imageView3:
			int position3=(Integer) view.getTag(R.drawable.default_image);
			ShowImageDialog showImageDialog3=new ShowImageDialog(this, data.get(position3).getPhoto2(), R.style.Theme_Dialog_Scale);
			showImageDialog3.show();
			break;
		case R.id.textView1:
			int position4=(Integer) view.getTag();
			// Uses the android.text ClipboardManager; the toast appears only when the clip, read
			// back, matches the title.
			ClipboardManager copy = ( ClipboardManager ) this.getSystemService( this.CLIPBOARD_SERVICE ) ;
	        copy.setText(data.get(position4).getTitle());
	        CharSequence text = copy.getText();
	        if( text .equals(data.get(position4).getTitle())){
	            Toast.makeText(TuWenActivity.this,"已复制到粘贴板", Toast.LENGTH_SHORT).show();
	        }
			break;
		case R.id.textView2:
			int position5=(Integer) view.getTag();
			// The report to getadd is sent first and the toast shows at once, before any image is
			// fetched; each non-empty photo URL then gets its own download.
			add(data.get(position5).getId());
			Toast.makeText(TuWenActivity.this,"已下载", Toast.LENGTH_SHORT).show();
			if(!data.get(position5).getPhoto().equals("")){
				onDownLoad(data.get(position5).getPhoto());
			}
			if(!data.get(position5).getPhoto1().equals("")){
				onDownLoad(data.get(position5).getPhoto1());
			}
			if(!data.get(position5).getPhoto2().equals("")){
				onDownLoad(data.get(position5).getPhoto2());
			}
			break;
		default:
			break;
		}
	}
	private void onDownLoad(String url){
		// Each call runs the service on a new thread, so an item with three photos starts three
		// downloads running at the same time.
		DownLoadImageService service = new DownLoadImageService(this,
	    			url,
	                new DownLoadImageService.ImageDownLoadCallBack() {
	  
	                    @Override
	                    public void onDownLoadSuccess(File file) {
	  
	                    }
	  
	                    @Override
	                    public void onDownLoadSuccess(Bitmap bitmap) {
	  
	                    }
	  
	                    @Override
	                    public void onDownLoadFailed() {
	  
	                    }
	                });  
	        // 启动图片下载线程
	        new Thread(service).start();  
	}
	private void add(String pid){
		SharedPreferencesHelper sp=new SharedPreferencesHelper(this);
		FeedBack params=new FeedBack();
		// Here type carries the new_user_id preference and page carries the item id, not a page
		// number.
		params.setType(sp.getString("new_user_id"));
		params.setPage(pid);
		RequestParam param = new RequestParam(NewConstants.getadd, params, this, 933);
		Connect.getInstance().httpUtil(param, new com.belviria.jindy.util.Connect.OnResponseListener() {
			
			@Override
			public void onSuccess(Object result) {
				Sult sult=(Sult)result;
				// On success the list is emptied and fetched again from page 1, which also resets
				// mPage to 2.
				data.clear();
				tuWenAdapter.notifyDataSetChanged();
				getdata(1);
			}
			
			@Override
			public void onFailure(String message) {
				Toast.makeText(TuWenActivity.this, ""+message, Toast.LENGTH_SHORT).show();
			}
		});
	}
}
