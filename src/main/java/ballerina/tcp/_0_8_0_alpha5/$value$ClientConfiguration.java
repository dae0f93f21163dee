/*
 * Implements a record-like map in which the keys timeout, localHost and secureSocket live in
 * dedicated fields, while any other key falls through to the inherited MapValueImpl storage. Every
 * map operation checks those three names first and otherwise delegates to super. localHost and
 * secureSocket carry a present flag, so an unset field is reported as absent, whereas timeout is
 * always reported as present. The static function reached through $init stores a decimal 300 under
 * the key held in $_string_constants.$bString3.
 */
package ballerina.tcp._0_8_0_alpha5;

import io.ballerina.runtime.api.types.Type;
import io.ballerina.runtime.api.utils.StringUtils;
import io.ballerina.runtime.api.values.BMapInitialValueEntry;
import io.ballerina.runtime.api.values.BString;
import io.ballerina.runtime.internal.ErrorUtils;
import io.ballerina.runtime.internal.TypeChecker;
import io.ballerina.runtime.internal.scheduling.Strand;
import io.ballerina.runtime.internal.values.DecimalValue;
import io.ballerina.runtime.internal.values.MapValue;
import io.ballerina.runtime.internal.values.MapValueImpl;
import io.ballerina.runtime.internal.values.TypedescValue;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * {@code $value$ClientConfiguration} contains fields which are used to configure a TCP client.
 */
public class $value$ClientConfiguration<K, V> extends MapValueImpl<K, V> implements MapValue<K, V> {

    /**
     * Has no present flag: get, containsKey, size, values, entrySet and getKeys all treat timeout
     * as present, even while it still holds null.
     */
    DecimalValue timeout;

    BString localHost;
    /**
     * Set by putValue and cleared by remove. While it is false, get returns null and the key is
     * left out of size, entrySet, values and getKeys.
     */
    boolean localHostPresent;

    MapValue secureSocket;
    boolean secureSocketPresent = false;

    /**
     * Resumable in the same way as the client methods. A fresh call with resumeIndex 0 runs state
     * 0, stores 300, falls through case 1 to the break and returns null. Restored states 1 to 3
     * return the saved result without writing anything.
     */
    public static Object ClientConfiguration$gen$$0046$0060init$0062(Strand strand, MapValue config) {
        if (strand.cancel) {
            throw ErrorUtils.createCancelledFutureError();
        }
        DecimalValue timeoutValue = null;
        BString key = null;
        Object result = null;
        int state = 0;
        if (strand.resumeIndex > 0) {
            ClientConfiguration$gen$$0046$0060init$0062Frame frame = (ClientConfiguration$gen$$0046$0060init$0062Frame) strand.frames[--strand.resumeIndex];
            result = frame._1;
            config = frame.$__self;
            timeoutValue = frame._2;
            key = frame._4;
            state = frame.state;
        }
        switch (state) {
            case 0:
                {
                    // Default timeout value of the record
                    DecimalValue defaultTimeout = new DecimalValue("300");
                    config.populateInitialValue($_string_constants.$bString3, defaultTimeout);
                    result = null;
                }
            case 1:
            break;
            case 2:
            break;
            case 3:
            break;
            default:
                {
                    ClientConfiguration$gen$$0046$0060init$0062Frame frame = new ClientConfiguration$gen$$0046$0060init$0062Frame();
                    frame._1 = result;
                    frame.$__self = config;
                    frame._2 = timeoutValue;
                    frame._4 = key;
                    frame.state = state;
                    strand.frames[strand.resumeIndex++] = frame;
                    return result;
                }
        }
        return result;
    }

    @Override
    public V get(Object key) {
        // The key is cast to BString, so other key types fail here. Names other than the three
        // fields are looked up in the parent map.
        BString fieldName = (BString) key;
        switch (fieldName.getValue()) {
            case "timeout":
                return (V) timeout;
            case "localHost":
                // An unset optional field reads as null, the same answer a missing key gives.
                return !localHostPresent ? null : (V) localHost;
            case "secureSocket":
                return !secureSocketPresent ? null : (V) secureSocket;
        }
        return super.get(key);
    }

    @Override
    protected V putValue(K k, V v) {
        BString fieldName = (BString) k;
        switch (fieldName.getValue()) {
            case "timeout":
                DecimalValue timeoutVal = timeout;
                timeout = TypeChecker.anyToDecimal(v);
                return (V) timeoutVal;
            case "localHost":
                BString localHostVal = localHost;
                localHost = (BString) v;
                localHostPresent = true;
                return (V) localHostVal;
            case "secureSocket":
                MapValue secureSocketVal = secureSocket;
                secureSocket = (MapValue) v;
                secureSocketPresent = true;
                return (V) secureSocketVal;
        }
        return super.putValue(k, v);
    }

    @Override
    public Set<Map.Entry<K, V>> entrySet() {
        // LinkedHashSet keeps insertion order: localHost if present, then timeout, then
        // secureSocket if present, then parent entries. Keys are new BString instances on every
        // call.
        LinkedHashSet<Map.Entry<K, V>> entries = new LinkedHashSet<>();
        if (localHostPresent) {
            entries.add(new AbstractMap.SimpleEntry(StringUtils.fromString("localHost"), localHost));
        }
        entries.add(new AbstractMap.SimpleEntry(StringUtils.fromString("timeout"), timeout));
        if (secureSocketPresent) {
            entries.add(new AbstractMap.SimpleEntry(StringUtils.fromString("secureSocket"), secureSocket));
        }
        entries.addAll(super.entrySet());
        return entries;
    }

    @Override
    public boolean containsKey(Object key) {
        BString fieldName = (BString) key;
        switch (fieldName.getValue()) {
            case "timeout":
                return true;
            case "localHost":
                return localHostPresent;
            case "secureSocket":
                return secureSocketPresent;
        }
        return super.containsKey(key);
    }

    @Override
    public Collection<V> values() {
        ArrayList<V> values = new ArrayList<>();
        if (localHostPresent) {
            values.add((V) localHost);
        }
        values.add((V) timeout);
        if (secureSocketPresent) {
            values.add((V) secureSocket);
        }
        values.addAll(super.values());
        return values;
    }

    @Override
    public int size() {
        // Example: with an empty parent map and only localHost set, the size is 0 + 1 for
        // localHost + 1 for timeout = 2.
        int size = super.size();
        if (localHostPresent) {
            size++;
        }
        size++;
        if (secureSocketPresent) {
            size++;
        }
        return size;
    }

    @Override
    public void clear() {
        // Throws unconditionally, leaving every field and parent entry in place.
        throw new UnsupportedOperationException();
    }

    @Override
    public V remove(Object key) {
        BString fieldName = (BString) key;
        V value;
        // validateFreezeStatus runs first, so if it throws, no field or flag has been changed yet.
        validateFreezeStatus();
        switch (fieldName.getValue()) {
            case "timeout":
                // timeout cannot be removed, which keeps it consistent with every other method
                // reporting it as present.
                throw new UnsupportedOperationException();
            case "localHost":
                localHostPresent = false;
                value = (V) localHost;
                localHost = null;
                return value;
            case "secureSocket":
                secureSocketPresent = false;
                value = (V) secureSocket;
                secureSocket = null;
                return value;
        }
        return super.remove(key);
    }

    @Override
    public K[] getKeys() {
        LinkedHashSet<BString> keys = new LinkedHashSet<>();
        if (localHostPresent) {
            keys.add(StringUtils.fromString("localHost"));
        }
        keys.add(StringUtils.fromString("timeout"));
        if (secureSocketPresent) {
            keys.add(StringUtils.fromString("secureSocket"));
        }
        keys.addAll((Set<BString>) super.keySet());
        return (K[]) keys.toArray(new BString[keys.size()]);
    }

    @Override
    protected void populateInitialValues(BMapInitialValueEntry[] initialValues) {
        super.populateInitialValues(initialValues);
    }

    public $value$ClientConfiguration(TypedescValue type) {
        super(type);
    }

    public $value$ClientConfiguration(Type type) {
        super(type);
    }

    /**
     * Runs the default-setting function and discards its return value.
     */
    public static void $init(Strand strand, MapValue config) {
        ClientConfiguration$gen$$0046$0060init$0062(strand, config);
    }
}
