/*
 * Fills or refreshes a grid of ColumnView objects inside a FragmentCombinator2, with the kind byte
 * choosing the reaction. A rebuild empties and hides every row container. It then adds one column
 * per track, up to the smaller of the row count and the track count and capped at four without
 * premium, and places an add-track row in the first container left over. A refresh only calls
 * refreshCellStates on the columns already in t.columns, so it depends on an earlier rebuild
 * having filled that list.
 */
package unnamed;

import android.content.Context;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.viewbinding.ViewBindings;

import com.sellavo.seqvence.editors.fragment_combinator2.FragmentCombinator2;

import java.util.ArrayList;

/**
 * The grid's observers of the view model's change signals: kind 0 (sequenceLive) rebuilds the
 * columns, 1 (stepsLive) refreshes them, any other (refreshSubject) the options menu.
 */
public final class CombinatorGridBinder implements Observer {
	public final byte kind;
	public final FragmentCombinator2 combinator;

	public CombinatorGridBinder(FragmentCombinator2 fragmentCombinator2, byte kind) {
		this.kind = kind;
		this.combinator = fragmentCombinator2;
	}

	@Override
	public final void onChanged(Object o) {
		// The value passed in is ignored; every branch reads its state from the fragment and the
		// controller singleton.
		FragmentCombinator2 t = this.combinator;
		switch (this.kind) {
			case 0:
				ArrayList list = t.columns;
				TrackManager trackManager = GrooveboxController.get().sequencerState.trackManager;
				EventRegistry takeEvents = GrooveboxController.get().eventRegistry;
				int[] rowViewIds = t.rowViewIds;
				// Emptying every container first means a rebuild never stacks new columns over old
				// ones, and containers past the new column count stay hidden.
				for (int id : rowViewIds) {
					FrameLayout frameLayout = (FrameLayout) t.getView().findViewById(id);
					if (frameLayout != null) {
						frameLayout.removeAllViews();
						frameLayout.setVisibility(View.GONE);
					}
				}
				list.clear();
				// For example, 8 row containers, 6 tracks and no premium give min 4: rows 0 to 3
				// get columns and row 4 the add-track button.
				int min = Math.min(rowViewIds.length, trackManager.tracks.size());
				if (!GrooveboxController.get().billing.isPremium()) {
					min = Math.min(min, 4);
				}
				for (int i = 0; i < min; i++) {
					trackManager.getTrackAt(i);
					ColumnView columnView = new ColumnView(t.requireContext());
					columnView.setColumnIndex(i);
					columnView.setListener(t);
					columnView.setDataProvider(t.rowProvider);
					columnView.setLargeCells(t.isPremiumEnabled());
					// Column i takes columnViewIds[i], so that array must be at least as long as
					// the number of columns built.
					columnView.setId(t.columnViewIds[i]);
					columnView.setCombEventsProcessor(takeEvents);
					list.add(columnView);
					FrameLayout frameLayout2 = (FrameLayout) t.getView().findViewById(rowViewIds[i]);
					frameLayout2.setVisibility(View.VISIBLE);
					frameLayout2.addView(columnView, new FrameLayout.LayoutParams(-1, -1));
				}
				// The add-track row appears only when a container is left over; when columns fill
				// every container, no add button is shown.
				if (min < rowViewIds.length) {
					Context requireContext = t.requireContext();
					FrameLayout clickableRow = new FrameLayout(requireContext, null, 0);
					LayoutInflater from = LayoutInflater.from(requireContext);
					View inflate = from.inflate(2131493168, clickableRow, false);
					clickableRow.addView(inflate);
					ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, 2131296828);
					// If the inflated layout lacks the image child, the row is not attached and
					// the missing id is logged instead.
					if (imageView != null) {
						ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
						clickableRow.setClickable(true);
						clickableRow.setFocusable(true);
						TypedValue typedValue = new TypedValue();
						requireContext.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true);
						clickableRow.setForeground(AppCompatResources.getDrawable(requireContext, typedValue.resourceId));
						// A tap opens the fragment's add-track menu with the row as its view.
						clickableRow.setOnClickListener(v -> t.showAddTrackMenu(v));
						int id2 = rowViewIds[min];
						FrameLayout frameLayout3 = (FrameLayout) t.getView().findViewById(id2);
						frameLayout3.setVisibility(View.VISIBLE);
						// This row wraps its content vertically, while the columns fill their
						// containers.
						frameLayout3.addView(clickableRow, new FrameLayout.LayoutParams(-1, -2));
						return;
					}
					Log.e("CombinatorGridBinder", "Missing required view with ID: ".concat(inflate.getResources().getResourceName(2131296828)));
					return;
				}
				return;
			case 1:
				ArrayList list2 = t.columns;
				int size = list2.size();
				for (int i3 = 0; i3 < size; i3++) {
					Object obj = list2.get(i3);
					ColumnView columnView = (ColumnView) obj;
					columnView.refreshCellStates();
				}
				return;
			default:
				// Any kind other than 0 or 1 makes the activity rebuild its options menu.
				t.requireActivity().invalidateOptionsMenu();
				return;
		}
	}
}
