/*
 * POSTs a JSON body with HttpURLConnection and reads the whole reply as UTF-8. Any IOException,
 * including one from an error status, yields "" just like an empty reply.
 */
package com.ralleno.yhn.utils;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

public class HttpUtils {
	/** Posts the JSON text to the URL and returns the reply's text, or "" when the request fails. */
	public static String getHttpString(String url, String json) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
			OutputStream out = conn.getOutputStream();
			out.write(json.getBytes("UTF-8"));
			out.close();
			// The \\A delimiter matches only at the start of input, so the one token is the entire
			// body.
			Scanner scanner = new Scanner(conn.getInputStream(), "UTF-8").useDelimiter("\\A");
			return scanner.hasNext() ? scanner.next() : "";
		} catch (IOException e) {
			return "";
		}
	}
}
