package unnamed;

import android.app.Application;
import android.os.BaseBundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sellavo.seqvence.data.cloud.model.ExpansionPackFirebase;
import com.sellavo.seqvence.data.cloud.model.ExpansionPackKt;
import com.sellavo.seqvence.editors.fragment_aurora.sliders.AuroraSurfaceView;
import com.sellavo.seqvence.editors.fragment_aurora.sliders.MixerView;
import com.sellavo.seqvence.editors.fragment_aurora.sliders.SlidersController;
import com.sellavo.seqvence.editors.fragment_aurora.sliders.SlidersMixerFragment;
import com.sellavo.seqvence.editors.fragment_guitar.GuitarFretboardView;
import com.sellavo.seqvence.editors.fragment_guitar.GuitarPerformanceFragment;
import com.google.firebase.database.DataSnapshot;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Callback that runs one of nine actions chosen by kind, using the two captured values first and
 * second plus the argument obj. Every branch returns pf3.a.
 */
public final class TaskDispatcher3 implements qb1 {
    public final byte kind;
    public final Object first;
    public final Object second;

    public TaskDispatcher3(Object obj, Object obj2, byte b) {
        this.kind = b;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final Object c(Object obj) {
        final pf3 unit = pf3.a;
        final Object obj2 = this.second;
        final Object obj3 = this.first;
        // Only kinds 0 to 5 have their own branch. Any other value does nothing.
        switch (this.kind) {
            case 0: {
                SampleDatabase sampleDatabase = (SampleDatabase) obj3;
                List samples = (List) obj2;
                DatabaseConnection db = (DatabaseConnection) obj;
                if (samples != null) {
                    // With INSERT OR REPLACE, a row that clashes on a key is overwritten instead
                    // of aborting the batch. A null list writes nothing.
                    CursorBase _stmt = db.prepare("INSERT OR REPLACE INTO `sample` (`id`,`path`,`name`,`category`,`collection`,`isFree`) VALUES (?,?,?,?,?,?)");
                    try {
                        for (Object obj4 : samples) {
                            // Null entries are skipped, not stored.
                            if (obj4 != null) {
                                SampleEntity entity = (SampleEntity) obj4;
                                _stmt.bindString(1, entity.id);
                                _stmt.bindString(2, entity.path);
                                _stmt.bindString(3, entity.name);
                                _stmt.bindString(4, entity.category);
                                _stmt.bindString(5, entity.collection);
                                // isFree is stored as 1 or 0.
                                _stmt.bindLong(entity.isFree ? 1L : 0L);
                                _stmt.executeInsert();
                                // The one prepared statement is reused for every row, so bindings
                                // are cleared before the next row is bound.
                                _stmt.clearBindings();
                            }
                        }
                    } catch (Throwable e) {
                        // The original error is rethrown only after ex3.a has been given the
                        // statement and that error. On success ex3.a gets null instead.
                        try {
                            throw e;
                        } finally {
                            ex3.a(_stmt, e);
                        }
                    }
                    ex3.a(_stmt, null);
                }
                return unit;
            }
            case 1: {
                ExpansionPackLoader expansionPackLoader2 = (ExpansionPackLoader) obj3;
                String storeName = (String) obj2;
                DataSnapshot snapshot = (DataSnapshot) obj;
                ArrayList mapped = new ArrayList();
                for (DataSnapshot childSnapshot : snapshot.getChildren()) {
                    // Children that do not map onto ExpansionPackFirebase come back null and are
                    // left out of the list.
                    ExpansionPackFirebase model = (ExpansionPackFirebase) childSnapshot.getValue(ExpansionPackFirebase.class);
                    if (model != null) {
                        DelegatingWrapper4 wrapper = expansionPackLoader2.wrapper;
                        String id = model.getId();
                        wrapper.getClass();
                        // A null store name marks every pack as not installed.
                        String presetStoreName = DelegatingWrapper4.presetStoreName(storeName);
                        File packDir;
                        // a pack counts as installed when its folder exists in the store folder
                        boolean installed = presetStoreName != null
                                && (packDir = new File(new File(((Application) wrapper.delegate).getFilesDir(), presetStoreName), id)).exists()
                                && packDir.isDirectory();
                        mapped.add(ExpansionPackKt.toDomain(model, installed));
                    }
                }
                // packs is set before loading goes false, so the list is already in place when
                // loading reads false.
                expansionPackLoader2.packs.setValue(mapped);
                expansionPackLoader2.loading.setValue(Boolean.FALSE);
                return unit;
            }
            case 2: {
                OverlayHost overlayHost = (OverlayHost) obj3;
                TaggedInvoker listener = (TaggedInvoker) obj2;
                List items = (List) obj;
                FragmentModulePagerBinding fragmentModulePagerBinding = overlayHost.binding;
                fragmentModulePagerBinding.getClass();
                // Without arguments the adapter gets no subtitle. A null item list throws
                // NullPointerException from requireNonNull.
                BaseBundle arguments;
                ((RecyclerView) fragmentModulePagerBinding.recyclerView).setAdapter(new Adapter(Objects.requireNonNull(items), listener,
                        (arguments = overlayHost.arguments) != null ? arguments.getBoolean("has_subtitle") : false));
                return unit;
            }
            case 3: {
                final View view = (View) obj3;
                final KnobMappingFragment knobFragment = (KnobMappingFragment) obj2;
                final MappingSelection mappingSelection = (MappingSelection) obj;
                // With no view there are no knobs to update.
                if (view != null) {
                    for (Object paramKey : (List) knobFragment.getParamIds()) {
                        int paramId = ((Number) paramKey).intValue();
                        ArrayList arrayList = knobFragment.paramMappings;
                        // paramMappings must be set before this runs. Otherwise fo1.t is called
                        // and the throw of null raises NullPointerException.
                        if (arrayList == null) {
                            fo1.t("paramMappings");
                            throw null;
                        }
                        ParamMapping paramMapping = null;
                        // The first mapping whose paramId matches wins.
                        for (Object next : arrayList) {
                            if (((ParamMapping) next).paramId == paramId) {
                                paramMapping = (ParamMapping) next;
                                break;
                            }
                        }
                        if (paramMapping != null) {
                            // The parameter id doubles as the knob's view id, and ids with no such
                            // view are skipped.
                            AbstractKnobView abstractKnobView = (AbstractKnobView) view.findViewById(paramId);
                            if (abstractKnobView != null) {
                                // A knob is selected only when the selection is for the current
                                // slot and points at this mapping's slotIndex. A null selection
                                // deselects every mapped knob.
                                abstractKnobView.setSelected(mappingSelection != null && mappingSelection.slotId == knobFragment.getSynthViewModel().currentSlot && mappingSelection.paramIndex == paramMapping.slotIndex);
                            }
                        }
                    }
                }
                return unit;
            }
            // Kind 4 (the guitar performance's active chord) moved to GuitarPerformanceCallback kind 4.
            case 5: {
                HandlerHolder handlerHolder = (HandlerHolder) obj3;
                PendingRunnable pendingRunnable = (PendingRunnable) obj2;
                // Drops the pending runnable from the handler so it will not run later.
                handlerHolder.handler.removeCallbacks(pendingRunnable);
                return unit;
            }
            // Kinds 6, 7 and 8 (the performance sliders' colours) moved to SliderColorsObserver.
            default: {
                return unit;
            }
        }
    }
}
