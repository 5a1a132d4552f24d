/*
 * Declares no members of its own; it only extends BaseCallbacks under another type name.
 */
package unnamed;

public interface ExtraCallbacks extends BaseCallbacks {
}
