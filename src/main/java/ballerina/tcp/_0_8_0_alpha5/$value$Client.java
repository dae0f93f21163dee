/*
 * Exposes a Ballerina object whose writeBytes, readBytes, close and init methods each forward to
 * an extern function on client, while $init$ reaches init by going back through call. Every method
 * follows the same resumable pattern: it throws if the strand is cancelled, and it restores its
 * locals and state from a frame popped off strand.frames when strand.resumeIndex is positive. It
 * then makes its one call, and if that call leaves the strand yielded, it pushes a new frame
 * holding its locals so that a later invocation can resume. call dispatches by method name and
 * unboxes the argument array, while get, set and setOnInitialization reject every field name.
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
import io.ballerina.runtime.internal.values.MapValue;

/**
 * {@code $value$Client} represents a TCP client object in Ballerina.
 */
public class $value$Client extends AbstractObjectValue implements BObject {
    /**
     * sync0 is saved to and restored from the frame, but the extern call passes true in each flag
     * position after this and content.
     */
    public Object writeBytes(Strand strand, ArrayValue content, boolean sync0) {
        // A cancelled strand throws before any frame is popped or pushed, so the frame stack is
        // left as it was.
        if (strand.cancel) {
            throw ErrorUtils.createCancelledFutureError();
        }
        Object result = null;
        int state = 0;
        // Resume from the saved frame when the strand was yielded earlier
        if (strand.resumeIndex > 0) {
            // The pre-decrement pops the top frame pushed by the matching yield. For example, a
            // yield at resumeIndex 0 stores into frames[0] and leaves 1, and on re-entry --1 reads
            // frames[0] back.
            Client_writeBytesFrame frame = (Client_writeBytesFrame) strand.frames[--strand.resumeIndex];
            result = frame._1;
            content = frame._2;
            sync0 = frame._syn0;
            state = frame.state;
        }
        // States 0 and 1 both issue the extern call, so a resumed call repeats it. When the call
        // completes without yielding, control falls through into case 2 and returns the result.
        switch (state) {
        case 0:
        case 1:
            state = 1;
            result = client.externWriteBytes(strand, this, true, content, true);
            // Leaving the switch here reaches the frame-saving code with state 1, so the next
            // entry goes straight back to the call.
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
        // Yielded: save the frame so the call can be resumed
        Client_writeBytesFrame frame = new Client_writeBytesFrame();
        frame._1 = result;
        frame._2 = content;
        frame._syn0 = sync0;
        frame.state = state;
        // The post-increment stores at the current top and leaves resumeIndex one past it, which
        // the pre-decrement on re-entry undoes.
        strand.frames[strand.resumeIndex++] = frame;
        return result;
    }
    
    /**
     * Same resumable shape as writeBytes. With no parameters besides the strand, the frame carries
     * only the result and state.
     */
    public Object readBytes(Strand strand) {
        if (strand.cancel) {
            throw ErrorUtils.createCancelledFutureError();
        }
        Object result = null;
        int state = 0;
        if (strand.resumeIndex > 0) {
            Client_readBytesFrame frame = (Client_readBytesFrame) strand.frames[--strand.resumeIndex];
            result = frame._1;
            state = frame.state;
        }
        switch (state) {
        case 0:
        case 1:
            state = 1;
            result = client.externReadBytes(strand, this, true);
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
        Client_readBytesFrame frame = new Client_readBytesFrame();
        frame._1 = result;
        frame.state = state;
        strand.frames[strand.resumeIndex++] = frame;
        return result;
    }
    
    /**
     * Same resumable shape as readBytes, forwarding to client.externClose, with only result and
     * state kept across a yield.
     */
    public Object close(Strand strand) {
        if (strand.cancel) {
            throw ErrorUtils.createCancelledFutureError();
        }
        Object result = null;
        int state = 0;
        if (strand.resumeIndex > 0) {
            Client_closeFrame frame = (Client_closeFrame) strand.frames[--strand.resumeIndex];
            result = frame._1;
            state = frame.state;
        }
        switch (state) {
        case 0:
        case 1:
            state = 1;
            result = client.externClose(strand, this, true);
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
        Client_closeFrame frame = new Client_closeFrame();
        frame._1 = result;
        frame.state = state;
        strand.frames[strand.resumeIndex++] = frame;
        return result;
    }
    
    /**
     * Goes through call with the name "init" instead of calling an extern directly. The arguments
     * are therefore boxed into an Object array and unpacked again by the dispatcher before init
     * runs, and all six parameters are saved if the strand yields.
     */
    public Object $init$(Strand strand, BString host, boolean sync0, long port, boolean sync1,
            MapValue config, boolean sync2) {
        if (strand.cancel) {
            throw ErrorUtils.createCancelledFutureError();
        }
        Object result = null;
        int state = 0;
        if (strand.resumeIndex > 0) {
            Client_$init$Frame frame = (Client_$init$Frame) strand.frames[--strand.resumeIndex];
            result = frame._1;
            host = frame._2;
            sync0 = frame._syn0;
            port = frame._3;
            sync1 = frame._syn1;
            config = frame._4;
            sync2 = frame._syn2;
            state = frame.state;
        }
        switch (state) {
        case 0:
        case 1:
            state = 1;
            // port is boxed here and turned back into a long by TypeChecker.anyToInt in call. true
            // is passed in each flag slot rather than the sync values.
            result = call(strand, "init", host, true, port, true, config, true);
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
        Client_$init$Frame frame = new Client_$init$Frame();
        frame._1 = result;
        frame._2 = host;
        frame._syn0 = sync0;
        frame._3 = port;
        frame._syn1 = sync1;
        frame._4 = config;
        frame._syn2 = sync2;
        frame.state = state;
        strand.frames[strand.resumeIndex++] = frame;
        return result;
    }
    
    /**
     * Because $init$ calls into init, a yield in externInit stacks two frames. If init pushes at
     * index n, $init$ then pushes at n+1. On resume, $init$ pops n+1 first and re-enters init
     * through call, which pops n.
     */
    public Object init(Strand strand, BString host, boolean sync0, long port, boolean sync1,
                       MapValue config, boolean sync2) {
        if (strand.cancel) {
            throw ErrorUtils.createCancelledFutureError();
        }
        Object result = null;
        int state = 0;
        if (strand.resumeIndex > 0) {
            Client_initFrame frame = (Client_initFrame) strand.frames[--strand.resumeIndex];
            result = frame._1;
            host = frame._2;
            sync0 = frame._syn0;
            port = frame._3;
            sync1 = frame._syn1;
            config = frame._4;
            sync2 = frame._syn2;
            state = frame.state;
        }
        switch (state) {
            case 0:
            case 1:
                state = 1;
                result = client.externInit(strand, this, true, host, true, port, true, config, true);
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
        Client_initFrame frame = new Client_initFrame();
        frame._1 = result;
        frame._2 = host;
        frame._syn0 = sync0;
        frame._3 = port;
        frame._syn1 = sync1;
        frame._4 = config;
        frame._syn2 = sync2;
        frame.state = state;
        strand.frames[strand.resumeIndex++] = frame;
        return result;
    }


    public $value$Client(BObjectType type) {
        super(type);
    }

    /**
     * Arguments are read by position with a boolean after each value, so writeBytes needs two
     * elements and init and $init$ need six. A shorter array or a wrong element type fails with
     * the Java array or cast exception rather than an ErrorValue.
     */
    @Override
    public Object call(Strand strand, String name, Object... args) {
        switch (name) {
            case "writeBytes":
                return writeBytes(strand, (ArrayValue) args[0], (Boolean) args[1]);
            case "readBytes":
                return readBytes(strand);
            case "close":
                return close(strand);
            case "init":
                return init(strand, (BString) args[0], (Boolean) args[1], TypeChecker.anyToInt(args[2]), (Boolean) args[3], (MapValue) args[4], (Boolean) args[5]);
            case "$init$":
                return $init$(strand, (BString) args[0], (Boolean) args[1], TypeChecker.anyToInt(args[2]), (Boolean) args[3], (MapValue) args[4], (Boolean) args[5]);
            default:
                // Java string switches are case-sensitive, so any name differing from the five
                // cases, even only in case, ends here.
                throw new ErrorValue(StringUtils.fromString("No such method: " + name));
        }
    }

    public Object get(BString name) {
        String fieldName = name.getValue();
        // The switch on hashCode has only a default branch, so every field lookup throws with the
        // requested name.
        switch (fieldName.hashCode()) {
            default:
                throw new ErrorValue(StringUtils.fromString("No such field: " + fieldName));
        }
    }

    public void set(BString name, Object value) {
        String fieldName = name.getValue();
        // checkFieldUpdate runs before the name is examined, so its own checks get the first
        // chance to throw. Otherwise every name is rejected below.
        checkFieldUpdate(fieldName, value);
        switch (fieldName.hashCode()) {
            default:
                throw new ErrorValue(StringUtils.fromString("No such field: " + fieldName));
        }
    }

    public void setOnInitialization(BString name, Object value) {
        String fieldName = name.getValue();
        // Same as set, but with the initialization-time check; no field name is accepted.
        checkFieldUpdateOnInitialization(fieldName, value);
        switch (fieldName.hashCode()) {
            default:
                throw new ErrorValue(StringUtils.fromString("No such field: " + fieldName));
        }
    }
}
