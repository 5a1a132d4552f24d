package unnamed;

import android.graphics.RectF;

import com.sellavo.seqvence.editors.feature_super_editors.common.ViewPatternButton;
import com.sellavo.seqvence.editors.feature_super_editors.navigator.FragmentNavigatorPreview;
import com.sellavo.seqvence.editors.feature_super_editors.navigator.ViewNavigatorGroup;

public final class PreviewUpdater implements qb1 {

    public final byte kind;
    public final FragmentNavigatorPreview preview;

    public PreviewUpdater(FragmentNavigatorPreview preview, byte kind) {
        this.kind = kind;
        this.preview = preview;
    }

    @Override
    public final Object c(Object p) {
        switch (this.kind) {
            case 0: {
                RectF rect = (RectF)p;
                ((ViewNavigatorGroup)preview.binding.navigatorGroup).setViewPort(rect);
                return pf3.a;
            }

            case 1: {
                RectF rect = (RectF)p;
                ((ViewNavigatorGroup)preview.binding.navigatorGroup).setSceneBounds(rect);
                preview.initialized = true;
                preview.updateManualLoopPoints();
                int loopEndPos = preview.getNavigatorViewModel().getLoopEnd();
                ((ViewNavigatorGroup)preview.binding.navigatorGroup).setEndPatternMarkerPos(loopEndPos);
                return pf3.a;
            }

            case 2: {
                PatternDisplayInfo displayInfo = (PatternDisplayInfo)p;
                preview.initialized = true;
                int color = AppContainer.getInstance().colorPalette.getAttrAt(displayInfo.colorIndex);
                ((ViewNavigatorGroup)preview.binding.navigatorGroup).setTrackColor(color);
                return pf3.a;
            }

            case 3: {
                preview.initialized = true;
                preview.updateManualLoopPoints();
                int loopEndPos = preview.getNavigatorViewModel().getLoopEnd();
                ((ViewNavigatorGroup)preview.binding.navigatorGroup).setEndPatternMarkerPos(loopEndPos);
                return pf3.a;
            }

            case 4: {
                final ProgressEvent progress = (ProgressEvent)p;
                if (progress.equals(ProgressNone.INSTANCE)) {
                    ((ViewNavigatorGroup)preview.binding.navigatorGroup).setActive(false);
                    return (pf3.a);
                }
                else if (progress instanceof ProgressUpdate) {
                    preview.progressCalculator.restartAtBeat(((ProgressUpdate)progress).beat);
                    ((ViewNavigatorGroup)preview.binding.navigatorGroup).setActive(((ProgressUpdate)progress).active);
                    return (pf3.a);
                }
                else {
                    Unreachable.fail();
                    return (null);
                }
            }

            case 5: {
                PlaybackState state = (PlaybackState)p;
                switch (state.ordinal()) {
                    case 0: {
                        ((ViewPatternButton)preview.binding.patternButton).setPlayStopVisible(true);
                        ((ViewPatternButton)preview.binding.patternButton).setImageResourceId(2131230996);
                        ((ViewPatternButton)preview.binding.patternButton).setPlaying(false);
                        return (pf3.a);
                    }
                    case 1: {
                        ((ViewPatternButton)preview.binding.patternButton).setPlayStopVisible(true);
                        ((ViewPatternButton)preview.binding.patternButton).setImageResourceId(2131231019);
                        ((ViewPatternButton)preview.binding.patternButton).setPlaying(false);
                        return (pf3.a);
                    }
                    case 2: {
                        ((ViewPatternButton)preview.binding.patternButton).setPlayStopVisible(false);
                        ((ViewPatternButton)preview.binding.patternButton).setImageResourceId(2131099740);
                        ((ViewPatternButton)preview.binding.patternButton).setPlaying(true);
                        return (pf3.a);
                    }
                    default: {
                        Unreachable.fail();
                        return (null);
                    }
                }
            }

            case 6: {
                ((ViewPatternButton)preview.binding.patternButton).setTitle((String) p);
                return pf3.a;
            }

            default: {
                MultiTypeHolder holder = AppContainer.getInstance().colorPalette;
                int index = (Integer) p;
                int[] colors = (int[]) holder.secondary;
                int color = colors[kotlin.ranges.RangesKt.coerceIn(index, 0, colors.length - 1)];
                ((ViewPatternButton)preview.binding.patternButton).setBkColor(color);
                return pf3.a;
            }
        }
    }
}
