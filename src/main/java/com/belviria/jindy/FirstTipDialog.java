package com.belviria.jindy;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * First-visit tip laid over the collection (收款) screen; a tap anywhere closes it.
 * SecTipDialog and TuWenTipDialog are the same tip with their own layout.
 */
public class FirstTipDialog extends Dialog implements View.OnClickListener {

	private int layoutId;

	public FirstTipDialog(Context context, int theme) {
		this(context, theme, R.layout.firsttip);
	}

	protected FirstTipDialog(Context context, int theme, int layoutId) {
		super(context, theme);
		this.layoutId = layoutId;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(layoutId);
		// Both the whole layout and the OK button close the tip. Any layout passed in needs
		// tip_root and tip_ok, or this throws.
		findViewById(R.id.tip_root).setOnClickListener(this);
		findViewById(R.id.tip_ok).setOnClickListener(this);
		Window window = getWindow();
		// Full screen, so a tap anywhere lands on tip_root.
		window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.MATCH_PARENT);
	}

	@Override
	public void onClick(View v) {
		dismiss();
	}
}
