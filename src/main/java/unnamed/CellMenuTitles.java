/*
 * Maps each cell menu option id to its localized title, and each id is the position of its string
 * resource in the titles array, from 0 to 10.
 */
package unnamed;

import android.content.Context;

import com.sellavo.seqvence.R;

import java.util.LinkedHashMap;
import java.util.Map;

/** The titles of the combinator cell menu's options, by option id (see CellMenuListener). */
public final class CellMenuTitles {
    private CellMenuTitles() {
    }

    public static Map build(Context context) {
        int[] titles = {R.string.comb_menu_new, R.string.comb_menu_edit, R.string.comb_menu_delete, R.string.comb_menu_copy,
                R.string.comb_menu_paste, R.string.comb_menu_import, R.string.comb_menu_share_midi, R.string.comb_menu_export_midi,
                R.string.comb_menu_clear, R.string.comb_menu_transpose, R.string.comb_menu_length};
        // A LinkedHashMap keeps insertion order, so iterating the map yields the titles in id
        // order. Reordering the array would give the options different titles.
        LinkedHashMap map = new LinkedHashMap();
        for (int id = 0; id < titles.length; id++) {
            map.put(id, context.getString(titles[id]));
        }
        return map;
    }
}
