package unnamed;

/** The piano roll's touch handling (NoteEditGestureHandler), fed by the notes view. */
public interface GestureListener {
    void onTouchDown(GestureContext gestureInfo);

    void onTouchMove(GestureContext gestureInfo);

    void onTouchUp(GestureContext gestureInfo);

    void onLongPress(GestureContext gestureInfo);

    void onSingleTap(GestureContext gestureInfo);

    void onDoubleTap(GestureContext gestureInfo);

    void onScaleBegin(ScaleEvent event);

    void onScale(ScaleEvent event);

    void onScroll(ZoomEvent event);
}
