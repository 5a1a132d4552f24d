/*
 * Callback for a ModulatorFragment whose branch depends on actionType. A value of 0 opens a quick
 * panel from a one-shot value. Any other value marks which of the fragment's five knobs is
 * selected. VoidResult.INSTANCE is returned in every case.
 */
package unnamed;

import com.sellavo.seqvence.editors.view.ViewKnobClean;

import java.util.List;

public final class KnobSelectionAction implements ObjectFunction {
   public final byte actionType;
   public final ModulatorFragment fragment;

   public KnobSelectionAction(ModulatorFragment fragment, byte actionType) {
      this.actionType = actionType;
      this.fragment = fragment;
   }

   @Override
   final public Object invoke(Object oneshotValue) {
      byte arg = this.actionType;
      VoidResult result = VoidResult.INSTANCE;
      ModulatorFragment fragment = this.fragment;
      switch (arg) {
          case 0: {
              OneShotValue showQuickEditorCall = (OneShotValue) oneshotValue;

              // The one-shot value is read only while the fragment is RESUMED. If takeOnce returns
              // null, no panel is shown.
              if (fragment.lifecycleRegistry.state == LifecycleState.RESUMED) {
                  QuickPanelArgs args = (QuickPanelArgs) showQuickEditorCall.takeOnce("FragmentMixPanelGeneratorQuick");
                  if (args != null) {
                      fragment.showQuickPanel(args);
                  }
              }
              return result;
          }
          default: {
              SelectedKnob selected = (SelectedKnob) oneshotValue;
              int generatorIndex = fragment.getArgs().generatorIndex;
              BindingAdapter binding = fragment.binding;
              // Index 0 is paired with fifthKnob, and indexes 1 to 4 with firstKnob to fourthKnob.
              ValuePair[] pairs = new ValuePair[]{new ValuePair(binding.fifthKnob, 0), new ValuePair(binding.firstKnob, 1), new ValuePair(binding.secondKnob, 2), new ValuePair(binding.thirdKnob, 3), new ValuePair(binding.fourthKnob, 4)};

              for (ValuePair pair : (List<ValuePair>) ArrayUtilsKt.asList(pairs)) {
                  final ViewKnobClean knob = (ViewKnobClean) pair.first;
                  final int knobIndex = ((Number) pair.second).intValue();
                  // A knob is selected only when both the generator index and the knob index
                  // match. For example, a selection of (generator 2, knob 1) in generator 2's
                  // fragment selects only firstKnob. A null selection clears all five.
                  knob.setSelected(selected != null && selected.generatorIndex == generatorIndex && selected.knobIndex == knobIndex);
              }

              return result;
          }
      }
   }
}
