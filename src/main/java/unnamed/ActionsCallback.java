package unnamed;

/** What the notes view (ViewEditorNotes) reports: presses, drags, releases, taps and pinches. */
public interface ActionsCallback {
    void onPress(GestureContext gestureContext);

    void onDrag(GestureContext gestureContext);

    void onRelease(GestureContext gestureContext);

    void onLongPress(GestureContext gestureContext);

    void onSingleTap(GestureContext gestureContext);

    void onDoubleTap(GestureContext gestureContext);

    void onScaleBegin(ScaleEvent scaleEvent);

    void onScale(ScaleEvent scaleEvent);
}
