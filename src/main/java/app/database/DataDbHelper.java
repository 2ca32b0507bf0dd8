/*
 * Creates and seeds the app's data.db SQLite database. onCreate builds seventeen tables in one
 * transaction, clears UserInfo and adds a single user whose code is the creation timestamp. It
 * then uses ExamDataImporter to load DataVersion rows from the assets and import the exam data
 * they list. onOpen only defers to the parent and onUpgrade does nothing, so no code runs on a
 * schema version change.
 */
package app.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import lib.support.app.UiUtils;

import app.config.ExamManager;
import app.data.sync.ExamDataImporter;
import app.database.dao.UserInfoDao;

import com.selsavik.realestate.models.tbmodel.UserInfoModel;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DataDbHelper extends SQLiteOpenHelper
{
    public DataDbHelper(Context context)
    {
        // Opens data.db with the default cursor factory at schema version 1. SQLiteOpenHelper
        // calls onCreate only when the file does not exist yet.
        super(context, "data.db", null, 1);
    }

    public void onCreate(SQLiteDatabase db)
    {
        // The importer wraps the database handed in by SQLiteOpenHelper, so importer.db and
        // dbinstance are the same object.
        ExamDataImporter importer = new ExamDataImporter(db);

        // The CREATE TABLE statements below are committed together when setTransactionSuccessful
        // and endTransaction run after the last one. The user seed and the data import come after
        // this transaction ends.
        importer.db.beginTransaction();
        SQLiteDatabase dbinstance = importer.db;

        String sql = "CREATE TABLE Exam ( " +
                "s1_Id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "s2_ExamCode TEXT, " +
                "s3_SubExamCode TEXT, " +
                "s4_ExamName TEXT, " +
                "s5_SubExamName TEXT)";

        dbinstance.execSQL(sql);

        sql = "CREATE TABLE BookIn ( " +
                "s1_Id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "s2_ExamCode TEXT, " +
                "s3_CreateDate TEXT)";

        dbinstance.execSQL(sql);

        // s7_Lock defaults to 0 for rows that don't supply it.
        sql = "CREATE TABLE Catalog (" +
                "s1_Id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "s2_ExamCode TEXT," +
                "s3_SubExamCode TEXT," +
                "s4_SectionNum INTEGER," +
                "s5_ParentSectionNum INTEGER," +
                "s6_SectionName TEXT," +
                "s7_Lock INTEGER DEFAULT 0)";

        dbinstance.execSQL(sql);

        sql = "CREATE TABLE  Collect  (  s1_Id  INTEGER PRIMARY KEY AUTOINCREMENT,  s2_ExamCode  TEXT,  s3_SubExamCode  TEXT,  s4_QuestionId  INTEGER,  s5_CreateDate  TEXT,  s6_HasPracticed  INTEGER)";

        dbinstance.execSQL(sql);

        sql = "CREATE TABLE CombinedPaper ( " +
                "s1_Id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "s2_ExamCode TEXT, " +
                "s3_SubExamCode TEXT, " +
                "s4_ExamPeriod TEXT, " +
                "s5_ExamPaperTypeCode TEXT, " +
                "s6_QuestionId INTEGER, " +
                "s7_CreateDate TEXT, " +
                "s8_HasPracticed INTEGER, " +
                "s9_PaperSN INTEGER)";

        dbinstance.execSQL(sql);

        // DataVersion has no id column. Each row's DataFlag, dataFile, DataSequence and exam codes
        // are what ExamDataImporter.importVersion reads to pick and load an asset.
        sql = "CREATE TABLE DataVersion ( " +
                "DataFlag TEXT, " +
                "dataFile TEXT, " +
                "DataSequence INTEGER, " +
                "s2_ExamCode TEXT, " +
                "s3_SubExamCode TEXT, " +
                "s4_ExamPeriod TEXT, " +
                "s5_ExamPaperTypeCode TEXT)";

        dbinstance.execSQL(sql);

        sql = "CREATE TABLE ExamPaperType ( " +
                "s1_Id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "s2_ExamCode TEXT, " +
                "s4_typeCode TEXT, " +
                "s5_typeName TEXT)";

        dbinstance.execSQL(sql);

        sql = "CREATE TABLE FreqQuestion ( " +
                "s1_Id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "s2_ExamCode TEXT, " +
                "s3_SubExamCode TEXT, " +
                "s4_QuestionId INTEGER, " +
                "s5_CreateDate TEXT, " +
                "s6_HasPracticed INTEGER, " +
                "s7_Rate INTEGER)";

        dbinstance.execSQL(sql);

        // Info reuses the s2_ and s3_ prefixes: s2_CellType and s3_Func come first, and
        // s2_ExamCode and s3_SubExamCode come last. The prefix alone therefore does not identify a
        // column.
        sql = "CREATE TABLE Info ( " +
                "s1_Id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "s2_CellType TEXT, " +
                "s3_Func TEXT, " +
                "s4_Title TEXT, " +
                "s5_Detail TEXT, " +
                "s6_Content TEXT, " +
                "s7_Url TEXT, " +
                "s8_Image1 TEXT, " +
                "s9_Image2 TEXT, " +
                "s10_Image3 TEXT, " +
                "s11_Date TEXT, " +
                "s12_Visit INTEGER, " +
                "s2_ExamCode TEXT, " +
                "s3_SubExamCode TEXT)";

        dbinstance.execSQL(sql);

        sql = "CREATE TABLE LogQuestion ( " +
                "s1_Id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "s2_ExamCode TEXT, " +
                "s3_SubExamCode TEXT, " +
                "s4_TopicCode TEXT, " +
                "s5_QuestionId INTEGER, " +
                "s6_MyOption TEXT, " +
                "s7_TopicRecordId INTEGER, " +
                "s8_SectionNum INTEGER, " +
                "s9_PaperSN INTEGER, " +
                "s10_DoQuestMode TEXT, " +
                "s11_CreateDate TEXT, " +
                "s12_EndTime TEXT, " +
                "s13_CorrectOption TEXT, " +
                "s14_NumOfTotalQuests INTEGER, " +
                "s15_TotalQuests INTEGER, " +
                "s16_ExamPeriod TEXT, " +
                "s17_ExamPaperTypeCode TEXT)";

        dbinstance.execSQL(sql);

        sql = "CREATE TABLE LogTopic ( " +
                "s1_Id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "s2_ExamCode TEXT, " +
                "s3_SubExamCode TEXT, " +
                "s4_TopicCode TEXT, " +
                "s5_CreateDate TEXT)";

        dbinstance.execSQL(sql);

        sql = "CREATE TABLE Note ( " +
                "s1_Id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "s2_ExamCode TEXT, " +
                "s3_SubExamCode TEXT, " +
                "s4_QuestionId INTEGER, " +
                "s5_CreateDate TEXT, " +
                "s6_HasPracticed INTEGER, " +
                "s7_Content TEXT)";

        dbinstance.execSQL(sql);

        sql = "CREATE TABLE Property ( " +
                "s1_Id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "s2_ExamCode TEXT, " +
                "s3_SubExamCode TEXT, " +
                "s4_propKey TEXT, " +
                "s5_propValue TEXT)";

        dbinstance.execSQL(sql);

        // dataFlag holds the flag that importVersion appends to every question row. s22 to s24
        // default to an empty string when a file omits them.
        sql = "CREATE TABLE Question ( " +
                "s1_Id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "dataFlag TEXT, " +
                "s2_ExamCode TEXT, " +
                "s3_SubExamCode TEXT, " +
                "s4_ExamPeriod TEXT, " +
                "s5_ExamPaperTypeCode TEXT, " +
                "s6_SectionNum INTEGER, " +
                "s7_QuestionNum INTEGER, " +
                "s8_QuestionTypeCode TEXT, " +
                "s9_Question TEXT, " +
                "s10_OptionA TEXT, " +
                "s11_OptionA_Desc TEXT, " +
                "s12_OptionB TEXT, " +
                "s13_OptionB_Desc TEXT, " +
                "s14_OptionC TEXT, " +
                "s15_OptionC_Desc TEXT, " +
                "s16_OptionD TEXT, " +
                "s17_OptionD_Desc TEXT, " +
                "s18_CorrectOption TEXT, " +
                "s19_Analysis TEXT, " +
                "s20_OptionE TEXT, " +
                "s21_OptionE_Desc TEXT, " +
                "s22_Note TEXT DEFAULT '', " +
                "s23_OptionX TEXT DEFAULT '', " +
                "s24_OptionX_Desc TEXT DEFAULT '')";

        dbinstance.execSQL(sql);

        sql = "CREATE TABLE Reply ( " +
                "s1_Id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "s2_ExamCode TEXT, " +
                "s3_SubExamCode TEXT, " +
                "s4_QuestionId INTEGER, " +
                "s5_CreateDate TEXT, " +
                "s6_HasPracticed INTEGER, " +
                "s7_Content TEXT)";

        dbinstance.execSQL(sql);

        sql = "CREATE TABLE UserInfo ( " +
                "s1_Id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "s2_UserCode TEXT, " +
                "s3_Phone TEXT, " +
                "s4_UserName TEXT, " +
                "s5_Password TEXT, " +
                "s6_Email TEXT, " +
                "s7_RegisterDate TEXT, " +
                "s8_LoginDate TEXT)";

        dbinstance.execSQL(sql);

        sql = "CREATE TABLE WrongQuestion ( " +
                "s1_Id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "s2_ExamCode TEXT, " +
                "s3_SubExamCode TEXT, " +
                "s4_QuestionId INTEGER, " +
                "s5_OperateDate TEXT);";

        dbinstance.execSQL(sql);

        // Commits all tables before any rows are written.
        importer.db.setTransactionSuccessful();
        importer.db.endTransaction();

        // The DAO's database field is the same handle, so the seed goes into the table just
        // created.
        UserInfoDao userInfoDao  = importer.userInfoDao;
        String deleteSql = "delete from UserInfo";

        // Failures here are printed and ignored, so creation goes on to the seed and the import.
        try {
            userInfoDao.database.execSQL(deleteSql);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        if (ExamManager.logEnabled) {
            Log.i("UserInfoCoreData", "=====删除UserInfo所有数据");
        }

        // Fourteen digits from year to second in the device's default time zone, so the user code
        // records when the database was created.
        String userCode = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());

        // Seeds a user only when UserInfo has no rows, so a fresh database gets at most one.
        if( userInfoDao.queryUsers("select * from UserInfo").size() <= 0) {
            insertUserInfo(userCode, userInfoDao);
        }

        // Order matters. reloadDataVersions fills DataVersion from the asset, and resetExamData
        // then queries those rows to know which files to import. Reversed, the query would find an
        // empty table and nothing would load.
        importer.reloadDataVersions();
        importer.resetExamData();
    }

    public void onOpen(SQLiteDatabase db)
    {
        super.onOpen(db);
    }

    /**
     * Left empty, so a higher schema version leaves existing tables unchanged.
     */
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
    }

    /**
     * Builds a user from the code, with the current time as both register and login date; the
     * other columns take whatever the model's getters return. Returns FALSE only when the model
     * reports itself empty. Past that check it returns TRUE, and an exception from insert is
     * printed rather than passed on.
     */
    static Boolean insertUserInfo(String userCode, UserInfoDao userInfoDao)
    {
        UserInfoModel userInfoModel = new UserInfoModel();
        userInfoModel.setS2_UserCode(userCode);
        userInfoModel.setS7_RegisterDate(UiUtils.Tools.getCurrentTime());
        userInfoModel.setS8_LoginDate(UiUtils.Tools.getCurrentTime());

        if (userInfoModel.isEmpty()) {
            Log.e("UserInfoCoreData", "=====UserInfoCoreData->insertUserInfo 保存数据失败,参数 userInfoModel 为Empty");
            return Boolean.FALSE;
        }
        // Columns are put by name to match the UserInfo schema; s1_Id is left to AUTOINCREMENT.
        ContentValues contentValues = new ContentValues();
        contentValues.put("s2_UserCode", userInfoModel.getS2_UserCode());
        contentValues.put("s3_Phone", userInfoModel.getS3_Phone());
        contentValues.put("s4_UserName", userInfoModel.getS4_UserName());
        contentValues.put("s5_Password", userInfoModel.getS5_Password());
        contentValues.put("s6_Email", userInfoModel.getS6_Email());
        contentValues.put("s7_RegisterDate", userInfoModel.getS7_RegisterDate());
        contentValues.put("s8_LoginDate", userInfoModel.getS8_LoginDate());

        try {
            userInfoDao.database.insert("UserInfo", null, contentValues);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        // The insert is logged only when logEnabled is on.
        if (ExamManager.logEnabled) {
            Log.i("UserInfoCoreData", "=====插入一条数据到UserInfo表:" + userInfoModel.toString());
        }
        return Boolean.TRUE;
    }
}
