/*
 * Pairs a regex Matcher with the string it ran on. The groups view is built at construction, and
 * the group-values list is created on first request and cached in groupValues.
 */
package unnamed;

import java.util.List;
import java.util.regex.Matcher;

public final class MatchResults {
	public GroupValuesList groupValues;
	public final Matcher matcher;
	public final String input;
	public final MatchGroups2 groups;

	public MatchResults(Matcher matcher, String input) {
		this.matcher = matcher;
		this.input = input;
		groups = new MatchGroups2(this);
	}

	/** Lazily creates the list of group values. */
	public List getGroupValues() {
		// Later calls return the same cached list instead of building a new one.
		GroupValuesList groupValues = this.groupValues;
		if (groupValues == null) {
			groupValues = new GroupValuesList(this);
			this.groupValues = groupValues;
		}
		return groupValues;
	}
}
