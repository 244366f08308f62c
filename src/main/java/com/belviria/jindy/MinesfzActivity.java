/*
 * Implements an identity-card step in which the user scans an ID card, checks or edits the name
 * and ID number, and submits them. onCreate reads the stored account and profile, then, when the
 * "shifouxiayibu" extra is above 1, shows the saved data read-only instead of offering a scan. A
 * scan runs CameraActivity; its returned image path, plus the fields parsed from the recognised
 * JSON, fill the form. Submitting runs a chain of requests, each started from the previous one's
 * success callback: save the photo on a worker thread, upload it, attach its URL to the profile,
 * send name and ID number, and finally move to MinecxkActivity when the server reports profile
 * status 1.
 */
package com.belviria.jindy;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.mm.sdk.platformtools.Log;
import com.fenvatia.cc.idcard.vo.IdCardInfo;
import com.belviria.idcard.GsonUtils;
import com.belviria.jindy.appconfig.SPConfig;
import com.belviria.jindy.appconfig.WebSite;
import com.belviria.jindy.info.LoginInfo_old;
import com.belviria.jindy.info.RequestParam;
import com.belviria.jindy.info.ResultUrl;
import com.belviria.jindy.info.UploadFile;
import com.belviria.jindy.info.User_profile;
import com.belviria.jindy.newutil.NewConstants;
import com.belviria.jindy.newutil.SharedPreferencesHelper;
import com.belviria.jindy.newutilutil.DataSult;
import com.belviria.jindy.post.ModelGoodsList;
import com.belviria.jindy.util.Connect;
import com.belviria.jindy.util.DialogUtil;
import com.belviria.jindy.util.FileCache;
import com.belviria.rs.idcard.IdCard;

import java.io.File;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MinesfzActivity extends Activity implements View.OnClickListener{
	private TextView title;
	private ImageView img_add,img_head;
	private RelativeLayout img_de1,img_de2;
	private final int TAKEPHOTO_CODE = 2;
	private SharedPreferencesHelper sp;
	private LoginInfo_old userInfo2;
	private SPConfig spConfig;
	private HashMap<String, String> accountInfo;
	private EditText et_phone,et_name,et_id;
	private RelativeLayout btn_next;
	private User_profile profile;
	/**
	 * Holds the "shifouxiayibu" intent extra, or -1 when it is absent; only values above 1 switch
	 * initUi to the read-only layout.
	 */
	private int is_next;
	public static final String action = "idcard.scan";
	/**
	 * The steps run in this order because initUi needs accountInfo, userInfo2, sp and is_next
	 * already set, and the click and text listeners need the views that initUi finds.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_minesfz);
		sp = new SharedPreferencesHelper(this);
		spConfig=SPConfig.getInstance(getApplicationContext());
		accountInfo=spConfig.getAccountInfo();
		userInfo2 = spConfig.getUserInfo();
		profile = userInfo2.getData().getProfile();
		is_next = getIntent().getIntExtra("shifouxiayibu", -1);
		initHead();
		initUi();
		initData();
		initTextWatch();
	}

	/**
	 * Sends the entered name and the account's username to the OCR notify endpoint with request
	 * code 927; both callbacks only dismiss the loading dialog, so the result is not used.
	 */
	private void ocr() {
		SharedPreferencesHelper sp = new SharedPreferencesHelper(
				MinesfzActivity.this);
		loadDialogUti = new DialogUtil(MinesfzActivity.this);
		profile.getName();
		ModelGoodsList params = new ModelGoodsList();
		params.setUsid(sp.getString("new_user_id"));
		params.setP(et_name.getText().toString().trim());// 名字
		params.setPsize(accountInfo.get("username"));
		RequestParam param = new RequestParam(
				"http://auth.example/api.php/ocrAuth/orc_notify", params, MinesfzActivity.this, 927);
		Connect.getInstance().httpUtil(param, new Connect.OnResponseListener() {
			@Override
			public void onSuccess(Object result) {
				loadDialogUti.dismiss();
				return;
			}

			@Override
			public void onFailure(String message) {
				loadDialogUti.dismiss();
				return;
			}
		});
	}


	/**
	 * Saves the entered name under "SFZ_NAME", then posts the user id, trimmed name and trimmed ID
	 * number to NewConstants.BASIC with request code 920.
	 */
	private void getdata2() {
		SharedPreferencesHelper sp = new SharedPreferencesHelper(
				MinesfzActivity.this);
		sp.putString("SFZ_NAME", et_name.getText().toString().trim());
		ModelGoodsList params = new ModelGoodsList();
		params.setUsid(sp.getString("new_user_id"));
		params.setP(et_name.getText().toString().trim());// 名字
		params.setPsize(et_id.getText().toString().trim());// 身份证号码
		RequestParam param = new RequestParam(NewConstants.BASIC, params, MinesfzActivity.this, 920);
		Connect.getInstance().httpUtil(param, new Connect.OnResponseListener() {
			@Override
			public void onSuccess(Object result) {
				// ocr runs on every successful response, before the profile status is checked.
				ocr();
				DataSult mysult = (DataSult) result;
				if (mysult.getData().getProfileStatus() == 1) {
					startActivity(new Intent(MinesfzActivity.this, MinecxkActivity.class));
					// Result code 300 is returned to the screen that started this one, and this
					// screen closes once MinecxkActivity has been started.
					MinesfzActivity.this.setResult(300);
					MinesfzActivity.this.finish();
				} else {
					Toast.makeText(MinesfzActivity.this, mysult.getResult().getMsg(), Toast.LENGTH_SHORT).show();
					return;
				}
			}

			@Override
			public void onFailure(String message) {
				Toast.makeText(MinesfzActivity.this, "" + message, Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * Shows each clear button only while its field holds text. For example, typing one character
	 * makes rl_de1 visible, and deleting it hides it again.
	 */
	private void initTextWatch() {
		et_name.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (s.toString().equals("")) {
					img_de1.setVisibility(View.INVISIBLE);
				} else {
					img_de1.setVisibility(View.VISIBLE);
				}
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start,int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}

		});
		et_id.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				if (s.toString().equals("")) {
					img_de2.setVisibility(View.INVISIBLE);
				} else {
					img_de2.setVisibility(View.VISIBLE);
				}
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {
			}
			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});
	}

	/**
	 * The phone field shows the account username and stays disabled, so only name and ID number
	 * can be edited.
	 */
	private void initData() {
		img_de1.setOnClickListener(this);
		img_de2.setOnClickListener(this);
		img_add.setOnClickListener(this);
		btn_next.setOnClickListener(this);
		et_phone.setEnabled(false);
	}
	private void initUi() {
		btn_next = (RelativeLayout) findViewById(R.id.rela_4);
		img_add = (ImageView) findViewById(R.id.img_add);
		img_head = (ImageView) findViewById(R.id.img_head);
		img_de1 = (RelativeLayout) findViewById(R.id.rl_de1);
		img_de2 = (RelativeLayout) findViewById(R.id.rl_de2);
		et_phone = (EditText) findViewById(R.id.editText1);
		et_name = (EditText) findViewById(R.id.editText2);
		et_id = (EditText) findViewById(R.id.editText3);
		et_phone.setText(accountInfo.get("username"));
		// A value above 1 gives the read-only view: the scan image, scan button and next button
		// are hidden, and both inputs are disabled.
		if (is_next > 1) {
			img_head.setVisibility(View.GONE);
			img_add.setVisibility(View.GONE);
			btn_next.setVisibility(View.GONE);
			et_name.setEnabled(false);
			et_id.setEnabled(false);
			// The profile's card number and name are read here; when empty, the values saved from
			// the last scan ("idcard_number", "idcard_name") are shown instead.
			String card_no = userInfo2.getData().getProfile().getCard_no();//身份证
			String name = userInfo2.getData().getProfile().getName();//名称
			if (card_no.length() <=0) {
				et_id.setText(""+sp.getString("idcard_number"));
				img_de1.setVisibility(View.GONE);
				img_de2.setVisibility(View.GONE);
				
			}else {
				// Keeps the first five characters and appends twelve asterisks. For example, an
				// 18-character number is shown as its first 5 characters followed by 12 stars.
				et_id.setText(card_no.substring(0, 5)+"************");
			}
			if (name.equals("")) {
				img_de1.setVisibility(View.GONE);
				img_de2.setVisibility(View.GONE);
				et_name.setText(""+sp.getString("idcard_name"));
			}else {
				et_name.setText(name);
			}
			
		} else {
			img_head.setVisibility(View.VISIBLE);
			img_add.setVisibility(View.VISIBLE);
			btn_next.setVisibility(View.VISIBLE);
			et_name.setEnabled(true);
			et_id.setEnabled(true); 
		}
	}

	private void initHead() {
		title = (TextView) findViewById(R.id.head_text_title);
		title.setText("我的资料");
		findViewById(R.id.head_img_left).setOnClickListener(this);
	}

	/**
	 * Request code 110 is passed to CameraActivity, but onActivityResult checks only the result
	 * code.
	 */
	public void takePhoto() {
		Intent intent= new Intent(this, CameraActivity.class);
		startActivityForResult(intent, 110);
	}

	@Deprecated
	@Override
	protected Dialog onCreateDialog(int id) {
		// The dialog text repeats the current name and ID number so the user can check them before
		// the upload chain starts.
		return new AlertDialog.Builder(this)
				.setTitle("下一步")
				.setMessage("姓名："+et_name.getText()+"\n" +"身份证号码："+et_id.getText()+"\n"+"请核对信息是否正确，确保资金安全到帐；").setPositiveButton("确定", new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The confirm button uploads the photo the camera screen returned, with
						// request code 0, so the worker thread saves it as "/image0.jpg".
						uploadImage(0, imgPath);
					}
				}).setNegativeButton("取消", null).create();
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.head_img_left:
			finish();
			break;
		case R.id.img_add:
			takePhoto();
			break;
		case R.id.rl_de1:
			et_name.setText("");
			break;
		case R.id.rl_de2:
			et_id.setText("");
			break;
		// The account, name and ID fields are checked in that order, and only the first empty one
		// raises a toast. When none is empty, the confirm dialog with id 1 is shown.
		case R.id.rela_4:
			String name = et_name.getText().toString();
			String id = et_id.getText().toString();
			if (et_phone.getText().toString().equals("")) {
				Toast.makeText(MinesfzActivity.this, "账户不可为空", Toast.LENGTH_SHORT).show();
			} else if (name.equals("")) {
				Toast.makeText(MinesfzActivity.this, "姓名不可为空", Toast.LENGTH_SHORT).show();
			} else if (id.equals("")) {
				Toast.makeText(MinesfzActivity.this, "身份证不可为空", Toast.LENGTH_SHORT).show();
			} else {
				// showDialog caches the dialog after it is first created, so it is removed first and
				// the confirm text shows the values entered now.
				removeDialog(1);
				showDialog(1);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 去掉所有空白字符
	 */
	public static String replaceBlank(String str) {
		String dest = "";
		if (str != null) {
			// "\s*" also matches empty runs, which replace to nothing, so each whitespace run is
			// removed. For example, "a b\n c" becomes "abc". A null input returns "".
			Pattern p = Pattern.compile("\\s*|\t|\r|\n");
			Matcher m = p.matcher(str);
			dest = m.replaceAll("");
		}
		return dest;

	}


	private StringBuffer buffer = new StringBuffer();
	private String res;
	/**
	 * Set by onActivityResult from the "imgPath" extra; it stays null until a scan returns with
	 * result code 200.
	 */
	private String imgPath;
	private DialogUtil loadDialogUti;
	private DialogUtil loadDialogUtil2;
	private String name;

	/**
	 * Decoding and saving the bitmap run off the main thread. The saved File and the request code
	 * then go back in a Message, so the upload starts on the handler's thread.
	 */
	private void uploadImage(int requestCode, String imgPath) {
		new Thread() {
			public void run() {
				File file = FileCache.getInstance().saveBitmapToFile("/image" + requestCode + ".jpg", FileCache.getInstance().getImageFromLocal(imgPath));
				// 异步任务向主线程发送图片
				Message msg = new Message();
				msg.obj = file;
				msg.what = requestCode;
				handler.sendMessage(msg);
			};
		}.start();
	}

	/**
	 * Runs the upload request with code 23. Success passes the returned URL to getdata3 with
	 * NewConstants.PROFILE_PHOTO1s as the endpoint, and failure asks the user to photograph the
	 * card first.
	 */
	private Handler.Callback callback = new Handler.Callback() {
		@Override
		public boolean handleMessage(final Message msg) {
			// 异步回调主线程，发送请求
			final File file = (File) msg.obj;
			int requestCode = msg.what;
			UploadFile params = new UploadFile();
			params.setType("image");
			params.setFile(file);
			RequestParam param = new RequestParam(WebSite.up_zhaopian_new, params, MinesfzActivity.this, 23);
			Connect.getInstance().httpUtil(param, new Connect.OnResponseListener() {
				@Override
				public void onSuccess(Object result) {
					ResultUrl resultUrl = (ResultUrl) result;
					Log.e("getUrl", ""+resultUrl.getUrl());
					getdata3(resultUrl.getUrl(), NewConstants.PROFILE_PHOTO1s);
				}
				@Override
				public void onFailure(String message) {
					Toast.makeText(MinesfzActivity.this, "请先拍摄身份证",Toast.LENGTH_SHORT).show();
				}
			});
			// Returning false lets the Handler's own handleMessage run after this callback.
			return false;
		}
	};

	/**
	 * Created while the activity is constructed on the main thread, so messages sent from the
	 * worker thread are handled on the main thread.
	 */
	private Handler handler = new Handler(callback);
	
	/**
	 * Posts the uploaded image URL as the "p" field with request code 942, leaving the other
	 * fields empty, and calls getdata2 on success to send name and ID number.
	 */
	private void getdata3(String img, String layoutId) {
		SharedPreferencesHelper sp = new SharedPreferencesHelper(MinesfzActivity.this);
		ModelGoodsList params = new ModelGoodsList();
		params.setUsid(sp.getString("new_user_id"));
		params.setP(img);
		params.setPsize("");
		params.setPay_status("");
		params.setDispatching_status("");
		RequestParam param = new RequestParam(layoutId, params, MinesfzActivity.this, 942);
		Connect.getInstance().httpUtil(param, new Connect.OnResponseListener() {
			@Override
			public void onSuccess(Object result) {	
				getdata2();
			}
			@Override
			public void onFailure(String message) {
				Toast.makeText(MinesfzActivity.this, message, Toast.LENGTH_SHORT).show();
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only result code 200 counts as a scan result. Any other code (the camera screen left
		// without a photo) is only logged, so the fields keep what was typed.
		if (resultCode == 200) {
			if (data != null) {
			// The scan result carries the recognised data as "idcardinfo" and the card and head
			// image paths as "imgPath" and "headPath".
			IdCardInfo idCardInfo = (IdCardInfo) data.getSerializableExtra("idcardinfo");
			String tu = (String) data.getSerializableExtra("imgPath");
			imgPath = tu;
			String headtu = (String) data.getSerializableExtra("headPath");
			android.util.Log.e("imgPath"+tu, "headPath"+headtu);
			if (tu != null && headtu != null) {
				File file = new File(tu);
				File file_head = new File(headtu);
				// The preview is replaced only when both image files exist on disk.
				if (file.exists() && file_head.exists()) {
					android.util.Log.e("Bitmap", "Bitmap");
					Bitmap bitmap = BitmapFactory.decodeFile(tu);
					img_add.setImageBitmap(bitmap);
				}
			}
			if (idCardInfo != null) {
				try {
					// The recognised bytes are decoded as GBK into res. They go into the name
					// field first and are overwritten by the parsed name below.
					res = new String(idCardInfo.getCharInfo(), "gbk");
					et_name.setText(res);
				} catch (Exception e) {
					}
			} else {
				et_name.setText("idCardInfo is null");
				}
			} else {
				et_name.setText("data is null");
			}
			// When data or idCardInfo was null, res may still be null; replaceBlank then gives "",
			// lastIndexOf returns -1, and the method returns early.
			String cleaned = replaceBlank(res);
			int end = cleaned.lastIndexOf("}");
			// 没有识别结果时保留上面的提示
			if (end < 0) {
				return;
			}
			// Text after the last "}" is cut off and the brace is added back. For example,
			// "{…}xyz" becomes "{…}" before it is parsed as IdCard.
			cleaned = cleaned.substring(0, end);
			Log.e("", cleaned);
			IdCard parseJSON = GsonUtils.parseJSON(cleaned+"}", IdCard.class);
			String name = parseJSON.getName().getValue();
			String num = parseJSON.getNum().getValue();
			et_name.setText(name);
			et_id.setText(num);
			// Stored so the read-only view in initUi can show them when the profile has no name or
			// card number.
			sp.putString("idcard_name",name);
			sp.putString("idcard_number",num);
		} else {
			Log.e("", "resultCode == "+resultCode);
		}

	}

}
