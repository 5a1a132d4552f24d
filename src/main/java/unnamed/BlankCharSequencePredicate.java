/*
 * Matches a character sequence when TextChecks reports it blank or when it is an EmptyText.
 */
package unnamed;

public final class BlankCharSequencePredicate extends CharSequencePredicate {

    @Override
    public final boolean matches(CharSequence cs) {
        return TextChecks.isBlank(cs) || cs instanceof EmptyText;
    }

    public BlankCharSequencePredicate(byte b) {
        super(b);
    }
}
