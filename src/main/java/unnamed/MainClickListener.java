/*
 * Runs one of ActivityMain's dialog actions when a dialog button is clicked, picked by kind. Kind
 * 0 dismisses the dialog and then runs a stored callback. Kind 3 launches MainStartupTask with
 * kind 8 on the activity's lifecycle scope. Every other kind opens the app's store page, falling
 * back to the web page, and then finishes the activity.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.lifecycle.LifecycleOwnerKt;

import com.sellavo.seqvence.editors.activities.ActivityMain;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * ActivityMain's dialog buttons, kind selecting which: 0 runs the confirmed action
 * (confirmAndRun), 3 restarts the app (the audio driver changed), 9 opens the store page (the
 * forced update).
 */
public final class MainClickListener implements DialogInterface.OnClickListener {
    // selects which dialog action this listener performs
    public final byte kind;
    /**
     * What the chosen action works on, cast by kind: a Function0 for kind 0, an ActivityMain for
     * kind 3, and any Activity otherwise.
     */
    public final Object writer;

    public MainClickListener(Object obj, byte b) {
        this.kind = b;
        this.writer = obj;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.kind) {
            case 0:
                Function0 actionCallback = (Function0) this.writer;
                // The dialog is dismissed before the callback runs, so a dialog the callback opens
                // does not sit behind this one.
                dialogInterface.dismiss();
                actionCallback.invoke();
                break;
            case 3:
                ActivityMain activityMain = (ActivityMain) this.writer;
                // The task runs on the activity's lifecycle scope, so it is cancelled if the
                // activity is destroyed.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activityMain), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MainStartupTask(activityMain, 8));
                break;
            default:
                Activity activity = (Activity) this.writer;
                // If the store app's link has no handler, the web link is tried. If that fails
                // too, the exception escapes and finish is never reached.
                try {
                    Intent marketIntent = new Intent("android.intent.action.VIEW");
                    marketIntent.setData(Uri.parse("market://details?id=co.seqvence.seqvence2.pad.free"));
                    marketIntent.setFlags(268435456);
                    activity.startActivity(marketIntent);
                } catch (Exception unused) {
                    Intent webIntent = new Intent("android.intent.action.VIEW");
                    webIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=co.seqvence.seqvence2.pad.free"));
                    webIntent.setFlags(268435456);
                    activity.startActivity(webIntent);
                }
                activity.finish();
                break;
        }
    }
}
