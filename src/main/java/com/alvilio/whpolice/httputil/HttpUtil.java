/*
 * Posts a JSON string to an address on a new thread. The UTF-8 reply body goes to onFinish and any
 * exception goes to onError, and both callbacks run on that thread, so callers must switch threads
 * before touching views.
 */
package com.alvilio.whpolice.httputil;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 网络请求工具：在新线程中POST json，结果通过HttpCallbackListener回调（回调在子线程中执行）
 */
public class HttpUtil {

	public static void sendHttpRequest(final String address, final String request, final HttpCallbackListener listener) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				HttpURLConnection connection = null;
				try {
					connection = (HttpURLConnection) new URL(address).openConnection();
					connection.setRequestMethod("POST");
					// Connecting and reading each give up after 8000 ms; a timeout throws and so
					// reaches onError.
					connection.setConnectTimeout(8000);
					connection.setReadTimeout(8000);
					connection.setDoOutput(true);
					connection.setRequestProperty("Content-Type", "application/json;charset=utf-8");
					OutputStream out = connection.getOutputStream();
					out.write(request.getBytes("UTF-8"));
					out.close();
					// getInputStream throws for HTTP error statuses, so those replies reach
					// onError, not onFinish.
					InputStream in = connection.getInputStream();
					ByteArrayOutputStream response = new ByteArrayOutputStream();
					byte[] buffer = new byte[1024];
					int len;
					while ((len = in.read(buffer)) != -1) {
						response.write(buffer, 0, len);
					}
					in.close();
					listener.onFinish(response.toString("UTF-8"));
				} catch (Exception e) {
					listener.onError(e);
				} finally {
					// Runs after the listener returns, whether the request succeeded or failed.
					if (connection != null) {
						connection.disconnect();
					}
				}
			}
		}).start();
	}
}
