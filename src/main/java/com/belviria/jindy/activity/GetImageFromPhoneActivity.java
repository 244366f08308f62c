/*
 * Lists photos on the device in a grid and returns the user's picks to the caller. A background
 * thread collects image paths and messages the handler, which builds the adapter on the main
 * thread. Taps toggle selection through the adapter while a count of selected plus existing images
 * is checked against 8. Confirm returns one path in single mode or a list in add mode.
 */
package com.belviria.jindy.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.belviria.jindy.R;
import com.belviria.jindy.adapter.GeImageFromPhoneAdapter;
import com.belviria.jindy.util.ImageUtil;

import java.util.ArrayList;

public class GetImageFromPhoneActivity extends BaseActivity implements View.OnClickListener {
	
	private Context  mContext;// 上下文对象
	private GridView gridview;// 显示图片的gridview
	private TextView  text_title;
	/**
	 * Selected count plus imageNumber, refreshed after each accepted tap; once it reaches 8,
	 * further taps only show the limit toast.
	 */
	private int num=0;
	private ImageView  img_right;
	private Handler.Callback  callback =new Handler.Callback() {
		
		@Override
		public boolean handleMessage(Message arg0) {
			showImage();
			return false;
		}
	};
	private GeImageFromPhoneAdapter adapter;
	/**
	 * Created during field initialization on the thread that constructs the activity, so
	 * handleMessage and showImage run on that thread.
	 */
	private Handler handler  =new Handler(callback);
	private ArrayList<String> imageInfo;
	private boolean isAddGood=false; //是添加商品还是修改商品
	private int imageNumber=0; //已有图片的数量
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.get_image_from_phone);
		mContext=this;
		initview();
		thread.start();
	}
	
	
	private void initview() {
		Bundle bundle = getIntent().getExtras();
		// No extras keeps isAddGood false (single pick); extras with "edit" false switch to add
		// mode.
		if (bundle != null) {
			isAddGood = true;
			boolean isedit = bundle.getBoolean("edit");
			if (isedit) {
				isAddGood = false;
			}
			imageNumber = bundle.getInt("number");
		}
		
		findViewById(R.id.head_img_left).setVisibility(View.GONE);
		text_title=(TextView)findViewById(R.id.head_text_title);
		text_title.setText("选择图片");
		img_right=(ImageView)findViewById(R.id.head_img_right);
		img_right.setVisibility(View.VISIBLE);
		img_right.setOnClickListener(this);
		img_right.setBackgroundResource(R.drawable.ok);
		gridview = (GridView)findViewById(R.id.gridview);
	}
	
	/**
	 * 耗时获取图片地址的线程
	 */
	private Thread thread =new Thread(new Runnable() {
		
		@Override
		public void run() {
				// Runs off the main thread; imageInfo is read only after the message sent below
				// has been handled.
				imageInfo = ImageUtil.getInstance(mContext).getAllImageAddress();
				handler.sendEmptyMessage(0);
		}
	});
	
	/**
	 * 显示图片列表
	 */
	private void showImage() {
		adapter = new GeImageFromPhoneAdapter(mContext, imageInfo);
		gridview.setAdapter(adapter);
		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
				// The limit is checked before the tap is applied: with imageNumber 3 and 4 picked,
				// num is 7, so one more tap goes through and makes it 8.
				if (num< 8) {
					adapter.update(position,isAddGood);
					ArrayList<Integer> select = adapter.getSelectResult();
					num = (select!=null?select.size():0);
					num = num + imageNumber;
					text_title.setText("选择图片");
				} else {
					BaseActivity.ShowToast(GetImageFromPhoneActivity.this, "图片已达到上限");
				}
			}
		});
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.head_img_right:
			confirm();
			break;
		default:
			break;
		}
	}
	
	/**
	 * 确定所选图片
	 */
	private void confirm() {
		// The adapter exists only after loading finishes, so confirming earlier does nothing.
		if (adapter == null) {
			return;
		}
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		ArrayList<Integer> selectPositions = adapter.getSelectResult();

		if (!isAddGood) {
			if (selectPositions.size() > 0) {
				int selectPosition = selectPositions.get(0);
				bundle.putString("data", imageInfo.get(selectPosition));
				intent.putExtras(bundle);
				this.setResult(RESULT_OK, intent);
				this.finish();
			}

		} else {
			ArrayList<String> urls = new ArrayList<String>();
			// Room left for new pictures, for example 8 - 3 existing = 5 allowed.
			int correctImageNumber = 8 - imageNumber;
			if (selectPositions.size() <= correctImageNumber) {
				for (int i = 0; i < selectPositions.size(); i++) {
					urls.add(imageInfo.get(selectPositions.get(i)));
				}
				bundle.putStringArrayList("data", urls);
				intent.putExtras(bundle);
				this.setResult(RESULT_OK, intent);
				this.finish();
			} else {
				Toast.makeText(mContext, mContext.getResources().getString(R.string.select_image), Toast.LENGTH_SHORT).show();
			}
		}
	}
	
}
