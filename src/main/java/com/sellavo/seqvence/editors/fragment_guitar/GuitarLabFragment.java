/*
 * Loads a stored fingerpicking source when the fragment is created. Once the view exists, it shows
 * that source's chord on the fretboard with a row of per-string note buttons. showChord sets the
 * fretboard's title and fingering, then rebuilds one button per string. Each string that sounds a
 * note gets a NoteTouchListener holding that note, which is the key GuitarFretboardView counts.
 * Preset chord buttons get ChordButtonListener instances with the flag 0 or 1. onCreate must
 * supply template before onViewCreated reads it, and showChord needs fretboard and noteButtons,
 * which are set only in onViewCreated.
 */
package com.sellavo.seqvence.editors.fragment_guitar;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import java.util.Arrays;

import androidx.fragment.app.Fragment;
import kotlin.Pair;
import unnamed.Chord;
import unnamed.ChordButtonListener;
import unnamed.ChordPresets;
import unnamed.FingerpickingSource;
import unnamed.Fingering;
import unnamed.GrooveboxController;
import unnamed.NoteTouchListener;

/**
 * Фрагмент для отображения аппликатуры гитары и управления нотами.
 */

public final class GuitarLabFragment extends Fragment {

    // <editor-fold defaultstate="collapsed" desc="vars">
    public final String tag = "GuitarLab";
    /**
     * Looked up in onViewCreated and never null-checked, so showChord fails if the layout lacks
     * the view.
     */
    public GuitarFretboardView fretboard;
    public LinearLayout noteButtons;
    /**
     * Set only in onCreate, which throws instead of leaving it null.
     */
    public FingerpickingSource template;
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="functions">

    /**
     * Показывает аккорд, его имя и аппликатуру.
     * Пересоздаёт кнопки нот и привязывает к ним хендлеры нажатий.
     */
    public final void showChord(Chord chord, Fingering fingering) {
        // передаём в view имя аккорда и аппликатуру
        fretboard.setChordName(chord.getName() + "  ·  " + fingering.getName());
        // setFingering clears the fretboard's press counts, so notes still held from the previous
        // chord are dropped.
        fretboard.setFingering(fingering);

        // удаляем старые кнопки и привязываем новые
        noteButtons.removeAllViews();
        Context context = this.requireContext();
        // Six buttons are made, one per string index, matching the six strings onDraw walks.
        for (int i = 0; i < 6; i++) {
            Integer fret = fingering.noteAt(i);
            Button btn = new Button(context);
            // A string with no note shows a dash and is disabled.
            String buttonText = (fret != null) ? String.valueOf(fret) : "—";
            btn.setText(buttonText);
            btn.setEnabled(fret != null);
            btn.setTextSize(11);
            btn.setPadding(0, 0, 0, 0);
            btn.setMinWidth(0);
            btn.setMinimumWidth(0);
            // Width 0 with weight 1 splits the row evenly among the six buttons. The zeroed
            // minimum widths keep the default button sizing from widening any of them.
            noteButtons.addView(btn, new LinearLayout.LayoutParams(
                    0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            // Muted strings get no touch listener, so they can never press a note.
            if (fret == null) continue;
            btn.setOnTouchListener(new NoteTouchListener(this, fret));
        }
    }

    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="default functions">
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A missing entry for this key throws IllegalStateException, so fragment creation fails
        // rather than leaving template null.
        FingerpickingSource testChord = GrooveboxController.get().projectStorage.loadFingerpickingSource("test-am-barre");
        if (testChord != null) {
            this.template = testChord;
        } else {
            throw new IllegalStateException("Required value was null.");
        }
    }

    @Override
    public final View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState
    ) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(
                2131492967, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        this.fretboard = view.findViewById(2131296794);
        this.noteButtons = view.findViewById(2131297051);

        // Each raw Pair holds a button id and a preset chord, which is why both ends are cast. The
        // first group covers all five presets with flag 0.
        for (Pair item : Arrays.asList(new Pair[]{
                new Pair(2131297217, ChordPresets.first),
                new Pair(2131297222, ChordPresets.second),
                new Pair(2131297221, ChordPresets.third),
                new Pair(2131297218, ChordPresets.fourth),
                new Pair(2131297220, ChordPresets.fifth)
        })) {
            ((Button) view.findViewById(((Number) item.getFirst()).intValue())).setOnClickListener(
                    new ChordButtonListener(this, (Chord) item.getSecond(), (byte) 0)
            );
        }

        // The second group covers presets two to five with flag 1, on a different set of button
        // ids.
        for (Pair item : Arrays.asList(new Pair[]{
                new Pair(2131297397, ChordPresets.second),
                new Pair(2131297396, ChordPresets.third),
                new Pair(2131297394, ChordPresets.fourth),
                new Pair(2131297395, ChordPresets.fifth)
        })) {
            ((Button) view.findViewById(((Number) item.getFirst()).intValue())).setOnClickListener(
                    new ChordButtonListener(this, (Chord) item.getSecond(), (byte) 1)
            );
        }

        // Runs after the listeners are set, so the screen opens showing the loaded template's
        // chord and fingering.
        showChord(this.template.chord, this.template.fingering);


    }

    // </editor-fold>

}
