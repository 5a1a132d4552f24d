// Lines of FragmentSamplerContainer from the first commit that wait for the sampler pager and its
// listener (SamplerListener), which are the instrument panels' classes: on the track's sound the pager
// goes into the panel frame, and the busy state follows the view model. They go back into
// FragmentSamplerContainer.java with the pager.

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		view.getClass();
		ViewModelLazy viewModel = this.viewModel;
		// onViewCreated runs after onCreateView, so the views exist before either listener is
		// registered.
		LiveEvent soundRef = ((AutomationTrackViewModel) viewModel.getValue()).soundRef;
		LifecycleHolder owner = getViewLifecycleOwner();
		SamplerListener soundListener = new SamplerListener(this, (byte) 0);
		soundRef.observe(owner, new ObserverWrapper(soundListener, (byte) 2));
		LiveEvent isBusy = ((AutomationTrackViewModel) viewModel.getValue()).isBusy;
		LifecycleHolder busyOwner = getViewLifecycleOwner();
		SamplerListener busyListener = new SamplerListener(this, (byte) 1);
		isBusy.observe(busyOwner, new ObserverWrapper(busyListener, (byte) 2));
	}
