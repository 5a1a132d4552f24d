/*
 * Hosts a four-by-four grid of pads plus a record-sample button and a preset spinner, and turns
 * their touch callbacks into PadsListener calls depending on the current action mode and
 * arpeggiator state. Inflation binds each pad into an array indexed by pad index, and that array
 * is shared with a MaschineController that takes over taps outside selection mode and can block
 * pad down/up forwarding. Action mode -1 is idle, 0 to 3 make taps toggle selection, and 4 to 7
 * switch pads to slider mode and forward slider changes. While arp is enabled, a row of four pads
 * forms an arp group that cannot be selected or activated.
 */
package com.sellavo.seqvence.editors.fragment_pad;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import co.seqvence.seqvence2.pad.free.R;

import com.sellavo.seqvence.editors.view.ImageTextButton;
import com.sellavo.seqvence.editors.view.PresetSpinner;

import events.CombEvent;
import events.ExtendedNoteEvent;

import java.util.List;

public class ViewPads extends LinearLayout implements PadView.PadListener,
        ImageTextButton.RecSampleListener, PresetSpinner.PresetListener {

    public interface PadsListener {

        void onPadDown(int index);

        void onPadUp(int index);

        void onPadSliderChanged(int index, float newValue);

        void onRecSampleClicked();

        void onPresetTouched();

        void onPresetReleased();

        void onPresetChanged();
    }

    /**
     * -1 means no action mode; see isFirstActionRange and isSecondActionRange for the ranges the
     * other values fall into.
     */
    private int actionMode = -1;
    private boolean arpEnabled = false;
    private int arpPosition = 0;


    private PadsListener listener;

    /**
     * Indexed by pad index rather than by layout position, so pads[i].getIndex() == i once
     * bindPads has run.
     */
    protected PadView[] pads;

    protected PresetSpinner presetSpinner;

    private ImageTextButton recSampleButton;

    private MaschineController maschineController;

    final int[] padIds  = { R.id.pad0, R.id.pad1, R.id.pad2, R.id.pad3,
            R.id.pad4, R.id.pad5, R.id.pad6, R.id.pad7,
            R.id.pad8, R.id.pad9, R.id.pad10, R.id.pad11,
            R.id.pad12, R.id.pad13, R.id.pad14, R.id.pad15};

    /**
     * Parallel to padIds: the view with padIds[k] gets index padIndexes[k], so pad0 to pad3 become
     * 12 to 15 and pad12 to pad15 become 0 to 3, reversing row order while keeping column order.
     */
    final int[] padIndexes = { 12, 13, 14, 15,
            8, 9, 10, 11,
            4, 5, 6, 7,
            0, 1, 2, 3};



    public ViewPads(Context context, AttributeSet attrs) {
        super(context, attrs);

        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);

        inflater.inflate(R.layout.view_pads, this);

        // Must run before the MaschineController is built below, because the controller is handed
        // the filled pads array.
        bindPads();

        recSampleButton = findViewById(R.id.btnRecSample);
        recSampleButton.setListener(this);

        presetSpinner = findViewById(R.id.spinnerPreset);
        presetSpinner.setListener(this);

        setOrientation(VERTICAL);

        maschineController = new MaschineController(pads);

        Resources resources = context.getResources();
        String text = resources.getString(R.string.btn_rec_sample);
        recSampleButton.setDisplayText(text);
        recSampleButton.setImage(R.drawable.ic_baseline_fiber_manual_record_white_24);

    }

    /**
     * Assumes the inflated layout contains all sixteen pad ids; a missing id would leave
     * findViewById returning null.
     */
    private void bindPads() {
        pads = new PadView[16];

        for (int i = 0; i < padIds.length; i++) {
            int padId = padIds[i];
            PadView pad = findViewById(padId);
            pad.setIndex(padIndexes[i]);
            pad.setListener(this);
            pads[padIndexes[i]] = pad;

        }
    }


    /**
     * Clears activation on every pad of the current arp group, so that no pad in the group stays
     * activated once arp mode turns on.
     */
    private void deactivateArpGroup() {
        for (int i = getArpGroupBegin(); i < getArpGroupEnd(); i++) {
            if (i >= 0 && i < 16) {
                PadView pv = pads[i];
                if (pv.isActivated()) {
                    pads[i].setActivated(false);
                }
            }

        }
    }

    // the arp group is the row of four pads above the one holding the arp position
    private int getArpGroupBegin() {
        if (arpPosition >= 0 && arpPosition < 4) {
            return 4;
        }
        if (4 <= arpPosition && arpPosition < 8) {
            return 8;
        }
        if (8 <= arpPosition && arpPosition < 12) {
            return 12;
        }
        return 8;
    }

    /**
     * Exclusive end matching getArpGroupBegin: positions 0-3 give 4..8, 4-7 give 8..12, 8-11 give
     * 12..16, anything else gives 8..12.
     */
    private int getArpGroupEnd() {
        if (arpPosition >= 0 && arpPosition < 4) {
            return 8;
        }
        if (4 <= arpPosition && arpPosition < 8) {
            return 12;
        }
        if (8 <= arpPosition && arpPosition < 12) {
            return 16;
        }
        return 12;
    }

    /**
     * Flips a pad's selection for tap-to-select; taps on arp-group pads or out-of-range indexes
     * change nothing.
     */
    private void togglePad(int index) {
        if ((!isInArpGroup(index)) && (index >= 0) && (index < pads.length)) {
            PadView padView = pads[index];
            if (padView.isSelected()) {
                padView.setSelected(false);
            } else {
                padView.setSelected(true);
            }
        }
    }

    /**
     * Alt mode 2 marks arp-group pads and 1 the pad at arpPosition; for example with arp on and
     * position 5, pads 8-11 get 2, pad 5 gets 1 and the rest 0.
     */
    private void updateAltModes() {
        for (int i = 0; i < pads.length; i++) {
            PadView pv = pads[i];
            int altMode = isInArpGroup(pv.getIndex()) ?
                    2 :
                    pv.getIndex() == arpPosition ?
                            1
                            :
                            0;
            pv.setAltMode(altMode);

        }
    }

    @Override
    public void onButtonClicked(ImageTextButton view) {
        if (view == recSampleButton) {
            if (listener != null) {
                listener.onRecSampleClicked();
            }
        }
    }

    @Override
    public void onSpinnerTouched(PresetSpinner btn) {
        if (listener != null) {
            listener.onPresetTouched();
        }
    }

    @Override
    public void onSpinnerReleased(PresetSpinner btn) {
        if (listener != null) {
            listener.onPresetReleased();
        }
    }

    /**
     * Touch-down is forwarded only while the maschine controller allows pad input, and needs a
     * listener to have been set.
     */
    @Override
    public void onPadDown(int index) {
        if (maschineController.isPadInputEnabled()) {
            listener.onPadDown(index);
        }
    }

    @Override
    public void onPadUp(int index) {
        if (maschineController.isPadInputEnabled()) {
            listener.onPadUp(index);
        }
    }

    public void deselectAll() {
        for (int i = 0; i < pads.length; i++) {
            pads[i].setSelected(false);
        }
    }

    /**
     * The list is cleared first, so it ends up holding exactly the indexes of currently selected
     * pads in ascending order.
     */
    public void collectSelected(List<Integer> selected) {
        selected.clear();
        for (int i = 0; i < pads.length; i++) {
            PadView pv = pads[i];
            if (pv.isSelected()) {
                selected.add(i);
            }
        }

    }

    public int getActionModeType() {
        return actionMode;
    }

    /**
     * Returns the lowest activated pad index, or -1 when no pad is activated.
     */
    public int getActivatedPad() {
        for (int i = 0; i < pads.length; i++) {
            PadView pv = pads[i];
            if (pv.isActivated()) {
                return pv.getIndex();
            }
        }
        return -1;
    }

    public int getNumPads() {
        return pads.length;
    }

    public boolean isInArpGroup(int index) {
        return arpEnabled && (getArpGroupBegin() <= index) && (index < getArpGroupEnd());
    }

    public boolean isSecondActionRange() {
        return 4 <= actionMode && actionMode <= 7;
    }

    public boolean isFirstActionRange() {
        return -1 < actionMode && actionMode <= 3;
    }


    /**
     * Slider values only reach the listener in action modes 4 to 7, where setActionModeType has
     * put the pads into slider mode.
     */
    @Override
    public void onSliderChanged(int padIndex, float value) {
        if (isSecondActionRange()) {
            listener.onPadSliderChanged(padIndex, value);
        }
    }

    @Override
    public void onPadTapped(int index) {
        if (isFirstActionRange()) {
            // toggle the pad's selection
            togglePad(index);
        } else {
            // otherwise the maschine controller handles the tap
            maschineController.onPadTapped(index);
        }
    }


    public void setMaschineListener(MaschineController.Listener listener) {
        maschineController.setListener(listener);
    }

    /**
     * Only note-on events with notes 36 to 51 flash a pad, mapped so that note 36 is pad 0 and
     * note 40 is pad 4; other events and notes are ignored.
     */
    public void handleMidiEvents(List<CombEvent> events) {
        for (int i = 0; i < events.size(); i++) {
            CombEvent ce = events.get(i);
            // Type 1 events are cast to ExtendedNoteEvent, so they are expected to be instances of
            // it.
            if (ce.type == 1) {
                ExtendedNoteEvent ne = (ExtendedNoteEvent) ce;
                // 144 is the MIDI note-on status
                if (ne.status == 144) {
                    int index = ne.note;
                    if (36 <= index && index < 52) {
                        int noteIndex = index - 36;
                        pads[noteIndex].flash();
                    }
                }

            }
        }
    }


    public void setMaschineValue(int value) {
        maschineController.setValue(value);
    }

    public void resetMaschine() {
        maschineController.reset();
    }

    /**
     * Pads are only updated when the enabled flag actually changes; moving the arp position while
     * arp stays on just stores the new position without deactivating or re-marking pads.
     */
    public void setArpMode(boolean enabled, int index) {
        boolean oldArpMode = arpEnabled;
        arpEnabled = enabled;
        arpPosition = index;
        if (oldArpMode != arpEnabled) {
            if (arpEnabled) {
                deactivateArpGroup();
            }
            updateAltModes();
        }
    }

    public void setPadGroupId(int index, int groupId) {
        if ((0 <= index) && (index < pads.length)) {
            pads[index].setGroupId(groupId);
        }
    }

    /**
     * Deselecting is always allowed, but selecting a pad inside the active arp group is refused.
     */
    public void setPadSelected(int index, boolean selected) {
        if ((!isInArpGroup(index) || !selected)) {
            if ((0 <= index) && (index < pads.length)) {
                pads[index].setSelected(selected);
            }
        }
    }

    public void setPadSliderValue(int index, float value) {
        if ((0 <= index) && (index < pads.length)) {
            pads[index].setSliderValue(value);
        }
    }

    public void setPadText(int index, String name, String subName) {
        if ((0 <= index) && (index < pads.length)) {
            pads[index].setTexts(name, subName, false);
        }
    }

    /**
     * Entering idle or a selection mode clears all selections so the new mode starts empty; any
     * other value turns every pad into slider mode.
     */
    public void setActionModeType(int actionMode) {
        this.actionMode = actionMode;
        if (this.actionMode == -1) {
            deselectAll();
            // reset states
            for (int i = 0; i < pads.length; i++) {
                pads[i].setSliderMode(false);
            }
        } else if (isFirstActionRange()) {

            deselectAll();
        } else { // second action range

            for (int i = 0; i < pads.length; i++) {
                pads[i].setSliderMode(true);
            }
        }
    }

    public void setActivatedColor(int color) {
        for (int i = 0; i < pads.length; i++) {
            PadView pv = pads[i];
            pv.setActivatedColor(color);
        }
    }

    /**
     * Activates the pad with the given index and deactivates all others, so passing -1 clears
     * activation; an arp-group pad stays inactive even when requested.
     */
    public void setActivatedPad(int index) {
        for (int i = 0; i < 16; i++) {
            PadView pad = pads[i];
            if (pad.getIndex() == index) {
                if (!pad.isActivated() && !isInArpGroup(index)) {
                    pad.setActivated(true);
                }
            } else {
                if (pad.isActivated()) {
                    pad.setActivated(false);
                }
            }
        }
    }

    public void setListener(PadsListener listener) {
        this.listener = listener;
    }

    /**
     * Values are applied by position and only when there is exactly one per pad; a list of any
     * other size is ignored.
     */
    public void setPadsSliderValues(List<Float> values) {
        if (values.size() == pads.length) {
            for (int i = 0; i < pads.length; i++) {
                pads[i].setSliderValue(values.get(i));
            }
        }
    }

    public void setSampleSelectorName(String name) {
        presetSpinner.setDisplayText(name);
    }

    public void setSelectedColor(int color) {
        for (int i = 0; i < pads.length; i++) {
            PadView pv = pads[i];
            pv.setBorderColor(color);
        }
    }

    /**
     * Sets both fill colours on every pad and redraws it, then passes the same pair to the
     * maschine controller so it can colour pads itself.
     */
    public void setPadColors(int alt0Color, int alt1Color) {
        for (int i = 0; i < pads.length; i++) {
            pads[i].setFillColor(alt0Color);
            pads[i].setFillAlternativeColor(alt1Color);
            pads[i].refresh();
        }
        maschineController.setColors(alt0Color, alt1Color);
    }

    @Override
    public void onSpinnerSelected(PresetSpinner btn) {
        if (btn == presetSpinner) {
            if (listener != null) {
                listener.onPresetChanged();
            }
        }
    }
}
