/*
 * Has the same fields as the caller's writeBytes frame: Object, ArrayValue, one flag and the
 * state.
 */
package ballerina.tcp._0_8_0_alpha5;

import io.ballerina.runtime.internal.values.ArrayValue;

public class Client_writeBytesFrame {
    public Object _1;
    public ArrayValue _2;
    public boolean _syn0;
    public int state;
}
