// Lines of FragmentSynthContainer from the first commit that wait for SynthViewModel (the synth
// panels' MIDI-learn view model, which KnobMappingFragment shares) and its event handler
// (EventHandler). They go back into FragmentSynthContainer.java with the synth panels.

  public final ViewModelLazy viewModelDelegate;

  /**
   * The owner is produced through Lazies.lazy, so building the fragment does not resolve it. The
   * store, extras and factory producers all share that one lazy owner, so they resolve against the
   * same owner.
   */
  public FragmentSynthContainer() {
    FragmentProducer ownerProducer = new FragmentProducer(1, FragmentSynthContainer.this);
    LazyValue owner = Lazies.lazy(LazyMode.NONE, new LazyOwnerProducer(0, ownerProducer));
    ClassReference viewModelClass = ClassReferences.getOrCreateKotlinClass(SynthViewModel.class);
    OwnerProducer storeProducer = new OwnerProducer(owner, 2);
    OwnerProducer extrasProducer = new OwnerProducer(owner, 3);
    ViewModelFactoryProducer factoryProducer = new ViewModelFactoryProducer(this, owner, 1);
    this.viewModelDelegate = new ViewModelLazy(viewModelClass, storeProducer, factoryProducer, extrasProducer);
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    // The view model is first fetched here, after the view exists.
    EventLiveData events = ((SynthViewModel) viewModelDelegate.getValue()).events;
    LifecycleProvider viewLifecycleOwner = getViewLifecycleOwner();

    EventHandler eventHandler = new EventHandler(10, this);
    // The subscription is bound to the view lifecycle, not the fragment's. A view that is
    // destroyed and recreated then has a single observer, not one added each time.
    events.observe(viewLifecycleOwner, new ObserverAdapter(eventHandler, 8));
  }
