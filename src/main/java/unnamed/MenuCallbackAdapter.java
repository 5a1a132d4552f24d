/*
 * Implements s12 by forwarding each of its four menu callbacks to a no-argument method on the
 * wrapped c51 host, ignoring the Menu, MenuInflater and MenuItem arguments. The boolean from a
 * comes straight from the host's o.
 */
package unnamed;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

public final class MenuCallbackAdapter implements s12
{
    public final c51 host;

    public MenuCallbackAdapter(c51 fragment)
    {
        this.host = fragment;
    }

    @Override
    public final void c(Menu menu, MenuInflater inflater)
    {
        this.host.j();
    }

    @Override
    public final void d(Menu menu)
    {
        this.host.s();
    }

    @Override
    public final boolean a(MenuItem menuItem)
    {
        return this.host.o();
    }

    @Override
    public final void b(Menu menu)
    {
        this.host.p();
    }
}
