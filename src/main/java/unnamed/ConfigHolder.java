/*
 * Holds one shared RenderConfig, built once at class load from the server token and 11.
 */
package unnamed;

public final class ConfigHolder {
    public static final RenderConfig sharedInstance = new RenderConfig(ServerTokenHolder.token, 11);
}
