/*
 * Stand-in for the token server's HTTP client, which no registry serves. It posts the token SN
 * and the password to the given URL as a form and returns the integer the server answers.
 */
package zalrozo;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public class seamoonhttpclient {

	/**
	 * @return the server's answer, or 0 when the server cannot be reached or answers no number
	 */
	public int checkpassword(String url, String tokenSN, String password) {
		try {
			HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
			c.setRequestMethod("POST");
			c.setDoOutput(true);
			c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			String form = "sn=" + encode(tokenSN) + "&password=" + encode(password);
			try (OutputStream out = c.getOutputStream()) {
				out.write(form.getBytes(StandardCharsets.UTF_8));
			}
			try (InputStream in = c.getInputStream()) {
				return Integer.parseInt(new String(in.readAllBytes(), StandardCharsets.UTF_8).trim());
			}
		} catch (IOException | NumberFormatException e) {
			return 0;
		}
	}

	private static String encode(String s) {
		return null == s ? "" : URLEncoder.encode(s, StandardCharsets.UTF_8);
	}
}
