package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Multi-purpose holder; {@link #kind} selects which role the generic slots play.
 * In the build: the view-binding holders (the views of a layout in the slots). The drum patterns'
 * painter and the range highlight (kinds 2 and 3) wait in DependencyHolder.2.java; the library
 * kinds are in lib/DependencyHolder.txt.
 */
public final class DependencyHolder {
    /**
     * Selects which role the six generic slots play. Seen values: 0 key (createKey), 2 chart
     * composite renderer, 3 range highlight renderer, 7 restricted dependency view, 9 and 13 and
     * the suffix list loader (byte constructor), 10 plain name, 11 native ad loader, 12 task
     * stage, 14 package label.
     */
    public final byte kind;
    public Object second;
    public Object third;
    public Object first;
    public Object fourth;
    public Object fifth;
    public Object sixth;

    /**
     * Stores the slots as given. createKey uses it with kind 0 and the order typeUrl, encoded type
     * URL, material, material type, prefix kind, id requirement.
     */
    public DependencyHolder(Object first, Object second, Object third, Object fourth, Object fifth, Object sixth, byte b) {
        kind = b;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
    }

    public DependencyHolder(ViewGroup group, View view, View view1, View view2, Object o, View view3, View view4, byte b) {
        kind = b;
        first = view;
        second = view1;
        third = view2;
        fourth = o;
        fifth = view3;
        sixth = view4;
    }
}
