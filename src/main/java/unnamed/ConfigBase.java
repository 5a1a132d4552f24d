/*
 * Abstract base passing null to BinderBase's constructor, with zero as DEFAULT_FLAGS.
 */
package unnamed;

public abstract class ConfigBase extends BinderBase implements ConfigContract {
  public static final int DEFAULT_FLAGS = 0x0;

  protected ConfigBase() {
    super(null);
  }
}
