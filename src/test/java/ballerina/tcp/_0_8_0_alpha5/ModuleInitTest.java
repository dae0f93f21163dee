/*
 * Checks the module's startup as TcpTestSupport drives it. The init phase, scheduled on its own
 * scheduler, must finish with no panic and no result, leave the record types with their fields in
 * declared order, and register a value creator under the module name. The start phase then sets
 * both start flags. A strand that is already cancelled is refused by both phases with an error.
 */
package ballerina.tcp._0_8_0_alpha5;

import static ballerina.tcp._0_8_0_alpha5.TcpTestSupport.runModuleInit;
import static ballerina.tcp._0_8_0_alpha5.TcpTestSupport.strand;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.ballerina.runtime.api.values.BError;
import io.ballerina.runtime.internal.scheduling.Strand;
import io.ballerina.runtime.internal.types.BRecordType;
import io.ballerina.runtime.internal.values.FutureValue;
import io.ballerina.runtime.internal.values.ValueCreator;
import org.junit.jupiter.api.Test;

import java.util.List;

class ModuleInitTest {
    @Test
    void initPhaseBuildsTheTypesAndRegistersTheValueCreator() {
        FutureValue init = runModuleInit();

        // Both fields are read as soon as runModuleInit returns, since it runs the init to its
        // end.
        assertNull(init.panic);
        assertNull(init.result);
        // The lists compare order as well as names, so the types must keep their fields in
        // declared order.
        assertEquals(List.of("localHost", "timeout", "secureSocket"),
                List.copyOf(((BRecordType) $_init.$type$ClientConfiguration).getFields().keySet()));
        assertEquals(List.of("key", "protocol", "ciphers", "handshakeTimeout", "sessionTimeout"),
                List.copyOf(((BRecordType) $_init.$type$ListenerSecureSocket).getFields().keySet()));
        // The value creator found by module name builds a record of the matching value class,
        // whose type is the very object held in $_init.
        Object client = ValueCreator.getValueCreator($_init.$moduleName).createRecordValue("ClientConfiguration");
        assertInstanceOf($value$ClientConfiguration.class, client);
        assertSame($_init.$type$ClientConfiguration, (($value$ClientConfiguration<?, ?>) client).getType());
    }

    @Test
    void startPhaseMarksTheModuleStarted() {
        // Init runs before start, in the same order main uses. Start then returns nil and sets
        // both flags.
        runModuleInit();

        assertNull($_init.$moduleStart(strand()));
        assertTrue($_init.$moduleStartAttempted);
        assertTrue($_init.$moduleStarted);
    }

    @Test
    void cancelledStrandIsRefused() {
        Strand cancelled = strand();
        // Setting cancel before any call makes both phases see a cancelled strand at their first
        // check.
        cancelled.cancel = true;

        BError error = assertThrows(BError.class, () -> $_init.$moduleInit(cancelled));
        assertEquals("future is already cancelled", error.getMessage());
        // The start-phase entry point refuses the strand too; only the thrown type is checked
        // here.
        assertThrows(BError.class, () -> $_init.$gen$$0046$0060start$0062(cancelled));
    }
}
