package unnamed;

import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Rect;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.provider.MediaStore;
import android.util.Log;
import android.util.SparseArray;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.ActionBarContextView;
import androidx.drawerlayout.widget.DrawerLayout;

import com.sellavo.seqvence.editors.activities.ActivityAppSettings;
import com.sellavo.seqvence.editors.activities.ActivityNewProject;
import com.sellavo.seqvence.editors.activities.ActivityProjectSettings;
import com.sellavo.seqvence.editors.activities.ActivitySongs;
import com.sellavo.seqvence.editors.activities.ActivityUserProjects;
import com.sellavo.seqvence.editors.feature_super_editors.arranger.ActivityArrangerEditor;
import com.sellavo.seqvence.editors.feature_super_editors.commonpads.UndoRecordButton;
import com.sellavo.seqvence.editors.fragment_aurora.ActivityPerformance;
import com.sellavo.seqvence.editors.fragment_guitar.ActivityGuitarLab;
import com.sellavo.seqvence.editors.fragment_guitar.ActivityGuitarPerformance;
import com.sellavo.seqvence.editors.fragment_simplicity.ActivitySimplicity;
import com.sellavo.seqvence.editors.view.ViewKnobClean;
import com.sellavo.seqvence.ui.store.expansion.ActivityExpansionStore;
import com.sellavo.seqvence.ui.store.project.ActivityProjectStore;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.navigation.NavigationView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * One class serves many callback interfaces. The type byte fixed at construction decides what
 * target holds, and each method casts target without checking. Calling a method that does not
 * match this instance's type therefore fails with ClassCastException.
 *
 * In the build: the view-binding holders (UndoRecordButton's container: kind 27; a layout's view). The
 * app cases whose targets are not in the build wait in MultiCallbackHandler.2.java; the library parts
 * are in lib/MultiCallbackHandler.txt.
 */
public final class MultiCallbackHandler {

    public final byte type;
    public final Object target;

    public MultiCallbackHandler(UndoRecordButton undoRecordButton, LinearLayout linearLayout) {
        this.type = 27;
        this.target = linearLayout;
    }

    public MultiCallbackHandler(Object object, byte b) {
        super();
        type = b;
        target = object;
    }
}
