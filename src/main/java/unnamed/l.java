/*
 * A subclass of m: r applies the given mc1 to the error and returns the outcome, and s hands the
 * result to the inherited m.
 */
package unnamed;

public final class l extends m {
	@Override
	public final Object r(Object function, Throwable error) {
		return ((mc1) function).apply(error);
	}

	@Override
	public final void s(Object result) {
		m(result);
	}

	public l(bv1 input, Class type, Object function) {
		super(input, type, function);
	}
}
