/*
 * Holds one untyped slot and an int state, with no behaviour.
 */
package ballerina.tcp._0_8_0_alpha5;

public class Caller_closeFrame {
    public Object _1;
    public int state;
}
