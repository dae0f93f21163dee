/*
 * Holds the start's locals between a yield and the resume.
 */
package ballerina.tcp._0_8_0_alpha5;

/**
 * Saved by $moduleStart on a yield. _ret is the last result and _0 its error flag.
 */
public class $moduleStartFrame {
    public Object _ret;
    public boolean _0;
    public int state;
}
