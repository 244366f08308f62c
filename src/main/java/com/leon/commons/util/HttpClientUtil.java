/*
 * Runs an HTTP GET with URL-encoded parameters appended to a base URL and returns the response
 * body decoded as UTF-8. It returns null if any exception occurs during the request or the read.
 */
package com.leon.commons.util;

import android.content.Context;
import android.util.Log;

import com.leon.commons.imgutil.log;

import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

public class HttpClientUtil {
	public static String GetUrlData(Context context,
			List<BasicNameValuePair> params, String Url, Boolean isUser) {
		HttpClient httpClient = null;
		HttpResponse response = null;
		HttpEntity resEntity = null;
		String resCode = null;
		String url = "";
		String response1 = null;
		
		// The base URL is joined with "&", so it should already contain a query: "api?a=1" with
		// b=2 becomes "api?a=1&b=2".
		String param = URLEncodedUtils.format(params, "UTF-8");
		Log.e("url", Url + "&" + param );
		url = Url + "&" + param;

		HttpGet getMethod = new HttpGet(url);
		httpClient = new DefaultHttpClient();
		try {
			response = httpClient.execute(getMethod);
			// The status code is only logged, so bodies of non-200 responses are returned the same
			// way.
			resCode = String.valueOf(response.getStatusLine().getStatusCode());
			Log.i("resCode", "resCode = " + resCode);
			resEntity = response.getEntity();
			response1 = EntityUtils.toString(resEntity, "utf-8");
		} catch (Exception e1) {
			e1.printStackTrace();

		}
		log.e("the return data is " + response1);
		return response1;
	}
}
