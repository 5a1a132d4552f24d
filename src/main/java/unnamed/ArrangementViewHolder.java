/*
 * Holds the views of one inflated tab layout. The constructor stores each argument unchanged, so
 * the parameter order alone decides which view each field refers to.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

/** The views of Itero's fragment_instrument_tabs: the content frame, six instrument tabs and the A/B/C tabs. */
public final class ArrangementViewHolder {
    public final LinearLayout root;
    public final View contentFrame;
    public final View tab1;
    public final View tab2;
    public final View tab3;
    public final View tab4;
    public final View tab5;
    public final View tab6;
    public final View tabA;
    public final View tabB;
    public final View tabC;

    /**
     * Every parameter after root is a plain View, so swapping two arguments still compiles but
     * binds the wrong view; tabs 1 to 6 come before A, B and C.
     */
    public ArrangementViewHolder(LinearLayout root, View contentFrame, View tab1, View tab2, View tab3, View tab4,
                                 View tab5, View tab6, View tabA, View tabB, View tabC) {
        this.root = root;
        this.contentFrame = contentFrame;
        this.tab1 = tab1;
        this.tab2 = tab2;
        this.tab3 = tab3;
        this.tab4 = tab4;
        this.tab5 = tab5;
        this.tab6 = tab6;
        this.tabA = tabA;
        this.tabB = tabB;
        this.tabC = tabC;
    }
}
