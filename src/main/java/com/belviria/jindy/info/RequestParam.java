package com.belviria.jindy.info;

import android.content.Context;

/**
 * One request for Connect: the URL, the bean whose fields are sent as the form, the calling
 * context, and the request code that tells Connect which class the answer is parsed into.
 */
public class RequestParam {
	/**
	 * No setters, so all four values are fixed once the constructor runs.
	 */
	private String url;
	private Object requestBean;
	private Context context;
	private int code;

	/**
	 * Nothing is checked here; a null url or bean is passed on as given.
	 */
	public RequestParam(String url, Object requestBean, Context context, int code) {
		this.url = url;
		this.requestBean = requestBean;
		this.context = context;
		this.code = code;
	}

	public String getUrl() {
		return url;
	}

	public Object getRequestBean() {
		return requestBean;
	}

	public Context getContext() {
		return context;
	}

	public int getCode() {
		return code;
	}
}
