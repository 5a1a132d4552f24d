package unnamed;

public final class KeyedRecord extends FragmentRecord {
	/**
	 * Adds nothing to FragmentRecord and only passes the fragment and key through.
	 */
	public KeyedRecord(AppFragment appFragment, String key) {
		super(appFragment, key);
    }
}
