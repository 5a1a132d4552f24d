// Lines of ToolbarFragment2 from the first commit that can't compile yet, kept verbatim.
// - The automation lane's parts: the view model's pendingChange and editorBridge wait in
//   AutomationTrackViewModel.2.java (the automation lane editor's classes are not in the tree).
// - playback.release(): Playback (the live transport) has no release; what it released is in no file.
// - createViewState: the view state holders of the fragments' old base (AppFragment,
//   ViewStateHolder, ToolbarViewState) are in no file; the base is AndroidX's Fragment.

    // In bindToolbar, after the empty event's observer:
        channel = getViewModel().pendingChange;
        owner = getViewLifecycleOwner();
        handler = new EditorActionHandler(this, (byte) 7);
        channel.observe(owner, new ObserverAdapter(handler, (byte) 18));

    // In onStop, after the transport stops:
        playback.release();

    // In updateMenuItems, the remove item's title when the pattern has automation:
                if (state != null && viewModel.editorBridge.findAutomation(state.trackIndex, state.slotIndex) != null) {
                    title = 2131886704;
                }

    @Override
    public final ViewStateHolder createViewState() {
        return new ToolbarViewState(((Number) rangeStart.getValue()).intValue(),
                ((Number) rangeEnd.getValue()).intValue(),
                ((Number) rangeStep.getValue()).intValue(), requireContext());
    }
