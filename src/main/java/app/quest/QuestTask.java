package app.quest;

import com.selsavik.realestate.tab.home.DoQuestAct;

import app.sync.DataVersionUpdater;

import java.util.ArrayList;
import java.util.HashMap;

public class QuestTask implements Runnable {
    public final DoQuestAct activity;

    public QuestTask(DoQuestAct activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            DataVersionUpdater dataVersionUpdater = new DataVersionUpdater(activity.context);
            // A fresh empty pendingUpdates list is set before collecting. applyUpdates runs only
            // when collectUpdates returns true, and any exception is printed and then dropped.
            dataVersionUpdater.pendingUpdates = new ArrayList<>();
            HashMap<String, String> versions = dataVersionUpdater.loadLocalVersions();
            if (dataVersionUpdater.collectUpdates(versions)) {
                dataVersionUpdater.applyUpdates();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
