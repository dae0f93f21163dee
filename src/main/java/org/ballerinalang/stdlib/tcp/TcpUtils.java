/*
 * Shared helpers for the client and listener natives. The socket lives as native data under
 * SOCKET, and read, write and close act on it. Errors are built as the module's Error through
 * ModuleUtils, so setModule must have run first. For TLS, context turns a secure-socket record
 * plus key or trust managers (from PKCS12 stores or PEM files) into an SSLContext, and secure
 * wraps an already connected socket and completes the handshake.
 */
package org.ballerinalang.stdlib.tcp;

import io.ballerina.runtime.api.utils.StringUtils;
import io.ballerina.runtime.api.values.BArray;
import io.ballerina.runtime.api.values.BError;
import io.ballerina.runtime.api.values.BMap;
import io.ballerina.runtime.api.values.BObject;
import io.ballerina.runtime.api.values.BString;
import io.ballerina.runtime.internal.values.DecimalValue;
import io.ballerina.runtime.internal.values.ValueCreator;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyFactory;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collection;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.crypto.Cipher;
import javax.crypto.EncryptedPrivateKeyInfo;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

/**
 * What the client and the listener share: the module's Error, reading, writing and closing the socket kept as
 * native data on a Client or Caller object, and the TLS setup.
 */
public final class TcpUtils {
    /** Native data key of the connection's socket, on a Client and on a Caller. */
    public static final String SOCKET = "socket";
    /**
     * Group 1 is present only for an encrypted key and group 2 is the Base64 body; DOTALL lets the
     * body span lines, and the reluctant match stops at the first END marker.
     */
    private static final Pattern PEM_KEY =
            Pattern.compile("-----BEGIN (ENCRYPTED )?PRIVATE KEY-----(.*?)-----END", Pattern.DOTALL);

    private TcpUtils() {
    }

    /**
     * Builds the module's Error with the message and no cause or detail, which depends on
     * ModuleUtils.setModule having run.
     */
    public static BError error(String message) {
        return ValueCreator.getValueCreator(ModuleUtils.getModule())
                .createErrorValue("Error", StringUtils.fromString(message), null, null);
    }

    /**
     * Record fields are keyed by BString, so the Java key is converted first; callers treat a null
     * result as an absent field.
     */
    public static Object get(BMap<?, ?> map, String key) {
        return map.get(StringUtils.fromString(key));
    }

    /** A decimal number of seconds as milliseconds. */
    public static int millis(Object seconds) {
        // For example, 0.2 seconds gives 200. The product is truncated to an int, so anything
        // under one millisecond gives 0, which Socket treats as no timeout.
        return ((DecimalValue) seconds).decimalValue().multiply(BigDecimal.valueOf(1000)).intValue();
    }

    /**
     * Null-safe, and an IOException on close is dropped, so it can be used in failure paths
     * without hiding the first error.
     */
    public static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (IOException ignored) {
            // nothing more to free
        }
    }

    /** The object's socket, or null when it has none or it is closed. */
    public static Socket socket(BObject obj) {
        // Read and write go through this check, so a closed socket is reported as a closed
        // connection instead of failing with an IOException.
        Socket socket = (Socket) obj.getNativeData(SOCKET);
        return socket == null || socket.isClosed() ? null : socket;
    }

    /** One read of what has arrived, up to 8192 bytes; null when the peer has closed the connection. */
    public static byte[] read(Socket socket) throws IOException {
        byte[] buffer = new byte[8192];
        // A single read returns what is available, which may be part of one write or several
        // writes together. It blocks until at least one byte arrives, the stream ends, or the
        // socket timeout throws SocketTimeoutException.
        int n = socket.getInputStream().read(buffer);
        // End of stream gives -1 and so null; otherwise the buffer is trimmed, e.g. n = 4 gives a
        // 4-byte array.
        return n < 0 ? null : Arrays.copyOf(buffer, n);
    }

    public static Object write(BObject obj, BArray data) {
        Socket socket = socket(obj);
        if (socket == null) {
            return error("Write failed: the connection is closed");
        }
        try {
            // Writes data.size() bytes from the array's bytes, then flushes so they are sent at
            // once; nil means the write completed.
            socket.getOutputStream().write(data.getBytes(), 0, data.size());
            socket.getOutputStream().flush();
            return null;
        } catch (IOException e) {
            return error("Write failed: " + e.getMessage());
        }
    }

    public static Object close(BObject obj) {
        try {
            // Reads the native data directly instead of using socket(), so closing twice, or
            // closing an object that never connected, still returns nil.
            Socket socket = (Socket) obj.getNativeData(SOCKET);
            if (socket != null) {
                socket.close();
            }
            return null;
        } catch (IOException e) {
            return error("Close failed: " + e.getMessage());
        }
    }

    /**
     * A TLS context for a ClientSecureSocket or ListenerSecureSocket record: the protocol record's name (TLS
     * without it) and the session timeout. Null managers mean the JDK's defaults.
     */
    public static SSLContext context(BMap<?, ?> secure, KeyManager[] keys, TrustManager[] trust) throws Exception {
        BMap<?, ?> protocol = (BMap<?, ?>) get(secure, "protocol");
        // Without a protocol record the context is plain TLS; otherwise the record's name field is
        // used as the SSLContext algorithm.
        SSLContext context = SSLContext.getInstance(protocol == null ? "TLS" : string(get(protocol, "name")));
        context.init(keys, trust, null);
        Object sessionTimeout = get(secure, "sessionTimeout");
        if (sessionTimeout != null) {
            // The decimal seconds are truncated to whole seconds (e.g. 30.9 gives 30) and applied
            // to both the client and the server session caches, so the setting holds in either
            // mode.
            int seconds = ((DecimalValue) sessionTimeout).decimalValue().intValue();
            context.getClientSessionContext().setSessionTimeout(seconds);
            context.getServerSessionContext().setSessionTimeout(seconds);
        }
        return context;
    }

    /**
     * Layers TLS over a connected socket and completes the handshake, bounded by handshakeTimeout when given.
     * A client checks that the server's certificate names the host. The protocol versions and cipher suites are
     * set when the record names any.
     */
    public static SSLSocket secure(Socket plain, SSLContext context, BMap<?, ?> secure, String host, boolean client)
            throws IOException {
        // Passing true means closing the TLS socket also closes the plain one. On the listener
        // side host is null and no name is checked.
        SSLSocket socket = (SSLSocket) context.getSocketFactory().createSocket(plain, host, plain.getPort(), true);
        socket.setUseClientMode(client);
        if (client) {
            SSLParameters parameters = socket.getSSLParameters();
            // HTTPS identification makes the handshake fail unless the server certificate matches
            // host.
            parameters.setEndpointIdentificationAlgorithm("HTTPS");
            socket.setSSLParameters(parameters);
        }
        BMap<?, ?> protocol = (BMap<?, ?>) get(secure, "protocol");
        String[] versions = protocol == null ? new String[0] : strings(get(protocol, "versions"));
        // An empty versions or ciphers array leaves the context's defaults, the same as an absent
        // field.
        if (versions.length > 0) {
            socket.setEnabledProtocols(versions);
        }
        String[] ciphers = strings(get(secure, "ciphers"));
        if (ciphers.length > 0) {
            socket.setEnabledCipherSuites(ciphers);
        }
        // The read timeout is saved here and restored after the handshake, so handshakeTimeout
        // limits only the handshake and not later reads.
        int timeout = plain.getSoTimeout();
        Object handshakeTimeout = get(secure, "handshakeTimeout");
        if (handshakeTimeout != null) {
            socket.setSoTimeout(millis(handshakeTimeout));
        }
        socket.startHandshake();
        socket.setSoTimeout(timeout);
        return socket;
    }

    /** Trust for a client: a PEM file of certificates (a string) or a TrustStore record. */
    public static TrustManager[] trustManagers(Object cert) throws Exception {
        KeyStore store;
        // A string is taken as a PEM file of one or more certificates, each stored under its own
        // alias: cert0, cert1 and so on.
        if (cert instanceof BString path) {
            store = emptyStore();
            int i = 0;
            for (Certificate certificate : certificates(path.getValue())) {
                store.setCertificateEntry("cert" + i++, certificate);
            }
        } else {
            store = keyStore((BMap<?, ?>) cert);
        }
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        factory.init(store);
        return factory.getTrustManagers();
    }

    /** Keys for a listener: a KeyStore record (it has `path`) or a CertKey record. */
    public static KeyManager[] keyManagers(BMap<?, ?> key) throws Exception {
        KeyStore store;
        char[] password;
        // A record with path is a PKCS12 KeyStore whose password both opens the file and unlocks
        // its keys; any other record builds the key and its chain from PEM files.
        if (key.containsKey(StringUtils.fromString("path"))) {
            store = keyStore(key);
            password = string(get(key, "password")).toCharArray();
        } else {
            store = emptyStore();
            // The in-memory entry is stored and read back with the same empty password, so
            // factory.init can unlock it.
            password = new char[0];
            store.setKeyEntry("key", privateKey(string(get(key, "keyFile")), (BString) get(key, "keyPassword")),
                    password, certificates(string(get(key, "certFile"))).toArray(new Certificate[0]));
        }
        KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        factory.init(store, password);
        return factory.getKeyManagers();
    }

    private static String string(Object value) {
        return ((BString) value).getValue();
    }

    private static String[] strings(Object array) {
        return array == null ? new String[0] : ((BArray) array).getStringArray();
    }

    private static KeyStore emptyStore() throws Exception {
        KeyStore store = KeyStore.getInstance("PKCS12");
        // Loading with nulls initialises an empty store, which must happen before any entry is
        // set.
        store.load(null, null);
        return store;
    }

    /** A PKCS12 file named by a TrustStore or KeyStore record (`path`, `password`). */
    private static KeyStore keyStore(BMap<?, ?> record) throws Exception {
        KeyStore store = KeyStore.getInstance("PKCS12");
        // try-with-resources closes the stream even when a wrong password makes load throw.
        try (InputStream in = Files.newInputStream(Path.of(string(get(record, "path"))))) {
            store.load(in, string(get(record, "password")).toCharArray());
        }
        return store;
    }

    private static Collection<? extends Certificate> certificates(String pemFile) throws Exception {
        try (InputStream in = Files.newInputStream(Path.of(pemFile))) {
            return CertificateFactory.getInstance("X.509").generateCertificates(in);
        }
    }

    /** A PEM PKCS#8 RSA or EC private key, decrypted with the password when it is encrypted. */
    private static PrivateKey privateKey(String pemFile, BString password) throws Exception {
        // Only the first matching block is used; a file with none, or with only a BEGIN RSA
        // PRIVATE KEY block, fails here.
        Matcher pem = PEM_KEY.matcher(Files.readString(Path.of(pemFile)));
        if (!pem.find()) {
            throw new InvalidKeySpecException("no PKCS#8 private key in " + pemFile);
        }
        byte[] der = Base64.getMimeDecoder().decode(pem.group(2));
        PKCS8EncodedKeySpec spec;
        if (pem.group(1) != null) {
            EncryptedPrivateKeyInfo info = new EncryptedPrivateKeyInfo(der);
            // PBES2 names its actual scheme (e.g. PBEWithHmacSHA256AndAES_256) only in its parameters
            String algorithm = "PBES2".equals(info.getAlgName()) ? info.getAlgParameters().toString()
                    : info.getAlgName();
            Cipher cipher = Cipher.getInstance(algorithm);
            // The password derives the decryption key, and an empty password is used when none is
            // given; the stored parameters carry the salt and the iteration count.
            cipher.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance(algorithm)
                    .generateSecret(new PBEKeySpec(password == null ? new char[0] : password.getValue().toCharArray())),
                    info.getAlgParameters());
            spec = info.getKeySpec(cipher);
        } else {
            spec = new PKCS8EncodedKeySpec(der);
        }
        try {
            // RSA is tried first and EC when RSA rejects the spec; a key of any other type fails
            // with the exception from EC.
            return KeyFactory.getInstance("RSA").generatePrivate(spec);
        } catch (InvalidKeySpecException notRsa) {
            return KeyFactory.getInstance("EC").generatePrivate(spec);
        }
    }
}
