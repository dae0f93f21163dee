/*
 * Exercises the module's TCP listener end to end over loopback. Each test starts a listener with a
 * service from TcpTestSupport on a port picked fresh before it, connects plain java.net.Socket
 * peers, and checks what reaches the service and what the peer sees. Every listener and peer a
 * test opens is recorded in the instance lists, so the AfterEach hook stops and closes them even
 * when an assertion fails midway. Peers read with a 5 s timeout, so a connection that should have
 * been closed shows up as a failure rather than a hung test.
 */
package ballerina.tcp._0_8_0_alpha5;

import static ballerina.tcp._0_8_0_alpha5.TcpTestSupport.assertNil;
import static ballerina.tcp._0_8_0_alpha5.TcpTestSupport.bytes;
import static ballerina.tcp._0_8_0_alpha5.TcpTestSupport.echoing;
import static ballerina.tcp._0_8_0_alpha5.TcpTestSupport.freePort;
import static ballerina.tcp._0_8_0_alpha5.TcpTestSupport.listener;
import static ballerina.tcp._0_8_0_alpha5.TcpTestSupport.record;
import static ballerina.tcp._0_8_0_alpha5.TcpTestSupport.startedListener;
import static ballerina.tcp._0_8_0_alpha5.TcpTestSupport.str;
import static ballerina.tcp._0_8_0_alpha5.TcpTestSupport.strand;
import static ballerina.tcp._0_8_0_alpha5.TcpTestSupport.tcp;
import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import ballerina.tcp._0_8_0_alpha5.TcpTestSupport.TestService;
import io.ballerina.runtime.api.values.BError;
import io.ballerina.runtime.api.values.BObject;
import io.ballerina.runtime.api.values.BString;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.atomic.AtomicInteger;

class ListenerTest {
    /**
     * Filled by start and by tests that build a listener themselves. stopAll calls immediateStop
     * on each one, so a listener left running cannot hold on to sockets after its test.
     */
    private final List<BObject> listeners = new ArrayList<>();
    private final List<Socket> peers = new ArrayList<>();
    private int port;

    @BeforeEach
    void pickPort() throws IOException {
        // A new port for every test. freePort closes its probe socket before returning, so the
        // port is only likely to be free, not reserved.
        port = freePort();
    }

    @AfterEach
    void stopAll() throws IOException {
        // immediateStop runs on every recorded listener, including one that failed to start or was
        // already stopped, and its result is ignored.
        listeners.forEach(listener -> listener.call(strand(), "immediateStop"));
        for (Socket peer : peers) {
            peer.close();
        }
    }

    @Test
    void echoesBytesThroughACallerCarryingTheConnectionsAddresses() throws Exception {
        CompletableFuture<BObject> caller = new CompletableFuture<>();
        start(echoing(caller::complete));
        Socket peer = connect();

        assertEquals("hello, listener", exchange(peer, "hello, listener"));
        // The future is completed inside onConnect. The echo has already come back, so onConnect
        // has run, and the 5 s bound keeps a missed call from hanging the test.
        BObject connected = caller.get(5, SECONDS);
        // The caller mirrors the peer's view: its remote side is the peer's local side, and its
        // local side is the address and port the peer dialled. The ports are compared as long
        // values.
        assertEquals(peer.getLocalAddress().getHostAddress(), field(connected, "remoteHost"));
        assertEquals((long) peer.getLocalPort(), connected.get(str("remotePort")));
        assertEquals(peer.getInetAddress().getHostAddress(), field(connected, "localHost"));
        assertEquals((long) port, connected.get(str("localPort")));
    }

    @Test
    void aTakenOrOutOfRangePortFailsToStartAndGracefulStopFreesItButKeepsOpenConnections() throws Exception {
        BObject first = start(echoing(connected -> { }));
        Socket peer = connect();
        assertEquals("before", exchange(peer, "before"));

        // This listener uses the same port as first while first is still listening, so the bind
        // must fail. It is recorded so the hook still stops it.
        BObject second = listener(port, record("ListenerConfiguration", "localHost", str("127.0.0.1")));
        listeners.add(second);
        BError error = assertInstanceOf(BError.class, second.call(strand(), "start"));
        // The failure is the module's Error type. Its message starts with the port, and the rest
        // is the system's reason, so only the prefix is compared.
        assertSame($_init.$type$Error, error.getType());
        assertTrue(error.getErrorMessage().getValue().startsWith("Failed to bind port " + port + ": "),
                error.getErrorMessage().getValue());
        // 70000 is above the TCP maximum of 65535, so start fails with the same message prefix.
        // This listener is not recorded for teardown.
        BObject outOfRange = listener(70000, record("ListenerConfiguration", "localHost", str("127.0.0.1")));
        error = assertInstanceOf(BError.class, outOfRange.call(strand(), "start"));
        assertTrue(error.getErrorMessage().getValue().startsWith("Failed to bind port 70000: "),
                error.getErrorMessage().getValue());

        // gracefulStop must release the port, because a plain ServerSocket can bind it right
        // after. The already accepted peer must still echo, which shows that open connections keep
        // running.
        assertNil(first.call(strand(), "gracefulStop"));
        new ServerSocket(port, 1, InetAddress.getByName("127.0.0.1")).close();
        assertEquals("after", exchange(peer, "after"));
    }

    @Test
    void immediateStopClosesOpenConnections() throws Exception {
        BObject listener = start(echoing(connected -> { }));
        Socket peer = connect();
        assertEquals("open", exchange(peer, "open"));

        // Unlike gracefulStop, immediateStop also closes accepted connections, and the peer sees
        // either end of stream or a reset.
        assertNil(listener.call(strand(), "immediateStop"));
        assertClosedByListener(peer);
    }

    @Test
    void anErrorFromOnConnectOrADetachedServiceClosesTheConnection() throws Exception {
        AtomicInteger connects = new AtomicInteger();
        // onConnect returns a module Error, and the listener must then close the connection. The
        // counter shows onConnect was called exactly once.
        TestService service = new TestService(Map.of("onConnect", args -> {
            connects.incrementAndGet();
            return tcp().createErrorValue("Error", str("refused"), null, null);
        }));
        BObject listener = start(service);

        assertClosedByListener(connect());
        assertEquals(1, connects.get());

        // After detach, the service gets no more connections: the next peer is closed without
        // onConnect running, so the count stays at 1.
        assertNil(listener.call(strand(), "detach", service, true));
        assertClosedByListener(connect());
        assertEquals(1, connects.get());
    }

    @Test
    void onCloseIsCalledWhenThePeerLeaves() throws Exception {
        CompletableFuture<Integer> closed = new CompletableFuture<>();
        // onConnect returns a service that has only onClose. The length of the argument array
        // onClose receives is recorded, and the test expects 0.
        start(new TestService(Map.of("onConnect", args -> new TestService(Map.of("onClose", none -> {
            closed.complete(none.length);
            return null;
        })))));

        // Closing the peer right after connecting is the only thing that triggers onClose here.
        connect().close();
        assertEquals(0, closed.get(5, SECONDS));
    }

    @Test
    void aConnectionLeftToTheCallerStaysOpenUntilCallerCloseClosesIt() throws Exception {
        CompletableFuture<BObject> caller = new CompletableFuture<>();
        // onConnect returns nil, so there is no per-connection service. The connection stays open
        // and is driven only through the caller it was handed.
        start(new TestService(Map.of("onConnect", args -> {
            caller.complete((BObject) args[0]);
            return null;
        })));
        Socket peer = connect();
        BObject connected = caller.get(5, SECONDS);

        assertNil(connected.call(strand(), "writeBytes", bytes("hi"), true));
        assertEquals("hi", read(peer, 2));
        // After the caller's close, the peer sees the connection end. A later write returns an
        // error with a fixed message instead of throwing.
        assertNil(connected.call(strand(), "close"));
        assertClosedByListener(peer);
        BError error = assertInstanceOf(BError.class, connected.call(strand(), "writeBytes", bytes("x"), true));
        assertEquals("Write failed: the connection is closed", error.getErrorMessage().getValue());
    }

    /**
     * Records the listener for teardown before the test can fail.
     */
    private BObject start(BObject service) {
        BObject listener = startedListener(port, service);
        listeners.add(listener);
        return listener;
    }

    private Socket connect() throws IOException {
        Socket peer = new Socket("127.0.0.1", port);
        peers.add(peer);
        // Bounds every read, so a connection that stays open fails the test within 5 s.
        peer.setSoTimeout(5000);
        return peer;
    }

    /**
     * Sends the text and reads back as many bytes as it has characters. This only matches for
     * ASCII text, where the two counts agree.
     */
    private static String exchange(Socket peer, String text) throws IOException {
        peer.getOutputStream().write(text.getBytes(StandardCharsets.UTF_8));
        return read(peer, text.length());
    }

    private static String read(Socket peer, int length) throws IOException {
        // readNBytes returns fewer bytes only at end of stream, so a short reply shows up as a
        // mismatching string rather than a wait.
        return new String(peer.getInputStream().readNBytes(length), StandardCharsets.UTF_8);
    }

    private static String field(BObject obj, String name) {
        // Reads a string field of a module object and converts the BString to a Java String.
        return ((BString) obj.get(str(name))).getValue();
    }

    /** The listener's side is gone: the read ends (-1) or is reset, rather than timing out. */
    private static void assertClosedByListener(Socket peer) {
        try {
            // Receiving any byte instead of -1 fails here as well, because the peer never sends
            // anything that would be echoed before this check.
            assertEquals(-1, peer.getInputStream().read());
        } catch (SocketTimeoutException e) {
            fail("the connection is still open");
        } catch (IOException e) {
            // reset by the listener's side: closed as well
        }
    }
}
