/*
 * Checks how the pad lays out its children: visible children fill equal cells of a rowCount by
 * columnCount grid, row by row, and a GONE child takes no cell.
 */
package com.sellavo.seqvence.editors.view;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Runs an app view under Robolectric against the resource APK that the build makes. */
@RunWith(RobolectricTestRunner.class)
public class CalculatorPadLayoutTest {

    @Test
    public void gridSkipsGoneChildrenAndWrapsRows() {
        Application app = RuntimeEnvironment.getApplication();
        // rowCount 2 and columnCount 3 are given as framework attributes, so the exact 300 by 200
        // size below splits into cells of 100 by 100.
        CalculatorPadLayout pad = new CalculatorPadLayout(app, Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.rowCount, "2")
                .addAttribute(android.R.attr.columnCount, "3")
                .build());
        View[] keys = new View[5];
        for (int i = 0; i < keys.length; i++) {
            keys[i] = new View(app);
            // Each key asks for 0 by 0, so the 100-pixel width asserted at the end can only come
            // from the cell.
            pad.addView(keys[i], new ViewGroup.MarginLayoutParams(0, 0));
        }
        // Hiding the second key leaves four visible keys for six cells.
        keys[1].setVisibility(View.GONE);
        pad.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        pad.layout(0, 0, 300, 200);

        // Key 0 takes column 0, so key 2 moves up to column 1 (left 100) and key 3 to column 2
        // (left 200). Key 4 wraps to row 1, at left 0 and top 100.
        assertEquals(100, keys[2].getLeft());
        assertEquals(200, keys[3].getLeft());
        assertEquals(0, keys[4].getLeft());
        assertEquals(100, keys[4].getTop());
        assertEquals(100, keys[4].getWidth());
    }
}
