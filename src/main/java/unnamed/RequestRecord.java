/*
 * Mutable holder for a request's UUID, its state and an untyped tag set.
 */
package unnamed;

import java.util.HashSet;
import java.util.UUID;

public final class RequestRecord {

	public RequestState state;

	public HashSet tags;

	public UUID uuid;
}
