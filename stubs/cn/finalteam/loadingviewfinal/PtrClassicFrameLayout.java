/*
 * Stand-in (small working replacement) for the pull-to-refresh layout PtrClassicFrameLayout of the
 * library cn.finalteam.loadingviewfinal, which no registry serves. A PtrFrameLayout with a text
 * header above the content that says what releasing will do and when the list was last
 * refreshed (kept per setLastUpdateTimeRelateObject's object, in SharedPreferences).
 */
package cn.finalteam.loadingviewfinal;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class PtrClassicFrameLayout extends PtrFrameLayout {

	private static final String PREFS = "ptr_last_update";

	private TextView header;
	private String lastUpdateKey;

	public PtrClassicFrameLayout(Context context) {
		super(context);
		initHeader(context);
	}

	public PtrClassicFrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initHeader(context);
	}

	private void initHeader(Context context) {
		header = new TextView(context);
		header.setGravity(Gravity.CENTER);
		header.setTextColor(Color.GRAY);
		header.setTextSize(13);
		header.setVisibility(INVISIBLE);
		addView(header, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, refreshDistance, Gravity.TOP));
		header.setTranslationY(-refreshDistance);
	}

	/** The refresh time shown in the header is kept under obj's class name. */
	public void setLastUpdateTimeRelateObject(Object obj) {
		lastUpdateKey = obj == null ? null : obj.getClass().getName();
	}

	@Override
	protected View getHeaderView() {
		return header;
	}

	@Override
	protected void onOffsetChanged(int offset, boolean overDistance) {
		if (header == null) {
			return;
		}
		header.setTranslationY(offset - refreshDistance);
		header.setVisibility(offset > 0 ? VISIBLE : INVISIBLE);
		if (offset > 0 && !isRefreshing()) {
			header.setText(withLastUpdate(overDistance ? "释放立即刷新" : "下拉刷新"));
		}
	}

	@Override
	protected void onRefreshStart() {
		header.setText(withLastUpdate("正在刷新..."));
	}

	@Override
	protected void onRefreshEnd() {
		if (lastUpdateKey != null) {
			prefs().edit().putLong(lastUpdateKey, System.currentTimeMillis()).apply();
		}
	}

	private String withLastUpdate(String state) {
		long last = lastUpdateKey == null ? 0 : prefs().getLong(lastUpdateKey, 0);
		if (last == 0) {
			return state;
		}
		return state + "\n上次更新: " + new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date(last));
	}

	private SharedPreferences prefs() {
		return getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}
}
