/*
 * Implements one Function1 callback in which kind picks how a ToolbarFragment2 reacts to an
 * observed value. The branches refresh menu items, open ActivityEditor for chosen track and
 * pattern indices, recolour the title, set or clear the root background, launch a
 * ToolbarUpdateTask with a boolean, or finish the hosting activity with a premium-needed result.
 * The branches that receive an Event act only when its content is non-null.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwnerKt;

import com.sellavo.seqvence.R;
import com.sellavo.seqvence.editors.feature_super_editors.editor.ActivityEditor;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Reacts to toolbar-related changes, with kind selecting the branch. Every branch returns Unit.
 * Kinds 1 (a preset chosen) and 7 (an automation reset) wait in EditorActionHandler.2.java.
 */
public final class EditorActionHandler implements Function1<Object, Object> {

    public final ToolbarFragment2 presenter;
    /**
     * Values other than 0 and 2 to 6 do nothing.
     */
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
                // The cast value is unused, but the cast still throws ClassCastException if obj
                // has another type.
                CountdownTickState trackState = (CountdownTickState) obj;
                toolbarFragment.updateMenuItems();
                return unit;
            case 2:
                if (((Event) obj).getContent() != null) {
                    // rangeEnd gives the value sent as trackIndex and rangeStep the value sent as
                    // patternIndex. Both are read as Number and narrowed to int.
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
                MultiTypeHolder configHolder = GrooveboxController.get().trackPalette;
                colorState.getClass();
                // The trackPalette maps the observed Integer to a colour through getAttrAt, and
                // that colour is then applied to the title text.
                int color = configHolder.getAttrAt(colorState);
                FragmentProjectsBinding knobViewBinding = toolbarFragment.binding;
                knobViewBinding.getClass();
                ((TextView) knobViewBinding.titleView).setTextColor(color);
                return unit;
            case 4:
                Boolean isSelected = (Boolean) obj;
                isSelected.getClass();
                boolean isSel = isSelected.booleanValue();
                FragmentProjectsBinding backgroundBinding = toolbarFragment.binding;
                // true puts the selected_track drawable on the root view; false removes the
                // background entirely.
                if (isSel) {
                    backgroundBinding.getClass();
                    ((ViewGroup) backgroundBinding.root).setBackgroundResource(R.drawable.selected_track);
                } else {
                    backgroundBinding.getClass();
                    ((ViewGroup) backgroundBinding.root).setBackground(null);
                }
                return unit;
            case 5:
                Boolean isDimmed = (Boolean) obj;
                isDimmed.getClass();
                boolean dim = isDimmed.booleanValue();
                // The scope belongs to the view lifecycle owner, so the task is cancelled when the
                // fragment's view is destroyed, even if the fragment lives on.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(toolbarFragment.getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ToolbarUpdateTask(toolbarFragment, dim, null, (byte) 0));
                return unit;
            case 6:
                if (((Event) obj).getContent() != null) {
                    Intent successIntent = new Intent();
                    successIntent.putExtra("key_result", "result_needs_premium");
                    // Result code 0 is RESULT_CANCELED, carrying key_result set to
                    // result_needs_premium. finish() then returns it to the caller.
                    toolbarFragment.requireActivity().setResult(0, successIntent);
                    toolbarFragment.requireActivity().finish();
                }
                return unit;
            default:
                return unit;
        }
    }
}
