/*
 * Stand-in for the face-liveness screen LivenessActivity (com.megvii.livenesslib), which no
 * registry serves. Without a licence and the detection engine no check can run: if started, it
 * finishes at once with RESULT_CANCELED, the result its callers take as "not passed".
 */
package com.megvii.livenesslib;

import android.app.Activity;
import android.os.Bundle;

public class LivenessActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setResult(RESULT_CANCELED);
		finish();
	}
}
