package unnamed;

import androidx.lifecycle.ViewModelLazy;
import androidx.fragment.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sellavo.seqvence.editors.fragment_aurora.sliders.SlidersController;

import java.util.List;

/**
 * Фрагмент со слайдерами и выбором стиля.
 */
public final class SlidersFragment extends Fragment implements SlidersListener {
    
    public FragmentModulePagerBinding binding;
    public final ViewModelLazy viewModel;
    public int styleIndex;
    
    public SlidersFragment() {
        super();
        LazyQuotedString localFragment = new LazyQuotedString(SlidersFragment.this, (byte)8);
        final LazyQuotedString parentFragment = new LazyQuotedString(localFragment, (byte)9);
        ks1 lazyModel = vz.u(rs1.NONE, parentFragment);
        viewModel = new ViewModelLazy(kl2.a(SoundParamsViewModel.class), 
         new RawByteAccess(lazyModel, (byte)12), 
         new Capabilities(this, lazyModel, (byte)18), new RawByteAccess(lazyModel, (byte)13));
    }

    /**
     * Valid only while the view exists. Binding is set in onCreateView and cleared in
     * onDestroyView; outside that window this raises an illegal-state error.
     */
    public final FragmentModulePagerBinding getBinding() {
        FragmentModulePagerBinding binding = this.binding;
        if (binding != null) {
            return binding;
        }
        Exceptions.illegalState("Required value was null.");
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_module_pager, container, false);
        // missingId is advanced before each lookup, so the error below names the first view that
        // was not found.
        int missingId = R.id.title;
        TextView title = (TextView) ep.f(view, R.id.title);
        if (title != null) {
            missingId = R.id.sliders;
            SlidersController sliders = (SlidersController) ep.f(view, R.id.sliders);
            if (sliders != null) {
                binding = new FragmentModulePagerBinding((LinearLayout) view, title, sliders, (byte)9, false);
                LinearLayout root = (LinearLayout) getBinding().root;
                return root;
            }
        }

        String resourceName = view.getResources().getResourceName(missingId);
        Exceptions.nullPointer("Missing required view with ID: ".concat(resourceName));
        return null;
    }

    @Override
    public void onDestroyView() {
        ((SlidersController) getBinding().sliders).setListener(null);
        binding = null;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        SlidersController sliders = (SlidersController) getBinding().sliders;
        sliders.setListener(this);
        DatabaseTable table = AppContainer.apiList();
        MultiTypeHolder holder = table.textPaint;
        
        List styles = StyleCatalog.styles;
        // styleIndex must be a valid index into StyleCatalog.styles; the default of 0 needs at
        // least one style.
        final Style selected = (Style) styles.get(styleIndex);
        TextView title = (TextView) getBinding().title;
        title.setText("Style: ".concat(selected.getName()));
        TextView titleView = (TextView) getBinding().title;
        // The click handler gets the whole style list, not just the selected style.
        titleView.setOnClickListener(new StringSink(this, styles, (byte)2));
        ViewModelLazy model = viewModel;
        EventChannel channel = ((SoundParamsViewModel) model.getValue()).levelsLive;
        // Each live value is observed with the view's lifecycle owner rather than the fragment,
        // which ties these observers to this view instance.
        CoroutineFlow owner = getViewLifecycleOwner();
        ManagerEntity levelsObserver = new ManagerEntity(this, (byte)0);
        channel.observe(owner, new HashStateWrapper(levelsObserver, (byte)16));
        channel = ((SoundParamsViewModel) model.getValue()).indicesView;
        owner = getViewLifecycleOwner();
        TaskDispatcher3 indicesObserver = new TaskDispatcher3(holder, this, (byte) 6);
        HashStateWrapper wrapper = new HashStateWrapper(indicesObserver, (byte) 16);
        channel.observe(owner, wrapper);
        channel = ((SoundParamsViewModel) model.getValue()).namesView;
        owner = getViewLifecycleOwner();
        ManagerEntity namesObserver = new ManagerEntity(this, (byte)1);
        channel.observe(owner, new HashStateWrapper(namesObserver, (byte) 16));
        channel = ((SoundParamsViewModel) model.getValue()).paramsView;
        owner = getViewLifecycleOwner();
        StatelessFunction paramsObserver = new StatelessFunction((byte) 2);
        wrapper = new HashStateWrapper(paramsObserver, (byte) 16);
        channel.observe(owner, wrapper);
    }

}
