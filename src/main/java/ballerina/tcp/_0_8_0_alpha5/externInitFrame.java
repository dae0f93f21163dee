/*
 * A plain holder with no behaviour: when the client's externInit yields, its locals and arguments
 * go here and the resuming call reads them back. The $_param fields match the client, host, port
 * and config types of Client.externInit, and $_ret keeps the result.
 */
package ballerina.tcp._0_8_0_alpha5;

import io.ballerina.runtime.api.values.BMap;
import io.ballerina.runtime.api.values.BObject;
import io.ballerina.runtime.api.values.BString;
import io.ballerina.runtime.internal.values.MapValue;

/**
 * Holds the locals of the client externInit while its strand is yielded. state holds the case to
 * resume at.
 */
public class externInitFrame {
    public Object _0;
    public BObject _1;
    public boolean _syn0;
    public BString _2;
    public boolean _syn1;
    public long _3;
    public boolean _syn2;
    public MapValue _4;
    public boolean _syn3;
    public BObject $_param_jobject_var0_$;
    public BString $_param_jobject_var1_$;
    public int $_param_jobject_var2_$;
    public BMap $_param_jobject_var3_$;
    public Object $_ret_jobject_var_$;
    public int state;
}
