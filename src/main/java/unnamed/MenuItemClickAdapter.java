/*
 * Menu click listener with two modes chosen by kind: kind 1 maps the item through a MenuItemMapper
 * and forwards it to another listener, kind 0 invokes a reflected Method on the listener object.
 */
package unnamed;

import android.view.MenuItem;

import java.lang.reflect.Method;

public final class MenuItemClickAdapter implements MenuItem.OnMenuItemClickListener {
    public Object listener;
    public Object target;
    public final byte kind;
    public static final Class[] PARAM_TYPES = new Class[]{MenuItem.class};

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        if (this.kind != 0) {
            MenuItem.OnMenuItemClickListener onMenuItemClickListener = (MenuItem.OnMenuItemClickListener) this.listener;
            return onMenuItemClickListener.onMenuItemClick(((MenuItemMapper) this.target).map(menuItem));
        }
        boolean clickResult = true;
        Object object = this.listener;
        Method method2 = (Method) this.target;
        try {
            // A boolean-returning method supplies the result; any other method counts as handled
            // and gives true, and any invocation failure is reported and gives false.
            if (method2.getReturnType() != Boolean.TYPE) {
                method2.invoke(object, menuItem);
            } else {
                clickResult = (Boolean) method2.invoke(object, menuItem);
            }
        } catch (Exception e) {
            Unreachable.report(e);
            clickResult = false;
        }
        return clickResult;
    }

    public MenuItemClickAdapter(MenuItemMapper target, MenuItem.OnMenuItemClickListener listener) {
        this.kind = (byte) 1;
        this.target = target;
        this.listener = listener;
    }

    /**
     * Leaves listener and target null; they must be set to the receiver and a Method taking a
     * MenuItem before any click.
     */
    public MenuItemClickAdapter() {
        this.kind = (byte) 0;
    }
}
