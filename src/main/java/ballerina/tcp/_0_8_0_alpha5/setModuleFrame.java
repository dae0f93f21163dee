/*
 * Holds one saved value and a resume state for a frame.
 */
package ballerina.tcp._0_8_0_alpha5;

public class setModuleFrame {
    public Object _0;
    public int state;
    public setModuleFrame() {
    }
}
