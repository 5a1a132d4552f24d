package unnamed;

import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;

/**
 * Kind 11: the drum pad's other parameters as DrumsParamsDialog hands them back: single shot (the
 * voice plays on after its pad is released) and its exclusive group go into the pad's voice in the
 * engine.
 */
public final class ResultListener implements FragmentResultListener {
    public final Object target;
    public final byte kind;

    public ResultListener(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onFragmentResult(String requestKey, Bundle result) {
        SampleEditViewModel model = ((SampleRecorderFragment) target).getEditViewModel();
        model.tick();
        model.setParameter(8, result.getBoolean("arg_result_single_shot") ? 0.0F : 1.0F);
        model.setParameter(27, result.getInt("arg_result_excl_group"));
        model.applyChanges();
        model.tick();
    }
}
