/*
 * Negative-button listener for the reset confirmation. Its constructor keeps nothing and its
 * onClick does nothing, so the dialog simply closes.
 */
package app.home;

import android.content.DialogInterface;

public class ResetDataCancelListener implements DialogInterface.OnClickListener {
    public ResetDataCancelListener(MineFragment mineFragment) {
    }

    @Override
    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
    }
}
