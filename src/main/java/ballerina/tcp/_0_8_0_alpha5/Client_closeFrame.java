/*
 * Holds one Object slot and an int state, nothing more.
 */
package ballerina.tcp._0_8_0_alpha5;

public class Client_closeFrame {
    public Object _1;
    public int state;
}
