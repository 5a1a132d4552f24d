/*
 * Empty abstract base that implements Disposable and adds no members.
 */
package unnamed;

public abstract class AbstractDisposable implements Disposable {
}
