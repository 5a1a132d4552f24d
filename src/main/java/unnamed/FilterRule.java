/*
 * Abstract rule that tests a candidate and resolves its targets.
 */
package unnamed;

public abstract class FilterRule {

    public abstract boolean matches(FilterCandidate candidate);

    public abstract c50[] resolveTargets(FilterCandidate candidate);
}
