/*
 * Collects an amount for a scanned code and sends a payment request. The code arrives in the SAOMA
 * intent extra, and an input filter limits the amount field to two digits after the point. Tapping
 * shoukuan converts the trimmed text with AmountUtils.changeY2F and passes it with the code to
 * getdata2. getdata2 posts both through Connect along with the stored user id, and either response
 * shows a toast and closes the activity.
 */
package com.belviria.jindy;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belviria.jindy.info.RequestParam;
import com.belviria.jindy.newutil.NewConstants;
import com.belviria.jindy.newutil.SharedPreferencesHelper;
import com.belviria.jindy.newutil.Sult;
import com.belviria.jindy.post.ModelGoodsList;
import com.belviria.jindy.util.AmountUtils;
import com.belviria.jindy.util.Connect;
import com.belviria.jindy.util.DialogUtil;

public class SaoMaActivity extends Activity {
	private RelativeLayout shoukuan;
	private DialogUtil loadDialogUtil2;
	private EditText editText1;
	private String saoma;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sao_ma);
		// Null if the starting intent has no SAOMA extra; the value is sent unchanged as the
		// request's psize.
		saoma = this.getIntent().getStringExtra("SAOMA");

		editText1 = (EditText)findViewById(R.id.editText1);
		editText1.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

		InputFilter moneyFilter = new InputFilter() {

			@Override
			public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
				// Returning null keeps the typed text as it is; returning a string replaces the
				// typed text with it.
				String s = null;

				// A point typed into an empty field becomes "0.", so the field never starts with a
				// bare point.
				if (source.equals(".") && dest.toString().length() == 0) {
					return s = "0.";
				}
				// Once the text already has two digits after its point, any further insertion is
				// dropped, even before the point; e.g. dest "12.34": index 2, substring ".34",
				// length 3, so the new character is rejected.
				if (dest.toString().contains(".")) {
					int index = dest.toString().indexOf(".");
					int mlength = dest.toString().substring(index).length();
					if (mlength == 3) {
						return "";
					}
				}
				return s;
			}
		};
		editText1.setFilters(new InputFilter[] { moneyFilter });

		shoukuan = (RelativeLayout)findViewById(R.id.shoukuan);

		TextView tv_title = (TextView)findViewById(R.id.head_text_title);

		findViewById(R.id.head_img_left).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		tv_title.setText("收款");

		shoukuan.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String trim = editText1.getText().toString().trim();

				// Whatever changeY2F returns for the trimmed text, including for an empty field,
				// is what gets sent as the amount.
				AmountUtils amountUtils = new AmountUtils();
				String changeY2F = amountUtils.changeY2F(trim);

				getdata2(saoma,changeY2F);
			}
		});
	}

	private void getdata2(String scanCode,String changeY2F) {
		loadDialogUtil2 = new DialogUtil(this);
		SharedPreferencesHelper sp = new SharedPreferencesHelper(this);
		// Field mapping for the request: usid is the user id saved under "new_user_id", p is the
		// converted amount and psize is the scanned code.
		ModelGoodsList params = new ModelGoodsList();
		params.setUsid(sp.getString("new_user_id"));
		params.setP(changeY2F);
		params.setPsize(scanCode);
		RequestParam param = new RequestParam(NewConstants.SAOMA, params,this,931);
		Connect.getInstance().httpUtil(param,new Connect.OnResponseListener() {

			@Override
			public void onSuccess(Object object) {
				// The success object is cast to Sult, and the message inside its result is what
				// the user sees.
				Sult sm = (Sult)object;
				String msg = sm.getResult().getMsg();
				loadDialogUtil2.dismiss();
				Toast.makeText(SaoMaActivity.this, msg, Toast.LENGTH_LONG).show();

				SaoMaActivity.this.finish();
			}

			@Override
			public void onFailure(String error) {
				// Both outcomes dismiss the dialog, show a toast and close the screen, so the user
				// goes back to the previous screen either way.
				loadDialogUtil2.dismiss();
				Toast.makeText(SaoMaActivity.this, error, Toast.LENGTH_LONG).show();
				
				SaoMaActivity.this.finish();
			}
		});
	}

}
