/*
 * Holds the views of one launcher screen, each set once in the constructor. The buttons form a
 * grid addressed by arithmetic on their numbers. The labels are reached through trackLabels and
 * sceneLabels, which turn a track or scene index into the right view, so callers need not know how
 * label1 to label10 are numbered.
 */
package unnamed;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.sellavo.seqvence.editors.fragment_aurora.launchers.LauncherButtonView;

import java.util.Arrays;
import java.util.List;

/**
 * The views of fragment_launcher: 24 buttons, scene by scene (buttons 4k+1 to 4k+4 are scene k's
 * tracks 0 to 3), and ten labels, four of tracks and six of scenes.
 */
public final class LauncherBinding {
    /**
     * The layout's root view.
     */
    public final LinearLayout root;
    /**
     * Button n belongs to scene (n - 1) / 4 and track (n - 1) % 4 by integer division: button 10
     * gives scene 2, track 1.
     */
    public final LauncherButtonView button1;
    public final LauncherButtonView button2;
    public final LauncherButtonView button3;
    public final LauncherButtonView button4;
    public final LauncherButtonView button5;
    public final LauncherButtonView button6;
    public final LauncherButtonView button7;
    public final LauncherButtonView button8;
    public final LauncherButtonView button9;
    public final LauncherButtonView button10;
    public final LauncherButtonView button11;
    public final LauncherButtonView button12;
    public final LauncherButtonView button13;
    public final LauncherButtonView button14;
    public final LauncherButtonView button15;
    public final LauncherButtonView button16;
    public final LauncherButtonView button17;
    public final LauncherButtonView button18;
    public final LauncherButtonView button19;
    public final LauncherButtonView button20;
    public final LauncherButtonView button21;
    public final LauncherButtonView button22;
    public final LauncherButtonView button23;
    public final LauncherButtonView button24;
    /**
     * label1 to label4 are the track labels but not in track order (label1 is track 1, label2
     * track 0), so go through trackLabels rather than the field numbers.
     */
    public final TextView label1;
    public final TextView label2;
    public final TextView label3;
    public final TextView label4;
    /**
     * label5 to label10 are scenes 0 to 5 in order, one per row of four buttons.
     */
    public final TextView label5;
    public final TextView label6;
    public final TextView label7;
    public final TextView label8;
    public final TextView label9;
    public final TextView label10;

    /**
     * Stores each view in the field of the same name and checks nothing, so the arguments must
     * come in exactly this order; a swapped view would silently land in the wrong scene or track.
     */
    public LauncherBinding(LinearLayout root, LauncherButtonView button1, LauncherButtonView button2, LauncherButtonView button3, LauncherButtonView button4, LauncherButtonView button5, LauncherButtonView button6, LauncherButtonView button7, LauncherButtonView button8, LauncherButtonView button9, LauncherButtonView button10, LauncherButtonView button11, LauncherButtonView button12, LauncherButtonView button13, LauncherButtonView button14, LauncherButtonView button15, LauncherButtonView button16, LauncherButtonView button17, LauncherButtonView button18, LauncherButtonView button19, LauncherButtonView button20, LauncherButtonView button21, LauncherButtonView button22, LauncherButtonView button23, LauncherButtonView button24, TextView label1, TextView label2, TextView label3, TextView label4, TextView label5, TextView label6, TextView label7, TextView label8, TextView label9, TextView label10) {
        this.root = root;
        this.button1 = button1;
        this.button2 = button2;
        this.button3 = button3;
        this.button4 = button4;
        this.button5 = button5;
        this.button6 = button6;
        this.button7 = button7;
        this.button8 = button8;
        this.button9 = button9;
        this.button10 = button10;
        this.button11 = button11;
        this.button12 = button12;
        this.button13 = button13;
        this.button14 = button14;
        this.button15 = button15;
        this.button16 = button16;
        this.button17 = button17;
        this.button18 = button18;
        this.button19 = button19;
        this.button20 = button20;
        this.button21 = button21;
        this.button22 = button22;
        this.button23 = button23;
        this.button24 = button24;
        this.label1 = label1;
        this.label2 = label2;
        this.label3 = label3;
        this.label4 = label4;
        this.label5 = label5;
        this.label6 = label6;
        this.label7 = label7;
        this.label8 = label8;
        this.label9 = label9;
        this.label10 = label10;
    }

    /** The track labels by track index. */
    public List<TextView> trackLabels() {
        // Swaps each pair: index 0 gives label2, 1 label1, 2 label4, 3 label3. Arrays.asList
        // builds a new fixed-size list on each call, so adding or removing throws.
        return Arrays.asList(label2, label1, label4, label3);
    }

    /** The scene labels by scene index. */
    public List<TextView> sceneLabels() {
        // Index k gives label k + 5, so scene 0 is label5 and scene 5 is label10.
        return Arrays.asList(label5, label6, label7, label8, label9, label10);
    }
}
