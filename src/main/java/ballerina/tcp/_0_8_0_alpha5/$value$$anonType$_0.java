/*
 * Keeps the protocol record's two known fields in Java fields and hands every other key to the
 * base map. get, putValue, containsKey, remove, entrySet, values, size and getKeys each handle
 * name and versions first and then defer to MapValueImpl. As a result every view lists the two
 * fields ahead of any extra entries. The resumable initializer, reached through $init, fills
 * versions with an empty string array; name gets no default.
 */
package ballerina.tcp._0_8_0_alpha5;

import io.ballerina.runtime.api.PredefinedTypes;
import io.ballerina.runtime.api.types.Type;
import io.ballerina.runtime.api.utils.StringUtils;
import io.ballerina.runtime.api.values.BMapInitialValueEntry;
import io.ballerina.runtime.api.values.BString;
import io.ballerina.runtime.internal.ErrorUtils;
import io.ballerina.runtime.internal.scheduling.Strand;
import io.ballerina.runtime.internal.types.BArrayType;
import io.ballerina.runtime.internal.values.ArrayValue;
import io.ballerina.runtime.internal.values.ArrayValueImpl;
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
 * The protocol record {| (TLS|SSL) name; string[] versions; |}, used for both $type$$anonType$_0
 * and $type$$anonType$_1. Both fields are required: they have no presence flag, always count as
 * present and cannot be removed.
 */
public class $value$$anonType$_0<K, V> extends MapValueImpl<K, V> implements MapValue<K, V> {
    /**
     * Backs the name key. It is null until written through putValue, yet containsKey already
     * reports it.
     */
    BString name;
    /**
     * Backs the versions key; the initializer sets it to an empty list.
     */
    ArrayValue versions;

    /**
     * Used by the typedesc's instantiate.
     */
    public  $value$$anonType$_0(TypedescValue typedesc){
        super(typedesc);
    }

    public  $value$$anonType$_0(Type type){
        super(type);
    }

    /**
     * Field-default initializer that can be suspended and resumed. Its only default is the empty
     * versions list.
     */
    public static Object $anonType$_0$gen$$0046$0060init$0062(Strand $strand,MapValue config) {
        // Checked before any frame is touched, so a cancelled strand never pops or pushes a frame
        // here.
        if($strand.cancel){
            throw ErrorUtils.createCancelledFutureError();
        }
        // State 0 is a fresh run: apply the defaults, then finish.
        int state = 0;
        Object $result = null;
        ArrayValue list = null;
        // A positive resumeIndex means the top frame is this initializer's saved one. It restores
        // the record as well as the locals.
        if($strand.resumeIndex > 0){
            $anonType$_0$gen$$0046$0060init$0062Frame poppedFrame = (($anonType$_0$gen$$0046$0060init$0062Frame) $strand.frames[--$strand.resumeIndex]);
            $result = poppedFrame._1;
            config = poppedFrame.$__self;
            list = poppedFrame._2;
            state = poppedFrame.state;
        }
        // Case 0 falls through to cases 1–3 and breaks, so a fresh run returns null with no frame
        // pushed.
        switch (state) {
            case 0:
                // Default value for "versions": an empty string array
                list = new ArrayValueImpl(new BArrayType(PredefinedTypes.TYPE_STRING, -1, false),-1, (ListInitialValueEntry[])new ListInitialValueEntry.ExpressionEntry[0]);
                // Any versions entry that instantiate applies afterwards replaces this list.
                config.populateInitialValue($_string_constants.$bString4, list);
            case 1:
            case 2:
            case 3:
                break;
            // Saves the frame and returns, just as a yielded step would.
            default:
                $anonType$_0$gen$$0046$0060init$0062Frame frame = new $anonType$_0$gen$$0046$0060init$0062Frame();
                frame._1 = $result;
                frame.$__self = config;
                frame._2 = list;
                frame.state = state;
                $strand.frames[$strand.resumeIndex++] = frame;
                return $result;
        }
        return $result;
    }

    @SuppressWarnings("unchecked")
    @Override
    public V get(Object key) {
        // Keys must be BStrings; any other key throws ClassCastException.
        BString fieldName = (BString) key;
        switch (fieldName.getValue()) {
            case "name":
                return (V) name;
            case "versions":
                return (V) versions;
        }
        // Any key other than the two fields is looked up in the base map.
        return super.get(key);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected V putValue(K key, V value) {
        // The returned old value is null on a first write. A value of the wrong Java type throws
        // ClassCastException at the cast.
        BString fieldName = (BString) key;
        switch (fieldName.getValue()) {
            case "name":
                BString oldName = name;
                this.name = (BString) value;
                return (V) oldName;
            case "versions":
                ArrayValue oldVersions = versions;
                this.versions = (ArrayValue) value;
                return (V) oldVersions;
        }
        return super.putValue(key, value);
    }

    @Override
    public Set<Map.Entry<K, V>> entrySet() {
        // LinkedHashSet keeps the order name, versions, then extras. The entries are snapshots:
        // setValue on one does not change the record's fields.
        Set<Map.Entry<K, V>> entrySet = new LinkedHashSet<>();
        entrySet.add(new AbstractMap.SimpleEntry<>((K) StringUtils.fromString("name"), (V) name));
        entrySet.add(new AbstractMap.SimpleEntry<>((K) StringUtils.fromString("versions"), (V) versions));
        entrySet.addAll(super.entrySet());
        return entrySet;
    }

    @Override
    public boolean containsKey(Object key) {
        // Both fields report true even while their value is null.
        BString fieldName = (BString) key;
        switch (fieldName.getValue()) {
            case "name":
            case "versions":
                return true;
        }
        return super.containsKey(key);
    }

    @Override
    public Collection<V> values() {
        // Same order as entrySet and getKeys.
        List<V> values = new ArrayList<>();
        values.add((V) name);
        values.add((V) versions);
        values.addAll(super.values());
        return values;
    }

    /**
     * The two fields always count, so a record with one extra key has size 3.
     */
    @Override
    public int size() {
        // The 2 counts name and versions.
        return 2 + super.size();
    }

    /**
     * Always throws, since clearing would remove the required fields.
     */
    @Override
    public void clear(){
        throw new UnsupportedOperationException();
    }

    @Override
    public V remove(Object key) {
        String fieldName = ((BString) key).getValue();
        // Runs before the field lookup, so a frozen record fails even for extra keys.
        validateFreezeStatus();
        switch (fieldName) {
            case "name":
            case "versions":
                // Required fields cannot be removed.
                throw new UnsupportedOperationException();
        }
        // Other keys are removed from the base map.
        return super.remove(key);
    }

    /**
     * This order must match entrySet and values so that key positions line up.
     */
    public K[] getKeys() {
        // With one extra key x the result is [name, versions, x].
        Set<K> keys = new LinkedHashSet<>();
        keys.add((K) StringUtils.fromString("name"));
        keys.add((K) StringUtils.fromString("versions"));
        keys.addAll(super.keySet());
        // Typed as BString[] so callers can cast the result. A non-BString extra key would make
        // toArray throw ArrayStoreException.
        return keys.toArray((K[]) new BString[keys.size()]);
    }

    /**
     * Delegates unchanged; the typedesc calls it after $init.
     */
    @Override
    protected void populateInitialValues(BMapInitialValueEntry[] initialValues) {
        super.populateInitialValues(initialValues);
    }

    /**
     * Entry point that applies the versions default to config.
     */
    public static void $init(Strand strand,MapValue config) {
        // The initializer's result is dropped, and a cancelled strand throws from here.
        $anonType$_0$gen$$0046$0060init$0062(strand,config);
    }
}
