/*
 * Holds an untyped slot, two string slots, a long and an int state.
 */
package ballerina.tcp._0_8_0_alpha5;

import io.ballerina.runtime.api.values.BString;

public class Caller_$init$Frame {
    public Object _1;
    public BString _2;
    public BString _4;
    public long _5;
    public int state;
}
