package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sellavo.seqvence.editors.feature_super_editors.editor.ActivityEditor;

/**
 * Reacts to toolbar-related changes, with kind selecting the branch. Every branch returns Unit.
 */
public final class EditorActionHandler implements ActionCallback {

    public final ToolbarFragment2 presenter;
    public final byte kind;


    public EditorActionHandler(ToolbarFragment2 toolbarFragment, byte kind) {
        this.kind = kind;
        this.presenter = toolbarFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        byte b = this.kind;
        Unit unit = Unit.INSTANCE;
        ToolbarFragment2 toolbarFragment = this.presenter;
        switch (b) {
            case 0:
                TrackState trackState = (TrackState) obj;
                toolbarFragment.updateMenuItems();
                return unit;
            case 1:
                String presetId = (String) obj;
                presetId.getClass();
                PresetController presetController = toolbarFragment.getViewModel().presetController;
                // Without a preset controller, the selection is ignored.
                if (presetController != null) {
                    presetController.selectPreset(presetId);
                }
                return unit;
            case 2:
                // Acts only when consuming the event yields a value.
                if (((Event) obj).consume() != null) {
                    // rangeEnd becomes the editor's trackIndex and rangeStep its patternIndex.
                    int intValue = ((Number) toolbarFragment.rangeEnd.getValue()).intValue();
                    int patternIndex = ((Number) toolbarFragment.rangeStep.getValue()).intValue();
                    int i = ActivityEditor.DEFAULT_INDEX;
                    Context context = toolbarFragment.requireContext();
                    Intent intent = new Intent(context, (Class<?>) ActivityEditor.class);
                    intent.putExtra("trackIndex", intValue);
                    intent.putExtra("patternIndex", patternIndex);
                    toolbarFragment.startActivity(intent);
                }
                return unit;
            case 3:
                Integer colorState = (Integer) obj;
                MixerConfigHolder configHolder = AppContainer.get().mixerConfig;
                colorState.getClass();
                int color = configHolder.colorFor(colorState);
                KnobViewBinding knobViewBinding = toolbarFragment.binding;
                knobViewBinding.getClass();
                ((TextView) knobViewBinding.label).setTextColor(color);
                return unit;
            case 4:
                Boolean isSelected = (Boolean) obj;
                isSelected.getClass();
                boolean isSel = isSelected.booleanValue();
                KnobViewBinding backgroundBinding = toolbarFragment.binding;
                if (isSel) {
                    backgroundBinding.getClass();
                    ((ViewGroup) backgroundBinding.container).setBackgroundResource(R.drawable.selected_track);
                } else {
                    backgroundBinding.getClass();
                    ((ViewGroup) backgroundBinding.container).setBackground(null);
                }
                return unit;
            case 5:
                Boolean isDimmed = (Boolean) obj;
                isDimmed.getClass();
                boolean dim = isDimmed.booleanValue();
                // The dim state is applied in a coroutine tied to the view lifecycle, so it stops
                // when the view is destroyed.
                CoroutineLauncher.launch(LifecycleScopes.scopeOf(toolbarFragment.getViewLifecycleOwner()), null, new ToolbarUpdateTask(toolbarFragment, dim, null, (byte) 0), 3);
                return unit;
            case 6:
                if (((Event) obj).consume() != null) {
                    Intent successIntent = new Intent();
                    successIntent.putExtra("key_result", "result_needs_premium");
                    // Result code 0 (RESULT_CANCELED) tells the caller, through key_result, that
                    // premium is needed. The activity then closes.
                    toolbarFragment.requireActivity().setResult(0, successIntent);
                    toolbarFragment.requireActivity().finish();
                }
                return unit;
            default:
                ParamKey paramKey = (ParamKey) ((Event) obj).consume();
                if (paramKey != null) {
                    TrackState singleTrackState = (TrackState) toolbarFragment.getViewModel().selectedTrack.getValue();
                    // Falls back to "Parameter" when no track is selected or it has no name.
                    String trackLabel = (singleTrackState == null || singleTrackState.name == null) ? "Parameter" : singleTrackState.name;
                    View view = toolbarFragment.rootView;
                    // Without a root view, both the snackbar and the menu refresh are skipped. -1
                    // is Snackbar.LENGTH_SHORT.
                    if (view != null) {
                        String message = toolbarFragment.formatString(new Object[]{paramKey.displayName, trackLabel}, R.string.reset_pattern_done_msg);
                        Snackbar.make(view, message, -1).show();
                        toolbarFragment.updateMenuItems();
                    }
                }
                return unit;
        }
    }
}
