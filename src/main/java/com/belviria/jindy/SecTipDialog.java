package com.belviria.jindy;

import android.content.Context;

/**
 * First-visit tip laid over the home screen, pointing at its two QR-code buttons.
 */
public class SecTipDialog extends FirstTipDialog {

	public SecTipDialog(Context context, int theme) {
		// The same dialog as FirstTipDialog with the sectip layout.
		super(context, theme, R.layout.sectip);
	}
}
