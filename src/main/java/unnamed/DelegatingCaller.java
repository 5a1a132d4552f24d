/*
 * Forwards b to ya.g and c to ya.f, each time passing the owner given to the constructor and the
 * same int.
 */
package unnamed;

public class DelegatingCaller extends jg1 {
    public final ya owner;

    public DelegatingCaller(ya owner) {
        super(owner, (byte) 3);
        this.owner = owner;
    }

    @Override
    public final void b(int value) {
        ya.g(owner, value);
    }

    @Override
    public final void c(int value) {
        ya.f(owner, value);
    }
}
