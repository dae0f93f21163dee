/*
 * Holds a connection's remote and local host and port, and exposes init, $init$, writeBytes and
 * close by name through call(). Each method is a resumable state machine. It checks cancellation,
 * pops its own frame if the strand is resuming, and switches on state. When the inner call yields
 * it saves its locals in a frame and returns, and the next entry restores them and repeats that
 * call. strand.frames works as a stack, so each method must pop exactly the frame it pushed. Field
 * reads go through get, and writes go through set or setOnInitialization, which run a runtime
 * check before the shared store.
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
import io.ballerina.runtime.internal.values.ArrayValue;
import io.ballerina.runtime.internal.values.ErrorValue;

/**
 * {@code $value$Caller} represents the peer side of a connection accepted by a TCP listener. Its
 * methods are resumable wrappers over {@code caller}, in the same pattern as {@code $value$Client}.
 */
public class $value$Caller extends AbstractObjectValue implements BObject {
    /**
     * The hosts default to "" and the ports to -1, set by $init$; before that the ports read 0.
     */
    BString remoteHost;
    long remotePort;
    BString localHost;
    long localPort;

    /**
     * Sets the field defaults (empty hosts, ports -1), then routes through the dynamic call()
     * dispatch to "init". The defaults are kept in the frame alongside the state.
     */
    public Object $init$(Strand strand) {
        // A cancelled strand throws before any field is touched.
        if (strand.cancel) {
            throw ErrorUtils.createCancelledFutureError();
        }
        Object result = null;
        BString remoteHostDefault = null;
        BString localHostDefault = null;
        // One default serves both ports, so both start at -1.
        long portDefault = 0;
        int state = 0;
        // The top frame must be this method's Caller_$init$Frame; any other type throws
        // ClassCastException.
        if (strand.resumeIndex > 0) {
            Caller_$init$Frame frame = (Caller_$init$Frame) strand.frames[--strand.resumeIndex];
            result = frame._1;
            remoteHostDefault = frame._2;
            localHostDefault = frame._4;
            portDefault = frame._5;
            state = frame.state;
        }
        // On resume the state is 1, so case 0 is skipped and fields already set are not reset.
        switch (state) {
        case 0:
            {
                remoteHostDefault = StringUtils.fromString("");
                this.remoteHost = remoteHostDefault;
                portDefault = -1L;
                this.remotePort = portDefault;
                localHostDefault = StringUtils.fromString("");
                this.localHost = localHostDefault;
                this.localPort = portDefault;
            }
        case 1:
            // Set before the call so a saved frame resumes by repeating init.
            state = 1;
            // Goes through call's name switch, which lands in init(strand).
            result = call(strand, "init");
            // A yield breaks out to save the frame; otherwise control falls into case 2 and
            // returns.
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
        // Reached only after a yield or an unrecognised state; the state is saved as it is.
        Caller_$init$Frame frame = new Caller_$init$Frame();
        frame._1 = result;
        frame._2 = remoteHostDefault;
        frame._4 = localHostDefault;
        frame._5 = portDefault;
        frame.state = state;
        strand.frames[strand.resumeIndex++] = frame;
        return result;
    }

    /**
     * Caller's own init does nothing and returns nil. The frame is still restored and saved so
     * the wrapper keeps the same shape as the others.
     */
    public Object init(Strand strand) {
        // State 0 returns nil at once, so a frame is saved only for an unrecognised state.
        if (strand.cancel) {
            throw ErrorUtils.createCancelledFutureError();
        }
        Object result = null;
        int state = 0;
        if (strand.resumeIndex > 0) {
            Caller_initFrame frame = (Caller_initFrame) strand.frames[--strand.resumeIndex];
            result = frame._1;
            state = frame.state;
        }
        switch (state) {
        case 0:
            {
                result = null;
                return result;
            }
        default:
            break;
        }
        Caller_initFrame frame = new Caller_initFrame();
        frame._1 = result;
        frame.state = state;
        strand.frames[strand.resumeIndex++] = frame;
        return result;
    }

    public Object writeBytes(Strand strand, ArrayValue data, boolean sync0) {
        if (strand.cancel) {
            throw ErrorUtils.createCancelledFutureError();
        }
        Object result = null;
        int state = 0;
        // On resume, data and sync0 come from the frame, so the repeated write sends the same
        // bytes.
        if (strand.resumeIndex > 0) {
            Caller_writeBytesFrame frame = (Caller_writeBytesFrame) strand.frames[--strand.resumeIndex];
            result = frame._1;
            data = frame._2;
            sync0 = frame._syn0;
            state = frame.state;
        }
        switch (state) {
        case 0:
        case 1:
            // Set before the extern call, so resuming retries the write.
            state = 1;
            // The extern call's result is returned unchanged once it completes without yielding.
            result = caller.externWriteBytesCaller(strand, this, true, data, true);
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
        Caller_writeBytesFrame frame = new Caller_writeBytesFrame();
        frame._1 = result;
        frame._2 = data;
        frame._syn0 = sync0;
        frame.state = state;
        strand.frames[strand.resumeIndex++] = frame;
        return result;
    }

    /**
     * Follows the same save and resume steps as writeBytes, with no arguments to keep.
     */
    public Object close(Strand strand) {
        if (strand.cancel) {
            throw ErrorUtils.createCancelledFutureError();
        }
        Object result = null;
        int state = 0;
        if (strand.resumeIndex > 0) {
            Caller_closeFrame frame = (Caller_closeFrame) strand.frames[--strand.resumeIndex];
            result = frame._1;
            state = frame.state;
        }
        switch (state) {
        case 0:
        case 1:
            state = 1;
            // On resume the close is called again from state 1.
            result = caller.externCloseCaller(strand, this, true);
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
        Caller_closeFrame frame = new Caller_closeFrame();
        frame._1 = result;
        frame.state = state;
        strand.frames[strand.resumeIndex++] = frame;
        return result;
    }

    public $value$Caller(BObjectType type) {
        super(type);
    }

    @Override
    public Object call(Strand strand, String name, Object... args) {
        // Each name maps to one method; any other name raises a "No such method" error value.
        switch (name) {
            case "writeBytes":
                // args[1] is unboxed, so a null flag throws NullPointerException.
                return writeBytes(strand, (ArrayValue) args[0], (Boolean) args[1]);
            case "close":
                return close(strand);
            case "init":
                return init(strand);
            case "$init$":
                return $init$(strand);
            default:
                throw new ErrorValue(StringUtils.fromString("No such method: " + name));
        }
    }

    /**
     * The ports come back boxed as Long.
     */
    public Object get(BString name) {
        String fieldName = name.getValue();
        switch (fieldName) {
            case "remoteHost":
                return this.remoteHost;
            case "remotePort":
                return this.remotePort;
            case "localHost":
                return this.localHost;
            case "localPort":
                return this.localPort;
            default:
                throw new ErrorValue(StringUtils.fromString("No such field: " + fieldName));
        }
    }

    public void set(BString name, Object value) {
        String fieldName = name.getValue();
        // The update check runs before the lookup, so its own error takes precedence over "No such
        // field".
        checkFieldUpdate(fieldName, value);
        store(fieldName, value);
    }

    /**
     * Differs from set only in the check it runs: the one for writes made while the object is
     * initialised.
     */
    public void setOnInitialization(BString name, Object value) {
        String fieldName = name.getValue();
        checkFieldUpdateOnInitialization(fieldName, value);
        store(fieldName, value);
    }

    /**
     * Shared by both setters, so the storage rules stay the same whichever check ran.
     */
    private void store(String fieldName, Object value) {
        switch (fieldName) {
            case "remoteHost":
                this.remoteHost = (BString) value;
                return;
            case "remotePort":
                // The value is converted with TypeChecker.anyToInt, so a Long 8080 is stored as
                // 8080.
                this.remotePort = TypeChecker.anyToInt(value);
                return;
            case "localHost":
                this.localHost = (BString) value;
                return;
            case "localPort":
                this.localPort = TypeChecker.anyToInt(value);
                return;
            default:
                throw new ErrorValue(StringUtils.fromString("No such field: " + fieldName));
        }
    }
}
