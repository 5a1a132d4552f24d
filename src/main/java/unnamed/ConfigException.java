/*
 * Checked exception that only passes its message on to Exception's constructor.
 */
package unnamed;

public final class ConfigException extends Exception {
    public ConfigException(String string) {
        super(string);
    }
}
