package unnamed;

/** A premium gate's answer: the action is refused until the user upgrades. */
public final class NeedUpgrade {
    public final UpgradeReason reason;

    public NeedUpgrade(UpgradeReason reason) {
        this.reason = reason;
    }
}
