/*
 * Runs the module's initialisation by handing the module to ModuleUtils, so that later native code
 * can build this module's errors, Caller objects and strands. setModule is resumable: it restores
 * a frame when resuming, runs the native call at most once, and saves a frame if the strand
 * yielded.
 */
package ballerina.tcp._0_8_0_alpha5;

import io.ballerina.runtime.api.Environment;
import io.ballerina.runtime.api.values.BError;
import io.ballerina.runtime.internal.ErrorUtils;
import io.ballerina.runtime.internal.scheduling.Strand;
import io.ballerina.runtime.internal.values.ErrorValue;

import org.ballerinalang.stdlib.tcp.ModuleUtils;

/**
 * The module's init function, which hands the module to the native half through setModule.
 */
public class init {
    /**
     * Keeps no locals across the call, so it needs no frame of its own: on resumption setModule
     * pops its own frame.
     */
    public static Object init(Strand strand) {
        return setModule(strand);
    }

    /**
     * Passes this module to the native ModuleUtils and returns nil. Yields and resumes like
     * client.externClose, saving only the result and the state.
     */
    public static Object setModule(Strand strand) {
        // A cancelled strand panics here, before any frame is popped.
        if (strand.cancel) {
            throw ErrorUtils.createCancelledFutureError();
        }
        Object result = null;
        int state = 0;
        // A resumeIndex above zero means an earlier yield pushed a frame; the pre-decrement pops
        // it, so every push is matched by one pop.
        if (strand.resumeIndex > 0) {
            setModuleFrame frame = (setModuleFrame)strand.frames[--strand.resumeIndex];
            result = frame._0;
            state = frame.state;
        }
        // The cases fall through on purpose: a fresh call runs 0, then 1, then 2, while a resumed
        // call with state 1 re-enters at the call.
        switch (state) {
            case 0:
                // There are no arguments to convert, so state 0 only moves on to the call.
                state = 1;
            case 1:
                try {
                    // A call that already finished while the strand was blocked is not repeated;
                    // only its panic, if any, is taken from the strand.
                    if (strand.isBlockedOnExtern()) {
                        strand.blockedOnExtern = false;
                        if (strand.panic != null) {
                            BError panic = strand.panic;
                            strand.panic = null;
                            throw panic;
                        }
                    }
                    else {
                        ModuleUtils.setModule(new Environment(strand, $_init.$moduleName));
                    }
                    // A yield leaves the switch with state still 1, so the frame saved below
                    // records that the call resumes at case 1.
                    if (strand.isYielded()) {
                        break;
                    }
                    result = null;
                }
                catch (ErrorValue ev) {
                    // An ErrorValue, such as a panic restored from the strand, passes through
                    // unchanged.
                    throw ev;
                }
                catch (Throwable ev) {
                    // Any other exception from the native call becomes an interop error.
                    throw ErrorUtils.createInteropError(ev);
                }
            case 2: {
                return result;
            }
        }
        // Runs only after a yield; the entry code restores these two fields.
        setModuleFrame frame = new setModuleFrame();
        frame._0 = result;
        frame.state = state;
        strand.frames[strand.resumeIndex++] = frame;
        return result;
    }
}
