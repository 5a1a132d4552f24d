/*
 * Shows a popup menu for a PopupHost in one of two kinds: an end-aligned overflow menu or a
 * submenu. When dismissed, it clears the host's reference to it. Both constructors store the
 * host's callback in the base class and pass it to the presenter controller when there is one, so
 * menu events reach the host.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

// Popup for either the overflow menu (kind 1) or an action submenu (kind 0)
public final class DropdownPopupHelper extends PopupBase {

    public final byte kind;
    public final PopupHost owner;

    public DropdownPopupHelper(PopupHost owner, Context context, MenuModel menu, View anchor) {
        super(2130968611, 0, menu, context, anchor, true);
        this.kind = 1;
        this.owner = owner;
        this.gravity = Gravity.END;
        // The assignment sets presenterCallback and reuses its value, so the base class and the
        // controller hold the same callback.
        PopupCallback callback = (PopupCallback) (this.presenterCallback = owner.callback);
        PopupController2 controller = this.presenterController;
        if (controller != null) {
            controller.setCallbacks(callback);
        }
    }

    public DropdownPopupHelper(PopupHost owner, Context context, SubMenuModel menu, View anchor) {
        super(2130968611, 0, menu, context, anchor, false);
        this.kind = 0;
        this.owner = owner;
        // Anchor to the owner's overflow button (or its menu view) unless the item has flag 0x20
        if ((menu.menuItem.flags & 0x20) != 32) {
            View overflowButton = owner.overflowButton;
            this.anchorView = overflowButton == null ? (View) owner.menuView : overflowButton;
        }
        PopupCallback callback = (PopupCallback) (this.presenterCallback = owner.callback);
        PopupController2 controller = this.presenterController;
        if (controller != null) {
            controller.setCallbacks(callback);
        }
    }

    @Override
    public final void onDismiss() {
        byte kind = this.kind;
        PopupHost owner = this.owner;
        switch (kind) {
            // A submenu dismissal clears the host's submenu popup and resets its open submenu id
            // to 0.
            case 0:
                owner.submenuPopup = null;
                owner.openSubMenuId = 0;
                // In both branches, super.onDismiss runs last, after the host's state is cleared.
                super.onDismiss();
                return;
            default: {
                // An overflow dismissal also closes the whole menu, passing true, before the host
                // drops the popup.
                MenuModel menu = owner.menu;
                if (menu != null) {
                    menu.close(true);
                }
                owner.overflowPopup = null;
                super.onDismiss();
                return;
            }
        }
    }
}
