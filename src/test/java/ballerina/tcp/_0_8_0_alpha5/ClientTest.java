/*
 * Tests the client's native side against a real loopback ServerSocket that acts as the peer. Each
 * test creates a Client through its Ballerina init, accepts the connection and calls the remote
 * methods on fresh strands. Errors are checked to be the module's own Error type and then compared
 * by message.
 */
package ballerina.tcp._0_8_0_alpha5;

import static ballerina.tcp._0_8_0_alpha5.TcpTestSupport.assertNil;
import static ballerina.tcp._0_8_0_alpha5.TcpTestSupport.bytes;
import static ballerina.tcp._0_8_0_alpha5.TcpTestSupport.client;
import static ballerina.tcp._0_8_0_alpha5.TcpTestSupport.freePort;
import static ballerina.tcp._0_8_0_alpha5.TcpTestSupport.record;
import static ballerina.tcp._0_8_0_alpha5.TcpTestSupport.str;
import static ballerina.tcp._0_8_0_alpha5.TcpTestSupport.strand;
import static ballerina.tcp._0_8_0_alpha5.TcpTestSupport.text;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.ballerina.runtime.api.values.BError;
import io.ballerina.runtime.api.values.BObject;
import io.ballerina.runtime.internal.types.BArrayType;
import io.ballerina.runtime.internal.values.ArrayValue;
import io.ballerina.runtime.internal.values.DecimalValue;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

class ClientTest {
    private ServerSocket server;

    @BeforeEach
    void listen() throws IOException {
        // Port 0 picks a free port; a backlog of one is enough because each test opens a single
        // connection.
        server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        // accept waits at most five seconds, so a failed connect ends the test instead of hanging
        // it.
        server.setSoTimeout(5000);
    }

    @AfterEach
    void stop() throws IOException {
        server.close();
    }

    @Test
    void connectsWritesReadsAndCloses() throws IOException {
        // The client connects during its init; the connection waits in the backlog until the
        // accept below.
        BObject client = client(server.getLocalPort(), record("ClientConfiguration"));
        try (Socket peer = server.accept()) {
            peer.setSoTimeout(5000);
            assertNil(client.call(strand(), "writeBytes", bytes("ping"), true));
            // readNBytes waits for all four bytes, however the write was split.
            assertEquals("ping", new String(peer.getInputStream().readNBytes(4), StandardCharsets.UTF_8));

            peer.getOutputStream().write("pong".getBytes(StandardCharsets.UTF_8));
            Object received = client.call(strand(), "readBytes");
            assertEquals("pong", text(received));
            // The received bytes are read-only, as externReadBytes builds them.
            assertTrue(((BArrayType) ((ArrayValue) received).getType()).isReadOnly());

            assertNil(client.call(strand(), "close"));
            // A result of -1 shows that the client's close reached the peer as end of stream.
            assertEquals(-1, peer.getInputStream().read());
        }
    }

    @Test
    void bindsTheConfiguredLocalHost() throws IOException {
        client(server.getLocalPort(), record("ClientConfiguration", "localHost", str("127.0.0.2")));
        try (Socket peer = server.accept()) {
            // The peer sees the bound local address, which shows localHost was applied.
            assertEquals("127.0.0.2", peer.getInetAddress().getHostAddress());
        }
    }

    @Test
    void nothingListeningFailsTheInitWithTheModulesError() throws IOException {
        int port = freePort();
        // The init's Error surfaces as a thrown BError from the helper.
        BError error = assertThrows(BError.class, () -> client(port, record("ClientConfiguration")));
        assertSame($_init.$type$Error, error.getType());
        // The prefix comes from the connect step of Client.externInit, before any TLS step.
        assertTrue(error.getMessage().startsWith("Failed to connect to 127.0.0.1:" + port), error.getMessage());
    }

    @Test
    void readsTimeOutAndFailOnceThePeerHasClosed() throws IOException {
        BObject client = client(server.getLocalPort(),
                record("ClientConfiguration", "timeout", new DecimalValue("0.2")));
        try (Socket peer = server.accept()) {
            // Nothing has been sent, so the read times out and the socket stays usable for the
            // next read.
            assertEquals("Read timed out", error(client.call(strand(), "readBytes")));
            peer.close();
            // After the peer closes, read gets end of stream, which externReadBytes reports as a
            // close by the peer.
            assertEquals("Read failed: the connection was closed by the peer", error(client.call(strand(), "readBytes")));
        }
    }

    @Test
    void writesAndReadsAfterCloseFail() throws IOException {
        BObject client = client(server.getLocalPort(), record("ClientConfiguration"));
        // Only the client's own close matters here, so the peer side is closed right away.
        server.accept().close();
        assertNil(client.call(strand(), "close"));
        // After close, TcpUtils.socket returns null, so both calls fail before touching the
        // stream.
        assertEquals("Write failed: the connection is closed", error(client.call(strand(), "writeBytes", bytes("x"), true)));
        assertEquals("Read failed: the connection is closed", error(client.call(strand(), "readBytes")));
    }

    private static String error(Object result) {
        // Asserts an Error of the module's type and returns its message for comparison.
        BError error = assertInstanceOf(BError.class, result);
        assertSame($_init.$type$Error, error.getType());
        return error.getMessage();
    }
}
