/*
 * Holds an Object slot, an ArrayValue slot, one flag and an int state.
 */
package ballerina.tcp._0_8_0_alpha5;

import io.ballerina.runtime.internal.values.ArrayValue;

public class Caller_writeBytesFrame {
    public Object _1;
    public ArrayValue _2;
    public boolean _syn0;
    public int state;
}
