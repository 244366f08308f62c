/*
 * Shows one message's detail. It first reads title, time and content from string extras. If the
 * "message" extra holds a PushMessage, its fields replace all three. Any missing value is shown as
 * empty text, and the back image closes the screen.
 */
package com.belviria.jindy.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.belviria.jindy.R;
import com.belviria.jindy.info.PushMessage;

/**
 * Shows one message: either the PushMessage under the Serializable extra "message"
 * (MessageCenterActivity) or the extras "title", "time" and "content" (the system message lists).
 */
public class MessageCenterContentActivity extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.message_center_content_activity);
		((TextView) findViewById(R.id.head_text_title)).setText("消息详情");
		findViewById(R.id.head_img_left).setOnClickListener(this);

		Intent intent = getIntent();
		String title = intent.getStringExtra("title");
		String time = intent.getStringExtra("time");
		String content = intent.getStringExtra("content");
		Object message = intent.getSerializableExtra("message");
		// A PushMessage overrides the string extras even when its own fields are null. A missing
		// extra fails instanceof, so the strings are used instead.
		if (message instanceof PushMessage) {
			PushMessage pushMessage = (PushMessage) message;
			title = pushMessage.getTitle();
			time = pushMessage.getAddtime();
			content = pushMessage.getContent();
		}
		((TextView) findViewById(R.id.message_title_tv)).setText(title == null ? "" : title);
		((TextView) findViewById(R.id.message_time_tv)).setText(time == null ? "" : time);
		((TextView) findViewById(R.id.message_content_tv)).setText(content == null ? "" : content);
	}

	@Override
	public void onClick(View v) {
		// Only the back image is registered with this listener.
		if (v.getId() == R.id.head_img_left) {
			finish();
		}
	}
}
