// Lines of FragmentRomplerContainer from the first commit that wait for the rompler pager and its
// listener (RomplerListener), which are the instrument panels' classes: on the track's sound the pager
// goes into the panel frame, and the busy state follows the view model. They go back into
// FragmentRomplerContainer.java with the pager.

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		view.getClass();
		ViewModelLazy viewModel = this.viewModel;
		// onViewCreated runs after onCreateView, so the views exist before either listener is
		// registered.
		LiveEvent soundRef = ((AutomationTrackViewModel) viewModel.getValue()).soundRef;
		LifecycleHolder owner = getViewLifecycleOwner();
		RomplerListener soundListener = new RomplerListener(this, (byte) 0);
		soundRef.observe(owner, new ObserverWrapper(soundListener, (byte) 0));
		LiveEvent isBusy = ((AutomationTrackViewModel) viewModel.getValue()).isBusy;
		LifecycleHolder busyOwner = getViewLifecycleOwner();
		RomplerListener busyListener = new RomplerListener(this, (byte) 1);
		isBusy.observe(busyOwner, new ObserverWrapper(busyListener, (byte) 0));
	}
