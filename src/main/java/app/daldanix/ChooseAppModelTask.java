package app.daldanix;

import android.content.Intent;

import com.selsavik.realestate.tab.home.daldanix.ChooseAppModelAct;
import com.selsavik.realestate.tab.home.daldanix.DaldaNixAct;

public class ChooseAppModelTask implements Runnable {
    public final ChooseAppModelAct activity;

    public ChooseAppModelTask(ChooseAppModelAct activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            // Data is loaded before the dialog closes and DaldaNixAct starts. If loading throws,
            // the dialog stays open and no navigation happens.
            ChooseAppModelAct.ensureDataLoaded(activity);

            activity.mprogressDialog.dismiss();
            Intent i = new Intent(activity.getApplicationContext(), DaldaNixAct.class);
            activity.startActivity(i);

        }
        catch (Exception ex){
            ex.printStackTrace();
        }
    }
}
