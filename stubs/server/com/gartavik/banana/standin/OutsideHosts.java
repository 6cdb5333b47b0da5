package com.gartavik.banana.standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.Provider;
import java.security.Security;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the outside services the app calls by fixed https host (WeChat OAuth, Microsoft
 * Translator, Azure text to speech and its voice list, ElevenLabs text to speech): one HTTPS server on
 * this machine's port 443. The run's JVM sends those host names here (jdk.net.hosts.file) and trusts
 * this server's certificate (javax.net.ssl.trustStore); the app's calls stay as written.
 */
class OutsideHosts {

    static void start(Backend backend) {
        String keystore = System.getProperty("standin.keystore");
        if (keystore == null) {
            return;
        }
        try {
            char[] password = "changeit".toCharArray();
            KeyStore keys = KeyStore.getInstance("JKS");
            try (InputStream in = new FileInputStream(keystore)) {
                keys.load(in, password);
            }
            // The JDK's own TLS breaks once Robolectric installs Conscrypt: serve with Conscrypt.
            Provider provider;
            try {
                provider = (Provider) Class.forName("org.conscrypt.Conscrypt").getMethod("newProvider").invoke(null);
            } catch (ReflectiveOperationException e) {
                provider = Security.getProvider("SunJSSE");
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(
                    provider.getName().equals("SunJSSE") ? "SunX509" : "PKIX", provider);
            kmf.init(keys, password);
            SSLContext context = SSLContext.getInstance("TLS", provider);
            context.init(kmf.getKeyManagers(), null, null);
            // The hosts file sends every outside host name to this address.
            HttpsServer server = HttpsServer.create(new InetSocketAddress(InetAddress.getByName("api.weixin.qq.com"), 443), 0);
            server.setHttpsConfigurator(new HttpsConfigurator(context));
            server.createContext("/", exchange -> serve(backend, exchange));
            server.start();
        } catch (IOException | java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void serve(Backend backend, HttpExchange exchange) throws IOException {
        String host = exchange.getRequestHeaders().getFirst("Host").replaceAll(":\\d+$", "");
        String path = exchange.getRequestURI().getPath();
        Backend.Call call = new Backend.Call(backend, exchange);
        backend.requests.add(call);
        try {
            if (backend.isDown(call, exchange)) {
                return;
            }
            if (host.equals("api.weixin.qq.com") && path.equals("/sns/oauth2/access_token")) {
                json(backend, exchange, wechatToken(call));
            } else {
                byte[] reply = TranslateRoutes.outside(backend, host, path, call, exchange);
                if (reply == null) {
                    Backend.send(exchange, 404, "text/plain", new byte[0]);
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            Backend.send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The WeChat app's auth code for an access token; the openid follows from the code. */
    private static Object wechatToken(Backend.Call call) {
        String code = call.query.get("code");
        if (code == null || code.isEmpty()) {
            return Backend.map("errcode", 40029, "errmsg", "invalid code");
        }
        // Accepts any non-empty code and checks neither appid, secret nor grant_type, unlike
        // WeChat, which rejects a bad or used code; openid and unionid are hashes of the code, so
        // one code always gives one user, whereas WeChat's openid names the user whatever code was
        // issued.
        return Backend.map("access_token", Backend.md5("access" + code), "expires_in", 7200,
                "refresh_token", Backend.md5("refresh" + code), "openid", "wx" + Backend.md5(code).substring(0, 16),
                "scope", "snsapi_userinfo", "unionid", "un" + Backend.md5(code).substring(0, 16));
    }

    static void json(Backend backend, HttpExchange exchange, Object body) throws IOException {
        Backend.send(exchange, 200, "application/json; charset=utf-8",
                backend.gson.toJson(body).getBytes(StandardCharsets.UTF_8));
    }
}
