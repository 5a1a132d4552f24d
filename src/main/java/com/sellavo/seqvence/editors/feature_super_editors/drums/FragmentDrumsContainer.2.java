// Lines of FragmentDrumsContainer from the first commit that wait for the drum sample pager and
// its selection callback (DrumsSelectionCallback), which are the instrument panels' classes: on
// the track's sound the pager goes into drums_select_container, and the busy state follows the
// view model. They go back into FragmentDrumsContainer.java with the pager.

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        view.getClass();

        EventChannel soundRef = ((AutomationTrackViewModel) this.viewModel.getValue()).soundRef;
        // Both observers are bound to the view lifecycle, so they stop with the view and do not
        // pile up when the view is recreated.
        CoroutineFlow soundOwner = this.getViewLifecycleOwner();
        DrumsSelectionCallback soundCallback = new DrumsSelectionCallback(this, (byte) 0);
        soundRef.observe(soundOwner, new ObserverAdapter(soundCallback, (byte) 12));

        EventChannel isBusy = ((AutomationTrackViewModel) this.viewModel.getValue()).isBusy;
        CoroutineFlow busyOwner = this.getViewLifecycleOwner();
        DrumsSelectionCallback busyCallback = new DrumsSelectionCallback(this, (byte) 1);
        isBusy.observe(busyOwner, new ObserverAdapter(busyCallback, (byte) 12));
    }
