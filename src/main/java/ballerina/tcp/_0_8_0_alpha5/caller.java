/*
 * Bridges two Ballerina caller operations, writing bytes and closing, to the native Caller class
 * on a strand that may suspend mid-call. Each method checks for cancellation and, when resumeIndex
 * is above zero, restores its locals from a frame on strand.frames. It then runs a small state
 * machine: step 0 copies the arguments into extern parameters, and step 1 either calls the native
 * method or, on resume, takes its stored outcome, then casts that outcome to an error-or-nil
 * union. If the native call yields, the method pushes a frame holding every local and returns
 * early, so a later call on the same strand finishes the work.
 */
package ballerina.tcp._0_8_0_alpha5;

import io.ballerina.runtime.api.Environment;
import io.ballerina.runtime.api.PredefinedTypes;
import io.ballerina.runtime.api.types.Type;
import io.ballerina.runtime.api.values.BArray;
import io.ballerina.runtime.api.values.BError;
import io.ballerina.runtime.api.values.BObject;
import io.ballerina.runtime.internal.ErrorUtils;
import io.ballerina.runtime.internal.TypeChecker;
import io.ballerina.runtime.internal.scheduling.Strand;
import io.ballerina.runtime.internal.types.BUnionType;
import io.ballerina.runtime.internal.values.ArrayValue;
import io.ballerina.runtime.internal.values.ErrorValue;
import io.ballerina.runtime.internal.values.HandleValue;
import io.ballerina.runtime.internal.values.RefValue;
import io.ballerina.runtime.internal.values.SimpleValue;

import org.ballerinalang.stdlib.tcp.nativelistener.Caller;

public class caller {
    /**
     * Writes data through the listener-side caller object and completes with nil or an error. syn0
     * and syn1 are only carried through the frame; nothing else reads them.
     */
    public static Object externWriteBytesCaller(Strand strand, BObject callerObj, boolean syn0, ArrayValue data,
                                                boolean syn1) {
        // A cancelled strand fails before any frame is popped, so a frame saved by an earlier
        // yield is left on the stack.
        if (strand.cancel) {
            throw ErrorUtils.createCancelledFutureError();
        }
        BObject callerObject = null;
        BArray bytes = null;
        Object externResult = null;
        Object result = null;
        int state = 0;
        // resumeIndex counts frames pushed on this strand, and pre-decrementing pops the top one.
        // That frame must be an externWriteBytesCallerFrame, or the cast throws
        // ClassCastException.
        if (strand.resumeIndex > 0) {
            externWriteBytesCallerFrame frame = (externWriteBytesCallerFrame)strand.frames[--strand.resumeIndex];
            result = frame._0;
            callerObj = frame._1;
            syn0 = frame._syn0;
            data = frame._2;
            syn1 = frame._syn1;
            callerObject = frame.$_param_jobject_var0_$;
            bytes = frame.$_param_jobject_var1_$;
            externResult = frame.$_ret_jobject_var_$;
            // Restoring state makes the switch jump straight to the suspended step, which is
            // always 1 for frames this method saves, because the only save path is the yield break
            // in step 1.
            state = frame.state;
        }
        switch (state) {
            case 0:
                // ErrorValue passes through unchanged, while any other Throwable is wrapped by
                // createInteropError, so Java exceptions from this step reach the caller as
                // Ballerina errors.
                try {
                    callerObject = callerObj;
                    bytes = data;
                }
                catch (ErrorValue ev) {
                    throw ev;
                }
                catch (Throwable ev) {
                    throw ErrorUtils.createInteropError(ev);
                }
                // Advancing before falling through means a frame saved later records step 1, not
                // step 0.
                state = 1;
            case 1:
                try {
                    // On resume the native call has already run and its outcome sits on the
                    // strand. Clearing the flag and reading returnValue keeps
                    // Caller.externWriteBytes from running twice.
                    if (strand.isBlockedOnExtern()) {
                        strand.blockedOnExtern = false;
                        // The stored panic is cleared before it is thrown, so a later resume on
                        // this strand does not rethrow it.
                        if (strand.panic != null) {
                            BError panic = strand.panic;
                            strand.panic = null;
                            throw panic;
                        }
                        externResult = strand.returnValue;
                    }
                    else {
                        // A fresh Environment built from this strand and $_init.$moduleName gives
                        // the native code access to the running strand.
                        externResult = Caller.externWriteBytes(new Environment(strand, $_init.$moduleName), callerObject, bytes);
                    }
                    // If the native code yielded, break skips the cast and goes to the frame save
                    // below, with result still null on a first pass.
                    if (strand.isYielded()) {
                        break;
                    }
                    Object candidate = externResult;
                    // plain Java objects are wrapped as Ballerina handle values
                    if (!(candidate instanceof BError) && !(candidate instanceof Number) && !(candidate instanceof Boolean) && !(candidate instanceof SimpleValue) && candidate != null && !(candidate instanceof RefValue)) {
                        candidate = new HandleValue(candidate);
                    }
                    // The outcome must be nil or belong to the error type held by $_init. A native
                    // null casts to nil, while any other value makes checkCast throw, and that
                    // throw passes through the catches below.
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
            // Falling through from step 1 lands here and returns the checked result.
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
        // Reached only through the yield break in step 1. Every local, including the converted
        // parameters and state, is copied so the next call resumes exactly where this one stopped.
        externWriteBytesCallerFrame frame = new externWriteBytesCallerFrame();
        frame._0 = result;
        frame._1 = callerObj;
        frame._syn0 = syn0;
        frame._2 = data;
        frame._syn1 = syn1;
        frame.$_param_jobject_var0_$ = (BObject)callerObject;
        frame.$_param_jobject_var1_$ = (BArray)bytes;
        frame.$_ret_jobject_var_$ = (Object)externResult;
        frame.state = state;
        // Post-incrementing stores the frame at the old resumeIndex, the same slot the
        // pre-decrement pop above reads.
        strand.frames[strand.resumeIndex++] = frame;
        // This is not the final outcome; the real result comes from a later call on the same
        // strand.
        return result;
    }

    /**
     * Closes the caller's connection with the same suspend-and-resume steps as
     * externWriteBytesCaller, carrying only the caller object and syn0.
     */
    public static Object externCloseCaller(Strand strand, BObject callerObj, boolean syn0) {
        if (strand.cancel) {
            throw ErrorUtils.createCancelledFutureError();
        }
        BObject callerObject = null;
        Object externResult = null;
        Object result = null;
        int state = 0;
        if (strand.resumeIndex > 0) {
            // The popped frame must be an externCloseCallerFrame, since the cast assumes this
            // method saved it.
            externCloseCallerFrame frame = (externCloseCallerFrame)strand.frames[--strand.resumeIndex];
            result = frame._0;
            callerObj = frame._1;
            syn0 = frame._syn0;
            callerObject = frame.$_param_jobject_var0_$;
            externResult = frame.$_ret_jobject_var_$;
            state = frame.state;
        }
        switch (state) {
            case 0:
                try {
                    callerObject = callerObj;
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
                        // Only the converted object goes to Caller.externClose; syn0 is saved in
                        // the frame but never passed on.
                        externResult = Caller.externClose(new Environment(strand, $_init.$moduleName), callerObject);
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
                    // Closing succeeds as nil; any value outside nil and $_init's error type fails
                    // this cast.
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
        // _0 keeps the result, _1 the argument as passed, and the var0 slot the converted object,
        // matching the restore order above.
        externCloseCallerFrame frame = new externCloseCallerFrame();
        frame._0 = result;
        frame._1 = callerObj;
        frame._syn0 = syn0;
        frame.$_param_jobject_var0_$ = (BObject)callerObject;
        frame.$_ret_jobject_var_$ = (Object)externResult;
        frame.state = state;
        strand.frames[strand.resumeIndex++] = frame;
        return result;
    }
}
