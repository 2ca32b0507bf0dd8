/*
 * Positive-button listener for the reset confirmation: it builds and shows the fragment's progress
 * dialog, then starts the background reset.
 */
package app.home;

import android.content.DialogInterface;

public class ResetDataConfirmListener implements DialogInterface.OnClickListener {
    public final MineFragment mineFragment;

    public ResetDataConfirmListener(MineFragment mineFragment) {
        this.mineFragment = mineFragment;
    }

    @Override
    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
        //重置
        this.mineFragment.CreateProgressDialog();
        // CreateProgressDialog must run first, because progressDialog is null until it does.
        this.mineFragment.progressDialog.show();

        // Started after show(), so the dialog is already up when ResetDataTask later dismisses it.
        this.mineFragment.CreateThread();
    }
}
