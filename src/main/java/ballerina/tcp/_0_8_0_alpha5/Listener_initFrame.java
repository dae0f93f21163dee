/*
 * Has the same fields as the listener $init frame: long and map slots, each followed by a flag.
 */
package ballerina.tcp._0_8_0_alpha5;

import io.ballerina.runtime.internal.values.MapValue;

public class Listener_initFrame {
    public Object _1;
    public long _2;
    public boolean _syn0;
    public MapValue _3;
    public boolean _syn1;
    public int state;
}
