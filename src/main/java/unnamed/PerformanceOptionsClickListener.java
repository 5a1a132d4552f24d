/*
 * One click listener drives the performance screen's options menu, and the action byte picks its
 * role. Action 0 inflates and shows a popup the first time it runs, then reuses it. It wires the
 * popup's four buttons to new listeners for actions 1 to 4. Actions 1 and 2 step through the
 * fragment's launcher and slider choices and swap the matching child fragment. Action 3 switches
 * the shared grid layout and runs its change callbacks. Any other action opens ActivityBigMixer.
 * All listeners share state through the fragment's popupWindow, labelBinding, selectedLauncher and
 * selectedSlider fields.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.viewbinding.ViewBindings;

import com.sellavo.seqvence.R;
import com.sellavo.seqvence.editors.fragment_aurora.ActivityBigMixer;
import com.sellavo.seqvence.editors.fragment_aurora.PerformanceFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import kotlin.Pair;
import kotlin.jvm.functions.Function0;

public final class PerformanceOptionsClickListener implements View.OnClickListener {

    public final PerformanceFragment fragment;
    /**
     * 0 opens the menu, 1 cycles the launcher, 2 cycles the slider and 3 toggles the grid layout.
     * Every other value, including the 4 given to btnLoadMix, goes to the default branch.
     */
    public final byte action;
    public PerformanceOptionsClickListener(PerformanceFragment fragment, byte action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int nextIndex;
        int containerId;
        switch (this.action) {
            case 0:

                // Dereferences the anchor view, so a null view fails here, before the popup is
                // built.
                view.getClass();

                // The popup and binding are built only while popupWindow is null; later clicks
                // just refresh the labels and show the same popup.
                if (this.fragment.popupWindow == null) {
                    final View contentView = LayoutInflater.from(this.fragment.requireContext()).inflate(R.layout.view_performance_options, null, false);
                    final int viewId = R.id.btnLoadMix;
                    final TextView loadMixButton = (TextView) ViewBindings.findChildViewById(contentView, R.id.btnLoadMix);
                    // On a missing child view the resource name is reported and the method returns
                    // before popupWindow is set, so the next click tries the inflation again.
                    if (loadMixButton == null) {
                        TaggedDispatcher.throwNullPointer("Missing required view with ID: ".concat(contentView.getResources().getResourceName(viewId)));
                        return;
                    }
                    final int launcherId = R.id.btnLauncher;
                    final TextView launcherButton = (TextView) ViewBindings.findChildViewById(contentView, launcherId);
                    if (launcherButton == null) {
                        TaggedDispatcher.throwNullPointer("Missing required view with ID: ".concat(contentView.getResources().getResourceName(launcherId)));
                        return;
                    }
                    final int sliderId = R.id.btnSlider;
                    final TextView sliderButton = (TextView) ViewBindings.findChildViewById(contentView, sliderId);
                    if (sliderButton == null) {
                        TaggedDispatcher.throwNullPointer("Missing required view with ID: ".concat(contentView.getResources().getResourceName(sliderId)));
                        return;
                    }
                    final int mixerId = R.id.pick_mixer_button;
                    final TextView mixerButton = (TextView) ViewBindings.findChildViewById(contentView, mixerId);
                    if (mixerButton == null) {
                        TaggedDispatcher.throwNullPointer("Missing required view with ID: ".concat(contentView.getResources().getResourceName(mixerId)));
                        return;
                    }
                    final LinearLayout collector = (LinearLayout) contentView;
                    this.fragment.labelBinding = new PerformanceOptionsBinding(collector, loadMixButton, launcherButton, sliderButton, mixerButton);
                    // -2 is WRAP_CONTENT for both width and height. The final true makes the popup
                    // focusable.
                    final PopupWindow popup = new PopupWindow(collector, -2, -2, true);
                    popup.setElevation(16.0F);
                    // Being outside-touchable and focusable lets a tap outside the popup dismiss
                    // it.
                    popup.setOutsideTouchable(true);
                    popup.setFocusable(true);

                    this.fragment.popupWindow = popup;


                    fragment.labelBinding.getClass();
                    // Each button gets its own listener for the same fragment, so all of them read
                    // and write the same selection fields and popup.
                    this.fragment.labelBinding.btnLauncher.setOnClickListener(new PerformanceOptionsClickListener(this.fragment, (byte) 1));
                    fragment.labelBinding.getClass();
                    this.fragment.labelBinding.btnSlider.setOnClickListener(new PerformanceOptionsClickListener(this.fragment, (byte) 2));
                    fragment.labelBinding.getClass();
                    this.fragment.labelBinding.pickMixerButton.setOnClickListener(new PerformanceOptionsClickListener(this.fragment, (byte) 3));
                    fragment.labelBinding.getClass();
                    this.fragment.labelBinding.btnLoadMix.setOnClickListener(new PerformanceOptionsClickListener(this.fragment, (byte) 4));
                }
                // The labels are refreshed on every open, so the popup shows the current
                // selections even when it is reused.
                this.fragment.updateLauncherLabel();
                this.fragment.updateSliderLabel();
                final PopupWindow optionsPopup = this.fragment.popupWindow;
                if (optionsPopup != null) {
                    // Anchors the popup directly below the clicked view with no offset.
                    optionsPopup.showAsDropDown(view, 0, 0);
                }
                break;
            case 1:

                // The modulo wraps the index. With 3 launcher options, selectedLauncher 2 becomes
                // (2+1) % 3 = 0. An empty list would make this a division by zero.
                nextIndex = this.fragment.selectedLauncher + 1;
                final List<Pair<String, Function0<Fragment>>> launcherList = this.fragment.launcherOptions;
                this.fragment.selectedLauncher = nextIndex % launcherList.size();
                this.fragment.updateLauncherLabel();
                FragmentTransaction launcherTransaction = this.fragment.getChildFragmentManager().beginTransaction();
                containerId = R.id.launcher_fragment_container;
                // Reads the entry at the index just stored and calls its factory to get the
                // fragment placed in the container.
                Pair<String, Function0<Fragment>> launcherEntry = launcherList.get(this.fragment.selectedLauncher);
                final Object launcherFragment = launcherEntry.getSecond().invoke();
                launcherTransaction.replace(containerId, (Fragment) launcherFragment, (String) null);
                // commit schedules the replacement on the child fragment manager rather than
                // running it immediately.
                launcherTransaction.commit();
                break;
            case 2:
                // Same wrap-around as the launcher case, e.g. 2 slider options with index 1 gives
                // (1+1) % 2 = 0.
                nextIndex = this.fragment.selectedSlider + 1;
                final List<Pair<String, Function0<Fragment>>> sliderList = this.fragment.sliderOptions;
                this.fragment.selectedSlider = nextIndex % sliderList.size();
                this.fragment.updateSliderLabel();
                FragmentTransaction transaction = this.fragment.getChildFragmentManager().beginTransaction();
                containerId = R.id.slider_fragment_container;
                final Pair<String, Function0<Fragment>> sliderEntry = sliderList.get(this.fragment.selectedSlider);
                final Object sliderFragment = sliderEntry.getSecond().invoke();
                transaction.replace(containerId, (Fragment) sliderFragment, (String) null);
                transaction.commit();
                break;
            case 3:
                // primary holds the current GridConfig and secondary holds the list of Function0
                // callbacks run after primary changes.
                final ValueHolder holder = GrooveboxController.get().patchUpgradeService;

                // From the scenes layout switch to the 4x4 mix layout, otherwise back to the default layout
                if (((GridConfig) holder.primary).mode == LayoutMode.SCENES_6X4) {
                    // Four column labels, one per track index 0 to 3.
                    TrackLabel[] LABELS = new TrackLabel[4];
                    LABELS[0] = new TrackLabel(0, "DRUMS");
                    LABELS[1] = new TrackLabel(1, "BASS");
                    LABELS[2] = new TrackLabel(2, "PLUCK");
                    LABELS[3] = new TrackLabel(3, "PERC");

                    // Six scene rows. Rows 4 and 5 have empty labels because they hold the sample
                    // and MIDI cells below.
                    SceneLabel[] SCENES = new SceneLabel[6];
                    SCENES[0] = new SceneLabel(0, "1");
                    SCENES[1] = new SceneLabel(1, "2");
                    SCENES[2] = new SceneLabel(2, "3");
                    SCENES[3] = new SceneLabel(3, "4");
                    SCENES[4] = new SceneLabel(4, "");
                    SCENES[5] = new SceneLabel(5, "");

                    // Builds a 6 by 4 grid. Rows 0 to 3 are all ActionCellState. Row 4 holds ALL
                    // (no indices), KICK [0], MidiCell 0 and MidiCell 1. Row 5 holds SNARE [1, 5],
                    // HATS [2, 3], MidiCell 2 and MidiCell 3.
                    Cell[][] CELLS = new Cell[6][];
                    for (int r = 0; r < 6; r++) {
                        CELLS[r] = new Cell[4];
                        for (int c = 0; c < 4; c++) {
                            // EmptyCell is the fallback for any row and column pair the switch
                            // does not match.
                            Cell cell = EmptyCell.INSTANCE;
                            switch (r) {
                                case 0:
                                case 1:
                                case 2:
                                case 3:
                                    cell = ActionCellState.INSTANCE;
                                    break;

                                case 4: {
                                    switch (c) {
                                        case 0:
                                            cell = new SampleCell(0, "ALL", Collections.emptyList());
                                            break;
                                        case 1:
                                            cell = new SampleCell(1, "KICK", Collections.singletonList(0));
                                            break;
                                        case 2:
                                            cell = new MidiCell(0, "");
                                            break;
                                        case 3:
                                            cell = new MidiCell(1, "");
                                            break;
                                    }
                                    break;
                                }

                                case 5: {
                                    switch (c) {
                                        case 0:
                                            cell = new SampleCell(2, "SNARE", Arrays.asList(1, 5));
                                            break;
                                        case 1:
                                            cell = new SampleCell(3, "HATS", Arrays.asList(2, 3));
                                            break;
                                        case 2:
                                            cell = new MidiCell(2, "");
                                            break;
                                        case 3:
                                            cell = new MidiCell(3, "");
                                            break;
                                    }
                                    break;
                                }
                            }
                            CELLS[r][c] = cell;
                        }
                    }
                    GridConfig mixConfig = new GridConfig(LayoutMode.MIX_4X4, SCENES, LABELS, CELLS);
                    // primary is replaced before the callbacks run, so each callback sees the new
                    // MIX_4X4 config.
                    holder.primary = mixConfig;
                    final ArrayList callbacks = (ArrayList) holder.secondary;
                    // The count is read once, so a callback added to the list during the loop is
                    // not called in this pass.
                    final int callbackCount = callbacks.size();

                    for (int index = 0; index < callbackCount; index++) {
                        final Function0 callback = (Function0) callbacks.get(index);
                        callback.invoke();
                    }
                } else {
                    // Any mode other than SCENES_6X4, including MIX_4X4, goes back to the default
                    // config, so repeated clicks toggle between layouts.
                    holder.primary = GridDefaults.defaultConfig();
                    final ArrayList listeners = (ArrayList) holder.secondary;
                    final int listenerCount = listeners.size();

                    for (int index = 0; index < listenerCount; index++) {
                        final Function0 listener = (Function0) listeners.get(index);
                        listener.invoke();
                    }
                }

                // The popup closes after the layout change, but only if it was ever built.
                final PopupWindow popupToDismiss = this.fragment.popupWindow;
                if (popupToDismiss != null) {
                    popupToDismiss.dismiss();
                }
                break;
            default:
                // The popup is dismissed before the new activity starts, so it does not stay over
                // the screen.
                final PopupWindow openPopup = this.fragment.popupWindow;
                if (openPopup != null) {
                    openPopup.dismiss();
                }

               this.fragment.startActivity(new Intent(this.fragment.requireContext(), ActivityBigMixer.class));
        }
    }
}
