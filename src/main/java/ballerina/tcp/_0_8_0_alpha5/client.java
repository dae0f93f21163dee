/*
 * Exposes the native TCP Client's connect, write, read and close operations to Ballerina code on a
 * strand that may suspend. Every method checks cancellation, restores locals from a popped frame
 * when resumeIndex is above zero, and converts its arguments in step 0. In step 1 it calls Client,
 * or takes the strand's stored outcome, and casts it to the declared return type. A yield in step
 * 1 pushes a method-specific frame onto strand.frames and returns early, so a later call on the
 * same strand yields the real result. Only externReadBytes returns data on success; the others
 * return nil or an error.
 */
package ballerina.tcp._0_8_0_alpha5;

import io.ballerina.runtime.api.Environment;
import io.ballerina.runtime.api.Module;
import io.ballerina.runtime.api.PredefinedTypes;
import io.ballerina.runtime.api.types.Type;
import io.ballerina.runtime.api.values.BArray;
import io.ballerina.runtime.api.values.BError;
import io.ballerina.runtime.api.values.BMap;
import io.ballerina.runtime.api.values.BObject;
import io.ballerina.runtime.api.values.BString;
import io.ballerina.runtime.internal.ErrorUtils;
import io.ballerina.runtime.internal.TypeChecker;
import io.ballerina.runtime.internal.scheduling.Strand;
import io.ballerina.runtime.internal.types.BArrayType;
import io.ballerina.runtime.internal.types.BIntersectionType;
import io.ballerina.runtime.internal.types.BUnionType;
import io.ballerina.runtime.internal.values.ArrayValue;
import io.ballerina.runtime.internal.values.ErrorValue;
import io.ballerina.runtime.internal.values.HandleValue;
import io.ballerina.runtime.internal.values.MapValue;
import io.ballerina.runtime.internal.values.RefValue;
import io.ballerina.runtime.internal.values.SimpleValue;

import org.ballerinalang.stdlib.tcp.nativeclient.Client;

public class client {
    /**
     * Connects clientObj to host and remotePort using config, completing with nil or an error. The
     * frame keeps arguments twice, as passed in _1 to _4 and as converted in the var0 to var3
     * slots, so a resume restores both.
     */
    public static Object externInit(Strand strand, BObject clientObj, boolean syn0, BString host, boolean syn1,
                                    long remotePort, boolean syn2, MapValue config, boolean syn3) {
        // Cancellation is checked before popping, so a cancelled strand never restores or consumes
        // its saved frame.
        if (strand.cancel) {
            throw ErrorUtils.createCancelledFutureError();
        }
        BObject clientObject = null;
        BString hostString = null;
        int port = 0;
        BMap configMap = null;
        Object externResult = null;
        Object result = null;
        int state = 0;
        // Nine saved values plus state are restored here. Their order must match the writes in the
        // save block at the end, or the native call receives mismatched arguments.
        if (strand.resumeIndex > 0) {
            externInitFrame frame = (externInitFrame)strand.frames[--strand.resumeIndex];
            result = frame._0;
            clientObj = frame._1;
            syn0 = frame._syn0;
            host = frame._2;
            syn1 = frame._syn1;
            remotePort = frame._3;
            syn2 = frame._syn2;
            config = frame._4;
            syn3 = frame._syn3;
            clientObject = frame.$_param_jobject_var0_$;
            hostString = frame.$_param_jobject_var1_$;
            port = frame.$_param_jobject_var2_$;
            configMap = frame.$_param_jobject_var3_$;
            externResult = frame.$_ret_jobject_var_$;
            state = frame.state;
        }
        switch (state) {
            case 0:
                try {
                    clientObject = clientObj;
                    hostString = host;
                    // Casting the long to int keeps only its low 32 bits: 8080 stays 8080, but
                    // 4294967297 becomes 1. No range check happens in this wrapper.
                    port = ((int)remotePort);
                    configMap = config;
                }
                catch (ErrorValue ev) {
                    throw ev;
                }
                catch (Throwable ev) {
                    throw ErrorUtils.createInteropError(ev);
                }
                state = 1;
            case 1:
                try {
                    // On a resumed call blockedOnExtern is set, so Client.externInit is not
                    // invoked a second time, and the outcome left in strand.returnValue is used
                    // instead.
                    if (strand.isBlockedOnExtern()) {
                        strand.blockedOnExtern = false;
                        // A panic raised while the strand was suspended is taken off the strand
                        // and rethrown here, so it surfaces as this call's failure.
                        if (strand.panic != null) {
                            BError panic = strand.panic;
                            strand.panic = null;
                            throw panic;
                        }
                        externResult = strand.returnValue;
                    }
                    else {
                        // The native init receives the narrowed int port and the config as a BMap.
                        externResult = Client.externInit(new Environment(strand, $_init.$moduleName), clientObject, hostString, port, configMap);
                    }
                    // A yield leaves result null on a first pass and jumps past the switch to the
                    // frame save, recording step 1.
                    if (strand.isYielded()) {
                        break;
                    }
                    Object candidate = externResult;
                    // plain Java objects are wrapped as Ballerina handle values
                    if (!(candidate instanceof BError) && !(candidate instanceof Number) && !(candidate instanceof Boolean) && !(candidate instanceof SimpleValue) && candidate != null && !(candidate instanceof RefValue)) {
                        candidate = new HandleValue(candidate);
                    }
                    // A successful connect yields nil. Otherwise the value must belong to $_init's
                    // error type, and anything else makes checkCast throw.
                    Type[] types = new Type[2];
                    types[0] = $_init.$type$Error;
                    types[1] = PredefinedTypes.TYPE_NULL;
                    result = TypeChecker.checkCast(candidate, new BUnionType(types, 1, true, false));
                }
                catch (ErrorValue ev) {
                    throw ev;
                }
                catch (Throwable ev) {
                    throw ErrorUtils.createInteropError(ev);
                }
            // Falling through from step 1 returns the value just checked.
            case 2:
                try {
                    return result;
                }
                catch (ErrorValue ev) {
                    throw ev;
                }
                catch (Throwable ev) {
                    throw ErrorUtils.createInteropError(ev);
                }
            case 3: {
                return result;
            }
        }
        // port is saved as the narrowed int in var2 and remotePort as the original long in _3, so
        // a resume does not recast it.
        externInitFrame frame = new externInitFrame();
        frame._0 = result;
        frame._1 = clientObj;
        frame._syn0 = syn0;
        frame._2 = host;
        frame._syn1 = syn1;
        frame._3 = remotePort;
        frame._syn2 = syn2;
        frame._4 = config;
        frame._syn3 = syn3;
        frame.$_param_jobject_var0_$ = (BObject)clientObject;
        frame.$_param_jobject_var1_$ = (BString)hostString;
        frame.$_param_jobject_var2_$ = port;
        frame.$_param_jobject_var3_$ = (BMap)configMap;
        frame.$_ret_jobject_var_$ = (Object)externResult;
        frame.state = state;
        // Storing at resumeIndex and then incrementing mirrors the pre-decrement pop, keeping the
        // frame stack last-in, first-out.
        strand.frames[strand.resumeIndex++] = frame;
        return result;
    }

    /**
     * Sends content through the client and completes with nil or an error, following the same
     * yield protocol as externInit with a byte array in place of the connection settings.
     */
    public static Object externWriteBytes(Strand strand, BObject clientObj, boolean syn0, ArrayValue content,
                                          boolean syn1) {
        if (strand.cancel) {
            throw ErrorUtils.createCancelledFutureError();
        }
        BObject clientObject = null;
        BArray bytes = null;
        Object externResult = null;
        Object result = null;
        int state = 0;
        if (strand.resumeIndex > 0) {
            // The top frame must be an externWriteBytesFrame, or the cast throws
            // ClassCastException before any state is restored.
            externWriteBytesFrame frame = (externWriteBytesFrame)strand.frames[--strand.resumeIndex];
            result = frame._0;
            clientObj = frame._1;
            syn0 = frame._syn0;
            content = frame._2;
            syn1 = frame._syn1;
            clientObject = frame.$_param_jobject_var0_$;
            bytes = frame.$_param_jobject_var1_$;
            externResult = frame.$_ret_jobject_var_$;
            state = frame.state;
        }
        switch (state) {
            case 0:
                try {
                    clientObject = clientObj;
                    bytes = content;
                }
                catch (ErrorValue ev) {
                    throw ev;
                }
                catch (Throwable ev) {
                    throw ErrorUtils.createInteropError(ev);
                }
                // Moving to case 1 first keeps a resumed call from copying content again.
                state = 1;
            case 1:
                try {
                    if (strand.isBlockedOnExtern()) {
                        strand.blockedOnExtern = false;
                        if (strand.panic != null) {
                            BError panic = strand.panic;
                            strand.panic = null;
                            throw panic;
                        }
                        // The write outcome recorded while the strand was suspended replaces a
                        // second native call.
                        externResult = strand.returnValue;
                    }
                    else {
                        // The wrapper passes the array as received and makes no copy or length
                        // check of its own.
                        externResult = Client.externWriteBytes(new Environment(strand, $_init.$moduleName), clientObject, bytes);
                    }
                    // On a yield the frame keeps bytes, so a resume needs no fresh copy of the
                    // arguments.
                    if (strand.isYielded()) {
                        break;
                    }
                    Object candidate = externResult;
                    // plain Java objects are wrapped as Ballerina handle values
                    if (!(candidate instanceof BError) && !(candidate instanceof Number) && !(candidate instanceof Boolean) && !(candidate instanceof SimpleValue) && candidate != null && !(candidate instanceof RefValue)) {
                        candidate = new HandleValue(candidate);
                    }
                    Type[] types = new Type[2];
                    types[0] = $_init.$type$Error;
                    types[1] = PredefinedTypes.TYPE_NULL;
                    // The checked result is nil after a successful write, or an error value of
                    // $_init's error type.
                    result = TypeChecker.checkCast(candidate, new BUnionType(types, 1, true, false));
                }
                catch (ErrorValue ev) {
                    throw ev;
                }
                catch (Throwable ev) {
                    throw ErrorUtils.createInteropError(ev);
                }
            case 2:
                try {
                    return result;
                }
                catch (ErrorValue ev) {
                    throw ev;
                }
                catch (Throwable ev) {
                    throw ErrorUtils.createInteropError(ev);
                }
            case 3: {
                return result;
            }
        }
        // Reached only through the yield break. content and bytes are both saved, though they
        // refer to the same array.
        externWriteBytesFrame frame = new externWriteBytesFrame();
        frame._0 = result;
        frame._1 = clientObj;
        frame._syn0 = syn0;
        frame._2 = content;
        frame._syn1 = syn1;
        frame.$_param_jobject_var0_$ = (BObject)clientObject;
        frame.$_param_jobject_var1_$ = (BArray)bytes;
        frame.$_ret_jobject_var_$ = (Object)externResult;
        frame.state = state;
        strand.frames[strand.resumeIndex++] = frame;
        return result;
    }

    /**
     * Reads from the client and returns a read-only byte array on success or an error otherwise,
     * using the same suspend-and-resume steps as the other methods.
     */
    public static Object externReadBytes(Strand strand, BObject clientObj, boolean syn0) {
        if (strand.cancel) {
            throw ErrorUtils.createCancelledFutureError();
        }
        BObject clientObject = null;
        Object externResult = null;
        Object result = null;
        int state = 0;
        if (strand.resumeIndex > 0) {
            // The top frame must be an externReadBytesFrame saved by an earlier yield of this
            // method.
            externReadBytesFrame frame = (externReadBytesFrame)strand.frames[--strand.resumeIndex];
            result = frame._0;
            clientObj = frame._1;
            syn0 = frame._syn0;
            clientObject = frame.$_param_jobject_var0_$;
            externResult = frame.$_ret_jobject_var_$;
            state = frame.state;
        }
        switch (state) {
            case 0:
                try {
                    clientObject = clientObj;
                }
                catch (ErrorValue ev) {
                    throw ev;
                }
                catch (Throwable ev) {
                    throw ErrorUtils.createInteropError(ev);
                }
                state = 1;
            case 1:
                try {
                    if (strand.isBlockedOnExtern()) {
                        strand.blockedOnExtern = false;
                        if (strand.panic != null) {
                            BError panic = strand.panic;
                            strand.panic = null;
                            throw panic;
                        }
                        // The bytes or error produced while the strand was suspended are taken
                        // from returnValue instead of reading again.
                        externResult = strand.returnValue;
                    }
                    else {
                        // Only the converted client object reaches the native read; syn0 is just
                        // carried in the frame.
                        externResult = Client.externReadBytes(new Environment(strand, $_init.$moduleName), clientObject);
                    }
                    if (strand.isYielded()) {
                        break;
                    }
                    Object candidate = externResult;
                    // plain Java objects are wrapped as Ballerina handle values
                    if (!(candidate instanceof BError) && !(candidate instanceof Number) && !(candidate instanceof Boolean) && !(candidate instanceof SimpleValue) && !(candidate instanceof RefValue)) {
                        candidate = new HandleValue(candidate);
                    }
                    // Unlike the other methods, the expected type here is a union of read data and
                    // the error type rather than error-or-nil.
                    Type[] types = new Type[2];
                    // A new Module and intersection type are built on every completed read rather
                    // than cached.
                    Module module = new Module("ballerina", "tcp", "0.8.0-alpha5");
                    Type[] intersectionTypes = new Type[2];
                    intersectionTypes[0] = new BArrayType(PredefinedTypes.TYPE_BYTE, -1, false);
                    intersectionTypes[1] = PredefinedTypes.TYPE_READONLY;
                    // The success member combines a byte array with readonly, so a returned array
                    // must satisfy both to pass the cast.
                    types[0] = new BIntersectionType(module, intersectionTypes, new BArrayType(PredefinedTypes.TYPE_BYTE, -1, true), 6, true);
                    types[1] = $_init.$type$Error;
                    // Members are listed with the byte-array type first and $_init's error type
                    // second.
                    result = TypeChecker.checkCast(candidate, new BUnionType(types, 0, true, false));
                }
                catch (ErrorValue ev) {
                    throw ev;
                }
                catch (Throwable ev) {
                    throw ErrorUtils.createInteropError(ev);
                }
            case 2:
                try {
                    return result;
                }
                catch (ErrorValue ev) {
                    throw ev;
                }
                catch (Throwable ev) {
                    throw ErrorUtils.createInteropError(ev);
                }
            case 3: {
                return result;
            }
        }
        // Saves the read's locals so that a later call on this strand can collect the bytes the
        // native code delivers.
        externReadBytesFrame frame = new externReadBytesFrame();
        frame._0 = result;
        frame._1 = clientObj;
        frame._syn0 = syn0;
        frame.$_param_jobject_var0_$ = (BObject)clientObject;
        frame.$_ret_jobject_var_$ = (Object)externResult;
        frame.state = state;
        strand.frames[strand.resumeIndex++] = frame;
        return result;
    }

    /**
     * Closes the client connection and completes with nil or an error, using the same frame
     * protocol as externWriteBytes but carrying only the client object.
     */
    public static Object externClose(Strand strand, BObject clientObj, boolean syn0) {
        if (strand.cancel) {
            throw ErrorUtils.createCancelledFutureError();
        }
        BObject clientObject = null;
        Object externResult = null;
        Object result = null;
        int state = 0;
        if (strand.resumeIndex > 0) {
            // The popped frame must be an externCloseFrame, matching the class this method pushes
            // at the end.
            externCloseFrame frame = (externCloseFrame)strand.frames[--strand.resumeIndex];
            result = frame._0;
            clientObj = frame._1;
            syn0 = frame._syn0;
            clientObject = frame.$_param_jobject_var0_$;
            externResult = frame.$_ret_jobject_var_$;
            state = frame.state;
        }
        switch (state) {
            case 0:
                try {
                    clientObject = clientObj;
                }
                catch (ErrorValue ev) {
                    throw ev;
                }
                catch (Throwable ev) {
                    throw ErrorUtils.createInteropError(ev);
                }
                state = 1;
            case 1:
                try {
                    if (strand.isBlockedOnExtern()) {
                        strand.blockedOnExtern = false;
                        if (strand.panic != null) {
                            BError panic = strand.panic;
                            strand.panic = null;
                            throw panic;
                        }
                        externResult = strand.returnValue;
                    }
                    else {
                        // The close goes to Client.externClose with a fresh Environment bound to
                        // this strand.
                        externResult = Client.externClose(new Environment(strand, $_init.$moduleName), clientObject);
                    }
                    if (strand.isYielded()) {
                        break;
                    }
                    Object candidate = externResult;
                    // plain Java objects are wrapped as Ballerina handle values
                    if (!(candidate instanceof BError) && !(candidate instanceof Number) && !(candidate instanceof Boolean) && !(candidate instanceof SimpleValue) && candidate != null && !(candidate instanceof RefValue)) {
                        candidate = new HandleValue(candidate);
                    }
                    Type[] types = new Type[2];
                    types[0] = $_init.$type$Error;
                    types[1] = PredefinedTypes.TYPE_NULL;
                    // Any value outside nil and $_init's error type makes this cast throw.
                    result = TypeChecker.checkCast(candidate, new BUnionType(types, 1, true, false));
                }
                catch (ErrorValue ev) {
                    throw ev;
                }
                catch (Throwable ev) {
                    throw ErrorUtils.createInteropError(ev);
                }
            case 2:
                try {
                    return result;
                }
                catch (ErrorValue ev) {
                    throw ev;
                }
                catch (Throwable ev) {
                    throw ErrorUtils.createInteropError(ev);
                }
            case 3: {
                return result;
            }
        }
        // Saves the result, the argument as passed, syn0, the converted object, the native outcome
        // and state for the next call on this strand.
        externCloseFrame frame = new externCloseFrame();
        frame._0 = result;
        frame._1 = clientObj;
        frame._syn0 = syn0;
        frame.$_param_jobject_var0_$ = (BObject)clientObject;
        frame.$_ret_jobject_var_$ = (Object)externResult;
        frame.state = state;
        strand.frames[strand.resumeIndex++] = frame;
        return result;
    }
}
