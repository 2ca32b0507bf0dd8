/*
 * Loads exam content from bundled asset files into SQLite tables through a set of stores that all
 * share the database given to the constructor. Each DataVersion row names a data flag and a file.
 * importVersion sends ExamPaperType, Exam, Info and Catalog files to their own stores and any
 * other flag's file to the Question table. reloadDataVersions replaces the DataVersion rows for
 * the current exams from the init data asset. resetExamData then deletes those exams' rows from
 * thirteen tables and re-imports every matching version, so it depends on DataVersion being filled
 * first.
 */
package app.data.sync;

import android.database.sqlite.SQLiteDatabase;

import app.config.ExamManager;
import app.database.dao.BaseStore;
import app.database.dao.CatalogStore;
import app.database.dao.CombinedPaperStore;
import app.database.dao.CountDao;
import app.database.dao.DataVersionStore;
import app.database.dao.DatabaseWrapper;
import app.database.dao.ExamDao;
import app.database.dao.ExamPaperTypeDao;
import app.database.dao.FreqQuestionDao;
import app.database.dao.InfoDao;
import app.database.dao.LogQuestionDao;
import app.database.dao.NoteDao;
import app.database.dao.QuestionDao;
import app.database.dao.ReplyDao;
import app.database.dao.UserInfoDao;
import app.net.AssetReader;

import com.selsavik.realestate.models.tbmodel.DataVersionModel;
import com.selsavik.realestate.models.tbmodel.ExamModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ExamDataImporter {

    public SQLiteDatabase db;
    public AssetReader fileReader = new AssetReader();
    public UserInfoDao userInfoDao;
    public DataVersionStore dataVersionDao;
    public QuestionDao questionDao;
    public InfoDao infoDao;
    public CatalogStore catalogDao;
    public ExamPaperTypeDao examPaperTypeDao;
    public ExamDao examDao;
    public CombinedPaperStore combinedPaperDao;
    public BaseStore collectDao;
    public CountDao wrongQuestionDao;
    public ReplyDao replyDao;
    public NoteDao noteDao;
    public FreqQuestionDao freqQuestionDao;
    public LogQuestionDao logQuestionDao;
    public DatabaseWrapper logTopicDao;

    /**
     * Every store is built on the same database handle. dataVersionDao is the only one rebuilt
     * later, in reloadDataVersions.
     */
    public ExamDataImporter(SQLiteDatabase database) {
        this.db = database;
        this.userInfoDao = new UserInfoDao(database);
        this.dataVersionDao = new DataVersionStore(database);
        this.questionDao = new QuestionDao(database);
        this.infoDao = new InfoDao(database);
        this.catalogDao = new CatalogStore(database);
        this.examPaperTypeDao = new ExamPaperTypeDao(database);
        this.examDao = new ExamDao(database);
        this.combinedPaperDao = new CombinedPaperStore(database);
        this.collectDao = new BaseStore(database);
        this.wrongQuestionDao = new CountDao(database);
        this.replyDao = new ReplyDao(database);
        this.noteDao = new NoteDao(database);
        this.freqQuestionDao = new FreqQuestionDao(database);
        this.logQuestionDao = new LogQuestionDao(database);
        this.logTopicDao = new DatabaseWrapper(database);
    }

    /*
        按数据版本记录的 DataFlag 读取对应资源文件，并导入到相应的数据表中。
     */
    public boolean importVersion(DataVersionModel versionModel)
    {
        // Stays false only when versionModel is empty; a DataSequence of 0 returns true without
        // reading any file.
        boolean result = false;
        List<String[]> listString = new ArrayList<>();

        if (!versionModel.isEmpty())
        {
            if (versionModel.getDataSequence() != 0)
            {
                String dataFlag = versionModel.getDataFlag();
                // Any flag not named below keeps -1, which sends the rows to the Question table in
                // the default branch. A null flag makes the String switch throw
                // NullPointerException.
                int i = -1;
                switch (dataFlag) {
                    case "ExamPaperType":
                        i = 0;
                        break;
                    case "Exam":
                        i = 1;
                        break;
                    case "Info":
                        i = 2;
                        break;
                    case "Catalog":
                        i = 3;
                        break;
                }
                switch (i) {
                    case 0:
                        // The four fixed tables always read from the examGroup directory, unlike
                        // question files.
                        listString = this.fileReader.readAssetRows(ExamManager.examGroup + "/" + versionModel.getDataFile());
                        this.examPaperTypeDao.insertAll(listString);
                        break;
                    case 1:
                        listString = this.fileReader.readAssetRows(ExamManager.examGroup + "/" + versionModel.getDataFile());
                        this.examDao.insertAll(listString);
                        break;
                    case 2:
                        listString = this.fileReader.readAssetRows(ExamManager.examGroup + "/" + versionModel.getDataFile());
                        this.infoDao.insertAll(listString);
                        break;
                    case 3:
                        listString = this.fileReader.readAssetRows(ExamManager.examGroup + "/" + versionModel.getDataFile());
                        // Catalog rows go through insertCatalog rather than insertAll.
                        this.catalogDao.insertCatalog(listString);
                        break;
                    default:
                        // Question files sit under the exam and sub-exam codes. For example, codes
                        // X and Y with file q.csv give X/Y/q.csv, which becomes
                        // examGroup/X/Y/q.csv unless the single-exam rule below applies.
                        String assetSubPath = versionModel.getS2_ExamCode() + "/" + versionModel.getS3_SubExamCode() + "/" + versionModel.getDataFile();
                        // 只选中一个 CET 或 CivilServant 考试时，资源路径不加分组目录
                        if (!(ExamManager.currentExams.length == 1 && (ExamManager.currentExams[0].getS2_ExamCode().equalsIgnoreCase("CET")
                        || ExamManager.currentExams[0].getS2_ExamCode().equalsIgnoreCase("CivilServant")))) {
                            assetSubPath = ExamManager.examGroup + "/" + assetSubPath;
                        }
                        List<String[]> rows = fileReader.readAssetRows(assetSubPath);
                        ArrayList<String[]> rowsWithFlag = new ArrayList<>();
                        // Adds one column to every row. The header gets the name dataFlag,
                        // matching the Question column, and each data row gets the flag: for flag
                        // Q, header [a, b] becomes [a, b, dataFlag] and row [1, 2] becomes [1, 2,
                        // Q].
                        for (int j = 0; j < rows.size(); j++) {
                            String[] currentRow = rows.get(j);
                            String[] newRow = Arrays.copyOf(currentRow, currentRow.length + 1);
                            if (j == 0) {
                                newRow[newRow.length - 1] = "dataFlag";
                            } else {
                                newRow[newRow.length - 1] = dataFlag;
                            }
                            rowsWithFlag.add(newRow);
                        }
                        this.questionDao.insertQuestions(rowsWithFlag);
                        break;
                }
                // Success is reported without checking what the store did with the rows.
                result = true;
            }
            else
            {
                result = true;
            }
        }
        return result;
    }

    /*
    清空当前考试相关的数据，并按数据版本表重新导入资源数据
     */
    public void resetExamData()
    {
        // Builds an OR filter over the exam category and every current exam code. Category A with
        // exams B and C gives s2_ExamCode='A' or s2_ExamCode='B' or s2_ExamCode='C'; with no
        // current exams only the category is matched.
        String str = " s2_ExamCode='" + ExamManager.examCategory + "'";
        for (int i = 0; i < ExamManager.currentExams.length; i++)
        {
            ExamModel examModel = ExamManager.currentExams[i];
            str = str + " or s2_ExamCode='" + examModel.getS2_ExamCode() + "'";
        }
        // DataVersion itself is not cleared here; these rows both decide whether anything is
        // deleted and drive the re-import.
        List<DataVersionModel> deleteList = this.dataVersionDao.query("select * from DataVersion where " + str);

        // With no matching version rows, nothing is deleted or imported. User tables such as
        // Collect, Note, WrongQuestion and the two log tables are cleared along with the imported
        // content.
        if (deleteList.size() > 0)
        {
            this.examPaperTypeDao.delete("delete from ExamPaperType where " + str);
            this.examDao.delete("delete from Exam where " + str);
            this.infoDao.delete("delete from Info where " + str);
            this.catalogDao.delete("delete from Catalog where " + str);
            this.questionDao.delete("delete from Question where " + str);
            this.combinedPaperDao.delete("delete from CombinedPaper where " + str);
            this.collectDao.delete("delete from Collect where " + str);
            this.wrongQuestionDao.delete("delete from WrongQuestion where " + str);
            this.replyDao.delete("delete from Reply where " + str);
            this.noteDao.delete("delete from Note where " + str);
            this.freqQuestionDao.delete("delete from FreqQuestion where " + str);
            this.logQuestionDao.delete("delete from LogQuestion where " + str);
            this.logTopicDao.delete("delete from LogTopic where " + str);
        }

        // Imports in query order; each importVersion result is ignored.
        for (int j = 0; j < deleteList.size(); j++) {
            importVersion(deleteList.get(j));
        }
    }

    // Reads the rows of a data version list asset (row 0 = column names), as DataVersionStore.insertAll takes them.
    public List<String[]> getDataVerListFromFile(String path)
    {
        return this.fileReader.readAssetRows(path);
    }

    /*
            从资源文件重新导入当前考试的数据版本表数据
         */
    public void reloadDataVersions()
    {
        // A fresh DataVersionStore on the same database replaces the one made in the constructor.
        this.dataVersionDao = new DataVersionStore(this.db);

        // Same filter shape as resetExamData, so the rows cleared here are the ones resetExamData
        // later looks up.
        String whereSQL = " s2_ExamCode='" + ExamManager.examCategory + "'";
        for (int j = 0; j < ExamManager.currentExams.length; j++) {
            ExamModel model = ExamManager.currentExams[j];
            whereSQL = whereSQL + " or s2_ExamCode='" + model.getS2_ExamCode() + "'";
        }
        List<String[]> versionList = this.fileReader.readAssetRows(ExamManager.examGroup + "/" + ExamManager.initDataFileName);
        // A non-empty asset, even one with only a header row, clears the current exams' version
        // rows. An empty asset leaves them in place and passes an empty list to insertAll.
        if (versionList.size() > 0) {  // 清空数据版本此子数据下的数据后再进行插入
            this.dataVersionDao.delete("delete from DataVersion where " + whereSQL);
        }
        this.dataVersionDao.insertAll(versionList);
    }
}
