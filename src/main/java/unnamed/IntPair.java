/*
 * Holds two int values as public final fields set once by the constructor.
 */
package unnamed;

public final class IntPair implements IntPairSpec {
	public final int first;
	public final int second;

	public IntPair(int first, int second) {
		this.first = first;
		this.second = second;
	}
}
