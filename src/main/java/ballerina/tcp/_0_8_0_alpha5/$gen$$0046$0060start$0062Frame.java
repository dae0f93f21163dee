/*
 * Holds these locals between a suspension and the resume.
 */
package ballerina.tcp._0_8_0_alpha5;

/**
 * Saved frame of the module start. _0 holds the pending result, and state the resume point.
 */
public class $gen$$0046$0060start$0062Frame {
    public Object _0;
    public int state;
}
