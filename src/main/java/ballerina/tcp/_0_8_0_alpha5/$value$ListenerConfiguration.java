/*
 * Represents a Ballerina map whose two optional entries, localHost and secureSocket, live in Java
 * fields with presence flags instead of the inherited storage. Lookup, update, removal and listing
 * methods handle those two names from the fields and pass any other key to MapValueImpl, so the
 * field entries always come first when the map is listed. The static init routine follows the
 * strand's suspend-and-resume protocol and is reached through $init. On a call where the strand is
 * not resuming, it sets nothing up and returns null. Keys must be BString, or the casts in each
 * method throw ClassCastException.
 */
package ballerina.tcp._0_8_0_alpha5;

import io.ballerina.runtime.api.types.Type;
import io.ballerina.runtime.api.utils.StringUtils;
import io.ballerina.runtime.api.values.BMapInitialValueEntry;
import io.ballerina.runtime.api.values.BString;
import io.ballerina.runtime.internal.ErrorUtils;
import io.ballerina.runtime.internal.scheduling.Strand;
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
 * Field values are kept here rather than in the superclass storage, so every override below must
 * agree on the two names. Adding a field means updating each switch and each listing method.
 */
public class $value$ListenerConfiguration<K, V> extends MapValueImpl<K, V> implements MapValue<K, V> {
    BString localHost;
    /**
     * The flag is kept apart from the value because a key put with a null value still counts as
     * present. For example, after putValue(localHost, null), get returns null, but containsKey
     * returns true and size counts the entry.
     */
    boolean localHost$isPresent;
    MapValue secureSocket;
    boolean secureSocket$isPresent;

    public  $value$ListenerConfiguration(TypedescValue typedesc){
        super(typedesc);
    }

    public  $value$ListenerConfiguration(Type type){
        super(type);
    }

    /**
     * Checks for cancellation first and throws the runtime's cancelled-future error if it is set.
     * It then runs a state machine that starts at state 0 unless the strand is resuming. State 0
     * has no work here, so such a call falls through and returns null.
     */
    public static Object ListenerConfiguration$gen$$0046$0060init$0062(Strand $strand,MapValue config) {
        if($strand.cancel){
            throw ErrorUtils.createCancelledFutureError();
        }
        int state = 0;
        Object $result = null;
        // Restore locals when resuming a suspended strand
        if($strand.resumeIndex > 0){
            // Pre-decrementing resumeIndex pops the frame most recently pushed by the default
            // branch, so pushes and pops pair in last-in, first-out order.
            ListenerConfiguration$gen$$0046$0060init$0062Frame poppedFrame = ((ListenerConfiguration$gen$$0046$0060init$0062Frame) $strand.frames[--$strand.resumeIndex]);
            $result = poppedFrame._1;
            config = poppedFrame.$__self;
            state = poppedFrame.state;
        }
        scheduling: while (true) {
            switch (state) {
                case 0:
                    break;
                case 1:
                    break scheduling;
                case 2:
                    break scheduling;
                case 3:
                    break scheduling;
                default:
                    // Any state outside 0 to 3 saves the locals into a new frame and pushes it,
                    // post-incrementing resumeIndex, so a later call can restore them.
                    ListenerConfiguration$gen$$0046$0060init$0062Frame frame = new ListenerConfiguration$gen$$0046$0060init$0062Frame();
                    frame._1 = $result;
                    frame.$__self = config;
                    frame.state = state;
                    $strand.frames[$strand.resumeIndex++] = frame;
                    break scheduling;
            }
            // Leaves the loop after one pass. Only case 0 reaches here; the other cases break out
            // of the labelled loop directly.
            break;
        }
        state = 3;
        return $result;
    }

    @SuppressWarnings("unchecked")
    @Override
    public V get(Object key) {
        // A key that is not a BString throws ClassCastException before any lookup happens.
        BString fieldName = (BString) key;
        switch (fieldName.getValue()) {
            case "localHost":
                // An absent field and a field present with a null value both give null here; use
                // containsKey to tell them apart.
                if (!localHost$isPresent) {
                    return null;
                }
                return (V) localHost;
            case "secureSocket":
                if (!secureSocket$isPresent) {
                    return null;
                }
                return (V) secureSocket;
        }
        return super.get(key);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected V putValue(K key, V value) {
        // Returns the previous field value, which is null on the first put, and marks the field
        // present even when the new value is null.
        BString fieldName = (BString) key;
        switch (fieldName.getValue()) {
            case "localHost":
                BString oldLocalHost = localHost;
                // A value of the wrong runtime type fails this cast before the assignment and the
                // flag, so the map is left unchanged.
                this.localHost = (BString) value;
                localHost$isPresent = true;
                return (V) oldLocalHost;
            case "secureSocket":
                MapValue oldSecureSocket = secureSocket;
                this.secureSocket = (MapValue) value;
                secureSocket$isPresent = true;
                return (V) oldSecureSocket;
        }
        return super.putValue(key, value);
    }

    @Override
    public Set<Map.Entry<K, V>> entrySet() {
        // Builds a new set on each call, in the order localHost, secureSocket, then inherited
        // entries. The two field entries are SimpleEntry copies, so calling setValue on them does
        // not write back to the map.
        Set<Map.Entry<K, V>> entrySet = new LinkedHashSet<>();
        if (localHost$isPresent) {
            entrySet.add(new AbstractMap.SimpleEntry<>((K) StringUtils.fromString("localHost"), (V) localHost));
        }
        if (secureSocket$isPresent) {
            entrySet.add(new AbstractMap.SimpleEntry<>((K) StringUtils.fromString("secureSocket"), (V) secureSocket));
        }
        entrySet.addAll(super.entrySet());
        return entrySet;
    }

    @Override
    public boolean containsKey(Object key) {
        // Answers from the presence flags, so a field that was removed or never put reports false
        // even though its name matches here.
        BString fieldName = (BString) key;
        switch (fieldName.getValue()) {
            case "localHost":
                return localHost$isPresent;
            case "secureSocket":
                return secureSocket$isPresent;
        }
        return super.containsKey(key);
    }

    @Override
    public Collection<V> values() {
        // Uses the same order as entrySet, so the two listings line up position by position.
        List<V> values = new ArrayList<>();
        if (localHost$isPresent) {
            values.add((V) localHost);
        }
        if (secureSocket$isPresent) {
            values.add((V) secureSocket);
        }
        values.addAll(super.values());
        return values;
    }

    @Override
    public int size() {
        // Counts the present fields plus the inherited entries. With both fields present and one
        // other key, the result is 2 + 1 = 3.
        int size = 0;
        if (localHost$isPresent) {
            size++;
        }
        if (secureSocket$isPresent) {
            size++;
        }
        return size + super.size();
    }

    @Override
    public void clear(){
        // Always throws, whether or not the map is empty, so entries can only be dropped one key
        // at a time through remove.
        throw new UnsupportedOperationException();
    }

    @SuppressWarnings("unchecked")
    @Override
    public V remove(Object key) {
        String fieldName = ((BString) key).getValue();
        // The freeze check runs before any field is touched, so a rejected removal leaves both the
        // flag and the value unchanged.
        validateFreezeStatus();
        switch (fieldName) {
            case "localHost":
                // Clearing the flag and nulling the field returns the map to its never-put state.
                // Removing a field that is already absent returns null.
                localHost$isPresent = false;
                BString oldLocalHost = localHost;
                this.localHost = null;
                return (V) oldLocalHost;
            case "secureSocket":
                secureSocket$isPresent = false;
                MapValue oldSecureSocket = secureSocket;
                this.secureSocket = null;
                return (V) oldSecureSocket;
        }
        return super.remove(key);
    }

    public K[] getKeys() {
        // The LinkedHashSet keeps the field names first and drops any duplicate that comes from
        // the inherited keys. The array is created as BString[], so K must be BString at runtime.
        Set<K> keys = new LinkedHashSet<>();
        if (localHost$isPresent) {
            keys.add((K) StringUtils.fromString("localHost"));
        }
        if (secureSocket$isPresent) {
            keys.add((K) StringUtils.fromString("secureSocket"));
        }
        keys.addAll(super.keySet());
        return keys.toArray((K[]) new BString[keys.size()]);
    }

    @Override
    protected void populateInitialValues(BMapInitialValueEntry[] initialValues) {
        // Adds no handling of its own for the two field names; it only delegates.
        super.populateInitialValues(initialValues);
    }

    /**
     * Forwards the strand and config map to the init routine and discards its result.
     */
    public static void $init(Strand strand,MapValue config) {
        ListenerConfiguration$gen$$0046$0060init$0062(strand,config);
    }
}
