// App cases of MultiCallbackHandler whose targets are not in the build: the piano roll's keyboard pan (onPan sounds
// the touched key through PianoRollEditor.setPlayhead; with the drag, touch-cancel and scale callbacks it does
// nothing on) is a DragCallback/ScaleListener, interfaces in no file, and no view or handler installs it; a five-knob
// Editor's knobs (onKnobChange sends parameters 33 to 38 to its controller; onSubMenuClosed and onKnobAttached do
// nothing): Editor is in no file; BaseFragment2's undo and redo (redo, clearPending): BaseFragment2 is in no
// file. They join MultiCallbackHandler.java when those classes are in the build.

    @Override
    public final void onSubMenuClosed(KnobView knob) {
    }

    @Override
    public final void onKnobAttached(ViewKnobClean knob) {
    }

    @Override
    public final void clearPending() {
        BaseFragment2 baseFragment2 = (BaseFragment2) this.target;
        List savedItems = BaseFragment2.savedItems;
        // Same call as redo but with -1 instead of 1.
        baseFragment2.postStateChange(new PendingStateChange(baseFragment2, -1, null));
    }

    @Override
    public final void onResourceReady(ScaleEvent gestureDetector) {
    }

    @Override
    public final void redo() {
        BaseFragment2 baseFragment2 = (BaseFragment2) this.target;
        List savedItems = BaseFragment2.savedItems;
        baseFragment2.postStateChange(new PendingStateChange(baseFragment2, 1, null));
    }

    @Override
    public final void onDragStart(GestureContext gestureDetector) {
    }

    @Override
    public final void onDragMove(GestureContext gestureDetector) {
    }

    @Override
    public final void onDragEnd(GestureContext gestureDetector) {
    }

    @Override
    public final void onTouchCancel(GestureContext gestureDetector) {
    }

    @Override
    public final void onResourceRemoved(ScaleEvent gestureDetector) {
    }

    @Override
    public final void onPan(GestureContext gestureDetector) {
        float downX = gestureDetector.downX;
        float downY = gestureDetector.downY;
        Matrix m = gestureDetector.sceneTransformation;
        ChartData chartData = ((PianoRollEditor) this.target).editContext;
        // These getClass calls fail fast with NullPointerException when the transform or the chart
        // data is missing.
        m.getClass();
        chartData.getClass();
        float[] point = new float[]{downX, downY};
        m.p(point, 2);
        // The mapped vertical value is subtracted from the top of the chart range. For example,
        // with offset 10 and range 100, a mapped value of 30 becomes 10 + 100 - 30 = 80.
        float f = point[1];
        // flip the vertical coordinate into the chart's range
        point[1] = chartData.offset + chartData.range - f;
        ((PianoRollEditor) this.target).setPlayhead(point[1], true);
    }

    @Override
    public final boolean onKnobChange(KnobView knob, double d) {
        int parameter;
        int knobId = knob.getId();
        TrackActions trackActions = ((Editor) this.target).knobs;
        trackActions.getClass();
        // Knob ids map to parameters: second 33, first 34, third 35, fifth 36, fourth 38.
        if (knobId == ((ViewKnobClean) trackActions.second).getId()) {
            parameter = 33;
        } else {
            trackActions = ((Editor) this.target).knobs;
            trackActions.getClass();
            if (knobId == ((ViewKnobClean) trackActions.first).getId()) {
                parameter = 34;
            } else {
                trackActions = ((Editor) this.target).knobs;
                trackActions.getClass();
                if (knobId == ((ViewKnobClean) trackActions.third).getId()) {
                    parameter = 35;
                } else {
                    trackActions = ((Editor) this.target).knobs;
                    trackActions.getClass();
                    if (knobId == ((ViewKnobClean) trackActions.fifth).getId()) {
                        parameter = 36;
                    } else {
                        trackActions = ((Editor) this.target).knobs;
                        trackActions.getClass();
                        if (knobId == ((ViewKnobClean) trackActions.fourth).getId()) {
                            parameter = 38;
                        } else {
                            parameter = -1;
                        }
                    }
                }
            }
        }

        // An unknown knob sends nothing, but the change is still reported as handled.
        if (parameter >= 0) {
            ((Editor) this.target).getController().setParameter(parameter, (float)d);
        }

        return true;
    }
