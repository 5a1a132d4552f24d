/*
 * Contract for views whose button drawable takes a tint list and a PorterDuff tint mode.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;

public interface SupportButtonTintable {

	void setSupportButtonTintList(ColorStateList tint);

	void setSupportButtonTintMode(PorterDuff.Mode tintMode);

	ColorStateList getSupportButtonTintList();
}
