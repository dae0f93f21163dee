package tcpexample;

import ballerina.tcp._0_8_0_alpha5.$_init;
import io.ballerina.runtime.api.Module;
import io.ballerina.runtime.api.PredefinedTypes;
import io.ballerina.runtime.api.utils.StringUtils;
import io.ballerina.runtime.api.values.BArray;
import io.ballerina.runtime.api.values.BError;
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

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Echo example: does the host's part for one listener and one client of the tcp module.
 * Usage: EchoExample PORT TEXT. The listener's service writes every chunk back through its caller; the
 * client writes TEXT and prints the reply.
 */
public class EchoExample {
    /**
     * Module identity for the service types that serviceType builds, so EchoService and
     * EchoConnection belong to this module and not to tcp.
     */
    private static final Module EXAMPLE = new Module("example", "tcpexample", "0.1.0");

    public static void main(String[] args) throws Throwable {
        // With fewer than two arguments this throws ArrayIndexOutOfBoundsException, and a
        // non-numeric port throws NumberFormatException.
        long port = Long.parseLong(args[0]);
        // The echo is measured in bytes, not characters: "é" counts as 2.
        byte[] text = args[1].getBytes(StandardCharsets.UTF_8);

        // The module's init, scheduled as $_init.main schedules it.
        Scheduler scheduler = new Scheduler(false);
        // Only queues the module init as a function pointer; nothing runs until scheduler.start.
        FutureValue init = scheduler.scheduleFunction(new Object[1],
                new FPValue($_init::$lambda$$moduleInit$, null, null, false), null, PredefinedTypes.TYPE_ANY,
                ".<init>", null);
        // Suspended frames are pushed into this array, so its 100 slots bound how deep the init
        // can nest yields.
        init.strand.frames = new Object[100];
        scheduler.start();
        // A panic takes precedence over the result; either one is thrown if it is a Throwable.
        check(init.panic != null ? init.panic : init.result);

        ValueCreator tcp = ValueCreator.getValueCreator($_init.$moduleName);
        // A separate strand on the same scheduler, with its own frames array, for the direct calls
        // below.
        Strand strand = new Strand(null, null, scheduler, null, null);
        strand.frames = new Object[100];
        BString loopback = StringUtils.fromString("127.0.0.1");

        // Created with the record's defaults; only localHost is overridden.
        MapValue listenerConfig = tcp.createRecordValue("ListenerConfiguration");
        listenerConfig.put(StringUtils.fromString("localHost"), loopback);
        // Each argument is followed by true, which marks it as supplied.
        BObject listener = tcp.createObjectValue("Listener", scheduler, strand, null,
                new Object[] {port, true, listenerConfig, true});
        // The service is followed by a null name, each with its flag.
        check(listener.call(strand, "attach", new EchoService(), true, null, true));
        // Must run before the client is created, or the client has nothing to connect to.
        check(listener.call(strand, "start"));

        BObject client = tcp.createObjectValue("Client", scheduler, strand, null,
                new Object[] {loopback, true, port, true, tcp.createRecordValue("ClientConfiguration"), true});
        check(client.call(strand, "writeBytes", new ArrayValueImpl(text, false), true));
        ByteArrayOutputStream reply = new ByteArrayOutputStream();
        // A single read may return only part of the echo (for example 6 of 10 bytes, then 4), so
        // reads repeat until at least text.length bytes have arrived. An empty TEXT skips the loop
        // and prints an empty line.
        while (reply.size() < text.length) {
            Object received = check(client.call(strand, "readBytes"));
            // The cast holds because check has already thrown on an error result.
            reply.write(((BArray) received).getBytes());
        }
        System.out.println(reply.toString(StandardCharsets.UTF_8));
        check(client.call(strand, "close"));
        check(listener.call(strand, "gracefulStop"));
    }

    /**
     * Error values are Throwables in this runtime, so they are rethrown unchanged; null and
     * ordinary values pass through.
     */
    private static Object check(Object result) throws Throwable {
        if (result instanceof Throwable) {
            throw (Throwable) result;
        }
        return result;
    }

    /**
     * Declares each given name as a remote method, with null parameter info and zero flags.
     */
    private static BServiceType serviceType(String name, String... remoteMethods) {
        BServiceType type = new BServiceType(name, EXAMPLE, 0);
        BMethodType[] methods = new BMethodType[remoteMethods.length];
        for (int i = 0; i < methods.length; i++) {
            methods[i] = new BRemoteMethodType(remoteMethods[i], type, null, 0);
        }
        type.setMethods(methods);
        return type;
    }

    /**
     * The listener's service: each connection gets an echo connection service.
     */
    static class EchoService extends AbstractObjectValue {
        EchoService() {
            super(serviceType("EchoService", "onConnect"));
        }

        @Override
        public Object call(Strand strand, String name, Object... args) {
            // The method name is ignored. args[0] is the connection's caller, so each connection
            // gets its own EchoConnection.
            return new EchoConnection((BObject) args[0]);
        }

        /**
         * EchoService has no fields, so every read and write fails with an error value.
         */
        @Override
        public Object get(BString name) {
            throw new ErrorValue(StringUtils.fromString("No such field: " + name));
        }

        @Override
        public void set(BString name, Object value) {
            throw new ErrorValue(StringUtils.fromString("No such field: " + name));
        }
    }

    /**
     * A connection service that writes each chunk it receives back through its caller.
     */
    static class EchoConnection extends AbstractObjectValue {
        /**
         * The connection's peer; every echo is written back through it.
         */
        private final BObject caller;

        EchoConnection(BObject caller) {
            super(serviceType("EchoConnection", "onBytes"));
            this.caller = caller;
        }

        @Override
        public Object call(Strand strand, String name, Object... args) {
            // The method name is ignored and args[0] is the received chunk, written back
            // unchanged; writeBytes' result becomes this call's result.
            return caller.call(strand, "writeBytes", args[0], true);
        }

        @Override
        public Object get(BString name) {
            throw new ErrorValue(StringUtils.fromString("No such field: " + name));
        }

        @Override
        public void set(BString name, Object value) {
            throw new ErrorValue(StringUtils.fromString("No such field: " + name));
        }
    }
}
