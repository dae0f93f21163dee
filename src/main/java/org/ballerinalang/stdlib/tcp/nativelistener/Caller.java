/*
 * Native methods of a Caller, the object a listener passes to onConnect. Writing and closing
 * delegate to TcpUtils on the socket that Listener.serve stored as its native data; reading
 * happens in the listener's readLoop.
 */
package org.ballerinalang.stdlib.tcp.nativelistener;

import io.ballerina.runtime.api.Environment;
import io.ballerina.runtime.api.values.BArray;
import io.ballerina.runtime.api.values.BObject;

import org.ballerinalang.stdlib.tcp.TcpUtils;

/**
 * The native side of a Caller: the accepted connection's socket, kept by the Listener as native data on it.
 */
public final class Caller {
    private Caller() {
    }

    public static Object externWriteBytes(Environment env, BObject caller, BArray data) {
        return TcpUtils.write(caller, data);
    }

    public static Object externClose(Environment env, BObject caller) {
        return TcpUtils.close(caller);
    }
}
