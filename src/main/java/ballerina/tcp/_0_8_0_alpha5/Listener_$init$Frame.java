/*
 * Holds an untyped slot, a long and a map slot, each followed by a flag, and the state.
 */
package ballerina.tcp._0_8_0_alpha5;

import io.ballerina.runtime.internal.values.MapValue;

public class Listener_$init$Frame {
    public Object _1;
    public long _2;
    public boolean _syn0;
    public MapValue _3;
    public boolean _syn1;
    public int state;
}
