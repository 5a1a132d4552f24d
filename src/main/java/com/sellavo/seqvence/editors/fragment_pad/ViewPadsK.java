/*
 * Shows a simpler sixteen-pad grid that only reports touch-down and touch-up to a PadsKListener
 * and ignores taps and slider changes. Pads are bound by the same id-to-index table as the main
 * pad view, so callers address them by pad index. The remaining methods push flashes, levels,
 * names and colours onto single pads or all pads.
 */
package com.sellavo.seqvence.editors.fragment_pad;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import co.seqvence.seqvence2.pad.free.R;

public class ViewPadsK extends FrameLayout implements PadView.PadListener {

    public interface PadsKListener {
        void onPadDown(int index);
        void onPadUp(int index);
    }

    private PadsKListener listener;
    private PadView[] pads;

    private final int[] padIds  = { R.id.pad0, R.id.pad1, R.id.pad2, R.id.pad3,
            R.id.pad4, R.id.pad5, R.id.pad6, R.id.pad7,
            R.id.pad8, R.id.pad9, R.id.pad10, R.id.pad11,
            R.id.pad12, R.id.pad13, R.id.pad14, R.id.pad15};

    /**
     * The first four layout ids get indexes 12 to 15 and the last four get 0 to 3, reversing row
     * order.
     */
    private final int[] padIndexes = { 12, 13, 14, 15, 8, 9, 10, 11, 4, 5, 6, 7, 0, 1, 2, 3};


    public ViewPadsK(Context context, AttributeSet attrs) {

        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);

        inflater.inflate(R.layout.view_pads_k, this);

        bindPads();

    }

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
     * Forwards without a null check, so setListener must be called before any pad is touched.
     */
    @Override
    public void onPadDown(int index) {
        listener.onPadDown(index);
    }

    @Override
    public void onPadUp(int index) {
        listener.onPadUp(index);
    }

    @Override
    public void onSliderChanged(int padIndex, float value) {
    }


    @Override
    public void onPadTapped(int index) {
    }

    public void flashPad(int index) {
        if ((0 <= index) && (index < pads.length)) {
            PadView pad = pads[index];
            pad.flash();
        }
    }

    public void setPadsColor(int normalColor, int variationColor, int activeColor) {
        for (int i = 0; i < pads.length; i++) {
            pads[i].setColors(normalColor, variationColor, activeColor);
        }
    }

    public void setListener(PadsKListener listener) {
        this.listener = listener;
    }

    /**
     * Out-of-range indexes are ignored; after a valid update the pad is refreshed so the new level
     * is drawn.
     */
    public void setPadLevel(int index, int level) {
        if ((0 <= index) && (index < pads.length)) {
            pads[index].setLevel(level);
            pads[index].refresh();
        }
    }

    public void setPadName(int index, String padName, boolean alt) {
        if ((0 <= index) && (index < pads.length)) {
            pads[index].setTexts(padName, "", alt);
        }
    }

    /**
     * Uses one colour for both border and fill of every pad, then refreshes each one.
     */
    public void setMainColor(int color) {
        for (int i = 0; i < pads.length; i++) {
            pads[i].setBorderColor(color);
            pads[i].setFillColor(color);
            pads[i].refresh();
        }
    }

}
