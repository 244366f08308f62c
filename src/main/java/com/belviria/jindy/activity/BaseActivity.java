/*
 * Supplies the shared base for the app's screens: each instance registers with ActivityManager in
 * onCreate and unregisters in onDestroy, and static helpers show toasts and start activities. It
 * also builds confirmation dialogs for leaving the account or the app. checkVersion posts the
 * local version code to the update URL and picks a dialog from the reply's is_update value.
 */
package com.belviria.jindy.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import com.leon.commons.util.ApplicationUtil;
import com.belviria.jindy.appconfig.WebSite;
import com.belviria.jindy.info.RequestParam;
import com.belviria.jindy.info.UpdataAppParams;
import com.belviria.jindy.info.updataData;
import com.belviria.jindy.util.ActivityManager;
import com.belviria.jindy.util.Connect;
import com.belviria.jindy.util.DialogUtil;

public class BaseActivity extends Activity {
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Pairs with removeActivity in onDestroy so the manager's list holds only screens that
		// have not been destroyed.
		ActivityManager.getInstance().addActivity(this);
		
	};

	public static void ShowToast(Context context, String cent) {
		Toast.makeText(context, cent, Toast.LENGTH_SHORT).show();
	}

	public static void startIntent(Context context, Class<?> cs) {
		Intent intent = new Intent();
		intent.setClass(context, cs);
		context.startActivity(intent);
	}

	/**
	 * Same as startIntent, but copies the bundle's extras onto the intent first.
	 */
	public static void startIntentPost(Context context, Class<?> cs, Bundle b) {
		Intent intent = new Intent();
		intent.setClass(context, cs);
		intent.putExtras(b);
		context.startActivity(intent);
	}
	//退出账号窗口
	private DialogUtil dialogUtil;
	protected void ExitDialog() {
		dialogUtil = new DialogUtil(this, "退出账号", 2, new DialogUtil.OnCancleAndConfirmListener() {
			
			@Override
			public void confirm() {
				// Finishes the screen held in SecondActivity's static field, if set; this activity
				// itself stays open.
				if (SecondActivity.activity != null) {
					SecondActivity.activity.finish();
				}
			}

			@Override
			public void cancle() {
				
			}
		});
		TextView content = new TextView(this);
		content.setText("确定退出吗？");
		dialogUtil.setContent(content);
	}
	
	//退出应用窗口
	protected void ExitApplication(Context context) {
		dialogUtil = new DialogUtil(this, "退出", 2, new DialogUtil.OnCancleAndConfirmListener() {
			
			@Override
			public void confirm() {
				// Closes this screen first, then the login screen held in LoginActivity's static
				// field, if any.
				BaseActivity.this.finish();
				if (LoginActivity.activity != null) {
					LoginActivity.activity.finish();
				}
			}

			@Override
			public void cancle() {
				
			}
		});
		TextView content = new TextView(this);
		content.setText("确定退出吗？");
		dialogUtil.setContent(content);
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		ActivityManager.getInstance().removeActivity(this); 
	}
	
	/**
	 * 检测版本更新
	 * @param context
	 */
	private ProgressDialog pbDialog;
	/**
	 * isShowNo is unboxed, so it must not be null. When it is true, a non-cancelable progress
	 * dialog is shown and is_update "0" brings a "no update" dialog; when it is false, a check
	 * that finds no update stays silent.
	 */
	protected void checkVersion(final Context context,final Boolean isShowNo) {
		if (isShowNo) {
			pbDialog  = new ProgressDialog(context);
			pbDialog.setMessage("正在检查更新,请稍候...");
			pbDialog.setCancelable(false);
			pbDialog.show();
		}
		UpdataAppParams params = new UpdataAppParams();
		params.setVersion_code(""+ApplicationUtil.getLocalVersionCode(this));
		// 22 is the request code Connect uses for this call; on success the result is cast to
		// updataData.
		RequestParam param = new RequestParam(WebSite.UpdateUrl, params, context, 22);
		Connect.getInstance().httpUtil(param, new Connect.OnResponseListener() {
			
			@Override
			public void onSuccess(Object result) {
				if (isShowNo) {
					pbDialog.dismiss();
				}
			    updataData updatainfo = (updataData) result;
				// "1" passes 2 and "2" passes 1 as the dialog's third argument; any other value
				// shows nothing.
				if (updatainfo.getIs_update().equals("0")) {
					if (isShowNo) {
					   DialogUtil dialog = new DialogUtil(context, "更新", 1, new DialogUtil.OnCancleAndConfirmListener() {
							
							@Override
							public void confirm() {
								
							}
							
							@Override
							public void cancle() {
								
							}
						});
					   TextView content = new TextView(context);
					   content.setText("暂无更新");
					   dialog.setContent(content);
					}
				}else if(updatainfo.getIs_update().equals("1")){ //不强制更新
				  showUpdata(context, updatainfo, 2);
				}else if(updatainfo.getIs_update().equals("2")){//强制更新
				  showUpdata(context, updatainfo, 1);
				}
			}
			
			@Override
			public void onFailure(String message) {
				if (isShowNo) {
				   pbDialog.dismiss();
				}
			}
		});
	}
	
	/**
	 * Confirm opens down_url with ACTION_VIEW; the body text is the version description from the
	 * reply.
	 */
	private void showUpdata(final Context context,final updataData info,int flag) {
		DialogUtil dialog = new DialogUtil(context, "更新", flag, new DialogUtil.OnCancleAndConfirmListener() {
			
			@Override
			public void confirm() {
				Intent intent = new Intent();
				intent.setData(Uri.parse(info.getDown_url()));
                intent.setAction("android.intent.action.VIEW");
                context.startActivity(intent);
			}
			
			@Override
			public void cancle() {
				
			}
		});
		TextView content = new TextView(context);
		content.setText(info.getVersion_desc());
		dialog.setContent(content);
	}
}
