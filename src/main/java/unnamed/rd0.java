/*
 * Tracks item views in eleven lists and can end that work for one item or for all of them. a and g
 * record moves, d clears everything queued for one item, e clears everything, and f reports
 * whether any list still holds an entry. Each item taken off a list has its view reset and is
 * passed to c. Once every list is empty, the inherited list b must be empty, or an exception is
 * thrown.
 */
package unnamed;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.view.View;

import java.util.ArrayList;

public final class rd0 extends nk2 {
    /**
     * Shared by every instance; l creates it once from a default ValueAnimator and sets it on each
     * view it prepares.
     */
    public static TimeInterpolator s;
    public boolean g;
    public ArrayList h;
    public ArrayList i;
    public ArrayList j;
    public ArrayList k;
    public ArrayList l;
    public ArrayList m;
    public ArrayList n;
    public ArrayList o;
    public ArrayList p;
    public ArrayList q;
    public ArrayList r;

    /**
     * Cancels each view's animation, working from the end. The list itself is left unchanged.
     */
    public static void h(ArrayList list) {
        for (int i = list.size() - 1; i >= 0; i--) {
            ((el2) list.get(i)).a.animate().cancel();
        }
    }

    @Override
    public final boolean a(el2 a, el2 b, si2 si, si2 si1) {
        // t and u are read from the first si before si may be replaced, so they always hold the
        // first si's values.
        int t = si.t;
        int u = si.u;
        int t1;
        // When b.p() is true, both positions come from the first si, so the end equals the start.
        // For example, t=10 and u=20 give t1=10 and u1=20.
        if (b.p()) {
            t1 = si.t;
        } else {
            t1 = si1.t;
            si = si1;
        }
        int u1 = si.u;
        // The same item in both slots is a plain move, which g handles.
        if (a == b) {
            return g(a, t, u, t1, u1);
        }
        View a1 = a.a;
        float translationX = a1.getTranslationX();
        float translationY = a1.getTranslationY();
        float alpha = a1.getAlpha();
        // l runs d, which may reset this view's translation and alpha, so the values read above
        // are put back afterward.
        l(a);
        a1.setTranslationX(translationX);
        a1.setTranslationY(translationY);
        a1.setAlpha(alpha);
        View a2 = b.a;
        l(b);
        // b's view is offset to where a is drawn. For example, t=10, t1=50 and translationX=5 give
        // -(50-10-5) = -35, which places it at 15 = t + translationX.
        a2.setTranslationX(-(int) (t1 - t - translationX));
        a2.setTranslationY(-(int) (u1 - u - translationY));
        a2.setAlpha(0.0F);
        ArrayList k = this.k;
        pd0 pd = new pd0();
        pd.a = a;
        pd.b = b;
        pd.c = t;
        pd.d = u;
        pd.e = t1;
        pd.f = u1;
        k.add(pd);
        return true;
    }

    @Override
    public final void d(el2 el) {
        ArrayList l = this.l;
        ArrayList m = this.m;
        ArrayList n = this.n;
        View a = el.a;
        // Every list is searched for this item. Each match has its view reset (translation 0 for
        // move records, alpha 1 for h, i and l) and is passed to c.
        a.animate().cancel();
        ArrayList j = this.j;
        for (int i = j.size() - 1; i >= 0; i--) {
            if (((qd0) j.get(i)).a == el) {
                a.setTranslationY(0.0F);
                a.setTranslationX(0.0F);
                c(el);
                j.remove(i);
            }
        }
        // For each pair in k, j clears only this item's side and drops the pair once both sides
        // are null.
        j(k, el);
        if (h.remove(el)) {
            a.setAlpha(1.0F);
            c(el);
        }
        if (this.i.remove(el)) {
            a.setAlpha(1.0F);
            c(el);
        }
        for (int i = n.size() - 1; i >= 0; i--) {
            ArrayList list = (ArrayList) n.get(i);
            j(list, el);
            if (list.isEmpty()) {
                n.remove(i);
            }
        }
        for (int i = m.size() - 1; i >= 0; i--) {
            ArrayList list = (ArrayList) m.get(i);
            int i1 = list.size() - 1;
            // Because of the break, only the last matching entry in each inner list of m is
            // removed.
            while (i1 >= 0) {
                if (((qd0) list.get(i1)).a != el) {
                    i1--;
                    continue;
                }
                a.setTranslationY(0.0F);
                a.setTranslationX(0.0F);
                c(el);
                list.remove(i1);
                if (list.isEmpty()) {
                    m.remove(i);
                }
                break;
            }
        }
        for (int i = l.size() - 1; i >= 0; i--) {
            ArrayList list = (ArrayList) l.get(i);
            if (list.remove(el)) {
                a.setAlpha(1.0F);
                c(el);
                if (list.isEmpty()) {
                    l.remove(i);
                }
            }
        }
        // q, o, r and p drop the item without any reset and without calling c.
        q.remove(el);
        this.o.remove(el);
        r.remove(el);
        p.remove(el);
        // i checks b only if every list is now empty.
        i();
    }

    @Override
    public final void e() {
        ArrayList k = this.k;
        ArrayList n = this.n;
        ArrayList l = this.l;
        ArrayList m = this.m;
        ArrayList i = this.i;
        ArrayList h = this.h;
        ArrayList j = this.j;
        // The j, h, i and k lists are drained first. The nested lists m, l and n are handled only
        // if f still reports work.
        for (int i1 = j.size() - 1; i1 >= 0; i1--) {
            qd0 qd = (qd0) j.get(i1);
            View a = qd.a.a;
            a.setTranslationY(0.0F);
            a.setTranslationX(0.0F);
            c(qd.a);
            j.remove(i1);
        }
        for (int i1 = h.size() - 1; i1 >= 0; i1--) {
            c((el2) h.get(i1));
            h.remove(i1);
        }
        for (int i1 = i.size() - 1; i1 >= 0; i1--) {
            el2 el = (el2) i.get(i1);
            el.a.setAlpha(1.0F);
            c(el);
            i.remove(i1);
        }
        for (int i1 = k.size() - 1; i1 >= 0; i1--) {
            pd0 pd = (pd0) k.get(i1);
            el2 a = pd.a;
            if (a != null) {
                k(pd, a);
            }
            el2 b = pd.b;
            if (b != null) {
                k(pd, b);
            }
        }
        k.clear();
        // f is false only when every list, including q, p, o and r, is empty, so the steps after
        // this would have nothing to do.
        if (!f()) {
            return;
        }
        for (int i1 = m.size() - 1; i1 >= 0; i1--) {
            ArrayList list = (ArrayList) m.get(i1);
            for (int i2 = list.size() - 1; i2 >= 0; i2--) {
                qd0 qd = (qd0) list.get(i2);
                View a = qd.a.a;
                a.setTranslationY(0.0F);
                a.setTranslationX(0.0F);
                c(qd.a);
                list.remove(i2);
                if (list.isEmpty()) {
                    m.remove(list);
                }
            }
        }
        for (int i1 = l.size() - 1; i1 >= 0; i1--) {
            ArrayList list = (ArrayList) l.get(i1);
            for (int i2 = list.size() - 1; i2 >= 0; i2--) {
                el2 el = (el2) list.get(i2);
                el.a.setAlpha(1.0F);
                c(el);
                list.remove(i2);
                if (list.isEmpty()) {
                    l.remove(list);
                }
            }
        }
        for (int i1 = n.size() - 1; i1 >= 0; i1--) {
            ArrayList list = (ArrayList) n.get(i1);
            for (int i2 = list.size() - 1; i2 >= 0; i2--) {
                pd0 pd = (pd0) list.get(i2);
                el2 a = pd.a;
                if (a != null) {
                    k(pd, a);
                }
                el2 b = pd.b;
                if (b != null) {
                    k(pd, b);
                }
                if (list.isEmpty()) {
                    n.remove(list);
                }
            }
        }
        // h cancels the views in q, p, o and r but does not clear these lists.
        h(q);
        h(p);
        h(this.o);
        h(r);
        ArrayList b = this.b;
        // b must be empty by this point. Otherwise an exception built by u73.l from b is thrown.
        if (b.size() > 0) {
            throw u73.l(0, b);
        }
        b.clear();
    }

    @Override
    public final boolean f() {
        // True while any of the eleven lists has an entry. e and i use it to decide whether work
        // remains.
        return !i.isEmpty() || !k.isEmpty() || !j.isEmpty() || !h.isEmpty() || !p.isEmpty() || !q.isEmpty()
                || !o.isEmpty() || !r.isEmpty() || !m.isEmpty() || !l.isEmpty() || !n.isEmpty();
    }

    public final boolean g(el2 a, int i, int i1, int d, int e) {
        View a1 = a.a;
        // The start includes the current translation, so a view caught mid-move starts from where
        // it is drawn. For example, i=10 with translationX 4 gives 14.
        int i2 = i + (int) a1.getTranslationX();
        int i3 = i1 + (int) a.a.getTranslationY();
        l(a);
        int i4 = d - i2;
        int i5 = e - i3;
        // With no distance on either axis the item goes straight to c, nothing is queued, and
        // false is returned.
        if (i4 == 0) {
            if (i5 == 0) {
                c(a);
                return false;
            }
        } else {
            // The view is shifted back by the distance so it stays at its old spot. For example,
            // d=30 from a start of 14 gives a translation of -16.
            a1.setTranslationX(-i4);
        }
        if (i5 != 0) {
            a1.setTranslationY(-i5);
        }
        ArrayList j = this.j;
        qd0 qd = new qd0();
        qd.a = a;
        qd.b = i2;
        qd.c = i3;
        qd.d = d;
        qd.e = e;
        j.add(qd);
        return true;
    }

    public final void i() {
        if (!f()) {
            ArrayList b = this.b;
            if (b.size() > 0) {
                throw u73.l(0, b);
            }
            b.clear();
            return;
        }
    }

    public final void j(ArrayList list, el2 el) {
        for (int i = list.size() - 1; i >= 0; i--) {
            pd0 pd = (pd0) list.get(i);
            // k clears the matching side of the pair. The record leaves the list only once both
            // sides are null.
            if (k(pd, el) && pd.a == null && pd.b == null) {
                list.remove(pd);
            }
        }
    }

    public final boolean k(pd0 pd, el2 el) {
        // b is checked before a, so if both sides hold this item, one call clears only b.
        if (pd.b == el) {
            pd.b = null;
        } else {
            if (pd.a != el) {
                return false;
            }
            pd.a = null;
        }
        View a = el.a;
        View a1 = el.a;
        a.setAlpha(1.0F);
        a1.setTranslationX(0.0F);
        a1.setTranslationY(0.0F);
        c(el);
        return true;
    }

    public final void l(el2 el) {
        // The interpolator is created once and cached in static s.
        if (s == null) {
            s = new ValueAnimator().getInterpolator();
        }
        el.a.animate().setInterpolator(s);
        // d removes the item from every list, so it holds no earlier entries when a or g queue a
        // new record.
        d(el);
    }
}
