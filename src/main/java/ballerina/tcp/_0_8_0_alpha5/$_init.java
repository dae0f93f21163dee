/*
 * Builds the runtime type objects for a TCP module's records, services, objects and error type,
 * and lets the runtime create those values by name once the types exist. main drives start-up. It
 * schedules $moduleInit, which runs each dependency's init in a fixed order and then this module's
 * own init, where the types are built and this class is registered as a value creator. It then
 * schedules $moduleStart in the same way. $moduleStop first stops the listeners, then runs the
 * stop function of each module whose start was attempted, in reverse init order. The static type
 * fields, the two start flags and the annotation map are the state these steps share.
 */
package ballerina.tcp._0_8_0_alpha5;

import io.ballerina.runtime.api.Module;
import io.ballerina.runtime.api.PredefinedTypes;
import io.ballerina.runtime.api.async.StrandMetadata;
import io.ballerina.runtime.api.types.ResourceMethodType;
import io.ballerina.runtime.api.types.Type;
import io.ballerina.runtime.api.utils.StringUtils;
import io.ballerina.runtime.api.values.BError;
import io.ballerina.runtime.api.values.BMapInitialValueEntry;
import io.ballerina.runtime.api.values.BObject;
import io.ballerina.runtime.api.values.BString;
import io.ballerina.runtime.internal.AnnotationUtils;
import io.ballerina.runtime.internal.BLockStore;
import io.ballerina.runtime.internal.ErrorUtils;
import io.ballerina.runtime.internal.TypeChecker;
import io.ballerina.runtime.internal.launch.LaunchUtils;
import io.ballerina.runtime.internal.scheduling.Scheduler;
import io.ballerina.runtime.internal.scheduling.Strand;
import io.ballerina.runtime.internal.types.BArrayType;
import io.ballerina.runtime.internal.types.BErrorType;
import io.ballerina.runtime.internal.types.BField;
import io.ballerina.runtime.internal.types.BFiniteType;
import io.ballerina.runtime.internal.types.BFunctionType;
import io.ballerina.runtime.internal.types.BIntersectionType;
import io.ballerina.runtime.internal.types.BMapType;
import io.ballerina.runtime.internal.types.BMethodType;
import io.ballerina.runtime.internal.types.BObjectType;
import io.ballerina.runtime.internal.types.BRecordType;
import io.ballerina.runtime.internal.types.BRemoteMethodType;
import io.ballerina.runtime.internal.types.BServiceType;
import io.ballerina.runtime.internal.types.BTypeIdSet;
import io.ballerina.runtime.internal.types.BUnionType;
import io.ballerina.runtime.internal.util.CompatibilityChecker;
import io.ballerina.runtime.internal.util.RuntimeUtils;
import io.ballerina.runtime.internal.values.ErrorValue;
import io.ballerina.runtime.internal.values.FPValue;
import io.ballerina.runtime.internal.values.FutureValue;
import io.ballerina.runtime.internal.values.MapValue;
import io.ballerina.runtime.internal.values.TypedescValue;
import io.ballerina.runtime.internal.values.TypedescValueImpl;
import io.ballerina.runtime.internal.values.ValueCreator;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * Instances serve only the value-creation callbacks createRecordValue, createObjectValue and
 * createErrorValue; every other member is static. One instance is registered in
 * $currentModuleInit. Its callbacks read the static type fields, so $createTypes must have run
 * first, or values would be built around null types.
 */
public class $_init extends ValueCreator {
    
    /**
     * Created as an empty error type in $createTypeInstances; $populate$type$Error then gives it a
     * detail type and a type id. createErrorValue and the return unions of the Service, Client and
     * Caller methods all refer to this same object.
     */
    public static Type $type$Error;
    
    public static TypedescValue $typedesce$Error;
    
    /**
     * Set together with its typedesc from one BRecordType in $createTypeInstances, so both
     * describe the same type object. createRecordValue uses it to type new ClientConfiguration
     * values.
     */
    public static Type $type$ClientConfiguration;
    
    public static TypedescValue $typedesce$ClientConfiguration;
    
    /**
     * A service type with one remote method, onConnect, which takes a Caller and may return a
     * ConnectionService. Its layout is set in $populate$type$Service.
     */
    public static Type $type$Service;
    
    public static TypedescValue $typedesce$Service;
    
    /**
     * Appears as a member of onConnect's return union; $populate$type$ConnectionService gives it
     * no fields, methods or resource methods.
     */
    public static Type $type$ConnectionService;
    
    public static TypedescValue $typedesce$ConnectionService;
    
    /**
     * Type of ClientSecureSocket.protocol. It is a separate object from $type$$anonType$_1
     * although both carry the same record name string, and only this one can be reached through
     * createRecordValue.
     */
    public static Type $type$$anonType$_0;
    
    public static TypedescValue $typedesce$$anonType$_0;
    
    public static Type $type$ClientSecureSocket;
    
    public static TypedescValue $typedesce$ClientSecureSocket;
    
    /**
     * Type of ListenerSecureSocket.protocol. It has the same fields as $type$$anonType$_0 but is
     * its own instance, with its own finite member types.
     */
    public static Type $type$$anonType$_1;
    
    public static TypedescValue $typedesce$$anonType$_1;
    
    /**
     * Type of ListenerConfiguration.secureSocket. Its key field is a union of the crypto module's
     * KeyStore type and CertKey.
     */
    public static Type $type$ListenerSecureSocket;
    
    public static TypedescValue $typedesce$ListenerSecureSocket;
    
    /**
     * Three string fields, certFile, keyFile and keyPassword, set in $populate$type$CertKey. It is
     * one of the two members of ListenerSecureSocket's key union.
     */
    public static Type $type$CertKey;
    
    public static TypedescValue $typedesce$CertKey;
    
    /**
     * A union whose members are two finite types: one holds the string constant that is assigned
     * to TLS, the other the constant that is assigned to SSL. It is created without members and
     * filled in by $populate$type$Protocol.
     */
    public static Type $type$Protocol;
    
    public static TypedescValue $typedesce$Protocol;
    
    /**
     * Empty service type used as the first parameter of Listener.attach; $type$$anonType$_5 plays
     * the same part for Listener.detach.
     */
    public static Type $type$$anonType$_4;
    
    public static TypedescValue $typedesce$$anonType$_4;
    
    public static Type $type$$anonType$_5;
    
    public static TypedescValue $typedesce$$anonType$_5;
    
    /**
     * Record with localHost and secureSocket fields. Its type is the second initializer parameter
     * of Listener, so a Listener built through createObjectValue expects a value of it in args.
     */
    public static Type $type$ListenerConfiguration;
    
    public static TypedescValue $typedesce$ListenerConfiguration;
    
    /**
     * Empty service type. In the code here it is only built, populated and passed to annotation
     * processing.
     */
    public static Type $type$$anonType$_6;
    
    public static TypedescValue $typedesce$$anonType$_6;
    
    /**
     * Object types for the client, the caller handed to onConnect, and the listener.
     * createObjectValue builds values of all three and runs their "$init$" initializer, whose
     * parameter types are set in the matching populate method.
     */
    public static Type $type$Client;
    
    public static TypedescValue $typedesce$Client;
    
    public static Type $type$Caller;
    
    public static TypedescValue $typedesce$Caller;
    
    public static Type $type$Listener;
    
    public static TypedescValue $typedesce$Listener;
    
    /**
     * Holds annotation data for the annotation step at the end of this module's init. It is made
     * in that init's first state from a map typedesc with no initial entries, and each type is
     * then passed with it to AnnotationUtils.processAnnotations.
     */
    public static MapValue $annotation_data;
    
    /**
     * Both stay null until the first state of this module's init sets them to the two string
     * constants that also serve as the single values of the Protocol finite types.
     */
    public static Object SSL;
    
    public static Object TLS;
    
    public static final BLockStore $LOCK_STORE = new BLockStore();
    /**
     * Metadata that names the strands this class creates. The main entry is used for the init,
     * start and stop strands scheduled from main and $moduleStop; the other two are used for
     * strands created inside the value-creator callbacks.
     */
    static StrandMetadata $strand_metadata$main$;
    static StrandMetadata $strand_metadata$createRecordValue$;
    static StrandMetadata $strand_metadata$createObjectValue$;
    
    static {
        // All three share the module's organization, name and version and differ only in the
        // function name they record. The fourth argument is passed as null for each.
        $strand_metadata$main$ = new StrandMetadata("ballerina", "tcp",
             "0.8.0-alpha5", null,"main");
        $strand_metadata$createRecordValue$ = new StrandMetadata("ballerina", "tcp",
             "0.8.0-alpha5", null,"createRecordValue");
        $strand_metadata$createObjectValue$ = new StrandMetadata("ballerina", "tcp",
             "0.8.0-alpha5", null,"createObjectValue");
    }
    
    public static boolean $serviceEPAvailable = false;
    
    public static Module $moduleName = new Module("ballerina", "tcp", "0.8.0-alpha5");
    
    /**
     * Maps a record name to a new value of that record type, then runs the value's own $init on a
     * strand that carries only metadata, with no scheduler, parent or properties.
     * $type$$anonType$_0 and $type$$anonType$_1 share one name string, so that name always yields
     * a value of $type$$anonType$_0. Any name outside the six cases makes the method throw an
     * ErrorValue rather than return null.
     */
    public MapValue<String, Object> createRecordValue(String recordName) {
        switch (recordName) {
            case "CertKey": {
                // The value is typed with the static type field, which is still null if
                // $createTypes has not run. $init gets the value itself as its second argument.
                $value$CertKey $value$CertKey = new $value$CertKey<Object, Object>($type$CertKey);
                $value$CertKey.$init(
                                    new Strand(null, $strand_metadata$createRecordValue$, null, 
                                    null, null), $value$CertKey);
                return $value$CertKey;
            }
            case "ListenerConfiguration": {
                $value$ListenerConfiguration $value$ListenerConfiguration = new $value$ListenerConfiguration<Object, Object>($type$ListenerConfiguration);
                $value$ListenerConfiguration.$init(
                                    new Strand(null, $strand_metadata$createRecordValue$, null, 
                                    null, null), $value$ListenerConfiguration);
                return $value$ListenerConfiguration;
            }
            case "ClientSecureSocket": {
                $value$ClientSecureSocket $value$ClientSecureSocket = new $value$ClientSecureSocket<Object, Object>($type$ClientSecureSocket);
                $value$ClientSecureSocket.$init(
                                    new Strand(null, $strand_metadata$createRecordValue$, null, 
                                    null, null), $value$ClientSecureSocket);
                return $value$ClientSecureSocket;
            }
            case "ListenerSecureSocket": {
                $value$ListenerSecureSocket $value$ListenerSecureSocket = new $value$ListenerSecureSocket<Object, Object>($type$ListenerSecureSocket);
                $value$ListenerSecureSocket.$init(
                                    new Strand(null, $strand_metadata$createRecordValue$, null, 
                                    null, null), $value$ListenerSecureSocket);
                return $value$ListenerSecureSocket;
            }
            // Matched by the full record text, the same string given as the record type's name in
            // $createTypeInstances. A name spelled any other way falls through to the error below.
            case "record {| (TLS|SSL) name; string[] versions; |}": {
                $value$$anonType$_0 $value$$anonType$_0 = new $value$$anonType$_0<Object, Object>($type$$anonType$_0);
                $value$$anonType$_0.$init(
                                    new Strand(null, $strand_metadata$createRecordValue$, null, 
                                    null, null), $value$$anonType$_0);
                return $value$$anonType$_0;
            }
            case "ClientConfiguration": {
                $value$ClientConfiguration $value$ClientConfiguration = new $value$ClientConfiguration<Object, Object>($type$ClientConfiguration);
                $value$ClientConfiguration.$init(
                                    new Strand(null, $strand_metadata$createRecordValue$, null, 
                                    null, null), $value$ClientConfiguration);
                return $value$ClientConfiguration;
            }
        }
        // Example: createRecordValue("Foo") throws an ErrorValue whose message is "No such record:
        // Foo".
        throw new ErrorValue(StringUtils.fromString(
                                                    "No such record: " + 
            recordName));
    }
    
    /**
     * Builds a Client, Caller or Listener object and calls its "$init$" method with args, so args
     * must fit that initializer's parameters as set in the populate methods; for a Client that is
     * a string, an int and a ClientConfiguration. A given strand is reused. With a null strand, a
     * new one is made from the given scheduler and properties. An error from the initializer is
     * thrown, not returned, and an unknown name throws an ErrorValue.
     */
    public BObject createObjectValue(String objectName, Scheduler scheduler, Strand 
             strand, Map properties, Object[] args) {
        switch (objectName) {
            case "Listener": {
                BObject listener = new $value$Listener((BObjectType) $type$Listener);
                // In the null-strand branch the parent argument is that same null strand variable,
                // so the new strand gets null as its parent.
                Object listenerRes = listener.call(strand == null ? new Strand(null, 
                    $strand_metadata$createObjectValue$, scheduler, strand, properties) :
                     strand, "$init$", args);
                // A BError result is thrown, so no object is returned when the initializer reports
                // an error.
                if (listenerRes instanceof BError) {
                    throw (BError) listenerRes;
                }
                return listener;
            }
            // The initializer declared for Caller in $populate$type$Caller has no parameters and
            // returns nil, so for this case only a thrown error can skip the return.
            case "Caller": {
                BObject caller = new $value$Caller((BObjectType) $type$Caller);
                Object callerRes = caller.call(strand == null ? new Strand(null, 
                    $strand_metadata$createObjectValue$, scheduler, strand, properties) :
                     strand, "$init$", args);
                if (callerRes instanceof BError) {
                    throw (BError) callerRes;
                }
                return caller;
            }
            // Same pattern for Client, whose initializer returns Error or nil; an Error result is
            // thrown here.
            case "Client": {
                BObject client = new $value$Client((BObjectType) $type$Client);
                Object clientRes = client.call(strand == null ? new Strand(null, 
                    $strand_metadata$createObjectValue$, scheduler, strand, properties) :
                     strand, "$init$", args);
                if (clientRes instanceof BError) {
                    throw (BError) clientRes;
                }
                return client;
            }
        }
        // Reached for any name other than the three object names above, for example a misspelled
        // "listener" in lower case.
        throw new ErrorValue(StringUtils.fromString(
                                                    "No such object: " + 
            objectName));
    }
    
    /**
     * Only "Error" is recognized. The message, cause and details go straight into a new ErrorValue
     * of $type$Error, and any other name throws.
     */
    public BError createErrorValue(String errorName, BString message, BError cause, 
            Object details) {
        switch (errorName) {
            case "Error": return new ErrorValue($type$Error, 
                            message, cause, details);
        }
        throw new ErrorValue(StringUtils.fromString(
                                                    "No such error: " + 
            errorName));
    }
    
     /**
      * Program entry. Checks Java compatibility against the given version string, loads
      * configuration from the launch config path, starts listeners and creates the scheduler. It
      * then runs two phases on that scheduler, init and then start, each as a scheduled function
      * whose panic or result is read as soon as scheduler.start returns. A panic in either phase
      * goes to handleRuntimeErrorsAndExit and main returns at once, so start never runs after an
      * init panic.
      */
     public static void main(String[] args) {
        try {
            CompatibilityChecker.verifyJavaCompatibility("11.0.10");
            $ConfigurationMapper.$configureInit(LaunchUtils.getConfigPath());
            LaunchUtils.startListeners(false);
            Scheduler scheduler = new Scheduler(false);
            // The shutdown hook is registered before any module code runs and receives the
            // scheduler's listener registry, the same kind of object that $moduleStop takes.
            Runtime.getRuntime().addShutdownHook(new $_init$SignalListener(
                                        scheduler.getListenerRegistry()));
            // The one-slot array is the argument array for $lambda$$moduleInit$, which reads slot
            // 0 as the strand that runs it.
            FutureValue future = scheduler.scheduleFunction(new Object[1], 
                new FPValue($_init::$lambda$$moduleInit$, null, null, false), null, PredefinedTypes.TYPE_ANY, ".<init>", 
                $strand_metadata$main$);
            // This is the strand's frame stack, where each suspended function pushes a frame at
            // resumeIndex. It gets 100 slots before the strand first runs.
            future.strand.frames = new Object[100];
            scheduler.start();
            // A panic ends the program here. A normal result, which may be an error value returned
            // by one of the inits, goes to handleRuntimeReturnValues instead.
            if (future.panic != null) {
                RuntimeUtils.handleRuntimeErrorsAndExit(future.panic);
                return;
            }
            RuntimeUtils.handleRuntimeReturnValues(future.result);
            // The start phase reuses the same scheduler with a fresh one-slot argument array and a
            // fresh frame stack. It runs only after init finished without a panic.
            future = scheduler.scheduleFunction(new Object[1], new FPValue($_init::$lambda$$moduleStart$, null, null, false), 
                null, PredefinedTypes.TYPE_ANY, "start", $strand_metadata$main$);
            future.strand.frames = new Object[100];
            scheduler.start();
            if (future.panic != null) {
                RuntimeUtils.handleRuntimeErrorsAndExit(future.panic);
                return;
            }
            RuntimeUtils.handleRuntimeReturnValues(future.result);
            // After start completes, listeners are stopped with the same flag used to start them,
            // and the JVM exits with status 0.
            LaunchUtils.stopListeners(false);
            Runtime.getRuntime().exit(0);
        } catch (Throwable e) {
           // Catches anything thrown outside the scheduled functions, such as from the
           // compatibility check or the configuration step, and sends it to the same exit handler.
           RuntimeUtils.handleRuntimeErrorsAndExit(e);
        }
    }
    
    /**
     * Adapts $moduleInit to the Object[] signature that FPValue expects, taking the strand from
     * slot 0.
     */
    public static Object $lambda$$moduleInit$(Object[] args) {
        return $moduleInit((Strand) args[0]);
    }
    
    /**
     * The same adapter for $moduleStart, which main schedules after init.
     */
    public static Object $lambda$$moduleStart$(Object[] args) {
        return $moduleStart((Strand) args[0]);
    }
    
    /**
     * Adapter for this module's stop function. $moduleStop schedules it only if this module's
     * start was attempted.
     */
    public static Object $lambda$$gen$ballerina$0047tcp$00580$00468$00460_alpha5$0046$0046$0060stop$0062(Object[] args) {
        return $gen$$0046$0060stop$0062((Strand) args[0]);
    }
    
    /**
     * Each of the following adapters passes slot 0 as the strand to one dependency's stop
     * function. $moduleStop schedules them one at a time, each guarded by that dependency's
     * $moduleStartAttempted flag.
     */
    public static Object $lambda$$gen$ballerina$0047lang$0046annotations$00581$00460$00460$0046$0046$0060stop$0062(Object[] args) {
        return ballerina.lang$0046annotations._1_0_0.$_init.$gen$$0046$0060stop$0062((Strand) args[0]);
    }
    
    public static Object $lambda$$gen$ballerina$0047jballerina$0046java$00580$00469$00460$0046$0046$0060stop$0062(Object[] args) {
        return ballerina.jballerina$0046java._0_9_0.$_init.$gen$$0046$0060stop$0062((Strand) args[0]);
    }
    
    public static Object $lambda$$gen$ballerina$0047lang$0046__internal$00580$00461$00460$0046$0046$0060stop$0062(Object[] args) {
        return ballerina.lang$0046__internal._0_1_0.$_init.$gen$$0046$0060stop$0062((Strand) args[0]);
    }
    
    public static Object $lambda$$gen$ballerina$0047lang$0046array$00581$00461$00460$0046$0046$0060stop$0062(Object[] args) {
        return ballerina.lang$0046array._1_1_0.$_init.$gen$$0046$0060stop$0062((Strand) args[0]);
    }
    
    public static Object $lambda$$gen$ballerina$0047lang$0046decimal$00581$00460$00460$0046$0046$0060stop$0062(Object[] args) {
        return ballerina.lang$0046decimal._1_0_0.$_init.$gen$$0046$0060stop$0062((Strand) args[0]);
    }
    
    public static Object $lambda$$gen$ballerina$0047lang$0046error$00581$00460$00460$0046$0046$0060stop$0062(Object[] args) {
        return ballerina.lang$0046error._1_0_0.$_init.$gen$$0046$0060stop$0062((Strand) args[0]);
    }
    
    public static Object $lambda$$gen$ballerina$0047lang$0046float$00581$00460$00460$0046$0046$0060stop$0062(Object[] args) {
        return ballerina.lang$0046float._1_0_0.$_init.$gen$$0046$0060stop$0062((Strand) args[0]);
    }
    
    public static Object $lambda$$gen$ballerina$0047lang$0046future$00581$00460$00460$0046$0046$0060stop$0062(Object[] args) {
        return ballerina.lang$0046future._1_0_0.$_init.$gen$$0046$0060stop$0062((Strand) args[0]);
    }
    
    public static Object $lambda$$gen$ballerina$0047lang$0046int$00581$00461$00460$0046$0046$0060stop$0062(Object[] args) {
        return ballerina.lang$0046int._1_1_0.$_init.$gen$$0046$0060stop$0062((Strand) args[0]);
    }
    
    public static Object $lambda$$gen$ballerina$0047lang$0046map$00581$00461$00460$0046$0046$0060stop$0062(Object[] args) {
        return ballerina.lang$0046map._1_1_0.$_init.$gen$$0046$0060stop$0062((Strand) args[0]);
    }
    
    public static Object $lambda$$gen$ballerina$0047lang$0046object$00581$00460$00460$0046$0046$0060stop$0062(Object[] args) {
        return ballerina.lang$0046object._1_0_0.$_init.$gen$$0046$0060stop$0062((Strand) args[0]);
    }
    
    public static Object $lambda$$gen$ballerina$0047lang$0046stream$00580$00464$00460$0046$0046$0060stop$0062(Object[] args) {
        return ballerina.lang$0046stream._0_4_0.$_init.$gen$$0046$0060stop$0062((Strand) args[0]);
    }
    
    public static Object $lambda$$gen$ballerina$0047lang$0046string$00581$00461$00460$0046$0046$0060stop$0062(Object[] args) {
        return ballerina.lang$0046string._1_1_0.$_init.$gen$$0046$0060stop$0062((Strand) args[0]);
    }
    
    public static Object $lambda$$gen$ballerina$0047lang$0046table$00580$00464$00460$0046$0046$0060stop$0062(Object[] args) {
        return ballerina.lang$0046table._0_4_0.$_init.$gen$$0046$0060stop$0062((Strand) args[0]);
    }
    
    public static Object $lambda$$gen$ballerina$0047lang$0046value$00581$00460$00460$0046$0046$0060stop$0062(Object[] args) {
        return ballerina.lang$0046value._1_0_0.$_init.$gen$$0046$0060stop$0062((Strand) args[0]);
    }
    
    public static Object $lambda$$gen$ballerina$0047lang$0046xml$00580$00468$00460$0046$0046$0060stop$0062(Object[] args) {
        return ballerina.lang$0046xml._0_8_0.$_init.$gen$$0046$0060stop$0062((Strand) args[0]);
    }
    
    public static Object $lambda$$gen$ballerina$0047lang$0046typedesc$00581$00460$00460$0046$0046$0060stop$0062(Object[] args) {
        return ballerina.lang$0046typedesc._1_0_0.$_init.$gen$$0046$0060stop$0062((Strand) args[0]);
    }
    
    public static Object $lambda$$gen$ballerina$0047lang$0046boolean$00581$00460$00460$0046$0046$0060stop$0062(Object[] args) {
        return ballerina.lang$0046boolean._1_0_0.$_init.$gen$$0046$0060stop$0062((Strand) args[0]);
    }
    
    public static Object $lambda$$gen$ballerina$0047lang$0046query$00580$00460$00461$0046$0046$0060stop$0062(Object[] args) {
        return ballerina.lang$0046query._0_0_1.$_init.$gen$$0046$0060stop$0062((Strand) args[0]);
    }
    
    public static Object $lambda$$gen$ballerina$0047lang$0046transaction$00580$00460$00461$0046$0046$0060stop$0062(Object[] args) {
        return ballerina.lang$0046transaction._0_0_1.$_init.$gen$$0046$0060stop$0062((Strand) args[0]);
    }
    
    public static Object $lambda$$gen$ballerina$0047time$00582$00460$00460_alpha5$0046$0046$0060stop$0062(Object[] args) {
        return ballerina.time._2_0_0_alpha5.$_init.$gen$$0046$0060stop$0062((Strand) args[0]);
    }
    
    /**
     * Adapter for ballerina.crypto._1_1_0_alpha5. It is the last dependency initialized, so
     * $moduleStop runs its stop right after this module's own.
     */
    public static Object $lambda$$gen$ballerina$0047crypto$00581$00461$00460_alpha5$0046$0046$0060stop$0062(Object[] args) {
        return ballerina.crypto._1_1_0_alpha5.$_init.$gen$$0046$0060stop$0062((Strand) args[0]);
    }
    
    
    /**
     * Creates every type object before any is populated, so a populate method can refer to a type
     * that appears later in the list. For example, Service's onConnect refers to Caller and
     * ConnectionService, and ClientConfiguration's secureSocket field refers to
     * ClientSecureSocket. Records get a typedesc built around the same object; object and service
     * types get none here.
     */
    public static void $createTypeInstances() {
        $type$Error = new BErrorType("Error", 
                                                new Module("ballerina", "tcp", "0.8.0-alpha5"));
        {
            // The braces keep each record's local $anontype$ separate. The same BRecordType goes
            // into both the typedesc wrapper and the type field.
            BRecordType $anontype$ = new BRecordType("ClientConfiguration", 
                                                new Module("ballerina", "tcp", "0.8.0-alpha5"), 1L, true, 6);
            $typedesce$ClientConfiguration = new $typedesc$ClientConfiguration($anontype$, null);
            $type$ClientConfiguration = $anontype$;
        }
        $type$Service = new BServiceType("Service", 
                                                new Module("ballerina", "tcp", "0.8.0-alpha5"), 262145L);
        $type$ConnectionService = new BServiceType("ConnectionService", 
                                                new Module("ballerina", "tcp", "0.8.0-alpha5"), 262145L);
        {
            // Two record types with this identical name are created, this one and the one in the
            // next block but one. They are distinct objects stored in different fields.
            BRecordType $anontype$ = new BRecordType("record {| (TLS|SSL) name; string[] versions; |}", 
                                                new Module("ballerina", "tcp", "0.8.0-alpha5"), 2049L, true, 6);
            $typedesce$$anonType$_0 = new $typedesc$$anonType$_0($anontype$, null);
            $type$$anonType$_0 = $anontype$;
        }
        {
            BRecordType $anontype$ = new BRecordType("ClientSecureSocket", 
                                                new Module("ballerina", "tcp", "0.8.0-alpha5"), 1L, true, 6);
            $typedesce$ClientSecureSocket = new $typedesc$ClientSecureSocket($anontype$, null);
            $type$ClientSecureSocket = $anontype$;
        }
        {
            BRecordType $anontype$ = new BRecordType("record {| (TLS|SSL) name; string[] versions; |}", 
                                                new Module("ballerina", "tcp", "0.8.0-alpha5"), 2049L, true, 6);
            $typedesce$$anonType$_1 = new $typedesc$$anonType$_1($anontype$, null);
            $type$$anonType$_1 = $anontype$;
        }
        {
            BRecordType $anontype$ = new BRecordType("ListenerSecureSocket", 
                                                new Module("ballerina", "tcp", "0.8.0-alpha5"), 1L, true, 6);
            $typedesce$ListenerSecureSocket = new $typedesc$ListenerSecureSocket($anontype$, null);
            $type$ListenerSecureSocket = $anontype$;
        }
        {
            BRecordType $anontype$ = new BRecordType("CertKey", 
                                                new Module("ballerina", "tcp", "0.8.0-alpha5"), 1L, true, 6);
            $typedesce$CertKey = new $typedesc$CertKey($anontype$, null);
            $type$CertKey = $anontype$;
        }
        // Only the union shell is made here. $populate$type$Protocol sets its members later, after
        // every other type instance exists.
        $type$Protocol = new BUnionType(6, true, false);
        $type$$anonType$_4 = new BServiceType("$anonType$_4", 
                                                new Module("ballerina", "tcp", "0.8.0-alpha5"), 264193L);
        $type$$anonType$_5 = new BServiceType("$anonType$_5", 
                                                new Module("ballerina", "tcp", "0.8.0-alpha5"), 264193L);
        {
            BRecordType $anontype$ = new BRecordType("ListenerConfiguration", 
                                                new Module("ballerina", "tcp", "0.8.0-alpha5"), 1L, true, 6);
            $typedesce$ListenerConfiguration = new $typedesc$ListenerConfiguration($anontype$, null);
            $type$ListenerConfiguration = $anontype$;
        }
        $type$$anonType$_6 = new BServiceType("$anonType$_6", 
                                                new Module("ballerina", "tcp", "0.8.0-alpha5"), 264193L);
        // Client, Caller and Listener are made as bare object types. Their fields, initializers
        // and methods come from their populate methods.
        $type$Client = new BObjectType("Client", 
                                                new Module("ballerina", "tcp", "0.8.0-alpha5"), 268500993L);
        $type$Caller = new BObjectType("Caller", 
                                                new Module("ballerina", "tcp", "0.8.0-alpha5"), 268500993L);
        $type$Listener = new BObjectType("Listener", 
                                                new Module("ballerina", "tcp", "0.8.0-alpha5"), 268435457L);
    }
    
    
    /**
     * Gives Error a detail type of map over $type$Cloneable and a type id set that names "Error"
     * in this module. $type$Cloneable belongs to ballerina.lang$0046value._1_0_0, whose init
     * $moduleInit runs at state 54, before this module's own init at state 86.
     */
    public static void $populate$type$Error() {
        BErrorType typeDef = (BErrorType) $type$Error;
        typeDef.setDetailType(new BMapType(ballerina.lang$0046value._1_0_0.$_init.$type$Cloneable, false));
        BTypeIdSet typeIdSet = new BTypeIdSet();
        typeIdSet.add(new Module("ballerina", "tcp", "0.8.0-alpha5"), "Error", true);
        typeDef.setTypeIdSet(typeIdSet);
    }
    
    
    
    /**
     * Fields go into a LinkedHashMap, so they keep this insertion order: localHost, timeout,
     * secureSocket. restFieldType is set to null, so the record gets no rest field type; the other
     * record populate methods do the same.
     */
    public static void $populate$type$ClientConfiguration() {
        BRecordType typeDef = (BRecordType) $type$ClientConfiguration;
        Map<String,BField> fields = new LinkedHashMap<>();
        fields.put("localHost", new BField(PredefinedTypes.TYPE_STRING, "localHost", 274877911041L));
        fields.put("timeout", new BField(PredefinedTypes.TYPE_DECIMAL, "timeout", 1L));
        fields.put("secureSocket", new BField($type$ClientSecureSocket, "secureSocket", 274877911041L));
        typeDef.setFields(fields);
        typeDef.restFieldType = null;
    }
    
    
    /**
     * Service gets no fields and no resource methods, and one remote method, onConnect, which
     * takes a Caller and returns ConnectionService, Error or nil.
     */
    public static void $populate$type$Service() {
        BObjectType typeDef = (BObjectType) $type$Service;
        Map<String,BField> fields = new LinkedHashMap<>();
        typeDef.setFields(fields);
        typeDef.setMethods(new BMethodType[] {
            new BRemoteMethodType("onConnect", (BObjectType) $type$Service, new BFunctionType(new Type[] { $type$Caller }, null, new BUnionType(new Type[] { $type$ConnectionService, $type$Error, PredefinedTypes.TYPE_NULL }, 1, false, false), 32L), 32909L)
        });
        ((BServiceType)typeDef).setResourceMethods(new ResourceMethodType[] {
        });
    }
    
    
    /**
     * ConnectionService is left with empty field, method and resource-method lists.
     */
    public static void $populate$type$ConnectionService() {
        BObjectType typeDef = (BObjectType) $type$ConnectionService;
        Map<String,BField> fields = new LinkedHashMap<>();
        typeDef.setFields(fields);
        typeDef.setMethods(new BMethodType[] {
        });
        ((BServiceType)typeDef).setResourceMethods(new ResourceMethodType[] {
        });
    }
    
    
    
    /**
     * The name field's type is a union of two single-value finite types built from the same two
     * string constants as TLS and SSL. The versions field is a string array.
     */
    public static void $populate$type$$anonType$_0() {
        BRecordType typeDef = (BRecordType) $type$$anonType$_0;
        Map<String,BField> fields = new LinkedHashMap<>();
        Set firstValues = new LinkedHashSet<>();
        firstValues.add($_string_constants.$bString9);
        Set secondValues = new LinkedHashSet<>();
        secondValues.add($_string_constants.$bString10);
        // These finite types are new objects, not the members of $type$Protocol, although they
        // have the same values and names.
        fields.put("name", new BField(new BUnionType(new Type[] { new BFiniteType("$anonType$_3", firstValues, 6), new BFiniteType("$anonType$_2", secondValues, 6) }, 6, true, false), "name", 274877907201L));
        fields.put("versions", new BField(new BArrayType(PredefinedTypes.TYPE_STRING, -1, false), "versions", 1L));
        typeDef.setFields(fields);
        typeDef.restFieldType = null;
    }
    
    /**
     * cert accepts either the TrustStore type read from ballerina.crypto._1_1_0_alpha5 or a
     * string. That module's init runs at state 82 of $moduleInit, before this module's at 86.
     * protocol points at $type$$anonType$_0, which is populated just before this method.
     */
    public static void $populate$type$ClientSecureSocket() {
        BRecordType typeDef = (BRecordType) $type$ClientSecureSocket;
        Map<String,BField> fields = new LinkedHashMap<>();
        fields.put("enable", new BField(PredefinedTypes.TYPE_BOOLEAN, "enable", 1L));
        fields.put("cert", new BField(new BUnionType(new Type[] { ballerina.crypto._1_1_0_alpha5.$_init.$type$TrustStore, PredefinedTypes.TYPE_STRING }, 6, false, false), "cert", 274877911041L));
        fields.put("protocol", new BField($type$$anonType$_0, "protocol", 274877911041L));
        fields.put("ciphers", new BField(new BArrayType(PredefinedTypes.TYPE_STRING, -1, false), "ciphers", 274877911041L));
        fields.put("handshakeTimeout", new BField(PredefinedTypes.TYPE_DECIMAL, "handshakeTimeout", 274877911041L));
        fields.put("sessionTimeout", new BField(PredefinedTypes.TYPE_DECIMAL, "sessionTimeout", 274877911041L));
        typeDef.setFields(fields);
        typeDef.restFieldType = null;
    }
    
    
    
    /**
     * Sets the same two fields as $populate$type$$anonType$_0, this time on $type$$anonType$_1 and
     * with fresh finite-type and array objects.
     */
    public static void $populate$type$$anonType$_1() {
        BRecordType typeDef = (BRecordType) $type$$anonType$_1;
        Map<String,BField> fields = new LinkedHashMap<>();
        Set firstValues = new LinkedHashSet<>();
        firstValues.add($_string_constants.$bString9);
        Set secondValues = new LinkedHashSet<>();
        secondValues.add($_string_constants.$bString10);
        fields.put("name", new BField(new BUnionType(new Type[] { new BFiniteType("$anonType$_3", firstValues, 6), new BFiniteType("$anonType$_2", secondValues, 6) }, 6, true, false), "name", 274877907201L));
        fields.put("versions", new BField(new BArrayType(PredefinedTypes.TYPE_STRING, -1, false), "versions", 1L));
        typeDef.setFields(fields);
        typeDef.restFieldType = null;
    }
    
    /**
     * key is a union of the crypto module's KeyStore type and CertKey. CertKey is populated after
     * this method, but its instance already exists from $createTypeInstances.
     */
    public static void $populate$type$ListenerSecureSocket() {
        BRecordType typeDef = (BRecordType) $type$ListenerSecureSocket;
        Map<String,BField> fields = new LinkedHashMap<>();
        fields.put("key", new BField(new BUnionType(new Type[] { ballerina.crypto._1_1_0_alpha5.$_init.$type$KeyStore, $type$CertKey }, 6, false, false), "key", 274877907201L));
        fields.put("protocol", new BField($type$$anonType$_1, "protocol", 274877911041L));
        fields.put("ciphers", new BField(new BArrayType(PredefinedTypes.TYPE_STRING, -1, false), "ciphers", 1L));
        fields.put("handshakeTimeout", new BField(PredefinedTypes.TYPE_DECIMAL, "handshakeTimeout", 274877911041L));
        fields.put("sessionTimeout", new BField(PredefinedTypes.TYPE_DECIMAL, "sessionTimeout", 274877911041L));
        typeDef.setFields(fields);
        typeDef.restFieldType = null;
    }
    
    
    public static void $populate$type$CertKey() {
        BRecordType typeDef = (BRecordType) $type$CertKey;
        Map<String,BField> fields = new LinkedHashMap<>();
        fields.put("certFile", new BField(PredefinedTypes.TYPE_STRING, "certFile", 274877907201L));
        fields.put("keyFile", new BField(PredefinedTypes.TYPE_STRING, "keyFile", 274877907201L));
        fields.put("keyPassword", new BField(PredefinedTypes.TYPE_STRING, "keyPassword", 274877911041L));
        typeDef.setFields(fields);
        typeDef.restFieldType = null;
    }
    
    
    /**
     * Marks the union as not cyclic and sets its two finite members. They are built here as new
     * objects, distinct from the ones in the two anonymous records.
     */
    public static void $populate$type$Protocol() {
        BUnionType typeDef = (BUnionType) $type$Protocol;
        typeDef.setCyclic(false);
        Set firstValues = new LinkedHashSet<>();
        firstValues.add($_string_constants.$bString9);
        Set secondValues = new LinkedHashSet<>();
        secondValues.add($_string_constants.$bString10);
        typeDef.setMemberTypes(new Type[] { new BFiniteType("$anonType$_3", firstValues, 6), new BFiniteType("$anonType$_2", secondValues, 6) });
    }
    
    /**
     * The service parameter types of Listener.attach and Listener.detach both end up with no
     * fields, methods or resource methods.
     */
    public static void $populate$type$$anonType$_4() {
        BObjectType typeDef = (BObjectType) $type$$anonType$_4;
        Map<String,BField> fields = new LinkedHashMap<>();
        typeDef.setFields(fields);
        typeDef.setMethods(new BMethodType[] {
        });
        ((BServiceType)typeDef).setResourceMethods(new ResourceMethodType[] {
        });
    }
    
    
    public static void $populate$type$$anonType$_5() {
        BObjectType typeDef = (BObjectType) $type$$anonType$_5;
        Map<String,BField> fields = new LinkedHashMap<>();
        typeDef.setFields(fields);
        typeDef.setMethods(new BMethodType[] {
        });
        ((BServiceType)typeDef).setResourceMethods(new ResourceMethodType[] {
        });
    }
    
    
    /**
     * localHost and secureSocket; the secureSocket field is typed by ListenerSecureSocket, which
     * is populated earlier.
     */
    public static void $populate$type$ListenerConfiguration() {
        BRecordType typeDef = (BRecordType) $type$ListenerConfiguration;
        Map<String,BField> fields = new LinkedHashMap<>();
        fields.put("localHost", new BField(PredefinedTypes.TYPE_STRING, "localHost", 274877911041L));
        fields.put("secureSocket", new BField($type$ListenerSecureSocket, "secureSocket", 274877911041L));
        typeDef.setFields(fields);
        typeDef.restFieldType = null;
    }
    
    
    /**
     * Left empty, like the other two anonymous service types.
     */
    public static void $populate$type$$anonType$_6() {
        BObjectType typeDef = (BObjectType) $type$$anonType$_6;
        Map<String,BField> fields = new LinkedHashMap<>();
        typeDef.setFields(fields);
        typeDef.setMethods(new BMethodType[] {
        });
        ((BServiceType)typeDef).setResourceMethods(new ResourceMethodType[] {
        });
    }
    
    
    /**
     * Client has no fields. Its initializer exists twice: as "$init$", the one createObjectValue
     * calls, and as "init". Both take a string, an int and a ClientConfiguration and return Error
     * or nil. Of its remote methods, writeBytes takes a byte array, readBytes returns an
     * intersection of a byte array with readonly or an Error, and close returns Error or nil.
     */
    public static void $populate$type$Client() {
        BObjectType typeDef = (BObjectType) $type$Client;
        Map<String,BField> fields = new LinkedHashMap<>();
        typeDef.setFields(fields);
        typeDef.setGeneratedInitializer(new BMethodType("$init$", (BObjectType) $type$Client, new BFunctionType(new Type[] { PredefinedTypes.TYPE_STRING, PredefinedTypes.TYPE_INT, $type$ClientConfiguration }, null, new BUnionType(new Type[] { $type$Error, PredefinedTypes.TYPE_NULL }, 1, true, false), 536870944L), 9L));
        typeDef.setInitializer(new BMethodType("init", (BObjectType) $type$Client, new BFunctionType(new Type[] { PredefinedTypes.TYPE_STRING, PredefinedTypes.TYPE_INT, $type$ClientConfiguration }, null, new BUnionType(new Type[] { $type$Error, PredefinedTypes.TYPE_NULL }, 1, true, false), 536870944L), 536870921L));
        typeDef.setMethods(new BMethodType[] {
            new BRemoteMethodType("writeBytes", (BObjectType) $type$Client, new BFunctionType(new Type[] { new BArrayType(PredefinedTypes.TYPE_BYTE, -1, false) }, null, new BUnionType(new Type[] { $type$Error, PredefinedTypes.TYPE_NULL }, 1, true, false), 32L), 32781L), 
            new BRemoteMethodType("readBytes", (BObjectType) $type$Client, new BFunctionType(new Type[] {  }, null, new BUnionType(new Type[] { new BIntersectionType(new Module("ballerina", "tcp", "0.8.0-alpha5"), new Type[] { new BArrayType(PredefinedTypes.TYPE_BYTE, -1, false), PredefinedTypes.TYPE_READONLY }, new BArrayType(PredefinedTypes.TYPE_BYTE, -1, true), 6, true), $type$Error }, 0, true, false), 32L), 32781L), 
            new BRemoteMethodType("close", (BObjectType) $type$Client, new BFunctionType(new Type[] {  }, null, new BUnionType(new Type[] { $type$Error, PredefinedTypes.TYPE_NULL }, 1, true, false), 536870944L), 536903693L)
        });
    }
    
    
    /**
     * Caller holds remoteHost, remotePort, localHost and localPort. Both of its initializers take
     * no arguments and return nil. Its remote methods are writeBytes, which takes a byte array,
     * and close.
     */
    public static void $populate$type$Caller() {
        BObjectType typeDef = (BObjectType) $type$Caller;
        Map<String,BField> fields = new LinkedHashMap<>();
        fields.put("remoteHost", new BField(PredefinedTypes.TYPE_STRING, "remoteHost", 274877906945L));
        fields.put("remotePort", new BField(PredefinedTypes.TYPE_INT, "remotePort", 274877906945L));
        fields.put("localHost", new BField(PredefinedTypes.TYPE_STRING, "localHost", 274877906945L));
        fields.put("localPort", new BField(PredefinedTypes.TYPE_INT, "localPort", 274877906945L));
        typeDef.setFields(fields);
        typeDef.setGeneratedInitializer(new BMethodType("$init$", (BObjectType) $type$Caller, new BFunctionType(new Type[] {  }, null, PredefinedTypes.TYPE_NULL, 536870944L), 9L));
        typeDef.setInitializer(new BMethodType("init", (BObjectType) $type$Caller, new BFunctionType(new Type[] {  }, null, PredefinedTypes.TYPE_NULL, 536870944L), 536870920L));
        typeDef.setMethods(new BMethodType[] {
            new BRemoteMethodType("writeBytes", (BObjectType) $type$Caller, new BFunctionType(new Type[] { new BArrayType(PredefinedTypes.TYPE_BYTE, -1, false) }, null, new BUnionType(new Type[] { $type$Error, PredefinedTypes.TYPE_NULL }, 1, true, false), 536870944L), 536903693L), 
            new BRemoteMethodType("close", (BObjectType) $type$Caller, new BFunctionType(new Type[] {  }, null, new BUnionType(new Type[] { $type$Error, PredefinedTypes.TYPE_NULL }, 1, true, false), 536870944L), 536903693L)
        });
    }
    
    
    
    /**
     * Listener's initializers take an int and a ListenerConfiguration and return error or nil,
     * using the predefined error type rather than this module's Error. attach takes
     * $type$$anonType$_4 and nil as parameters and detach takes $type$$anonType$_5; start,
     * gracefulStop and immediateStop take none.
     */
    public static void $populate$type$Listener() {
        BObjectType typeDef = (BObjectType) $type$Listener;
        Map<String,BField> fields = new LinkedHashMap<>();
        typeDef.setFields(fields);
        typeDef.setGeneratedInitializer(new BMethodType("$init$", (BObjectType) $type$Listener, new BFunctionType(new Type[] { PredefinedTypes.TYPE_INT, $type$ListenerConfiguration }, null, new BUnionType(new Type[] { PredefinedTypes.TYPE_ERROR, PredefinedTypes.TYPE_NULL }, 1, true, false), 536870944L), 9L));
        typeDef.setInitializer(new BMethodType("init", (BObjectType) $type$Listener, new BFunctionType(new Type[] { PredefinedTypes.TYPE_INT, $type$ListenerConfiguration }, null, new BUnionType(new Type[] { PredefinedTypes.TYPE_ERROR, PredefinedTypes.TYPE_NULL }, 1, true, false), 536870944L), 536870921L));
        typeDef.setMethods(new BMethodType[] {
            new BMethodType("attach", (BObjectType) $type$Listener, new BFunctionType(new Type[] { $type$$anonType$_4, PredefinedTypes.TYPE_NULL }, null, new BUnionType(new Type[] { PredefinedTypes.TYPE_ERROR, PredefinedTypes.TYPE_NULL }, 1, true, false), 536870944L), 536870925L), 
            new BMethodType("start", (BObjectType) $type$Listener, new BFunctionType(new Type[] {  }, null, new BUnionType(new Type[] { PredefinedTypes.TYPE_ERROR, PredefinedTypes.TYPE_NULL }, 1, true, false), 536870944L), 536870925L), 
            new BMethodType("gracefulStop", (BObjectType) $type$Listener, new BFunctionType(new Type[] {  }, null, new BUnionType(new Type[] { PredefinedTypes.TYPE_ERROR, PredefinedTypes.TYPE_NULL }, 1, true, false), 536870944L), 536870925L), 
            new BMethodType("immediateStop", (BObjectType) $type$Listener, new BFunctionType(new Type[] {  }, null, new BUnionType(new Type[] { PredefinedTypes.TYPE_ERROR, PredefinedTypes.TYPE_NULL }, 1, true, false), 536870944L), 536870925L), 
            new BMethodType("detach", (BObjectType) $type$Listener, new BFunctionType(new Type[] { $type$$anonType$_5 }, null, new BUnionType(new Type[] { PredefinedTypes.TYPE_ERROR, PredefinedTypes.TYPE_NULL }, 1, true, false), 536870944L), 536870925L)
        });
    }
    
    
    /**
     * Works in two passes: every instance is created first, then each type is filled in.
     * createRecordValue, createObjectValue and createErrorValue depend on this having run, because
     * they read the type fields.
     */
    public static void $createTypes() {
        $createTypeInstances();
        $populate$type$Error();
        $populate$type$ClientConfiguration();
        $populate$type$Service();
        $populate$type$ConnectionService();
        $populate$type$$anonType$_0();
        $populate$type$ClientSecureSocket();
        $populate$type$$anonType$_1();
        $populate$type$ListenerSecureSocket();
        $populate$type$CertKey();
        $populate$type$Protocol();
        $populate$type$$anonType$_4();
        $populate$type$$anonType$_5();
        $populate$type$ListenerConfiguration();
        $populate$type$$anonType$_6();
        $populate$type$Client();
        $populate$type$Caller();
        $populate$type$Listener();
    }
    
    
    /**
     * Called from the first state of this module's init. The types are built before the value
     * creator is registered under this module's organization, name and version, so the registered
     * instance finds its types already set when asked to create a value.
     */
    public static Object $currentModuleInit() {
        $createTypes();
        addValueCreator("ballerina", "tcp", "0.8.0-alpha5",
                         new $_init());
        return null;
    }
    
    /**
     * Uses its own scheduler, separate from the one in main. First the listener registry stops its
     * listeners. Then the stop function of this module and of each dependency runs, in the exact
     * reverse of the order $moduleInit uses, each only if that module's $moduleStartAttempted is
     * set. Panics go to handleRuntimeErrors; for a module stop that happens only when that
     * module's $moduleStarted flag is also set.
     */
    public static void $moduleStop(Scheduler.ListenerRegistry listenerRegistry) {
        Scheduler scheduler2 = new Scheduler(1, false);
        // slot 0 receives the strand, slot 1 carries the listener registry
        Object[] stopArgs = new Object[2];
        stopArgs[1] = listenerRegistry;
        // Listener shutdown is scheduled and run before any module's stop function.
        FutureValue future2 = scheduler2.scheduleFunction(stopArgs, 
            new FPValue($_init::$lambda$stopdynamic, null, null, false), null, PredefinedTypes.TYPE_NULL, "stop", 
            $strand_metadata$main$);
        // Each scheduled strand gets a fresh 100-slot frame stack; every stop block below repeats
        // this.
        future2.strand.frames = new Object[100];
        scheduler2.start();
        // A panic from listener shutdown is reported regardless of any start flag.
        if (future2.panic != null) {
            RuntimeUtils.handleRuntimeErrors(future2.panic);
        }
        // This module is stopped first because it is the last one initialized and started. Its
        // flag is set at the very top of its start function.
        if ($moduleStartAttempted) {
            future2 = scheduler2.scheduleFunction(new Object[1], new FPValue($_init::$lambda$$gen$ballerina$0047tcp$00580$00468$00460_alpha5$0046$0046$0060stop$0062, null, null, false), null, PredefinedTypes.TYPE_NULL, "stop", 
                $strand_metadata$main$);
            future2.strand.frames = new Object[100];
            scheduler2.start();
            // If start was attempted but $moduleStarted was never set, a panic from stop is not
            // reported.
            if (future2.panic != null && $moduleStarted) {
                RuntimeUtils.handleRuntimeErrors(future2.panic);
            }
        }
        // Dependencies follow in reverse init order, beginning with the crypto module and ending
        // with ballerina.lang$0046annotations._1_0_0, which $moduleInit initializes first. Each
        // block reads both flags from that module's own $_init class.
        if (ballerina.crypto._1_1_0_alpha5.$_init.$moduleStartAttempted) {
            future2 = scheduler2.scheduleFunction(new Object[1], new FPValue($_init::$lambda$$gen$ballerina$0047crypto$00581$00461$00460_alpha5$0046$0046$0060stop$0062, null, null, false), null, PredefinedTypes.TYPE_NULL, "stop", 
                $strand_metadata$main$);
            future2.strand.frames = new Object[100];
            scheduler2.start();
            if (future2.panic != null && ballerina.crypto._1_1_0_alpha5.$_init.$moduleStarted) {
                RuntimeUtils.handleRuntimeErrors(future2.panic);
            }
        }
        if (ballerina.time._2_0_0_alpha5.$_init.$moduleStartAttempted) {
            future2 = scheduler2.scheduleFunction(new Object[1], new FPValue($_init::$lambda$$gen$ballerina$0047time$00582$00460$00460_alpha5$0046$0046$0060stop$0062, null, null, false), null, PredefinedTypes.TYPE_NULL, "stop", 
                $strand_metadata$main$);
            future2.strand.frames = new Object[100];
            scheduler2.start();
            if (future2.panic != null && ballerina.time._2_0_0_alpha5.$_init.$moduleStarted) {
                RuntimeUtils.handleRuntimeErrors(future2.panic);
            }
        }
        if (ballerina.lang$0046transaction._0_0_1.$_init.$moduleStartAttempted) {
            future2 = scheduler2.scheduleFunction(new Object[1], new FPValue($_init::$lambda$$gen$ballerina$0047lang$0046transaction$00580$00460$00461$0046$0046$0060stop$0062, null, null, false), null, PredefinedTypes.TYPE_NULL, "stop", 
                $strand_metadata$main$);
            future2.strand.frames = new Object[100];
            scheduler2.start();
            if (future2.panic != null && ballerina.lang$0046transaction._0_0_1.$_init.$moduleStarted) {
                RuntimeUtils.handleRuntimeErrors(future2.panic);
            }
        }
        if (ballerina.lang$0046query._0_0_1.$_init.$moduleStartAttempted) {
            future2 = scheduler2.scheduleFunction(new Object[1], new FPValue($_init::$lambda$$gen$ballerina$0047lang$0046query$00580$00460$00461$0046$0046$0060stop$0062, null, null, false), null, PredefinedTypes.TYPE_NULL, "stop", 
                $strand_metadata$main$);
            future2.strand.frames = new Object[100];
            scheduler2.start();
            if (future2.panic != null && ballerina.lang$0046query._0_0_1.$_init.$moduleStarted) {
                RuntimeUtils.handleRuntimeErrors(future2.panic);
            }
        }
        if (ballerina.lang$0046boolean._1_0_0.$_init.$moduleStartAttempted) {
            future2 = scheduler2.scheduleFunction(new Object[1], new FPValue($_init::$lambda$$gen$ballerina$0047lang$0046boolean$00581$00460$00460$0046$0046$0060stop$0062, null, null, false), null, PredefinedTypes.TYPE_NULL, "stop", 
                $strand_metadata$main$);
            future2.strand.frames = new Object[100];
            scheduler2.start();
            if (future2.panic != null && ballerina.lang$0046boolean._1_0_0.$_init.$moduleStarted) {
                RuntimeUtils.handleRuntimeErrors(future2.panic);
            }
        }
        if (ballerina.lang$0046typedesc._1_0_0.$_init.$moduleStartAttempted) {
            future2 = scheduler2.scheduleFunction(new Object[1], new FPValue($_init::$lambda$$gen$ballerina$0047lang$0046typedesc$00581$00460$00460$0046$0046$0060stop$0062, null, null, false), null, PredefinedTypes.TYPE_NULL, "stop", 
                $strand_metadata$main$);
            future2.strand.frames = new Object[100];
            scheduler2.start();
            if (future2.panic != null && ballerina.lang$0046typedesc._1_0_0.$_init.$moduleStarted) {
                RuntimeUtils.handleRuntimeErrors(future2.panic);
            }
        }
        if (ballerina.lang$0046xml._0_8_0.$_init.$moduleStartAttempted) {
            future2 = scheduler2.scheduleFunction(new Object[1], new FPValue($_init::$lambda$$gen$ballerina$0047lang$0046xml$00580$00468$00460$0046$0046$0060stop$0062, null, null, false), null, PredefinedTypes.TYPE_NULL, "stop", 
                $strand_metadata$main$);
            future2.strand.frames = new Object[100];
            scheduler2.start();
            if (future2.panic != null && ballerina.lang$0046xml._0_8_0.$_init.$moduleStarted) {
                RuntimeUtils.handleRuntimeErrors(future2.panic);
            }
        }
        // Each block overwrites future2. The previous future's panic was already examined, and
        // nothing is read from that future afterwards.
        if (ballerina.lang$0046value._1_0_0.$_init.$moduleStartAttempted) {
            future2 = scheduler2.scheduleFunction(new Object[1], new FPValue($_init::$lambda$$gen$ballerina$0047lang$0046value$00581$00460$00460$0046$0046$0060stop$0062, null, null, false), null, PredefinedTypes.TYPE_NULL, "stop", 
                $strand_metadata$main$);
            future2.strand.frames = new Object[100];
            scheduler2.start();
            if (future2.panic != null && ballerina.lang$0046value._1_0_0.$_init.$moduleStarted) {
                RuntimeUtils.handleRuntimeErrors(future2.panic);
            }
        }
        if (ballerina.lang$0046table._0_4_0.$_init.$moduleStartAttempted) {
            future2 = scheduler2.scheduleFunction(new Object[1], new FPValue($_init::$lambda$$gen$ballerina$0047lang$0046table$00580$00464$00460$0046$0046$0060stop$0062, null, null, false), null, PredefinedTypes.TYPE_NULL, "stop", 
                $strand_metadata$main$);
            future2.strand.frames = new Object[100];
            scheduler2.start();
            if (future2.panic != null && ballerina.lang$0046table._0_4_0.$_init.$moduleStarted) {
                RuntimeUtils.handleRuntimeErrors(future2.panic);
            }
        }
        if (ballerina.lang$0046string._1_1_0.$_init.$moduleStartAttempted) {
            future2 = scheduler2.scheduleFunction(new Object[1], new FPValue($_init::$lambda$$gen$ballerina$0047lang$0046string$00581$00461$00460$0046$0046$0060stop$0062, null, null, false), null, PredefinedTypes.TYPE_NULL, "stop", 
                $strand_metadata$main$);
            future2.strand.frames = new Object[100];
            scheduler2.start();
            if (future2.panic != null && ballerina.lang$0046string._1_1_0.$_init.$moduleStarted) {
                RuntimeUtils.handleRuntimeErrors(future2.panic);
            }
        }
        if (ballerina.lang$0046stream._0_4_0.$_init.$moduleStartAttempted) {
            future2 = scheduler2.scheduleFunction(new Object[1], new FPValue($_init::$lambda$$gen$ballerina$0047lang$0046stream$00580$00464$00460$0046$0046$0060stop$0062, null, null, false), null, PredefinedTypes.TYPE_NULL, "stop", 
                $strand_metadata$main$);
            future2.strand.frames = new Object[100];
            scheduler2.start();
            if (future2.panic != null && ballerina.lang$0046stream._0_4_0.$_init.$moduleStarted) {
                RuntimeUtils.handleRuntimeErrors(future2.panic);
            }
        }
        if (ballerina.lang$0046object._1_0_0.$_init.$moduleStartAttempted) {
            future2 = scheduler2.scheduleFunction(new Object[1], new FPValue($_init::$lambda$$gen$ballerina$0047lang$0046object$00581$00460$00460$0046$0046$0060stop$0062, null, null, false), null, PredefinedTypes.TYPE_NULL, "stop", 
                $strand_metadata$main$);
            future2.strand.frames = new Object[100];
            scheduler2.start();
            if (future2.panic != null && ballerina.lang$0046object._1_0_0.$_init.$moduleStarted) {
                RuntimeUtils.handleRuntimeErrors(future2.panic);
            }
        }
        if (ballerina.lang$0046map._1_1_0.$_init.$moduleStartAttempted) {
            future2 = scheduler2.scheduleFunction(new Object[1], new FPValue($_init::$lambda$$gen$ballerina$0047lang$0046map$00581$00461$00460$0046$0046$0060stop$0062, null, null, false), null, PredefinedTypes.TYPE_NULL, "stop", 
                $strand_metadata$main$);
            future2.strand.frames = new Object[100];
            scheduler2.start();
            if (future2.panic != null && ballerina.lang$0046map._1_1_0.$_init.$moduleStarted) {
                RuntimeUtils.handleRuntimeErrors(future2.panic);
            }
        }
        if (ballerina.lang$0046int._1_1_0.$_init.$moduleStartAttempted) {
            future2 = scheduler2.scheduleFunction(new Object[1], new FPValue($_init::$lambda$$gen$ballerina$0047lang$0046int$00581$00461$00460$0046$0046$0060stop$0062, null, null, false), null, PredefinedTypes.TYPE_NULL, "stop", 
                $strand_metadata$main$);
            future2.strand.frames = new Object[100];
            scheduler2.start();
            if (future2.panic != null && ballerina.lang$0046int._1_1_0.$_init.$moduleStarted) {
                RuntimeUtils.handleRuntimeErrors(future2.panic);
            }
        }
        if (ballerina.lang$0046future._1_0_0.$_init.$moduleStartAttempted) {
            future2 = scheduler2.scheduleFunction(new Object[1], new FPValue($_init::$lambda$$gen$ballerina$0047lang$0046future$00581$00460$00460$0046$0046$0060stop$0062, null, null, false), null, PredefinedTypes.TYPE_NULL, "stop", 
                $strand_metadata$main$);
            future2.strand.frames = new Object[100];
            scheduler2.start();
            if (future2.panic != null && ballerina.lang$0046future._1_0_0.$_init.$moduleStarted) {
                RuntimeUtils.handleRuntimeErrors(future2.panic);
            }
        }
        if (ballerina.lang$0046float._1_0_0.$_init.$moduleStartAttempted) {
            future2 = scheduler2.scheduleFunction(new Object[1], new FPValue($_init::$lambda$$gen$ballerina$0047lang$0046float$00581$00460$00460$0046$0046$0060stop$0062, null, null, false), null, PredefinedTypes.TYPE_NULL, "stop", 
                $strand_metadata$main$);
            future2.strand.frames = new Object[100];
            scheduler2.start();
            if (future2.panic != null && ballerina.lang$0046float._1_0_0.$_init.$moduleStarted) {
                RuntimeUtils.handleRuntimeErrors(future2.panic);
            }
        }
        if (ballerina.lang$0046error._1_0_0.$_init.$moduleStartAttempted) {
            future2 = scheduler2.scheduleFunction(new Object[1], new FPValue($_init::$lambda$$gen$ballerina$0047lang$0046error$00581$00460$00460$0046$0046$0060stop$0062, null, null, false), null, PredefinedTypes.TYPE_NULL, "stop", 
                $strand_metadata$main$);
            future2.strand.frames = new Object[100];
            scheduler2.start();
            if (future2.panic != null && ballerina.lang$0046error._1_0_0.$_init.$moduleStarted) {
                RuntimeUtils.handleRuntimeErrors(future2.panic);
            }
        }
        if (ballerina.lang$0046decimal._1_0_0.$_init.$moduleStartAttempted) {
            future2 = scheduler2.scheduleFunction(new Object[1], new FPValue($_init::$lambda$$gen$ballerina$0047lang$0046decimal$00581$00460$00460$0046$0046$0060stop$0062, null, null, false), null, PredefinedTypes.TYPE_NULL, "stop", 
                $strand_metadata$main$);
            future2.strand.frames = new Object[100];
            scheduler2.start();
            if (future2.panic != null && ballerina.lang$0046decimal._1_0_0.$_init.$moduleStarted) {
                RuntimeUtils.handleRuntimeErrors(future2.panic);
            }
        }
        if (ballerina.lang$0046array._1_1_0.$_init.$moduleStartAttempted) {
            future2 = scheduler2.scheduleFunction(new Object[1], new FPValue($_init::$lambda$$gen$ballerina$0047lang$0046array$00581$00461$00460$0046$0046$0060stop$0062, null, null, false), null, PredefinedTypes.TYPE_NULL, "stop", 
                $strand_metadata$main$);
            future2.strand.frames = new Object[100];
            scheduler2.start();
            if (future2.panic != null && ballerina.lang$0046array._1_1_0.$_init.$moduleStarted) {
                RuntimeUtils.handleRuntimeErrors(future2.panic);
            }
        }
        if (ballerina.lang$0046__internal._0_1_0.$_init.$moduleStartAttempted) {
            future2 = scheduler2.scheduleFunction(new Object[1], new FPValue($_init::$lambda$$gen$ballerina$0047lang$0046__internal$00580$00461$00460$0046$0046$0060stop$0062, null, null, false), null, PredefinedTypes.TYPE_NULL, "stop", 
                $strand_metadata$main$);
            future2.strand.frames = new Object[100];
            scheduler2.start();
            if (future2.panic != null && ballerina.lang$0046__internal._0_1_0.$_init.$moduleStarted) {
                RuntimeUtils.handleRuntimeErrors(future2.panic);
            }
        }
        if (ballerina.jballerina$0046java._0_9_0.$_init.$moduleStartAttempted) {
            future2 = scheduler2.scheduleFunction(new Object[1], new FPValue($_init::$lambda$$gen$ballerina$0047jballerina$0046java$00580$00469$00460$0046$0046$0060stop$0062, null, null, false), null, PredefinedTypes.TYPE_NULL, "stop", 
                $strand_metadata$main$);
            future2.strand.frames = new Object[100];
            scheduler2.start();
            if (future2.panic != null && ballerina.jballerina$0046java._0_9_0.$_init.$moduleStarted) {
                RuntimeUtils.handleRuntimeErrors(future2.panic);
            }
        }
        // The last block: the module initialized first is stopped last.
        if (ballerina.lang$0046annotations._1_0_0.$_init.$moduleStartAttempted) {
            future2 = scheduler2.scheduleFunction(new Object[1], new FPValue($_init::$lambda$$gen$ballerina$0047lang$0046annotations$00581$00460$00460$0046$0046$0060stop$0062, null, null, false), null, PredefinedTypes.TYPE_NULL, "stop", 
                $strand_metadata$main$);
            future2.strand.frames = new Object[100];
            scheduler2.start();
            if (future2.panic != null && ballerina.lang$0046annotations._1_0_0.$_init.$moduleStarted) {
                RuntimeUtils.handleRuntimeErrors(future2.panic);
            }
        }
    }
    
    /**
     * Runs on the stop strand. Slot 0 holds the strand it runs on and slot 1 the listener registry
     * placed by $moduleStop. It asks the registry to stop its listeners and returns null.
     */
    public static Object $lambda$stopdynamic(Object[] args) {
        ((Scheduler.ListenerRegistry) args[1]).stopListeners((Strand) args[0]);
        return null;
    }
    
    /**
     * Set at the very beginning of $gen$$0046$0060start$0062, before even the cancellation check,
     * so it is true once start has been entered at all. $moduleStop uses it to decide whether to
     * run this module's stop.
     */
    static public boolean $moduleStartAttempted = false;
    
    /**
     * Set only when this module's start function reaches its end through states 0 to 3.
     * $moduleStop reports a stop panic only when it is true.
     */
    static public boolean $moduleStarted = false;
    
    
    /**
     * This module's own init, written as a resumable state machine. When resumeIndex is above
     * zero, the locals are restored from a frame popped off the strand; when the strand yields,
     * they are saved into a new frame. State 0 builds the types, registers the value creator, sets
     * TLS and SSL and makes the annotation map, and state 1 calls init.init and keeps its result.
     * After the switch, annotations are processed for each type and the init result is returned.
     */
    public static Object $gen$$0046$0060init$0062(Strand strand) {
        // A cancelled strand stops here before any state is touched; a cancelled-future error is
        // thrown, not returned.
        if (strand.cancel) {
            throw ErrorUtils.createCancelledFutureError();
        }
        TypedescValue typedesc0 = null;
        Object result0 = null;
        int state0 = 0;
        // Frames form a stack indexed by resumeIndex: a method pops from --resumeIndex and pushes
        // at resumeIndex++. Example: if this method yields, it pushes at slot 0 (index becomes 1),
        // then $moduleInit pushes at slot 1 (index 2). On resume, $moduleInit pops slot 1 (index
        // 1) and re-enters state 86, and this method then pops slot 0 (index 0).
        if (strand.resumeIndex > 0) {
            $gen$$0046$0060init$0062Frame ___$gen$$0046$0060init$0062Frame = ($gen$$0046$0060init$0062Frame)strand.frames[--strand.resumeIndex];
            result0 = ___$gen$$0046$0060init$0062Frame._0;
            typedesc0 = ___$gen$$0046$0060init$0062Frame._1;
            state0 = ___$gen$$0046$0060init$0062Frame.state;
        }
        // breaking out of this block means the strand yielded; the frame is saved for resumption
        suspend:
        {
            switch (state0) {
                case 0: 
                    {
                        // The dependencies are initialized by now: build this module's types and
                        // register its value creator before anything makes a value by name.
                        $currentModuleInit();
                        // TLS and SSL are set after the types exist and before init.init runs, so
                        // any code reached from init.init sees them set.
                        TLS = $_string_constants.$bString9;
                        SSL = $_string_constants.$bString10;
                        // The annotation map comes from a map<any> typedesc instantiated with no
                        // initial entries.
                        typedesc0 = new TypedescValueImpl(new BMapType(PredefinedTypes.TYPE_ANY, false), new MapValue[0]);
                        $annotation_data = ((MapValue)typedesc0.instantiate(strand, new BMapInitialValueEntry[0]));
                    }
                // State 0 falls through into state 1. A resume at state 1 skips the setup above,
                // so the types are not built a second time.
                case 1: 
                    {
                        // The state is recorded before the call, so a yield inside init.init saves
                        // state 1 and the resume re-enters this same call.
                        state0 = 1;
                        result0 = init.init(strand);
                        if (strand.isYielded()) {
                            break suspend;
                        }
                    }
                // States 2 to 4 only leave the switch and go on to annotation processing. Any
                // other state skips it and saves a frame.
                case 2: 
                    {
                        break;
                    }
                case 3: 
                    {
                        break;
                    }
                case 4: 
                    break;
                default:
                    break suspend;
            }
            // Runs once the switch is left normally, whether init.init returned a value or an
            // error. Each type is passed with $annotation_data in the same order as in
            // $createTypes.
            AnnotationUtils.processAnnotations($annotation_data, $type$Error, strand);
            AnnotationUtils.processAnnotations($annotation_data, $type$ClientConfiguration, strand);
            AnnotationUtils.processAnnotations($annotation_data, $type$Service, strand);
            AnnotationUtils.processAnnotations($annotation_data, $type$ConnectionService, strand);
            AnnotationUtils.processAnnotations($annotation_data, $type$$anonType$_0, strand);
            AnnotationUtils.processAnnotations($annotation_data, $type$ClientSecureSocket, strand);
            AnnotationUtils.processAnnotations($annotation_data, $type$$anonType$_1, strand);
            AnnotationUtils.processAnnotations($annotation_data, $type$ListenerSecureSocket, strand);
            AnnotationUtils.processAnnotations($annotation_data, $type$CertKey, strand);
            Set firstValues = new LinkedHashSet<>();
            firstValues.add($_string_constants.$bString9);
            Set secondValues = new LinkedHashSet<>();
            secondValues.add($_string_constants.$bString10);
            // The Protocol union is rebuilt here as a new object with the same two finite members
            // instead of passing $type$Protocol.
            AnnotationUtils.processAnnotations($annotation_data, new BUnionType(new Type[] { new BFiniteType("$anonType$_3", firstValues, 6), new BFiniteType("$anonType$_2", secondValues, 6) }, 6, true, false), strand);
            AnnotationUtils.processAnnotations($annotation_data, $type$$anonType$_4, strand);
            AnnotationUtils.processAnnotations($annotation_data, $type$$anonType$_5, strand);
            AnnotationUtils.processAnnotations($annotation_data, $type$ListenerConfiguration, strand);
            AnnotationUtils.processAnnotations($annotation_data, $type$$anonType$_6, strand);
            AnnotationUtils.processAnnotations($annotation_data, $type$Client, strand);
            AnnotationUtils.processAnnotations($annotation_data, $type$Caller, strand);
            AnnotationUtils.processAnnotations($annotation_data, $type$Listener, strand);
            // Returns whatever init.init returned; $moduleInit checks it for an error at state 87.
            return result0;
        }
        // Reached only through break suspend. The result, typedesc and state are pushed as one
        // frame at resumeIndex, which is then incremented, and the current result is returned to
        // the caller.
        $gen$$0046$0060init$0062Frame ___$gen$$0046$0060init$0062Frame = new $gen$$0046$0060init$0062Frame();
        ___$gen$$0046$0060init$0062Frame._0 = result0;
        ___$gen$$0046$0060init$0062Frame._1 = typedesc0;
        ___$gen$$0046$0060init$0062Frame.state = state0;
        strand.frames[strand.resumeIndex++] = ___$gen$$0046$0060init$0062Frame;
        return result0;
    }
    
    /**
     * Marks the start as attempted, then runs a state machine with nothing to start. State 0 sets
     * a null result and falls into state 1, which leaves the switch, sets $moduleStarted and
     * returns null. Any state outside 0 to 3 instead saves a frame and returns without marking the
     * module started.
     */
    public static Object $gen$$0046$0060start$0062(Strand strand) {
        // Set before the cancellation check, so $moduleStop still counts a cancelled strand as an
        // attempted start.
        $moduleStartAttempted = true;
        if (strand.cancel) {
            throw ErrorUtils.createCancelledFutureError();
        }
        Object result1 = null;
        int state1 = 0;
        // Restores the saved result and state when a frame is waiting on the strand.
        if (strand.resumeIndex > 0) {
            $gen$$0046$0060start$0062Frame ___$gen$$0046$0060start$0062Frame = ($gen$$0046$0060start$0062Frame)strand.frames[--strand.resumeIndex];
            result1 = ___$gen$$0046$0060start$0062Frame._0;
            state1 = ___$gen$$0046$0060start$0062Frame.state;
        }
        switch (state1) {
            case 0: 
                {
                    result1 = null;
                }
            case 1: 
                {
                    break;
                }
            case 2: 
                {
                    break;
                }
            case 3: 
                break;
            default:
                {
                    $gen$$0046$0060start$0062Frame ___$gen$$0046$0060start$0062Frame = new $gen$$0046$0060start$0062Frame();
                    ___$gen$$0046$0060start$0062Frame._0 = result1;
                    ___$gen$$0046$0060start$0062Frame.state = state1;
                    strand.frames[strand.resumeIndex++] = ___$gen$$0046$0060start$0062Frame;
                    return result1;
                }
        }
        // Reached only when the switch is left by break, never from the frame-saving default
        // branch.
        $moduleStarted = true;
        return result1;
    }
    
    /**
     * Has the same shape as start but touches no flags. State 0 leaves a null result, states 1 to
     * 3 leave the switch and return it, and any other state pushes a frame and returns.
     * $moduleStop schedules it through its adapter only if $moduleStartAttempted is set.
     */
    public static Object $gen$$0046$0060stop$0062(Strand strand) {
        if (strand.cancel) {
            throw ErrorUtils.createCancelledFutureError();
        }
        Object result2 = null;
        int state2 = 0;
        if (strand.resumeIndex > 0) {
            $gen$$0046$0060stop$0062Frame ___$gen$$0046$0060stop$0062Frame = ($gen$$0046$0060stop$0062Frame)strand.frames[--strand.resumeIndex];
            result2 = ___$gen$$0046$0060stop$0062Frame._0;
            state2 = ___$gen$$0046$0060stop$0062Frame.state;
        }
        switch (state2) {
            case 0: 
                {
                    result2 = null;
                }
            case 1: 
                {
                    break;
                }
            case 2: 
                {
                    break;
                }
            case 3: 
                break;
            default:
                {
                    $gen$$0046$0060stop$0062Frame ___$gen$$0046$0060stop$0062Frame = new $gen$$0046$0060stop$0062Frame();
                    ___$gen$$0046$0060stop$0062Frame._0 = result2;
                    ___$gen$$0046$0060stop$0062Frame.state = state2;
                    strand.frames[strand.resumeIndex++] = ___$gen$$0046$0060stop$0062Frame;
                    return result2;
                }
        }
        return result2;
    }
    
    
    /**
     * Runs the init of every dependency and then this module's own, in one fixed order on a single
     * strand. The state is set before each call, so a yield breaks out of the switch and saves a
     * frame holding that state, and a later resume jumps straight back to the same call. Every
     * call after the first is checked for an error result, which is returned at once, so later
     * modules are not initialized. With no error, the last check falls into state 90, which
     * returns this module's init result.
     */
    public static Object $moduleInit(Strand strand) {
        if (strand.cancel) {
            throw ErrorUtils.createCancelledFutureError();
        }
        Object result3 = null;
        int state3 = 0;
        boolean resultIsError3 = false;
        // A saved frame restores the last result, whether that result was an error, and the state
        // at which the strand yielded.
        if (strand.resumeIndex > 0) {
            $moduleInitFrame ___$moduleInitFrame = ($moduleInitFrame)strand.frames[--strand.resumeIndex];
            result3 = ___$moduleInitFrame._ret;
            resultIsError3 = ___$moduleInitFrame._0;
            state3 = ___$moduleInitFrame.state;
        }
        // initializes each dependency in order; an error result ends initialization, a yield saves the frame
        switch (state3) {
            // States 0 and 1 share the first call. The first dependency's init runs for its effect
            // only; its result is neither kept nor checked.
            case 0: 
            case 1: 
                {
                    state3 = 1;
                    ballerina.lang$0046annotations._1_0_0.$_init.$gen$$0046$0060init$0062(strand);
                    if (strand.isYielded()) {
                        break;
                    }
                }
            // From here on, each result is stored in result3. Example: if the call at state 2
            // returns an error, resultIsError3 becomes true and case 3 returns it, so
            // ballerina.lang$0046__internal._0_1_0 and every later module never runs its init.
            case 2: 
                state3 = 2;
                result3 = ballerina.jballerina$0046java._0_9_0.$_init.$gen$$0046$0060init$0062(strand);
                if (strand.isYielded()) {
                    break;
                }
                // checkIsType tests the result against the predefined error type, so any error
                // value counts, not only this module's Error.
                resultIsError3 = TypeChecker.checkIsType(result3, PredefinedTypes.TYPE_ERROR);
            case 3: 
                {
                    if (resultIsError3) {
                        return result3;
                    }
                }
            // Every later step follows the same pattern with its own pair of states: the call
            // state and the check state one above it, for example 6 and 7 here and 10 and 11 next.
            case 6: 
                state3 = 6;
                result3 = ballerina.lang$0046__internal._0_1_0.$_init.$gen$$0046$0060init$0062(strand);
                if (strand.isYielded()) {
                    break;
                }
                resultIsError3 = TypeChecker.checkIsType(result3, PredefinedTypes.TYPE_ERROR);
            case 7: 
                {
                    if (resultIsError3) {
                        return result3;
                    }
                }
            case 10: 
                state3 = 10;
                result3 = ballerina.lang$0046array._1_1_0.$_init.$gen$$0046$0060init$0062(strand);
                if (strand.isYielded()) {
                    break;
                }
                resultIsError3 = TypeChecker.checkIsType(result3, PredefinedTypes.TYPE_ERROR);
            case 11: 
                {
                    if (resultIsError3) {
                        return result3;
                    }
                }
            case 14: 
                state3 = 14;
                result3 = ballerina.lang$0046decimal._1_0_0.$_init.$gen$$0046$0060init$0062(strand);
                if (strand.isYielded()) {
                    break;
                }
                resultIsError3 = TypeChecker.checkIsType(result3, PredefinedTypes.TYPE_ERROR);
            case 15: 
                {
                    if (resultIsError3) {
                        return result3;
                    }
                }
            case 18: 
                state3 = 18;
                result3 = ballerina.lang$0046error._1_0_0.$_init.$gen$$0046$0060init$0062(strand);
                if (strand.isYielded()) {
                    break;
                }
                resultIsError3 = TypeChecker.checkIsType(result3, PredefinedTypes.TYPE_ERROR);
            case 19: 
                {
                    if (resultIsError3) {
                        return result3;
                    }
                }
            case 22: 
                state3 = 22;
                result3 = ballerina.lang$0046float._1_0_0.$_init.$gen$$0046$0060init$0062(strand);
                if (strand.isYielded()) {
                    break;
                }
                resultIsError3 = TypeChecker.checkIsType(result3, PredefinedTypes.TYPE_ERROR);
            case 23: 
                {
                    if (resultIsError3) {
                        return result3;
                    }
                }
            case 26: 
                state3 = 26;
                result3 = ballerina.lang$0046future._1_0_0.$_init.$gen$$0046$0060init$0062(strand);
                if (strand.isYielded()) {
                    break;
                }
                resultIsError3 = TypeChecker.checkIsType(result3, PredefinedTypes.TYPE_ERROR);
            case 27: 
                {
                    if (resultIsError3) {
                        return result3;
                    }
                }
            case 30: 
                state3 = 30;
                result3 = ballerina.lang$0046int._1_1_0.$_init.$gen$$0046$0060init$0062(strand);
                if (strand.isYielded()) {
                    break;
                }
                resultIsError3 = TypeChecker.checkIsType(result3, PredefinedTypes.TYPE_ERROR);
            case 31: 
                {
                    if (resultIsError3) {
                        return result3;
                    }
                }
            case 34: 
                state3 = 34;
                result3 = ballerina.lang$0046map._1_1_0.$_init.$gen$$0046$0060init$0062(strand);
                if (strand.isYielded()) {
                    break;
                }
                resultIsError3 = TypeChecker.checkIsType(result3, PredefinedTypes.TYPE_ERROR);
            case 35: 
                {
                    if (resultIsError3) {
                        return result3;
                    }
                }
            case 38: 
                state3 = 38;
                result3 = ballerina.lang$0046object._1_0_0.$_init.$gen$$0046$0060init$0062(strand);
                if (strand.isYielded()) {
                    break;
                }
                resultIsError3 = TypeChecker.checkIsType(result3, PredefinedTypes.TYPE_ERROR);
            case 39: 
                {
                    if (resultIsError3) {
                        return result3;
                    }
                }
            case 42: 
                state3 = 42;
                result3 = ballerina.lang$0046stream._0_4_0.$_init.$gen$$0046$0060init$0062(strand);
                if (strand.isYielded()) {
                    break;
                }
                resultIsError3 = TypeChecker.checkIsType(result3, PredefinedTypes.TYPE_ERROR);
            case 43: 
                {
                    if (resultIsError3) {
                        return result3;
                    }
                }
            case 46: 
                state3 = 46;
                result3 = ballerina.lang$0046string._1_1_0.$_init.$gen$$0046$0060init$0062(strand);
                if (strand.isYielded()) {
                    break;
                }
                resultIsError3 = TypeChecker.checkIsType(result3, PredefinedTypes.TYPE_ERROR);
            case 47: 
                {
                    if (resultIsError3) {
                        return result3;
                    }
                }
            case 50: 
                state3 = 50;
                result3 = ballerina.lang$0046table._0_4_0.$_init.$gen$$0046$0060init$0062(strand);
                if (strand.isYielded()) {
                    break;
                }
                resultIsError3 = TypeChecker.checkIsType(result3, PredefinedTypes.TYPE_ERROR);
            case 51: 
                {
                    if (resultIsError3) {
                        return result3;
                    }
                }
            // ballerina.lang$0046value._1_0_0 is initialized here at state 54, before this
            // module's own init at 86 reads its $type$Cloneable for the Error detail type.
            case 54: 
                state3 = 54;
                result3 = ballerina.lang$0046value._1_0_0.$_init.$gen$$0046$0060init$0062(strand);
                if (strand.isYielded()) {
                    break;
                }
                resultIsError3 = TypeChecker.checkIsType(result3, PredefinedTypes.TYPE_ERROR);
            case 55: 
                {
                    if (resultIsError3) {
                        return result3;
                    }
                }
            case 58: 
                state3 = 58;
                result3 = ballerina.lang$0046xml._0_8_0.$_init.$gen$$0046$0060init$0062(strand);
                if (strand.isYielded()) {
                    break;
                }
                resultIsError3 = TypeChecker.checkIsType(result3, PredefinedTypes.TYPE_ERROR);
            case 59: 
                {
                    if (resultIsError3) {
                        return result3;
                    }
                }
            case 62: 
                state3 = 62;
                result3 = ballerina.lang$0046typedesc._1_0_0.$_init.$gen$$0046$0060init$0062(strand);
                if (strand.isYielded()) {
                    break;
                }
                resultIsError3 = TypeChecker.checkIsType(result3, PredefinedTypes.TYPE_ERROR);
            case 63: 
                {
                    if (resultIsError3) {
                        return result3;
                    }
                }
            case 66: 
                state3 = 66;
                result3 = ballerina.lang$0046boolean._1_0_0.$_init.$gen$$0046$0060init$0062(strand);
                if (strand.isYielded()) {
                    break;
                }
                resultIsError3 = TypeChecker.checkIsType(result3, PredefinedTypes.TYPE_ERROR);
            case 67: 
                {
                    if (resultIsError3) {
                        return result3;
                    }
                }
            case 70: 
                state3 = 70;
                result3 = ballerina.lang$0046query._0_0_1.$_init.$gen$$0046$0060init$0062(strand);
                if (strand.isYielded()) {
                    break;
                }
                resultIsError3 = TypeChecker.checkIsType(result3, PredefinedTypes.TYPE_ERROR);
            case 71: 
                {
                    if (resultIsError3) {
                        return result3;
                    }
                }
            case 74: 
                state3 = 74;
                result3 = ballerina.lang$0046transaction._0_0_1.$_init.$gen$$0046$0060init$0062(strand);
                if (strand.isYielded()) {
                    break;
                }
                resultIsError3 = TypeChecker.checkIsType(result3, PredefinedTypes.TYPE_ERROR);
            case 75: 
                {
                    if (resultIsError3) {
                        return result3;
                    }
                }
            case 78: 
                state3 = 78;
                result3 = ballerina.time._2_0_0_alpha5.$_init.$gen$$0046$0060init$0062(strand);
                if (strand.isYielded()) {
                    break;
                }
                resultIsError3 = TypeChecker.checkIsType(result3, PredefinedTypes.TYPE_ERROR);
            case 79: 
                {
                    if (resultIsError3) {
                        return result3;
                    }
                }
            // The crypto dependency is the last one initialized before this module. Its TrustStore
            // and KeyStore types are read by $populate$type$ClientSecureSocket and
            // $populate$type$ListenerSecureSocket.
            case 82: 
                state3 = 82;
                result3 = ballerina.crypto._1_1_0_alpha5.$_init.$gen$$0046$0060init$0062(strand);
                if (strand.isYielded()) {
                    break;
                }
                resultIsError3 = TypeChecker.checkIsType(result3, PredefinedTypes.TYPE_ERROR);
            case 83: 
                {
                    if (resultIsError3) {
                        return result3;
                    }
                }
            // This module's own init runs last, at state 86. If it yields, a resume comes back to
            // this case and re-enters it, and it restores its own frame.
            case 86: 
                state3 = 86;
                result3 = $gen$$0046$0060init$0062(strand);
                if (strand.isYielded()) {
                    break;
                }
                resultIsError3 = TypeChecker.checkIsType(result3, PredefinedTypes.TYPE_ERROR);
            case 87: 
                {
                    if (resultIsError3) {
                        return result3;
                    }
                }
            // Reached by falling through from state 87 once every checked init returned a
            // non-error result. It returns this module's init result, which main passes to
            // handleRuntimeReturnValues.
            case 90: 
                {
                    return result3;
                }
            // None of these states is assigned in this method; each one returns the current result
            // without further work.
            case 4: 
                {
                    return result3;
                }
            case 5:
                {
                    return result3;
                }
            case 8: 
                {
                    return result3;
                }
            case 9:
                {
                    return result3;
                }
            case 12: 
                {
                    return result3;
                }
            case 13:
                {
                    return result3;
                }
            case 16: 
                {
                    return result3;
                }
            case 17:
                {
                    return result3;
                }
            case 20: 
                {
                    return result3;
                }
            case 21:
                {
                    return result3;
                }
            case 24: 
                {
                    return result3;
                }
            case 25:
                {
                    return result3;
                }
            case 28: 
                {
                    return result3;
                }
            case 29:
                {
                    return result3;
                }
            case 32: 
                {
                    return result3;
                }
            case 33:
                {
                    return result3;
                }
            case 36: 
                {
                    return result3;
                }
            case 37:
                {
                    return result3;
                }
            case 40: 
                {
                    return result3;
                }
            case 41:
                {
                    return result3;
                }
            case 44: 
                {
                    return result3;
                }
            case 45:
                {
                    return result3;
                }
            case 48: 
                {
                    return result3;
                }
            case 49:
                {
                    return result3;
                }
            case 52: 
                {
                    return result3;
                }
            case 53:
                {
                    return result3;
                }
            case 56: 
                {
                    return result3;
                }
            case 57:
                {
                    return result3;
                }
            case 60: 
                {
                    return result3;
                }
            case 61:
                {
                    return result3;
                }
            case 64: 
                {
                    return result3;
                }
            case 65:
                {
                    return result3;
                }
            case 68: 
                {
                    return result3;
                }
            case 69:
                {
                    return result3;
                }
            case 72: 
                {
                    return result3;
                }
            case 73:
                {
                    return result3;
                }
            case 76: 
                {
                    return result3;
                }
            case 77:
                {
                    return result3;
                }
            case 80: 
                {
                    return result3;
                }
            case 81:
                {
                    return result3;
                }
            case 84: 
                {
                    return result3;
                }
            case 85:
                {
                    return result3;
                }
            case 88: 
                {
                    return result3;
                }
            case 89:
                {
                    return result3;
                }
            // A state with no label leaves the switch, and so does any break taken after a yield;
            // both end in the frame save below.
            default:
                break;
        }
        // Saves the result, the error flag and the state as one frame at resumeIndex, advances the
        // index, and returns the current result.
        $moduleInitFrame ___$moduleInitFrame = new $moduleInitFrame();
        ___$moduleInitFrame._ret = result3;
        ___$moduleInitFrame._0 = resultIsError3;
        ___$moduleInitFrame.state = state3;
        strand.frames[strand.resumeIndex++] = ___$moduleInitFrame;
        return result3;
    }
    
    /**
     * Mirrors $moduleInit, calling each module's start function in the same order and with the
     * same state numbers, and ends with this module's start at state 86. The first dependency's
     * start runs for its effect only. Every later result is checked, and an error result stops the
     * chain and is returned to main, which passes it to handleRuntimeReturnValues.
     */
    public static Object $moduleStart(Strand strand) {
        if (strand.cancel) {
            throw ErrorUtils.createCancelledFutureError();
        }
        Object result4 = null;
        int state4 = 0;
        boolean resultIsError4 = false;
        if (strand.resumeIndex > 0) {
            // Example: if ballerina.lang$0046string._1_1_0 yields during start at state 46, the
            // frame saved below holds 46. On resume the switch jumps to case 46, calls that start
            // function again, and then carries on with state 50.
            $moduleStartFrame ___$moduleStartFrame = ($moduleStartFrame)strand.frames[--strand.resumeIndex];
            result4 = ___$moduleStartFrame._ret;
            resultIsError4 = ___$moduleStartFrame._0;
            state4 = ___$moduleStartFrame.state;
        }
        // starts each dependency in order; an error result ends start-up, a yield saves the frame
        switch (state4) {
            case 0: 
            case 1: 
                {
                    state4 = 1;
                    // As in $moduleInit, this first call's result is not kept, so an error from it
                    // does not stop the chain.
                    ballerina.lang$0046annotations._1_0_0.$_init.$gen$$0046$0060start$0062(strand);
                    if (strand.isYielded()) {
                        break;
                    }
                }
            case 2: 
                state4 = 2;
                result4 = ballerina.jballerina$0046java._0_9_0.$_init.$gen$$0046$0060start$0062(strand);
                if (strand.isYielded()) {
                    break;
                }
                // Any error value, checked against the predefined error type, triggers the return
                // in case 3.
                resultIsError4 = TypeChecker.checkIsType(result4, PredefinedTypes.TYPE_ERROR);
            case 3: 
                {
                    if (resultIsError4) {
                        return result4;
                    }
                }
            case 6: 
                state4 = 6;
                result4 = ballerina.lang$0046__internal._0_1_0.$_init.$gen$$0046$0060start$0062(strand);
                if (strand.isYielded()) {
                    break;
                }
                resultIsError4 = TypeChecker.checkIsType(result4, PredefinedTypes.TYPE_ERROR);
            case 7: 
                {
                    if (resultIsError4) {
                        return result4;
                    }
                }
            case 10: 
                state4 = 10;
                result4 = ballerina.lang$0046array._1_1_0.$_init.$gen$$0046$0060start$0062(strand);
                if (strand.isYielded()) {
                    break;
                }
                resultIsError4 = TypeChecker.checkIsType(result4, PredefinedTypes.TYPE_ERROR);
            case 11: 
                {
                    if (resultIsError4) {
                        return result4;
                    }
                }
            case 14: 
                state4 = 14;
                result4 = ballerina.lang$0046decimal._1_0_0.$_init.$gen$$0046$0060start$0062(strand);
                if (strand.isYielded()) {
                    break;
                }
                resultIsError4 = TypeChecker.checkIsType(result4, PredefinedTypes.TYPE_ERROR);
            case 15: 
                {
                    if (resultIsError4) {
                        return result4;
                    }
                }
            case 18: 
                state4 = 18;
                result4 = ballerina.lang$0046error._1_0_0.$_init.$gen$$0046$0060start$0062(strand);
                if (strand.isYielded()) {
                    break;
                }
                resultIsError4 = TypeChecker.checkIsType(result4, PredefinedTypes.TYPE_ERROR);
            case 19: 
                {
                    if (resultIsError4) {
                        return result4;
                    }
                }
            case 22: 
                state4 = 22;
                result4 = ballerina.lang$0046float._1_0_0.$_init.$gen$$0046$0060start$0062(strand);
                if (strand.isYielded()) {
                    break;
                }
                resultIsError4 = TypeChecker.checkIsType(result4, PredefinedTypes.TYPE_ERROR);
            case 23: 
                {
                    if (resultIsError4) {
                        return result4;
                    }
                }
            case 26: 
                state4 = 26;
                result4 = ballerina.lang$0046future._1_0_0.$_init.$gen$$0046$0060start$0062(strand);
                if (strand.isYielded()) {
                    break;
                }
                resultIsError4 = TypeChecker.checkIsType(result4, PredefinedTypes.TYPE_ERROR);
            case 27: 
                {
                    if (resultIsError4) {
                        return result4;
                    }
                }
            case 30: 
                state4 = 30;
                result4 = ballerina.lang$0046int._1_1_0.$_init.$gen$$0046$0060start$0062(strand);
                if (strand.isYielded()) {
                    break;
                }
                resultIsError4 = TypeChecker.checkIsType(result4, PredefinedTypes.TYPE_ERROR);
            case 31: 
                {
                    if (resultIsError4) {
                        return result4;
                    }
                }
            case 34: 
                state4 = 34;
                result4 = ballerina.lang$0046map._1_1_0.$_init.$gen$$0046$0060start$0062(strand);
                if (strand.isYielded()) {
                    break;
                }
                resultIsError4 = TypeChecker.checkIsType(result4, PredefinedTypes.TYPE_ERROR);
            case 35: 
                {
                    if (resultIsError4) {
                        return result4;
                    }
                }
            case 38: 
                state4 = 38;
                result4 = ballerina.lang$0046object._1_0_0.$_init.$gen$$0046$0060start$0062(strand);
                if (strand.isYielded()) {
                    break;
                }
                resultIsError4 = TypeChecker.checkIsType(result4, PredefinedTypes.TYPE_ERROR);
            case 39: 
                {
                    if (resultIsError4) {
                        return result4;
                    }
                }
            case 42: 
                state4 = 42;
                result4 = ballerina.lang$0046stream._0_4_0.$_init.$gen$$0046$0060start$0062(strand);
                if (strand.isYielded()) {
                    break;
                }
                resultIsError4 = TypeChecker.checkIsType(result4, PredefinedTypes.TYPE_ERROR);
            case 43: 
                {
                    if (resultIsError4) {
                        return result4;
                    }
                }
            case 46: 
                state4 = 46;
                result4 = ballerina.lang$0046string._1_1_0.$_init.$gen$$0046$0060start$0062(strand);
                if (strand.isYielded()) {
                    break;
                }
                resultIsError4 = TypeChecker.checkIsType(result4, PredefinedTypes.TYPE_ERROR);
            case 47: 
                {
                    if (resultIsError4) {
                        return result4;
                    }
                }
            case 50: 
                state4 = 50;
                result4 = ballerina.lang$0046table._0_4_0.$_init.$gen$$0046$0060start$0062(strand);
                if (strand.isYielded()) {
                    break;
                }
                resultIsError4 = TypeChecker.checkIsType(result4, PredefinedTypes.TYPE_ERROR);
            case 51: 
                {
                    if (resultIsError4) {
                        return result4;
                    }
                }
            case 54: 
                state4 = 54;
                result4 = ballerina.lang$0046value._1_0_0.$_init.$gen$$0046$0060start$0062(strand);
                if (strand.isYielded()) {
                    break;
                }
                resultIsError4 = TypeChecker.checkIsType(result4, PredefinedTypes.TYPE_ERROR);
            case 55: 
                {
                    if (resultIsError4) {
                        return result4;
                    }
                }
            case 58: 
                state4 = 58;
                result4 = ballerina.lang$0046xml._0_8_0.$_init.$gen$$0046$0060start$0062(strand);
                if (strand.isYielded()) {
                    break;
                }
                resultIsError4 = TypeChecker.checkIsType(result4, PredefinedTypes.TYPE_ERROR);
            case 59: 
                {
                    if (resultIsError4) {
                        return result4;
                    }
                }
            case 62: 
                state4 = 62;
                result4 = ballerina.lang$0046typedesc._1_0_0.$_init.$gen$$0046$0060start$0062(strand);
                if (strand.isYielded()) {
                    break;
                }
                resultIsError4 = TypeChecker.checkIsType(result4, PredefinedTypes.TYPE_ERROR);
            case 63: 
                {
                    if (resultIsError4) {
                        return result4;
                    }
                }
            case 66: 
                state4 = 66;
                result4 = ballerina.lang$0046boolean._1_0_0.$_init.$gen$$0046$0060start$0062(strand);
                if (strand.isYielded()) {
                    break;
                }
                resultIsError4 = TypeChecker.checkIsType(result4, PredefinedTypes.TYPE_ERROR);
            case 67: 
                {
                    if (resultIsError4) {
                        return result4;
                    }
                }
            case 70: 
                state4 = 70;
                result4 = ballerina.lang$0046query._0_0_1.$_init.$gen$$0046$0060start$0062(strand);
                if (strand.isYielded()) {
                    break;
                }
                resultIsError4 = TypeChecker.checkIsType(result4, PredefinedTypes.TYPE_ERROR);
            case 71: 
                {
                    if (resultIsError4) {
                        return result4;
                    }
                }
            case 74: 
                state4 = 74;
                result4 = ballerina.lang$0046transaction._0_0_1.$_init.$gen$$0046$0060start$0062(strand);
                if (strand.isYielded()) {
                    break;
                }
                resultIsError4 = TypeChecker.checkIsType(result4, PredefinedTypes.TYPE_ERROR);
            case 75: 
                {
                    if (resultIsError4) {
                        return result4;
                    }
                }
            case 78: 
                state4 = 78;
                result4 = ballerina.time._2_0_0_alpha5.$_init.$gen$$0046$0060start$0062(strand);
                if (strand.isYielded()) {
                    break;
                }
                resultIsError4 = TypeChecker.checkIsType(result4, PredefinedTypes.TYPE_ERROR);
            case 79: 
                {
                    if (resultIsError4) {
                        return result4;
                    }
                }
            // The crypto dependency starts just before this module, mirroring its place in the
            // init order.
            case 82: 
                state4 = 82;
                result4 = ballerina.crypto._1_1_0_alpha5.$_init.$gen$$0046$0060start$0062(strand);
                if (strand.isYielded()) {
                    break;
                }
                resultIsError4 = TypeChecker.checkIsType(result4, PredefinedTypes.TYPE_ERROR);
            case 83: 
                {
                    if (resultIsError4) {
                        return result4;
                    }
                }
            // This module's own start runs last. It sets $moduleStartAttempted on entry and
            // $moduleStarted when it finishes, the flags $moduleStop reads later.
            case 86: 
                state4 = 86;
                result4 = $gen$$0046$0060start$0062(strand);
                if (strand.isYielded()) {
                    break;
                }
                resultIsError4 = TypeChecker.checkIsType(result4, PredefinedTypes.TYPE_ERROR);
            case 87: 
                {
                    if (resultIsError4) {
                        return result4;
                    }
                }
            // All checks passed. Returns the result of this module's start, which is null when it
            // finishes normally.
            case 90: 
                {
                    return result4;
                }
            // Like the matching states in $moduleInit, these states are not assigned in this
            // method; each one returns the current result.
            case 4: 
                {
                    return result4;
                }
            case 5:
                {
                    return result4;
                }
            case 8: 
                {
                    return result4;
                }
            case 9:
                {
                    return result4;
                }
            case 12: 
                {
                    return result4;
                }
            case 13:
                {
                    return result4;
                }
            case 16: 
                {
                    return result4;
                }
            case 17:
                {
                    return result4;
                }
            case 20: 
                {
                    return result4;
                }
            case 21:
                {
                    return result4;
                }
            case 24: 
                {
                    return result4;
                }
            case 25:
                {
                    return result4;
                }
            case 28: 
                {
                    return result4;
                }
            case 29:
                {
                    return result4;
                }
            case 32: 
                {
                    return result4;
                }
            case 33:
                {
                    return result4;
                }
            case 36: 
                {
                    return result4;
                }
            case 37:
                {
                    return result4;
                }
            case 40: 
                {
                    return result4;
                }
            case 41:
                {
                    return result4;
                }
            case 44: 
                {
                    return result4;
                }
            case 45:
                {
                    return result4;
                }
            case 48: 
                {
                    return result4;
                }
            case 49:
                {
                    return result4;
                }
            case 52: 
                {
                    return result4;
                }
            case 53:
                {
                    return result4;
                }
            case 56: 
                {
                    return result4;
                }
            case 57:
                {
                    return result4;
                }
            case 60: 
                {
                    return result4;
                }
            case 61:
                {
                    return result4;
                }
            case 64: 
                {
                    return result4;
                }
            case 65:
                {
                    return result4;
                }
            case 68: 
                {
                    return result4;
                }
            case 69:
                {
                    return result4;
                }
            case 72: 
                {
                    return result4;
                }
            case 73:
                {
                    return result4;
                }
            case 76: 
                {
                    return result4;
                }
            case 77:
                {
                    return result4;
                }
            case 80: 
                {
                    return result4;
                }
            case 81:
                {
                    return result4;
                }
            case 84: 
                {
                    return result4;
                }
            case 85:
                {
                    return result4;
                }
            case 88: 
                {
                    return result4;
                }
            case 89:
                {
                    return result4;
                }
            // An unlabelled state, or a break taken after a yield, leads to the frame save below.
            default:
                break;
        }
        // The frame save mirrors the one in $moduleInit: result, error flag and state are pushed
        // at resumeIndex, and the current result is returned.
        $moduleStartFrame ___$moduleStartFrame = new $moduleStartFrame();
        ___$moduleStartFrame._ret = result4;
        ___$moduleStartFrame._0 = resultIsError4;
        ___$moduleStartFrame.state = state4;
        strand.frames[strand.resumeIndex++] = ___$moduleStartFrame;
        return result4;
    }
}
