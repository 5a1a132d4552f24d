/*
 * Shows the mixer: a MixerView whose meters are refreshed from the audio engine on each frame of a
 * one-second ValueAnimator. The animator repeats from onResume until onPause. Each update reads
 * the native VU levels into the view model's meterLevels, packs them into pendingValues with the
 * master pair first, and hands that array to the view. The drawing style comes from the
 * MixerPainters list; its index survives recreation through the saved state, and a tap on the
 * label advances it. Track names, volumes and colours reach the view from MixerChannelsModel
 * LiveData, observed for the view's lifetime.
 */
package com.sellavo.seqvence.editors.fragment_aurora.sliders;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sellavo.seqvence.audioprocess.NativeApi;

import java.util.List;

import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBindings;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Reflection;
import kotlin.ranges.RangesKt;
import unnamed.CombTrack;
import androidx.lifecycle.ViewModelLazy;
import unnamed.GrooveboxController;
import unnamed.MiscUtils2;
import unnamed.MixerChannelsModel;
import unnamed.MixerListener;
import unnamed.MixerPainters;
import unnamed.MultiTypeHolder;
import unnamed.ShapeRenderer;
import unnamed.SliderColorsObserver;
import unnamed.SlidersMixerBinding;
import unnamed.TaggedDispatcher;
import unnamed.TrackManager;

public final class SlidersMixerFragment extends Fragment implements MixerListener, ValueAnimator.AnimatorUpdateListener {
    /**
     * Set in onCreateView and cleared in onDestroyView. Read it through getBinding, which throws
     * when it is null; onAnimationUpdate is the exception and checks for null itself.
     */
    public SlidersMixerBinding binding;
    /**
     * Scoped to this fragment's own ViewModelStore, so the model lives as long as the fragment
     * rather than just its view, and meterLevels and pendingValues persist across view recreation.
     */
    public final ViewModelLazy viewModel;
    /**
     * Created in onViewCreated. onResume, onPause and onDestroyView each throw if it is still
     * null.
     */
    public ValueAnimator animatorRefresh;
    /**
     * Index into MixerPainters.painters of the style currently drawn. It is saved in
     * onSaveInstanceState.
     */
    public int mixerStyleIndex;

    public SlidersMixerFragment() {
        this.viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(MixerChannelsModel.class), () -> getViewModelStore(),
                () -> getDefaultViewModelProviderFactory(), () -> getDefaultViewModelCreationExtras());
    }

    public final SlidersMixerBinding getBinding() {
        SlidersMixerBinding binding = this.binding;
        if (binding != null) {
            return binding;
        }
        TaggedDispatcher.throwIllegalArgument("Required value was null.");
        return null;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Throws NullPointerException when inflater is null.
        inflater.getClass();
        View inflate = inflater.inflate(2131493010, container, false);
        
        // i holds the id being looked up, so when a lookup fails the exception names the resource
        // of the view that is actually missing.
        int i = 2131296481;
        TextView textView = (TextView) ViewBindings.findChildViewById(inflate, 2131296481);
        if (textView != null) {
            i = 2131296976;
            MixerView mixerView = (MixerView) ViewBindings.findChildViewById(inflate, 2131296976);
            if (mixerView != null) {
                // Both child views were found; the inflated root is used as a LinearLayout and
                // becomes the fragment's view.
                this.binding = new SlidersMixerBinding((LinearLayout) inflate, textView, mixerView);
                LinearLayout root = getBinding().root;
                root.getClass();
                return root;
            }
        }
        
        TaggedDispatcher.throwNullPointer("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
        return null;
    }

    @Override
    public final void onDestroyView() {
        ValueAnimator valueAnimator = this.animatorRefresh;
        if (valueAnimator == null) {
            MiscUtils2.throwUninitialized("animatorRefresh");
            throw null;
        }
        // Listeners are removed and the animator cancelled before the binding is cleared, so no
        // update runs against a view that is gone. Dropping the mixer view's listener releases its
        // reference to this fragment.
        valueAnimator.removeAllUpdateListeners();
        valueAnimator.cancel();
        getBinding().mixerView.setListener(null);
        this.binding = null;
        super.onDestroyView();
    }

    @Override
    public final void onPause() {
        ValueAnimator valueAnimator = this.animatorRefresh;
        if (valueAnimator == null) {
            MiscUtils2.throwUninitialized("animatorRefresh");
            throw null;
        }
        // Paired with onResume, which sets an infinite repeat count and starts the animator again.
        valueAnimator.setRepeatCount(1);
        valueAnimator.cancel();
        super.onPause();
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        animation.getClass();
        // Updates that arrive while the fragment is not added are ignored.
        if (isAdded()) {
            MixerChannelsModel mixerChannelsModel = (MixerChannelsModel) this.viewModel.getValue();
            float[] fArr = mixerChannelsModel.meterLevels;
            // meterLevels must hold at least 34 values, because the master pair is read from
            // indices 32 and 33.
            NativeApi.GetVuMeters(fArr);
            TrackManager trackManager = GrooveboxController.get().sequencerState.trackManager;
            int size = trackManager.tracks.size();
            float[] fArr2 = mixerChannelsModel.pendingValues;
            // The array is rebuilt only when the track count changes, with two slots per track
            // plus two for master. For example, 4 tracks need (4 + 1) << 1 = 10 floats.
            if (fArr2.length != (size + 1) << 1) {
                mixerChannelsModel.pendingValues = new float[(size + 1) << 1];
            }
            // Master levels first, then a left/right pair per track.
            mixerChannelsModel.pendingValues[0] = fArr[32];
            mixerChannelsModel.pendingValues[1] = fArr[33];
            for (int i = 0; i < size; i++) {
                CombTrack k = trackManager.getTrackAt(i);
                int i2 = 0;
                // A null track or a mixer index outside 0..15 shows silence. Track i plays on mixer
                // channel i (as on the main grid): index 3 reads fArr[6] and fArr[7] into
                // pendingValues[2i+2] and [2i+3].
                if (k != null && (i2 = i) >= 0 && i2 < 16) {
                    mixerChannelsModel.pendingValues[(i << 1) + 2] = fArr[i2 << 1];
                    mixerChannelsModel.pendingValues[(i << 1) + 2 + 1] = fArr[(i2 << 1) + 1];
                } else {
                    mixerChannelsModel.pendingValues[(i << 1) + 2] = 0.0f;
                    mixerChannelsModel.pendingValues[(i << 1) + 2 + 1] = 0.0f;
                }
            }
            float[] fArr3 = mixerChannelsModel.pendingValues;
            SlidersMixerBinding fragmentModulePagerBinding = this.binding;
            // The field is checked directly instead of through getBinding, so an update after
            // onDestroyView is skipped instead of throwing.
            if (fragmentModulePagerBinding != null) {
                fragmentModulePagerBinding.mixerView.setVuMeters(fArr3);
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        ValueAnimator valueAnimator = this.animatorRefresh;
        if (valueAnimator == null) {
            MiscUtils2.throwUninitialized("animatorRefresh");
            throw null;
        }
        valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
        valueAnimator.start();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Read back in onViewCreated, where it is clamped to the painter list.
        outState.putInt("mixer_style_index", this.mixerStyleIndex);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        view.getClass();
        // The animated value is never read; the animator only serves as a per-frame clock that
        // calls onAnimationUpdate. It is started in onResume, which runs after this.
        ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f);
        animator.setDuration(1000L);
        this.animatorRefresh = animator;
        animator.addUpdateListener(this);
        getBinding().mixerView.setListener(this);

        MultiTypeHolder settingsHolder = GrooveboxController.get().trackPalette;

        ShapeRenderer.Companion.getClass();
        List list = MixerPainters.painters;
        // A restored index is clamped to 0..lastIndex of the painter list, so a shorter list after
        // recreation cannot overflow. Without saved state, the first painter is used. Both paths
        // index the list, so it must not be empty.
        this.mixerStyleIndex = savedInstanceState != null ? RangesKt.coerceIn(savedInstanceState.getInt("mixer_style_index", 0), 0, CollectionsKt.getLastIndex(list)) : 0;

        getBinding().mixerView.setMixerPainter((ShapeRenderer) list.get(this.mixerStyleIndex));
        ShapeRenderer painter = (ShapeRenderer) list.get(this.mixerStyleIndex);
        getBinding().styleLabel.setText("Style: ".concat(painter.getName()));
        // A tap on the label moves to the next style of the list.
        getBinding().styleLabel.setOnClickListener(v -> {
            // Wraps back to the first style; for example, with three painters index 2 becomes 0.
            this.mixerStyleIndex = (this.mixerStyleIndex + 1) % list.size();
            ShapeRenderer next = (ShapeRenderer) list.get(this.mixerStyleIndex);
            getBinding().mixerView.setMixerPainter(next);
            getBinding().styleLabel.setText("Style: ".concat(next.getName()));
        });

        ((MixerChannelsModel) this.viewModel.getValue()).trackNames.observe(
            getViewLifecycleOwner(),
            names -> getBinding().mixerView.setTrackNames((List<String>) names));

        ((MixerChannelsModel) this.viewModel.getValue()).volumeBinding.observe(
            getViewLifecycleOwner(),
            volumes -> getBinding().mixerView.setValues((float[]) volumes));

        ((MixerChannelsModel) this.viewModel.getValue()).colorBinding.observe(
            getViewLifecycleOwner(),
            new SliderColorsObserver(settingsHolder, this, (byte) 8));
    }
}
