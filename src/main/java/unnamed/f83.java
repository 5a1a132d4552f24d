/*
 * Abstract type declaring accessors that take no arguments, plus listener and continuation
 * methods. The listener methods exist for ea2, ha2 and la2 both with and without an Executor, and
 * for fa2 only with one, and they return f83. The three continuation methods each take an Executor
 * and return um7.
 */
package unnamed;

import java.util.concurrent.Executor;

public abstract class f83 {
    public abstract Exception j();

    public abstract Object k();

    public abstract boolean m();

    public abstract boolean n();

    public abstract f83 a(ea2 listener);

    public abstract f83 b(Executor executor, ea2 listener);

    public abstract f83 d(ha2 listener);

    public abstract f83 e(Executor executor, ha2 listener);

    public abstract f83 f(la2 listener);

    public abstract f83 g(Executor executor, la2 listener);

    public abstract um7 h(Executor executor, d50 continuation);

    public abstract um7 i(Executor executor, d50 continuation);

    public abstract Object l();

    public abstract boolean o();

    public abstract um7 p(Executor executor, z43 continuation);

    public abstract f83 c(Executor executor, fa2 listener);
}
