/*
 * Represents a Ballerina map whose known entries live in Java fields. key and ciphers are always
 * treated as present, while protocol, handshakeTimeout and sessionTimeout each carry a presence
 * flag. Lookup, update, removal and listing methods answer those five names from the fields, pass
 * every other key to MapValueImpl, and list the field entries first. The two always-present
 * entries cannot be removed and count toward size even while they hold null. The static init
 * routine, reached through $init, stores a new empty string array into the config map when the
 * strand is not resuming.
 */
package ballerina.tcp._0_8_0_alpha5;

import io.ballerina.runtime.api.PredefinedTypes;
import io.ballerina.runtime.api.types.Type;
import io.ballerina.runtime.api.utils.StringUtils;
import io.ballerina.runtime.api.values.BMapInitialValueEntry;
import io.ballerina.runtime.api.values.BString;
import io.ballerina.runtime.internal.ErrorUtils;
import io.ballerina.runtime.internal.TypeChecker;
import io.ballerina.runtime.internal.scheduling.Strand;
import io.ballerina.runtime.internal.types.BArrayType;
import io.ballerina.runtime.internal.values.ArrayValue;
import io.ballerina.runtime.internal.values.ArrayValueImpl;
import io.ballerina.runtime.internal.values.DecimalValue;
import io.ballerina.runtime.internal.values.ListInitialValueEntry;
import io.ballerina.runtime.internal.values.MapValue;
import io.ballerina.runtime.internal.values.MapValueImpl;
import io.ballerina.runtime.internal.values.TypedescValue;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Keys must be BString. A value of the wrong type fails the cast in putValue before the field
 * changes.
 */
public class $value$ListenerSecureSocket<K, V> extends MapValueImpl<K, V> implements MapValue<K, V> {
    /**
     * This field shares its name with the key parameter of the map methods, so get and putValue
     * reach it as this.key. entrySet and values have no such parameter and read it unqualified. It
     * has no presence flag and accepts any Object.
     */
    Object key;
    MapValue protocol;
    boolean protocol$isPresent;
    /**
     * Has no presence flag; it counts as present from construction, so get returns null until a
     * value is stored.
     */
    ArrayValue ciphers;
    DecimalValue handshakeTimeout;
    boolean handshakeTimeout$isPresent;
    DecimalValue sessionTimeout;
    boolean sessionTimeout$isPresent;

    public  $value$ListenerSecureSocket(TypedescValue typedesc){
        super(typedesc);
    }

    public  $value$ListenerSecureSocket(Type type){
        super(type);
    }

    /**
     * Uses the same cancellation check and resume protocol as the other init routine, with three
     * extra locals (name, index and list) that are saved and restored through the frame. A call
     * that is not resuming uses only list; index and name keep their starting values.
     */
    public static Object ListenerSecureSocket$gen$$0046$0060init$0062(Strand $strand,MapValue config) {
        if($strand.cancel){
            throw ErrorUtils.createCancelledFutureError();
        }
        int state = 0;
        Object $result = null;
        BString name = null;
        long index = 0;
        ArrayValue list = null;
        // Restore locals when resuming a suspended strand
        if($strand.resumeIndex > 0){
            // Restores the locals from the frame pushed last. The mapping of _2 to list, _3 to
            // index and _5 to name must match the save in the default branch.
            ListenerSecureSocket$gen$$0046$0060init$0062Frame poppedFrame = ((ListenerSecureSocket$gen$$0046$0060init$0062Frame) $strand.frames[--$strand.resumeIndex]);
            $result = poppedFrame._1;
            config = poppedFrame.$__self;
            list = poppedFrame._2;
            index = poppedFrame._3;
            name = poppedFrame._5;
            state = poppedFrame.state;
        }
        scheduling: while (true) {
            switch (state) {
                case 0:
                    // Default value for "ciphers": an empty string array
                    list = new ArrayValueImpl(new BArrayType(PredefinedTypes.TYPE_STRING, -1, false),-1, new ListInitialValueEntry.ExpressionEntry[0]);
                    // Stores the list with populateInitialValue rather than put, under the key
                    // held in $_string_constants.$bString1.
                    config.populateInitialValue($_string_constants.$bString1, list);
                    break;
                case 1:
                    break scheduling;
                case 2:
                    break scheduling;
                case 3:
                    break scheduling;
                default:
                    // Mirrors the restore above field by field. A local left out here would come
                    // back as its zero value after a resume.
                    ListenerSecureSocket$gen$$0046$0060init$0062Frame frame = new ListenerSecureSocket$gen$$0046$0060init$0062Frame();
                    frame._1 = $result;
                    frame.$__self = config;
                    frame._2 = list;
                    frame._3 = index;
                    frame._5 = name;
                    frame.state = state;
                    $strand.frames[$strand.resumeIndex++] = frame;
                    break scheduling;
            }
            break;
        }
        state = 3;
        return $result;
    }

    @SuppressWarnings("unchecked")
    @Override
    public V get(Object key) {
        // key and ciphers are returned directly with no flag check, so an unset one gives null.
        // The optional fields return null whenever their flag is clear.
        BString fieldName = (BString) key;
        switch (fieldName.getValue()) {
            case "protocol":
                if (!protocol$isPresent) {
                    return null;
                }
                return (V) protocol;
            case "key":
                return (V) this.key;
            case "sessionTimeout":
                if (!sessionTimeout$isPresent) {
                    return null;
                }
                return (V) sessionTimeout;
            case "ciphers":
                return (V) ciphers;
            case "handshakeTimeout":
                if (!handshakeTimeout$isPresent) {
                    return null;
                }
                return (V) handshakeTimeout;
        }
        return super.get(key);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected V putValue(K key, V value) {
        // Each case returns the old field value. The optional fields also set their flag, while
        // key and ciphers have no flag to set.
        BString fieldName = (BString) key;
        switch (fieldName.getValue()) {
            case "protocol":
                MapValue oldProtocol = protocol;
                this.protocol = (MapValue) value;
                protocol$isPresent = true;
                return (V) oldProtocol;
            case "key":
                Object oldKey = this.key;
                this.key = value;
                return (V) oldKey;
            case "sessionTimeout":
                DecimalValue oldSessionTimeout = sessionTimeout;
                // Unlike the other fields, each timeout goes through TypeChecker.anyToDecimal
                // before the cast, so the stored object is whatever DecimalValue that conversion
                // returns, not necessarily the argument itself.
                this.sessionTimeout = (DecimalValue)TypeChecker.anyToDecimal(value);
                sessionTimeout$isPresent = true;
                return (V) oldSessionTimeout;
            case "ciphers":
                ArrayValue oldCiphers = ciphers;
                this.ciphers = (ArrayValue) value;
                return (V) oldCiphers;
            case "handshakeTimeout":
                DecimalValue oldHandshakeTimeout = handshakeTimeout;
                this.handshakeTimeout = (DecimalValue)TypeChecker.anyToDecimal(value);
                handshakeTimeout$isPresent = true;
                return (V) oldHandshakeTimeout;
        }
        return super.putValue(key, value);
    }

    @Override
    public Set<Map.Entry<K, V>> entrySet() {
        // The order is key, protocol, ciphers, handshakeTimeout, sessionTimeout, then inherited
        // entries. key and ciphers appear even with null values, so a map with nothing put still
        // lists two entries.
        Set<Map.Entry<K, V>> entrySet = new LinkedHashSet<>();
        entrySet.add(new AbstractMap.SimpleEntry<>((K) StringUtils.fromString("key"), (V) key));
        if (protocol$isPresent) {
            entrySet.add(new AbstractMap.SimpleEntry<>((K) StringUtils.fromString("protocol"), (V) protocol));
        }
        entrySet.add(new AbstractMap.SimpleEntry<>((K) StringUtils.fromString("ciphers"), (V) ciphers));
        if (handshakeTimeout$isPresent) {
            entrySet.add(new AbstractMap.SimpleEntry<>((K) StringUtils.fromString("handshakeTimeout"), (V) handshakeTimeout));
        }
        if (sessionTimeout$isPresent) {
            entrySet.add(new AbstractMap.SimpleEntry<>((K) StringUtils.fromString("sessionTimeout"), (V) sessionTimeout));
        }
        entrySet.addAll(super.entrySet());
        return entrySet;
    }

    @Override
    public boolean containsKey(Object key) {
        // key and ciphers always report true, whatever they hold; protocol and both timeouts
        // follow their flags.
        BString fieldName = (BString) key;
        switch (fieldName.getValue()) {
            case "protocol":
                return protocol$isPresent;
            case "key":
                return true;
            case "sessionTimeout":
                return sessionTimeout$isPresent;
            case "ciphers":
                return true;
            case "handshakeTimeout":
                return handshakeTimeout$isPresent;
        }
        return super.containsKey(key);
    }

    @Override
    public Collection<V> values() {
        // Uses the same order as entrySet, so the two listings stay aligned position by position.
        List<V> values = new ArrayList<>();
        values.add((V) key);
        if (protocol$isPresent) {
            values.add((V) protocol);
        }
        values.add((V) ciphers);
        if (handshakeTimeout$isPresent) {
            values.add((V) handshakeTimeout);
        }
        if (sessionTimeout$isPresent) {
            values.add((V) sessionTimeout);
        }
        values.addAll(super.values());
        return values;
    }

    @Override
    public int size() {
        int size = 0;
        if (protocol$isPresent) {
            size++;
        }
        if (handshakeTimeout$isPresent) {
            size++;
        }
        if (sessionTimeout$isPresent) {
            size++;
        }
        size += 2;
        return size + super.size();
    }

    @Override
    public void clear(){
        throw new UnsupportedOperationException();
    }

    @SuppressWarnings("unchecked")
    @Override
    public V remove(Object key) {
        String fieldName = ((BString) key).getValue();
        // The freeze check comes first, so a frozen map rejects a removal before the key and
        // ciphers cases can throw.
        validateFreezeStatus();
        switch (fieldName) {
            case "protocol":
                protocol$isPresent = false;
                MapValue oldProtocol = protocol;
                this.protocol = null;
                return (V) oldProtocol;
            case "key":
                // key cannot be removed; the exception leaves the field and its value in place.
                throw new UnsupportedOperationException();
            case "sessionTimeout":
                sessionTimeout$isPresent = false;
                DecimalValue oldSessionTimeout = sessionTimeout;
                this.sessionTimeout = null;
                return (V) oldSessionTimeout;
            case "ciphers":
                throw new UnsupportedOperationException();
            case "handshakeTimeout":
                handshakeTimeout$isPresent = false;
                DecimalValue oldHandshakeTimeout = handshakeTimeout;
                this.handshakeTimeout = null;
                return (V) oldHandshakeTimeout;
        }
        return super.remove(key);
    }

    /**
     * Field names come first, in entrySet order, and the LinkedHashSet drops any duplicate from
     * the inherited key set. The array is created as BString[], so K must be BString at runtime.
     */
    public K[] getKeys() {
        Set<K> keys = new LinkedHashSet<>();
        keys.add((K) StringUtils.fromString("key"));
        if (protocol$isPresent) {
            keys.add((K) StringUtils.fromString("protocol"));
        }
        keys.add((K) StringUtils.fromString("ciphers"));
        if (handshakeTimeout$isPresent) {
            keys.add((K) StringUtils.fromString("handshakeTimeout"));
        }
        if (sessionTimeout$isPresent) {
            keys.add((K) StringUtils.fromString("sessionTimeout"));
        }
        keys.addAll(super.keySet());
        return keys.toArray((K[]) new BString[keys.size()]);
    }

    @Override
    protected void populateInitialValues(BMapInitialValueEntry[] initialValues) {
        // Delegates unchanged, with no handling of its own for the field-backed names.
        super.populateInitialValues(initialValues);
    }

    /**
     * Forwards to the init routine, so when the strand is not resuming, the empty list is written
     * into config.
     */
    public static void $init(Strand strand,MapValue config) {
        ListenerSecureSocket$gen$$0046$0060init$0062(strand,config);
    }
}
