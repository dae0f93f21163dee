/*
 * Saved on yield; its $_param field matches the Client passed to Client.externReadBytes, and $_ret
 * keeps the read's result.
 */
package ballerina.tcp._0_8_0_alpha5;

import io.ballerina.runtime.api.values.BObject;

/**
 * Holds the locals of the client externReadBytes across a yield. state holds the case to resume at.
 */
public class externReadBytesFrame {
    public Object _0;
    public BObject _1;
    public boolean _syn0;
    public BObject $_param_jobject_var0_$;
    public Object $_ret_jobject_var_$;
    public int state;
}
