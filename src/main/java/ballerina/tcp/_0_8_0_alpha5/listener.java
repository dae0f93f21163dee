/*
 * Bridges six listener operations (initialise, attach a service, start, graceful stop, detach and
 * immediate stop) to the native TCP Listener class, each as a static method that can pause and
 * resume on a Ballerina strand. Every method follows the same path: it refuses a cancelled strand,
 * restores its locals from a saved frame if the strand is resuming, then runs a small state
 * machine whose step 1 either calls Listener or, after an asynchronous completion, reads the
 * strand's returnValue or panic. The outcome is wrapped as a handle when it is a plain Java object
 * and checked to be an error or nil before it is returned. When the native call yields the strand,
 * the method pushes a frame holding every local and its state onto the strand's frames array, and
 * the next call pops it back, so saves and restores must pair in stack order. Exceptions other
 * than ErrorValue leave as interop errors.
 */
package ballerina.tcp._0_8_0_alpha5;

import io.ballerina.runtime.api.Environment;
import io.ballerina.runtime.api.PredefinedTypes;
import io.ballerina.runtime.api.types.Type;
import io.ballerina.runtime.api.values.BError;
import io.ballerina.runtime.api.values.BMap;
import io.ballerina.runtime.api.values.BObject;
import io.ballerina.runtime.internal.ErrorUtils;
import io.ballerina.runtime.internal.TypeChecker;
import io.ballerina.runtime.internal.scheduling.Strand;
import io.ballerina.runtime.internal.types.BUnionType;
import io.ballerina.runtime.internal.values.ErrorValue;
import io.ballerina.runtime.internal.values.HandleValue;
import io.ballerina.runtime.internal.values.MapValue;
import io.ballerina.runtime.internal.values.RefValue;
import io.ballerina.runtime.internal.values.SimpleValue;

import org.ballerinalang.stdlib.tcp.nativelistener.Listener;

/**
 * Has no fields; all per-call state lives in method locals and in frames on the strand passed to
 * each method.
 */
public class listener {
    /**
     * Initialises a listener on localPort with config and returns nil or an error; the three
     * recall flags take no part in the state machine and are carried through the frame unchanged.
     */
    public static Object externInitListener(Strand __strand , BObject $param$listener , boolean $param$listener$externInitListener$recall , long $param$localPort , boolean $param$localPort$externInitListener$recall , MapValue $param$config , boolean $param$config$externInitListener$recall ){
        // The cancellation check sits before the try block, so this error is thrown as is instead
        // of being wrapped as an interop error.
        if (__strand.cancel) {
            throw ErrorUtils.createCancelledFutureError();
        }
        // These locals hold the Java-typed copies of the arguments and the raw native return; a
        // fresh call fills them in case 0, a resumed call from the frame below.
        BObject $param$listener$jobject$var0$ = null;
        int $param$localPort$jobject$var1$ = 0;
        BMap $param$config$jobject$var2$ = null;
        Object $_ret_jobject_var_$ = null;
        Object result = null;
        int state = 0;
        // A positive resumeIndex means this strand paused inside this call earlier and its locals
        // sit on top of frames; pre-decrementing pops them, so index 1 reads frames[0] and leaves
        // 0. The cast assumes the top frame belongs to this method, so pushes and pops must stay
        // matched in stack order.
        if (__strand.resumeIndex > 0) {
            externInitListenerFrame frame = (externInitListenerFrame)__strand.frames[--__strand.resumeIndex];
            result = frame._0;
            $param$listener = frame._1;
            $param$listener$externInitListener$recall = frame._syn0;
            $param$localPort = frame._2;
            $param$localPort$externInitListener$recall = frame._syn1;
            $param$config = frame._3;
            $param$config$externInitListener$recall = frame._syn2;
            $param$listener$jobject$var0$ = frame.$_param_jobject_var0_$;
            $param$localPort$jobject$var1$ = frame.$_param_jobject_var1_$;
            $param$config$jobject$var2$ = frame.$_param_jobject_var2_$;
            $_ret_jobject_var_$ = frame.$_ret_jobject_var_$;
            // Restoring state lets the switch skip case 0; after a yield state is 1, so the
            // argument copies are not redone.
            state = frame.state;
        }
        
        // Breaking out of inner_block jumps straight to the frame save below, while a finished
        // call returns from inside the switch and never reaches it.
        return_block :{
            inner_block :{
                try {
                    resume :{
                        // Each case ends in a return or a labelled break, so the loop body runs at
                        // most once per call.
                        while (true) {
                            // State 0 is a fresh call, 1 is the native step, 2 and 3 both return
                            // result, and any other value breaks out of resume into the frame save
                            // with state unchanged.
                            switch (state) {
                                case 0 :
                                    {
                                        $param$listener$jobject$var0$ = $param$listener;
                                        // The Ballerina int arrives as a long and Listener takes a
                                        // Java int, so it is narrowed here; a port such as 8080
                                        // passes unchanged, and only values within the int range
                                        // keep their value.
                                        $param$localPort$jobject$var1$ = (int)$param$localPort;
                                        $param$config$jobject$var2$ = $param$config;
                                    }
                                case 1 :
                                    {
                                        // Recording state 1 before the call means a yield inside
                                        // Listener saves a frame that resumes here, not at case 0.
                                        state = 1;
                                        // A rerun after an asynchronous completion finds
                                        // blockedOnExtern set; the flag is cleared first so a
                                        // later native call on this strand starts fresh, and the
                                        // outcome is read from the strand instead of calling
                                        // Listener a second time.
                                        if (__strand.isBlockedOnExtern()) {
                                            __strand.blockedOnExtern = false;
                                            // The stored panic is cleared before it is thrown so
                                            // it is raised once; if its runtime class is
                                            // ErrorValue it passes the first catch unchanged,
                                            // otherwise it is wrapped as an interop error.
                                            if (__strand.panic!= null) {
                                                BError panic = __strand.panic;
                                                __strand.panic = null;
                                                throw panic;
                                            }
                                            $_ret_jobject_var_$ = __strand.returnValue;
                                        } else {
                                            // externInit receives only the listener, the narrowed
                                            // port and the config; like externDetach, it gets no
                                            // Environment.
                                            $_ret_jobject_var_$ = Listener.externInit($param$listener$jobject$var0$, $param$localPort$jobject$var1$, $param$config$jobject$var2$); 
                                        }
                                        // A yielded strand means the value is not final; breaking
                                        // out here skips the wrapping and the cast and saves a
                                        // frame with state 1.
                                        if (__strand.isYielded()) {
                                            break inner_block;
                                        }
                                        result = $_ret_jobject_var_$;
                                        // plain Java objects are wrapped as handles before the type check
                                        if (!(result instanceof BError || result instanceof Number || result instanceof Boolean || result instanceof SimpleValue) && result != null && !(result instanceof RefValue)) {
                                            result = new HandleValue(result);
                                        }
                                        // The cast enforces the error-or-nil return type: an error
                                        // or null passes, while any other value, including a
                                        // handle made just above, makes checkCast fail.
                                        result = TypeChecker.checkCast(result, new BUnionType(new Type[]{PredefinedTypes.TYPE_ERROR, PredefinedTypes.TYPE_NULL}, 1, true, false));
                                    }
                                // Case 1 falls through to here, so a completed call returns the
                                // checked result without another loop pass.
                                case 2 :
                                    {
                                        return result;
                                    }
                                case 3 :
                                    {
                                        return result;
                                    }
                                // An unknown state leaves the switch without returning and reaches
                                // the frame save, which pushes a frame carrying that same state.
                                default :
                                    {
                                        break resume;
                                    }
                            }
                        }
                    }
                }
                catch (ErrorValue e) {
                    // Ballerina errors are rethrown untouched so their type and details reach the
                    // caller.
                    throw e;
                }
                catch (Throwable e) {
                    // Any other Java exception from Listener or the runtime is turned into a
                    // Ballerina interop error.
                    throw ErrorUtils.createInteropError(e);
                }
            }
            // Reached only by a yield or an unknown state; every local, recall flag and the state
            // are stored so the restore step above can rebuild them field for field.
            externInitListenerFrame frame = new externInitListenerFrame();
            frame._0 = result;
            frame._1 = $param$listener;
            frame._syn0 = $param$listener$externInitListener$recall;
            frame._2 = $param$localPort;
            frame._syn1 = $param$localPort$externInitListener$recall;
            frame._3 = $param$config;
            frame._syn2 = $param$config$externInitListener$recall;
            frame.$_param_jobject_var0_$ = $param$listener$jobject$var0$;
            frame.$_param_jobject_var1_$ = $param$localPort$jobject$var1$;
            frame.$_param_jobject_var2_$ = $param$config$jobject$var2$;
            frame.$_ret_jobject_var_$ = $_ret_jobject_var_$;
            frame.state = state;
            // Post-increment pushes: with resumeIndex 0 the frame goes to frames[0] and the index
            // becomes 1, which the restore step reverses.
            __strand.frames[__strand.resumeIndex++] = frame;
            // On the yield path result is still null or the value restored from a frame, because
            // the native outcome has not been assigned or cast yet.
            return result;
        }
    }
    /**
     * Attaches a service object to the listener and returns nil or an error, following the same
     * cancel, restore, call, cast and save steps as externInitListener.
     */
    public static Object externAttach(Strand __strand , BObject $param$listener , boolean $param$listener$externAttach$recall , BObject $param$service , boolean $param$service$externAttach$recall ){
        if (__strand.cancel) {
            throw ErrorUtils.createCancelledFutureError();
        }
        BObject $param$listener$jobject$var0$ = null;
        BObject $param$service$jobject$var1$ = null;
        Object $_ret_jobject_var_$ = null;
        Object result = null;
        int state = 0;
        // The popped frame must be an externAttachFrame; a frame left by a different method on top
        // of the strand would fail this cast.
        if (__strand.resumeIndex > 0) {
            externAttachFrame frame = (externAttachFrame)__strand.frames[--__strand.resumeIndex];
            result = frame._0;
            $param$listener = frame._1;
            $param$listener$externAttach$recall = frame._syn0;
            $param$service = frame._2;
            $param$service$externAttach$recall = frame._syn1;
            $param$listener$jobject$var0$ = frame.$_param_jobject_var0_$;
            $param$service$jobject$var1$ = frame.$_param_jobject_var1_$;
            $_ret_jobject_var_$ = frame.$_ret_jobject_var_$;
            state = frame.state;
        }
        
        return_block :{
            inner_block :{
                try {
                    resume :{
                        while (true) {
                            switch (state) {
                                case 0 :
                                    {
                                        // Both arguments are already BObject, so they are copied
                                        // without conversion.
                                        $param$listener$jobject$var0$ = $param$listener;
                                        $param$service$jobject$var1$ = $param$service;
                                    }
                                // Falls through from case 0, so a fresh call copies its arguments first and a
                                // resumed call starts at the native step.
                                case 1 :
                                    {
                                        state = 1;
                                        if (__strand.isBlockedOnExtern()) {
                                            __strand.blockedOnExtern = false;
                                            if (__strand.panic!= null) {
                                                BError panic = __strand.panic;
                                                __strand.panic = null;
                                                throw panic;
                                            }
                                            $_ret_jobject_var_$ = __strand.returnValue;
                                        } else {
                                            // The native call receives an Environment built from
                                            // this strand and the module name held in $_init,
                                            // followed by the listener and the service.
                                            $_ret_jobject_var_$ = Listener.externAttach(new Environment(__strand, $_init.$moduleName), $param$listener$jobject$var0$, $param$service$jobject$var1$); 
                                        }
                                        // After a yield, result has not been set from the native
                                        // return, so the saved frame keeps the raw return
                                        // separately in its own field.
                                        if (__strand.isYielded()) {
                                            break inner_block;
                                        }
                                        result = $_ret_jobject_var_$;
                                        // plain Java objects are wrapped as handles before the type check
                                        if (!(result instanceof BError || result instanceof Number || result instanceof Boolean || result instanceof SimpleValue) && result != null && !(result instanceof RefValue)) {
                                            result = new HandleValue(result);
                                        }
                                        // Same error-or-nil check as the other methods; a value of
                                        // any other type from externAttach makes the cast fail.
                                        result = TypeChecker.checkCast(result, new BUnionType(new Type[]{PredefinedTypes.TYPE_ERROR, PredefinedTypes.TYPE_NULL}, 1, true, false));
                                    }
                                case 2 :
                                    {
                                        return result;
                                    }
                                case 3 :
                                    {
                                        return result;
                                    }
                                default :
                                    {
                                        // Leaving resume here skips both return cases, so control
                                        // reaches the frame save with the unrecognised state.
                                        break resume;
                                    }
                            }
                        }
                    }
                }
                catch (ErrorValue e) {
                    throw e;
                }
                catch (Throwable e) {
                    // Exceptions from building the Environment or from the native call are both
                    // caught here and surface as interop errors.
                    throw ErrorUtils.createInteropError(e);
                }
            }
            // The fields written here mirror the restore step one for one; adding a local means
            // adding it to both places and to the frame type.
            externAttachFrame frame = new externAttachFrame();
            frame._0 = result;
            frame._1 = $param$listener;
            frame._syn0 = $param$listener$externAttach$recall;
            frame._2 = $param$service;
            frame._syn1 = $param$service$externAttach$recall;
            frame.$_param_jobject_var0_$ = $param$listener$jobject$var0$;
            frame.$_param_jobject_var1_$ = $param$service$jobject$var1$;
            frame.$_ret_jobject_var_$ = $_ret_jobject_var_$;
            frame.state = state;
            // The push must happen after every field is set, since the next resumed call pops this
            // frame and reads it immediately.
            __strand.frames[__strand.resumeIndex++] = frame;
            return result;
        }
    }
    /**
     * Starts the listener through Listener.externStart; it takes only the listener, so its frame
     * stores one argument copy beside the raw return and the state.
     */
    public static Object externStart(Strand __strand , BObject $param$listener , boolean $param$listener$externStart$recall ){
        if (__strand.cancel) {
            throw ErrorUtils.createCancelledFutureError();
        }
        BObject $param$listener$jobject$var0$ = null;
        Object $_ret_jobject_var_$ = null;
        Object result = null;
        int state = 0;
        if (__strand.resumeIndex > 0) {
            // Pops the top frame only when resumeIndex is positive; a fresh call keeps the
            // defaults above and begins at state 0.
            externStartFrame frame = (externStartFrame)__strand.frames[--__strand.resumeIndex];
            result = frame._0;
            $param$listener = frame._1;
            $param$listener$externStart$recall = frame._syn0;
            $param$listener$jobject$var0$ = frame.$_param_jobject_var0_$;
            $_ret_jobject_var_$ = frame.$_ret_jobject_var_$;
            state = frame.state;
        }
        
        return_block :{
            inner_block :{
                try {
                    resume :{
                        while (true) {
                            switch (state) {
                                case 0 :
                                    {
                                        $param$listener$jobject$var0$ = $param$listener;
                                    }
                                case 1 :
                                    {
                                        // Setting state before the native call is what makes a
                                        // yield resume at this step rather than repeating the
                                        // argument copy.
                                        state = 1;
                                        // On a rerun the outcome comes from the strand's
                                        // returnValue or panic rather than from a second
                                        // externStart call.
                                        if (__strand.isBlockedOnExtern()) {
                                            __strand.blockedOnExtern = false;
                                            if (__strand.panic!= null) {
                                                BError panic = __strand.panic;
                                                __strand.panic = null;
                                                throw panic;
                                            }
                                            $_ret_jobject_var_$ = __strand.returnValue;
                                        } else {
                                            // Receives an Environment carrying this strand and the
                                            // module name, plus the listener object.
                                            $_ret_jobject_var_$ = Listener.externStart(new Environment(__strand, $_init.$moduleName), $param$listener$jobject$var0$); 
                                        }
                                        // A yield here leaves the strand paused; the frame saved
                                        // below lets the next call resume at state 1.
                                        if (__strand.isYielded()) {
                                            break inner_block;
                                        }
                                        result = $_ret_jobject_var_$;
                                        // plain Java objects are wrapped as handles before the type check
                                        if (!(result instanceof BError || result instanceof Number || result instanceof Boolean || result instanceof SimpleValue) && result != null && !(result instanceof RefValue)) {
                                            result = new HandleValue(result);
                                        }
                                        // Any returned value other than an error or nil makes this
                                        // cast fail.
                                        result = TypeChecker.checkCast(result, new BUnionType(new Type[]{PredefinedTypes.TYPE_ERROR, PredefinedTypes.TYPE_NULL}, 1, true, false));
                                    }
                                case 2 :
                                    {
                                        return result;
                                    }
                                case 3 :
                                    {
                                        return result;
                                    }
                                default :
                                    {
                                        break resume;
                                    }
                            }
                        }
                    }
                }
                catch (ErrorValue e) {
                    throw e;
                }
                catch (Throwable e) {
                    // Non-Ballerina exceptions become interop errors, so callers see only
                    // Ballerina errors from this method.
                    throw ErrorUtils.createInteropError(e);
                }
            }
            // Saves externStart's locals under state 1 or an unknown state so the restore step
            // above can resume.
            externStartFrame frame = new externStartFrame();
            frame._0 = result;
            frame._1 = $param$listener;
            frame._syn0 = $param$listener$externStart$recall;
            frame.$_param_jobject_var0_$ = $param$listener$jobject$var0$;
            frame.$_ret_jobject_var_$ = $_ret_jobject_var_$;
            frame.state = state;
            // Pushes at the current resumeIndex and then increments it, matching the pre-decrement
            // used when restoring.
            __strand.frames[__strand.resumeIndex++] = frame;
            return result;
        }
    }
    /**
     * Requests a graceful stop of the listener; the steps match externStart, differing only in the
     * Listener method called and the frame type used.
     */
    public static Object externGracefulStop(Strand __strand , BObject $param$listener , boolean $param$listener$externGracefulStop$recall ){
        if (__strand.cancel) {
            throw ErrorUtils.createCancelledFutureError();
        }
        BObject $param$listener$jobject$var0$ = null;
        Object $_ret_jobject_var_$ = null;
        Object result = null;
        int state = 0;
        if (__strand.resumeIndex > 0) {
            // Restores externGracefulStop's locals only when a frame was pushed for it by an
            // earlier yield.
            externGracefulStopFrame frame = (externGracefulStopFrame)__strand.frames[--__strand.resumeIndex];
            result = frame._0;
            $param$listener = frame._1;
            $param$listener$externGracefulStop$recall = frame._syn0;
            $param$listener$jobject$var0$ = frame.$_param_jobject_var0_$;
            $_ret_jobject_var_$ = frame.$_ret_jobject_var_$;
            state = frame.state;
        }
        
        return_block :{
            inner_block :{
                try {
                    resume :{
                        while (true) {
                            switch (state) {
                                case 0 :
                                    {
                                        $param$listener$jobject$var0$ = $param$listener;
                                    }
                                case 1 :
                                    {
                                        state = 1;
                                        // A rerun after the native side finished takes this branch
                                        // and never calls externGracefulStop twice.
                                        if (__strand.isBlockedOnExtern()) {
                                            __strand.blockedOnExtern = false;
                                            // The panic is cleared before being thrown, so a later
                                            // call on this strand does not see it again.
                                            if (__strand.panic!= null) {
                                                BError panic = __strand.panic;
                                                __strand.panic = null;
                                                throw panic;
                                            }
                                            $_ret_jobject_var_$ = __strand.returnValue;
                                        } else {
                                            // Passes an Environment with this strand and the
                                            // module name, then the listener.
                                            $_ret_jobject_var_$ = Listener.externGracefulStop(new Environment(__strand, $_init.$moduleName), $param$listener$jobject$var0$); 
                                        }
                                        // Breaking out before the cast means a paused stop returns
                                        // without a checked result.
                                        if (__strand.isYielded()) {
                                            break inner_block;
                                        }
                                        result = $_ret_jobject_var_$;
                                        // plain Java objects are wrapped as handles before the type check
                                        if (!(result instanceof BError || result instanceof Number || result instanceof Boolean || result instanceof SimpleValue) && result != null && !(result instanceof RefValue)) {
                                            result = new HandleValue(result);
                                        }
                                        // The returned value must be an error or nil; anything
                                        // else makes checkCast fail.
                                        result = TypeChecker.checkCast(result, new BUnionType(new Type[]{PredefinedTypes.TYPE_ERROR, PredefinedTypes.TYPE_NULL}, 1, true, false));
                                    }
                                case 2 :
                                    {
                                        return result;
                                    }
                                case 3 :
                                    {
                                        return result;
                                    }
                                default :
                                    {
                                        break resume;
                                    }
                            }
                        }
                    }
                }
                catch (ErrorValue e) {
                    throw e;
                }
                catch (Throwable e) {
                    // Other Java exceptions leave as interop errors rather than escaping raw.
                    throw ErrorUtils.createInteropError(e);
                }
            }
            // Builds the frame for a paused graceful stop; its fields mirror the restore step
            // above.
            externGracefulStopFrame frame = new externGracefulStopFrame();
            frame._0 = result;
            frame._1 = $param$listener;
            frame._syn0 = $param$listener$externGracefulStop$recall;
            frame.$_param_jobject_var0_$ = $param$listener$jobject$var0$;
            frame.$_ret_jobject_var_$ = $_ret_jobject_var_$;
            frame.state = state;
            // The pushed frame is popped by the next call on this strand, which reads it as an
            // externGracefulStopFrame.
            __strand.frames[__strand.resumeIndex++] = frame;
            return result;
        }
    }
    /**
     * Detaches through Listener.externDetach and returns nil or an error, following the same
     * resume steps as the other methods.
     */
    public static Object externDetach(Strand __strand , BObject $param$listener , boolean $param$listener$externDetach$recall ){
        if (__strand.cancel) {
            throw ErrorUtils.createCancelledFutureError();
        }
        BObject $param$listener$jobject$var0$ = null;
        Object $_ret_jobject_var_$ = null;
        Object result = null;
        int state = 0;
        // The top frame is cast to externDetachFrame, so frames pushed by other calls must already
        // be popped.
        if (__strand.resumeIndex > 0) {
            externDetachFrame frame = (externDetachFrame)__strand.frames[--__strand.resumeIndex];
            result = frame._0;
            $param$listener = frame._1;
            $param$listener$externDetach$recall = frame._syn0;
            $param$listener$jobject$var0$ = frame.$_param_jobject_var0_$;
            $_ret_jobject_var_$ = frame.$_ret_jobject_var_$;
            state = frame.state;
        }
        
        return_block :{
            inner_block :{
                try {
                    resume :{
                        while (true) {
                            switch (state) {
                                case 0 :
                                    {
                                        $param$listener$jobject$var0$ = $param$listener;
                                    }
                                case 1 :
                                    {
                                        state = 1;
                                        if (__strand.isBlockedOnExtern()) {
                                            __strand.blockedOnExtern = false;
                                            if (__strand.panic!= null) {
                                                BError panic = __strand.panic;
                                                __strand.panic = null;
                                                throw panic;
                                            }
                                            $_ret_jobject_var_$ = __strand.returnValue;
                                        } else {
                                            // externDetach receives only the listener object and
                                            // no Environment, as externInit does.
                                            $_ret_jobject_var_$ = Listener.externDetach($param$listener$jobject$var0$); 
                                        }
                                        // If the strand yielded, control skips the cast and saves
                                        // a frame with state 1.
                                        if (__strand.isYielded()) {
                                            break inner_block;
                                        }
                                        result = $_ret_jobject_var_$;
                                        // plain Java objects are wrapped as handles before the type check
                                        if (!(result instanceof BError || result instanceof Number || result instanceof Boolean || result instanceof SimpleValue) && result != null && !(result instanceof RefValue)) {
                                            result = new HandleValue(result);
                                        }
                                        // Checks the outcome against error-or-nil; a value of any
                                        // other type makes this cast fail.
                                        result = TypeChecker.checkCast(result, new BUnionType(new Type[]{PredefinedTypes.TYPE_ERROR, PredefinedTypes.TYPE_NULL}, 1, true, false));
                                    }
                                case 2 :
                                    {
                                        return result;
                                    }
                                case 3 :
                                    {
                                        return result;
                                    }
                                default :
                                    {
                                        break resume;
                                    }
                            }
                        }
                    }
                }
                catch (ErrorValue e) {
                    throw e;
                }
                catch (Throwable e) {
                    // Java exceptions thrown by externDetach are turned into interop errors here.
                    throw ErrorUtils.createInteropError(e);
                }
            }
            // Records the locals for a paused detach so the next call can restore them.
            externDetachFrame frame = new externDetachFrame();
            frame._0 = result;
            frame._1 = $param$listener;
            frame._syn0 = $param$listener$externDetach$recall;
            frame.$_param_jobject_var0_$ = $param$listener$jobject$var0$;
            frame.$_ret_jobject_var_$ = $_ret_jobject_var_$;
            frame.state = state;
            // Advances resumeIndex past the new frame, the reverse of the pre-decrement used on
            // restore.
            __strand.frames[__strand.resumeIndex++] = frame;
            return result;
        }
    }
    /**
     * Stops the listener immediately, with the same resume protocol as externGracefulStop.
     */
    public static Object externImmediateStop(Strand __strand , BObject $param$listener , boolean $param$listener$externImmediateStop$recall ){
        // Like every method here, a cancelled strand stops before any state is read or saved.
        if (__strand.cancel) {
            throw ErrorUtils.createCancelledFutureError();
        }
        BObject $param$listener$jobject$var0$ = null;
        Object $_ret_jobject_var_$ = null;
        Object result = null;
        int state = 0;
        // Restores locals and state from an externImmediateStopFrame when the strand is resuming.
        if (__strand.resumeIndex > 0) {
            externImmediateStopFrame frame = (externImmediateStopFrame)__strand.frames[--__strand.resumeIndex];
            result = frame._0;
            $param$listener = frame._1;
            $param$listener$externImmediateStop$recall = frame._syn0;
            $param$listener$jobject$var0$ = frame.$_param_jobject_var0_$;
            $_ret_jobject_var_$ = frame.$_ret_jobject_var_$;
            state = frame.state;
        }
        
        return_block :{
            inner_block :{
                try {
                    resume :{
                        while (true) {
                            switch (state) {
                                case 0 :
                                    {
                                        $param$listener$jobject$var0$ = $param$listener;
                                    }
                                case 1 :
                                    {
                                        // State 1 is stored first, so a yield inside the native
                                        // call resumes at this step.
                                        state = 1;
                                        if (__strand.isBlockedOnExtern()) {
                                            __strand.blockedOnExtern = false;
                                            if (__strand.panic!= null) {
                                                BError panic = __strand.panic;
                                                __strand.panic = null;
                                                throw panic;
                                            }
                                            $_ret_jobject_var_$ = __strand.returnValue;
                                        } else {
                                            // Passes an Environment built from this strand and the
                                            // module name, then the listener.
                                            $_ret_jobject_var_$ = Listener.externImmediateStop(new Environment(__strand, $_init.$moduleName), $param$listener$jobject$var0$); 
                                        }
                                        if (__strand.isYielded()) {
                                            break inner_block;
                                        }
                                        result = $_ret_jobject_var_$;
                                        // plain Java objects are wrapped as handles before the type check
                                        if (!(result instanceof BError || result instanceof Number || result instanceof Boolean || result instanceof SimpleValue) && result != null && !(result instanceof RefValue)) {
                                            result = new HandleValue(result);
                                        }
                                        // Only an error or nil passes this cast; anything else
                                        // makes checkCast fail.
                                        result = TypeChecker.checkCast(result, new BUnionType(new Type[]{PredefinedTypes.TYPE_ERROR, PredefinedTypes.TYPE_NULL}, 1, true, false));
                                    }
                                case 2 :
                                    {
                                        return result;
                                    }
                                case 3 :
                                    {
                                        return result;
                                    }
                                default :
                                    {
                                        break resume;
                                    }
                            }
                        }
                    }
                }
                catch (ErrorValue e) {
                    throw e;
                }
                catch (Throwable e) {
                    // Exceptions other than ErrorValue are turned into interop errors.
                    throw ErrorUtils.createInteropError(e);
                }
            }
            // Captures the locals, the recall flag and the state of a paused immediate stop.
            externImmediateStopFrame frame = new externImmediateStopFrame();
            frame._0 = result;
            frame._1 = $param$listener;
            frame._syn0 = $param$listener$externImmediateStop$recall;
            frame.$_param_jobject_var0_$ = $param$listener$jobject$var0$;
            frame.$_ret_jobject_var_$ = $_ret_jobject_var_$;
            frame.state = state;
            // Pushes the frame at resumeIndex and increments it, so the next call on this strand
            // pops it first.
            __strand.frames[__strand.resumeIndex++] = frame;
            // Holds null or a restored value here, not a checked native outcome.
            return result;
        }
    }
}
