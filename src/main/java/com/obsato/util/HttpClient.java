/*
 * Sends one multipart/form-data POST. connectForMultipart must come first to open the connection
 * and its body stream; then any number of addFormPart and addFilePart calls; then finishMultipart
 * to write the closing boundary and close the stream; and getResponse last. Each instance serves a
 * single request.
 */
package com.obsato.util;

import java.io.DataOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.UUID;

/**
 * The app's own multipart/form-data client.
 */
public class HttpClient {
	private static final String CRLF = "\r\n";
	private final String url;
	/**
	 * A random boundary for each instance makes a clash with part content unlikely; it appears in
	 * the Content-Type header and before every part.
	 */
	private final String boundary = "----" + UUID.randomUUID().toString().replace("-", "");
	private HttpURLConnection conn;
	private DataOutputStream out;

	public HttpClient(String url) {
		this.url = url;
	}

	public void connectForMultipart() throws Exception {
		try {
			conn = NetworkUtil.open(url);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Connection", "Keep-Alive");
			conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
			out = new DataOutputStream(conn.getOutputStream());
		} catch (IOException e) {
			throw new Exception(NetworkUtil.failure(e), e);
		}
	}

	public void addFormPart(String name, String value) throws Exception {
		write("--" + boundary + CRLF + "Content-Disposition: form-data; name=\"" + name + "\"" + CRLF
				+ "Content-Type: text/plain; charset=UTF-8" + CRLF + CRLF + (value == null ? "" : value)
				+ CRLF);
	}

	public void addFilePart(String fieldName, String fileName, byte[] data) throws Exception {
		write("--" + boundary + CRLF + "Content-Disposition: form-data; name=\"" + fieldName
				+ "\"; filename=\"" + fileName + "\"" + CRLF + "Content-Type: "
				+ (fileName.endsWith(".jpg") ? "image/jpeg" : "application/octet-stream") + CRLF + CRLF);
		out.write(data);
		write(CRLF);
	}

	public void finishMultipart() throws Exception {
		write("--" + boundary + "--" + CRLF);
		out.flush();
		out.close();
	}

	public String getResponse() throws Exception {
		try {
			return NetworkUtil.read(conn);
		} catch (IOException e) {
			throw new Exception(NetworkUtil.failure(e), e);
		}
	}

	private void write(String s) throws IOException {
		out.write(s.getBytes("UTF-8"));
	}
}
