/*
 * BString constants created once at class load and shared. $bString4 is the key under which the
 * protocol record stores its default versions list.
 */
package ballerina.tcp._0_8_0_alpha5;

import io.ballerina.runtime.api.utils.StringUtils;
import io.ballerina.runtime.api.values.BString;

/**
 * String constants of this module: record field names used by the record initializers, and the two
 * protocol names.
 */
public class $_string_constants {
    public static final BString $bString1 = StringUtils.fromString("ciphers");
    public static final BString $bString2 = StringUtils.fromString("enable");
    public static final BString $bString3 = StringUtils.fromString("timeout");
    public static final BString $bString4 = StringUtils.fromString("versions");
    public static final BString $bString9 = StringUtils.fromString("TLS");
    public static final BString $bString10 = StringUtils.fromString("SSL");
}
