/*
 * Inflates the track_selector_bar layout and looks up six TrackSelectorItem children by id. If any
 * is absent, construction fails with an exception that names the first missing id. The found items
 * are numbered 1..6 in layout order, and each gets a TrackSelectListener holding this bar and its
 * zero-based index. The listener field is held here for whoever receives those selections. The
 * setters then spread per-track values across the items by index.
 */
package com.sellavo.seqvence.editors.fragment_simplicity;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.sellavo.seqvence.R;

import java.util.List;

import unnamed.TaggedDispatcher;
import unnamed.TrackSelectListener;
import unnamed.TrackSelectorBarListener;

/**
 * TrackSelectorBar объединяет в себе набор из 6 TrackSelectorItem
 */
public final class TrackSelectorBar extends FrameLayout {

    /**
     * A fixed-size list whose order, item_track_1 to item_track_6, defines track indices 0..5.
     */
    public final List<TrackSelectorItem> trackItems;

    // Listener
    public TrackSelectorBarListener listener;

    /**
     * The layout is inflated without attaching it and then added as the only child. missingId
     * moves forward before each lookup, so the error names the first id not found.
     */
    public TrackSelectorBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        View rootView = LayoutInflater.from(context).inflate(R.layout.track_selector_bar, this, false);
        addView(rootView);

        // Binding
        int missingId = R.id.item_track_1;
        TrackSelectorItem itemButton1 = (TrackSelectorItem) ViewBindings.findChildViewById(rootView, R.id.item_track_1);
        if (itemButton1 != null) {
            missingId = R.id.item_track_2;
            TrackSelectorItem itemButton2 = (TrackSelectorItem) ViewBindings.findChildViewById(rootView, R.id.item_track_2);
            if (itemButton2 != null) {
                missingId = R.id.item_track_3;
                TrackSelectorItem itemButton3 = (TrackSelectorItem) ViewBindings.findChildViewById(rootView, R.id.item_track_3);
                if (itemButton3 != null) {
                    missingId = R.id.item_track_4;
                    TrackSelectorItem itemButton4 = (TrackSelectorItem) ViewBindings.findChildViewById(rootView, R.id.item_track_4);
                    if (itemButton4 != null) {
                        missingId = R.id.item_track_5;
                        TrackSelectorItem itemButton5 = (TrackSelectorItem) ViewBindings.findChildViewById(rootView, R.id.item_track_5);
                        if (itemButton5 != null) {
                            missingId = R.id.item_track_6;
                            TrackSelectorItem itemButton6 = (TrackSelectorItem) ViewBindings.findChildViewById(rootView, R.id.item_track_6);
                            if (itemButton6 != null) {
                                // Корневой элемент разметки — LinearLayout
                                LinearLayout root = (LinearLayout) rootView;

                                // Список для быстрой установки
                                trackItems = java.util.Arrays.asList(new TrackSelectorItem[]{itemButton1, itemButton2,
                                        itemButton3, itemButton4, itemButton5, itemButton6});

                                // Нумерация кнопок с 1..N
                                for (int i = 0; i < trackItems.size(); i++) {
                                    TrackSelectorItem item = trackItems.get(i);
                                    item.setTrackNumber(i + 1); // номер трека
                                    // The listener gets the zero-based index, while the displayed
                                    // number is one higher.
                                    item.setListener(new TrackSelectListener(this, i, (byte) 8));
                                }
                                return;
                            }
                        }
                    }
                }
            }
        }
        // throwNullPointer is expected to throw. The following throw null makes sure the
        // constructor never finishes with trackItems unassigned.
        TaggedDispatcher.throwNullPointer("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
        throw null;
    }

    public void setListener(TrackSelectorBarListener listener) {
        this.listener = listener;
    }

    public TrackSelectorBarListener getListener() {
        return listener;
    }

    /**
     * Установить список включений (true = трек включён)
     */
    public void setTracksEnabledState(@NonNull List<Boolean> enabledList) {
        // Requires exactly one flag per item, which is six. On a size mismatch, no item is
        // updated.
        if (enabledList.size() != trackItems.size()) {
            TaggedDispatcher.throwIllegalArgument("Failed requirement.");
            return;
        }
        for (int i = 0; i < trackItems.size(); i++) {
            trackItems.get(i).setTrackEnabled(enabledList.get(i));
        }
    }

    /**
     * Установить уровни VU для всех треков
     * Если массив короче, чем количество trackItems, остаток — 0
     */
    public void setVuMeters(@NonNull float[] vuLevels) {
        for (int i = 0; i < trackItems.size(); i++) {
            // A short array leaves the remaining meters at 0, and extra values are ignored. For
            // example, {0.4f, 0.9f} sets tracks 1 and 2 and zeroes tracks 3 to 6.
            float level = (i >= 0 && i < vuLevels.length) ? vuLevels[i] : 0f;
            trackItems.get(i).setVuLevel(level);
        }
    }

}
