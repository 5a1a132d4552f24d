/*
 * FragmentRecord built from a fragment and a key, adding nothing more.
 */
package unnamed;

import androidx.fragment.app.Fragment;

public final class KeyedRecord extends FragmentRecord {
	public KeyedRecord(Fragment appFragment, String key) {
		super(appFragment, key);
    }
}
