package app.quest.model;

import android.content.Context;

import app.database.dao.CatalogStore;
import app.database.dao.QuestionDao;

public class ExamHolder {

    public Context context;
    public QuestionDao dataStore;
    public CatalogStore examData;
    /**
     * Only context is set here. dataStore and examData stay null until they are assigned.
     */
    public ExamHolder(Context context) {
        this.context = context;
    }
}
