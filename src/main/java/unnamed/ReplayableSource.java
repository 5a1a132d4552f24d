/*
 * Marker interface declaring no members beyond those inherited from MarkerBase.
 */
package unnamed;

public interface ReplayableSource extends MarkerBase { }
