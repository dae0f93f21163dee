/*
 * Stores a Ballerina record map whose six known fields live in Java fields, while any other key is
 * handled by the inherited MapValueImpl storage. Each optional field pairs its value with an
 * $isPresent flag. putValue sets the flag, remove clears it and nulls the value, and get,
 * containsKey, entrySet, values, size and getKeys read it, so an absent field acts like a missing
 * key. entrySet, values and getKeys list the known fields first, in one fixed order, and then the
 * inherited entries. $init runs the resumable field-default initializer, which writes its default
 * into the config map through populateInitialValue.
 */
package ballerina.tcp._0_8_0_alpha5;

import io.ballerina.runtime.api.types.Type;
import io.ballerina.runtime.api.utils.StringUtils;
import io.ballerina.runtime.api.values.BMapInitialValueEntry;
import io.ballerina.runtime.api.values.BString;
import io.ballerina.runtime.internal.ErrorUtils;
import io.ballerina.runtime.internal.TypeChecker;
import io.ballerina.runtime.internal.scheduling.Strand;
import io.ballerina.runtime.internal.values.ArrayValue;
import io.ballerina.runtime.internal.values.DecimalValue;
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
 * enable is the one required field. It has no presence flag, always counts as present and cannot be
 * removed. cert (a TrustStore map or a string), protocol, ciphers, handshakeTimeout and
 * sessionTimeout are optional.
 */
public class $value$ClientSecureSocket<K, V> extends MapValueImpl<K, V> implements MapValue<K, V> {
    /**
     * Has no presence flag, so get, containsKey, entrySet, values, size and getKeys treat it as
     * present even before any write, when it still holds false.
     */
    boolean enable;
    /**
     * Typed Object so it can hold any value given to putValue; cert$isPresent, not a null check,
     * decides whether the field exists, so a stored null still counts as present.
     */
    Object cert;
    boolean cert$isPresent;
    MapValue protocol;
    boolean protocol$isPresent;
    ArrayValue ciphers;
    boolean ciphers$isPresent;
    /**
     * putValue stores both timeouts only after TypeChecker.anyToDecimal, so they hold a
     * DecimalValue or null.
     */
    DecimalValue handshakeTimeout;
    boolean handshakeTimeout$isPresent;
    DecimalValue sessionTimeout;
    boolean sessionTimeout$isPresent;

    /**
     * Both constructors leave every presence flag false, so a new instance reports only enable, as
     * false, until values are put.
     */
    public  $value$ClientSecureSocket(TypedescValue typedesc){
        super(typedesc);
    }

    public  $value$ClientSecureSocket(Type type){
        super(type);
    }

    /**
     * Field-default initializer that can be suspended and resumed. Its only default is enable =
     * true.
     */
    public static Object ClientSecureSocket$gen$$0046$0060init$0062(Strand $strand,MapValue config) {
        // Cancellation is checked before any frame is popped, so a saved frame stays on the strand
        // when this throws.
        if($strand.cancel){
            throw ErrorUtils.createCancelledFutureError();
        }
        int state = 0;
        Object $result = null;
        boolean enableValue = false;
        BString key = null;
        // A positive resumeIndex means a suspended call left its frame on the strand; popping it
        // restores config, the locals, the result and the state to resume at.
        if($strand.resumeIndex > 0){
            ClientSecureSocket$gen$$0046$0060init$0062Frame poppedFrame = ((ClientSecureSocket$gen$$0046$0060init$0062Frame) $strand.frames[--$strand.resumeIndex]);
            $result = poppedFrame._1;
            config = poppedFrame.$__self;
            enableValue = poppedFrame._2;
            key = poppedFrame._4;
            state = poppedFrame.state;
        }
        // state picks where to resume: 0 runs the default step and falls through to the break, 1
        // to 3 do nothing, and any other value saves a frame and returns.
        switch (state) {
            // A fresh call starts here with state 0, writes the default once and falls through,
            // because no statement ends this case.
            case 0:
                // Default value for "enable"
                enableValue = true;
                key = $_string_constants.$bString2;
                // The value written is the Boolean true, under the key held in
                // $_string_constants.$bString2.
                config.populateInitialValue(key, enableValue);
            case 1:
            case 2:
            case 3:
                break;
            // Saves the frame and returns, just as a yielded step would.
            default:
                ClientSecureSocket$gen$$0046$0060init$0062Frame frame = new ClientSecureSocket$gen$$0046$0060init$0062Frame();
                frame._1 = $result;
                frame.$__self = config;
                frame._2 = enableValue;
                frame._4 = key;
                frame.state = state;
                // Pushing the frame and advancing resumeIndex lets the next call on this strand
                // pop it again at the top of this method.
                $strand.frames[$strand.resumeIndex++] = frame;
                return $result;
        }
        // $result is either its initial null or the value restored from a popped frame; this path
        // never sets it.
        return $result;
    }

    /**
     * Known names are answered from the Java fields. An absent optional field returns null, just
     * as a stored null does, so only containsKey tells the two apart. Other names go to
     * MapValueImpl.get, and a key that is not a BString throws ClassCastException.
     */
    @SuppressWarnings("unchecked")
    @Override
    public V get(Object key) {
        BString fieldName = (BString) key;
        switch (fieldName.getValue()) {
            case "enable":
                return (V) (Boolean) enable;
            case "cert":
                if (!cert$isPresent) {
                    return null;
                }
                return (V) cert;
            case "protocol":
                if (!protocol$isPresent) {
                    return null;
                }
                return (V) protocol;
            case "ciphers":
                if (!ciphers$isPresent) {
                    return null;
                }
                return (V) ciphers;
            case "handshakeTimeout":
                if (!handshakeTimeout$isPresent) {
                    return null;
                }
                return (V) handshakeTimeout;
            case "sessionTimeout":
                if (!sessionTimeout$isPresent) {
                    return null;
                }
                return (V) sessionTimeout;
        }
        return super.get(key);
    }

    /**
     * Returns the previous field value, which is null for an optional field that was absent, and
     * marks the field present. For enable the value is unboxed, so null throws
     * NullPointerException and a non-Boolean throws ClassCastException. protocol and ciphers need
     * a MapValue and an ArrayValue in the same way. Unknown keys go to MapValueImpl.putValue.
     */
    @SuppressWarnings("unchecked")
    @Override
    protected V putValue(K key, V value) {
        BString fieldName = (BString) key;
        switch (fieldName.getValue()) {
            case "enable":
                boolean oldEnable = enable;
                this.enable = (Boolean) value;
                return (V) (Boolean) oldEnable;
            case "cert":
                Object oldCert = cert;
                this.cert = value;
                cert$isPresent = true;
                return (V) oldCert;
            case "protocol":
                MapValue oldProtocol = protocol;
                this.protocol = (MapValue) value;
                protocol$isPresent = true;
                return (V) oldProtocol;
            case "ciphers":
                ArrayValue oldCiphers = ciphers;
                this.ciphers = (ArrayValue) value;
                ciphers$isPresent = true;
                return (V) oldCiphers;
            case "handshakeTimeout":
                DecimalValue oldHandshakeTimeout = handshakeTimeout;
                // Timeouts are converted to decimal on write, so integer or float inputs end up
                // stored as DecimalValue.
                this.handshakeTimeout = (DecimalValue)TypeChecker.anyToDecimal(value);
                // For example, an integer 30 put as handshakeTimeout is read back by get as a
                // DecimalValue, not as a long.
                handshakeTimeout$isPresent = true;
                return (V) oldHandshakeTimeout;
            case "sessionTimeout":
                DecimalValue oldSessionTimeout = sessionTimeout;
                this.sessionTimeout = (DecimalValue)TypeChecker.anyToDecimal(value);
                sessionTimeout$isPresent = true;
                return (V) oldSessionTimeout;
        }
        return super.putValue(key, value);
    }

    /**
     * Builds a new LinkedHashSet on each call, so changes made to it never reach this map.
     * Example: with only cert present and nothing inherited, it yields the enable entry followed
     * by the cert entry.
     */
    @Override
    public Set<Map.Entry<K, V>> entrySet() {
        Set<Map.Entry<K, V>> entrySet = new LinkedHashSet<>();
        entrySet.add(new AbstractMap.SimpleEntry<>((K) StringUtils.fromString("enable"), (V) (Boolean) enable));
        if (cert$isPresent) {
            entrySet.add(new AbstractMap.SimpleEntry<>((K) StringUtils.fromString("cert"), (V) cert));
        }
        if (protocol$isPresent) {
            entrySet.add(new AbstractMap.SimpleEntry<>((K) StringUtils.fromString("protocol"), (V) protocol));
        }
        if (ciphers$isPresent) {
            entrySet.add(new AbstractMap.SimpleEntry<>((K) StringUtils.fromString("ciphers"), (V) ciphers));
        }
        if (handshakeTimeout$isPresent) {
            entrySet.add(new AbstractMap.SimpleEntry<>((K) StringUtils.fromString("handshakeTimeout"), (V) handshakeTimeout));
        }
        if (sessionTimeout$isPresent) {
            entrySet.add(new AbstractMap.SimpleEntry<>((K) StringUtils.fromString("sessionTimeout"), (V) sessionTimeout));
        }
        // Inherited entries come last, after every known field.
        entrySet.addAll(super.entrySet());
        return entrySet;
    }

    /**
     * Answers known names from the presence flags alone, so an optional field put with null still
     * counts as present; other names go to MapValueImpl.containsKey.
     */
    @Override
    public boolean containsKey(Object key) {
        BString fieldName = (BString) key;
        switch (fieldName.getValue()) {
            case "enable":
                return true;
            case "cert":
                return cert$isPresent;
            case "protocol":
                return protocol$isPresent;
            case "ciphers":
                return ciphers$isPresent;
            case "handshakeTimeout":
                return handshakeTimeout$isPresent;
            case "sessionTimeout":
                return sessionTimeout$isPresent;
        }
        return super.containsKey(key);
    }

    /**
     * Returns a new list, so index i here matches the i-th entry of entrySet.
     */
    @Override
    public Collection<V> values() {
        List<V> values = new ArrayList<>();
        // This order matches entrySet and getKeys.
        values.add((V) (Boolean) enable);
        if (cert$isPresent) {
            values.add((V) cert);
        }
        if (protocol$isPresent) {
            values.add((V) protocol);
        }
        if (ciphers$isPresent) {
            values.add((V) ciphers);
        }
        if (handshakeTimeout$isPresent) {
            values.add((V) handshakeTimeout);
        }
        if (sessionTimeout$isPresent) {
            values.add((V) sessionTimeout);
        }
        // Inherited values come last, after every known field.
        values.addAll(super.values());
        return values;
    }

    /**
     * Example: with cert and ciphers present and nothing in the inherited storage, the result is 2
     * + 1 + 0 = 3.
     */
    @Override
    public int size() {
        int size = 0;
        if (cert$isPresent) {
            size++;
        }
        if (protocol$isPresent) {
            size++;
        }
        if (ciphers$isPresent) {
            size++;
        }
        if (handshakeTimeout$isPresent) {
            size++;
        }
        if (sessionTimeout$isPresent) {
            size++;
        }
        // The 1 counts enable.
        size += 1;
        return size + super.size();
    }

    /**
     * Always throws UnsupportedOperationException and leaves the contents unchanged, including
     * enable, which remove also refuses to drop.
     */
    @Override
    public void clear(){
        throw new UnsupportedOperationException();
    }

    /**
     * Checks the freeze state before looking at the key, so every removal from a frozen map goes
     * through validateFreezeStatus first. Removing an optional field clears its flag, nulls the
     * value and returns the old value, which is null if the field was absent. Other names go to
     * MapValueImpl.remove.
     */
    @SuppressWarnings("unchecked")
    @Override
    public V remove(Object key) {
        String fieldName = ((BString) key).getValue();
        validateFreezeStatus();
        switch (fieldName) {
            case "enable":
                // The required field cannot be removed.
                throw new UnsupportedOperationException();
            case "cert":
                cert$isPresent = false;
                Object oldCert = cert;
                this.cert = null;
                return (V) oldCert;
            case "protocol":
                protocol$isPresent = false;
                MapValue oldProtocol = protocol;
                this.protocol = null;
                return (V) oldProtocol;
            case "ciphers":
                ciphers$isPresent = false;
                ArrayValue oldCiphers = ciphers;
                this.ciphers = null;
                return (V) oldCiphers;
            case "handshakeTimeout":
                handshakeTimeout$isPresent = false;
                DecimalValue oldHandshakeTimeout = handshakeTimeout;
                this.handshakeTimeout = null;
                return (V) oldHandshakeTimeout;
            case "sessionTimeout":
                sessionTimeout$isPresent = false;
                DecimalValue oldSessionTimeout = sessionTimeout;
                this.sessionTimeout = null;
                return (V) oldSessionTimeout;
        }
        return super.remove(key);
    }

    /**
     * This order must match entrySet and values so that key positions line up.
     */
    public K[] getKeys() {
        Set<K> keys = new LinkedHashSet<>();
        keys.add((K) StringUtils.fromString("enable"));
        if (cert$isPresent) {
            keys.add((K) StringUtils.fromString("cert"));
        }
        if (protocol$isPresent) {
            keys.add((K) StringUtils.fromString("protocol"));
        }
        if (ciphers$isPresent) {
            keys.add((K) StringUtils.fromString("ciphers"));
        }
        if (handshakeTimeout$isPresent) {
            keys.add((K) StringUtils.fromString("handshakeTimeout"));
        }
        if (sessionTimeout$isPresent) {
            keys.add((K) StringUtils.fromString("sessionTimeout"));
        }
        // Inherited keys come from keySet; the LinkedHashSet keeps any duplicate only once, at its
        // first position.
        keys.addAll(super.keySet());
        // The array is a BString[] sized to the key count; for example, its length is 2 when only
        // enable and cert are present and nothing is inherited.
        return keys.toArray((K[]) new BString[keys.size()]);
    }

    /**
     * Adds no behaviour beyond the MapValueImpl version.
     */
    @Override
    protected void populateInitialValues(BMapInitialValueEntry[] initialValues) {
        super.populateInitialValues(initialValues);
    }

    /**
     * Entry point that applies the enable default to config.
     */
    public static void $init(Strand strand,MapValue config) {
        // Discards the initializer's return value, so the only effect callers see is the change to
        // config.
        ClientSecureSocket$gen$$0046$0060init$0062(strand,config);
    }
}
