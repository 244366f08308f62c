package com.belviria.jindy.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The app's dialogs: a loading dialog while a request runs, a dialog that shows a given view, and a
 * titled dialog with a content area and a confirm button (flag 2 adds a cancel button; without it
 * the dialog can't be cancelled). Each is shown as soon as it is made.
 */
public class DialogUtil {
	public interface OnCancleAndConfirmListener {
		void confirm();

		void cancle();
	}

	/**
	 * Every constructor calls show exactly once, so dialog is set before dismiss can run.
	 */
	private Dialog dialog;
	/**
	 * Set only by the titled constructor; setContent on a loading or view dialog throws
	 * NullPointerException.
	 */
	private LinearLayout content;

	/** A loading dialog. */
	public DialogUtil(Context context) {
		LinearLayout box = box(context);
		box.setOrientation(LinearLayout.HORIZONTAL);
		box.setGravity(Gravity.CENTER_VERTICAL);
		box.addView(new ProgressBar(context));
		box.addView(text(context, "加载中..."));
		show(context, box, false);
	}

	/** A loading dialog; the three texts are not shown. */
	public DialogUtil(Context context, String a, String b, String c) {
		this(context);
	}

	/** A dialog that shows the given view. */
	public DialogUtil(Context context, View view) {
		show(context, view, false);
	}

	/**
	 * listener must be non-null, since both buttons call it.
	 */
	public DialogUtil(Context context, String title, int flag, final OnCancleAndConfirmListener listener) {
		LinearLayout box = box(context);
		TextView titleView = text(context, title);
		titleView.setTextSize(18);
		box.addView(titleView);
		content = new LinearLayout(context);
		content.setOrientation(LinearLayout.VERTICAL);
		content.setPadding(0, 24, 0, 24);
		box.addView(content);
		LinearLayout buttons = new LinearLayout(context);
		buttons.setGravity(Gravity.END);
		if (flag == 2) {
			Button cancel = new Button(context);
			cancel.setText("取消");
			cancel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The dialog is closed before the listener runs, so the listener can open
					// another dialog.
					dismiss();
					listener.cancle();
				}
			});
			buttons.addView(cancel);
		}
		Button confirm = new Button(context);
		confirm.setText("确定");
		confirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				listener.confirm();
			}
		});
		buttons.addView(confirm);
		box.addView(buttons);
		// Only a dialog with a cancel button can be closed with the back key, and closing it that
		// way does not call cancle().
		show(context, box, flag == 2);
	}

	/** The titled dialog; the second text is not shown. */
	public DialogUtil(Context context, String title, String kind, int flag, OnCancleAndConfirmListener listener) {
		this(context, title, flag, listener);
	}

	/** Puts the view into the titled dialog's content area. */
	public void setContent(View view) {
		content.addView(view);
	}

	public void dismiss() {
		if (dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	/**
	 * Paddings given to setPadding are pixels, so they look smaller on denser screens.
	 */
	private LinearLayout box(Context context) {
		LinearLayout box = new LinearLayout(context);
		box.setOrientation(LinearLayout.VERTICAL);
		box.setBackgroundColor(Color.WHITE);
		box.setPadding(32, 32, 32, 32);
		return box;
	}

	private TextView text(Context context, String text) {
		TextView view = new TextView(context);
		view.setText(text);
		view.setTextColor(Color.BLACK);
		view.setPadding(16, 0, 16, 0);
		return view;
	}

	/**
	 * Must run on the main thread with a context that can show a window, such as an Activity.
	 */
	private void show(Context context, View view, boolean cancelable) {
		dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(view);
		dialog.setCancelable(cancelable);
		dialog.show();
	}
}
