/*
 * A fixed set of scan settings. The constructor sorts the meta strings into two parts. Entries of
 * the form "custom:name:true|false" become Boolean flags in customFlags, and every other string is
 * kept in order in entries.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public final class ScanOptions implements ScanConfig {
	public final HashSet keys;
	public final boolean enabled;
	public final int limit;
	public final ParcelableSettings source;
	public final boolean strict;
	public final ArrayList entries;
	public final HashMap customFlags;

	public ScanOptions(HashSet keys, boolean enabled, int limit, ParcelableSettings source, ArrayList meta, boolean strict) {
		super();
		this.keys = keys;
		this.enabled = enabled;
		this.limit = limit;
		this.source = source;
		this.strict = strict;
		entries = new ArrayList<>();
		customFlags = new HashMap<>();

		if (meta != null) {
			Iterator i = meta.iterator();

			while (i.hasNext()) {
				String entry = (String)i.next();
				if (entry.startsWith("custom:")) {
					// A split limit of 3 keeps colons inside the value: "custom:dark:true" maps
					// dark to TRUE, while "custom:dark" has only 2 parts and is ignored.
					String[] flag = entry.split(":", 3);
					if (flag.length == 3) {
						String v = flag[2];
						// Values other than exactly "true" or "false" add no flag.
						if ("true".equals(v)) {
							customFlags.put(flag[1], Boolean.TRUE);
						} else if ("false".equals(v)) {
							customFlags.put(flag[1], Boolean.FALSE);
						}
					}
					// Strings starting with "custom:" never reach entries, even when they add no
					// flag.
					continue;
				}
				entries.add(entry);
			}
		}
	}

	@Override
	public int getLimit() {
		return limit;
	}

	@Override
	public boolean isStrict() {
		return strict;
	}

	@Override
	public boolean isEnabled() {
		return enabled;
	}

	@Override
	public Set getKeys() {
		return keys;
	}
}
