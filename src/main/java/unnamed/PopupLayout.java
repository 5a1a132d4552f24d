/*
 * Builds and shows a non-focusable popup of up to six option buttons. The first five caller
 * entries go onto fixed button slots, and the sixth slot gets a fixed entry only when an active
 * preset exists. Taps and dismissals both report to the listener. The popup is centred
 * horizontally on the anchor rectangle and placed above or below it.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.sellavo.seqvence.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Objects;

/**
 * The app's popup helper (its library parts are in lib/PopupLayout.txt): a row of option buttons
 * over a grid cell (CombinatorUpdateHandler) or a piano-roll selection (EditorReducer).
 */
public abstract class PopupLayout {
    public static PopupWindow showPresetPopup(View anchor, Rect anchorRect, ArrayList<MenuItem2> items, boolean hasActivePreset, Rect parentBounds, SelectionListener listener) {
        Context context = anchor.getContext();
        View popupView = LayoutInflater.from(context).inflate(2131493130, null);

        int popupWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
        int popupHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        boolean focusable = false;

        PopupWindow popupWindow = new PopupWindow(popupView, popupWidth, popupHeight, focusable);
        // onRefresh runs on every dismissal, including one caused by a tap or an outside touch, so
        // a selection triggers onRefresh as well as onSelected.
        popupWindow.setOnDismissListener(listener::onRefresh);

        popupWindow.setOutsideTouchable(true);
        // A touch outside the popup closes it and is not passed on.
        popupWindow.setTouchInterceptor((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                popupWindow.dismiss();
                return true;
            }
            return false;
        });

        Integer[] buttonIds = {
                R.id.btn_create_preset,
                R.id.btn_select_factory_preset,
                R.id.btn_view_overwrite,
                R.id.btn_view_settings,
                R.id.btn_view_rename,
                R.id.btn_view_delete
        };

        // Insertion order follows buttonIds, and the map's size later sets the row width used for
        // centring.
        LinkedHashMap<Integer, MenuItem2> menuMap = new LinkedHashMap<>();
        int itemsSize = items.size();
        // Only five slots take caller entries, so items past the fifth are ignored. An empty list
        // leaves only the optional sixth slot.
        int min = Math.min(5, itemsSize);
        for (int i = 0; i < min; ++i) {
            Integer buttonId = buttonIds[i];
            MenuItem2 item = items.get(i);
            menuMap.put(buttonId, item);
        }

        if (hasActivePreset) {
            Integer deleteButtonId = buttonIds[5];
            // Slot index 5 keeps this entry apart from the caller's entries, which fill slots 0 to
            // 4.
            menuMap.put(deleteButtonId, new MenuItem2(1000, Objects.requireNonNull(context.getString(2131886112))));
        }

        // A tap closes the popup, then hands the entry to the listener.
        View.OnClickListener clickListener = v -> {
            MenuItem2 item = menuMap.get(v.getId());
            popupWindow.dismiss();
            if (item != null) {
                listener.onSelected(item.id, item.label);
            }
        };

        for (Integer buttonId : buttonIds) {
            View button = popupView.findViewById(buttonId);
            // Any slot id not found in the inflated view is skipped.
            if (button != null) {
                MenuItem2 item = menuMap.get(button.getId());
                if (item != null) {
                    button.setVisibility(View.VISIBLE);
                    if (button instanceof Button) {
                        Button btn = (Button) button;
                        btn.setText(item.label);
                    }
                    button.setOnClickListener(clickListener);
                } else {
                    // GONE rather than INVISIBLE, so unused slots take no space in the row.
                    button.setVisibility(View.GONE);
                }
            }
        }

        float density = anchor.getContext().getResources().getDisplayMetrics().density;
        int parentTop = parentBounds.top;
        int parentBottom = parentBounds.bottom;
        int buttonSize = anchor.getContext().getResources().getDimensionPixelSize(2131165345);

        int itemCount = menuMap.size();
        int totalWidth = itemCount * buttonSize;

        // Worked example: anchor left 100 and right 300 with three entries of 48 px give
        // totalWidth 144, so xOffset = 200 - 72 = 128.
        int xOffset = ((anchorRect.left + anchorRect.right) / 2) - (totalWidth / 2);

        float popupYPosition;
        float anchorTop = anchorRect.top;
        float margin = 72.0F * density;

        // Show above the anchor when there is room, otherwise below it within the parent bounds
        if (anchorTop > parentTop + margin) {
            // With density 2 the margin is 144 px. An anchor top of 400 under a parent top of 0
            // passes the test, giving y = 400 - 128 = 272.
            popupYPosition = anchorTop - density * 64.0F;
        } else {
            // Places the popup 6 dp under the anchor's bottom, capped at parentBottom minus the
            // margin so it stays inside the parent.
            popupYPosition = Math.min(6.0F * density + anchorRect.bottom, parentBottom - margin);
        }

        popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, xOffset, MiscUtils2.roundFloatToInt(popupYPosition));
        return popupWindow;
    }
}
