/*
 * Drives a Toolbar through the ya3 wrapper held in toolbarWrapper, answering the vf1 calls for
 * context, display flags, title, keyboard shortcuts, menu state and navigation icon. Bit 0x8 of
 * the wrapper's flags decides whether titles reach the toolbar, and bit 0x4 decides whether the
 * navigation icon is shown. ensureMenu attaches the menu callbacks the first time it is needed, k
 * posts updateRunnable and m removes it.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;
import java.util.WeakHashMap;

public final class ToolbarController extends vf1 {

    public boolean menuPrepared;
    public boolean menuInitialized;
    /**
     * Last visibility passed to e; it is compared there, so repeated calls with the same value do
     * nothing.
     */
    public boolean menuVisible;
    public final ArrayList visibilityListeners = new ArrayList<>();
    public final k3 updateRunnable = new k3(this, (byte) 21);
    public final ya3 toolbarWrapper;
    public final g9 callback;
    public final zm3 toolbarCallback;

    public ToolbarController(final Toolbar toolbar, final CharSequence title, final g9 callback) {
        final op2 listener = new op2(this, (byte) 25);
        this.toolbarWrapper = new ya3(toolbar, false);
        // getClass throws a NullPointerException for a null callback before it is stored.
        callback.getClass();
        this.callback = callback;
        this.toolbarWrapper.k = callback;
        toolbar.setOnMenuItemClickListener(listener);
        final boolean titleSet = this.toolbarWrapper.g;
        // The title is recorded only while the wrapper's g flag is false, and it is pushed to the
        // toolbar only when bit 0x8 is set.
        if (!titleSet) {
            this.toolbarWrapper.h = title;
            if ((this.toolbarWrapper.b & 0x8) != 0x0) {
                toolbar.setTitle(title);
                if (titleSet) {
                    nj3.q(toolbar.getRootView(), title);
                }
            }
        }
        this.toolbarCallback = new zm3(this, (byte) 22);
    }

    @Override
    public final Context i() {
        return this.toolbarWrapper.a.getContext();
    }

    @Override
    public final int g() {
        return this.toolbarWrapper.b;
    }

    @Override
    public final boolean n(final int keyCode, final KeyEvent event) {
        final Menu menu = this.ensureMenu();
        if (menu != null) {
            // KeyCharacterMap.NUMERIC is 1, so qwerty mode is turned on for every keyboard type
            // except a numeric keypad, which changes how shortcut keys are matched.
            final int keyboard = KeyCharacterMap.load(event.getDeviceId()).getKeyboardType();
            menu.setQwertyMode(keyboard != 1);
            return menu.performShortcut(keyCode, event, 0);
        }
        return false;
    }

    @Override
    public final boolean o(final KeyEvent keyEvent) {
        // Only key-up (action 1) triggers p; the event is reported as handled either way.
        if (keyEvent.getAction() == 1) {
            p();
        }
        return true;
    }

    @Override
    public final boolean p() {
        return this.toolbarWrapper.a.v();
    }

    @Override
    public final void m() {
        this.toolbarWrapper.a.removeCallbacks(this.updateRunnable);
    }

    public final Menu ensureMenu() {
        final ya3 wrapper = this.toolbarWrapper;
        // The menu callbacks are installed only once.
        if (!this.menuInitialized) {
            // Listeners go on the Toolbar and also on its ActionMenuView if that view already
            // exists.
            final ro menuCallback = new ro(this, (byte) 0);
            final jg1 menuItemListener = new jg1(this, (byte) 25);
            final Toolbar toolbar = wrapper.a;
            toolbar.i0 = menuCallback;
            toolbar.j0 = menuItemListener;
            final ActionMenuView menuView = toolbar.s;
            if (menuView != null) {
                menuView.M = menuCallback;
                menuView.N = menuItemListener;
            }
            this.menuInitialized = true;
        }
        return wrapper.a.getMenu();
    }

    @Override
    public final void A(final CharSequence charSequence) {
        final ya3 wrapper = this.toolbarWrapper;
        // Same title rule as the constructor: nothing changes while g is true, and the title is
        // drawn only with bit 0x8 set.
        if (!wrapper.g) {
            final Toolbar toolbar = wrapper.a;
            wrapper.h = charSequence;
            if ((wrapper.b & 0x8) != 0x0) {
                toolbar.setTitle(charSequence);
                if (wrapper.g) {
                    nj3.q(toolbar.getRootView(), charSequence);
                }
            }
        }
    }

    @Override
    public final boolean k() {
        final ya3 wrapper = this.toolbarWrapper;
        final View toolbar = wrapper.a;
        // Removing before posting means several k calls within one frame still run updateRunnable
        // once, on the next animation frame.
        toolbar.removeCallbacks(this.updateRunnable);
        final View toolbarView = wrapper.a;
        // Value unused.
        final WeakHashMap unused = nj3.a;
        toolbarView.postOnAnimation(this.updateRunnable);
        return true;
    }

    @Override
    public final boolean c() {
        final ActionMenuView menuView = this.toolbarWrapper.a.s;
        if (menuView != null) {
            final a3 presenter = menuView.L;
            // True only when the menu view exists and its presenter's f call returns true.
            if (presenter != null && presenter.f()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean d() {
        final sa3 presenter = this.toolbarWrapper.a.h0;
        if (presenter != null) {
            g12 expandedItem = presenter.t;
            // An expanded action view is collapsed and the call reports true; with nothing
            // expanded it returns false.
            if (expandedItem != null) {
                if (presenter == null) {
                    expandedItem = null;
                }
                if (expandedItem != null) {
                    expandedItem.collapseActionView();
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final void e(final boolean visible) {
        if (visible == this.menuVisible) {
            return;
        }
        this.menuVisible = visible;
        final ArrayList listeners = this.visibilityListeners;
        if (listeners.size() > 0) {
            throw u73.l(0, listeners);
        }
    }

    @Override
    public final void u(final boolean enabled) {
        final ya3 wrapper = this.toolbarWrapper;
        // & -5 clears bit 0x4 and | 0x4 sets it again, so bit 0x4 ends up set and the other bits
        // stay, e.g. 0x8 becomes 0xC.
        wrapper.a(wrapper.b & -5 | 0x4);
    }

    @Override
    public final void v() {
        final ya3 wrapper = this.toolbarWrapper;
        // & -9 clears only bit 0x8, the title bit, e.g. 0xC becomes 0x4.
        wrapper.a(wrapper.b & -9);
    }

    @Override
    public final void w() {
        final ya3 wrapper = this.toolbarWrapper;
        final Toolbar toolbar = wrapper.a;
        final Context context = toolbar.getContext();
        final Drawable iconDrawable = fo1.j(context, 2131230976);
        wrapper.f = iconDrawable;
        // With bit 0x4 set the new drawable is shown, or wrapper.o when fo1.j returned null;
        // otherwise the navigation icon is removed while f still keeps the drawable.
        if ((wrapper.b & 0x4) != 0x0) {
            toolbar.setNavigationIcon(iconDrawable == null ? wrapper.o : iconDrawable);
        } else {
            toolbar.setNavigationIcon(null);
        }
    }
}
