package unnamed;

/** Why an action needs the premium version. */
public enum UpgradeReason {
    MAX_4_TRACKS,
    MAX_4_PATTERNS
}
