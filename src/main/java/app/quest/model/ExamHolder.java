/*
 * Loads the current exam's chapters from the Catalog table and each chapter's questions from the
 * Question table, both filtered by ExamManager.selectionClause. The results come back as
 * SectionRecord and QuestionRecord objects. initialize opens both DAOs, reads everything and
 * closes them before returning.
 */
package app.quest.model;

import android.content.Context;
import android.database.Cursor;

import app.config.ExamManager;
import app.database.dao.CatalogStore;
import app.database.dao.QuestionDao;

import com.selsavik.realestate.models.tbmodel.CatalogModel;

import java.util.ArrayList;
import java.util.List;

public class ExamHolder {

    public Context context;
    public QuestionDao questionDao;
    public CatalogStore catalogDao;
    /**
     * Only context is set here. questionDao and catalogDao stay null until they are assigned.
     */
    public ExamHolder(Context context) {
        this.context = context;
    }

    /**
     * 当前考试的章节(Catalog)，每章带其试题(Question.s6_SectionNum)。
     * 试题的sequence接在最大章节号之后连续编号，与章节号不会重复，可作树节点的id。
     */
    public List<SectionRecord> initialize() {
        catalogDao = new CatalogStore(context);
        questionDao = new QuestionDao(context);
        List<CatalogModel> catalogs = catalogDao.query("select * from Catalog where " + ExamManager.selectionClause + " order by s1_Id");
        // For example, sections 2, 5 and 3 give a start of 5, so the first question read gets 6.
        // An empty catalog list leaves 0 and returns an empty list.
        int sequence = 0;
        for (CatalogModel catalog : catalogs) {
            sequence = Math.max(sequence, catalog.s4_SectionNum);
        }
        List<SectionRecord> sections = new ArrayList<>();
        for (CatalogModel catalog : catalogs) {
            List<QuestionRecord> questions = new ArrayList<>();
            // The section number is passed as a bound argument, while selectionClause is
            // concatenated into the SQL as it stands.
            Cursor cursor = questionDao.database.rawQuery("select s7_QuestionNum,s9_Question from Question where " + ExamManager.selectionClause
                    + " AND s6_SectionNum=? order by s7_QuestionNum", new String[]{String.valueOf(catalog.s4_SectionNum)});
            while (cursor.moveToNext()) {
                // Column 0 (s7_QuestionNum) becomes the label and column 1 (s9_Question) the body,
                // and weight starts at 0.
                questions.add(new QuestionRecord(++sequence, cursor.getString(0), cursor.getString(1), 0));
            }
            cursor.close();
            sections.add(new SectionRecord(catalog.s4_SectionNum, catalog.s6_SectionName, questions, false));
        }
        questionDao.close();
        catalogDao.close();
        return sections;
    }
}
