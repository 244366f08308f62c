package com.belviria.jindy;

import android.content.Context;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

import org.apache.http.NameValuePair;

/**
 * Form POST over HttpURLConnection. Blocks, so call it off the main thread.
 */
public class HttpUtils {

	/**
	 * 15 s for connecting and again 15 s for reading.
	 */
	private static final int TIMEOUT = 15000;

	/**
	 * Posts params url-encoded with the given charset and returns the reply body decoded with
	 * that charset. A failed connection or an HTTP error status returns "", which the callers'
	 * JSON parsing turns into a JSONException.
	 */
	public static String postData(List<NameValuePair> params, String encode, String url,
			Context context) {
		HttpURLConnection conn = null;
		try {
			StringBuilder body = new StringBuilder();
			if (params != null) {
				for (NameValuePair pair : params) {
					if (body.length() > 0) {
						body.append('&');
					}
					body.append(URLEncoder.encode(pair.getName(), encode)).append('=')
							.append(URLEncoder.encode(pair.getValue() == null ? "" : pair.getValue(), encode));
				}
			}
			// The body is encoded once, so its exact byte length is known before sending.
			byte[] data = body.toString().getBytes(encode);
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(TIMEOUT);
			conn.setReadTimeout(TIMEOUT);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setUseCaches(false);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=" + encode);
			// Sends the body with a Content-Length instead of buffering or chunking it.
			conn.setFixedLengthStreamingMode(data.length);
			OutputStream out = conn.getOutputStream();
			out.write(data);
			out.flush();
			out.close();
			int code = conn.getResponseCode();
			// Only 200 counts. Any other status, other 2xx included, gives "".
			if (code != HttpURLConnection.HTTP_OK) {
				Log.e("HttpUtils", url + " -> HTTP " + code);
				return "";
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream buf = new ByteArrayOutputStream();
			byte[] b = new byte[4096];
			int n;
			while ((n = in.read(b)) != -1) {
				buf.write(b, 0, n);
			}
			in.close();
			// The reply is decoded with the request's charset, whatever charset the server
			// declares.
			return new String(buf.toByteArray(), encode);
		} catch (Exception e) {
			Log.e("HttpUtils", url + " -> " + e);
			return "";
		} finally {
			if (conn != null) {
				// Disconnect runs on every path, errors included.
				conn.disconnect();
			}
		}
	}
}
