/*
 * Keeps the three booleans and the level byte copied from a FeatureFlagsBuilder at construction;
 * the final fields don't follow later builder changes.
 */
package unnamed;

public final class FeatureFlags {
  public final boolean enabledFlag;
  public final boolean visibleFlag;
  public final boolean lockedFlag;
  public final byte level;

  static {
    new FeatureFlagsBuilder().build();
  }

  public FeatureFlags(FeatureFlagsBuilder builder) {
    this.enabledFlag = builder.enabledFlag;
    this.visibleFlag = builder.visibleFlag;
    this.lockedFlag = builder.lockedFlag;
    this.level = builder.level;
  }
}
