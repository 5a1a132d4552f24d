/*
 * One dialog button handler serving two cases picked by the action byte. A nonzero action confirms
 * a JavaScript prompt with the text typed into an EditText. Zero shares a string as plain text
 * through a system chooser.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.webkit.JsPromptResult;
import android.widget.EditText;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final Object target;
    public final Object argument;
    public final byte action;

    public DialogClickListener(Object target, Object argument, byte action) {
        this.action = action;
        this.target = target;
        this.argument = argument;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        // The casts of target and argument depend on the action: a JsPromptResult and an EditText
        // here, a SharingTarget and a String below; a mismatched pair throws ClassCastException.
        if (this.action != 0) {
            String text = ((EditText) this.argument).getText().toString();
            ((JsPromptResult) this.target).confirm(text);
            return;
        }
        SharingTarget sharingTarget = (SharingTarget) this.target;
        String text = (String) this.argument;
        IntentHelper intentHelper = AppContext.INSTANCE.intentHelper;
        // The chooser wraps an ACTION_SEND intent carrying the text as EXTRA_TEXT.
        Intent chooser = Intent.createChooser(new Intent("android.intent.action.SEND").setType("text/plain").putExtra("android.intent.extra.TEXT", text), "Share via");
        IntentHelper.launch(sharingTarget.context, chooser);
    }
}
