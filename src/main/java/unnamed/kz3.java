/*
 * Declares an interface for implementers to supply: parameterless actions, boolean queries, time
 * and flag setters and listener setters. k returns a Surface and m0 takes a Surface with a pu5; no
 * behaviour is defined here.
 */
package unnamed;

import android.view.Surface;

import java.util.List;

public interface kz3 {
    void D();

    void J();

    void a();

    boolean b();

    void c();

    void d();

    boolean h();

    void i();

    void j0(boolean flag);

    Surface k();

    void k0(float value);

    void l0(zw3 listener);

    void m();

    void m0(Surface surface, pu5 size);

    void n0(yx3 listener);

    boolean o0(long time, bx3 handler);

    boolean p0(boolean flag);

    void q0(long time, long elapsedTime);

    void r0(int value);

    void s0(wl7 format, long time, int mode, List items);

    void t0(List items);

    void u0(boolean flag);

    void v0(long time);

    boolean w0(wl7 format);
}
