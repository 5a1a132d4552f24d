package com.sellavo.seqvence.tools;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import com.sellavo.seqvence.app.SeqvenceApplication;
import com.sellavo.seqvence.audioprocess.NativeApi;

import unnamed.CombPattern;
import unnamed.CombTrack;
import unnamed.GrooveboxController;
import unnamed.ProjectInfo;
import unnamed.SortedRecordBuffer;

/**
 * The README's start command (not part of the test run): starts the Application that the manifest
 * names (granting its permissions, so that it starts the project, and printing the engine and the
 * project's tracks), then the MAIN/LAUNCHER activity, or the activity given as
 * -Dstart.activity=<class>, with the intent extras given as -Dstart.extras=key=value,... (a value
 * that reads as a whole number is put as an int, true/false as a boolean). Prints the visible view tree with ids and texts and writes
 * target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + app.getClass().getName());
        if (app instanceof SeqvenceApplication) {
            printProject((SeqvenceApplication) app);
        }
        String name = System.getProperty("start.activity", "");
        if (name.isEmpty() || name.startsWith("${")) {
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            if (launch == null || launch.getComponent() == null) {
                System.out.println("Can't start: the manifest marks no MAIN/LAUNCHER activity yet.");
                return;
            }
            name = launch.getComponent().getClassName();
        }
        Class<? extends Activity> type;
        try {
            type = Class.forName(name).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            System.out.println("Can't start " + name + ": the class is not in the build (see pending.txt).");
            return;
        }
        // Robolectric connects every bound service with a null binder; here no browser serves custom tabs.
        org.robolectric.Shadows.shadowOf(app).declareActionUnbindable(androidx.browser.customtabs.CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION);
        Intent intent = new Intent(app, type);
        String extras = System.getProperty("start.extras", "");
        if (!extras.isEmpty() && !extras.startsWith("${")) {
            for (String pair : extras.split(",")) {
                String[] kv = pair.split("=", 2);
                String value = kv.length > 1 ? kv[1] : "";
                if (value.matches("-?\\d+")) {
                    intent.putExtra(kv[0], Integer.parseInt(value));
                } else if (value.equals("true") || value.equals("false")) {
                    intent.putExtra(kv[0], Boolean.parseBoolean(value));
                } else {
                    intent.putExtra(kv[0], value);
                }
            }
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        Activity activity = controller.get();
        System.out.println("Started: " + activity.getClass().getName());
        View root = activity.getWindow().getDecorView();
        print(root, activity.getResources(), "");
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File png = new File("target/screen.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screen: " + png.getAbsolutePath());
        }
    }

    /**
     * Grants the permissions the manifest asks for, as the user does when the main screen asks,
     * and tells the Application as the main screen does then (it starts the project once they
     * are granted); then prints the engine and the project through the model the screens read.
     */
    private static void printProject(SeqvenceApplication app) throws Exception {
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
        if (info.requestedPermissions != null) {
            Shadows.shadowOf(app).grantPermissions(info.requestedPermissions);
        }
        app.onPermissionsUpdated();
        GrooveboxController controller = GrooveboxController.get();
        System.out.println("Engine: " + controller.soundGenerator.getClass().getSimpleName()
                + (NativeApi.NAIsStreamRunning() ? ", stream running" : ", stream stopped"));
        ProjectInfo project = controller.projectManager.loadProjectSettings();
        System.out.println("Project: " + (project == null ? "none" : project.name + " (" + project.path + ")")
                + ", tempo " + controller.sequencerState.tempo + ", " + controller.sequencerState.clock.numerator
                + "/" + controller.sequencerState.clock.denominator);
        for (Object item : controller.sequencerState.trackManager.tracks) {
            CombTrack track = (CombTrack) item;
            StringBuilder line = new StringBuilder("  Track ").append(track.id).append(' ').append(track.name).append(':');
            for (Object slot : track.patterns) {
                CombPattern pattern = (CombPattern) slot;
                if (pattern.active) {
                    SortedRecordBuffer buffer = controller.sequencerState.patterns.findBuffer(pattern.bufferIndex);
                    line.append(' ').append(pattern.name).append(" (").append(buffer == null ? 0 : buffer.entries.size()).append(" events)");
                }
            }
            System.out.println(line);
        }
    }

    private static void print(View view, Resources res, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                line.append(" #").append(res.getResourceEntryName(view.getId()));
            } catch (Resources.NotFoundException e) {
                line.append(" #").append(view.getId());
            }
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), res, indent + "  ");
            }
        }
    }
}
