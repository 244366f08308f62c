/*
 * Sends text fields and files to a URL as one multipart/form-data POST built by hand, and returns
 * the answer's body as a string. The body holds every text part, then every file part with its
 * data streamed from disk, then the closing boundary. After that the status is checked and the
 * answer is read as UTF-8. The connection is disconnected in every outcome.
 */
package com.leon.commons.util;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.Map;
import java.util.UUID;

/**
 * File upload as an HTTP multipart/form-data POST.
 */
public class UploadFileUtil {

	private static final String LINE_END = "\r\n";
	private static final String PREFIX = "--";

	/**
	 * Posts the text fields params and the files (form field name to file) to url and returns the
	 * answer's body. A status other than 200 throws IOException.
	 */
	public static String post(String url, Map<String, String> params, Map<String, File> files)
			throws IOException {
		// A random UUID as the boundary makes it unlikely that a field value or file contents
		// contain the separator line.
		String boundary = UUID.randomUUID().toString();
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		// The connect timeout is 15 s and each read may wait up to 60 s, which leaves room for
		// large files.
		conn.setConnectTimeout(15 * 1000);
		conn.setReadTimeout(60 * 1000);
		conn.setDoInput(true);
		conn.setDoOutput(true);
		conn.setUseCaches(false);
		conn.setRequestMethod("POST");
		conn.setRequestProperty("Connection", "keep-alive");
		conn.setRequestProperty("Charset", "UTF-8");
		conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
		try {
			DataOutputStream out = new DataOutputStream(conn.getOutputStream());
			if (params != null) {
				for (Map.Entry<String, String> entry : params.entrySet()) {
					StringBuilder sb = new StringBuilder();
					// Each part is "--boundary" CRLF, its headers, an empty line, then the value
					// and CRLF.
					sb.append(PREFIX).append(boundary).append(LINE_END);
					sb.append("Content-Disposition: form-data; name=\"").append(entry.getKey())
							.append("\"").append(LINE_END);
					sb.append("Content-Type: text/plain; charset=UTF-8").append(LINE_END);
					sb.append(LINE_END);
					// A null value is sent as an empty part rather than the text "null".
					sb.append(entry.getValue() == null ? "" : entry.getValue()).append(LINE_END);
					out.write(sb.toString().getBytes("UTF-8"));
				}
			}
			if (files != null) {
				for (Map.Entry<String, File> entry : files.entrySet()) {
					File file = entry.getValue();
					// Guessed from the file name's extension; when nothing matches it is null and
					// the part falls back to application/octet-stream.
					String type = URLConnection.guessContentTypeFromName(file.getName());
					StringBuilder sb = new StringBuilder();
					sb.append(PREFIX).append(boundary).append(LINE_END);
					sb.append("Content-Disposition: form-data; name=\"").append(entry.getKey())
							.append("\"; filename=\"").append(file.getName()).append("\"")
							.append(LINE_END);
					sb.append("Content-Type: ")
							.append(type == null ? "application/octet-stream" : type)
							.append(LINE_END);
					sb.append(LINE_END);
					out.write(sb.toString().getBytes("UTF-8"));
					// Copies the file in 8 KB chunks, so it is never held whole in memory. A
					// missing file throws here, and the finally block below still disconnects.
					InputStream in = new FileInputStream(file);
					try {
						byte[] buffer = new byte[8192];
						int n;
						while ((n = in.read(buffer)) != -1) {
							out.write(buffer, 0, n);
						}
					} finally {
						in.close();
					}
					// The CRLF ends the file data before the next boundary line.
					out.write(LINE_END.getBytes("UTF-8"));
				}
			}
			// The closing delimiter "--boundary--" marks the end of the multipart body.
			out.write((PREFIX + boundary + PREFIX + LINE_END).getBytes("UTF-8"));
			out.flush();
			out.close();

			// Any status other than 200, including other 2xx codes, counts as a failure.
			int code = conn.getResponseCode();
			if (code != HttpURLConnection.HTTP_OK) {
				throw new IOException("upload failed: HTTP " + code);
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			try {
				byte[] buffer = new byte[4096];
				int n;
				while ((n = in.read(buffer)) != -1) {
					body.write(buffer, 0, n);
				}
			} finally {
				in.close();
			}
			// Decoded as UTF-8 whatever charset the response declares.
			return body.toString("UTF-8");
		} finally {
			conn.disconnect();
		}
	}
}
