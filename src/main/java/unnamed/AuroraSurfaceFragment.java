/*
 * Hosts a surface view inflated from fragment_sound_params and feeds it data from a lazily built
 * SoundParamsViewModel. The lifecycle methods depend on the order the framework calls them in.
 * onCreateView stores the surface in _binding. onViewCreated registers the fragment as the
 * surface's listener and attaches four LiveData observers that push view model values into the
 * surface. onPause and onResume forward to the surface's GL view. onDestroyView removes the
 * listener and clears _binding. If _binding is null when onViewCreated or onDestroyView runs, the
 * method reports the error through TaggedDispatcher and does nothing else.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelLazy;
import androidx.fragment.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBindings;

import com.sellavo.seqvence.R;
import com.sellavo.seqvence.editors.fragment_aurora.sliders.AuroraSurfaceView;

import kotlin.jvm.internal.Reflection;

public final class AuroraSurfaceFragment extends Fragment implements SurfaceListener {

    /**
     * Built in the constructor and read through getValue() in onViewCreated. ViewModelLazy keeps
     * the first instance it creates, so the four getValue() calls all reach the same view model.
     */
    public final ViewModelLazy viewModel;

    /** The surface view of fragment_sound_params. */
    public AuroraSurfaceView _binding;
    public AuroraSurfaceFragment() {
        // The view model is built lazily: nothing is created until viewModel.getValue()
        // is first called in onViewCreated.
        ViewModelLazy factory = new ViewModelLazy(Reflection.getOrCreateKotlinClass(SoundParamsViewModel.class), () -> getViewModelStore(),
                () -> getDefaultViewModelProviderFactory(), () -> getDefaultViewModelCreationExtras());
        this.viewModel = factory;
    }


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Dereferencing the inflater makes a null argument fail here with a NullPointerException,
        // before inflation starts.
        inflater.getClass();
        View inflated = inflater.inflate(R.layout.fragment_sound_params, container, false);
        // Looks up the surface by id in the newly inflated hierarchy. A null result means the
        // layout has no surface_view.
        AuroraSurfaceView childView = (AuroraSurfaceView) ViewBindings.findChildViewById(
                inflated, R.id.surface_view);
        if (childView != null) {
            this._binding = childView;
            // The root of fragment_sound_params is cast to FrameLayout. A layout with any other
            // root type would throw ClassCastException here.
            FrameLayout container0 = (FrameLayout) inflated;
            return (View) container0;
        } else {
            // The error message names the missing id's resource. The null return is reached only
            // if the dispatcher call returns normally.
            TaggedDispatcher.throwNullPointer("Missing required view with ID: ".concat(inflated.getResources().getResourceName(R.id.surface_view)));
            return null;
        }
    }

    @Override
    public final void onDestroyView() {
        AuroraSurfaceView binding = this._binding;
        if (binding != null) {
            AuroraSurfaceView indices = binding;
            // The listener is cleared before the reference is dropped, so the surface no longer
            // calls back into a fragment whose view is gone. super.onDestroyView runs only on this
            // path.
            indices.setListener(null);
            this._binding = null;
            super.onDestroyView();
        } else {
            TaggedDispatcher.throwIllegalArgument("Required value was null.");
        }
    }

    @Override
    public final void onPause() {
        AuroraSurfaceView binding = this._binding;
        if (binding != null) {
            AuroraSurfaceView indices = binding;
            // Pausing the GL view comes before super.onPause, and resuming comes after
            // super.onResume. If no view exists yet, both skip the surface.
            indices.glView.onPause();
        }

        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        AuroraSurfaceView binding = this._binding;
        if (binding != null) {
            AuroraSurfaceView indices = binding;
            indices.glView.onResume();
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        view.getClass();
        AuroraSurfaceView binding = this._binding;
        if (binding != null) {
            AuroraSurfaceView auroraSurface = binding;
            auroraSurface.setListener(this);
            // The shared track palette goes to the slider colour observer together with the
            // surface.
            MultiTypeHolder mixerHolder = GrooveboxController.get().trackPalette;
            ViewModelLazy viewModel = this.viewModel;

            MutableLiveData channel;
            channel = ((SoundParamsViewModel) viewModel.getValue()).levelsLive;
            // Every observer is bound to the view's lifecycle owner, so it is removed when the
            // view is destroyed and attached again on the next onViewCreated. The byte passed to
            // AuroraSurfaceCallback selects its behaviour: levelsLive uses 0, namesView 1 and
            // paramsView 2.
            LifecycleOwner owner = this.getViewLifecycleOwner();
            AuroraSurfaceCallback callback = new AuroraSurfaceCallback(auroraSurface, (byte) 0);
            channel.observe(owner, callback);

            channel = ((SoundParamsViewModel) viewModel.getValue()).indicesView;
            owner = this.getViewLifecycleOwner();
            SliderColorsObserver mixerCallback = new SliderColorsObserver(auroraSurface, mixerHolder, (byte) 7);
            channel.observe(owner, mixerCallback);

            channel = ((SoundParamsViewModel) viewModel.getValue()).namesView;
            owner = this.getViewLifecycleOwner();
            callback = new AuroraSurfaceCallback(auroraSurface, (byte) 1);
            channel.observe(owner, callback);

            channel = ((SoundParamsViewModel) viewModel.getValue()).paramsView;
            owner = this.getViewLifecycleOwner();
            callback = new AuroraSurfaceCallback(auroraSurface, (byte) 2);
            channel.observe(owner, callback);
        } else {
            TaggedDispatcher.throwIllegalArgument("Required value was null.");
        }
    }
}
