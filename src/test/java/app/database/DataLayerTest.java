/*
 * Robolectric tests of the database layer against the bundled data. They cover the first-open
 * import counts, the stored exam choice and its SQL clauses, question paging, paper creation,
 * property values, shared-connection closing, empty checks on parsed models and the exam reset.
 * setUp builds an ExamManager on the test application before every test, which sets the static
 * exam clauses the tests read. Each test opens its own database or store and closes it at the end.
 * Expected numbers such as 183 questions and 26 catalog rows come from the bundled import.
 */
package app.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.config.ExamConstants;
import app.config.ExamManager;
import app.data.property.PropertyStore;
import app.data.sync.ExamDataImporter;
import app.database.dao.CombinedPaperStore;
import app.database.dao.QuestionLoader;
import com.google.gson.Gson;
import com.selsavik.realestate.models.AnswerModel;
import com.selsavik.realestate.models.FontAttr;
import com.selsavik.realestate.models.FontAttrItem;
import com.selsavik.realestate.models.FontAttrItemCellModel;
import com.selsavik.realestate.models.PaperModel;
import com.selsavik.realestate.models.parammodel.InquireParamModel;
import com.selsavik.realestate.models.tbmodel.QuestionModel;
import com.selsavik.realestate.models.tbmodel.UserInfoModel;
import lib.support.app.UiUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {
    private Context ctx;

    @Before
    public void setUp() {
        ctx = RuntimeEnvironment.getApplication();
        new ExamManager(ctx); // fresh preferences: the default exam, Real Estate
    }

    /**
     * Reads the first column of the first row as an int, so it only suits single-value queries
     * such as count(*). The cursor is closed before the value is returned.
     */
    private static int count(SQLiteDatabase db, String sql) {
        Cursor c = db.rawQuery(sql, null);
        c.moveToFirst();
        int n = c.getInt(0);
        c.close();
        return n;
    }

    @Test
    public void firstOpenCreatesTablesAddsUserAndImportsBundledData() {
        SQLiteDatabase db = SqlBuilder.openDatabase(ctx);
        // Expected row counts, index-aligned with the table names on the next line.
        int[] expected = {1, 6, 1, 6, 26, 183, 10};
        String[] tables = {"UserInfo", "DataVersion", "Exam", "ExamPaperType", "Catalog", "Question", "Info"};
        for (int i = 0; i < tables.length; i++) {
            assertEquals(tables[i], expected[i], count(db, "select count(*) from " + tables[i]));
        }
        // Rows ending in empty cells keep their columns: the appended dataFlag lands in its own column.
        Cursor c = db.rawQuery("select dataFlag, s20_OptionE from Question where s1_Id=1", null);
        c.moveToFirst();
        assertEquals("QuestionBank", c.getString(0));
        assertEquals("", c.getString(1));
        c.close();
        // Exactly one DataVersion row of the ZhenTi type still has sequence 0 after the first
        // open.
        assertEquals(1, count(db, "select count(*) from DataVersion where DataSequence=0 and s5_ExamPaperTypeCode='ZhenTi'"));
        db.close();
    }

    @Test
    public void examManagerStoresTheDefaultThenRestoresTheStoredExam() {
        assertEquals("Real_Estate_SubAid", ctx.getSharedPreferences("ExamModel", 0).getString("subExamCode", ""));
        // Both clauses keep a leading space, so they can be appended directly after a where.
        assertEquals(" s2_ExamCode='Real_Estate' AND s3_SubExamCode='Real_Estate_SubAid'", ExamManager.selectionClause);
        assertEquals(" s2_ExamCode='Real_Estate'", ExamManager.examClause);

        // A new ExamManager built after saveExam must read the saved exam back, which shows the
        // choice is kept in preferences.
        ExamManager.saveExam("P_M_P", "P_M_P_SubAid", "PMP", "PMP");
        new ExamManager(ctx);
        assertEquals("PMP", ExamManager.examGroup);
        assertEquals("P_M_P", ExamManager.currentExam.s2_ExamCode);
        assertEquals(" s2_ExamCode='P_M_P' AND s3_SubExamCode='P_M_P_SubAid'", ExamManager.selectionClause);
        assertEquals(" s2_ExamCode='P_M_P'", ExamManager.examClause);
    }

    @Test
    public void questionLoaderPagesASectionTenAtATime() {
        InquireParamModel param = new InquireParamModel();
        param.topicCode = "ChapterPractice";
        param.sectionNum = 1032;
        QuestionLoader loader = new QuestionLoader(ctx);
        List<Integer> sizes = new ArrayList<>();
        Set<Integer> ids = new HashSet<>();
        // Seven calls on one loader walk section 1032. Its 54 questions give five pages of 10, one
        // page of 4, then an empty page. The id set proves no question repeats across pages.
        for (int i = 0; i < 7; i++) {
            List<QuestionModel> page = loader.loadQuestions(param);
            sizes.add(page.size());
            for (QuestionModel q : page) {
                assertEquals(1032, q.s6_SectionNum);
                ids.add(q.s1_Id);
            }
        }
        assertEquals(Arrays.asList(10, 10, 10, 10, 10, 4, 0), sizes);
        assertEquals(54, ids.size());
    }

    private PaperModel paper(String subExamCode) {
        PaperModel paper = new PaperModel();
        paper.examCode = "Real_Estate";
        paper.subExamCode = subExamCode;
        paper.examPeriod = UiUtils.Tools.currentExamPeriod();
        paper.typeCode = "SimulationTest";
        // Each paper asks for ExamManager.paperQuestionCount questions, which the next test shows
        // to be 60.
        paper.questionCount = ExamManager.paperQuestionCount;
        return paper;
    }

    @Test
    public void createPaperTakesDistinctUnusedQuestionsAndRefusesWhenTooFewRemain() {
        CombinedPaperStore store = new CombinedPaperStore(ctx);
        // Three papers of 60 use 180 of the 183 questions. A fourth needs 60 but only 3 remain, so
        // createPaper returns false.
        for (int i = 0; i < 3; i++) {
            assertTrue(store.createPaper(paper("Real_Estate_SubAid")));
        }
        assertFalse(store.createPaper(paper("Real_Estate_SubAid"))); // 3 of 183 left, 60 needed
        // Distinct and total counts are both 180, so no question sits in two papers. The highest
        // serial, 3, matches the three papers made.
        assertEquals(180, count(store.db, "select count(distinct s6_QuestionId) from CombinedPaper"));
        assertEquals(180, count(store.db, "select count(*) from CombinedPaper"));
        assertEquals(3, count(store.db, "select max(s9_PaperSN) from CombinedPaper"));
        store.close();
    }

    @Test
    public void paperOverTheWholeExamIsNamedAfterTheExam() {
        CombinedPaperStore store = new CombinedPaperStore(ctx);
        // The sub-exam code here is the exam code itself, so the grouped query must name the paper
        // after the exam.
        store.createPaper(paper("Real_Estate"));
        List<PaperModel> papers = store.query("select s3_SubExamCode,s4_ExamPeriod,s5_ExamPaperTypeCode,s7_CreateDate,s9_PaperSN,"
                + " count(s3_SubExamCode) as count from CombinedPaper group by s9_PaperSN");
        assertEquals(1, papers.size());
        assertEquals("Real Estate", papers.get(0).subExamName);
        assertEquals("Simulation Test", papers.get(0).typeName);
        assertEquals(60, papers.get(0).questionCount);
        store.close();
    }

    @Test
    public void propertyValueStartsInRangeThenGrowsWithDaysSinceLastLogin() {
        PropertyStore store = new PropertyStore(ctx);
        // No user is logged in yet, so the first value must fall within 7000 to 14000.
        int first = Integer.parseInt(store.resolvePropertyValue(ExamManager.selectionClause, "DailyPracticeTrain", 7000, 14000));
        assertTrue(first >= 7000 && first <= 14000);

        UserInfoModel user = new UserInfoModel();
        // A last login three days ago makes the value grow by 80 to 200 per day. From 7000, the
        // next value must lie between 7240 and 7600.
        user.s8_LoginDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(UiUtils.Tools.dateAfterDays(-3));
        ExamConstants.currentUser = user;
        try {
            int second = Integer.parseInt(store.resolvePropertyValue(ExamManager.selectionClause, "DailyPracticeTrain", 7000, 14000));
            assertTrue(second >= first + 3 * 80 && second <= first + 3 * 200);
            SQLiteDatabase db = SqlBuilder.openDatabase(ctx);
            assertEquals(second, count(db, "select s5_propValue from Property where s4_propKey='DailyPracticeTrain'"));
            db.close();
        } finally {
            ExamConstants.currentUser = null;
        }
    }

    @Test
    public void daosOnTheImportersDatabaseLeaveItOpenWhenClosed() {
        SQLiteDatabase db = SqlBuilder.openDatabase(ctx);
        // The importer's DAOs share db. Closing them must leave that connection open, which the
        // isOpen checks and the final count prove.
        ExamDataImporter importer = new ExamDataImporter(db);
        importer.wrongQuestionDao.close();
        assertTrue(db.isOpen());
        importer.freqQuestionDao.close();
        assertTrue(db.isOpen());
        assertEquals(183, count(db, "select count(*) from Question"));
        db.close();
    }

    @Test
    public void emptyChecksSeeEmptyTextsFromParsedDataAndUnsetParts() {
        Gson gson = new Gson();
        // Gson fills fields straight from JSON, so each isEmpty must treat a parsed "" the same as
        // an unset field.
        assertTrue(gson.fromJson("{\"correctOption\":\"B\",\"myOption\":\"\"}", AnswerModel.class).isEmpty());
        assertTrue(gson.fromJson("{\"size\":16,\"color\":\"\"}", FontAttr.class).isEmpty());
        assertTrue(gson.fromJson("{\"cellType\":\"\",\"fontAttrItems\":[]}", FontAttrItemCellModel.class).isEmpty());
        assertTrue(new FontAttrItem().isEmpty());
    }

    @Test
    public void resetExamDataClearsTheExamsRowsWithHistoryAndReimports() {
        SQLiteDatabase db = SqlBuilder.openDatabase(ctx);
        // History rows are added for the current exam and for another exam, and ten questions are
        // deleted so the reimport has rows to restore.
        db.execSQL("insert into Collect (s2_ExamCode,s3_SubExamCode,s4_QuestionId) values ('Real_Estate','Real_Estate_SubAid',1)");
        db.execSQL("insert into LogQuestion (s2_ExamCode,s3_SubExamCode,s5_QuestionId) values ('Real_Estate','Real_Estate_SubAid',1)");
        db.execSQL("insert into WrongQuestion (s2_ExamCode,s3_SubExamCode,s4_QuestionId) values ('P_M_P','P_M_P_SubAid',1)");
        db.execSQL("delete from Question where s1_Id<=10");

        new ExamDataImporter(db).resetExamData();

        // The bank is back to 183 questions despite the ten deletions.
        assertEquals(183, count(db, "select count(*) from Question"));
        assertEquals(26, count(db, "select count(*) from Catalog"));
        assertEquals(10, count(db, "select count(*) from Info"));
        assertEquals(0, count(db, "select count(*) from Collect"));
        assertEquals(0, count(db, "select count(*) from LogQuestion"));
        assertEquals(1, count(db, "select count(*) from WrongQuestion")); // another exam's row stays
        db.close();
    }
}
