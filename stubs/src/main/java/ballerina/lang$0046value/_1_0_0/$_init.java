// Stand-in for a dependency module of the host runtime (not the real one): init, start and stop, start marking it started.
package ballerina.lang$0046value._1_0_0;

import io.ballerina.runtime.api.types.Type;
import io.ballerina.runtime.internal.scheduling.Strand;
import io.ballerina.runtime.internal.types.BType;

public class $_init {
    public static boolean $moduleStartAttempted = false;

    public static boolean $moduleStarted = false;

    /**
     * Named only: this stand-in never checks a value against it.
     */
    public static Type $type$Cloneable;

    public static Object $gen$$0046$0060init$0062(Strand strand) {
        // Matches no value here, whereas the real Cloneable is a union that strings and ints
        // belong to.
        $type$Cloneable = new BType("Cloneable");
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
}
