package unnamed;

import android.app.Application;
import android.view.View;

import com.sellavo.seqvence.data.cloud.model.ExpansionPackFirebase;
import com.sellavo.seqvence.data.cloud.model.ExpansionPackKt;
import com.google.firebase.database.DataSnapshot;

import java.io.File;
import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Callback that runs one of nine actions chosen by kind, using the two captured values first and
 * second plus the argument obj. Every branch returns Unit. Kind 1 lists the expansion store's packs
 * of one type (ExpansionPackLoader.reload), kind 3 marks the knob a synth knob page's selection
 * names (KnobMappingFragment); kind 0 is Room's (lib/TaskDispatcher3.txt), and the
 * kinds whose targets are not in the build wait in TaskDispatcher3.2.java.
 */
public final class TaskDispatcher3 implements Function1 {
    public final byte kind;
    public final Object first;
    public final Object second;

    public TaskDispatcher3(Object obj, Object obj2, byte b) {
        this.kind = b;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final Object invoke(Object obj) {
        final Unit unit = Unit.INSTANCE;
        final Object obj2 = this.second;
        final Object obj3 = this.first;
        // Only kinds 0 to 5 have their own branch. Any other value does nothing.
        switch (this.kind) {
            case 1: {
                ExpansionPackLoader expansionPackLoader2 = (ExpansionPackLoader) obj3;
                String storeName = (String) obj2;
                DataSnapshot snapshot = (DataSnapshot) obj;
                ArrayList mapped = new ArrayList();
                for (DataSnapshot childSnapshot : snapshot.getChildren()) {
                    // Children that do not map onto ExpansionPackFirebase come back null and are
                    // left out of the list.
                    ExpansionPackFirebase model = childSnapshot.getValue(ExpansionPackFirebase.class);
                    if (model != null) {
                        ParamFilter wrapper = expansionPackLoader2.downloadClient;
                        String id = model.getId();
                        wrapper.getClass();
                        // A null store name marks every pack as not installed.
                        String presetStoreName = ParamFilter.presetStoreName(storeName);
                        File packDir;
                        // a pack counts as installed when its folder exists in the store folder
                        boolean installed = presetStoreName != null
                                && (packDir = new File(new File(((Application) wrapper.target).getFilesDir(), presetStoreName), id)).exists()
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
            case 3: {
                final View view = (View) obj3;
                final KnobMappingFragment knobFragment = (KnobMappingFragment) obj2;
                final SelectionInfo mappingSelection = (SelectionInfo) obj;
                // With no view there are no knobs to update.
                if (view != null) {
                    for (Object paramKey : knobFragment.getParamIds()) {
                        int paramId = ((Number) paramKey).intValue();
                        ArrayList arrayList = knobFragment.paramMappings;
                        // paramMappings must be set before this runs. Otherwise throwUninitialized
                        // is called and the throw of null raises NullPointerException.
                        if (arrayList == null) {
                            MiscUtils2.throwUninitialized("paramMappings");
                            throw null;
                        }
                        ParamMapping paramMapping = null;
                        // The first mapping whose paramId matches wins.
                        for (Object next : arrayList) {
                            if (((ParamMapping) next).viewId == paramId) {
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
                                abstractKnobView.setSelected(mappingSelection != null && mappingSelection.trackIndex == knobFragment.getSynthViewModel().slotIndex && mappingSelection.slotIndex == paramMapping.index);
                            }
                        }
                    }
                }
                return unit;
            }
            // Kind 4 (the guitar performance's active chord) moved to GuitarPerformanceCallback kind 4.
            // Kinds 6, 7 and 8 (the performance sliders' colours) moved to SliderColorsObserver.
            default: {
                return unit;
            }
        }
    }
}
