/*
 * Holds an Object slot, a BObject slot, one flag and an int state.
 */
package ballerina.tcp._0_8_0_alpha5;

import io.ballerina.runtime.api.values.BObject;

public class Listener_detachFrame {
    public Object _1;
    public BObject _2;
    public boolean _syn0;
    public int state;
}
