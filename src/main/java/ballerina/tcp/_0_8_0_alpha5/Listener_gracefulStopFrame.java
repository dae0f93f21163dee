/*
 * Holds one Object slot and an int state, with no methods.
 */
package ballerina.tcp._0_8_0_alpha5;

public class Listener_gracefulStopFrame {
    public Object _1;
    public int state;
}
