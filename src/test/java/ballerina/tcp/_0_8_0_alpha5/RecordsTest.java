/*
 * Checks the module's record values as its value creator makes them: defaults are filled in,
 * typedescs apply defaults and then the given values, errors are created by name, and optional,
 * required and extra keys behave in set ways as a map. FIELDS holds each record's declared fields
 * and drives the three map tests. Those tests run their checks for every record and name the
 * record and field in each failure message.
 */
package ballerina.tcp._0_8_0_alpha5;

import static ballerina.tcp._0_8_0_alpha5.TcpTestSupport.record;
import static ballerina.tcp._0_8_0_alpha5.TcpTestSupport.str;
import static ballerina.tcp._0_8_0_alpha5.TcpTestSupport.strand;
import static ballerina.tcp._0_8_0_alpha5.TcpTestSupport.tcp;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.ballerina.runtime.api.values.BArray;
import io.ballerina.runtime.api.values.BError;
import io.ballerina.runtime.api.values.BMapInitialValueEntry;
import io.ballerina.runtime.api.values.BString;
import io.ballerina.runtime.internal.values.DecimalValue;
import io.ballerina.runtime.internal.values.MapValue;
import org.junit.jupiter.api.Test;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class RecordsTest {
    /**
     * The anonymous protocol record is made using this type text as its name, and the same text is
     * a key in FIELDS.
     */
    private static final String PROTOCOL = "record {| (TLS|SSL) name; string[] versions; |}";

    /**
     * Each record's declared fields in order; a trailing '?' marks an optional one.
     */
    private static final Map<String, List<String>> FIELDS = new LinkedHashMap<>();

    static {
        // The order in these lists matters: the key-order test compares them exactly, so they must
        // follow the record types' declarations.
        FIELDS.put("ClientConfiguration", List.of("localHost?", "timeout", "secureSocket?"));
        FIELDS.put("ListenerConfiguration", List.of("localHost?", "secureSocket?"));
        FIELDS.put("ClientSecureSocket",
                List.of("enable", "cert?", "protocol?", "ciphers?", "handshakeTimeout?", "sessionTimeout?"));
        FIELDS.put("ListenerSecureSocket", List.of("key", "protocol?", "ciphers", "handshakeTimeout?", "sessionTimeout?"));
        FIELDS.put("CertKey", List.of("certFile", "keyFile", "keyPassword?"));
        FIELDS.put(PROTOCOL, List.of("name", "versions"));
    }

    @Test
    void recordsAreMadeByNameWithTheirDefaults() {
        // timeout defaults to the decimal 300. BigDecimal equality also compares scale, so 300 and
        // 300.0 would not be equal here.
        assertEquals(new BigDecimal("300"), decimal(record("ClientConfiguration").get(str("timeout"))));
        assertEquals(0, ((BArray) record("ListenerSecureSocket").get(str("ciphers"))).size());
        assertEquals(true, record("ClientSecureSocket").get(str("enable")));
        assertEquals(0, ((BArray) record(PROTOCOL).get(str("versions"))).size());
        // certFile is required but has no default, so a fresh CertKey has the key with a nil
        // value.
        assertNull(record("CertKey").get(str("certFile")));
        assertSame($_init.$type$ListenerConfiguration, record("ListenerConfiguration").getType());
        // Records made by name, named or anonymous, share the type objects held in $_init.
        assertSame($_init.$type$$anonType$_0, record(PROTOCOL).getType());
    }

    @Test
    void typedescInstantiatesWithDefaultsThenInitialValues() {
        // tcp() runs the module init once, so the typedesc exists before it is used.
        tcp();
        // The entry overrides localHost while timeout keeps its default of 300, which shows
        // defaults are applied first and the initial values after.
        Object client = $_init.$typedesce$ClientConfiguration.instantiate(strand(), new BMapInitialValueEntry[] {
                new BMapInitialValueEntry(str("localHost"), str("127.0.0.1"))});
        assertInstanceOf($value$ClientConfiguration.class, client);
        assertEquals("127.0.0.1", ((BString) ((MapValue<?, ?>) client).get(str("localHost"))).getValue());
        assertEquals(new BigDecimal("300"), decimal(((MapValue<?, ?>) client).get(str("timeout"))));

        // A second anonymous type also carries the protocol fields. When only name is given,
        // versions defaults to an empty array.
        Object protocol = $_init.$typedesce$$anonType$_1.instantiate(strand(), new BMapInitialValueEntry[] {
                new BMapInitialValueEntry(str("name"), str("TLS"))});
        assertSame($_init.$type$$anonType$_1, ((MapValue<?, ?>) protocol).getType());
        assertEquals(0, ((BArray) ((MapValue<?, ?>) protocol).get(str("versions"))).size());
    }

    @Test
    void errorsAreTheModulesAndUnknownNamesAreRefused() {
        // assertSame below checks that the cause is kept as the same object, not a copy.
        BError cause = tcp().createErrorValue("Error", str("cause"), null, null);
        BError error = tcp().createErrorValue("Error", str("failed"), cause, null);
        assertSame($_init.$type$Error, error.getType());
        assertEquals("failed", error.getErrorMessage().getValue());
        assertSame(cause, error.getCause());

        // Unknown names are refused by throwing a BError, not by returning one, and the message
        // names the kind and the name.
        assertEquals("No such error: Other",
                assertThrows(BError.class, () -> tcp().createErrorValue("Other", str("x"), null, null)).getMessage());
        assertEquals("No such record: Other",
                assertThrows(BError.class, () -> tcp().createRecordValue("Other")).getMessage());
        assertEquals("No such object: Other", assertThrows(BError.class,
                () -> tcp().createObjectValue("Other", null, null, null, new Object[0])).getMessage());
    }

    @Test
    void optionalFieldsAreAbsentUntilSetAndAStoredNilCountsAsSet() {
        // For each optional field on a fresh record: the field is absent at first, present once
        // nil is stored, and absent again after remove, and size counts it only while it is
        // present.
        FIELDS.forEach((name, fields) -> {
            for (String field : optional(fields)) {
                MapValue<Object, Object> record = record(name);
                int size = record.size();
                assertFalse(record.containsKey(str(field)), name + "." + field);
                record.put(str(field), null);
                assertTrue(record.containsKey(str(field)), name + "." + field);
                assertEquals(size + 1, record.size(), name + "." + field);
                record.remove(str(field));
                assertFalse(record.containsKey(str(field)), name + "." + field);
                assertEquals(size, record.size(), name + "." + field);
            }
        });
    }

    @Test
    void requiredFieldsAreAlwaysPresentAndCannotBeRemovedNorTheRecordCleared() {
        FIELDS.forEach((name, fields) -> {
            MapValue<Object, Object> record = record(name);
            // required is the declared list without the '?' entries. Comparing it with getKeys
            // shows a fresh record holds exactly its required fields, in order.
            List<String> required = new ArrayList<>(fields);
            required.removeAll(fields.stream().filter(field -> field.endsWith("?")).toList());
            assertEquals(required, keys(record.getKeys()), name);
            for (String field : required) {
                assertTrue(record.containsKey(str(field)), name + "." + field);
                assertThrows(UnsupportedOperationException.class, () -> record.remove(str(field)), name + "." + field);
            }
            // clear is refused as well, like removing any single required field.
            assertThrows(UnsupportedOperationException.class, record::clear, name);
        });
    }

    @Test
    void keysValuesAndEntriesKeepTheDeclaredOrderThenTheExtraKeys() {
        FIELDS.forEach((name, fields) -> {
            MapValue<Object, Object> record = record(name);
            // The extra key goes in first and the optional fields are put in reverse order. A
            // matching result therefore shows keys are ordered by declaration, with extra keys
            // after, not by insertion.
            record.put(str("extra"), str("x"));
            List<String> optional = optional(fields);
            for (int i = optional.size() - 1; i >= 0; i--) {
                record.put(str(optional.get(i)), null);
            }
            List<String> expected = new ArrayList<>(fields.stream().map(field -> field.replace("?", "")).toList());
            expected.add("extra");
            assertEquals(expected, keys(record.getKeys()), name);
            assertEquals(expected, record.entrySet().stream().map(entry -> entry.getKey().toString()).toList(), name);
            // values follows the same order, so the extra key's value comes last.
            List<Object> values = new ArrayList<>(record.values());
            assertEquals(expected.size(), values.size(), name);
            assertEquals(str("x"), values.get(values.size() - 1), name);
        });
    }

    private static List<String> optional(List<String> fields) {
        // Example: ["localHost?", "timeout", "secureSocket?"] gives ["localHost", "secureSocket"].
        return fields.stream().filter(field -> field.endsWith("?")).map(field -> field.replace("?", "")).toList();
    }

    private static List<String> keys(Object[] keys) {
        // The keys are BStrings, and toString gives their text.
        return Arrays.stream(keys).map(Object::toString).toList();
    }

    private static BigDecimal decimal(Object value) {
        // Unwraps a Ballerina decimal into a BigDecimal. Any other value throws
        // ClassCastException.
        return ((DecimalValue) value).decimalValue();
    }
}
