/*
 * Inflates a title and a SlidersController, then binds the controller to SoundParamsViewModel
 * streams: levels set slider values, names set slider labels, indices set colors through
 * SliderColorsObserver, and parameter events are only consumed. The title shows the current
 * renderer from MixerPainters.painters, and tapping it moves through that list. The binding exists
 * only between onCreateView and onDestroyView, and the controller's listener is cleared before the
 * binding is dropped.
 */
package unnamed;

import androidx.lifecycle.ViewModelLazy;
import androidx.fragment.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.sellavo.seqvence.R;
import com.sellavo.seqvence.editors.fragment_aurora.sliders.SlidersController;

import java.util.List;

import kotlin.jvm.internal.Reflection;

/**
 * The performance screen's canvas sliders (eight, each driving the parameters mapped to its slot)
 * with the choice of their style.
 */
public final class SlidersFragment extends Fragment implements SlidersListener {
    
    /**
     * Set in onCreateView and cleared in onDestroyView; read it through getBinding, which fails
     * when it is null.
     */
    public SlidersBinding binding;
    /**
     * Resolves the view model lazily from this fragment's own store, factory and creation extras,
     * so it is scoped to the fragment rather than its activity.
     */
    public final ViewModelLazy viewModel;
    /**
     * Held on the fragment, not the view, so the chosen style outlives a view being destroyed and
     * recreated while the fragment lives.
     */
    public int styleIndex;
    
    public SlidersFragment() {
        super();
        viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(SoundParamsViewModel.class), () -> getViewModelStore(),
                () -> getDefaultViewModelProviderFactory(), () -> getDefaultViewModelCreationExtras());
    }

    public final SlidersBinding getBinding() {
        SlidersBinding binding = this.binding;
        if (binding != null) {
            return binding;
        }
        // Reached when the binding is asked for before onCreateView or after onDestroyView.
        TaggedDispatcher.throwIllegalState("Required value was null.");
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sliders, container, false);
        // Tracks which lookup failed, title first and then sliders, so the error below names that
        // view.
        int missingId = R.id.title;
        TextView title = (TextView) ViewBindings.findChildViewById(view, R.id.title);
        if (title != null) {
            missingId = R.id.sliders;
            SlidersController sliders = (SlidersController) ViewBindings.findChildViewById(view, R.id.sliders);
            if (sliders != null) {
                binding = new SlidersBinding((LinearLayout) view, title, sliders);
                LinearLayout root = getBinding().root;
                return root;
            }
        }

        String resourceName = view.getResources().getResourceName(missingId);
        TaggedDispatcher.throwNullPointer("Missing required view with ID: ".concat(resourceName));
        return null;
    }

    @Override
    public void onDestroyView() {
        // Detaches this fragment from the controller before the binding is dropped, so the
        // controller keeps no reference to a fragment without a view.
        getBinding().sliders.setListener(null);
        binding = null;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        SlidersController sliders = getBinding().sliders;
        sliders.setListener(this);
        // Read once per view creation and handed to the color observer below.
        MultiTypeHolder holder = GrooveboxController.get().trackPalette;
        
        List styles = MixerPainters.painters;
        // styleIndex must be a valid index into the style list; the default of 0 needs at
        // least one style.
        final ShapeRenderer selected = (ShapeRenderer) styles.get(styleIndex);
        sliders.setPainter(selected);
        TextView title = getBinding().title;
        title.setText("Style: ".concat(selected.getName()));
        TextView titleView = getBinding().title;
        // A tap on the title moves to the next style of the list.
        titleView.setOnClickListener(v -> {
            // Wraps to the first style after the last; with three styles, index 2 becomes (2 + 1)
            // % 3 = 0.
            styleIndex = (styleIndex + 1) % styles.size();
            ShapeRenderer next = (ShapeRenderer) styles.get(styleIndex);
            getBinding().sliders.setPainter(next);
            getBinding().title.setText("Style: ".concat(next.getName()));
        });
        // Every observer below uses the view lifecycle owner, so it is removed with the view and
        // no callback reaches getBinding after the binding is cleared.
        ViewModelLazy model = viewModel;
        ((SoundParamsViewModel) model.getValue()).levelsLive.observe(getViewLifecycleOwner(), levels -> getBinding().sliders.setValues((float[]) levels));
        ((SoundParamsViewModel) model.getValue()).indicesView.observe(getViewLifecycleOwner(), new SliderColorsObserver(holder, this, (byte) 6));
        ((SoundParamsViewModel) model.getValue()).namesView.observe(getViewLifecycleOwner(), names -> getBinding().sliders.setSliderNames((List) names));
        // The parameter-change events need no handling here.
        ((SoundParamsViewModel) model.getValue()).paramsView.observe(getViewLifecycleOwner(), event -> ((Event) event).getContent());
    }

}
