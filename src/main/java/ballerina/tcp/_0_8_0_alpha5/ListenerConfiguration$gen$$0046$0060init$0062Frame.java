/*
 * Stores the result, config map and state needed to resume ListenerConfiguration's init routine.
 */
package ballerina.tcp._0_8_0_alpha5;

import io.ballerina.runtime.internal.values.MapValue;

public class ListenerConfiguration$gen$$0046$0060init$0062Frame {
    public Object _1;
    public MapValue $__self;
    public int state;
}
