/*
 * Builds one track tab from the track_selector_item layout: an enable button, a name label and a
 * level meter. These are stored in a TrackSelectorItemBinding as first, second and third. If any
 * of them is missing, the constructor throws with the missing id. The label's background is a
 * TabDrawable created lazily, and clicks on the label or the button go to the current listener.
 * The setters then restyle those three views: enabled state changes the icon and tint, and
 * selection changes the tab flag and the text colour.
 */
package com.sellavo.seqvence.editors.fragment_simplicity;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.sellavo.seqvence.R;

import kotlin.Lazy;
import kotlin.LazyKt;
import unnamed.TabDrawable;
import unnamed.TrackSelectorItemBinding;
import unnamed.TrackSelectorItemListener;
import unnamed.TaggedDispatcher;

/**
 * TrackSelectorItem, который предоставляет кнопку для выбора текущего трека, отображения названия трека,
 * включения или отключения трека, а также отображения уровня громкости
 * - номер трека
 * - состояние выбора трека (выбран/не выбран)
 * - состояние вкл/выкл
 * - имя трека
 */
public final class TrackSelectorItem extends FrameLayout {

    /**
     * Read when a click happens, so a listener set after construction still gets clicks. While it
     * is null, clicks are ignored.
     */
    public TrackSelectorItemListener listener;

    // Views
    public final TrackSelectorItemBinding binding;

    /**
     * The drawable is built on the first getValue; the constructor triggers this when it sets the
     * label background.
     */
    public final Lazy<TabDrawable> tabDrawable;

    /**
     * Follows the same lookup pattern as the bar: missingId tracks the next expected view, and the
     * first absent one aborts construction.
     */
    public TrackSelectorItem(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        tabDrawable = LazyKt.lazy(() -> new TabDrawable(context));

        View rootView = LayoutInflater.from(context).inflate(R.layout.track_selector_item, this, false);
        addView(rootView);

        // Binding
        int missingId = R.id.btn_track_enable;
        ImageButton enableButton = (ImageButton) ViewBindings.findChildViewById(rootView, R.id.btn_track_enable);
        if (enableButton != null) {
            missingId = R.id.txt_track_name;
            TextView nameText = (TextView) ViewBindings.findChildViewById(rootView, R.id.txt_track_name);
            if (nameText != null) {
                missingId = R.id.vu_meter;
                TrackVuMeterView vuMeter = (TrackVuMeterView) ViewBindings.findChildViewById(rootView, R.id.vu_meter);
                if (vuMeter != null) {
                    // Корневой элемент разметки — LinearLayout
                    LinearLayout root = (LinearLayout) rootView;
                    // The setters below rely on this order: first is the button, second the label
                    // and third the meter.
                    binding = new TrackSelectorItemBinding(enableButton, nameText, vuMeter);

                    // Инициализация
                    nameText.setBackground(getTabDrawable());

                    // События
                    nameText.setOnClickListener(v -> {
                        if (listener != null) listener.onTrackSelectClicked();
                    });

                    enableButton.setOnClickListener(v -> {
                        if (listener != null) listener.onTrackEnableToggled();
                    });
                    return;
                }
            }
        }
        TaggedDispatcher.throwNullPointer("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
        throw null;
    }

    private TabDrawable getTabDrawable() {
        return tabDrawable.getValue();
    }

    // Listener
    public void setListener(TrackSelectorItemListener listener) {
        this.listener = listener;
    }

    public TrackSelectorItemListener getListener() {
        return listener;
    }

    // --- Методы ---

    public void setTrackName(@NonNull String name) {
        ((TextView) binding.second).setText(name);
    }

    /**
     * The activated state, the icon and the tint are switched together: a light check icon when
     * enabled and a grey empty one when disabled.
     */
    public void setTrackEnabled(boolean enabled) {
        ((ImageButton) binding.first).setActivated(enabled);

        // Переключаем иконку
        ImageButton button = (ImageButton) binding.first;
        if (enabled) {
            button.setImageResource(R.drawable.ic_checkbox_enabled_24);
            button.setImageTintList(ColorStateList.valueOf(getContext().getColor(R.color.ic_light)));
        } else {
            button.setImageResource(R.drawable.ic_checkbox_disabled_24);
            button.setImageTintList(ColorStateList.valueOf(getContext().getColor(R.color.ic_gray)));
        }
    }

    /**
     * The number appears only in the button's content description, for example base + " T3" for
     * track 3.
     */
    public void setTrackNumber(int number) {
        // У ImageButton нет setText, поэтому просто contentDescription
        String base = getContext().getString(R.string.tracknumber_desc);
        ((ImageButton) binding.first).setContentDescription(base + " T" + number);
    }

    public void setTrackSelected(boolean selected) {
        ((TextView) binding.second).setSelected(selected);
        // Состояние вкладки
        TabDrawable drawable = getTabDrawable();
        // Redraws the tab only when its flag actually changes.
        if (drawable.selected != selected) {
            drawable.selected = selected;
            drawable.invalidateSelf();
        }

        // Selected tabs get light text and unselected ones grey, matching the enable-button tints.
        int textColor = selected ? getContext().getColor(R.color.ic_light) : getContext().getColor(R.color.ic_gray);
        ((TextView) binding.second).setTextColor(textColor);
    }

    public void setTrackColor(int color) {
        ((TrackVuMeterView) binding.third).setTrackColor(color);
    }

    /**
     * The raw level is passed through; the meter view does the sanitising.
     */
    public void setVuLevel(float level) {
        ((TrackVuMeterView) binding.third).setVuLevel(level);
    }
}
