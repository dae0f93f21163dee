/*
 * Has the same layout as the graceful-stop frame: one Object slot and the state.
 */
package ballerina.tcp._0_8_0_alpha5;

public class Listener_immediateStopFrame {
    public Object _1;
    public int state;
}
