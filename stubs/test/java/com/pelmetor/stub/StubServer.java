/*
 * Runs one shared MockWebServer as an HTTPS proxy. get() starts it once and resets all routes and
 * state on every call. handle() sends each request to a raw route by path, or else decodes the
 * signed envelope, logs the Call, asks the Route and encrypts the Reply. Route classes and tests
 * share accounts, orders, settings and sessionToken; tests read calls and set settings such as
 * "disconnect:" + path.
 */
package com.pelmetor.stub;

import com.google.gson.Gson;
import com.pelmetor.remote.crypto.CipherFactory;
import com.pelmetor.remote.crypto.CryptoCipher;
import com.pelmetor.remote.crypto.SignatureBuilder;
import com.pelmetor.remote.crypto.UserSession;
import com.pelmetor.remote.util.RandomUtil;
import com.pelmetor.utils.HashUtil;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.URLDecoder;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.imageio.ImageIO;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;
import okio.Buffer;

/**
 * Stand-in for the SDK's game server (sign-in and billing; not rebuilt). It runs on loopback as an
 * HTTPS tunnel proxy that the JVM is pointed at by its proxy and trust-store settings, so no URL in
 * the code changes. It decodes the request envelope with the project's own cipher classes, answers
 * from the state the requests built up, and encodes its replies the same way.
 */
public final class StubServer {
    public static final int APP_ID = 100;
    public static final String APP_KEY = "lpjt1_demo_key";
    private static final String[] HOSTS = {"api.nsdk.sdkhost.example", "pay.nsdk.sdkhost.example",
            "api.sdk.sdkhost.example", "api.sdk.portal.example", "rh.sdkhost.example", "localhost"};

    /** One route of the server: answers a decoded request. */
    public interface Route {
        Reply answer(Call call) throws Exception;
    }

    /** A decoded request: the envelope's app id and uid, and the signed inner parameters. */
    public static final class Call {
        public final String path;
        public final String appId;
        public final String uid;
        public final Map<String, String> params;

        Call(String path, String appId, String uid, Map<String, String> params) {
            this.path = path;
            this.appId = appId;
            this.uid = uid;
            this.params = params;
        }

        public String get(String key) {
            return params.get(key);
        }
    }

    /** A reply: r=true with data encoded for the client, or r=false with a message. */
    public static final class Reply {
        final boolean result;
        final String message;
        final Object data;
        final boolean keyed;
        int code = 400;

        private Reply(boolean result, String message, Object data, boolean keyed) {
            this.result = result;
            this.message = message;
            this.data = data;
            this.keyed = keyed;
        }

        public static Reply ok(Object data) {
            return new Reply(true, "success", data, false);
        }

        /** A reply the client decrypts with its EncryptToken (cid login, binding, real name, role, pay). */
        public static Reply okKeyed(Object data) {
            return new Reply(true, "success", data, true);
        }

        public static Reply fail(String message) {
            return new Reply(false, message, null, false);
        }

        /** A refusal with the server's error code ("c"). */
        public static Reply fail(String message, int code) {
            Reply reply = fail(message);
            reply.code = code;
            return reply;
        }
    }

    /** An account the server knows. */
    public static final class Account {
        public String uid;
        public String userName;
        public String password;
        public String phone = "";
        public String encryptToken = "";
        public String realName = "";
        public String idCard = "";
        public Map<String, Object> loginExtras = new HashMap<>();
        /** The last role the game reported for this account (collectuserext). */
        public Map<String, String> role;
        /** Security questions and their answers; the token a CID file carries for this account (cid = uid). */
        public Map<String, String> questions = new java.util.LinkedHashMap<>();
        public String cidToken = "";
    }

    /** An order the server made; it stays unpaid unless a test marks it paid. */
    public static final class Order {
        public String billNo;
        public String uid;
        public String payClass;
        public String amount;
        public String payUrl;
        public boolean paid;
    }

    private static StubServer instance;

    private final MockWebServer server = new MockWebServer();
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, RawRoute> rawRoutes = new HashMap<>();
    public final Map<String, String> appKeys = new HashMap<>();
    public final Map<String, Account> accounts = new HashMap<>();
    public final Map<String, Object> settings = new HashMap<>();
    public final List<Call> calls = new ArrayList<>();
    public final Map<String, Order> orders = new HashMap<>();
    /** The EncryptToken the client was last given. */
    public String sessionToken = "";
    /**
     * Not reset, so uids and bill numbers share one counter that keeps growing across tests:
     * account 100000, then order SJ100001.
     */
    private int nextUid = 100000;

    public static synchronized StubServer get() {
        if (instance == null) {
            instance = new StubServer();
            instance.start();
        }
        instance.reset();
        return instance;
    }

    private void reset() {
        routes.clear();
        rawRoutes.clear();
        appKeys.clear();
        accounts.clear();
        settings.clear();
        calls.clear();
        orders.clear();
        sessionToken = "";
        appKeys.put(String.valueOf(APP_ID), APP_KEY);
        SdkRoutes.install(this);
    }

    public void route(String path, Route route) {
        routes.put(path, route);
    }

    public void rawRoute(String path, RawRoute route) {
        rawRoutes.put(path, route);
    }

    public Account addAccount(String userName, String password) {
        Account account = new Account();
        account.uid = String.valueOf(nextUid++);
        account.userName = userName;
        account.password = password;
        accounts.put(userName, account);
        return account;
    }

    /** A new unpaid order of an account, with a pay page on the stand-in's pay host. */
    public Order addOrder(String uid, String payClass, String amount) {
        Order order = new Order();
        order.billNo = "SJ" + (nextUid++);
        order.uid = uid;
        order.payClass = payClass;
        order.amount = amount;
        order.payUrl = "https://pay.nsdk.sdkhost.example/cashier/" + payClass + "?billno=" + order.billNo;
        orders.put(order.billNo, order);
        return order;
    }

    public Account accountByUid(String uid) {
        for (Account account : accounts.values()) {
            if (account.uid.equals(uid)) {
                return account;
            }
        }
        return null;
    }

    public String issueToken(Account account) {
        account.encryptToken = RandomUtil.randomString(24);
        sessionToken = account.encryptToken;
        return sessionToken;
    }

    /** The calls that reached a path, oldest first. */
    public List<Call> callsTo(String path) {
        List<Call> result = new ArrayList<>();
        for (Call call : calls) {
            if (call.path.equals(path)) {
                result.add(call);
            }
        }
        return result;
    }

    private void start() {
        try {
            HeldCertificate ca = new HeldCertificate.Builder().certificateAuthority(0).commonName("stub-ca").build();
            HeldCertificate.Builder leaf = new HeldCertificate.Builder().signedBy(ca).commonName("stub");
            for (String host : HOSTS) {
                leaf.addSubjectAlternativeName(host);
            }
            HandshakeCertificates serverCerts = new HandshakeCertificates.Builder()
                    .heldCertificate(leaf.build(), ca.certificate()).build();
            server.useHttps(serverCerts.sslSocketFactory(), true);
            // HTTP/1.1: on HTTP/2 OkHttp retries a dropped connection without end, so "disconnect:" never failed.
            server.setProtocols(java.util.Collections.singletonList(okhttp3.Protocol.HTTP_1_1));
            server.setDispatcher(new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) {
                    // A CONNECT opens the tunnel, and UPGRADE_TO_SSL_AT_END makes MockWebServer
                    // switch that socket to TLS with the certificate built above.
                    if ("CONNECT".equals(request.getMethod())) {
                        return new MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END);
                    }
                    return handle(request);
                }

                @Override
                public MockResponse peek() {
                    return new MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END);
                }
            });
            server.start();

            KeyStore trust = KeyStore.getInstance("PKCS12");
            trust.load(null, null);
            trust.setCertificateEntry("stub-ca", ca.certificate());
            File file = File.createTempFile("stub-trust", ".p12");
            file.deleteOnExit();
            FileOutputStream out = new FileOutputStream(file);
            trust.store(out, "changeit".toCharArray());
            out.close();
            // These properties make later clients that use the JVM's default proxy selector and
            // trust store tunnel through this server and accept its CA.
            System.setProperty("javax.net.ssl.trustStore", file.getAbsolutePath());
            System.setProperty("javax.net.ssl.trustStorePassword", "changeit");
            System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
            System.setProperty("https.proxyHost", server.getHostName());
            System.setProperty("https.proxyPort", String.valueOf(server.getPort()));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private MockResponse handle(RecordedRequest request) {
        String path = request.getRequestUrl().encodedPath();
        Route route = routes.get(path);
        // This check runs before any other dispatch, so a test can drop image and raw-route paths
        // as well.
        if (Boolean.TRUE.equals(settings.get("disconnect:" + path))) {
            return new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AFTER_REQUEST);
        }
        try {
            if (path.endsWith(".png")) {
                return image(path);
            }
            Map<String, String> form = parseQuery(request.getBody().readUtf8());
            if (rawRoutes.containsKey(path)) {
                return rawRoutes.get(path).respond(request.getRequestUrl().host(), form);
            }
            if (route == null) {
                return json(Reply.fail("unknown path " + path), null);
            }
            Envelope envelope = decode(path, form);
            if (envelope == null) {
                return json(Reply.fail("签名错误"), null);
            }
            synchronized (this) {
                calls.add(envelope.call);
            }
            return json(route.answer(envelope.call), envelope.appKey);
        } catch (Exception e) {
            return json(Reply.fail(String.valueOf(e)), null);
        }
    }

    /** A plain placeholder at each image URL the server names: a channel icon, its selected form ("_on") in another colour, the exit image. */
    private static MockResponse image(String path) throws Exception {
        boolean exit = path.startsWith("/exit/");
        BufferedImage image = new BufferedImage(exit ? 300 : 48, exit ? 150 : 48, BufferedImage.TYPE_INT_RGB);
        Graphics graphics = image.getGraphics();
        graphics.setColor(new Color(exit ? 0x3949AB : path.endsWith("_on.png") ? 0xFF6F00 : 0x90A4AE));
        graphics.fillRect(0, 0, image.getWidth(), image.getHeight());
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return new MockResponse().setHeader("Content-Type", "image/png").setBody(new Buffer().write(png.toByteArray()));
    }

    /** A route that answers plain form requests (the RH server), not the signed envelope. */
    public interface RawRoute {
        MockResponse respond(String host, Map<String, String> form) throws Exception;
    }

    private static final class Envelope {
        Call call;
        String appKey;
    }

    private Envelope decode(String path, Map<String, String> form) throws Exception {
        String appKey = appKeys.get(form.get("a"));
        if (appKey == null) {
            return null;
        }
        CryptoCipher rsa = CipherFactory.getInstance().getCipher(CipherFactory.TYPE_RSA);
        // Four fields mark a keyed request, with the uid at index 1 and the nonce at 2; otherwise
        // the nonce is at 1. The -1 limit keeps empty fields, so the count stays exact.
        String[] line = rsa.decrypt(form.get("t"), UserSession.getInstance().getDecodeKey()).split("_", -1);
        boolean keyed = line.length == 4;
        String ts = line[0];
        String uid = keyed ? line[1] : "";
        String nonce = keyed ? line[2] : line[1];
        List<String> secrets = new ArrayList<>();
        // A keyed request tries the account's token, then the last sessionToken, then "", which
        // crypt treats as unkeyed. If a decrypt throws or fails the sign check, the loop moves on
        // to the next secret.
        if (keyed) {
            Account account = accountByUid(uid);
            if (account != null) {
                secrets.add(account.encryptToken);
            }
            secrets.add(sessionToken);
            secrets.add("");
        } else {
            secrets.add(null);
        }
        for (String secret : secrets) {
            String plain;
            try {
                plain = crypt(false, form.get("d"), nonce, ts, appKey, secret);
            } catch (Exception wrongKey) {
                continue;
            }
            Map<String, String> params = parseQuery(plain);
            if (checkSign(params, appKey)) {
                Envelope envelope = new Envelope();
                envelope.call = new Call(path, form.get("a"), uid, params);
                envelope.appKey = appKey;
                return envelope;
            }
        }
        return null;
    }

    private static boolean checkSign(Map<String, String> params, String appKey) {
        StringBuilder values = new StringBuilder();
        for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
            // The sign is the hash of every value except sign and switchover, in key order,
            // followed by the app key; for example, {b=2, a=1} hashes "12" + appKey.
            if (!"sign".equals(entry.getKey()) && !"switchover".equals(entry.getKey())) {
                values.append(entry.getValue());
            }
        }
        return HashUtil.hash(values.append(appKey).toString()).equals(params.get("sign"));
    }

    /** Cipher 4 as both ends run it; a null secret is the unkeyed form. */
    private static String crypt(boolean encrypt, String text, String nonce, String ts, String appKey, String secret) throws Exception {
        String session = UserSession.getInstance().getSessionToken();
        String signLine;
        String content = nonce + ts + session + appKey;
        if (secret == null || secret.isEmpty()) {
            signLine = new SignatureBuilder(nonce, Long.parseLong(ts), appKey, session).sign();
        } else {
            signLine = new SignatureBuilder(nonce, Long.parseLong(ts), appKey, session, secret).signWithKey();
            content += secret;
        }
        CryptoCipher aes = CipherFactory.getInstance().getCipher(CipherFactory.TYPE_AES);
        aes.init(content);
        return encrypt ? aes.encrypt(text, signLine) : aes.decrypt(text, signLine);
    }

    private MockResponse json(Reply reply, String appKey) {
        Map<String, Object> body = new HashMap<>();
        body.put("r", reply.result);
        body.put("m", reply.message);
        // A failed reply carries its code (400 unless fail(message, code) set another one) and has
        // no t or d fields.
        body.put("c", reply.result ? 200 : reply.code);
        if (reply.result) {
            try {
                String ts = String.valueOf(System.currentTimeMillis());
                String nonce = RandomUtil.randomString();
                CryptoCipher rsa = CipherFactory.getInstance().getCipher(CipherFactory.TYPE_RSA);
                body.put("t", rsa.encrypt(ts + "_" + nonce, UserSession.getInstance().getDeviceKey()));
                body.put("d", crypt(true, new Gson().toJson(reply.data), nonce, ts, appKey, reply.keyed ? sessionToken : null));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(new Gson().toJson(body));
    }

    public static Map<String, String> parseQuery(String query) throws Exception {
        Map<String, String> map = new HashMap<>();
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            // eq > 0 skips pairs with no '=' or with an empty key, so an empty body gives an empty
            // map.
            if (eq > 0) {
                map.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return map;
    }
}
