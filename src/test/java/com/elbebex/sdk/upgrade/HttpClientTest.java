/*
 * Runs HttpClient.postWithHost against a local JDK HttpServer. It checks that the query string
 * built by buildQueryString and signed with FileMd5Util.signParams is sent as the POST body, that
 * the given host is sent as the Host header, and that the response body comes back as a string.
 * Two more cases check that a non-HTTP scheme fails with IOException, and that a failing HTTPS
 * post leaves the default SSLContext and socket factory objects in place.
 */
package com.elbebex.sdk.upgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

@RunWith(RobolectricTestRunner.class)
public class HttpClientTest {

    @Test
    public void postsTheSignedQueryWithItsHostAndReturnsTheAnswer() throws Exception {
        // The handler stores the body and Host header here before it answers, so both are set by
        // the time postWithHost returns.
        String[] seen = new String[2];
        // Port 0 lets the system pick a free port, which is read back through getAddress when the
        // URL is built.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/upgrade", exchange -> {
            seen[0] = new String(exchange.getRequestBody().readAllBytes(), "UTF-8");
            seen[1] = exchange.getRequestHeaders().getFirst("Host");
            byte[] answer = "{\"retCd\":\"0\"}".getBytes("UTF-8");
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        try {
            Map<String, String> params = new LinkedHashMap<String, String>();
            params.put("ver", "1");
            params.put("appId", "a b");
            // The signature is computed over a copy holding only ver and appId, before sign itself
            // is added to params.
            params.put("sign", FileMd5Util.signParams(new LinkedHashMap<String, String>(params), "secret"));
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/upgrade";

            String answer = HttpClient.postWithHost(url, HttpClient.buildQueryString(params), "upgrade.example");

            assertEquals("{\"retCd\":\"0\"}", answer);
            // LinkedHashMap keeps insertion order in the body, and the space in "a b" is
            // form-encoded as a plus sign.
            assertEquals("ver=1&appId=a+b&sign=594FB7D7BA811E9A32345B0C0EBA36DB", seen[0]);
            assertEquals("upgrade.example", seen[1]);
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void aSchemeOtherThanHttpFails() {
        assertThrows(IOException.class, () -> HttpClient.postWithHost("ftp://127.0.0.1/upgrade", "a=1", null));
    }

    @Test
    public void anHttpsPostLeavesTheProcessWideTlsDefaultsAlone() throws Exception {
        SSLContext context = SSLContext.getDefault();
        SSLSocketFactory factory = HttpsURLConnection.getDefaultSSLSocketFactory();
        int port;
        // Binding and then closing a ServerSocket yields a port with nothing listening, so the
        // HTTPS connect fails with an IOException.
        try (ServerSocket closed = new ServerSocket(0)) {
            port = closed.getLocalPort();
        }
        String url = "https://127.0.0.1:" + port + "/upgrade";
        assertThrows(IOException.class, () -> HttpClient.postWithHost(url, "a=1", null));
        // assertSame checks identity, so the post must not have installed another default context
        // or factory.
        assertSame(context, SSLContext.getDefault());
        assertSame(factory, HttpsURLConnection.getDefaultSSLSocketFactory());
    }
}
