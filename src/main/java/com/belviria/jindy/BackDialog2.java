package com.belviria.jindy;

import android.content.Context;

/**
 * BackDialog with a title above the message (used for the notice shown at log in).
 */
public class BackDialog2 extends BackDialog {

	public BackDialog2(String content, String title, Context context, int theme,
			DialogClickListener listener) {
		// The argument order differs from BackDialog: here content comes before title.
		super(title, content, context, theme, listener);
	}

	/**
	 * Any listener passed under this name is also a BackDialog listener.
	 */
	public interface DialogClickListener extends BackDialog.DialogClickListener {
	}
}
