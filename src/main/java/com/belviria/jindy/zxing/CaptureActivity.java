package com.belviria.jindy.zxing;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.belviria.jindy.R;

/**
 * QR code scan screen. The camera and its decoding are the device's part: this screen shows the
 * viewfinder and takes the text of a scan through handleDecode, which returns it to the caller as
 * RESULT_OK with the text under "result" in the extras (as TestListView and NewShouKuanActivity
 * read it). Cancelling returns result code 8, on which the collection screen clears its amount.
 */
public class CaptureActivity extends Activity implements View.OnClickListener {
	/** Result code of a cancelled scan. */
	public static final int RESULT_CANCEL_SCAN = 8;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.camera);
		findViewById(R.id.btn_cancel_scan).setOnClickListener(this);
	}

	/** A scan result arrived: an empty one is refused, any other text goes back to the caller. */
	public void handleDecode(String resultString) {
		// An empty result leaves the screen open so the user can scan again.
		if (resultString == null || resultString.length() == 0) {
			Toast.makeText(this, "扫描失败!", Toast.LENGTH_SHORT).show();
			return;
		}
		Intent resultIntent = new Intent();
		Bundle bundle = new Bundle();
		// Callers read the text under "result"; this key must match theirs.
		bundle.putString("result", resultString);
		resultIntent.putExtras(bundle);
		setResult(RESULT_OK, resultIntent);
		finish();
	}

	private void cancel() {
		// No extras on cancel; 8, unlike RESULT_CANCELED (0), is the code callers check for a
		// cancelled scan.
		setResult(RESULT_CANCEL_SCAN);
		finish();
	}

	@Override
	public void onBackPressed() {
		// Back returns the cancel code too, not the default RESULT_CANCELED.
		cancel();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_cancel_scan:
			cancel();
			break;
		default:
			break;
		}
	}
}
