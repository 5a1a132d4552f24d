/*
 * Declares an EditTool implementation whose body adds no members or state.
 */
package unnamed;

public final class PrimaryEditTool implements EditTool {
}
