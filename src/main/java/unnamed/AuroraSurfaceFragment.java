package unnamed;

import androidx.lifecycle.ViewModelLazy;
import androidx.fragment.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.sellavo.seqvence.editors.fragment_aurora.sliders.AuroraSurfaceView;

/**
 * _binding is non-null only between onCreateView and onDestroyView. onPause and onResume skip the
 * surface outside that window.
 */
public final class AuroraSurfaceFragment extends Fragment implements SurfaceListener {

    public final ViewModelLazy viewModel$delegate;

    public ApplicationContext _binding;
    public AuroraSurfaceFragment() {
        // The view model is built lazily: nothing is created until viewModel$delegate.getValue()
        // is first called in onViewCreated.
        ModeFactory ownerProducer = new ModeFactory(this, (byte) 10);
        ModeFactory producer = new ModeFactory(ownerProducer, (byte) 11);
        Lazy lazy = LazyKt.lazy(SharingMode.NONE, producer);
        ClassReference type = KClasses.toKClass(SoundParamsViewModel.class);
        StateSelector payload = new StateSelector(lazy, (byte) 14);
        StateSelector selector = new StateSelector(lazy, (byte) 15);
        ProviderSwitch2 provider = new ProviderSwitch2(this, lazy, (byte) 19);
        ViewModelLazy factory = new ViewModelLazy(type, payload, provider, selector);
        this.viewModel$delegate = factory;
    }


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflater.getClass();
        View inflated = inflater.inflate(R.layout.fragment_sound_params, container, false);
        AuroraSurfaceView childView = (AuroraSurfaceView) ViewBindings.findChildViewById(
                inflated, R.id.surface_view);
        // The layout must contain surface_view. Otherwise creation fails with that resource name
        // in the message.
        if (childView != null) {
            this._binding = new ApplicationContext((FrameLayout) inflated, childView, (byte) 16);
            FrameLayout container0 = (FrameLayout) inflated;
            return (View) container0;
        } else {
            TaggedDispatcher.throwNullPointer("Missing required view with ID: ".concat(inflated.getResources().getResourceName(R.id.surface_view)));
            return null;
        }
    }

    @Override
    public final void onDestroyView() {
        ApplicationContext binding = this._binding;
        if (binding != null) {
            AuroraSurfaceView indices = (AuroraSurfaceView) binding.surfaceView;
            // The listener is detached before the binding is dropped, so the surface no longer
            // calls back into a fragment without a view.
            indices.setListener(null);
            this._binding = null;
            // Setting mCalled marks the lifecycle call as completed, as Fragment checks after each
            // callback.
            super.onDestroyView();
        } else {
            // Destroying a view that was never bound is treated as an error.
            TaggedDispatcher.throwIllegalArgument("Required value was null.");
        }
    }

    @Override
    public final void onPause() {
        ApplicationContext binding = this._binding;
        if (binding != null) {
            AuroraSurfaceView indices = (AuroraSurfaceView) binding.surfaceView;
            // The GL view is paused and resumed together with the fragment. A missing binding is
            // skipped here, unlike in onDestroyView.
            indices.glView.onPause();
        }

        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        ApplicationContext binding = this._binding;
        if (binding != null) {
            AuroraSurfaceView indices = (AuroraSurfaceView) binding.surfaceView;
            indices.glView.onResume();
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        view.getClass();
        ApplicationContext binding = this._binding;
        if (binding != null) {
            AuroraSurfaceView auroraSurface = (AuroraSurfaceView) binding.surfaceView;
            // The fragment becomes the surface listener before the observers are attached.
            auroraSurface.setListener(this);
            MultiTypeHolder mixerHolder = AppContainer.getInstance().mixer;
            ViewModelLazy viewModel = this.viewModel$delegate;

            EventChannel channel;
            channel = ((SoundParamsViewModel) viewModel.getValue()).levelsLive;
            // All four observers are tied to the view lifecycle owner, not to the fragment.
            Owner owner = this.getViewLifecycleOwner();
            AuroraSurfaceCallback callback = new AuroraSurfaceCallback(auroraSurface, (byte) 0);
            channel.observe(owner, new ObserverWrapper(callback, (byte) 17));

            channel = ((SoundParamsViewModel) viewModel.getValue()).indicesView;
            owner = this.getViewLifecycleOwner();
            TaskDispatcher3 mixerCallback = new TaskDispatcher3(auroraSurface, mixerHolder, (byte) 7);
            channel.observe(owner, new ObserverWrapper(mixerCallback, (byte) 17));

            channel = ((SoundParamsViewModel) viewModel.getValue()).namesView;
            owner = this.getViewLifecycleOwner();
            callback = new AuroraSurfaceCallback(auroraSurface, (byte) 1);
            channel.observe(owner, new ObserverWrapper(callback, (byte) 17));

            channel = ((SoundParamsViewModel) viewModel.getValue()).paramsView;
            owner = this.getViewLifecycleOwner();
            callback = new AuroraSurfaceCallback(auroraSurface, (byte) 2);
            channel.observe(owner, new ObserverWrapper(callback, (byte) 17));
        } else {
            TaggedDispatcher.throwIllegalArgument("Required value was null.");
        }
    }
}
