/*
 * The tab view is inflated once and reused for the fragment's lifetime. onCreateView detaches it
 * from any earlier parent before returning it. Every onResume reads the stored login through
 * SPConfig and redraws the name, mobile, level, head image, referrer and status. All the clickable
 * entries share one onClick. Most map to a screen class opened at the end, while three are handled
 * where they match.
 */
package com.belviria.jindy;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.leon.commons.imgutil.Img_headUtil;
import com.belviria.jindy.activity.FeedbackActivity;
import com.belviria.jindy.activity.LockUpAgreementActivity;
import com.belviria.jindy.activity.MessageCenterActivity;
import com.belviria.jindy.activity.PersonalInformationActivity;
import com.belviria.jindy.activity.RegisterActivity;
import com.belviria.jindy.activity.TradingRateActivity;
import com.belviria.jindy.appconfig.SPConfig;
import com.belviria.jindy.info.LoginData;
import com.belviria.jindy.info.LoginInfo_old;
import com.belviria.jindy.info.User_profile;
import com.belviria.jindy.newutil.SharedPreferencesHelper;

/**
 * 我的 tab: the logged-in user's profile summary and the entries to the user's own screens.
 */
public class ThreeFrement_new extends Fragment implements View.OnClickListener {

	/**
	 * Kept across onCreateView calls so the inflated views and their listeners are built only
	 * once.
	 */
	private View layout;
	private TextView textV_name, textV_mobile, textV_level, textV_tjr, textV_status;
	private ImageView imageV_head;

	/**
	 * Every id here must exist in activity_three_frement_new, since each one is looked up and
	 * given a listener without a null check.
	 */
	private static final int[] ENTRIES = new int[] { R.id.imageV_my_head, R.id.lay_my_head, R.id.ziliao_set,
			R.id.bank_list_new_set, R.id.lay_my_xinyonka, R.id.lay_my_zhangdan, R.id.lay_my_dingdan, R.id.lay_my_shanghu, R.id.lay_my_tuiguang,
			R.id.zhangdan_weixin_set, R.id.lay_my_shouru, R.id.lay_my_feilv, R.id.tongzhi_set,
			R.id.lay_my_xitong, R.id.yijian_new_set, R.id.lay_my_lianxi, R.id.tijie_set,
			R.id.xiugaipass_set, R.id.zhucexieyi_set, R.id.lay_my_logout };

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Only the first onCreateView inflates and wires the views. Later calls reuse them.
		if (layout == null) {
			layout = inflater.inflate(R.layout.activity_three_frement_new, container, false);
			textV_name = (TextView) layout.findViewById(R.id.textV_my_name);
			textV_mobile = (TextView) layout.findViewById(R.id.textV_my_mobile);
			textV_level = (TextView) layout.findViewById(R.id.textV_my_level);
			textV_tjr = (TextView) layout.findViewById(R.id.tv_tjr);
			textV_status = (TextView) layout.findViewById(R.id.textV_my_status);
			imageV_head = (ImageView) layout.findViewById(R.id.imageV_my_head);
			for (int id : ENTRIES) {
				layout.findViewById(id).setOnClickListener(this);
			}
		}
		ViewGroup parent = (ViewGroup) layout.getParent();
		// A reused view may still be attached to the container of an earlier call. A view can have
		// only one parent, so it is removed first.
		if (parent != null) {
			parent.removeView(layout);
		}
		return layout;
	}

	@Override
	public void onResume() {
		super.onResume();
		showProfile();
	}

	/** Reads the stored login again, so a change made on another screen shows on return. */
	private void showProfile() {
		LoginInfo_old info = SPConfig.getInstance(getActivity()).getUserInfo_new();
		// With no stored login, profile or data, the views keep whatever they showed before.
		if (info == null || info.getData() == null || info.getData().getProfile() == null) {
			return;
		}
		LoginData data = info.getData();
		User_profile profile = data.getProfile();
		textV_name.setText(profile.getName());
		textV_mobile.setText(profile.getMobile());
		if (profile.getLevel() != null) {
			textV_level.setText("等级：" + profile.getLevel().getName());
			// The head image loads only for a non-empty link. Otherwise the image view keeps its
			// current picture.
			if (profile.getLevel().getHead_img() != null && !"".equals(profile.getLevel().getHead_img())) {
				Img_headUtil.load_img_head_top(getActivity(), profile.getLevel().getHead_img(), imageV_head);
			}
		} else {
			// Cleared so a level that has disappeared does not leave the old level name on screen.
			textV_level.setText("");
		}
		// With no referrer the whole line is blank, not "推荐人：null".
		textV_tjr.setText(data.getSuperiorphone() == null ? "" : "推荐人：" + data.getSuperiorphone());
		textV_status.setText(statusText(profile.getStatus()));
	}

	/** Profile status as the app uses it: 1 verified, 2 incomplete, 3 under review, 4 refused. */
	private String statusText(String status) {
		// For example, status "3" gives "审核中".
		if ("1".equals(status)) {
			return "已认证";
		} else if ("2".equals(status)) {
			return "未完善资料";
		} else if ("3".equals(status)) {
			return "审核中";
		} else if ("4".equals(status)) {
			return "审核未通过";
		}
		// Null or any other value shows an empty status.
		return "";
	}

	@Override
	public void onClick(View v) {
		// Stays null for the three entries handled inside the switch and for unknown ids, so the
		// shared start at the end opens nothing extra for them.
		Class<?> target = null;
		switch (v.getId()) {
		case R.id.imageV_my_head:
			target = MainActivity_x.class;
			break;
		case R.id.lay_my_head:
		// The header row and the profile-settings entry both open PersonalInformationActivity.
		case R.id.ziliao_set:
			target = PersonalInformationActivity.class;
			break;
		case R.id.bank_list_new_set:
			target = ThirdActivity.class;
			break;
		case R.id.lay_my_xinyonka:
			target = Add_bank_listlActivity.class;
			break;
		case R.id.lay_my_zhangdan:
			target = Zhangdan_yindaoActivity.class;
			break;
		case R.id.lay_my_dingdan:
			target = DdlbActivity.class;
			break;
		case R.id.lay_my_shanghu:
			target = MyshanghuActivity.class;
			break;
		case R.id.lay_my_tuiguang:
			target = MytuiguangActivity.class;
			break;
		case R.id.zhangdan_weixin_set:
			target = ZhangdanActivity.class;
			break;
		case R.id.lay_my_shouru:
			target = ShourudelActivity.class;
			break;
		case R.id.lay_my_feilv:
			target = TradingRateActivity.class;
			break;
		case R.id.tongzhi_set:
			target = MessageCenterActivity.class;
			break;
		case R.id.lay_my_xitong:
			target = SystemMessageActivity.class;
			break;
		case R.id.yijian_new_set:
			target = FeedbackActivity.class;
			break;
		case R.id.lay_my_lianxi:
			target = LianxiActivity.class;
			break;
		case R.id.tijie_set:
			target = SettingActivity.class;
			break;
		case R.id.xiugaipass_set:
			// RegisterActivity's "change password" mode
			startActivity(new Intent(getActivity(), RegisterActivity.class).putExtra("register", 2));
			break;
		case R.id.zhucexieyi_set:
			// the registration agreement as the server keeps it
			startActivity(new Intent(getActivity(), LockUpAgreementActivity.class).putExtra("skey", "2"));
			break;
		case R.id.lay_my_logout:
			// "switch account": back to the login screen
			new ExitDialog(new SharedPreferencesHelper(getActivity()), null, SPConfig.getInstance(getActivity()), 1,
					false, getActivity(), R.style.Theme_Dialog_Scale).show();
			break;
		default:
			break;
		}
		// Runs once for whichever mapped entry was tapped.
		if (target != null) {
			startActivity(new Intent(getActivity(), target));
		}
	}
}
