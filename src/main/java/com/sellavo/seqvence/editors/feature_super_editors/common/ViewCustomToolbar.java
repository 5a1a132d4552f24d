/*
 * Builds a toolbar view: the constructor inflates the toolbar layout into this FrameLayout, checks
 * that four image buttons and a pattern button exist, and stores them in a ToolbarBinding. Taps on
 * the four buttons become an integer index passed to actionCallback, and pattern-button taps are
 * forwarded to patternButtonClickedCallback. Both callbacks are read when the tap happens, so they
 * can be set, replaced or cleared at any time after construction. The other public methods pass a
 * title, a background color and a play, stop or record state on to the pattern button.
 */
package com.sellavo.seqvence.editors.feature_super_editors.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sellavo.seqvence.R;

import androidx.viewbinding.ViewBindings;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import unnamed.PatternButtonState;
import unnamed.TaggedDispatcher;
import unnamed.ToolbarBinding;

public final class ViewCustomToolbar extends FrameLayout {
  @NonNull
  public final ToolbarBinding binding;

  @Nullable
  public Function1<Integer, Unit> actionCallback;

  @Nullable
  public Function0<Unit> patternButtonClickedCallback;

  public ViewCustomToolbar(final Context context, @Nullable final AttributeSet attrs) {
    super(context, attrs, 0);
    // Inflated with attachToRoot false and then added explicitly, so the layout root becomes a
    // child of this FrameLayout and the lookups below search inside that root.
    final View root = LayoutInflater.from(context).inflate(R.layout.view_custom_toolbar, this, false);
    addView(root);

    final int _id_firstButton = R.id.firstButton;
    final ImageButton firstButton = (ImageButton) ViewBindings.findChildViewById(root, _id_firstButton);
    // Every button is required. If throwNullPointer returns, throw null raises a NullPointerException,
    // so construction never finishes with a partly filled binding.
    if (firstButton == null) {
      TaggedDispatcher.throwNullPointer("Missing required view with ID: ".concat(root.getResources().getResourceName(_id_firstButton)));
      throw null;
    }
    final int _id_secondButton = R.id.secondButton;
    final ImageButton secondButton = (ImageButton) ViewBindings.findChildViewById(root, _id_secondButton);
    if (secondButton == null) {
      TaggedDispatcher.throwNullPointer("Missing required view with ID: ".concat(root.getResources().getResourceName(_id_secondButton)));
      throw null;
    }
    final int _id_thirdButton = R.id.thirdButton;
    final ImageButton thirdButton = (ImageButton) ViewBindings.findChildViewById(root, _id_thirdButton);
    if (thirdButton == null) {
      TaggedDispatcher.throwNullPointer("Missing required view with ID: ".concat(root.getResources().getResourceName(_id_thirdButton)));
      throw null;
    }
    final int _id_fourthButton = R.id.fourthButton;
    final ImageButton fourthButton = (ImageButton) ViewBindings.findChildViewById(root, _id_fourthButton);
    if (fourthButton == null) {
      TaggedDispatcher.throwNullPointer("Missing required view with ID: ".concat(root.getResources().getResourceName(_id_fourthButton)));
      throw null;
    }
    final int _id_patternButton = R.id.patternButton;
    final ViewPatternButton patternButton = (ViewPatternButton) ViewBindings.findChildViewById(root, _id_patternButton);
    if (patternButton == null) {
      TaggedDispatcher.throwNullPointer("Missing required view with ID: ".concat(root.getResources().getResourceName(_id_patternButton)));
      throw null;
    }
    // the inflated root is required to be a LinearLayout
    final LinearLayout rootLayout = (LinearLayout) root;
    this.binding = new ToolbarBinding(firstButton, secondButton, thirdButton, fourthButton, patternButton);
    final ToolbarBinding binding = getBinding();
    // Indices do not follow the button names: first sends 0, fourth sends 1, third sends 2 and
    // second sends 3. For example, a tap on secondButton delivers 3 to actionCallback, so a
    // handler must use this mapping.
    binding.firstButton.setOnClickListener(v -> onButtonClicked(0));
    binding.fourthButton.setOnClickListener(v -> onButtonClicked(1));
    binding.thirdButton.setOnClickListener(v -> onButtonClicked(2));
    binding.secondButton.setOnClickListener(v -> onButtonClicked(3));

    // The lambda reads the field at tap time rather than capturing it, because the field is still
    // null while the constructor runs.
    binding.patternButton.setClickedCallback(() -> {
      if (patternButtonClickedCallback != null) {
        patternButtonClickedCallback.invoke();
      }
      return Unit.INSTANCE;
    });
  }

  /** Hands the button's index to the action callback, if one is set. */
  private void onButtonClicked(final int index) {
    // Because the null check runs on every tap, setActionCallback(null) silences the four buttons
    // without rebuilding any listener.
    if (actionCallback != null) {
      actionCallback.invoke(index);
    }
  }

  @NonNull
  private final ToolbarBinding getBinding() {
    return this.binding;
  }

  @Nullable
  public final Function1<Integer, Unit> getActionCallback() {
    return this.actionCallback;
  }

  @Nullable
  public final Function0<Unit> getPatternButtonClickedCallback() {
    return this.patternButtonClickedCallback;
  }

  public final void setActionCallback(@Nullable final Function1<Integer, Unit> actionCallback) {
    this.actionCallback = actionCallback;
  }

  public final void setPatternButtonBkColor(final int bkColorId) {
    final ToolbarBinding binding = getBinding();
    // The value is handed unchanged to the pattern button, which decides how to apply it.
    binding.patternButton.setBkColor(bkColorId);
  }

  public final void setPatternButtonClickedCallback(@Nullable final Function0<Unit> patternButtonClickedCallback) {
    this.patternButtonClickedCallback = patternButtonClickedCallback;
  }

  public final void setPatternButtonTitle(@NonNull final String titleStr) {
    final ToolbarBinding binding = getBinding();
    binding.patternButton.setTitle(titleStr);
  }

  /**
   * The method name is spelled with a double t; callers use it as is. IDLE shows the play icon,
   * PLAYING the stop icon, and both leave play/stop visible and unhighlighted. RECORDING hides
   * play/stop and highlights the button.
   */
  public final void settPatternButtonState(@NonNull final PatternButtonState state) {
    switch (state) {
      case IDLE:
        final ToolbarBinding idleBinding = getBinding();
        idleBinding.patternButton.setPlayStopVisible(true);
        idleBinding.patternButton.setImageResourceId(R.drawable.ic_play_arrow_24);
        idleBinding.patternButton.setHighlighted(false);
        break;
      case PLAYING:
        final ToolbarBinding playBinding = getBinding();
        playBinding.patternButton.setPlayStopVisible(true);
        playBinding.patternButton.setImageResourceId(R.drawable.ic_stop_24);
        playBinding.patternButton.setHighlighted(false);
        break;
      case RECORDING:
        final ToolbarBinding recBinding = getBinding();
        recBinding.patternButton.setPlayStopVisible(false);
        recBinding.patternButton.setImageResourceId(2131099745);
        recBinding.patternButton.setHighlighted(true);
        break;
      default:
        // Reached only for a PatternButtonState constant not handled above. A null state never
        // gets here, because switching on a null enum throws a NullPointerException first.
        throw new kotlin.NoWhenBranchMatchedException();
    }
  }
}
