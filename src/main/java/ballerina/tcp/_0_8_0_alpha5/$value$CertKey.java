/*
 * Keeps CertKey's three fields in Java fields, with a presence flag only for the optional
 * keyPassword. Every map operation handles certFile, keyFile and keyPassword first and then defers
 * to MapValueImpl for extra keys. Each view lists them in that order, leaving keyPassword out
 * while it is absent. The resumable initializer has no defaults to apply.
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
 * certFile and keyFile are required fields. They have no presence flag, always count as present and
 * cannot be removed. keyPassword is optional.
 */
public class $value$CertKey<K, V> extends MapValueImpl<K, V> implements MapValue<K, V> {
    /**
     * Null until written, yet containsKey reports both certFile and keyFile at all times.
     */
    BString certFile;
    BString keyFile;
    BString keyPassword;
    /**
     * Tracks presence apart from the value, so storing null still makes keyPassword present.
     */
    boolean keyPassword$isPresent;

    public  $value$CertKey(TypedescValue typedesc){
        super(typedesc);
    }

    public  $value$CertKey(Type type){
        super(type);
    }

    /**
     * Field-default initializer that can be suspended and resumed. CertKey has no defaults, so a
     * fresh call only returns null.
     */
    public static Object CertKey$gen$$0046$0060init$0062(Strand $strand,MapValue config) {
        // Checked before any frame is touched.
        if($strand.cancel){
            throw ErrorUtils.createCancelledFutureError();
        }
        int state = 0;
        Object $result = null;
        if($strand.resumeIndex > 0){
            CertKey$gen$$0046$0060init$0062Frame poppedFrame = ((CertKey$gen$$0046$0060init$0062Frame) $strand.frames[--$strand.resumeIndex]);
            $result = poppedFrame._1;
            config = poppedFrame.$__self;
            state = poppedFrame.state;
        }
        // All known states just break, so a fresh call returns null with nothing pushed.
        switch (state) {
            case 0:
            case 1:
            case 2:
            case 3:
                break;
            // Saves the frame and returns, just as a yielded step would.
            default:
                CertKey$gen$$0046$0060init$0062Frame frame = new CertKey$gen$$0046$0060init$0062Frame();
                frame._1 = $result;
                frame.$__self = config;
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
            case "certFile":
                return (V) certFile;
            case "keyFile":
                return (V) keyFile;
            case "keyPassword":
                // An absent key and a present null both read as null; containsKey tells them
                // apart.
                if (!keyPassword$isPresent) {
                    return null;
                }
                return (V) keyPassword;
        }
        return super.get(key);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected V putValue(K key, V value) {
        BString fieldName = (BString) key;
        switch (fieldName.getValue()) {
            case "certFile":
                BString oldCertFile = certFile;
                this.certFile = (BString) value;
                return (V) oldCertFile;
            case "keyFile":
                BString oldKeyFile = keyFile;
                this.keyFile = (BString) value;
                return (V) oldKeyFile;
            case "keyPassword":
                BString oldKeyPassword = keyPassword;
                this.keyPassword = (BString) value;
                // The flag is set even when the value is null, so put(keyPassword, null) makes the
                // key present.
                keyPassword$isPresent = true;
                return (V) oldKeyPassword;
        }
        return super.putValue(key, value);
    }

    @Override
    public Set<Map.Entry<K, V>> entrySet() {
        Set<Map.Entry<K, V>> entrySet = new LinkedHashSet<>();
        entrySet.add(new AbstractMap.SimpleEntry<>((K) StringUtils.fromString("certFile"), (V) certFile));
        entrySet.add(new AbstractMap.SimpleEntry<>((K) StringUtils.fromString("keyFile"), (V) keyFile));
        // keyPassword's entry appears only while it is present, between keyFile and the extras.
        if (keyPassword$isPresent) {
            entrySet.add(new AbstractMap.SimpleEntry<>((K) StringUtils.fromString("keyPassword"), (V) keyPassword));
        }
        entrySet.addAll(super.entrySet());
        return entrySet;
    }

    @Override
    public boolean containsKey(Object key) {
        BString fieldName = (BString) key;
        switch (fieldName.getValue()) {
            case "certFile":
            case "keyFile":
                return true;
            case "keyPassword":
                // True after any put, including a put of null, until the key is removed.
                return keyPassword$isPresent;
        }
        return super.containsKey(key);
    }

    @Override
    public Collection<V> values() {
        List<V> values = new ArrayList<>();
        values.add((V) certFile);
        values.add((V) keyFile);
        if (keyPassword$isPresent) {
            values.add((V) keyPassword);
        }
        values.addAll(super.values());
        return values;
    }

    /**
     * With keyPassword present and no extras the size is 3; without it, 2.
     */
    @Override
    public int size() {
        int size = 0;
        if (keyPassword$isPresent) {
            size++;
        }
        // The 2 counts certFile and keyFile.
        size += 2;
        return size + super.size();
    }

    @Override
    public void clear(){
        // Always throws, since certFile and keyFile cannot be removed.
        throw new UnsupportedOperationException();
    }

    @SuppressWarnings("unchecked")
    @Override
    public V remove(Object key) {
        String fieldName = ((BString) key).getValue();
        // Runs before the field lookup, so a frozen record fails for every key.
        validateFreezeStatus();
        switch (fieldName) {
            case "certFile":
            case "keyFile":
                // Required fields cannot be removed.
                throw new UnsupportedOperationException();
            case "keyPassword":
                // Clearing the flag makes get return null and containsKey return false afterwards.
                keyPassword$isPresent = false;
                BString oldKeyPassword = keyPassword;
                this.keyPassword = null;
                // Null if keyPassword was absent or held null.
                return (V) oldKeyPassword;
        }
        return super.remove(key);
    }

    /**
     * This order must match entrySet and values so that key positions line up.
     */
    public K[] getKeys() {
        Set<K> keys = new LinkedHashSet<>();
        keys.add((K) StringUtils.fromString("certFile"));
        keys.add((K) StringUtils.fromString("keyFile"));
        // When keyPassword is present and there are no extras the result is [certFile, keyFile,
        // keyPassword].
        if (keyPassword$isPresent) {
            keys.add((K) StringUtils.fromString("keyPassword"));
        }
        keys.addAll(super.keySet());
        return keys.toArray((K[]) new BString[keys.size()]);
    }

    @Override
    protected void populateInitialValues(BMapInitialValueEntry[] initialValues) {
        super.populateInitialValues(initialValues);
    }

    /**
     * Entry point of the record initializer; CertKey has no field defaults.
     */
    public static void $init(Strand strand,MapValue config) {
        // The result is dropped, and only a cancelled strand makes this throw.
        CertKey$gen$$0046$0060init$0062(strand,config);
    }
}
