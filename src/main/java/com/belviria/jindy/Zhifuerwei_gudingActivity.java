package com.belviria.jindy;

/**
 * Pay QR code for the store's fixed code: the home and mall screens pass the pay link
 * ("web_url") and the fee the server asks ("money") when the store still has to pay for its
 * fixed code. Same screen as ZhifuerweiActivity with its own title.
 */
public class Zhifuerwei_gudingActivity extends ZhifuerweiActivity {

	@Override
	protected String getDefaultTitle() {
		// Used only when the caller's "title" extra is missing or empty.
		return "门店收款码开通";
	}
}
