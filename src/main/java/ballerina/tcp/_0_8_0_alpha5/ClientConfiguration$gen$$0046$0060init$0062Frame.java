/*
 * Holds an untyped slot, a map reference, a decimal slot and a string slot, plus the int state,
 * all public and mutable.
 */
package ballerina.tcp._0_8_0_alpha5;

import io.ballerina.runtime.api.values.BString;
import io.ballerina.runtime.internal.values.DecimalValue;
import io.ballerina.runtime.internal.values.MapValue;

public class ClientConfiguration$gen$$0046$0060init$0062Frame {
    public Object _1;
    public MapValue $__self;
    public DecimalValue _2;
    public BString _4;
    public int state;
}
