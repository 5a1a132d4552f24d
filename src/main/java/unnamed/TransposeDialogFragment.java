/*
 * Builds a transpose dialog whose four buttons change an octave count and a semitone count. After
 * each press it holds the pair within ±36 semitones and redraws three labels. On Apply it passes
 * octaves*12+semitones to the listener, if one is set. onCreateDialog finds every required view by
 * id, stores them in a TransposeBinding, wires the buttons and shows the first labels. The click
 * handlers then share the two count fields with normalizeShift and updateLabels, which need views
 * to be set.
 */
package unnamed;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.DialogFragment;
import androidx.viewbinding.ViewBindings;

import com.sellavo.seqvence.R;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Dialog fragment for transposition control.
 * Allows shifting by octaves and semitones.
 */
public final class TransposeDialogFragment extends DialogFragment {

    public TransposeListener listener;

    // View binding of the dialog content
    public TransposeBinding views;

    // Current shift values
    public int octaves;
    public int semitones;

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // Inflated with no parent and not attached, since the AlertDialog takes the view through
        // setView.
        View content = requireActivity().getLayoutInflater().inflate(R.layout.dialog_content_transpose, null, false);

        // Id of the required view that is checked next; reported if it is missing
        int missingId = 2131296516;
        ImageButton octaveDown = (ImageButton) ViewBindings.findChildViewById(content, 2131296516);
        if (octaveDown != null) {
            missingId = 2131296518;
            View octaveUp = (ImageButton) ViewBindings.findChildViewById(content, 2131296518);
            if (octaveUp != null) {
                missingId = 2131296563;
                ImageButton semitoneDown = (ImageButton) ViewBindings.findChildViewById(content, 2131296563);
                if (semitoneDown != null) {
                    missingId = 2131296564;
                    ImageButton semitoneUp = (ImageButton) ViewBindings.findChildViewById(content, 2131296564);
                    if (semitoneUp != null) {
                        missingId = 2131297416;
                        TextView octaveText = (TextView) ViewBindings.findChildViewById(content, 2131297416);
                        if (octaveText != null) {
                            missingId = 2131297418;
                            TextView semitoneText = (TextView) ViewBindings.findChildViewById(content, 2131297418);
                            if (semitoneText != null) {
                                missingId = 2131297420;
                                TextView totalText = (TextView) ViewBindings.findChildViewById(content, 2131297420);
                                if (totalText != null) {
                                    // Reached only once all seven lookups have succeeded; the root
                                    // view is cast to LinearLayout.
                                    LinearLayout layout = (LinearLayout) content;
                                    TransposeBinding binding = new TransposeBinding();
                                    binding.layout = layout;
                                    binding.octaveDown = octaveDown;
                                    binding.semitoneDown = semitoneDown;
                                    binding.semitoneUp = semitoneUp;
                                    binding.octaveText = octaveText;
                                    binding.semitoneText = semitoneText;
                                    binding.totalText = totalText;
                                    views = binding;

                                    // Each button moves the shift by an octave or a semitone; the shift is
                                    // then normalised and shown.
                                    octaveUp.setOnClickListener(v -> { octaves++; normalizeShift(); updateLabels(); });
                                    views.octaveDown.setOnClickListener(v -> { octaves--; normalizeShift(); updateLabels(); });
                                    views.semitoneUp.setOnClickListener(v -> { semitones++; normalizeShift(); updateLabels(); });
                                    views.semitoneDown.setOnClickListener(v -> { semitones--; normalizeShift(); updateLabels(); });

                                    // Shows whatever octaves and semitones hold at creation, 0 and
                                    // 0 unless they were set beforehand.
                                    updateLabels();

                                    FragmentActivity activity = requireActivity();
                                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                                    builder.setTitle(R.string.dialog_title_transpose);
                                    LinearLayout dialogView = views.layout;
                                    builder.setView(dialogView);

                                    // Apply hands the whole shift in semitones to the listener.
                                    builder.setPositiveButton(R.string.button_apply, (dialog, which) -> {
                                        // With no listener, Apply passes nothing on and only
                                        // closes the dialog.
                                        if (listener != null) {
                                            listener.onTranspose(octaves * 12 + semitones);
                                        }
                                    });
                                    builder.setNegativeButton(R.string.button_cancel, new DismissDialogListener((byte) 4));

                                    return builder.create();
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns missingId into its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(content.getResources().getResourceName(missingId)));
    }

    /**
     * Folds semitones into octaves, then clamps the total. Octaves 1 with semitones 13 carries to
     * 2 and 1, a total of 25. Octaves 3 with semitones 1 totals 37, is clamped to 36 and becomes 3
     * and 0.
     */
    public final void normalizeShift() {
        // Carry whole octaves out of the semitone count.
        if (semitones >= 12) {
            int wraps = semitones / 12;
            octaves += wraps;
            semitones = semitones % 12;
        } else if (semitones <= -12) {
            int wraps = semitones / 12; // negative
            octaves += wraps;
            semitones = semitones % 12; // negative remainder
        }

        // Cap total shift to ±3 octaves (36 semitones)
        int totalCapped = octaves * 12 + semitones;
        totalCapped = Math.max(-36, Math.min(36, totalCapped));
        // Recomputing from the clamped total gives both parts the total's sign. Octaves 1 with
        // semitones -5, a total of 7, becomes 0 and 7, and a total of -14 becomes -1 and -2.
        octaves = totalCapped / 12;
        semitones = totalCapped % 12;
    }

    /**
     * Adds a plus sign to positive numbers only, so 0 prints as "0" and -3 as "-3".
     */
    public static String formatSigned(int value) {
        if (value > 0) return "+" + value;
        return String.valueOf(value);
    }

    /**
     * Needs views set, so it may run only between onCreateDialog and onDestroyView. Octaves -1
     * with semitones -2 shows -1, -2 and "Total shift: -14 semitones".
     */
    public final void updateLabels() {
        views.octaveText.setText(formatSigned(octaves));
        views.semitoneText.setText(formatSigned(semitones));

        int totalSemitones = octaves * 12 + semitones;
        String totalText = formatSigned(totalSemitones);
        views.totalText.setText("Total shift: " + totalText + " semitones");
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Releases the binding along with the view; updateLabels reads views, so it must not run
        // after this.
        views = null;
    }
}
