/*
 * Runs the login screen. On creation it fills the phone and password fields from saved account
 * settings and fetches an access token; once the token arrives it checks for an app update and
 * shows a pushed message. Login, a qualifying result from another screen, and the forgot-password
 * link each fetch a token or reuse the static accessToken_xin before their next request, so those
 * backend calls run inside a token callback or after one has filled the token. A successful login
 * saves the user's profile in preferences and static fields, binds a push alias, makes one more
 * request, and then opens SecondActivity whether that request succeeds or fails.
 */
package com.belviria.jindy.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.igexin.sdk.PushManager;
import com.leon.commons.util.ApplicationUtil;
import com.leon.commons.util.TextUtil;
import com.belviria.jindy.BackDialog2;
import com.belviria.jindy.BackDialog2.DialogClickListener;
import com.belviria.jindy.R;
import com.belviria.jindy.appconfig.SPConfig;
import com.belviria.jindy.appconfig.WebSite;
import com.belviria.jindy.info.LoginData;
import com.belviria.jindy.info.LoginInfo_old;
import com.belviria.jindy.info.Order_baseInfo;
import com.belviria.jindy.info.RegisterInfo;
import com.belviria.jindy.info.RequestParam;
import com.belviria.jindy.info.Shenji_all_Info;
import com.belviria.jindy.info.Shenji_data_info;
import com.belviria.jindy.info.TokenInfo;
import com.belviria.jindy.info.Token_infoData;
import com.belviria.jindy.info.Tuisong_message_Info;
import com.belviria.jindy.info.Tuisongmessage_two_Info;
import com.belviria.jindy.info.UpdataAppParams;
import com.belviria.jindy.info.XinwenyuanInfo;
import com.belviria.jindy.newutil.SharedPreferencesHelper;
import com.belviria.jindy.util.Connect;
import com.belviria.jindy.util.Connect.OnResponseListener;
import com.belviria.jindy.util.DialogUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Handles clicks for its own views through the shared onClick switch, so every clickable view set
 * up in initview must have a case there.
 */
public class LoginActivity extends BaseActivity implements OnClickListener {

    private DialogUtil dialogUtil;
    private TextView loging_text_tel, loging_text_pwd,head_text_title,right_tv;
    private HashMap<String, String> accountInfo;
    private SPConfig spConfig;
    private ImageView loging_img_select,imageV_xianshi;
    /**
     * True while the password is shown in plain text. initview resets it to false, and each tap on
     * the eye icon flips it.
     */
    private Boolean boolean_xianshi = false;
    private Context mContext;
	/**
	 * Set only after a successful login, from the username and password passed to login.
	 */
	public static String dl_phone;// 登录用户的手机号码
    public static String dl_pw;// 登录用户的密码	
    private ProgressDialog pbDialog;
    /**
     * Set in onCreate, so other code can reach the current login screen without a Context.
     */
    public static Activity activity;
    
    public static String user_id;// 用户id
    public static Map<String, String> map;
    /**
     * Starts as an empty string, so the login button's TextUtils.isEmpty check fetches a token
     * first until a token callback has filled it.
     */
    public static String accessToken_xin="";//访问接口使用的token
    private BackDialog2 backDialog;
    public static String fenxiang_url;
    public static String token;//获取token信息
    public static String is_exist;
    private SharedPreferencesHelper sp;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_loging);
        // Must be created before initToken_first, because that request's success callback writes
        // the token into these preferences.
        sp = new SharedPreferencesHelper(this);
		mContext = this;
		activity = this;
		// Binds the views before any request starts. The callbacks of later requests read the
		// phone and password fields and the dialog fields.
		initview();
		//获取token信息
		initToken_first();
    }
	
    /**
     * Fetches the token at startup. On success it keeps the token in the static field and in
     * preferences under "new_accesstoken", then starts a silent version check and the push-message
     * request. On failure it shows the server message and closes a login progress dialog only if
     * one has been created.
     */
    private void initToken_first() {
		TokenInfo tokenInfo=new TokenInfo();
		tokenInfo.setAccount("merchantapi");
		tokenInfo.setKey("YOUR_API_KEY");
		final RequestParam param=new RequestParam(WebSite.gettoken_Url,tokenInfo,this,721);
		Connect.getInstance().httpUtil(param, new OnResponseListener() {
			@Override
			public void onSuccess(Object result) {
				Token_infoData  tokenData = (Token_infoData) result ;
				accessToken_xin = tokenData.getAccessToken();
				sp.putString("new_accesstoken",accessToken_xin);
				//进入进行版本的检测  
                checkVersion_new(LoginActivity.this, false);
                //每次进入本页面都重新获取新的推送消息
                gettuisong();
			}
			@Override
			public void onFailure(String message) {
				Toast.makeText(mContext,message,Toast.LENGTH_SHORT).show();
			   	if(dialogUtil!=null){
			   		dialogUtil.dismiss();
			   	}
			}
		});
	}

    /**
     * Fetches a token and then calls login. The phone and password are read from the fields when
     * the callback runs, not when the button was tapped. Unlike initToken_first, this method does
     * not write the token to preferences.
     */
    private void initToken() {
		TokenInfo tokenInfo=new TokenInfo();
		tokenInfo.setAccount("merchantapi");
		tokenInfo.setKey("YOUR_API_KEY");
		final RequestParam param=new RequestParam(WebSite.gettoken_Url,tokenInfo,this,721);
		Connect.getInstance().httpUtil(param, new OnResponseListener() {
			@Override
			public void onSuccess(Object result) {
				Token_infoData  tokenData = (Token_infoData) result ;
				accessToken_xin = tokenData.getAccessToken();
				login(loging_text_tel.getText().toString(), loging_text_pwd.getText().toString());
			}
			@Override
			public void onFailure(String message) {
				Toast.makeText(mContext,message,Toast.LENGTH_SHORT).show();
			   	if(dialogUtil!=null){
			   		dialogUtil.dismiss();
			   	}
			}
		});
	}
    
    /**
     * Refreshes the token before opening RegisterActivity with "register" set to 1. The plain
     * register button passes 0 instead. If the request fails, a fixed network toast is shown and
     * no screen opens.
     */
    private void initToken_for() {
		TokenInfo tokenInfo=new TokenInfo();
		tokenInfo.setAccount("merchantapi");
		tokenInfo.setKey("YOUR_API_KEY");
		final RequestParam param=new RequestParam(WebSite.gettoken_Url,tokenInfo,this,721);
		Connect.getInstance().httpUtil(param, new OnResponseListener() {
			@Override
			public void onSuccess(Object result) {
				Token_infoData  tokenData = (Token_infoData) result ;
				accessToken_xin = tokenData.getAccessToken();
				Intent toRegisterActivity = new Intent(mContext, RegisterActivity.class);
		        Bundle bundle = new Bundle();
		        bundle.putInt("register", 1);
		        toRegisterActivity.putExtras(bundle);
		        startActivity(toRegisterActivity);
			}
			@Override
			public void onFailure(String message) {
				Toast.makeText(mContext, "当前网络不佳，稍等再试，谢谢", Toast.LENGTH_SHORT).show();
			}
		});
	}
    
    
    /**
     * isShowNo decides whether a progress dialog and a "no update" toast appear. pbDialog is
     * created only when the flag is true, and each dismiss call checks the same flag, so a silent
     * check never touches it.
     */
    protected void checkVersion_new(final Context context,final Boolean isShowNo) {
        if(isShowNo){
            pbDialog=new ProgressDialog(context);
            pbDialog.setMessage("正在检查更新,请稍候...");
            pbDialog.setCancelable(false);
            pbDialog.show();
        }
        UpdataAppParams params=new UpdataAppParams();
        // Sends the local version code as a string. For example, version code 12 is sent as "12".
        params.setVersion_code(ApplicationUtil.getLocalVersionCode(this)+"");
        //不传access_token和应用id  传版本号
        final RequestParam param=new RequestParam(WebSite.shengji_tishi_new,params,context,22);
        Connect.getInstance().httpUtil(param, new OnResponseListener() {
            @Override
            public void onSuccess(Object result) {
            	if(isShowNo){
            		pbDialog.dismiss();
            	}
                Shenji_all_Info shenji_all_Info = (Shenji_all_Info) result;
                Shenji_data_info  shenji_data_info = shenji_all_Info.getData();
                // Switches on the server's string flag. "0" means no update, "1" opens the
                // optional-update dialog, "2" opens the forced-update dialog, and any other value
                // does nothing.
                switch (shenji_data_info.getIs_update()) {
                case "0":
                	if(isShowNo){
                		Toast.makeText(LoginActivity.this, "暂无更新", Toast.LENGTH_LONG).show();
                	}
                	break;
                case "1":
                	dialog_qz_xz(shenji_data_info.getVersion_desc(),shenji_data_info.getDown_url());
                	break;
                case "2":
                	dialog_qz(shenji_data_info.getVersion_desc(),shenji_data_info.getDown_url());
                	break;
                default:
                	break;
                }
                
            }
            @Override
            public void onFailure(String message) {
            	if(isShowNo){
            		pbDialog.dismiss();
            	}
            }
        });
    }

    /**
     * The dialog cannot be cancelled and offers only the update button, so it stays on screen.
     * Tapping the button opens the download URL with an ACTION_VIEW intent.
     */
    private void dialog_qz(String desc,final String url){//强制更新，不可取消
		final Dialog dialog_two = new Dialog(LoginActivity.this, R.style.MyDialgoStyle_xin_x);
	    dialog_two.setCancelable(false);
	    Window window = dialog_two.getWindow();
	    View view = LayoutInflater.from(LoginActivity.this).inflate(R.layout.dialog_model_x, null);
	    TextView textV_neirong = (TextView) view.findViewById(R.id.textV_neirong);
	    // Turns the two-character sequence backslash-n in the server text into real line breaks,
	    // so "a\nb" shows as two lines. desc must not be null, because calling replace on null
	    // throws.
	    textV_neirong.setText(desc.replace("\\n","\n"));
	    view.findViewById(R.id.lay_gx_up).setOnClickListener(new OnClickListener() {
	  		@Override
	  		public void onClick(View v) {
	  			Intent intent = new Intent();
	  		    intent.setData(Uri.parse(url));
	  		    intent.setAction(Intent.ACTION_VIEW);
	  		    startActivity(intent);
	  		}
	  	});
	    window.setContentView(view);
	    window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
	    window.setGravity(Gravity.CENTER);
	    dialog_two.show();
    }
    /**
     * Cancel closes this dialog, while OK opens the URL and leaves the dialog showing.
     */
    private void dialog_qz_xz(String desc,final String url){//可选择是否下载更新
		final Dialog dialog_thre = new Dialog(LoginActivity.this, R.style.MyDialgoStyle_xin_x);
	    dialog_thre.setCancelable(false);
	    Window window = dialog_thre.getWindow();
	    View view = LayoutInflater.from(LoginActivity.this).inflate(R.layout.dialog_model_xx, null);
	    TextView textV_neirong = (TextView) view.findViewById(R.id.textV_neirong_xx);
	    // Concatenating with an empty string makes a null description show as the text "null"
	    // instead of throwing.
	    textV_neirong.setText(""+desc);
	    //确定
	    view.findViewById(R.id.textv_ok).setOnClickListener(new OnClickListener() {
	  		@Override
	  		public void onClick(View v) {
	  			Intent intent = new Intent();
	  		    intent.setData(Uri.parse(url));
	  		    intent.setAction(Intent.ACTION_VIEW);
	  		    startActivity(intent);
	  		}
	  	});
	    view.findViewById(R.id.textv_qx).setOnClickListener(new OnClickListener() {
	  		@Override
	  		public void onClick(View v) {
	  			dialog_thre.dismiss();
	  		}
	  	});
	    window.setContentView(view);
	    window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
	    window.setGravity(Gravity.CENTER);
	    dialog_thre.show();
    }

	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	    super.onActivityResult(requestCode, resultCode, data);
	    // Responds only when resultCode is 2000 and requestCode is 8. In that case it creates the
	    // progress dialog that the login callbacks dismiss, then refreshes the token and logs in
	    // with the current field values.
	    if(resultCode==2000) {
	        switch (requestCode) {
	        case 8:
              dialogUtil=new DialogUtil(mContext);
              initToken();
	            break;
	        default:
	        	break;
	        }
	    }
    }	
    /**
     * Sends the request with no body. A failure is ignored, and a success passes the message data
     * to showUpdata.
     */
    private void gettuisong() {
		RequestParam param = new RequestParam(WebSite.tuison_new,null,this,363);
		Connect.getInstance().httpUtil(param, new OnResponseListener() {
			
			@Override
			public void onSuccess(Object result) {
				Tuisong_message_Info info_msg = (Tuisong_message_Info) result;
				Tuisongmessage_two_Info data_two = info_msg.getData();
				String title = data_two.getTitle();	
				String neirong = data_two.getContent();
				showUpdata(LoginActivity.this,data_two,1);
			}
			
			@Override
			public void onFailure(String message) {
			}
		});
	}

    /**
     * Keeps the dialog in the backDialog field so its click listener can dismiss it. Because the
     * dialog cannot be cancelled, its button is the only way to close it.
     */
    private void showUpdata(Context context,Tuisongmessage_two_Info info,int flag) {
		backDialog = new BackDialog2(info.getContent(),
				info.getTitle(), LoginActivity.this,
				R.style.Theme_Dialog_Scale, new DialogClickListener() {
					@Override
					public void onClick(View view) {
						backDialog.dismiss();
					}
				});
		backDialog.setCancelable(false);
		backDialog.show();
	}
    

	/**
	 * Reads the saved account once. The username is always filled in, but the password is filled
	 * in only when the keep-password setting is on; otherwise the field is cleared.
	 */
	private void initview() {
		spConfig = SPConfig.getInstance(getApplicationContext());
		accountInfo = spConfig.getAccountInfo();
		findViewById(R.id.head_img_left).setVisibility(View.GONE);
		head_text_title = (TextView) findViewById(R.id.head_text_title);
		head_text_title.setText(getResources().getString(R.string.login_text));
		loging_text_tel = (TextView) findViewById(R.id.loging_text_tel);
		loging_text_tel.setText(accountInfo.get("username"));
		loging_text_pwd = (TextView) findViewById(R.id.loging_text_pwd);
		right_tv = (TextView) findViewById(R.id.right_tv);
		right_tv.setVisibility(View.GONE);
		right_tv.setText("注册");
		right_tv.setOnClickListener(this);
		findViewById(R.id.keep_password).setOnClickListener(this);
		loging_img_select = (ImageView) findViewById(R.id.loging_img_select);
		if (spConfig.getKeepPassword()) {
			loging_img_select.setBackgroundResource(R.drawable.select_up);
			loging_text_pwd.setText(accountInfo.get("password"));
		} else {
			loging_img_select.setBackgroundResource(R.drawable.select);
			loging_text_pwd.setText("");
		}
		boolean_xianshi = false;
		// Always starts with the password masked and the closed-eye icon, in step with
		// boolean_xianshi.
		loging_text_pwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		findViewById(R.id.login_btn_ok).setOnClickListener(this);
		//注册按钮
		findViewById(R.id.lay_regit).setOnClickListener(this);
		findViewById(R.id.loging_text_forget).setOnClickListener(this);
		imageV_xianshi = (ImageView) findViewById(R.id.del_phone_iv_new);
		imageV_xianshi.setOnClickListener(this);
		imageV_xianshi.setImageResource(R.drawable.icon_view);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.del_phone_iv_new:
			// Flips the show-password flag, then picks the input type and icon from the new value.
			boolean_xianshi = boolean_xianshi?false:true;
			if (boolean_xianshi == false) {
				loging_text_pwd.setInputType(InputType.TYPE_CLASS_TEXT| InputType.TYPE_TEXT_VARIATION_PASSWORD);
				imageV_xianshi.setImageResource(R.drawable.icon_view);
			} else {
				loging_text_pwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
				imageV_xianshi.setImageResource(R.drawable.icon_view_liang);
			}
			break;
		case R.id.keep_password:
			processKeepPassword();
			break;
		case R.id.lay_regit:
            Intent toRegisterActivity = new Intent(mContext, RegisterActivity.class);
	        Bundle bundle = new Bundle();
	        bundle.putInt("register", 0);
	        toRegisterActivity.putExtras(bundle);
	        startActivity(toRegisterActivity);
			break;
		case R.id.login_btn_ok:
				// Creates a fresh progress dialog for each tap. The login failure, the loginJudge
				// rejection, and both chanage callbacks dismiss it.
				dialogUtil=new DialogUtil(mContext);
				// With no token yet, it warns the user and fetches one; the fetch's callback then
				// logs in. Otherwise it logs in at once.
				if(TextUtils.isEmpty(accessToken_xin)){
	            	Toast.makeText(LoginActivity.this, "网络不佳...", Toast.LENGTH_LONG).show();
	            	initToken();
	            }else{
	            	login(loging_text_tel.getText().toString(),loging_text_pwd.getText().toString());
	            }
			break;
	    //忘记密码
		case R.id.loging_text_forget:
            //获取token信息
			initToken_for();
			break;
		default:
			break;
		}
	}

	/**
	 * Builds the request from the phone, password and static token only after loginJudge passes.
	 * If validation fails, it closes the progress dialog and sends nothing.
	 */
	private void login(final String username, final String password) {	
		if (loginJudge(username, password)) {
			RegisterInfo registerInfo = new RegisterInfo();
			registerInfo.setMobile(username);
			registerInfo.setPassword(password);
			registerInfo.setAccessToken(LoginActivity.accessToken_xin);
			RequestParam param = new RequestParam(WebSite.login_new, registerInfo,this,2);
			Connect.getInstance().httpUtil(param, new OnResponseListener() {

				@Override
				public void onFailure(String message) {
					dialogUtil.dismiss();
					ShowToast(LoginActivity.this, ""+message);
				}

				@Override
				public void onSuccess(Object result) {
					// Records the credentials and profile before the follow-up request. User id,
					// name and card number go into preferences.
					dl_phone = username;
					dl_pw = password;
					Toast.makeText(mContext, mContext.getResources().getString(R.string.login_sucess), Toast.LENGTH_SHORT).show();
					LoginInfo_old loginData = (LoginInfo_old) result;
					LoginData data_new = loginData.getData();
					user_id=data_new.getProfile().getId();	
					sp.putString("new_user_id",user_id);
                    sp.putString("idcard_name", data_new.getProfile().getName());
    			    sp.putString("idcard_number", data_new.getProfile().getCard_no());
                    // Binds the push alias as the username with "1" appended, so "5551234" becomes
                    // "55512341".
                    PushManager.getInstance().bindAlias(LoginActivity.this,username+"1");
                    sp.putString("SFZ_NAME", data_new.getProfile().getName());
					// Saves the account and user data through SPConfig. The next initview reads
					// this account info to refill the fields.
					spConfig.setAccountInfo(username, password);
					spConfig.saveUserInfo(loginData);
					//请求新闻员接口：
					chanage();
				}
			});
		}else{
			dialogUtil.dismiss();
		}
	}
	
	/**
	 * Sends the request with no body. On success it stores is_exist in a static field. Both
	 * outcomes close the progress dialog, open SecondActivity and finish this activity. dialogUtil
	 * is always set before login reaches this point, by the button handler or by onActivityResult.
	 */
	private void chanage() {
		Order_baseInfo orderInfo = new Order_baseInfo();
        RequestParam param = new RequestParam(WebSite.get_xinwenyuan,null,this,846);	
        Connect.getInstance().httpUtil(param, new OnResponseListener() {
			
			@Override
			public void onSuccess(Object result) {
				dialogUtil.dismiss();
				XinwenyuanInfo info_msg = (XinwenyuanInfo) result;
				is_exist = info_msg.getData().getIs_exist();
				//进入首页
				Intent toMainActivity = new Intent(mContext, SecondActivity.class);
	            startActivity(toMainActivity);
	            finish();
			}
			
			@Override
			public void onFailure(String message) {
				Toast.makeText(LoginActivity.this, ""+message, Toast.LENGTH_SHORT).show();
			  	dialogUtil.dismiss();
            	//进入首页
				Intent toMainActivity = new Intent(mContext, SecondActivity.class);
	            startActivity(toMainActivity);
	            finish();
			}
		});
	}

	/**
	 * Checks the username before the password, so only one toast appears even when both fields are
	 * empty, as TextUtil judges emptiness.
	 */
	private boolean loginJudge(String username, String password) {
		TextUtil textUtil = TextUtil.getInstance();
		if (textUtil.isEmpty(username)) {
			Toast.makeText(this, getResources().getString(R.string.account_null), Toast.LENGTH_SHORT).show();
			return false;
		} else if (textUtil.isEmpty(password)) {
			Toast.makeText(this, getResources().getString(R.string.password_null), Toast.LENGTH_SHORT).show();
			return false;
		}
		return true;
	}

	private void processKeepPassword() {
		// The checkbox image is the only on-screen record of its state. The method compares the
		// current background's constant state with select_up's to decide which way to toggle. The
		// saved setting takes effect the next time initview runs.
		if (loging_img_select.getBackground().getConstantState().equals(getResources().getDrawable(R.drawable.select_up).getConstantState())) {
			spConfig.setKeepPassword(false);
			loging_img_select.setBackgroundResource(R.drawable.select);
		} else {
			spConfig.setKeepPassword(true);
			loging_img_select.setBackgroundResource(R.drawable.select_up);
		}
	}

}
