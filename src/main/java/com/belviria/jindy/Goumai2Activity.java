/*
 * Runs the checkout screen for one product. The launching intent supplies the product id, name,
 * description, image and price, and two requests started in onCreate fill in the default payment
 * type and the default delivery address. The plus and minus controls keep a quantity of at least 1
 * and recompute the displayed total from the parsed unit price. The pay button checks that the
 * price, address, quantity, phone and payment name are filled in, then shows a confirmation
 * dialog. Only on confirmation is the buy request sent; its reply either opens a payment page and
 * closes this screen or shares the payment link.
 */
package com.belviria.jindy;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.belviria.jindy.appconfig.SPConfig;
import com.belviria.jindy.info.FeedBack;
import com.belviria.jindy.info.LoginData;
import com.belviria.jindy.info.LoginInfo_old;
import com.belviria.jindy.info.RequestParam;
import com.belviria.jindy.info.TypeInfo_two;
import com.belviria.jindy.info.Type_DataInfo_two;
import com.belviria.jindy.info.User_profile;
import com.belviria.jindy.newutil.AddressList;
import com.belviria.jindy.newutil.AddressListDatum;
import com.belviria.jindy.newutil.NewConstants;
import com.belviria.jindy.newutil.SharedPreferencesHelper;
import com.belviria.jindy.newutilutil.PayUrl;
import com.belviria.jindy.post.ModelGoodsGoodsBuy;
import com.belviria.jindy.post.ModelReceivesAddress;
import com.belviria.jindy.util.AmountUtils;
import com.belviria.jindy.util.Connect;
import com.belviria.jindy.util.DialogUtil;
import com.belviria.jindy.util.ShareUtil;

import java.util.ArrayList;

public class Goumai2Activity extends Activity implements View.OnClickListener {
	private RelativeLayout ljzf, add_addreess, add_type;
	private TextView tv_app, tv_add, tv_num, names, adress, zongjia, sp_mc, sp_ms, dianhua, adr_name, adr_phone, adr_adr;
	private EditText beizhu;
	private TextView jiage, shuliang;
	private ImageView zhifu_type, shangpin_tupian;
	private SPConfig spConfig;
	/**
	 * id, status and name_user come from the stored login profile in onCreate; priceNew is the
	 * formatted unit price and stays null if the intent price cannot be parsed.
	 */
	private String id, status, desc, goodname, priceNew, name_user, photo_EXIST;
	private ZfssDialog zfssDialog;
	private DingDanDialog dingDanDialog;
	/**
	 * Holds the payment types from the pay-type request; the first entry becomes the default, and
	 * the selection dialog indexes into this list by grid position.
	 */
	private ArrayList<Type_DataInfo_two> data_list_x = new ArrayList<>();
	private DialogUtil loadDialogUtil, loadDialogUtils;
	/**
	 * Holds the addresses from the address request; whether it is empty decides if the address row
	 * opens the new-address screen or the address list.
	 */
	private ArrayList<AddressListDatum> addressListDatum = new ArrayList<>();
	/**
	 * Sent as address_id with the purchase; it stays null until the address request returns at
	 * least one entry or an address screen returns one.
	 */
	private String addressId;
	/**
	 * Quantity, starting at 1; the minus button never lowers it below 1.
	 */
	private int num_app = 1;
	/**
	 * Unit price parsed from the "priceNew" extra; every total is this value times num_app, and it
	 * stays 0 if parsing fails.
	 */
	private long parseLong;
	private String price_New;
	private String goodsId, shopimage;
	/**
	 * show_type is sent as the paytype of the purchase, and zhifu_types is the payment name shown
	 * in the confirmation dialog; zhifu_types starts empty, so the pay button refuses to go on
	 * until a payment type has loaded or been picked.
	 */
	private String show_type, zhifu_types = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_goumai2);
		spConfig = SPConfig.getInstance(this);
		// The profile chain is read without checks, so a stored login must exist before this
		// screen opens.
		LoginInfo_old userInfo = spConfig.getUserInfo_new();
		LoginData data = userInfo.getData();
		User_profile userinfo = data.getProfile();
		photo_EXIST = data.getPhoto_EXIST();
		id = userinfo.getId();
		status = userinfo.getStatus();
		name_user = userinfo.getName();
		// initHead must run before initUI, because initUI writes the intent fields that initHead
		// fills into the labels; the two requests run last and update the views later from their
		// callbacks.
		initHead();
		initUI();
		getdata();
		RequestAreaList();
	}

	private void initHead() {
		Intent intent = getIntent();
		goodsId = intent.getStringExtra("goodsId");
		goodname = intent.getStringExtra("goodname");
		desc = intent.getStringExtra("desc");
		shopimage = intent.getStringExtra("shopimage");
		price_New = intent.getStringExtra("priceNew");
		// Example: an extra of "1250" gives parseLong 1250, and priceNew is whatever
		// AmountUtils.changeF2Y returns for it; a missing or non-numeric extra is caught and only
		// printed.
		try {
			parseLong = Long.parseLong(price_New);
			priceNew = AmountUtils.changeF2Y(parseLong);
		} catch (Exception e) {
			e.printStackTrace();
		}
		TextView text_title = (TextView) this.findViewById(R.id.head_text_title);
		text_title.setText("订单");
		this.findViewById(R.id.head_img_left).setOnClickListener(this);
	}

	private void initUI() {
		adr_adr = (TextView) this.findViewById(R.id.adr_adr);
		adr_name = (TextView) this.findViewById(R.id.adr_name);
		adr_phone = (TextView) this.findViewById(R.id.adr_phone);
		tv_app = (TextView) this.findViewById(R.id.app);
		tv_add = (TextView) this.findViewById(R.id.add);
		tv_num = (TextView) this.findViewById(R.id.num);
		tv_num.setText(num_app + "");
		tv_app.setOnClickListener(this);
		tv_add.setOnClickListener(this);
		ljzf = (RelativeLayout) this.findViewById(R.id.ljzf);
		ljzf.setOnClickListener(this);
		names = (TextView) this.findViewById(R.id.names);
		adress = (TextView) this.findViewById(R.id.textView1);
		zongjia = (TextView) this.findViewById(R.id.textView3);
		add_addreess = (RelativeLayout) this.findViewById(R.id.add_addreess);
		add_type = (RelativeLayout) this.findViewById(R.id.add_type);
		zhifu_type = (ImageView) this.findViewById(R.id.imageView1);
		shangpin_tupian = (ImageView) this.findViewById(R.id.imageView3);
		sp_mc = (TextView) this.findViewById(R.id.sp_mc);
		sp_ms = (TextView) this.findViewById(R.id.sp_ms);
		names.setText(goodname + "");
		sp_mc.setText(desc + "");
		sp_ms.setText("￥" + priceNew);
		dianhua = (TextView) this.findViewById(R.id.textView5);
		beizhu = (EditText) this.findViewById(R.id.editText1);
		jiage = (TextView) this.findViewById(R.id.textView8);
		shuliang = (TextView) this.findViewById(R.id.textView10);
		shuliang.setText("1件商品");
		jiage.setText("￥" + priceNew);
		zongjia.setText("￥" + priceNew);
		add_addreess.setOnClickListener(this);
		add_type.setOnClickListener(this);
		Glide.with(this).load(shopimage).placeholder(R.drawable.default_image)
				.error(R.drawable.default_image).dontAnimate().into(shangpin_tupian);
	}

	private void getdata() {
		data_list_x.clear();
		// loadDialogUtil is created here and is also dismissed in goumai's callbacks, so this
		// method must have run before a purchase is sent.
		loadDialogUtil = new DialogUtil(Goumai2Activity.this);
		FeedBack params = new FeedBack();
		params.setType(id);
		// The login profile id is sent as the type field, and 908 tags this request for Connect.
		RequestParam param = new RequestParam(NewConstants.ApiPayTypeList, params, this, 908);
		Connect.getInstance().httpUtil(param, new Connect.OnResponseListener() {
			@Override
			public void onSuccess(Object result) {
				loadDialogUtil.dismiss();
				TypeInfo_two info_msg = (TypeInfo_two) result;
				data_list_x.addAll(info_msg.getData());
				// An empty list leaves show_type null and zhifu_types empty, which keeps the pay
				// button blocked.
				if (data_list_x.size() != 0) {
					show_type = data_list_x.get(0).getShow_type();
					zhifu_types = data_list_x.get(0).getName();
					String img = data_list_x.get(0).getImg();
					Glide.with(Goumai2Activity.this).load(img).placeholder(R.drawable.default_image)
							.error(R.drawable.default_image).dontAnimate().into(zhifu_type);
				}
			}

			@Override
			public void onFailure(String message) {
				loadDialogUtil.dismiss();
				Toast.makeText(Goumai2Activity.this, message + "", Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * ding_priceNew is the formatted total computed at confirmation time; it is passed on to the
	 * payment screen or put into the share text.
	 */
	private void goumai(final String ding_priceNew) {
		ModelGoodsGoodsBuy params = new ModelGoodsGoodsBuy();
		params.setUsid(id);
		params.setAddress_id(addressId);
		params.setGoods_id(goodsId);
		// The quantity is read from the displayed counter rather than from num_app; onClick keeps
		// the two equal.
		params.setNum(tv_num.getText().toString().trim());
		params.setPaytype(show_type);
		params.setRemark(beizhu.getText().toString().trim());
		RequestParam param = new RequestParam(NewConstants.GoodsGoodsBuy, params, this, 910);
		Connect.getInstance().httpUtil(param, new Connect.OnResponseListener() {
			private PayUrl mPayUrl;
			private String url_type;

			@Override
			public void onSuccess(Object result) {
				loadDialogUtil.dismiss();
				mPayUrl = (PayUrl) result;
				url_type = mPayUrl.getData().getUrl_type();
				// Url types "1" and "3" open the payment page in ZhifuerweiActivity, set result
				// code 999 for the caller and close this screen. Any other type keeps the screen
				// open and shares the pay url through ShareUtil, with a message naming the
				// merchant and the amount.
				if (url_type.equals("1") || url_type.equals("3")) {
					String payurl = mPayUrl.getData().getPayurl();
					Intent intent = new Intent(Goumai2Activity.this, ZhifuerweiActivity.class);
					intent.putExtra("web_url", payurl);
					intent.putExtra("money", ding_priceNew);
					intent.putExtra("type_input", "");
					startActivity(intent);
					setResult(999);
					finish();
				} else {
					String payurl = mPayUrl.getData().getPayurl();
					ShareUtil.getInstance().wechatShare(0, payurl, "扫二维码就可以支付！",
							" 商户：" + name_user + " 正在向您发起一笔" + ding_priceNew + "的收款，该二维码支持以下所有平台扫码收款！",
							"APP_IMG", Goumai2Activity.this);
				}
			}

			@Override
			public void onFailure(String message) {
				loadDialogUtil.dismiss();
				Toast.makeText(Goumai2Activity.this, message + "", Toast.LENGTH_SHORT).show();
			}
		});
	}

	private void RequestAreaList() {
		loadDialogUtils = new DialogUtil(this);
		SharedPreferencesHelper sp = new SharedPreferencesHelper(this);
		ModelReceivesAddress params = new ModelReceivesAddress();
		// The user id here comes from SharedPreferencesHelper under "new_user_id", not from the
		// login profile that the other requests use.
		params.setUsid(sp.getString("new_user_id"));
		RequestParam param = new RequestParam(NewConstants.GetAddressList, params, this, 904);
		Connect.getInstance().httpUtil(param, new Connect.OnResponseListener() {
			@Override
			public void onSuccess(Object result) {
				// The combined address line is hidden on every success; what the user sees is
				// carried by the three separate address views.
				adress.setVisibility(View.GONE);
				loadDialogUtils.dismiss();
				AddressList info_msg = (AddressList) result;
				addressListDatum.clear();
				addressListDatum.addAll(info_msg.getData());
				// With no saved address, addressId stays null and the address views keep their
				// layout state; the pay check on adr_adr and adr_phone then decides whether
				// ordering can go on.
				if (addressListDatum.isEmpty()) {
					return;
				}
				// The first address in the reply is taken as the default delivery address.
				AddressListDatum datum = addressListDatum.get(0);
				addressId = datum.getId();
				adress.setText(datum.getId() + datum.getName() + "，" + datum.getProvinceName()
						+ datum.getCityName() + datum.getAreaName() + datum.getAddress() + "，"
						+ datum.getMobile());
				adr_name.setVisibility(View.VISIBLE);
				adr_phone.setVisibility(View.VISIBLE);
				adr_adr.setVisibility(View.VISIBLE);
				adr_name.setText(datum.getName() + "");
				adr_adr.setText(datum.getProvinceName() + datum.getCityName()
						+ datum.getAreaName() + datum.getAddress());
				adr_phone.setText(datum.getMobile() + "");
			}

			@Override
			public void onFailure(String message) {
				loadDialogUtils.dismiss();
				addressListDatum.clear();
				Toast.makeText(Goumai2Activity.this, message + "", Toast.LENGTH_SHORT).show();
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Both address screens are started with request code 0, so the branch is chosen by the
		// result code they set rather than by the request code.
		switch (resultCode) {
			case 1:// 是否新增地址返回的结果
				adress.setVisibility(View.GONE);
				// The returning screen must supply the addressId, address, addname and addphone
				// extras; any other result code leaves the current address unchanged.
				addressId = data.getStringExtra("addressId");
				String address = data.getStringExtra("address");
				adress.setText(address + "");
				adr_name.setVisibility(View.VISIBLE);
				adr_phone.setVisibility(View.VISIBLE);
				adr_adr.setVisibility(View.VISIBLE);
				adr_name.setText(data.getStringExtra("addname") + "");
				adr_adr.setText(address + "");
				adr_phone.setText(data.getStringExtra("addphone") + "");
				break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.add:
				num_app++;
				tv_num.setText(num_app + "");
				shuliang.setText(num_app + "件商品");
				try {
					// Example: a unit price of 1250 and a quantity of 3 give 3750 before
					// formatting, and the item-price and total labels both show the same formatted
					// value.
					long total_prices = parseLong * num_app;
					String changeF2Y = AmountUtils.changeF2Y(total_prices);
					zongjia.setText("￥" + changeF2Y);
					jiage.setText("￥" + changeF2Y);
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case R.id.add_addreess:
				// When the address request found nothing or failed (failure clears the list), the
				// user goes straight to adding an address; otherwise the user chooses one from the
				// list.
				if (addressListDatum.size() == 0) {
					startActivityForResult(new Intent(this, NewAdressActivity.class), 0);
				} else {
					startActivityForResult(new Intent(this, AdressListActivity.class), 0);
				}
				break;
			case R.id.add_type:
				// The dialog is rebuilt on each tap from the current payment list. Only clicks
				// from gridView1 change the selection, updating the paytype, the name and the icon
				// before the dialog closes.
				zfssDialog = new ZfssDialog(data_list_x, this, R.style.MyDialgoStyle,
						new ZfssDialog.ItemMyClickListener() {
							@Override
							public void onItemClick(AdapterView<?> parent, View view, int position,
							                        long id) {
								switch (parent.getId()) {
									case R.id.gridView1:
										show_type = data_list_x.get(position).getShow_type();
										zhifu_types = data_list_x.get(position).getName();
										String img = data_list_x.get(position).getImg();
										Glide.with(Goumai2Activity.this).load(img)
												.placeholder(R.drawable.default_image)
												.error(R.drawable.default_image).dontAnimate()
												.into(zhifu_type);
										zfssDialog.dismiss();
										break;
								}
							}
						});
				zfssDialog.show();
				break;
			case R.id.app:
				// At quantity 1 the counter stays at 1, but the labels and the total are still
				// refreshed.
				if (num_app > 1) {
					num_app--;
				}
				tv_num.setText(num_app + "");
				shuliang.setText(num_app + "件商品");
				try {
					long total_price = parseLong * num_app;
					String changeF2Y = AmountUtils.changeF2Y(total_price);
					zongjia.setText("￥" + changeF2Y);
					jiage.setText("￥" + changeF2Y);
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case R.id.head_img_left:
				finish();
				break;
			case R.id.ljzf:
				final String ding_priceNew = zongjia.getText().toString().trim();
				String ding_adr = adr_adr.getText().toString().trim();
				String ding_shu = shuliang.getText().toString().trim();
				String ding_phone = adr_phone.getText().toString().trim();
				String ding_beizhu = beizhu.getText().toString().trim();
				// Every field must be non-empty, including the payment name. The total is read
				// from the label, so it carries the currency sign when passed to the dialog.
				if (!ding_priceNew.equals("") && !ding_adr.equals("") && !ding_shu.equals("")
						&& !ding_phone.equals("") && !zhifu_types.equals("")) {
					dingDanDialog = new DingDanDialog(ding_beizhu, ding_phone, ding_shu,
							ding_priceNew, ding_adr, zhifu_types, Goumai2Activity.this,
							R.style.Theme_Dialog_Scale, new DingDanDialog.DingDanListener() {
						@Override
						public void onClick(View view) {
							switch (view.getId()) {
								case R.id.textView16:
									dingDanDialog.dismiss();
									break;
								case R.id.textView17:
									// The purchase amount is recomputed from parseLong and num_app
									// rather than taken from the label text; textView16 only
									// closes the dialog.
									goumai(AmountUtils.changeF2Y(parseLong * num_app));
									dingDanDialog.dismiss();
									break;
							}
						}
					});
					dingDanDialog.show();
				} else {
					Toast.makeText(this, "请确认地址或支付方式已选择", Toast.LENGTH_SHORT).show();
					return;
				}
				break;
		}
	}
}
