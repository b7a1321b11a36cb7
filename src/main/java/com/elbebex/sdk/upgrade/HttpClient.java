/*
 * A small POST client built on HttpURLConnection. Callers use postWithHost, which creates a
 * one-shot client for the URL, optionally adds a Host header and hands the text to postText.
 * postText encodes the text as UTF-8, and postBytes sends it once through sendRequest. The full
 * response body comes back decoded as UTF-8. sendRequest opens an http or https connection. For
 * https it builds a TLS context that trusts the single certificate loaded by loadTrustStore, or
 * the platform defaults when loading fails. buildQueryString is a separate static helper for
 * URL-encoding a map.
 */
package com.elbebex.sdk.upgrade;

import android.text.TextUtils;

import com.wifi.openapi.common.log.WkLog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.net.URLEncoder;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public final class HttpClient {

	/**
	 * When non-null, every connection is opened through this proxy.
	 */
	private Proxy proxy;

	public static interface ProgressListener {

	}

	public static interface UploadListener {

	}

	private ProgressListener progressListener;

	private UploadListener uploadListener;

	/**
	 * Header names and values, both cast to String. Each entry is logged and set as a request
	 * property on every request.
	 */
	private Map headers = new HashMap();

	private String url;

	/**
	 * Both timeouts are 5000 ms and are applied to each connection before the request is sent.
	 */
	private int connectTimeout = 5000/* millis */;

	private int readTimeout = 5000/* millis */;

	/**
	 * postBytes sends only when this is positive, and then makes exactly one attempt. At 0 or
	 * below it returns null, and postText yields "".
	 */
	private int maxRetries = 1;

	/**
	 * Loaded on the first HTTPS request of this instance and then reused. It stays null if loading
	 * fails, so a later HTTPS request tries again.
	 */
	private KeyStore trustStore;

	private HttpClient(String url) {
		this.url = url;
	}

	/**
	 * Joins URL-encoded key=value pairs with "&" in the map's iteration order. A null map gives
	 * "", a null value encodes as empty, and keys and values must be Strings. For example, {"q":"a
	 * b&c"} becomes "q=a+b%26c".
	 */
	public static String buildQueryString(Map map) {
		String result = "";
		if (map != null) {
			StringBuffer sb = new StringBuffer();
			Iterator it = map.keySet().iterator();
			int i = 0;
			while (it.hasNext()) {
				if (i > 0) {
					sb.append("&");
				}
				String key = (String) it.next();
				String value = (String) map.get(key);
				try {
					key = URLEncoder.encode(key, "UTF-8");
					if (value == null)
						value = "";
					value = URLEncoder.encode(value, "UTF-8");
					sb.append(key).append("=").append(value);
				} catch (UnsupportedEncodingException e) {
					WkLog.e(e);
				}
				i++;
			}
			result = sb.toString();
		}
		return result;
	}

	/**
	 * Copies the body in 4 KB chunks until end of stream, then flushes and closes the output
	 * stream, which ends the request body. Closing the input is left to the caller.
	 */
	private void copyStream(OutputStream outputStream, InputStream inputStream)
			throws IOException {
		inputStream.available();
		if (progressListener != null) {
			// the listener interface declares no callbacks
		}
		byte[] buf = new byte[4096];
		int n;
		while ((n = inputStream.read(buf, 0, buf.length)) != -1) {
			outputStream.write(buf, 0, n);
			if (progressListener != null) {
				// the listener interface declares no callbacks
			}
		}
		outputStream.flush();
		outputStream.close();
	}

	/**
	 * Buffers the entire body in memory until end of stream, closes the input stream and returns
	 * the collected bytes.
	 */
	private byte[] readAll(InputStream inputStream) throws IOException {
		ByteArrayOutputStream bout = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		int n;
		if (progressListener != null) {
			// the listener interface declares no callbacks
		}
		while ((n = inputStream.read(buf)) != -1) {
			bout.write(buf, 0, n);
			if (progressListener != null) {
				// the listener interface declares no callbacks
			}
		}
		byte[] obuf = bout.toByteArray();
		inputStream.close();
		bout.close();
		return obuf;
	}

	private byte[] sendRequest(String strUrl, String method,
			InputStream inputStream) throws IOException, KeyManagementException,
			KeyStoreException, NoSuchAlgorithmException {
		WkLog.i("%s %s", method, strUrl);
		URL url = new URL(strUrl);
		String protocol = url.getProtocol();
		if (protocol == null || protocol.length() == 0) {
			throw new IOException("protocol is null");
		}
		HttpURLConnection connection = null;
		// Only "http" and "https" open a connection. Any other protocol leaves it null and ends
		// with the IOException below.
		if (protocol.equals("http")) {
			if (proxy != null) {
				connection = (HttpURLConnection) url.openConnection(proxy);
			} else {
				connection = (HttpURLConnection) url.openConnection();
			}
		} else if (protocol.equals("https")) {
			// Because postWithHost creates a new instance per call, the embedded certificate is
			// parsed again for each call's first HTTPS request.
			if (trustStore == null) {
				trustStore = loadTrustStore();
				WkLog.d("sslkey:%s", trustStore);
			}
			javax.net.ssl.SSLContext sc = javax.net.ssl.SSLContext
					.getInstance("TLS");
			// With the store loaded, the TLS context accepts only server chains that lead to the
			// embedded certificate. Other chains fail the handshake.
			if (trustStore != null) {
				TrustManagerFactory tmf = TrustManagerFactory
						.getInstance(TrustManagerFactory.getDefaultAlgorithm());
				tmf.init(trustStore);
				sc.init(null, tmf.getTrustManagers(), new SecureRandom());
			} else {
				// fall back to the platform's trusted CAs
				sc.init(new KeyManager[0], null, new SecureRandom());
			}
			if (proxy != null) {
				connection = (HttpsURLConnection) url.openConnection(proxy);
			} else {
				connection = (HttpsURLConnection) url.openConnection();
			}
			// The context applies to this connection only; the process-wide defaults stay as they
			// are for every other HTTPS connection.
			((HttpsURLConnection) connection).setSSLSocketFactory(sc.getSocketFactory());
			((HttpsURLConnection) connection).setHostnameVerifier(new AllowAllHostnameVerifier(this));
		}
		if(connection == null) {
			throw new IOException("connection is null");
		}
		// These settings must come before the connection is established, because HttpURLConnection
		// rejects method and property changes once connected.
		connection.setConnectTimeout(connectTimeout);
		connection.setReadTimeout(readTimeout);
		connection.setRequestMethod(method);
		connection.setDoInput(true);
		for (Iterator it = headers.keySet().iterator(); it.hasNext();) {
			String key = (String) it.next();
			String value = (String) headers.get(key);
			WkLog.i("%s=%s", key, value);
			connection.setRequestProperty(key, value);
		}
		try {
			// doOutput must be enabled before getOutputStream is called. That call also opens the
			// connection, so the later connect() has no further effect.
			if ("POST".equals(method)) {
				connection.setDoOutput(true);
				if (uploadListener != null) {
					connection.getOutputStream();
				} else if (inputStream != null) {
					copyStream(connection.getOutputStream(), inputStream);
					inputStream.close();
				}
			}
			connection.connect();
			// Reading the status code waits for the server's response.
			int responseCode = connection.getResponseCode();
			String responseMessage = connection.getResponseMessage();
			WkLog.i("responseCode:%d responseMessage:%s", responseCode,
					responseMessage);
			// For status codes of 400 and above, HttpURLConnection throws an IOException here. It
			// reaches the caller after the finally block disconnects.
			InputStream input = connection.getInputStream();
			if (input == null) {
				input = connection.getErrorStream();
			}
			connection.getContentLength();
			return readAll(input);
		} finally {
			// Disconnect once the whole body has been read into memory, or when the request failed.
			connection.disconnect();
		}
	}

	/**
	 * Builds a fresh client per call, so no headers, proxy or trust store carry over between
	 * calls. A null or empty host leaves the Host header unset.
	 */
	public static String postWithHost(String url, String data,
			String host) throws IOException,
			KeyManagementException, KeyStoreException,
			NoSuchAlgorithmException {
		HttpClient httpClient = new HttpClient(url);
		if(!TextUtils.isEmpty(host)) {
			httpClient.headers.put("Host", host);
		}
		return httpClient.postText(data);
	}

	private byte[] postBytes(byte[] postData) throws IOException,
			KeyManagementException, KeyStoreException,
			NoSuchAlgorithmException {
		byte[] result = null;
		if (maxRetries > 0) {
			try {
				result = sendRequest(url, "POST", new ByteArrayInputStream(postData));
			} catch (IOException e) {
				WkLog.e(e);
				throw e;
			} catch (Exception e) {
				// Logged and rethrown unchanged. Java's precise rethrow lets this compile, since e
				// can only be an unchecked exception or one of the checked types sendRequest
				// declares.
				WkLog.e(e);
				throw e;
			}
			if (progressListener != null) {
				// the listener interface declares no callbacks
			}
		}
		return result;
	}

	private String postText(String text) throws IOException,
			KeyManagementException, KeyStoreException,
			NoSuchAlgorithmException {
		byte[] bytes = postBytes(text.getBytes("UTF-8"));
		String result = "";
		// A null result (no request sent) and an empty body both give "".
		if(bytes == null || bytes.length == 0) {
			return result;
		}
		try {
			result = new String(bytes, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			WkLog.e(e);
		}
		return result;
	}

	/**
	 * Parses the embedded PEM certificate and stores it as the only entry, under alias "trust", in
	 * a new PKCS12 key store from the "BC" provider. Any of the caught failures, including that
	 * provider being absent, returns null. sendRequest then falls back to the platform's default
	 * trust.
	 */
	private static KeyStore loadTrustStore() {

		InputStream in = null;
		try {
			String ca = "-----BEGIN CERTIFICATE-----\n"
					+ "MIIFGTCCBAGgAwIBAgIJAKxZdyvq7wJpMA0GCSqGSIb3DQEBCwUAMIG0MQswCQYD\n"
					+ "VQQGEwJVUzEQMA4GA1UECBMHQXJpem9uYTETMBEGA1UEBxMKU2NvdHRzZGFsZTEa\n"
					+ "MBgGA1UEChMRR29EYWRkeS5jb20sIEluYy4xLTArBgNVBAsTJGh0dHA6Ly9jZXJ0\n"
					+ "cy5nb2RhZGR5LmNvbS9yZXBvc2l0b3J5LzEzMDEGA1UEAxMqR28gRGFkZHkgU2Vj\n"
					+ "dXJlIENlcnRpZmljYXRlIEF1dGhvcml0eSAtIEcyMB4XDTE1MDMwOTA0MjYzOFoX\n"
					+ "DTE3MDQwNDA0MjUxN1owODEhMB8GA1UECxMYRG9tYWluIENvbnRyb2wgVmFsaWRh\n"
					+ "dGVkMRMwEQYDVQQDDAoqLjUxeTUubmV0MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8A\n"
					+ "MIIBCgKCAQEA6huu9DXBQmBsSwJmz8+6WsUfqaaYwYbTsanThaAK6f4LOvwfl9GK\n"
					+ "OHfj4ltEFQDCgt+6CACnGdDoFxZfqR3ZDfruOK7oA79ekxpVYPiw41tiQ4FiBTIl\n"
					+ "klV0N8jhVLQXxweoqXp0bfH3Ks/Cye6Y62rUA9/O62DLeqBzXFivmKeWteH/VX27\n"
					+ "zVwNSUw4Wg4VHpWAqzsdq7XSSLk8hCnlyjXB4aJazzo3rMFvbXuaGn1EF2wOARVw\n"
					+ "gHktRbbpiuUUCiJWh8ByGowY/Vfevi0a5/c61mq77To0IYsjQ2fLISqF5UNp+T0W\n"
					+ "0cVShdt4pld7yIxFNsz3gOyzlFiWOxkPswIDAQABo4IBpzCCAaMwDAYDVR0TAQH/\n"
					+ "BAIwADAdBgNVHSUEFjAUBggrBgEFBQcDAQYIKwYBBQUHAwIwDgYDVR0PAQH/BAQD\n"
					+ "AgWgMDYGA1UdHwQvMC0wK6ApoCeGJWh0dHA6Ly9jcmwuZ29kYWRkeS5jb20vZ2Rp\n"
					+ "ZzJzMS04Ny5jcmwwUwYDVR0gBEwwSjBIBgtghkgBhv1tAQcXATA5MDcGCCsGAQUF\n"
					+ "BwIBFitodHRwOi8vY2VydGlmaWNhdGVzLmdvZGFkZHkuY29tL3JlcG9zaXRvcnkv\n"
					+ "MHYGCCsGAQUFBwEBBGowaDAkBggrBgEFBQcwAYYYaHR0cDovL29jc3AuZ29kYWRk\n"
					+ "eS5jb20vMEAGCCsGAQUFBzAChjRodHRwOi8vY2VydGlmaWNhdGVzLmdvZGFkZHku\n"
					+ "Y29tL3JlcG9zaXRvcnkvZ2RpZzIuY3J0MB8GA1UdIwQYMBaAFEDCvSeOzDSDMKIz\n"
					+ "1/tss/C0LIDOMB8GA1UdEQQYMBaCCiouNTF5NS5uZXSCCDUxeTUubmV0MB0GA1Ud\n"
					+ "DgQWBBRdeFn9Kzv+SXCzyP+3CDuiv/mNETANBgkqhkiG9w0BAQsFAAOCAQEAkN6S\n"
					+ "0UXlYaCQCgthqJlNHjTT2WtZF0N/bSpmsJuwlikUwi6uT0cyPl/jVpZncO0RkX8c\n"
					+ "EGf0W52T0Dp8sCi24bWZeGR0M/R9XEiYNdenMTiGdNs97LkQ+Amg02AnII3vxSVH\n"
					+ "Pjhdn2nuqACa/0vAlE7NAFJFSkeO05SitMUbYIEH6552lgkdR7QTHc5jcrBmtXDx\n"
					+ "aUeZDaMnJfDfGJyP78GYgnSa1m+24I3Mh9eMrWMOqdpqmtsaVerBqrhLQKjlG8OG\n"
					+ "8lmRP4f1LfLVQUA6Zg/eq7SHMax+RnhgxcByXCtxDoTt5+UJnFAlTszxJYe1GuSv\n"
					+ "xFxak69xavfpfahV+w==\n"
					+ "-----END CERTIFICATE-----";
			in = new ByteArrayInputStream(ca.getBytes());
			CertificateFactory factory = CertificateFactory.getInstance("X.509");
			Certificate caCert = factory.generateCertificate(in);
			KeyStore keyStore = KeyStore.getInstance("PKCS12", "BC");
			// load(null, null) initialises an empty store. Without it, setCertificateEntry throws
			// KeyStoreException.
			keyStore.load(null, null);
			keyStore.setCertificateEntry("trust", caCert);
			return keyStore;
		} catch (CertificateException e) {
			return null;
		} catch (KeyStoreException e) {
			return null;
		} catch (NoSuchProviderException e) {
			return null;
		} catch (NoSuchAlgorithmException e) {
			return null;
		} catch (IOException e) {
			return null;
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
				}
			}
		}
	}
}
