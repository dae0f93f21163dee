/*
 * Holds one untyped slot and a state integer, nothing else.
 */
package ballerina.tcp._0_8_0_alpha5;

public class Listener_startFrame {
    public Object _1;
    public int state;
}
