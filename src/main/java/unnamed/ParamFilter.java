package unnamed;

import android.app.Application;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Kind 9 is the store's files on disk (SampleBankRepository.downloadClient): which sample banks are
 * missing from files/store_samples, whether a project is in files/store_projects, and the preset
 * store folder of an instrument type (where the expansion store's packs go). Kinds 13 and 16 are
 * the synth's oscillator type selectors' arrows (the first and the second oscillator's). The library parts are
 * in lib/ParamFilter.txt, the app cases whose targets are not in the build in ParamFilter.2.java.
 */
public final class ParamFilter implements OscillatorTypeListener {
    public final byte classId;
    public Object target;

    public ParamFilter(Object target, byte b) {
        this.classId = b;
        this.target = target;
    }

    /**
     * Maps a preset type to its store name; an unknown type gives null.
     */
    public static String presetStoreName(String type) {
        switch (type) {
            case "synth":          return "store_presets_synth";
            case "drums":          return "store_presets_drums";
            case "sampler_single": return "store_presets_single_sampler";
            case "sampler_multi":  return "store_presets_sampler";
            default: return null;
        }
    }

    /**
     * Returns the guids that have no directory under files/store_samples, keeping their order and
     * any duplicates. A plain file with that name counts as missing. A null guid throws.
     */
    public final ArrayList filterMissingSamples(List guids) {
        guids.getClass();
        ArrayList arrayList = new ArrayList();
        Iterator it = guids.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            String guid = (String) next;
            guid.getClass();
            File storeDir = new File(((Application) this.target).getFilesDir(), "store_samples");
            File sampleDir = new File(storeDir, guid);
            // samples already present as a directory are skipped
            if (sampleDir.exists() && sampleDir.isDirectory()) {
                continue;
            }
            arrayList.add(next);
        }
        return arrayList;
    }
    /**
     * True only for an existing directory; a plain file with that name gives false.
     */
    public final boolean projectExists(String guid) {
        guid.getClass();
        File storeDir = new File(((Application) this.target).getFilesDir(), "store_projects");
        File projectDir = new File(storeDir, guid);
        return projectDir.exists() && projectDir.isDirectory();
    }
    @Override
    public final void startRecording() {
        if (this.classId == 16) {
            ((OscillatorFragment) this.target).getViewModel().stepSecond(-1);
            return;
        }
        ((OscillatorFragment) this.target).getViewModel().setRecording(true);
    }
    @Override
    public final void stopRecording() {
        if (this.classId == 16) {
            ((OscillatorFragment) this.target).getViewModel().stepSecond(1);
            return;
        }
        ((OscillatorFragment) this.target).getViewModel().setRecording(false);
    }
}
