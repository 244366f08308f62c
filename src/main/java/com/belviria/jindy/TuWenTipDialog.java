package com.belviria.jindy;

import android.content.Context;

/**
 * First-visit tip laid over the picture-and-text promotion page.
 */
public class TuWenTipDialog extends FirstTipDialog {

	public TuWenTipDialog(Context context, int theme) {
		// Everything but the layout comes from FirstTipDialog.
		super(context, theme, R.layout.firsttip2);
	}
}
