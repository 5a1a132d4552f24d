/*
 * Observes one stream of view-model values for a FragmentNavigatorPreview and applies each value
 * to that preview's binding views. The kind byte given at construction picks both the expected
 * value type and the target view. Geometry and pattern values go to navigatorGroup, and playback,
 * title and colour values go to patternButton. The pattern-related kinds also mark the preview
 * initialized, and two of them recompute its manual loop points and end marker. Palette indexes
 * become colours through GrooveboxController's trackPalette.
 */
package unnamed;

import android.graphics.RectF;

import com.sellavo.seqvence.editors.feature_super_editors.navigator.FragmentNavigatorPreview;

import androidx.lifecycle.Observer;

/**
 * The navigator preview's observers of its view model (FragmentNavigatorPreview), by kind: 0 the
 * viewport, 1 the scene bounds, 2 the pattern shown, 3 a refresh, 5 the transport on the pattern
 * button, 6 its title, 7 its colour. Kind 4 (the playhead's progress events) waits in
 * PreviewUpdater.2.java for its event classes.
 */
public final class PreviewUpdater implements Observer<Object> {

    public final byte kind;
    public final FragmentNavigatorPreview preview;

    public PreviewUpdater(FragmentNavigatorPreview preview, byte kind) {
        this.kind = kind;
        this.preview = preview;
    }

    @Override
    public final void onChanged(Object p) {
        // Each kind casts p to its own type, so an observer attached to the wrong stream fails
        // with ClassCastException.
        switch (this.kind) {
            case 0: {
                RectF rect = (RectF)p;
                preview.binding.navigatorGroup.setViewPort(rect);
                return;
            }

            case 1: {
                RectF rect = (RectF)p;
                preview.binding.navigatorGroup.setSceneBounds(rect);
                preview.initialized = true;
                // After the new bounds are stored, the loop points are recomputed and the
                // end-of-pattern marker moves to the view model's current pattern length, the same
                // tail that kind 3 runs.
                preview.updateManualLoopPoints();
                int loopEndPos = preview.getNavigatorViewModel().getPatternLength();
                preview.binding.navigatorGroup.setEndPatternMarkerPos(loopEndPos);
                return;
            }

            case 2: {
                PatternDisplayInfo displayInfo = (PatternDisplayInfo)p;
                preview.initialized = true;
                int color = GrooveboxController.get().trackPalette.getAttrAt(displayInfo.colorIndex);
                preview.binding.navigatorGroup.setTrackColor(color);
                return;
            }

            case 3: {
                preview.initialized = true;
                preview.updateManualLoopPoints();
                int loopEndPos = preview.getNavigatorViewModel().getPatternLength();
                preview.binding.navigatorGroup.setEndPatternMarkerPos(loopEndPos);
                return;
            }

            case 5: {
                PlaybackState state = (PlaybackState)p;
                // Three playback states are mapped by ordinal. The first two show the play/stop
                // control with different icons and set playing to false; the third hides the
                // control and sets playing to true. Any other ordinal throws Kotlin's
                // NoWhenBranchMatchedException.
                switch (state.ordinal()) {
                    case 0: {
                        preview.binding.patternButton.setPlayStopVisible(true);
                        preview.binding.patternButton.setImageResourceId(2131230996);
                        preview.binding.patternButton.setPlaying(false);
                        return;
                    }
                    case 1: {
                        preview.binding.patternButton.setPlayStopVisible(true);
                        preview.binding.patternButton.setImageResourceId(2131231019);
                        preview.binding.patternButton.setPlaying(false);
                        return;
                    }
                    case 2: {
                        preview.binding.patternButton.setPlayStopVisible(false);
                        preview.binding.patternButton.setImageResourceId(2131099740);
                        preview.binding.patternButton.setPlaying(true);
                        return;
                    }
                    default: {
                        throw new kotlin.NoWhenBranchMatchedException();
                    }
                }
            }

            case 6: {
                preview.binding.patternButton.setTitle((String) p);
                return;
            }

            default: {
                // The remaining kinds take a palette index; a null value would throw
                // NullPointerException when unboxed.
                int index = (Integer) p;
                int color = GrooveboxController.get().trackPalette.getAttrAt(index);
                preview.binding.patternButton.setBkColor(color);
                return;
            }
        }
    }
}
