/*
 * The shared HTTP layer: open sets the timeouts, read accepts only a 200 reply and returns its
 * body as UTF-8, and failure turns an I/O error into one of two messages; post, getContent and
 * HttpClient are all built on these.
 */
package com.obsato.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.util.Map;
import java.util.UUID;

public class NetworkUtil {

	/** Form POST to WSDL_URL + path; the reply body, or "error^" + the failure. */
	public static String post(String path, Map<String, String> params) {
		try {
			StringBuilder body = new StringBuilder();
			if (params != null) {
				for (Map.Entry<String, String> e : params.entrySet()) {
					if (body.length() > 0) {
						body.append('&');
					}
					// Keys and values are URL-encoded as UTF-8 and a null value is sent as empty,
					// e.g. {name=a b} becomes name=a+b.
					body.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
							.append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), "UTF-8"));
				}
			}
			HttpURLConnection conn = open(Configuration.WSDL_URL + path);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			OutputStream out = conn.getOutputStream();
			out.write(body.toString().getBytes("UTF-8"));
			out.close();
			return read(conn);
		} catch (IOException e) {
			// A failure comes back as text rather than as an exception, so callers must check for
			// the error prefix before they parse the reply.
			return Configuration.ERRORLOGO + failure(e);
		}
	}

	/** GET of a whole URL; the body, or null when it fails. */
	public static String getContent(String url) {
		try {
			return read(open(url));
		} catch (IOException e) {
			return null;
		}
	}

	/** A new unique id, made on the device. */
	public static String getKey() {
		return UUID.randomUUID().toString().replace("-", "");
	}

	public static String getPrimaryKey() {
		return getKey();
	}

	static HttpURLConnection open(String url) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(15000);
		conn.setReadTimeout(60000);
		return conn;
	}

	static String read(HttpURLConnection conn) throws IOException {
		// Any status other than 200, even another 2xx, becomes an IOException, so callers see it
		// the same way as a lost connection.
		if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
			throw new IOException(Configuration.NETWORKUNCONNECT);
		}
		String body = new String(readAll(conn.getInputStream()), "UTF-8");
		conn.disconnect();
		return body;
	}

	static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		byte[] b = new byte[4096];
		int n;
		while ((n = in.read(b)) > 0) {
			buf.write(b, 0, n);
		}
		in.close();
		return buf.toByteArray();
	}

	static String failure(IOException e) {
		// An unknown host or a refused connection maps to SYS_INTERNET_ERROR; timeouts, bad
		// statuses and all other I/O errors map to NETWORKUNCONNECT.
		if (e instanceof UnknownHostException || e instanceof ConnectException) {
			return Configuration.SYS_INTERNET_ERROR;
		}
		return Configuration.NETWORKUNCONNECT;
	}
}
