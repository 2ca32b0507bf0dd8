/*
 * Holds a Context plus a QuestionDao slot that callers fill before use.
 */
package app.database.dao;

import android.content.Context;

/**
 * 智能刷题
 */

public class IntelligentQuestionDao {
    public QuestionDao questionDao;
    public Context context;
    public IntelligentQuestionDao(Context context){
        this.context = context;
    }
}
