/*
 * Lets the user pick a province, city and district and enter a street address, or shows a saved
 * address read-only. initview loads the region table from the area.json asset into an Info object,
 * then reads the "flag" extra. When the flag is false, it fills the read-only view by matching the
 * passed ids against that table. When it is true, the region row opens a CityPicker dialog whose
 * confirm stores the chosen ids, and saving runs check and returns the three ids and the street
 * text to the caller with result code 200.
 */
package com.belviria.jindy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.leon.commons.util.TextUtil;
import com.belviria.jindy.R;
import com.belviria.jindy.selectcity.Area;
import com.belviria.jindy.selectcity.City;
import com.belviria.jindy.selectcity.CityPicker;
import com.belviria.jindy.selectcity.CitycodeUtil;
import com.belviria.jindy.selectcity.FileUtil;
import com.belviria.jindy.selectcity.Info;
import com.belviria.jindy.selectcity.Province;
import com.belviria.jindy.util.DialogUtil;

import java.lang.reflect.Type;
import java.util.List;

public class AdressActivity extends BaseActivity implements View.OnClickListener {
	private Bundle bundle;
	private EditText address_et;
	private RelativeLayout area_rl;
	private TextView right_tv,head_text_title,area_tv;
	private boolean statues;
	private CitycodeUtil citycodeUtil;
	/**
	 * Region table parsed once per screen; only the read-only path uses it, to turn ids into
	 * names.
	 */
	private Info dataInfo;
	/**
	 * Selected ids, set from extras in read-only mode or from the picker's confirm, and sent back
	 * on save.
	 */
	private  int provinceId, cityId, areaId;
	private String province,city,area;
	private DialogUtil dialogUtil;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.adress_activity);
		initview();
	}

	private void initview() {
		//解析基本地址信息
		citycodeUtil = CitycodeUtil.getSingleton();
		String area_str = FileUtil.readAssets(this, "area.json");
		Gson gson = new Gson();
        Type type = new TypeToken<Info>() {}.getType();
        dataInfo = gson.fromJson(area_str, type);
		bundle = getIntent().getExtras();
		// True means editable; a missing "flag" falls back to false, which gives the read-only
		// display.
		statues = bundle.getBoolean("flag", false);
		findViewById(R.id.head_img_left).setOnClickListener(this);
		area_rl=(RelativeLayout)findViewById(R.id.area_rl);
		area_rl.setOnClickListener(this);
		right_tv = (TextView) findViewById(R.id.right_tv);
		right_tv.setText("保存");
		right_tv.setOnClickListener(this);
		right_tv.setVisibility(View.VISIBLE);
		head_text_title = (TextView) findViewById(R.id.head_text_title);
		head_text_title.setText("所在地址");
		area_tv=(TextView)findViewById(R.id.area_tv);
		address_et = (EditText)findViewById(R.id.address_et);
	
		if (!statues) {
			 area_rl.setClickable(false);
			 right_tv.setVisibility(View.GONE);
			 address_et.setEnabled(false);
	         address_et.setText(bundle.getString("address",""));

			 // The ids arrive as strings here but are returned as ints on save; a missing key
			 // becomes 0, and a non-numeric string makes parseInt throw NumberFormatException.
			 provinceId =Integer.parseInt(bundle.getString("province", "0"));
			 cityId =Integer.parseInt(bundle.getString("city", "0"));
			 areaId =Integer.parseInt(bundle.getString("area", "0"));
			 
			// Builds the label by joining names with no separator, in province, city, district
			// order.
			StringBuffer stringBuffer = new StringBuffer();
			List<Province> provincelist = dataInfo.getProvince();
			for (int i = 0; i < provincelist.size(); i++) {
				Province province = provincelist.get(i);
				if (province.getPid().equals(provinceId)) {
					stringBuffer.append(province.getName());
					// Stops at the first matching province; the city and district loops below have
					// no break, so each matching entry there is appended.
					break;
				}
			}
			List<City> citylist = dataInfo.getCity();
			for (int i = 0; i < citylist.size(); i++) {
				City city = citylist.get(i);
				if (city.getCid().equals(cityId)) {
					stringBuffer.append(city.getName());
				}
			}
			
			List<Area> arealist = dataInfo.getArea();
			for (int i = 0; i < arealist.size(); i++) {
				Area area = arealist.get(i);
				if (area.getAid().equals(areaId)) {
					stringBuffer.append(area.getName());
				}
			}
		
			 area_tv.setText(stringBuffer.toString());
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.head_img_left:
			finish();
			break;
		case R.id.area_rl:
			getAreaDialog();
			break;
		case R.id.right_tv:
			// check guards the save; the result bundle carries ints under the same keys the
			// incoming extras used for strings.
			if (check()) {
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				bundle.putInt("province", provinceId);
				bundle.putInt("city", cityId);
				bundle.putInt("area", areaId);
				bundle.putString("address", address_et.getText().toString());
				intent.putExtras(bundle);
				this.setResult(200, intent);
				this.finish();
			}
			break;
	
		default:
			break;

		}
	}
	/**
	 * Returns false and shows a toast for the first missing field only: the region label is
	 * checked before the street text, so one message appears per tap.
	 */
	private boolean check() {
		boolean check = true;
		TextUtil textUtil = TextUtil.getInstance();
		if (textUtil.isEmpty(area_tv.getText().toString())) {
			Toast.makeText(this,"请选择所在地区" , Toast.LENGTH_SHORT).show();
			check = false;
		} else if (textUtil.isEmpty(address_et.getText().toString())) {
			Toast.makeText(this, "请填写街道地址", Toast.LENGTH_SHORT).show();
			check = false;
		}
		return check;
	}
	/**
	 * 地址选择
	 */
	private void getAreaDialog(){
		LayoutInflater inflater = LayoutInflater.from(this); 
		View view = inflater.inflate(R.layout.citypicker, null);
		final CityPicker citypicker = (CityPicker) view.findViewById(R.id.citypicker);
		// A new dialog is built on every tap of the region row; the field keeps the latest one so
		// the listener can dismiss it.
		dialogUtil = new DialogUtil(this, "选择地区", 2, new DialogUtil.OnCancleAndConfirmListener() {
			
			@Override
			public void confirm() {
				// Label and ids are taken from the picker together, so the shown text and the
				// saved ids come from the same selection.
				area_tv.setText(citypicker.getCity_string());
				provinceId = citypicker.getProvinceId();
				cityId = citypicker.getCityId();
				areaId = citypicker.getAreaId();
				dialogUtil.dismiss();
			}

			@Override
			public void cancle() {
				dialogUtil.dismiss();
			}
			
		});
		dialogUtil.setContent(view);
	}

}
