/*
 * Builds the editor's container screen by inflating its layout and binding the required child
 * views into an EditorContainerBinding. Clicks go either to EditorMenuClickListener instances or
 * to toggles of flags on the PatternViewModel shared through the parent fragment. The fragment
 * observes that model's LiveData to update the toggle buttons, labels and the new-pattern button.
 * Orientation decides which controls are visible: it is applied once at the end of onViewCreated
 * and again on each configuration change. The binding lives only from onCreateView to
 * onDestroyView, and the observers use the view lifecycle owner so they stop with it.
 */
package com.sellavo.seqvence.editors.feature_super_editors.editor;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.sellavo.seqvence.editors.view.ImageButtonChecked;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelLazy;
import androidx.viewbinding.ViewBindings;

import kotlin.Unit;
import kotlin.jvm.internal.Reflection;

import unnamed.EditorContainerBinding;
import unnamed.EditorMenuClickListener;
import unnamed.MenuButtonState;
import unnamed.MenuItems;
import unnamed.PatternViewModel;
import unnamed.DispatchRunnable;

public final class FragmentEditorContainer extends Fragment {
    /**
     * Resolved lazily from the parent fragment's store on the first getValue. getViewModel must
     * therefore run only once this fragment has a parent, because requireParentFragment throws
     * otherwise.
     */
    public final ViewModelLazy viewModel;
    /**
     * Non-null only from onCreateView until onDestroyView.
     */
    public EditorContainerBinding binding;

    public FragmentEditorContainer() {
        // The editor's view model is DetailFragment's, which it shares with its children.
        this.viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(PatternViewModel.class), () -> requireParentFragment().getViewModelStore(),
                () -> requireParentFragment().getDefaultViewModelProviderFactory(), () -> requireParentFragment().getDefaultViewModelCreationExtras());
    }

    public final PatternViewModel getViewModel() {
        return (PatternViewModel) this.viewModel.getValue();
    }

    /**
     * For example, orientation 2 shows imageView2, panel and imageView1 and hides frameLayout. Any
     * other value does the reverse, so frameLayout is visible exactly when the other three are
     * not.
     */
    public final void applyOrientation(int orientation) {
        // Side controls are shown only in landscape
        boolean landscape = false;
        if (orientation == 2) {
            landscape = true;
        }

        this.binding.imageView2.setVisibility(landscape ? 0 : 8);
        this.binding.panel.setVisibility(landscape ? 0 : 8);
        this.binding.imageView1.setVisibility(landscape ? 0 : 8);
        this.binding.frameLayout.setVisibility(landscape ? 8 : 0);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without attaching it to container, because the fragment manager
        // attaches the returned view itself.
        View view = inflater.inflate(2131492955, container, false);
        // missingId always holds the ID currently being looked up, so when a lookup returns null
        // the exception below names that view. Each lookup runs only if every earlier one found
        // its view.
        int missingId = 2131296460;
        Button button = (Button) ViewBindings.findChildViewById(view, 2131296460);
        if (button != null) {
            missingId = 2131296495;
            ImageView firstImage = (ImageView) ViewBindings.findChildViewById(view, 2131296495);
            if (firstImage != null) {
                missingId = 2131296502;
                ImageButtonChecked firstChecked = (ImageButtonChecked) ViewBindings.findChildViewById(view, 2131296502);
                if (firstChecked != null) {
                    missingId = 2131296510;
                    ImageView secondImage = (ImageView) ViewBindings.findChildViewById(view, 2131296510);
                    if (secondImage != null) {
                        missingId = 2131296522;
                        ImageView thirdImage = (ImageView) ViewBindings.findChildViewById(view, 2131296522);
                        if (thirdImage != null) {
                            missingId = 2131296524;
                            TextView firstText = (TextView) ViewBindings.findChildViewById(view, 2131296524);
                            if (firstText != null) {
                                missingId = 2131296562;
                                TextView secondText = (TextView) ViewBindings.findChildViewById(view, 2131296562);
                                if (secondText != null) {
                                    missingId = 2131296584;
                                    ImageButtonChecked secondChecked = (ImageButtonChecked) ViewBindings.findChildViewById(view, 2131296584);
                                    if (secondChecked != null) {
                                        missingId = 2131296771;
                                        FrameLayout firstFrame = (FrameLayout) ViewBindings.findChildViewById(view, 2131296771);
                                        if (firstFrame != null) {
                                            missingId = 2131297130;
                                            FrameLayout secondFrame = (FrameLayout) ViewBindings.findChildViewById(view, 2131297130);
                                            if (secondFrame != null) {
                                                missingId = 2131297239;
                                                View separator = ViewBindings.findChildViewById(view, 2131297239);
                                                if (separator != null) {
                                                    missingId = 2131297352;
                                                    TextView thirdText = (TextView) ViewBindings.findChildViewById(view, 2131297352);
                                                    if (thirdText != null) {
                                                        // The layout's root must be a FrameLayout, or this
                                                        // cast throws ClassCastException.
                                                        FrameLayout root = (FrameLayout) view;
                                                        this.binding = new EditorContainerBinding(root, button, firstImage,
                                                                firstChecked, secondImage, thirdImage, firstText, secondText,
                                                                secondChecked, firstFrame, secondFrame, separator, thirdText);
                                                        return root;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only when one of the required children is absent from the inflated layout.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Drops the view references so the destroyed hierarchy is not held while the fragment
        // instance lives on.
        this.binding = null;
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Keeps the side controls in step with the orientation when the view survives the change
        // instead of being recreated.
        this.applyOrientation(configuration.orientation);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Each clickable view gets its own EditorMenuClickListener, built with this fragment and a
        // different tag byte.
        this.binding.imageView3.setOnClickListener(new EditorMenuClickListener(this, (byte) 0));
        // The two toggles show the velocity band (left) and the side header (right) of the notes.
        this.binding.checkedButton2.setClickedListener(() -> {
            // A null value counts as hidden, so the first click turns the flag on: null gives
            // true, true gives false, and false gives true. updateMenuItems runs only after the
            // new value is set.
            Boolean shown = (Boolean) this.getViewModel().showLeftBorderState.getValue();
            this.getViewModel().showLeftBorderState.setValue(shown == null || !shown);
            this.getViewModel().updateMenuItems();
            return Unit.INSTANCE;
        });
        this.binding.checkedButton1.setClickedListener(() -> {
            // The right toggle follows the same rule as the left one, with null read as hidden.
            Boolean shown = (Boolean) this.getViewModel().showRightBorderState.getValue();
            this.getViewModel().showRightBorderState.setValue(shown == null || !shown);
            this.getViewModel().updateMenuItems();
            return Unit.INSTANCE;
        });
        this.binding.textView1.setOnClickListener(new EditorMenuClickListener(this, (byte) 1));
        this.binding.button.setOnClickListener(new EditorMenuClickListener(this, (byte) 2));
        // Bound to the view lifecycle, so the observer stops before binding is cleared and is
        // registered anew for each new view.
        this.getViewModel().leftMenuState.observe(this.getViewLifecycleOwner(), state -> {
            this.binding.checkedButton2.setEnabled(((MenuButtonState) state).enabled);
            // The button takes its enabled and checked values from the model's state. Because
            // checked is written as a field, refreshAppearance is called afterwards.
            this.binding.checkedButton2.checked = ((MenuButtonState) state).selected;
            this.binding.checkedButton2.refreshAppearance();
        });
        this.getViewModel().rightMenuState.observe(this.getViewLifecycleOwner(), state -> {
            this.binding.checkedButton1.setEnabled(((MenuButtonState) state).enabled);
            this.binding.checkedButton1.checked = ((MenuButtonState) state).selected;
            this.binding.checkedButton1.refreshAppearance();
        });
        // patternSelector shows the label of the model's current menu items.
        this.getViewModel().menuItemsState.observe(this.getViewLifecycleOwner(), items -> this.binding.patternSelector.setText(((MenuItems) items).label));
        // The label value is cast to CharSequence before being set on textView1.
        this.getViewModel().barCountLabelState.observe(this.getViewLifecycleOwner(), label -> this.binding.textView1.setText((CharSequence) label));
        // An empty slot offers its new-pattern button instead of the pattern's menu.
        this.getViewModel().lockedState.observe(this.getViewLifecycleOwner(), locked -> {
            this.binding.button.setVisibility((Boolean) locked ? 0 : 8);
            this.binding.textView2.setVisibility((Boolean) locked ? 8 : 0);
        });
        this.binding.panel.setOnClickListener(new EditorMenuClickListener(this, (byte) 3));
        this.binding.imageView2.setOnClickListener(new EditorMenuClickListener(this, (byte) 4));
        this.binding.frameLayout.setOnClickListener(new EditorMenuClickListener(this, (byte) 6));
        // Sets the initial visibility, because onConfigurationChanged reports only later changes.
        this.applyOrientation(this.getResources().getConfiguration().orientation);
        // Posted to the view's queue, so DispatchRunnable runs after onViewCreated has returned
        // rather than inside it.
        view.post(new DispatchRunnable(this, (byte) 18));
    }
}
