/*
 * Has the same fields as the client $init frame: string, long and map slots, each followed by a
 * flag.
 */
package ballerina.tcp._0_8_0_alpha5;

import io.ballerina.runtime.api.values.BString;
import io.ballerina.runtime.internal.values.MapValue;

public class Client_initFrame {
    public Object _1;
    public BString _2;
    public boolean _syn0;
    public long _3;
    public boolean _syn1;
    public MapValue _4;
    public boolean _syn2;
    public int state;
}
