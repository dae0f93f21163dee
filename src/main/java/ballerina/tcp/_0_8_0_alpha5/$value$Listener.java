/*
 * Exposes a listener object whose methods each forward to one static method on listener, wrapped
 * in the strand's suspend-and-resume protocol. Every method checks for cancellation and pops its
 * own frame when resumeIndex is positive. It then makes its call in state 1 and, if the strand
 * yielded, pushes a frame with its arguments, result and state, so a later call on the same strand
 * resumes it. call maps a method name and an argument array to these methods, and $init$ reaches
 * init through call. The object declares no fields, so get, set and setOnInitialization always
 * throw.
 */
package ballerina.tcp._0_8_0_alpha5;

import io.ballerina.runtime.api.utils.StringUtils;
import io.ballerina.runtime.api.values.BObject;
import io.ballerina.runtime.api.values.BString;
import io.ballerina.runtime.internal.ErrorUtils;
import io.ballerina.runtime.internal.TypeChecker;
import io.ballerina.runtime.internal.scheduling.Strand;
import io.ballerina.runtime.internal.types.BObjectType;
import io.ballerina.runtime.internal.values.AbstractObjectValue;
import io.ballerina.runtime.internal.values.ErrorValue;
import io.ballerina.runtime.internal.values.MapValue;

/**
 * {@code $value$Listener} represents a TCP listener object. Each method is a resumable wrapper
 * over the matching call in {@code listener}, in the same pattern as {@code $value$Client}.
 */
public class $value$Listener extends AbstractObjectValue implements BObject {
    /**
     * Routes through the dynamic call() dispatch to "init" and passes true for every flag,
     * whatever sync0 and sync1 hold.
     */
    public Object $init$(Strand strand, long localPort, boolean sync0, MapValue config, boolean sync1) {
        // Cancellation is checked before the pop, so a cancelled strand leaves any saved frame in
        // place.
        if (strand.cancel) {
            throw ErrorUtils.createCancelledFutureError();
        }
        Object result = null;
        int state = 0;
        // Frames form a stack on the strand. A caller pushes its frame after its callee does, so
        // on resumption the outermost method pops first and the callee pops next.
        if (strand.resumeIndex > 0) {
            Listener_$init$Frame frame = (Listener_$init$Frame) strand.frames[--strand.resumeIndex];
            result = frame._1;
            localPort = frame._2;
            sync0 = frame._syn0;
            config = frame._3;
            sync1 = frame._syn1;
            state = frame.state;
        }
        // States 0 and 1 both make the call, 2 to 4 return the restored result without calling
        // again, and any other state goes straight to saving a frame.
        switch (state) {
        case 0:
        case 1:
            // state is set to 1 before the call, so a frame saved after a yield resumes by
            // repeating the same call.
            state = 1;
            // Reaches init through call, which converts localPort again with TypeChecker.anyToInt.
            result = call(strand, "init", localPort, true, config, true);
            // On a yield, break skips the returns below and reaches the frame save, so this method
            // returns whatever the yielded call gave back.
            if (strand.isYielded()) {
                break;
            }
        // Without a yield, control falls through into this case and returns the result at once.
        case 2:
            {
                return result;
            }
        case 3:
            {
                return result;
            }
        case 4:
            {
                return result;
            }
        default:
            break;
        }
        // Saves every argument, including the sync flags, so a resumed call sees the same inputs.
        Listener_$init$Frame frame = new Listener_$init$Frame();
        frame._1 = result;
        frame._2 = localPort;
        frame._syn0 = sync0;
        frame._3 = config;
        frame._syn1 = sync1;
        frame.state = state;
        // Pushes at resumeIndex and then advances it; the pop at the top of the next call on this
        // strand decrements it again.
        strand.frames[strand.resumeIndex++] = frame;
        return result;
    }

    public Object init(Strand strand, long localPort, boolean sync0, MapValue config, boolean sync1) {
        if (strand.cancel) {
            throw ErrorUtils.createCancelledFutureError();
        }
        Object result = null;
        int state = 0;
        if (strand.resumeIndex > 0) {
            Listener_initFrame frame = (Listener_initFrame) strand.frames[--strand.resumeIndex];
            result = frame._1;
            localPort = frame._2;
            sync0 = frame._syn0;
            config = frame._3;
            sync1 = frame._syn1;
            state = frame.state;
        }
        switch (state) {
        case 0:
        case 1:
            state = 1;
            // Every flag argument is the constant true rather than sync0 or sync1, which are only
            // carried in the frame.
            result = listener.externInitListener(strand, this, true, localPort, true, config, true);
            if (strand.isYielded()) {
                break;
            }
        case 2:
            {
                return result;
            }
        case 3:
            {
                return result;
            }
        case 4:
            {
                return result;
            }
        default:
            break;
        }
        Listener_initFrame frame = new Listener_initFrame();
        frame._1 = result;
        frame._2 = localPort;
        frame._syn0 = sync0;
        frame._3 = config;
        frame._syn1 = sync1;
        frame.state = state;
        strand.frames[strand.resumeIndex++] = frame;
        return result;
    }

    /**
     * The name is only carried in the frame; the native attach takes the service alone.
     */
    public Object attach(Strand strand, BObject service, boolean sync0, Object name, boolean sync1) {
        if (strand.cancel) {
            throw ErrorUtils.createCancelledFutureError();
        }
        Object result = null;
        int state = 0;
        if (strand.resumeIndex > 0) {
            Listener_attachFrame frame = (Listener_attachFrame) strand.frames[--strand.resumeIndex];
            result = frame._1;
            service = frame._2;
            sync0 = frame._syn0;
            name = frame._3;
            sync1 = frame._syn1;
            state = frame.state;
        }
        switch (state) {
        case 0:
        case 1:
            state = 1;
            // A yielded externAttach leaves state 1 saved, so resuming calls externAttach again
            // with the restored service.
            result = listener.externAttach(strand, this, true, service, true);
            if (strand.isYielded()) {
                break;
            }
        case 2:
            {
                return result;
            }
        case 3:
            {
                return result;
            }
        case 4:
            {
                return result;
            }
        default:
            break;
        }
        Listener_attachFrame frame = new Listener_attachFrame();
        frame._1 = result;
        frame._2 = service;
        frame._syn0 = sync0;
        frame._3 = name;
        frame._syn1 = sync1;
        frame.state = state;
        strand.frames[strand.resumeIndex++] = frame;
        return result;
    }

    /**
     * The service is only carried in the frame; the native detach takes the listener alone.
     */
    public Object detach(Strand strand, BObject service, boolean sync0) {
        if (strand.cancel) {
            throw ErrorUtils.createCancelledFutureError();
        }
        Object result = null;
        int state = 0;
        if (strand.resumeIndex > 0) {
            Listener_detachFrame frame = (Listener_detachFrame) strand.frames[--strand.resumeIndex];
            result = frame._1;
            service = frame._2;
            sync0 = frame._syn0;
            // service and sync0 are restored only so that a frame saved again matches the original
            // arguments; the call does not use them.
            state = frame.state;
        }
        switch (state) {
        case 0:
        case 1:
            state = 1;
            result = listener.externDetach(strand, this, true);
            if (strand.isYielded()) {
                break;
            }
        case 2:
            {
                return result;
            }
        case 3:
            {
                return result;
            }
        case 4:
            {
                return result;
            }
        default:
            break;
        }
        Listener_detachFrame frame = new Listener_detachFrame();
        frame._1 = result;
        frame._2 = service;
        frame._syn0 = sync0;
        frame.state = state;
        strand.frames[strand.resumeIndex++] = frame;
        return result;
    }

    /**
     * Takes no arguments, so its frame holds only the result and the state.
     */
    public Object start(Strand strand) {
        if (strand.cancel) {
            throw ErrorUtils.createCancelledFutureError();
        }
        Object result = null;
        int state = 0;
        if (strand.resumeIndex > 0) {
            Listener_startFrame frame = (Listener_startFrame) strand.frames[--strand.resumeIndex];
            result = frame._1;
            state = frame.state;
        }
        switch (state) {
        case 0:
        case 1:
            state = 1;
            result = listener.externStart(strand, this, true);
            if (strand.isYielded()) {
                break;
            }
        case 2:
            {
                return result;
            }
        case 3:
            {
                return result;
            }
        case 4:
            {
                return result;
            }
        default:
            break;
        }
        Listener_startFrame frame = new Listener_startFrame();
        frame._1 = result;
        frame.state = state;
        strand.frames[strand.resumeIndex++] = frame;
        return result;
    }

    public Object gracefulStop(Strand strand) {
        if (strand.cancel) {
            throw ErrorUtils.createCancelledFutureError();
        }
        Object result = null;
        int state = 0;
        if (strand.resumeIndex > 0) {
            Listener_gracefulStopFrame frame = (Listener_gracefulStopFrame) strand.frames[--strand.resumeIndex];
            result = frame._1;
            state = frame.state;
        }
        switch (state) {
        case 0:
        case 1:
            state = 1;
            // When there is no yield, the value returned by externGracefulStop is passed back
            // unchanged.
            result = listener.externGracefulStop(strand, this, true);
            if (strand.isYielded()) {
                break;
            }
        case 2:
            {
                return result;
            }
        case 3:
            {
                return result;
            }
        case 4:
            {
                return result;
            }
        default:
            break;
        }
        Listener_gracefulStopFrame frame = new Listener_gracefulStopFrame();
        frame._1 = result;
        frame.state = state;
        strand.frames[strand.resumeIndex++] = frame;
        return result;
    }

    /**
     * Follows the same pattern as start and gracefulStop, with externImmediateStop as the one
     * call.
     */
    public Object immediateStop(Strand strand) {
        if (strand.cancel) {
            throw ErrorUtils.createCancelledFutureError();
        }
        Object result = null;
        int state = 0;
        if (strand.resumeIndex > 0) {
            Listener_immediateStopFrame frame = (Listener_immediateStopFrame) strand.frames[--strand.resumeIndex];
            result = frame._1;
            state = frame.state;
        }
        switch (state) {
        case 0:
        case 1:
            state = 1;
            result = listener.externImmediateStop(strand, this, true);
            if (strand.isYielded()) {
                break;
            }
        case 2:
            {
                return result;
            }
        case 3:
            {
                return result;
            }
        case 4:
            {
                return result;
            }
        default:
            break;
        }
        Listener_immediateStopFrame frame = new Listener_immediateStopFrame();
        frame._1 = result;
        frame.state = state;
        strand.frames[strand.resumeIndex++] = frame;
        return result;
    }

    /**
     * Keeps no state of its own beyond the object type passed to AbstractObjectValue.
     */
    public $value$Listener(BObjectType type) {
        super(type);
    }

    /**
     * Matches the method name exactly and casts each args element to its parameter type, so a
     * wrong type throws ClassCastException and too few elements throw
     * ArrayIndexOutOfBoundsException. Integer positions go through TypeChecker.anyToInt, and an
     * unknown name throws an ErrorValue that names the method.
     */
    @Override
    public Object call(Strand strand, String name, Object... args) {
        switch (name) {
            case "$init$":
                return $init$(strand, TypeChecker.anyToInt(args[0]), (Boolean) args[1], (MapValue) args[2], (Boolean) args[3]);
            case "init":
                return init(strand, TypeChecker.anyToInt(args[0]), (Boolean) args[1], (MapValue) args[2], (Boolean) args[3]);
            case "attach":
                // args[2] is passed without a cast, so name may be any value, including null.
                return attach(strand, (BObject) args[0], (Boolean) args[1], args[2], (Boolean) args[3]);
            case "detach":
                return detach(strand, (BObject) args[0], (Boolean) args[1]);
            case "start":
                return start(strand);
            case "gracefulStop":
                return gracefulStop(strand);
            case "immediateStop":
                return immediateStop(strand);
            default:
                throw new ErrorValue(StringUtils.fromString("No such method: " + name));
        }
    }

    public Object get(BString name) {
        String fieldName = name.getValue();
        // The type declares no fields, so every name reaches default and throws.
        switch (fieldName.hashCode()) {
            default:
                throw new ErrorValue(StringUtils.fromString("No such field: " + fieldName));
        }
    }

    public void set(BString name, Object value) {
        String fieldName = name.getValue();
        // checkFieldUpdate runs before the lookup, so its checks apply even though every name then
        // throws.
        checkFieldUpdate(fieldName, value);
        switch (fieldName.hashCode()) {
            default:
                throw new ErrorValue(StringUtils.fromString("No such field: " + fieldName));
        }
    }

    public void setOnInitialization(BString name, Object value) {
        String fieldName = name.getValue();
        // The initialization check also runs first, and the ErrorValue follows for any name that
        // passes it.
        checkFieldUpdateOnInitialization(fieldName, value);
        switch (fieldName.hashCode()) {
            default:
                throw new ErrorValue(StringUtils.fromString("No such field: " + fieldName));
        }
    }
}
