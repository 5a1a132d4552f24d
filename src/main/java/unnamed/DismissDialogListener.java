/*
 * A DialogInterface click listener shared by many dialogs, with the action byte picking the
 * behaviour. Every action dismisses the dialog on click except 5 and 15, which leave it open.
 */
package unnamed;

import android.content.DialogInterface;

public final class DismissDialogListener implements DialogInterface.OnClickListener {

    /**
     * Chooses the case in onClick; values outside 0..18 fall to the default branch and also
     * dismiss.
     */
    public final byte action;

    public DismissDialogListener(byte action) {
        this.action = action;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Example: action 4 dismisses the dialog, while action 5 returns with the dialog still
        // showing. The which argument is not used.
        switch (this.action) {
            case 0:
                dialog.dismiss();
                break;
            case 1:
                dialog.dismiss();
                break;
            case 2:
                dialog.dismiss();
                break;
            case 3:
                dialog.dismiss();
                break;
            case 4:
                dialog.dismiss();
                break;
            case 5:
                break;
            case 6:
                dialog.dismiss();
                break;
            case 7:
                dialog.dismiss();
                break;
            case 8:
                dialog.dismiss();
                break;
            case 9:
                dialog.dismiss();
                break;
            case 10:
                dialog.dismiss();
                break;
            case 11:
                dialog.dismiss();
                break;
            case 12:
                dialog.dismiss();
                break;
            case 13:
                dialog.dismiss();
                break;
            case 14:
                dialog.dismiss();
                break;
            case 15:
                break;
            case 16:
                dialog.dismiss();
                break;
            case 18:
                dialog.dismiss();
                break;
            case 17:
                dialog.dismiss();
                break;
            default:
                dialog.dismiss();
                break;
        }
    }

    private final void handleClick(DialogInterface dismiss, int which) {
    }
}
