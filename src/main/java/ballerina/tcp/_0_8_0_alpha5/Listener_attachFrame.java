/*
 * Holds two untyped slots, a BObject slot, two flags and an int state.
 */
package ballerina.tcp._0_8_0_alpha5;

import io.ballerina.runtime.api.values.BObject;

public class Listener_attachFrame {
    public Object _1;
    public BObject _2;
    public boolean _syn0;
    public Object _3;
    public boolean _syn1;
    public int state;
}
