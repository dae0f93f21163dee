/*
 * Native side of the TCP listener. externInit and externAttach store the port, config and service
 * as native data. externStart binds, builds the TLS context and runs an accept loop on a daemon
 * thread, which serves each connection on a thread of its own. The stop calls close the server
 * socket and wait for that loop. serve builds a Caller, calls onConnect and, when a connection
 * service is returned, runs readLoop on the same thread.
 */
package org.ballerinalang.stdlib.tcp.nativelistener;

import io.ballerina.runtime.api.Environment;
import io.ballerina.runtime.api.Module;
import io.ballerina.runtime.api.async.StrandMetadata;
import io.ballerina.runtime.api.utils.StringUtils;
import io.ballerina.runtime.api.values.BError;
import io.ballerina.runtime.api.values.BMap;
import io.ballerina.runtime.api.values.BObject;
import io.ballerina.runtime.api.values.BString;
import io.ballerina.runtime.internal.scheduling.Strand;
import io.ballerina.runtime.internal.types.BMethodType;
import io.ballerina.runtime.internal.types.BObjectType;
import io.ballerina.runtime.internal.values.ArrayValueImpl;
import io.ballerina.runtime.internal.values.ValueCreator;

import org.ballerinalang.stdlib.tcp.ModuleUtils;
import org.ballerinalang.stdlib.tcp.TcpUtils;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import javax.net.ssl.SSLContext;

/**
 * The TCP listener's native side. Its state is native data on the Listener object: the port and configuration
 * (init), the attached service, the server socket and the set of open connections (start). Each accepted
 * connection is served on a daemon thread of its own.
 */
public final class Listener {
    private static final String PORT = "port";
    private static final String CONFIG = "config";
    private static final String SERVICE = "service";
    private static final String SERVER = "server";
    private static final String CONNECTIONS = "connections";
    private static final String ACCEPTOR = "acceptor";

    private Listener() {
    }

    /**
     * Only records the values; nothing is bound until externStart, which needs both.
     */
    public static Object externInit(BObject listener, int port, BMap config) {
        listener.addNativeData(PORT, port);
        listener.addNativeData(CONFIG, config);
        return null;
    }

    public static Object externAttach(Environment env, BObject listener, BObject service) {
        // One service at a time: a later attach replaces it. serve reads it per connection, so a
        // change applies only to later connections.
        listener.addNativeData(SERVICE, service);
        return null;
    }

    public static Object externDetach(BObject listener) {
        // With no service, serve closes each newly accepted connection.
        listener.addNativeData(SERVICE, null);
        return null;
    }

    /**
     * Binds the port (on `localHost`, or every address without it) and accepts on a daemon thread. With a
     * `secureSocket`, a TLS context that cannot be made (e.g. an unreadable key file) closes each connection.
     */
    public static Object externStart(Environment env, BObject listener) {
        BMap<?, ?> config = (BMap<?, ?>) listener.getNativeData(CONFIG);
        BString localHost = (BString) TcpUtils.get(config, "localHost");
        BMap<?, ?> secure = (BMap<?, ?>) TcpUtils.get(config, "secureSocket");
        // Needs externInit first, which stored the port as an Integer.
        int port = (Integer) listener.getNativeData(PORT);
        ServerSocket server = null;
        try {
            server = new ServerSocket();
            // Without localHost the wildcard address is bound; an out-of-range port throws
            // IllegalArgumentException, which is reported like a bind failure.
            server.bind(localHost == null ? new InetSocketAddress(port)
                    : new InetSocketAddress(localHost.getValue(), port));
        } catch (IOException | IllegalArgumentException e) {
            TcpUtils.closeQuietly(server);
            return TcpUtils.error("Failed to bind port " + port + ": " + e.getMessage());
        }
        SSLContext context = null;
        try {
            // Listener TLS needs the key record; no trust managers are passed, which leaves the
            // JDK default.
            context = secure == null ? null
                    : TcpUtils.context(secure, TcpUtils.keyManagers((BMap<?, ?>) TcpUtils.get(secure, "key")), null);
        } catch (Exception e) {
            // left null: every connection is closed before its handshake
        }
        // Concurrent because the accept thread adds to it while a stop call may iterate over it.
        Set<Socket> connections = ConcurrentHashMap.newKeySet();
        listener.addNativeData(SERVER, server);
        listener.addNativeData(CONNECTIONS, connections);
        // Final copies for the lambdas; server and context are reassigned above, so they cannot be
        // captured directly.
        ServerSocket acceptor = server;
        SSLContext tls = context;
        listener.addNativeData(ACCEPTOR, daemon(() -> {
            // Closing the server socket makes accept throw, the catch ignores it, and this check
            // ends the loop.
            while (!acceptor.isClosed()) {
                try {
                    Socket socket = acceptor.accept();
                    // Closed sockets are removed on each accept, so the set does not grow with
                    // every past connection.
                    connections.removeIf(Socket::isClosed);
                    connections.add(socket);
                    // Each connection gets its own daemon thread, so a blocking service cannot
                    // stall accepting.
                    daemon(() -> serve(listener, socket, secure, tls));
                } catch (IOException e) {
                    // the server socket was closed: stop accepting
                }
            }
        }));
        return null;
    }

    /**
     * Stops accepting; open connections run to their end. The port is free once the accepting thread has left
     * accept, so this waits for it.
     */
    public static Object externGracefulStop(Environment env, BObject listener) {
        // Closing the server socket ends the accept loop, and join waits for that thread so the
        // port is free on return. Stopping before start finds no server or acceptor and just
        // returns nil.
        TcpUtils.closeQuietly((ServerSocket) listener.getNativeData(SERVER));
        Thread acceptor = (Thread) listener.getNativeData(ACCEPTOR);
        try {
            if (acceptor != null) {
                acceptor.join();
            }
        } catch (InterruptedException e) {
            // The interrupt flag is restored so callers can still see it.
            Thread.currentThread().interrupt();
        }
        return null;
    }

    /** Stops accepting and closes every open connection. */
    public static Object externImmediateStop(Environment env, BObject listener) {
        externGracefulStop(env, listener);
        Set<?> connections = (Set<?>) listener.getNativeData(CONNECTIONS);
        if (connections != null) {
            // Closing the sockets makes their blocked reads fail, which ends each readLoop.
            connections.forEach(socket -> TcpUtils.closeQuietly((Socket) socket));
        }
        return null;
    }

    /**
     * Serves one connection: the TLS handshake when secure, then the service's onConnect with a new Caller. An
     * Error from onConnect closes the connection, a connection service gets the bytes read until the peer closes
     * (onBytes, onClose) or a read fails (onError), and nil leaves the connection to the Caller.
     */
    private static void serve(BObject listener, Socket socket, BMap<?, ?> secure, SSLContext tls) {
        try {
            BObject service = (BObject) listener.getNativeData(SERVICE);
            // && binds tighter than ||, so the connection is dropped when there is no service, or
            // when TLS is configured but its context could not be built.
            if (service == null || secure != null && tls == null) {
                socket.close();
                return;
            }
            if (secure != null) {
                socket = TcpUtils.secure(socket, tls, secure, null, false);
            }
            // The Caller is created through the module's Caller init on a fresh strand, then given
            // the endpoint fields and the socket, which may be TLS.
            BObject caller = ValueCreator.getValueCreator(ModuleUtils.getModule())
                    .createObjectValue("Caller", null, strand("Caller", "init"), null, new Object[0]);
            caller.set(StringUtils.fromString("remoteHost"),
                    StringUtils.fromString(socket.getInetAddress().getHostAddress()));
            // Ports are stored as long, matching Ballerina's int.
            caller.set(StringUtils.fromString("remotePort"), (long) socket.getPort());
            caller.set(StringUtils.fromString("localHost"),
                    StringUtils.fromString(socket.getLocalAddress().getHostAddress()));
            caller.set(StringUtils.fromString("localPort"), (long) socket.getLocalPort());
            caller.addNativeData(TcpUtils.SOCKET, socket);
            Object result = call(service, "onConnect", caller);
            // An Error closes the connection, and a returned object is served by readLoop on this
            // thread. Nil, or no onConnect at all (call then returns null), leaves the socket open
            // for the Caller.
            if (result instanceof BError) {
                socket.close();
            } else if (result instanceof BObject connection) {
                readLoop(connection, socket);
            }
        } catch (Exception e) {
            // a failed handshake or a panic in the service
            TcpUtils.closeQuietly(socket);
        }
    }

    private static void readLoop(BObject connection, Socket socket) throws IOException {
        try {
            // Each chunk goes to onBytes as a read-only array; a null chunk means the peer closed,
            // which ends the loop normally.
            for (byte[] chunk = TcpUtils.read(socket); chunk != null; chunk = TcpUtils.read(socket)) {
                call(connection, "onBytes", new ArrayValueImpl(chunk, true));
            }
        } catch (IOException e) {
            // a read failing because this side closed the connection is no error
            if (!socket.isClosed()) {
                call(connection, "onError", TcpUtils.error("Read failed: " + e.getMessage()));
            }
            // The socket is closed before returning in either case, so onClose is never called
            // after a failed read.
            socket.close();
            return;
        }
        call(connection, "onClose");
        socket.close();
    }

    /** Calls the method on its own strand when the object's type has it; nil otherwise. */
    private static Object call(BObject obj, String method, Object... args) {
        // Methods are looked up by name, so an optional method such as onClose can be absent; when
        // nothing matches, nothing is called.
        for (BMethodType candidate : ((BObjectType) obj.getType()).getMethods()) {
            if (candidate.getName().equals(method)) {
                return obj.call(strand(obj.getType().getName(), method), method, args);
            }
        }
        return null;
    }

    private static Strand strand(String typeName, String function) {
        Module module = ModuleUtils.getModule();
        Strand strand = new Strand(null, new StrandMetadata(module.getOrg(), module.getName(), module.getVersion(),
                typeName, function), null, null, null);
        // Gives the new strand a frames array of 100 slots, which resumable calls such as
        // setModule push into and pop from through resumeIndex.
        strand.frames = new Object[100];
        return strand;
    }

    private static Thread daemon(Runnable task) {
        Thread thread = new Thread(task);
        // Daemon threads do not keep the JVM running once the main program ends.
        thread.setDaemon(true);
        thread.start();
        return thread;
    }
}
