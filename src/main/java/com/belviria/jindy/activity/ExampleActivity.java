package com.belviria.jindy.activity;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.belviria.jindy.R;

/**
 * Photo example for the real-name screens ("查看示例"): shows what each photo to take should
 * look like.
 */
public class ExampleActivity extends BaseActivity implements OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.example);
		((TextView) findViewById(R.id.head_text_title)).setText("拍照示例");
		findViewById(R.id.head_img_left).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Only the title bar's back arrow is wired here, so any other id is ignored.
		if (v.getId() == R.id.head_img_left) {
			finish();
		}
	}
}
