/*
 * Dialog button listener for the paper-choosing screen; onClick returns without acting on the
 * dialog or the chosen button.
 */
package app.paper.choose;

import android.content.DialogInterface;

import com.selsavik.realestate.tab.home.papervc.ChoosePaperAct;

public class PaperDialogClickListener implements DialogInterface.OnClickListener {

    public PaperDialogClickListener(ChoosePaperAct activity) {
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
    }

}
