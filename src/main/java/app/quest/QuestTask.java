package app.quest;

import com.selsavik.realestate.models.tbmodel.DataVersionModel;
import com.selsavik.realestate.tab.home.DoQuestAct;

import app.sync.DataVersionUpdater;

import java.util.ArrayList;
import java.util.List;

public class QuestTask implements Runnable {
    public final DoQuestAct activity;

    public QuestTask(DoQuestAct activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            DataVersionUpdater dataVersionUpdater = new DataVersionUpdater(activity.context);
            // A fresh empty pendingUpdates list is set before collecting. performUpdates runs only
            // when findPendingUpdates returns true, and any exception is printed and then dropped.
            dataVersionUpdater.pendingUpdates = new ArrayList<>();
            List<DataVersionModel> versions = dataVersionUpdater.loadLocalVersions();
            if (dataVersionUpdater.findPendingUpdates(versions)) {
                dataVersionUpdater.performUpdates();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
