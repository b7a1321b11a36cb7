/*
 * Checks hostnames for the HTTPS connections that HttpClient opens. It logs each requested
 * hostname, then returns whatever the platform's default HostnameVerifier decides for that
 * hostname and session.
 */
package com.elbebex.sdk.upgrade;

import com.wifi.openapi.common.log.WkLog;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

final class AllowAllHostnameVerifier implements HostnameVerifier {

	final HttpClient client;
	
	AllowAllHostnameVerifier(HttpClient client) {
		this.client = client;
	}
	
	@Override
	public final boolean verify(String hostname, SSLSession sslSession) {
		WkLog.d("hostname:" + hostname);
		return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, sslSession);
	}
}
