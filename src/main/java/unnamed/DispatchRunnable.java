/*
 * Carries out one deferred action chosen by the byte kind fixed at construction, and casts the
 * Object target to whatever that action needs: an activity, a fragment or a file path string.
 * Several UI actions first check that their activity or fragment is still alive or attached, so a
 * run that arrives late does nothing. Kind 18 chains up to three tutorial steps into one sequence,
 * and kind 20 builds one tooltip on a single button. A kind with no matching case leaves run doing
 * nothing.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sellavo.seqvence.editors.activities.ActivityMain;
import com.sellavo.seqvence.editors.feature_super_editors.editor.FragmentEditorContainer;
import com.sellavo.seqvence.editors.feature_super_editors.navigator.FragmentMiniEditorPreview;
import com.sellavo.seqvence.editors.fragment_combinator2.FragmentCombinator2;

import java.io.File;

public final class DispatchRunnable implements Runnable {
   /**
    * Selects the case in run and must match the real type of target, or the cast there throws
    * ClassCastException.
    */
   public final byte kind;
   public final Object target;

   public DispatchRunnable(Object target, byte kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void run() {
      switch (this.kind) {
         case 2: {
            ActivityMain activity = (ActivityMain)this.target;
            // Skipped while the activity is finishing or destroyed, so the paywall is not opened
            // on a screen that is going away.
            if (!activity.isFinishing() && !activity.isDestroyed()) {
               activity.openPaywall();
            }

            return;
         }
         // Kind 5 (the aurora surface's redraw) moved to AuroraSurfaceCallback.
         // Kinds 0, 13, 14, 15 and 21 wait in DispatchRunnable.2.java; the library kinds are in
         // lib/DispatchRunnable.txt.
         case 13: {
            SamplePickerFragment fragment = (SamplePickerFragment)this.target;
            ExecutorService2 binding = fragment.binding;
            // getClass() acts only as a null check here and throws NullPointerException when the
            // binding is gone.
            binding.getClass();
            RecyclerView list = (RecyclerView)binding.second;
            StringListAdapter adapter = fragment.navigationAdapter;
            if (adapter == null) {
               MiscUtils2.throwUninitialized("navigationAdapter");
               throw null;
            } else {
               // Scrolls to the last row: five items give position 4, and an empty list gives -1.
               list.scrollToPosition(adapter.items.size() - 1);
            }

            return;
         }
         case 16: {
            HorizontalScrollView scrollView = ((FragmentCombinator2)this.target).scrollView;
            if (scrollView == null) {
               MiscUtils2.throwUninitialized("horizontalScrollView");
               throw null;
            } else {
               scrollView.fullScroll(66);
            }

            return;
         }
         case 17: {
            String path = (String)this.target;
            File file = new File(path);
            // Only an existing path is deleted, so a file that is already missing is a no-op.
            if (file.exists()) {
               file.delete();
            }

            return;
         }
         case 18: {
            FragmentEditorContainer fragment = (FragmentEditorContainer)this.target;
            FragmentActivity activity = fragment.getActivity();
            // getActivity() is null once the fragment is detached, and then no tutorial is built.
            if (activity != null) {
               // Looked up on the activity rather than the binding, so it may be null and is
               // checked before use.
               View extraTarget = activity.findViewById(2131296761);
               EditorContainerBinding binding = fragment.binding;
               binding.getClass();
               View primaryTarget = binding.patternSelector;
               binding = fragment.binding;
               binding.getClass();
               View secondaryTarget = binding.frameLayout;
               // One config with duration 500 is shared by every step of the sequence.
               StepConfig timing = new StepConfig();
               timing.duration = 500L;
               TutorialSequence sequence = new TutorialSequence(activity, "editor_tutorial_v1");
               sequence.config = timing;
               // Steps are added in this order, each only when its view has visibility 0, so the
               // sequence can hold from zero to three steps.
               if (primaryTarget.getVisibility() == 0) {
                  ScriptUtils.showTutorialStepWithTargets(activity, sequence, primaryTarget, 2131886680, 2131886679);
               }

               if (secondaryTarget.getVisibility() == 0) {
                  ScriptUtils.showTutorialStepWithTargets(activity, sequence, secondaryTarget, 2131886676, 2131886675);
               }

               if (extraTarget != null && extraTarget.getVisibility() == 0) {
                  ScriptUtils.showTutorialStepWithTargets(activity, sequence, extraTarget, 2131886678, 2131886677);
               }

               sequence.start();
            }

            return;
         }
         case 19:
            ((KnobParamFragment)this.target).refreshKnobValues();
            return;
         case 20: {
            FragmentMiniEditorPreview fragment = (FragmentMiniEditorPreview)this.target;
            // isAdded guards requireActivity, which throws when the fragment is not attached.
            if (fragment.isAdded()) {
               FragmentActivity activity = fragment.requireActivity();
               MiniEditorPreviewBinding binding = fragment.binding;
               binding.getClass();
               Button button = binding.patternKnob;
               // The u tags make the dismiss text render underlined once it passes through
               // Html.fromHtml.
               String actionText = "<u>" + activity.getString(2131886681) + "</u>";
               TutorialStepBuilder builder = new TutorialStepBuilder(activity);
               TutorialStepView tooltip = (TutorialStepView)builder.config;
               tooltip.setTarget(new ViewTarget(button));
               TutorialStepView.applyTitle(tooltip, activity.getText(2131886689));
               TutorialStepView.applyContent(tooltip, Html.fromHtml(activity.getString(2131886688), 63));
               TutorialStepView.applyDismissText(tooltip, Html.fromHtml(actionText, 63));
               builder.mode = 1;
               tooltip.singleUse("mini_editor_tutorial_v1");
               TutorialStepView shown = builder.build();
               TextView titleView = (TextView)shown.findViewById(2131297421);
               // The title view may be absent from the built tooltip, so its alpha is reset to
               // fully opaque only when it is found.
               if (titleView != null) {
                  titleView.setAlpha(1.0F);
               }

               ScriptUtils.applyRelativeSpanScale(titleView, (TextView)shown.findViewById(2131297424));
               shown.show(activity);
            }

            return;
         }
      }
   }
}
