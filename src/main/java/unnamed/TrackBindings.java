/*
 * Holds a registry and a map of entries, both fixed at construction; the map is kept as passed.
 */
package unnamed;

import java.util.HashMap;

public final class TrackBindings {

  public final HashMap entries;
  public final SharedPreferencesRegistry owner;

  public TrackBindings(SharedPreferencesRegistry host, HashMap entries) {
    this.owner = host;
    this.entries = entries;
  }
}
