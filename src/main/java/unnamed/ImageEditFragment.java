/*
 * A bottom sheet dialog that inflates a row of eight buttons, keeps them in a SynthPresetBinding
 * and gives each its own click listener. Its PianoRollEditor view model is created lazily through
 * ViewModelLazy. centerOn scrolls that view model and then sets a new area, worked out from the
 * viewport's scales and rectangles. The binding is set in onCreateView and cleared in
 * onDestroyView, so onViewCreated depends on onCreateView having already succeeded.
 */
package unnamed;

import androidx.lifecycle.ViewModelLazy;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;

public final class ImageEditFragment extends BottomSheetDialogFragment {

    public final ViewModelLazy viewModel;
    public SynthPresetBinding binding;

    public ImageEditFragment() {
        // The same lazy value is passed to the store-owner factory and to the extras factory, so
        // every producer works from one shared source.
        LazyValue viewModel = KotlinExtensions.lazy(LazyMode.NONE, new StoreOwnerProducer(
                new TaskDispatcher(this, (byte) 8), (byte) 14));
        this.viewModel = new ViewModelLazy(ClassRefs.classOf(PianoRollEditor.class),
                new ViewModelFactory(viewModel, (byte) 16), new ArgsFactory(this, viewModel, (byte) 8),
                new ViewModelFactory(viewModel, (byte) 17));
    }

    @Override
    public final int getTheme() {
        // A fixed style resource ID that the dialog applies as its theme.
        return 2131951630;
    }

    public final PianoRollEditor getViewModel() {
        return (PianoRollEditor) this.viewModel.getValue();
    }

    /**
     * The scroll amount is divided by the viewport's scale. For example, with selected = 100 and
     * scaleX = 2, scrollX becomes -50, and downKey = 30 with scaleY = 3 gives scrollY = 10. The x
     * offset is negated while the y offset is not.
     */
    public final void centerOn(int selected, int downKey) {
        PianoRollEditor viewModel = getViewModel();
        float selectedF = selected;
        float notesF = downKey;
        viewModel.scrollBy(selectedF, notesF);

        PianoRollEditor viewModel2 = getViewModel();
        float scrollX = -selectedF / viewModel2.viewport().scaleX();
        float scrollY = notesF / viewModel2.viewport().scaleY();

        // RectF.set copies the coordinates, so offsetArea works on local rectangles and not on the
        // viewport's own pianoArea and timelineArea objects.
        RectF pianoFullArea = new RectF();
        pianoFullArea.set(viewModel2.viewport().pianoArea);
        RectF timelineFullArea = new RectF();
        timelineFullArea.set(viewModel2.viewport().timelineArea);
        RectF selectedArea = new RectF();
        RectUtils.offsetArea(scrollX, scrollY, viewModel2.viewport().scaleX(), viewModel2.viewport().scaleY(), timelineFullArea, pianoFullArea, selectedArea);

        viewModel2.setArea(selectedArea);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root;
        View inflate = inflater.inflate(2131492948, container, false);
        // snapButton always holds the ID being looked up next, so if a lookup fails the message
        // below names the first view that is missing.
        int snapButton = 2131296483;
        ImageButton snapButton2 = (ImageButton) ViewLookup.findChildViewById(inflate, 2131296483);
        if (snapButton2 != null) {
            snapButton = 2131296500;
            ImageButton snapButton3 = (ImageButton) ViewLookup.findChildViewById(inflate, 2131296500);
            if (snapButton3 != null) {
                snapButton = 2131296551;
                ImageButton snapButton4 = (ImageButton) ViewLookup.findChildViewById(inflate, 2131296551);
                if (snapButton4 != null) {
                    snapButton = 2131296561;
                    AppCompatButton snapButton5 = (AppCompatButton) ViewLookup.findChildViewById(inflate, 2131296561);
                    if (snapButton5 != null) {
                        snapButton = 2131296567;
                        AppCompatButton snapButton6 = (AppCompatButton) ViewLookup.findChildViewById(inflate, 2131296567);
                        if (snapButton6 != null) {
                            snapButton = 2131296568;
                            AppCompatButton snapButton7 = (AppCompatButton) ViewLookup.findChildViewById(inflate, 2131296568);
                            if (snapButton7 != null) {
                                snapButton = 2131296569;
                                AppCompatButton snapButton8 = (AppCompatButton) ViewLookup.findChildViewById(inflate, 2131296569);
                                if (snapButton8 != null) {
                                    snapButton = 2131296582;
                                    ImageButton snapButton9 = (ImageButton) ViewLookup.findChildViewById(inflate, 2131296582);
                                    if (snapButton9 != null) {
                                        // The root of the inflated layout must be a LinearLayout;
                                        // any other root type fails this cast.
                                        root = (LinearLayout) inflate;
                                        this.binding = new SynthPresetBinding(root, snapButton2, snapButton3, snapButton4, snapButton5, snapButton6, snapButton7, snapButton8, snapButton9, (byte) 4);
                                        return root;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is reached only when one of the eight lookups returns null. The null return happens
        // only if throwNullPointer returns normally.
        TaggedDispatcher.throwNullPointer("Missing required view with ID: ".concat(inflate.getResources().getResourceName(snapButton)));
        return null;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The fragment can outlive its view, so the binding is dropped here to stop it holding
        // destroyed views; calls that read binding after this point would fail.
        this.binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Each button gets a ButtonClickListener holding this fragment and its own tag from 0 to
        // 7, and the tag decides which action a click runs. The casts assume the binding fields
        // hold these exact widget types.
        ImageButton snap = (ImageButton) this.binding.eighthView;
        snap.setOnClickListener(new ButtonClickListener(this, (byte) 0));
        ImageButton selection = (ImageButton) this.binding.firstView;
        selection.setOnClickListener(new ButtonClickListener(this, (byte) 1));
        ImageButton grab = (ImageButton) this.binding.secondView;
        grab.setOnClickListener(new ButtonClickListener(this, (byte) 2));
        ImageButton timedelete = (ImageButton) this.binding.thirdView;
        timedelete.setOnClickListener(new ButtonClickListener(this, (byte) 3));
        AppCompatButton noteInsert = (AppCompatButton) this.binding.seventhView;
        noteInsert.setOnClickListener(new ButtonClickListener(this, (byte) 4));
        AppCompatButton noteSlide = (AppCompatButton) this.binding.sixthView;
        noteSlide.setOnClickListener(new ButtonClickListener(this, (byte) 5));
        AppCompatButton noteErase = (AppCompatButton) this.binding.fifthView;
        noteErase.setOnClickListener(new ButtonClickListener(this, (byte) 6));
        AppCompatButton pitchErase = (AppCompatButton) this.binding.fourthView;
        pitchErase.setOnClickListener(new ButtonClickListener(this, (byte) 7));
    }
}
