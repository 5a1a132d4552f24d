/*
 * Paywall screen that binds the layout's required views into a PaywallBinding when the view is
 * created, then wires four click targets and six observers of PaywallViewModel fields. All click
 * targets use PaywallClickListener and all observers use PaywallObserver, each built with this
 * fragment and a distinct integer. onViewCreated reads the binding set by onCreateView, so it
 * relies on the fragment lifecycle calling onCreateView first and getting a view back. The view
 * model is resolved lazily on the first getViewModel call.
 */
package com.sellavo.seqvence.editors.fragment_paywall;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.sellavo.seqvence.R;
import com.google.android.material.button.MaterialButton;

import androidx.fragment.app.Fragment;
import unnamed.ClassRef;
import unnamed.ClassRefs;
import unnamed.ErrorUtils;
import unnamed.FactoryProducer;
import unnamed.LazyFactory;
import unnamed.LazyMode;
import unnamed.LazyStoreProducer;
import unnamed.LazyValue;
import unnamed.ObserverAdapter;
import unnamed.OwnerProducer;
import unnamed.PaywallBinding;
import unnamed.PaywallClickListener;
import unnamed.PaywallObserver;
import unnamed.PaywallViewModel;
import unnamed.ViewBindingUtils;
import androidx.lifecycle.ViewModelLazy;

public final class FragmentPaywall extends Fragment {
    /**
     * Delegate that creates or fetches the view model on the first getValue call and returns the
     * cached instance after that.
     */
    public final ViewModelLazy viewModelLazy;

    /**
     * Assembles the arguments of androidx ViewModelLazy: the view model class plus producers for
     * its store, factory and creation extras, all built around one lazily resolved owner, so
     * nothing is looked up while the fragment is being constructed.
     */
    public FragmentPaywall() {
        OwnerProducer producer = new OwnerProducer(4, this);
        OwnerProducer ownerProducer = new OwnerProducer(5, producer);
        LazyValue owner = LazyFactory.create(LazyMode.NONE, ownerProducer);
        ClassRef viewModelClass = ClassRefs.forClass(PaywallViewModel.class);
        LazyStoreProducer storeProducer = new LazyStoreProducer(owner, 6);
        LazyStoreProducer extrasProducer = new LazyStoreProducer(owner, 7);
        FactoryProducer factoryProducer = new FactoryProducer(this, 14, owner);

        this.viewModelLazy = new ViewModelLazy(viewModelClass, storeProducer, factoryProducer, extrasProducer);
    }

    public final PaywallViewModel getViewModel() {
        return (PaywallViewModel) this.viewModelLazy.getValue();
    }

    /**
     * Null until onCreateView has found every view; onViewCreated dereferences it without a check.
     */
    public PaywallBinding binding;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment attaches the returned view itself;
        // the root is later cast to ConstraintLayout.
        View view = inflater.inflate(2131492953, container, false);

        // i always holds the id of the lookup in progress, so when a view is missing the nested
        // checks fall through and the message names that id; for example, a missing continueButton
        // reports the resource name of R.id.continueButton.
        int i = R.id.cancelButton;
        ImageButton button = (ImageButton) ViewBindingUtils.findChildViewById(view, i);
        if (button != null) {
            i = R.id.continueButton;
            MaterialButton button2 = (MaterialButton) ViewBindingUtils.findChildViewById(view, i);
            if (button2 != null) {
                i = R.id.subKey1Button;
                LinearLayout linearLayout = (LinearLayout) ViewBindingUtils.findChildViewById(view, i);
                if (linearLayout != null) {
                    i = R.id.subKey2Button;
                    LinearLayout linearLayout2 = (LinearLayout) ViewBindingUtils.findChildViewById(view, i);
                    if (linearLayout2 != null) {
                        i = R.id.subKey1Text;
                        TextView textView = (TextView) ViewBindingUtils.findChildViewById(view, i);
                        if (textView != null) {
                            i = R.id.subKey2Text;
                            TextView textView2 = (TextView) ViewBindingUtils.findChildViewById(view, i);
                            if (textView2 != null) {
                                i = R.id.text1;
                                TextView textView3 = (TextView) ViewBindingUtils.findChildViewById(view, i);
                                if (textView3 != null) {
                                    i = R.id.termsText2;
                                    TextView textView4 = (TextView) ViewBindingUtils.findChildViewById(view, i);
                                    if (textView4 != null) {
                                        i = R.id.termsText3;
                                        TextView textView5 = (TextView) ViewBindingUtils.findChildViewById(view, i);
                                        if (textView5 != null) {
                                            // Reached only when all nine child views were found.
                                            this.binding = new PaywallBinding((ConstraintLayout) view, button, button2, linearLayout, linearLayout2, textView, textView2, textView3, textView4, textView5);
                                            return view;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Failure path for any missing view; the message uses the resource name of the id left in
        // i.
        ErrorUtils.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        return null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // The four click listeners share one class and are told apart by the integers 0 to 3.
        PaywallBinding binding2 = this.binding;
        ((ImageButton) binding2.cancelButton).setOnClickListener(new PaywallClickListener(this, 0));

        PaywallBinding binding3 = this.binding;
        ((MaterialButton) binding3.continueButton).setOnClickListener(new PaywallClickListener(this, 1));

        PaywallBinding binding4 = this.binding;
        ((LinearLayout) binding4.subKey1Button).setOnClickListener(new PaywallClickListener(this, 2));

        PaywallBinding binding5 = this.binding;
        ((LinearLayout) binding5.subKey2Button).setOnClickListener(new PaywallClickListener(this, 3));

        // Each observer is bound to the view lifecycle owner rather than to the fragment, so it is
        // dropped when the view is destroyed, and a recreated view registers fresh ones without
        // duplicates.
        getViewModel().offers.observe(getViewLifecycleOwner(), new ObserverAdapter(new PaywallObserver(this, 0), 16));

        getViewModel().finishEvent.observe(getViewLifecycleOwner(), new ObserverAdapter(new PaywallObserver(this, 1), 16));

        // The remaining observers follow the same pattern, numbered 0 to 5 in registration order.
        getViewModel().firstOfferText.observe(getViewLifecycleOwner(), new ObserverAdapter(new PaywallObserver(this, 2), 16));

        getViewModel().secondOfferText.observe(getViewLifecycleOwner(), new ObserverAdapter(new PaywallObserver(this, 3), 16));

        getViewModel().selection.observe(getViewLifecycleOwner(), new ObserverAdapter(new PaywallObserver(this, 4), 16));

        getViewModel().termsText.observe(getViewLifecycleOwner(), new ObserverAdapter(new PaywallObserver(this, 5), 16));
    }
}
