/*
 * Gives the tests one module init and the values they build. tcp runs the init once per JVM and
 * returns the module's value creator, through which records, clients and listeners are made by
 * name. strand supplies fresh strands for direct calls, and TestService stands in for a service by
 * routing remote calls to Java functions. The listener helpers attach and then start, asserting
 * nil at each step, so a failure surfaces at the step that caused it.
 */
package ballerina.tcp._0_8_0_alpha5;

import io.ballerina.runtime.api.Module;
import io.ballerina.runtime.api.PredefinedTypes;
import io.ballerina.runtime.api.utils.StringUtils;
import io.ballerina.runtime.api.values.BArray;
import io.ballerina.runtime.api.values.BObject;
import io.ballerina.runtime.api.values.BString;
import io.ballerina.runtime.internal.scheduling.Scheduler;
import io.ballerina.runtime.internal.scheduling.Strand;
import io.ballerina.runtime.internal.types.BMethodType;
import io.ballerina.runtime.internal.types.BRemoteMethodType;
import io.ballerina.runtime.internal.types.BServiceType;
import io.ballerina.runtime.internal.values.AbstractObjectValue;
import io.ballerina.runtime.internal.values.ArrayValueImpl;
import io.ballerina.runtime.internal.values.ErrorValue;
import io.ballerina.runtime.internal.values.FPValue;
import io.ballerina.runtime.internal.values.FutureValue;
import io.ballerina.runtime.internal.values.MapValue;
import io.ballerina.runtime.internal.values.ValueCreator;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Function;

/**
 * What the tests share: the module's init as $_init.main runs it, and values made through its value creator.
 */
final class TcpTestSupport {
    /**
     * Set only after an init that finished without a panic. It is guarded by tcp's lock, so
     * concurrent first callers run the init only once.
     */
    private static boolean initialized;

    private TcpTestSupport() {
    }

    /**
     * Schedules the module's init phase as $_init.main does and runs it to its end.
     */
    static FutureValue runModuleInit() {
        // A fresh scheduler for every call. The init lambda is queued as a strand named ".<init>"
        // with a one-slot argument array, and start runs it.
        Scheduler scheduler = new Scheduler(false);
        FutureValue future = scheduler.scheduleFunction(new Object[1],
                new FPValue($_init::$lambda$$moduleInit$, null, null, false), null, PredefinedTypes.TYPE_ANY,
                ".<init>", null);
        // The strand gets a 100-slot frame array before it runs, the same size strand() uses.
        future.strand.frames = new Object[100];
        scheduler.start();
        return future;
    }

    static synchronized ValueCreator tcp() {
        if (!initialized) {
            FutureValue init = runModuleInit();
            // A panic is rethrown, so any test that uses tcp fails with the init's cause.
            // initialized stays false, so the next call runs the init again.
            if (init.panic != null) {
                throw new IllegalStateException(init.panic);
            }
            initialized = true;
        }
        return ValueCreator.getValueCreator($_init.$moduleName);
    }

    static Strand strand() {
        // A strand built with all-null constructor arguments and a 100-slot frame array, passed as
        // the strand for direct object calls.
        Strand strand = new Strand(null, null, null, null, null);
        strand.frames = new Object[100];
        return strand;
    }

    static BString str(String value) {
        return StringUtils.fromString(value);
    }

    /**
     * A record made by name, with the given keys and values put in order.
     */
    @SuppressWarnings("unchecked")
    static MapValue<Object, Object> record(String name, Object... keysAndValues) {
        MapValue<Object, Object> record = (MapValue<Object, Object>) (MapValue<?, ?>) tcp().createRecordValue(name);
        for (int i = 0; i < keysAndValues.length; i += 2) {
            record.put(str((String) keysAndValues[i]), keysAndValues[i + 1]);
        }
        return record;
    }

    static BObject client(int port, MapValue<?, ?> config) {
        // The client is built with loopback as its host. Every init argument is followed by true,
        // the same pattern as listener's argument array.
        return tcp().createObjectValue("Client", null, null, null,
                new Object[] {str("127.0.0.1"), true, (long) port, true, config, true});
    }

    static BObject listener(int port, MapValue<?, ?> config) {
        return tcp().createObjectValue("Listener", null, null, null, new Object[] {(long) port, true, config, true});
    }

    /**
     * A listener bound to loopback, with the service attached and started.
     */
    static BObject startedListener(int port, BObject service, Object... configKeysAndValues) {
        MapValue<Object, Object> config = record("ListenerConfiguration", configKeysAndValues);
        // localHost is put after the given pairs, so loopback overrides any localHost a caller
        // passes.
        config.put(str("localHost"), str("127.0.0.1"));
        BObject listener = listener(port, config);
        // attach must return nil before start runs, and start returns nil once the port is bound.
        // A bind failure fails the calling test here.
        assertNil(listener.call(strand(), "attach", service, true, null, true));
        assertNil(listener.call(strand(), "start"));
        return listener;
    }

    /**
     * A service whose connections write every chunk back through their caller; each caller is handed to connected.
     */
    static TestService echoing(Consumer<BObject> connected) {
        return new TestService(Map.of("onConnect", args -> {
            BObject caller = (BObject) args[0];
            connected.accept(caller);
            // The per-connection service echoes by passing chunk[0] back to writeBytes on the same
            // caller, and the write's result becomes onBytes' return value.
            return new TestService(Map.of("onBytes", chunk -> caller.call(strand(), "writeBytes", chunk[0], true)));
        }));
    }

    static void assertNil(Object result) {
        if (result != null) {
            throw new AssertionError("expected nil, got " + result);
        }
    }

    static int freePort() throws IOException {
        // Binding port 0 lets the system choose a port. The socket is closed on return, so the
        // port is free but not held.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            return socket.getLocalPort();
        }
    }

    static ArrayValueImpl bytes(String text) {
        return new ArrayValueImpl(text.getBytes(StandardCharsets.UTF_8), false);
    }

    static String text(Object byteArray) {
        // Decodes any byte BArray as UTF-8, the same charset bytes uses.
        return new String(((BArray) byteArray).getBytes(), StandardCharsets.UTF_8);
    }

    /**
     * A service object whose remote methods are the given handlers, each called with the method's arguments.
     */
    static final class TestService extends AbstractObjectValue {
        private final Map<String, Function<Object[], Object>> handlers;

        TestService(Map<String, Function<Object[], Object>> handlers) {
            super(typeOf(handlers));
            this.handlers = handlers;
        }

        private static BServiceType typeOf(Map<String, Function<Object[], Object>> handlers) {
            // Each TestService gets its own service type, whose remote methods are exactly the
            // handler names.
            BServiceType type = new BServiceType("TestService", new Module("test", "tcp", "0.0.0"), 0);
            type.setMethods(handlers.keySet().stream().map(name -> new BRemoteMethodType(name, type, null, 0))
                    .toArray(BMethodType[]::new));
            return type;
        }

        @Override
        public Object call(Strand strand, String name, Object... args) {
            // An unknown method name makes handlers.get return null, and apply then throws
            // NullPointerException.
            return handlers.get(name).apply(args);
        }

        @Override
        public Object get(BString name) {
            // The service has no fields: both reads and writes throw a Ballerina error that names
            // the field.
            throw new ErrorValue(str("No such field: " + name));
        }

        @Override
        public void set(BString name, Object value) {
            throw new ErrorValue(str("No such field: " + name));
        }
    }
}
