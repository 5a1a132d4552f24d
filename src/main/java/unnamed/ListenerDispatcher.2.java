// Kinds of ListenerDispatcher from the first commit whose targets are not in the build: 2 (Adapter, Item2), 3
// (ValueHolder.containsEntry), 4 (TypedEntry), 18 (Key), 20 (Editor): classes in no file; 7 (SynthPresetFragment's
// save: the fragment's button calls savePreset itself, FileOperationJob takes the fragment alone); 14 (the project store's snapshot, with
// ProjectDownloadViewModel.repository.findLocal and ExpansionPackKt.toDomain for store projects: the project
// store's view model maps it itself); 22 (a ListState whose sink is a Sink2, in no file); the default
// (ProjectsAdapter.sink, ProjectEntry: the projects list's rows do it themselves). They go back into ListenerDispatcher.java as their targets come in.

                case (byte) 2:
                    Adapter adapter = (Adapter) this.target;
                    int intValue = ((Integer) x).intValue();
                    // Out-of-range positions are ignored silently rather than throwing.
                    if (intValue >= 0 && intValue < adapter.items.size()) {
                        ((SuspendFunction2) adapter.callback).invoke(((Item2) adapter.items.get(intValue)).first, ((Item2) adapter.items.get(intValue)).second);
                    }
                    return Unit.INSTANCE;
                case (byte) 3:
                    ValueHolder valueHolder = (ValueHolder) this.target;
                    Entry candidate = (Entry) x;
                    if ((candidate instanceof MidiEvent) && valueHolder.containsEntry(candidate.key, ((MidiEvent) candidate).track)) {
                        return true;
                    }
                    return false;
                case (byte) 4:
                    TypedEntry reference = (TypedEntry) this.target;
                    TypedEntry entry = (TypedEntry) x;
                    // Matches on equal type, or on an identical first/second pair even when types
                    // differ.
                    return Boolean.valueOf(entry.type == reference.type || (entry.first == reference.first && entry.second == reference.second));

                case (byte) 7:
                    SynthPresetFragment synthPresetFragment = (SynthPresetFragment) this.target;
                    Integer selection = (Integer) x;
                    List tuneTable = SynthPresetFragment.coarseTuneTable;
                    synthPresetFragment.savePreset(new FileOperationJob(synthPresetFragment, null));
                    return Unit.INSTANCE;

                case (byte) 14:
                    ProjectDownloadViewModel projectDownloadViewModel = (ProjectDownloadViewModel) this.target;
                    DataSnapshot dataSnapshot = (DataSnapshot) x;
                    ArrayList arrayList = new ArrayList();
                    Iterable<DataSnapshot> children = dataSnapshot.getChildren();
                    for (DataSnapshot dataSnapshot2 : children) {
                        StoreProjectFirebase storeProjectFirebase = (StoreProjectFirebase) dataSnapshot2.getValue(StoreProjectFirebase.class);
                        // Snapshots that do not map to a project are skipped, not added as null.
                        if (storeProjectFirebase != null) {
                            arrayList.add(ExpansionPackKt.toDomain(storeProjectFirebase, projectDownloadViewModel.repository.findLocal(storeProjectFirebase.getId())));
                        }
                    }
                    projectDownloadViewModel.mutableStatus.setValue(arrayList);
                    // The list is published before loading is cleared, so observers never see
                    // loading end with a stale list.
                    projectDownloadViewModel.loading.setValue(false);
                    return Unit.INSTANCE;

                case (byte) 18:
                    Key ownKey = (Key) this.target;
                    Key key = (Key) x;
                    // As in kind 1, x's rank comes first, so this orders by rank with x as the
                    // left operand.
                    return Integer.valueOf(Integer.compare(key.rank, ownKey.rank));

                case (byte) 20:
                    ((TextView) ((Editor) this.target).view).setText((String) x);
                    return Unit.INSTANCE;
                case (byte) 22:
                    ListState listState2 = (ListState) this.target;
                    int intValue7 = ((Integer) x).intValue();
                    if (intValue7 >= 0 && intValue7 < listState2.items.size()) {
                        ((Sink2) listState2.sink).accept(listState2.items.get(intValue7));
                    }
                    return Unit.INSTANCE;
                default:
                    // Reached for kind 23 and any other byte outside 0–22, including negatives.
                    ProjectsAdapter projectsAdapter = (ProjectsAdapter) this.target;
                    ProjectEntry entry2 = (ProjectEntry) projectsAdapter.getItem(((Integer) x).intValue());
                    if (entry2 != null) {
                        projectsAdapter.sink.accept(entry2.key);
                    }
                    return Unit.INSTANCE;
