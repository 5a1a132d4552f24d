/*
 * An abstract class that adds nothing and only inherits from MiscUtils.
 */
package unnamed;

public abstract class AbstractBase extends MiscUtils {
}
