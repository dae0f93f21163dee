/*
 * Native side of the TCP client. externInit connects and, unless TLS is disabled, wraps the socket
 * before storing it on the Client object. externWriteBytes, externReadBytes and externClose then
 * find the socket through TcpUtils. A failed init stores nothing, so later calls report the
 * connection as closed.
 */
package org.ballerinalang.stdlib.tcp.nativeclient;

import io.ballerina.runtime.api.Environment;
import io.ballerina.runtime.api.values.BArray;
import io.ballerina.runtime.api.values.BMap;
import io.ballerina.runtime.api.values.BObject;
import io.ballerina.runtime.api.values.BString;
import io.ballerina.runtime.internal.values.ArrayValueImpl;

import org.ballerinalang.stdlib.tcp.TcpUtils;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;

/**
 * The TCP client's native side. The connected socket (plain or TLS) is kept as native data on the Client object;
 * each call returns nil or the module's Error.
 */
public final class Client {
    private Client() {
    }

    /**
     * Connects to host:port from the ClientConfiguration: `localHost` to bind first, `timeout` (seconds) bounding
     * the connect and each read, `secureSocket` for TLS unless its `enable` is false.
     */
    public static Object externInit(Environment env, BObject client, BString host, int port, BMap config) {
        // Created outside the try so the catch can close it whichever step failed.
        Socket socket = new Socket();
        // Names the failing step in the message, e.g. "Failed to connect to host:port: ..." until
        // the handshake begins.
        String step = "connect to ";
        try {
            int timeout = TcpUtils.millis(TcpUtils.get(config, "timeout"));
            BString localHost = (BString) TcpUtils.get(config, "localHost");
            if (localHost != null) {
                // Port 0 lets the system pick the local port; only the address is fixed.
                socket.bind(new InetSocketAddress(localHost.getValue(), 0));
            }
            socket.connect(new InetSocketAddress(host.getValue(), port), timeout);
            // The same timeout then limits every read, which makes externReadBytes return "Read
            // timed out".
            socket.setSoTimeout(timeout);
            BMap<?, ?> secure = (BMap<?, ?>) TcpUtils.get(config, "secureSocket");
            // TLS applies when secureSocket is present and enable is anything but false, including
            // absent.
            if (secure != null && !Boolean.FALSE.equals(TcpUtils.get(secure, "enable"))) {
                step = "complete the TLS handshake with ";
                Object cert = TcpUtils.get(secure, "cert");
                // Without a cert the JDK's default trust is used, and the client sends no key. On
                // success, socket becomes the TLS socket, whose close also closes the plain one.
                socket = TcpUtils.secure(socket, TcpUtils.context(secure, null,
                        cert == null ? null : TcpUtils.trustManagers(cert)), secure, host.getValue(), true);
            }
            client.addNativeData(TcpUtils.SOCKET, socket);
            return null;
        } catch (Exception e) {
            TcpUtils.closeQuietly(socket);
            return TcpUtils.error("Failed to " + step + host.getValue() + ":" + port + ": " + e.getMessage());
        }
    }

    public static Object externWriteBytes(Environment env, BObject client, BArray data) {
        return TcpUtils.write(client, data);
    }

    /** One read of whatever has arrived, as a read-only byte array. */
    public static Object externReadBytes(Environment env, BObject client) {
        Socket socket = TcpUtils.socket(client);
        if (socket == null) {
            return TcpUtils.error("Read failed: the connection is closed");
        }
        try {
            byte[] bytes = TcpUtils.read(socket);
            return bytes == null ? TcpUtils.error("Read failed: the connection was closed by the peer")
                    : new ArrayValueImpl(bytes, true);
        } catch (SocketTimeoutException e) {
            return TcpUtils.error("Read timed out");
        } catch (IOException e) {
            return TcpUtils.error("Read failed: " + e.getMessage());
        }
    }

    public static Object externClose(Environment env, BObject client) {
        return TcpUtils.close(client);
    }
}
