package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sellavo.seqvence.editors.view.ViewKnobClean;

import java.util.List;

public final class KnobsFragment
        extends KnobMappingFragment {
    public final bw viewModel;
    public MultiTypeHolder binding;

    public KnobsFragment() {
        FragmentProviderSwitch switch_ = new FragmentProviderSwitch(this, (byte) 22);
        FragmentProviderSwitch switch3 = new FragmentProviderSwitch(switch_, (byte) 23);
        ks1 lazy = vz.u(rs1.NONE, switch3);
        ov reference = kl2.a(KnobsViewModel.class);
        ViewModelFactoryLambda modelFactoryLambda = new ViewModelFactoryLambda(lazy, (byte) 26);
        ViewModelFactoryLambda viewModelFactoryLambda = new ViewModelFactoryLambda(lazy, (byte) 27);
        ArgsFactory argsFactory = new ArgsFactory(this, lazy, (byte) 24);
        this.viewModel = new bw(reference, modelFactoryLambda, argsFactory, viewModelFactoryLambda);
    }

    @Override
    public final void onParamDeselected(int n) {
        ((KnobsViewModel) this.viewModel.getValue()).selectedParam = n;
    }

    @Override
    public final List getParamIds() {
        return en1.v(new Integer[]{});
    }

    @Override
    public final View j0(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        FrameLayout frameLayout;
        layoutInflater.getClass();
        View view = layoutInflater.inflate(2131492994, viewGroup, false);
        int id = 2131296874;
        if ((ViewKnobClean) ep.f(view, 2131296874) != null) {
            id = 2131296875;
            if ((ViewKnobClean) ep.f(view, 2131296875) != null) {
                id = 2131296876;
                if ((ViewKnobClean) ep.f(view, 2131296876) != null) {
                    id = 2131296877;
                    if ((ViewKnobClean) ep.f(view, 2131296877) != null) {
                        id = 2131297332;
                        TextView textView = (TextView) ep.f(view, 2131297332);
                        if (textView != null) {
                            this.binding = new MultiTypeHolder(frameLayout = (FrameLayout) view, textView, (byte) 18);
                            frameLayout.getClass();
                            return frameLayout;
                        }
                    }
                }
            }
        }
        TaggedDispatcher.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }

    @Override
    public final void l0() {
        this.V = true;
        this.binding = null;
    }

    @Override
    public final void t0(View view, Bundle bundle) {
        view.getClass();
        super.t0(view, bundle);
        MultiTypeHolder multiTypeHolder = this.binding;
        multiTypeHolder.getClass();
        ((TextView) multiTypeHolder.secondary).setOnClickListener(new ClickHandler(this, (byte) 14));
        n52 state = ((KnobsViewModel) this.viewModel.getValue()).state;
        ua1 owner = this.Y();
        ListenerDispatcher dispatcher = new ListenerDispatcher(this, (byte) 8);
        state.e(owner, new ObserverAdapter(dispatcher, (byte) 3));
        i96.k(x70.g(this.Y()), null, new PlaylistRefresher(this, null, (byte) 1), 3);
    }
}
