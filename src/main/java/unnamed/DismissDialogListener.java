package unnamed;

import android.content.DialogInterface;

import com.sellavo.seqvence.app.ActivityMain;

public final class DismissDialogListener implements DialogInterface.OnClickListener {

    public final byte action;

    public DismissDialogListener(byte action) {
        this.action = action;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (this.action) {
            case 0:
                int initialFlag = ActivityMain.INITIAL_FLAG;
                dialog.dismiss();
                break;
            case 1:
                int initialFlag1 = ActivityMain.INITIAL_FLAG;
                dialog.dismiss();
                break;
            case 2:
                int initialFlag2 = ActivityMain.INITIAL_FLAG;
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
