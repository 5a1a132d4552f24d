/*
 * Frame layout that holds media content and an image scale type. setImageScaleType stores the type
 * and passes it on to imageScaler when one is set. setMediaContent destroys any current mediaView,
 * then asks the content's state to attach this view, using attachView for active content and
 * attachViewFallback for content that is only ready.
 */
package unnamed;

import android.content.Context;
import android.os.RemoteException;
import android.widget.FrameLayout;
import android.widget.ImageView;

public final class MediaContentView extends FrameLayout {
	public MultiCallbackHandler imageScaler;

	public boolean hasScaleType;

	public ImageView.ScaleType scaleType;

	public boolean hasMediaContent;

	public NativeMediaView mediaView;

	public MediaContentView(Context context) {
		super(context);
	}

	public void setImageScaleType(ImageView.ScaleType type) {
		// The type is stored even when there is no scaler yet, so it is kept for later.
		this.hasScaleType = true;
		this.scaleType = type;
		MultiCallbackHandler handler = this.imageScaler;
		if (handler != null) {
			handler.setImageScaleType(type);
		}
	}

	public void setMediaContent(ControllerState content) {
		this.hasMediaContent = true;
		NativeMediaView it = this.mediaView;
		if (it != null) {
			it.destroy();
		}
		try {
			if (false) {
				throw (RemoteException) null;
			}
			if (content != null) {
				MediaStateHolder view = content.getState();
				if (view != null) {
					if (content.isActive() ? view.attachView(new ObjectWrapper(this)) : content.isReady() ? view.attachViewFallback(new ObjectWrapper(this)) : false) {
						return;
					}
					// Reached when the attach call returns false, including content that is
					// neither active nor ready; null content or state leaves the children in
					// place.
					removeAllViews();
				}
			}
		} catch (RemoteException e) {
			// A RemoteException also removes the children and is logged.
			removeAllViews();
			ErrorLog.error("", e);
		}
	}

	public ControllerState getMediaContent() {
		return null;
	}
}
