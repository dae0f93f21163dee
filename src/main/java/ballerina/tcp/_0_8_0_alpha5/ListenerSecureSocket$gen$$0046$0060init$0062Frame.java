/*
 * Stores the locals needed to resume ListenerSecureSocket's init routine: result, config and
 * state, plus list in _2, index in _3 and name in _5.
 */
package ballerina.tcp._0_8_0_alpha5;

import io.ballerina.runtime.api.values.BString;
import io.ballerina.runtime.internal.values.ArrayValue;
import io.ballerina.runtime.internal.values.MapValue;

public class ListenerSecureSocket$gen$$0046$0060init$0062Frame {
    public Object _1;
    public MapValue $__self;
    public ArrayValue _2;
    public long _3;
    public BString _5;
    public int state;
}
