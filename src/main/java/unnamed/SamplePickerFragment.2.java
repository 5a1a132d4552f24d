// Lines of SamplePickerFragment from the first commit that can't compile yet, kept verbatim: a
// menu provider the picker adds to its host (BackPressCallback kind 0 and requireHost, in no file;
// BackPressCallback is ActivityMain's back key).

    public final BackPressCallback stateObserver;
        this.stateObserver = new BackPressCallback(this, (byte) 0);
        this.requireHost().addProvider(this.stateObserver, this.getViewLifecycleOwner());
