/*
 * Panel that shows a title next to a ViewFxChainPreview and passes the effect list and color
 * straight through to that preview.
 */
package com.sellavo.seqvence.editors.feature_super_editors.fx_panels;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import androidx.viewbinding.ViewBindings;

import unnamed.FxPreviewInfo;
import unnamed.TaggedDispatcher;
import unnamed.ViewFxChainControl2Binding;

public final class ViewFxChainControl2 extends FrameLayout {
  public final ViewFxChainControl2Binding binding;

  public ViewFxChainControl2(Context context, AttributeSet attrs) {
    super(context, attrs, 0);

    // Clickable and focusable so the whole panel can receive taps itself.
    this.setClickable(true);
    this.setFocusable(true);
    // Inflated with this as root and attached, so the lookups below search this view directly.
    LayoutInflater.from(context).inflate(2131493134, this);
    int id;
    id = 2131297172;
    LinearLayout viewRow = (LinearLayout) ViewBindings.findChildViewById(this, 2131297172);
    if (viewRow != null) {
      id = 2131297349;
      TextView title = (TextView) ViewBindings.findChildViewById(this, 2131297349);
      if (title != null) {
        id = 2131297461;
        ViewFxChainPreview preview = (ViewFxChainPreview) ViewBindings.findChildViewById(this, 2131297461);
        if (preview != null) {
          binding = new ViewFxChainControl2Binding(this, title, preview);
          return;
        }
      }
    }
    // Reached when a lookup fails; the throw after it ends every path that did not assign the
    // final binding field.
    TaggedDispatcher.throwNullPointer("Missing required view with ID: ".concat(getResources().getResourceName(id)));
    throw null;
  }

  public final void setInfos(List<FxPreviewInfo> infos) {
    // The preview keeps only the last six entries of this list.
    binding.preview.setInfos(infos);
  }

  public final void setPrimaryColor(int color) {
    binding.preview.setPrimaryColor(color);
  }

  public final void setTitle(String title) {
    binding.title.setText(title);
  }
}
