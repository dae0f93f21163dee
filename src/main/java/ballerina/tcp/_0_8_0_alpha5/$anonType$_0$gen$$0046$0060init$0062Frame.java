/*
 * Locals of the protocol record initializer. A suspension pushes this onto the strand's frames and
 * a resume pops it back, restoring the record and its state.
 */
package ballerina.tcp._0_8_0_alpha5;

import io.ballerina.runtime.internal.values.ArrayValue;
import io.ballerina.runtime.internal.values.MapValue;

/**
 * Resume frame for the protocol record initializer. _2 holds the default versions list.
 */
public class $anonType$_0$gen$$0046$0060init$0062Frame {
    public Object _1;
    public MapValue $__self;
    public ArrayValue _2;
    public int state;
}
