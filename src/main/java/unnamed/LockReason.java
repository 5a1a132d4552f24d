package unnamed;

/** Why a sample is locked for a user without premium. */
public enum LockReason {
    UNLOCK_USER_SAMPLES,
    PREMIUM_LIBRARY_SAMPLE
}
