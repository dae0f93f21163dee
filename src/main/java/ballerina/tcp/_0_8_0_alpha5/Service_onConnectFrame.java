/*
 * Holds an Object slot, a BObject slot and an int state.
 */
package ballerina.tcp._0_8_0_alpha5;

import io.ballerina.runtime.api.values.BObject;

public class Service_onConnectFrame {
    public Object _1;
    public BObject _2;
    public int state;
}
