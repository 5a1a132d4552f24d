/*
 * An EditTool implementation that declares no fields or methods.
 */
package unnamed;

public final class SecondaryEditTool implements EditTool {
}
