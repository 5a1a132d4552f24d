/*
 * Provides a type-36 spec holding a flag that is true when an AdIdentifier was given to the
 * constructor, wrapped by ExceptionTransparency.wrap.
 */
package unnamed;

public final class ValueProvider implements SpecProvider {
	public final boolean enabled;

	public ValueProvider(AdIdentifier info) {
		super();
		enabled = info != null;
	}

	@Override
	public RenderResult createSpec() {
		return ExceptionTransparency.wrap(new FlagSpec((byte)3, enabled));
	}

	@Override
	public int getType() {
		return 36;
	}
}
