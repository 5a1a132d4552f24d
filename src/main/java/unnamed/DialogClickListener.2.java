/*
 * Handles a dialog button click by doing one of several actions picked by the kind byte given at
 * construction, with target holding the object that action needs. Kind 0 records the button index,
 * 1 confirms a share, 2 opens a help page, 3 cancels a download, and any other value cancels a
 * JavaScript prompt.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.webkit.JsPromptResult;

import java.util.concurrent.atomic.AtomicInteger;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    /**
     * Picks the onClick branch; target must be of the type that branch casts to, or the click
     * throws ClassCastException.
     */
    public final byte kind;
    public final Object target;

    public DialogClickListener(Object obj, byte b) {
        this.kind = b;
        this.target = obj;
    }

    /**
     * The owner argument is not kept; only the context is stored, for the help-page branch.
     */
    public DialogClickListener(DialogOwner owner, Context context) {
        this.kind = (byte) 2;
        this.target = context;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        byte b = this.kind;
        Object obj = this.target;
        switch (b) {
            case 0:
                AtomicInteger atomicInteger = (AtomicInteger) obj;
                // Stores the "which" value passed by the dialog, so a caller can read afterwards
                // which button was pressed.
                atomicInteger.set(i);
                return;
            case 1:
                ShareTarget shareTarget = (ShareTarget) obj;
                shareTarget.confirm();
                return;
            case 2:
                Context context = (Context) obj;
                IntentHelper intentHelper = AppContext.instance.intentHelper;
                IntentHelper.openUrl(context, Uri.parse("https://support.google.com/dfp_premium/answer/7160685#push"));
                return;
            case 3:
                DownloadRequest downloadRequest = (DownloadRequest) obj;
                // The download is failed with a fixed cancel message rather than silently dropped.
                downloadRequest.fail("User canceled the download.");
                return;
            default:
                JsPromptResult jsPromptResult = (JsPromptResult) obj;
                jsPromptResult.cancel();
                return;
        }
    }
}
