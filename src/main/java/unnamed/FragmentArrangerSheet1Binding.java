/*
 * Holds every view of the arranger sheet that its screen reads, each in a final field filled once
 * by the only constructor, so code reaches the views directly instead of looking them up by id. It
 * runs no logic and keeps no state beyond these references.
 */
package unnamed;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.sellavo.seqvence.editors.feature_super_editors.arranger.ViewArrangementPreview;

/** The views of layout fragment_arranger_sheet1 that FragmentArrangerSheet1 reads. */
public final class FragmentArrangerSheet1Binding {
    public final LinearLayout root;
    public final TextView textProHint;
    /**
     * Export and save each have a plain button and a Pro button held separately; choosing which
     * one is shown is left to the code that reads the binding.
     */
    public final AppCompatButton buttonExport;
    public final AppCompatButton buttonExportPro;
    public final AppCompatButton buttonSave;
    public final AppCompatButton buttonSavePro;
    public final AppCompatButton buttonCancel;
    public final LinearLayout rowFree;
    public final LinearLayout rowPro;
    public final TextView textInfo;
    public final ViewArrangementPreview arrangementPreview;

    /**
     * Parameters come in the same order as the field declarations and are stored unchecked, so a
     * null argument leaves its field null for the binding's whole life.
     */
    public FragmentArrangerSheet1Binding(LinearLayout root, TextView textProHint, AppCompatButton buttonExport, AppCompatButton buttonExportPro,
            AppCompatButton buttonSave, AppCompatButton buttonSavePro, AppCompatButton buttonCancel, LinearLayout rowFree, LinearLayout rowPro,
            TextView textInfo, ViewArrangementPreview arrangementPreview) {
        this.root = root;
        this.textProHint = textProHint;
        this.buttonExport = buttonExport;
        this.buttonExportPro = buttonExportPro;
        this.buttonSave = buttonSave;
        this.buttonSavePro = buttonSavePro;
        this.buttonCancel = buttonCancel;
        this.rowFree = rowFree;
        this.rowPro = rowPro;
        this.textInfo = textInfo;
        this.arrangementPreview = arrangementPreview;
    }
}
