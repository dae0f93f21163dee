// Stand-in for a dependency module of the host runtime (not the real one): init, start and stop, start marking it started.
package ballerina.crypto._1_1_0_alpha5;

import io.ballerina.runtime.api.Module;
import io.ballerina.runtime.api.PredefinedTypes;
import io.ballerina.runtime.api.types.Type;
import io.ballerina.runtime.internal.scheduling.Strand;
import io.ballerina.runtime.internal.types.BField;
import io.ballerina.runtime.internal.types.BRecordType;

import java.util.LinkedHashMap;
import java.util.Map;

public class $_init {
    public static boolean $moduleStartAttempted = false;

    public static boolean $moduleStarted = false;

    public static Type $type$TrustStore;

    public static Type $type$KeyStore;

    public static Object $gen$$0046$0060init$0062(Strand strand) {
        $type$TrustStore = storeType("TrustStore");
        $type$KeyStore = storeType("KeyStore");
        return null;
    }

    public static Object $gen$$0046$0060start$0062(Strand strand) {
        $moduleStartAttempted = true;
        $moduleStarted = true;
        return null;
    }

    public static Object $gen$$0046$0060stop$0062(Strand strand) {
        return null;
    }

    /**
     * A key or trust store: a PKCS12 file's path and its password.
     */
    private static Type storeType(String name) {
        BRecordType type = new BRecordType(name, new Module("ballerina", "crypto", "1.1.0-alpha5"), 1L, true, 0);
        Map<String, BField> fields = new LinkedHashMap<>();
        fields.put("path", new BField(PredefinedTypes.TYPE_STRING, "path", 1L));
        fields.put("password", new BField(PredefinedTypes.TYPE_STRING, "password", 1L));
        type.setFields(fields);
        return type;
    }
}
