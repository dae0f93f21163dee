/*
 * Public, mutable holder for one Object slot and a state integer.
 */
package ballerina.tcp._0_8_0_alpha5;

public class Caller_initFrame {
    public Object _1;
    public int state;
}
