package unnamed;

import android.content.Context;
import android.util.Log;
import android.widget.TextView;

import com.sellavo.seqvence.data.cloud.model.ExpansionPackKt;
import com.sellavo.seqvence.data.cloud.model.StoreProjectFirebase;
import com.sellavo.seqvence.editors.fragment_settings.FragmentSettingsTimeSignature;
import com.google.firebase.database.DataSnapshot;

import java.io.InputStream;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

/**
 * Single callback class shared by many call sites; {@code kind} selects which behaviour
 * {@link #invoke2(Object)} runs against {@code target}.
 */
public final class ListenerDispatcher implements Function2 {
    /**
     * Cast at each use to the type the selected kind expects, so a target/kind mismatch fails with
     * ClassCastException on first call, not at construction.
     */
    public final Object target;
    public final byte kind;

    public ListenerDispatcher(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * The second argument is ignored; this form always builds kind 12, which releases the given
     * mutex.
     */
    public ListenerDispatcher(Mutex mutex, DeferredParams deferredParams) {
        this(mutex, (byte) 12);
    }

    @Override
    public final Object invoke2(Object x) {
        try {
            switch (this.kind) {
                case (byte) 0:
                    Collection collection = (Collection) this.target;
                    // Guards against self-reference so a collection that contains itself prints a
                    // marker instead of recursing.
                    return x == collection ? "(this Collection)" : String.valueOf(x);
                case (byte) 1:
                    Object obj = this.target;
                    Pair pair = (Pair) x;
                    // Argument order fixes the sign: x's first value is compared against the
                    // target's, so swapping them reverses the ordering.
                    return Integer.valueOf(Integer.compare(pair.first, ((Pair) obj).first));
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
                // Kind 5 (open a fingerpicking file) is FingerpickingLibrary.openAsset now.
                case (byte) 6:
                    Session session = (Session) this.target;
                    CorruptionException corruptionException = (CorruptionException) x;
                    Log.w("FirebaseSessions", "CorruptionException in session data DataStore", corruptionException);
                    // Recovers from a corrupt store by loading with a null argument instead of
                    // failing the read.
                    return new SessionState(session.dataStore.load(null), null, null);
                case (byte) 7:
                    SynthPresetFragment synthPresetFragment = (SynthPresetFragment) this.target;
                    Integer selection = (Integer) x;
                    List tuneTable = SynthPresetFragment.coarseTuneTable;
                    synthPresetFragment.savePreset(new FileOperationJob(synthPresetFragment, null));
                    return Unit.INSTANCE;
                case (byte) 8:
                    KnobsFragment knobsFragment = (KnobsFragment) this.target;
                    String str = (String) x;
                    FragmentKnobsBinding fragmentKnobsBinding = knobsFragment.binding;
                    ((TextView) fragmentKnobsBinding.textView).setText(str);
                    return Unit.INSTANCE;
                case (byte) 9:
                    FragmentSettingsTimeSignature fragmentSettingsTimeSignature = (FragmentSettingsTimeSignature) this.target;
                    int intValue3 = ((Integer) x).intValue();
                    if (intValue3 >= 0 && intValue3 < fragmentSettingsTimeSignature.presets.length) {
                        ClockState clockState = fragmentSettingsTimeSignature.presets[intValue3];
                        fragmentSettingsTimeSignature.setSignature(clockState.beats, clockState.beatUnit, clockState.subdivision);
                        fragmentSettingsTimeSignature.updateSaveButton();
                    }
                    return Unit.INSTANCE;
                // Kind 10 (the guitar performance's pad names) moved to GuitarPerformanceCallback kind 3.
                case (byte) 11:
                    return ((MatchGroups2) this.target).getGroup(((Integer) x).intValue());
                case (byte) 12:
                    Object obj3 = this.target;
                    Throwable cause = (Throwable) x;
                    ((Mutex) obj3).unlock(null);
                    return Unit.INSTANCE;
                case (byte) 13:
                    Descriptor descriptor = (Descriptor) this.target;
                    int intValue4 = ((Integer) x).intValue();
                    // Example: element 2 named "tempo" of kind INT gives "tempo: INT".
                    return descriptor.getElementName(intValue4) + ": " + descriptor.getElement(intValue4).name();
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
                case (byte) 15:
                    ((RenderContext) this.target).dbHelper = (DbHelper) x;
                    return Unit.INSTANCE;
                case (byte) 16:
                    return ((Provider2) this.target).provide((ProviderKey) x);
                case (byte) 17:
                    ArrayList paths = (ArrayList) this.target;
                    int intValue5 = ((Integer) x).intValue();
                    Path path = (Path) CollectionsUtil.last(paths);
                    // Only the last path in the list is used; x is a name-element index within it.
                    return path.getName(intValue5).toString();
                case (byte) 18:
                    Key ownKey = (Key) this.target;
                    Key key = (Key) x;
                    // As in kind 1, x's rank comes first, so this orders by rank with x as the
                    // left operand.
                    return Integer.valueOf(Integer.compare(key.rank, ownKey.rank));
                case (byte) 19:
                    return ((Supplier) this.target).get();
                case (byte) 20:
                    ((TextView) ((Editor) this.target).view).setText((String) x);
                    return Unit.INSTANCE;
                case (byte) 21:
                    ListState listState = (ListState) this.target;
                    int intValue6 = ((Integer) x).intValue();
                    if (intValue6 >= 0 && intValue6 < listState.items.size()) {
                        ((PickerResultUpdater) listState.sink).accept(listState.items.get(intValue6));
                    }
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
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown as is; the
        // method never returns normally.
        throw (T) thrown;
    }
}
