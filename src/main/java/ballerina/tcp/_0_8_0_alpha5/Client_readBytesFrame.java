/*
 * Holds one untyped slot and a state integer, both publicly writable.
 */
package ballerina.tcp._0_8_0_alpha5;

public class Client_readBytesFrame {
    public Object _1;
    public int state;
}
