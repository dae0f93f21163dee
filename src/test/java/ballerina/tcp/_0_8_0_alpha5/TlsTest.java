/*
 * Runs TLS clients against TLS listeners on loopback, using the PEM and PKCS12 files under /tls on
 * the test classpath. listen starts an echo service with a ListenerSecureSocket and returns its
 * port, trusting builds the client's configuration, and echo writes, reads back and closes. Every
 * accepted caller is recorded in connects, so tests can show that failed handshakes never reached
 * onConnect. Listeners go into a list that the AfterEach hook stops immediately.
 */
package ballerina.tcp._0_8_0_alpha5;

import static ballerina.tcp._0_8_0_alpha5.TcpTestSupport.assertNil;
import static ballerina.tcp._0_8_0_alpha5.TcpTestSupport.bytes;
import static ballerina.tcp._0_8_0_alpha5.TcpTestSupport.echoing;
import static ballerina.tcp._0_8_0_alpha5.TcpTestSupport.client;
import static ballerina.tcp._0_8_0_alpha5.TcpTestSupport.freePort;
import static ballerina.tcp._0_8_0_alpha5.TcpTestSupport.listener;
import static ballerina.tcp._0_8_0_alpha5.TcpTestSupport.record;
import static ballerina.tcp._0_8_0_alpha5.TcpTestSupport.startedListener;
import static ballerina.tcp._0_8_0_alpha5.TcpTestSupport.str;
import static ballerina.tcp._0_8_0_alpha5.TcpTestSupport.strand;
import static ballerina.tcp._0_8_0_alpha5.TcpTestSupport.tcp;
import static ballerina.tcp._0_8_0_alpha5.TcpTestSupport.text;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.ballerina.runtime.api.values.BArray;
import io.ballerina.runtime.api.values.BError;
import io.ballerina.runtime.api.values.BObject;
import io.ballerina.runtime.api.values.BString;
import io.ballerina.runtime.internal.values.ArrayValueImpl;
import io.ballerina.runtime.internal.values.DecimalValue;
import io.ballerina.runtime.internal.values.MapValue;
import io.ballerina.runtime.internal.values.MapValueImpl;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import java.net.Socket;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocket;

class TlsTest {
    /**
     * The name under which the anonymous protocol record is created.
     */
    private static final String PROTOCOL = "record {| (TLS|SSL) name; string[] versions; |}";
    private final List<BObject> listeners = new ArrayList<>();
    /** The callers the listeners' onConnect received. */
    private final List<BObject> connects = new CopyOnWriteArrayList<>();

    @AfterEach
    void stopListeners() {
        listeners.forEach(listener -> listener.call(strand(), "immediateStop"));
    }

    @Test
    void tlsClientAndListenerExchangeBytes() throws Exception {
        int port = listen(certKey("key.pem", null));
        // The client trusts cert.pem, the certificate certKey pairs with the key, so the handshake
        // succeeds. echo closes the client.
        assertEquals("hello", echo(client(port, trusting(pem("cert.pem"))), "hello"));
    }

    @Test
    void keyStoreAndTrustStoreWithTheCiphersAndSessionTimeout() throws Exception {
        // The listener allows a single TLS 1.3 cipher suite, and the client sets a 60 s session
        // timeout.
        int port = listen(store("KeyStore", "keystore.p12"), "ciphers", strings("TLS_AES_128_GCM_SHA256"));
        BObject client = client(port, trusting(store("TrustStore", "truststore.p12"),
                "sessionTimeout", new DecimalValue("60")));
        // The client keeps its SSLSocket as native data under "socket", which exposes the
        // negotiated suite and the session context.
        SSLSession session = ((SSLSocket) client.getNativeData("socket")).getSession();
        assertEquals("TLS_AES_128_GCM_SHA256", session.getCipherSuite());
        // The decimal 60 arrives as an int timeout of 60 in the session context.
        assertEquals(60, session.getSessionContext().getSessionTimeout());
        assertEquals("store", echo(client, "store"));
    }

    @Test
    void encryptedKeyIsReadWithItsPasswordAndAWrongOneRefusesEveryConnection() throws Exception {
        int port = listen(certKey("key-encrypted.pem", "keypass"));
        // With the right password, the encrypted key loads and serves one connection, which is the
        // only entry in connects.
        assertEquals("secret", echo(client(port, trusting(pem("cert.pem"))), "secret"));

        // With a wrong password the listener still starts, yet every handshake on it fails, so
        // connects still holds only the caller from the first listener.
        int wrong = listen(certKey("key-encrypted.pem", "wrong"));
        assertHandshakeFails(wrong, trusting(pem("cert.pem")));
        assertEquals(1, connects.size());
    }

    @Test
    void failedHandshakesFailTheClientsInitAndNeverReachTheService() throws Exception {
        // This listener speaks TLSv1.3 only.
        int port = listen(certKey("key.pem", null), "protocol", protocol("TLSv1.3"));
        // The three clients fail in three ways: trusting a certificate the server does not
        // present, allowing only TLSv1.2, and offering only a TLS 1.2 suite.
        assertHandshakeFails(port, trusting(pem("other-cert.pem")));
        assertHandshakeFails(port, trusting(pem("cert.pem"), "protocol", protocol("TLSv1.2")));
        // a TLS 1.2 suite only, where the listener speaks TLS 1.3 only
        assertHandshakeFails(port, trusting(pem("cert.pem"),
                "ciphers", strings("TLS_ECDHE_ECDSA_WITH_AES_128_GCM_SHA256")));

        // the listener still serves, and only this connection reached onConnect
        assertEquals("ok", echo(client(port, trusting(pem("cert.pem"))), "ok"));
        // Of the four clients, only the last one reached onConnect.
        assertEquals(1, connects.size());
    }

    @Test
    void aCertificateThatDoesNotNameTheHostFailsTheClientsInit() throws Exception {
        // cert.pem names localhost and 127.0.0.1 only
        int port = freePort();
        BObject listener = listener(port, record("ListenerConfiguration", "localHost", str("127.0.0.2"),
                "secureSocket", record("ListenerSecureSocket", "key", certKey("key.pem", null))));
        listeners.add(listener);
        assertNil(listener.call(strand(), "attach", echoing(connects::add), true, null, true));
        assertNil(listener.call(strand(), "start"));
        // The client is built directly because client() always dials 127.0.0.1. The handshake
        // error is thrown from the client's init.
        BError error = assertThrows(BError.class, () -> tcp().createObjectValue("Client", null, null, null,
                new Object[] {str("127.0.0.2"), true, (long) port, true, trusting(pem("cert.pem")), true}));
        assertTrue(error.getErrorMessage().getValue().startsWith(
                "Failed to complete the TLS handshake with 127.0.0.2:" + port + ": "), error.getErrorMessage().getValue());
        assertTrue(connects.isEmpty());
    }

    @Test
    void disabledSecureSocketConnectsPlainIgnoringItsCert() throws Exception {
        int port = freePort();
        listeners.add(startedListener(port, echoing(connects::add)));
        // With enable set to false, the client connects in plain text to a plain listener, so the
        // mismatched other-cert.pem is never checked.
        assertEquals("plain", echo(client(port, trusting(pem("other-cert.pem"), "enable", false)), "plain"));
    }

    @Test
    void listenerHandshakeTimeoutDropsASilentPeer() throws Exception {
        // The listener gives a peer 0.5 s to complete the handshake.
        int port = listen(certKey("key.pem", null), "handshakeTimeout", new DecimalValue("0.5"));
        try (Socket silent = new Socket("127.0.0.1", port)) {
            // The raw socket sends nothing, so no handshake begins. If the listener never closed
            // it, the 5 s timeout would throw SocketTimeoutException and fail the test.
            silent.setSoTimeout(5000);
            // ends at the listener's close; without the handshake timeout it times out here
            silent.getInputStream().readAllBytes();
        }
        assertTrue(connects.isEmpty());
    }

    private static void assertHandshakeFails(int port, MapValue<?, ?> config) {
        // client() throws during init. The error is the module's Error, and its message prefix
        // carries the loopback address and port, while the rest is the handshake's own reason.
        BError error = assertThrows(BError.class, () -> client(port, config));
        assertSame($_init.$type$Error, error.getType());
        String prefix = "Failed to complete the TLS handshake with 127.0.0.1:" + port + ": ";
        assertTrue(error.getErrorMessage().getValue().startsWith(prefix), error.getErrorMessage().getValue());
    }

    /** Writes the text, reads until as many bytes came back, and closes the client. */
    private static String echo(BObject client, String text) {
        assertNil(client.call(strand(), "writeBytes", bytes(text), true));
        StringBuilder reply = new StringBuilder();
        // readBytes may return the echo in several chunks, so reading goes on until at least as
        // many bytes have arrived as the text has characters. A result that is not a byte array
        // fails the test, with its text as the message.
        while (reply.length() < text.length()) {
            Object received = client.call(strand(), "readBytes");
            reply.append(text(assertInstanceOf(BArray.class, received, () -> String.valueOf(received))));
        }
        // Closing here releases every echo client; the teardown hook only stops listeners.
        assertNil(client.call(strand(), "close"));
        return reply.toString();
    }

    /** A TLS listener with the key and the other ListenerSecureSocket fields given, serving an echo service. */
    private int listen(MapValue<?, ?> key, Object... secureKeysAndValues) throws Exception {
        MapValue<Object, Object> secure = record("ListenerSecureSocket", secureKeysAndValues);
        // key is put after the other pairs, so it overrides any key passed among them.
        secure.put(str("key"), key);
        int port = freePort();
        listeners.add(startedListener(port, echoing(connects::add), "secureSocket", secure));
        return port;
    }

    /** A ClientConfiguration (5 s timeout) whose ClientSecureSocket has the cert and the other fields given. */
    private static MapValue<?, ?> trusting(Object cert, Object... secureKeysAndValues) {
        MapValue<Object, Object> secure = record("ClientSecureSocket", secureKeysAndValues);
        // cert is either a PEM path string or a TrustStore record.
        secure.put(str("cert"), cert);
        // timeout is given as a decimal, the same kind as the field's default of 300.
        return record("ClientConfiguration", "timeout", new DecimalValue("5"), "secureSocket", secure);
    }

    private static MapValue<?, ?> certKey(String keyFile, String keyPassword) throws Exception {
        MapValue<Object, Object> certKey = record("CertKey", "certFile", pem("cert.pem"), "keyFile", pem(keyFile));
        // With no password, keyPassword is left absent rather than stored as nil; for an optional
        // field those are different states.
        if (keyPassword != null) {
            certKey.put(str("keyPassword"), str(keyPassword));
        }
        return certKey;
    }

    /** A crypto KeyStore or TrustStore record for the PKCS12 file. */
    private static MapValue<?, ?> store(String kind, String file) throws Exception {
        // tcp() runs first, so the module init has finished before the crypto module's types are
        // read.
        tcp();
        // The store record is built directly on the crypto module's type rather than through the
        // tcp value creator.
        MapValueImpl<Object, Object> store = new MapValueImpl<>("KeyStore".equals(kind)
                ? ballerina.crypto._1_1_0_alpha5.$_init.$type$KeyStore
                : ballerina.crypto._1_1_0_alpha5.$_init.$type$TrustStore);
        store.put(str("path"), pem(file));
        // Both PKCS12 files use the same password.
        store.put(str("password"), str("storepass"));
        return store;
    }

    private static MapValue<?, ?> protocol(String... versions) {
        // name takes the TLS value held in $_init.
        return record(PROTOCOL, "name", $_init.TLS, "versions", strings(versions));
    }

    private static ArrayValueImpl strings(String... values) {
        return new ArrayValueImpl(Arrays.stream(values).map(TcpTestSupport::str).toArray(BString[]::new), false);
    }

    private static BString pem(String name) throws Exception {
        // Turns the classpath resource into a file system path string, so the file must exist on
        // disk rather than inside a jar.
        return str(Path.of(TlsTest.class.getResource("/tls/" + name).toURI()).toString());
    }
}
