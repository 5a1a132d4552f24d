/*
 * Declares two no-argument callbacks, e and f, that every implementer must provide, neither
 * returning a value.
 */
package unnamed;

public interface ActionListener {
    void e();

    void f();
}
