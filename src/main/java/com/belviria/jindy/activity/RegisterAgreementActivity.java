/*
 * Shows the registration agreement layout under a header whose left arrow, the only click handled,
 * closes the screen.
 */
package com.belviria.jindy.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belviria.jindy.R;

/**
 * 注册协议Activity
 * 
 * */
public class RegisterAgreementActivity extends BaseActivity implements
		View.OnClickListener {
	private ImageView head_img_left;
	private TextView head_text_title;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register_agreement_activity);
		initview();
	}

	/**
	 * The header views come from the layout; the arrow gets the previous icon and is forced
	 * visible, and the title is set from the register_agreement string.
	 */
	private void initview() {
		head_img_left = (ImageView) findViewById(R.id.head_img_left);
		head_img_left.setImageResource(R.drawable.previous);
		head_img_left.setVisibility(View.VISIBLE);
		head_img_left.setOnClickListener(this);
		head_text_title = (TextView) findViewById(R.id.head_text_title);
		head_text_title
				.setText(getResources().getString(R.string.register_agreement));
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

}
