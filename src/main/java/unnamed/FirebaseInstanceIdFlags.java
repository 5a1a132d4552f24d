package unnamed;

public final class FirebaseInstanceIdFlags {
    public static final BooleanFlag DISABLE_FIREBASE_INSTANCE_ID = ServerTokenHolder.flagFactory.createFlag("measurement.integration.disable_firebase_instance_id", false);
}
