/*
 * Turns a selected menu Item into the next screen. openTopic hands the item to dispatchTopic,
 * which switches on its topicCode and either starts an activity directly or passes the code to
 * openQuizPage or openInfoPage. Several branches first use the local SQLite database: they count
 * rows in WrongQuestion, FreqQuestion, Collect or Note filtered by ExamManager.selectionClause, or
 * they find or create CombinedPaper rows. The results go to the next activity as Gson JSON extras.
 * Intents built in dispatchTopic and openQuizPage are kept in lastIntent; openInfoPage uses a
 * local Intent. ExamManager's static state (currentExam, selectionClause, question counts) must be
 * set before any call.
 */
package app.navigation;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.widget.Toast;

import lib.support.app.UiUtils;

import com.google.gson.Gson;

import app.config.ExamManager;
import app.database.SqlBuilder;
import app.database.dao.CombinedPaperStore;
import app.database.dao.QuestionDao;

import com.selsavik.realestate.R;
import com.selsavik.realestate.models.Item;
import com.selsavik.realestate.models.PaperModel;
import com.selsavik.realestate.models.parammodel.InqLevelParamModel;
import com.selsavik.realestate.models.parammodel.InquireParamModel;
import com.selsavik.realestate.models.tbmodel.FreqQuestionModel;
import com.selsavik.realestate.models.tbmodel.InfoModel;
import com.selsavik.realestate.models.tbmodel.QuestionModel;
import com.selsavik.realestate.tab.home.ChooseDoQuestModeAct;
import com.selsavik.realestate.tab.home.DoQuestAct;
import com.selsavik.realestate.tab.home.Level.OneLevelAct;
import com.selsavik.realestate.tab.home.chapter.ChapterAct;
import com.selsavik.realestate.tab.home.papervc.ChoosePaperAct;
import com.selsavik.realestate.tab.home.papervc.DirPaperAct;
import com.selsavik.realestate.tab.info.DisplayInfoAct;
import com.selsavik.realestate.tab.info.InfoAct;
import com.selsavik.realestate.tab.mine.StudyReportAct;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * A class to handle opening of topics in specific pages
 */
public class TopicNavigator {

    /**
     * Holds the Intent most recently built by dispatchTopic or openQuizPage, stored just before it
     * is started. It keeps its previous value when a branch returns early with a toast, when the
     * topic code matches no case, or when openInfoPage opens a page.
     */
    public Intent lastIntent;

    /**
     * Open a topic in a specific page
     * @param aTopic the topic to open
     * @param aContext the context used to start the page
     */
    public void openTopic(Item aTopic, Context aContext){
        // The exam code comes from the shared ExamManager.currentExam. Switching on a String
        // throws NullPointerException if it is null.
        String examCode = ExamManager.currentExam.s2_ExamCode;
        // Both the "COCLevelOne" case and the default call dispatchTopic with the same arguments,
        // so the outcome does not depend on the exam code.
        switch (examCode){
            case"COCLevelOne"://为了处理特殊情况
                dispatchTopic(aTopic,aContext);
                break;
            default:
                dispatchTopic(aTopic,aContext);
        }
    }

    /**
     * 分发 Topic 的方法
     * @param aTopic topic 的数据模型
     * @param aContext 上下文环境
     */
    public final void dispatchTopic(Item aTopic, Context aContext) {
        //防止向空上下文跳转页面
        if(aContext == null){
            // Checked first because every branch needs the context, either to build an Intent or
            // to open the database.
            return;
        }
        // aTopic must be non-null, since it is dereferenced here. An item that reports isEmpty()
        // starts nothing.
        if(aTopic.isEmpty()){
            return;
        }
        // A topicCode that matches none of the cases falls out of the switch with no page opened
        // and lastIntent unchanged.
        switch (aTopic.topicCode){
            case "ChapterPractice":
                // The chapter list opens with no extras.
                lastIntent = new Intent(aContext, ChapterAct.class);
                aContext.startActivity(lastIntent);
                break;
            // YaTi and SimulationTest share one flow: make sure CombinedPaper holds papers for the
            // current sub-exam, period and type, then list them in ChoosePaperAct.
            case "YaTi":
            case "SimulationTest":
                PaperModel paperModel = new PaperModel();
                paperModel.examCode = ExamManager.currentExam.s2_ExamCode;
                paperModel.subExamCode = ExamManager.currentExam.s3_SubExamCode;
                // The period comes from UiUtils.Tools.currentExamPeriod() and is part of the
                // lookup key, together with the sub-exam and type codes.
                paperModel.examPeriod = UiUtils.Tools.currentExamPeriod();
                paperModel.typeCode = aTopic.topicCode;
                // questionCount is taken from ExamManager.paperQuestionCount. SimulationContest does the
                // same in openQuizPage.
                paperModel.questionCount = ExamManager.paperQuestionCount;

                // One store instance serves the first query, any paper creation and the re-query.
                // It is closed once all three are done, before the activity starts.
                CombinedPaperStore combinedPaperStore = new CombinedPaperStore(aContext);
                // Grouping by sub-exam, period, type and s9_PaperSN returns one row per paper
                // number, and count holds how many CombinedPaper rows share that paper. The codes
                // are inserted into the statement as quoted literals, and selectionClause is
                // placed first, so it must be a complete condition that can be joined with AND.
                String strSql =
                        "SELECT s2_ExamCode,s3_SubExamCode,s4_ExamPeriod,s5_ExamPaperTypeCode,s7_CreateDate,s9_PaperSN"
                                + ", count(s3_SubExamCode) as count"
                                + " from  CombinedPaper "
                                + " where " + ExamManager.selectionClause
                                + " AND s3_SubExamCode='" + paperModel.subExamCode + "'"
                                + " AND s4_ExamPeriod='" + paperModel.examPeriod + "'"
                                + " AND s5_ExamPaperTypeCode='" + paperModel.typeCode + "'"
                                + " GROUP BY s3_SubExamCode,s4_ExamPeriod,s5_ExamPaperTypeCode,s9_PaperSN "
                                + " Order by s4_ExamPeriod desc";

                List<PaperModel> paperModels =  combinedPaperStore.query(strSql);

                // When no paper exists yet, createPaper is called three times with the same model.
                // The same query is then run again, so the list reflects whatever those calls
                // stored. If it is still empty, an empty list is passed on.
                if(paperModels.size() ==0){
                    for(int i=0;i<3;i++){
                        combinedPaperStore.createPaper(paperModel);
                    }
                    paperModels = combinedPaperStore.query(strSql);
                }
                combinedPaperStore.close();

                // ChoosePaperAct gets the topic code plus the whole paper list as one JSON array
                // under "jsonPaperModels".
                lastIntent = new Intent(aContext, ChoosePaperAct.class);
                lastIntent.putExtra("topicCode", aTopic.topicCode);
                Gson gson = new Gson();
                String json = gson.toJson(paperModels);
                lastIntent.putExtra("jsonPaperModels", json);
                aContext.startActivity(lastIntent);
                break;
            case "ZhenTi":
                // ZhenTi opens DirPaperAct with only the topic code and reads nothing from the
                // database here.
                lastIntent = new Intent(aContext, DirPaperAct.class);
                lastIntent.putExtra("topicCode", aTopic.topicCode);
                aContext.startActivity(lastIntent);
                break;
            // Contest, Note, Collect, WrongQuestion and Intelligent codes go unchanged to
            // openQuizPage. That method switches on the code again and does the lookups.
            case "DailyContest":
            case "SimulationContest":

                openQuizPage(aTopic.topicCode, aContext);
                break;
            case "Note":
            case "Collect":
            case "WrongQuestion":
                openQuizPage(aTopic.topicCode, aContext);
                break;
            case "Intelligent":
                openQuizPage(aTopic.topicCode, aContext);
                break;
            // A nested switch splits these codes. DailyPractice goes to openQuizPage, while
            // WrongPractice and HighTest count rows here and open ChooseDoQuestModeAct with the
            // count.
            case "DailyPractice"://每日一练
            case "HighTest"://高频考验
            case "WrongPractice":
                switch (aTopic.topicCode){
                    case "DailyPractice":
                        openQuizPage("DailyPractice", aContext);
                        break;
                    case"WrongPractice":
                        SQLiteDatabase db = SqlBuilder.openDatabase(aContext);

                        // Only the number of matching rows is needed, so two columns are selected
                        // and Cursor.getCount() supplies the total.
                        String strSqlWrong = "select s2_ExamCode,s3_SubExamCode from WrongQuestion where " + ExamManager.selectionClause;

                        int totalQuests = 0;
                        // If the query throws, the exception is printed and totalQuests stays 0,
                        // which then leads to the empty-list toast below.
                        try {
                            Cursor cursor = db.rawQuery(strSqlWrong, null);
                            totalQuests = cursor.getCount();
                            cursor.close();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                        if(db!=null){
                            db.close();
                        }

                        // With no wrong questions, a short toast is shown and the method returns
                        // before lastIntent is touched.
                        if(totalQuests == 0){
                            //提示试题没有错题
                            Toast.makeText(aContext, aContext.getString(R.string.no_mistake), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // The mode-choice screen gets the topic code and the row count, serialized
                        // as an InquireParamModel under "jsonInquireParamModel".
                        InquireParamModel paramModelWrongPractice = new InquireParamModel();
                        paramModelWrongPractice.topicCode = "WrongPractice";
                        paramModelWrongPractice.totalQuests = totalQuests;
                        lastIntent = new Intent(aContext, ChooseDoQuestModeAct.class);
                        Gson gsonDoQuestModeWrongPractice = new Gson();
                        String jsonDoQuestModeWrongPractice = gsonDoQuestModeWrongPractice.toJson(paramModelWrongPractice);
                        lastIntent.putExtra("jsonInquireParamModel", jsonDoQuestModeWrongPractice);
                        aContext.startActivity(lastIntent);
                        break;
                    case  "HighTest":
                        // This connection stays open through the count, any seeding and the
                        // recount, and is closed only after the recount.
                        SQLiteDatabase dbFreqHighTest = SqlBuilder.openDatabase(aContext);

                        // Counts FreqQuestion rows for the current selection. A count of 0, from
                        // an empty table or from a failed query, triggers the seeding block.
                        String strSqlFreqHighTest = "select s2_ExamCode,s3_SubExamCode from FreqQuestion where " + ExamManager.selectionClause;

                        int totalQuestsFreqHighTest = 0;
                        try {
                            Cursor c = dbFreqHighTest.rawQuery(strSqlFreqHighTest, null);
                            totalQuestsFreqHighTest = c.getCount();
                            c.close();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }


                        //高频试题没有数据则需要更新高频试题
                        if(totalQuestsFreqHighTest ==0){
                            //生成高频考验
                            QuestionDao questionDao = new QuestionDao(aContext);
                            // Inserts go through a second connection, opened next to the
                            // QuestionDao and closed after the loop.
                            SQLiteDatabase insertDb = SqlBuilder.openDatabase(aContext);
                            // The same statement feeds both count() and queryQuestions(), so
                            // positions 0 to totalNum-1 in allQuestions line up with the random
                            // indices.
                            String strSqlQuestion = "select * from Question where " + ExamManager.selectionClause;
                            int totalNum = questionDao.count(strSqlQuestion);
                            // Asks for 60 distinct random indices between 0 and totalNum-1. For
                            // example, with 200 questions the picks lie in 0..199, and each picked
                            // position becomes one FreqQuestion row.
                            List<Integer> ints = UiUtils.Tools.randomDistinctInts(0, totalNum-1, 60);
                            List<QuestionModel> allQuestions = questionDao.queryQuestions(strSqlQuestion);
                            // Walks every question and keeps those whose list position is among
                            // the picked indices. Each check is a List.contains scan over the
                            // picks.
                            for(int i=0;i<allQuestions.size();i++){
                                if(ints.contains(i)) {
                                    // Each new row points at the question through s1_Id, is
                                    // stamped with the current time, and starts unpracticed (0)
                                    // with rate 1.
                                    FreqQuestionModel freqQuestionModel = new FreqQuestionModel(); //FreqQuestion Model 数据模型
                                    freqQuestionModel.s2_ExamCode = allQuestions.get(i).s2_ExamCode;
                                    freqQuestionModel.s3_SubExamCode = allQuestions.get(i).s3_SubExamCode;
                                    freqQuestionModel.s4_QuestionId = allQuestions.get(i).s1_Id;
                                    freqQuestionModel.s5_CreateDate = UiUtils.Tools.getCurrentTime();
                                    freqQuestionModel.s6_HasPracticed = 0;
                                    freqQuestionModel.s7_Rate = 1;
                                    // A model that reports isEmpty() is logged as an error and not
                                    // inserted. The loop moves on to the next index.
                                    if(freqQuestionModel.isEmpty()){
                                        Log.e("FreqQuestionCoreData", "=====FreqQuestionCoreData->insertFreqQuestion 保存数据失败,参数 freqQuestionModel 为Empty");
                                    }else{
                                        // The ContentValues keys are the FreqQuestion column
                                        // names. A failed insert is printed, and the loop keeps
                                        // going.
                                        ContentValues values = new ContentValues();
                                        values.put("s2_ExamCode", freqQuestionModel.s2_ExamCode);
                                        values.put("s3_SubExamCode", freqQuestionModel.s3_SubExamCode);
                                        values.put("s4_QuestionId", freqQuestionModel.s4_QuestionId);
                                        values.put("s5_CreateDate", freqQuestionModel.s5_CreateDate);
                                        values.put("s6_HasPracticed", freqQuestionModel.s6_HasPracticed);
                                        values.put("s7_Rate", freqQuestionModel.s7_Rate);
                                        try {
                                            insertDb.insert("FreqQuestion", null, values);
                                        } catch (Exception ex) {
                                            ex.printStackTrace();
                                        }
                                        // The detailed insert log is written only when
                                        // ExamManager.logEnabled is set.
                                        if(ExamManager.logEnabled){
                                            Log.i("FreqQuestionCoreData", "=====插入一条数据到FreqQuestion表:" + freqQuestionModel.toString());
                                        }
                                    }
                                    Log.i("FreqQuest", "============成功插入一条数据" + freqQuestionModel.s4_QuestionId);
                                }
                            }
                            // The insert connection and the DAO are closed before the recount,
                            // which runs on dbFreqHighTest.
                            if(insertDb!=null){
                                insertDb.close();
                            }
                            questionDao.close();
                            ////高频考验逻辑结束
                            //再重新计算一次
                            strSqlFreqHighTest = "select s2_ExamCode,s3_SubExamCode from FreqQuestion where " + ExamManager.selectionClause;

                            // Reset before the recount so that a failing query yields 0, not the
                            // stale value from the first count.
                            totalQuestsFreqHighTest = 0;
                            try {
                                Cursor c = dbFreqHighTest.rawQuery(strSqlFreqHighTest, null);
                                totalQuestsFreqHighTest = c.getCount();
                                c.close();
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }

                        // Closes the connection that was opened for the first count and also used
                        // for the recount.
                        if(dbFreqHighTest!=null){
                            dbFreqHighTest.close();
                        }
                        // Unlike WrongPractice, there is no zero check here. The mode-choice
                        // screen opens even if the recount is still 0.
                        InquireParamModel paramModelHighTest = new InquireParamModel();
                        paramModelHighTest.topicCode = "HighTest";
                        paramModelHighTest.totalQuests = totalQuestsFreqHighTest;
                        lastIntent = new Intent(aContext, ChooseDoQuestModeAct.class);
                        Gson gsonDoQuestModeHighTest = new Gson();
                        String jsonDoQuestModeHighTest = gsonDoQuestModeHighTest.toJson(paramModelHighTest);
                        lastIntent.putExtra("jsonInquireParamModel", jsonDoQuestModeHighTest);
                        aContext.startActivity(lastIntent);
                        break;

                }break;
            // These information codes open InfoAct with only the topic code in the JSON parameter
            // model.
            case "BKGG":
            case "KSBM":
            case "RCAP":
            case "KSSJ":
            case "CJCX":
            case "KSDG":
            case "KSJY":
            case "KSZL":
            case "BKTJ":
            case "FORUM":
                InquireParamModel paramModel = new InquireParamModel();
                paramModel.topicCode = aTopic.topicCode;
                lastIntent = new Intent(aContext, InfoAct.class);
                Gson gson3 = new Gson();
                String json3 = gson3.toJson(paramModel);
                lastIntent.putExtra("jsonInquireParamModel", json3);
                aContext.startActivity(lastIntent);
                break;
            // Fixed-text pages such as the agreement, help, about, privacy and terms pages are
            // built by openInfoPage from string resources.
            case"SAgreement"://服务协议
            case "HELP":
            case "ABOUT":
            case "HELP_AI":
            case "PrivacyPolicy": //隐私政策
            case "Term":
                openInfoPage(aTopic.topicCode, aContext);
                break;
            case "StudyReport":
                // paramModel is the variable declared in the information case above. Switch cases
                // share one scope, so it is reassigned here, not declared again.
                paramModel = new InquireParamModel();
                paramModel.topicCode = aTopic.topicCode;
                lastIntent = new Intent(aContext, StudyReportAct.class);
                Gson gson4 = new Gson();
                String json4 = gson4.toJson(paramModel);
                lastIntent.putExtra("jsonInquireParamModel", json4);
                aContext.startActivity(lastIntent);
                break;
            // All of these codes open the one-level list screen. The only per-item data is the
            // topic code and a section number taken from the item's value.
            case "QBank":
            case "Quizzes":
            case "Practice":
            case "Practice Tests":
            case "PracticeTest":
            case "PracticeQuestions":
            case "Checkpoints":
            case "Questions":
            case "Transactions":
            case "More":
            case "Terminology":
            case "Vocabulary":
            case "Tips":
            case "Definitions":
            case "Multimedia":
            case "Mnemonics":
            case "Glossary":
            case "VideoIntegration":
            case "Quality":
            case "MoreQ":
            case "Resources":
            case "EBookReview":
            case "AFQTPre":
            case "CARS":
            case "Passages":
            case "ClinicalSkills":
            case "Care Skills":
            case "Knowledge":
            case "Nurse Aid":
            case "Chapters":
            case "Audit":
            case "BusinessLaw":
            case "Accounting":
            case "Control":
            case "EconomicConcepts":
            case "FinancialManagement":
            case "CorporateGovernance":
            case "EthicsCompliance":
            case "FederalTaxIssues":
            case "CDLManual":
            case "Topics":
            case "Skills":
            case "NetworkSecurity":
            case "NetworkArchitecture":
            case "NetworkOperations":
            case "Compounding":
            case "AccessControl":
            case "CheatSheets":
            case "ImportantInfo":
                InqLevelParamModel paramModel2 = new InqLevelParamModel();
                paramModel2.topicCode = aTopic.topicCode;
                // A null or blank value becomes -1. Any other value goes to Integer.parseInt as it
                // is, untrimmed: "3" gives 3, while " 3" or a non-numeric value throws
                // NumberFormatException.
                paramModel2.sectionNum = Integer.parseInt((null == aTopic.value || aTopic.value.trim().isEmpty() ) ? "-1" : aTopic.value);
                lastIntent = new Intent(aContext, OneLevelAct.class);
                Gson gson2 = new Gson();
                String json2 = gson2.toJson(paramModel2);
                // This screen reads its parameters under "jsonInqLevelParamModel", not the
                // "jsonInquireParamModel" key used elsewhere.
                lastIntent.putExtra("jsonInqLevelParamModel", json2);
                aContext.startActivity(lastIntent);
                break;
        }
    }

    /**
     * 打开信息展示页面
     * @param aTopicCode topic 的代码
     * @param mContext 上下文环境
     */
    public final void openInfoPage( String aTopicCode, Context mContext) {
        // The topic code travels in its own parameter model, next to the InfoModel that carries
        // the text to display.
        InquireParamModel paramModel = new InquireParamModel();
        paramModel.topicCode = aTopicCode;
        InfoModel infoModel = new InfoModel();
        // Each known code fills the title, detail and content from string resources. Any other
        // code leaves infoModel with its defaults, and DisplayInfoAct still opens.
        switch (aTopicCode) {
            case "SAgreement":
                infoModel.setS4_Title(mContext.getString(R.string.info_model_s_agreement_title));
                infoModel.setS5_Detail(mContext.getString(R.string.info_model_s_agreement_detail));
                infoModel.setS6_Content(mContext.getString(R.string.info_model_s_agreement_content));
                break;
            case "HELP":
                infoModel.setS4_Title(mContext.getString(R.string.info_model_help_title));
                infoModel.setS5_Detail(mContext.getString(R.string.info_model_help_detail));
                infoModel.setS6_Content(mContext.getString(R.string.info_model_help_content));
                break;
            case "ABOUT":
                infoModel.setS4_Title(mContext.getString(R.string.info_model_about_title));
                infoModel.setS5_Detail(mContext.getString(R.string.info_model_about_detail));
                infoModel.setS6_Content(mContext.getString(R.string.info_model_about_content));
                break;
            case "HELP_AI":
                // HELP_AI, PrivacyPolicy and Term also set S3_Func to their own code. SAgreement,
                // HELP and ABOUT leave it unset.
                infoModel.setS3_Func("HELP_AI");
                infoModel.setS4_Title(mContext.getString(R.string.info_model_expert_help_title));
                infoModel.setS5_Detail(mContext.getString(R.string.info_model_expert_help_detail));
                infoModel.setS6_Content(mContext.getString(R.string.info_model_expert_help_content));
                break;
            case "PrivacyPolicy":
                infoModel.setS3_Func("PrivacyPolicy");
                infoModel.setS4_Title(mContext.getString(R.string.title_privacy_policy));
                infoModel.setS5_Detail(mContext.getString(R.string.detail_privacy_policy));
                infoModel.setS6_Content(mContext.getString(R.string.content_privacy_policy));
                break;
            case "Term":
                infoModel.setS3_Func("Term");
                infoModel.setS4_Title(mContext.getString(R.string.title_terms_of_use));
                infoModel.setS5_Detail(mContext.getString(R.string.detail_terms_of_use));
                infoModel.setS6_Content(mContext.getString(R.string.content_terms_of_use));
                break;
            default:
                break;
        }

        // A local Intent is used here, so lastIntent keeps whatever dispatchTopic or openQuizPage
        // last stored.
        Intent intent = new Intent(mContext, DisplayInfoAct.class);
        Gson gson = new Gson();
        String json = gson.toJson(paramModel);
        intent.putExtra("jsonInquireParamModel", json);
        Gson gson2 = new Gson();
        String json2 = gson2.toJson(infoModel);
        intent.putExtra("jsonInfoModel", json2);
        mContext.startActivity(intent);
    }

    /**
     * @effect 进入 每日一练、每日竞赛、模拟竞赛 的试题界面,
     * @effect 或进入 智能练习、收藏、错题、笔记 的试题界面
     */
    public final void openQuizPage(String aTopicCode, Context mContext) {
        // The switch covers seven codes. Any other code does nothing and leaves lastIntent
        // unchanged.
        switch (aTopicCode){

            // Daily contests, simulation contests and daily practice each use one paper per
            // sub-exam, period and type. It is created when missing and rebuilt when it was not
            // created today.
            case "DailyContest":
            case "SimulationContest":
            case "DailyPractice":
                PaperModel paperModel = new PaperModel();
                paperModel.examCode = ExamManager.currentExam.s2_ExamCode;
                paperModel.subExamCode = ExamManager.currentExam.s3_SubExamCode;
                paperModel.examPeriod = UiUtils.Tools.currentExamPeriod();
                // The typeCode is the topic code itself, so each of these three codes keeps its
                // own CombinedPaper rows.
                paperModel.typeCode = aTopicCode;
                // Only SimulationContest uses paperQuestionCount for its size; DailyContest and
                // DailyPractice use dailyQuestionCount.
                if("SimulationContest".equals(aTopicCode))
                    paperModel.questionCount = ExamManager.paperQuestionCount;
                else
                    paperModel.questionCount = ExamManager.dailyQuestionCount;
                // The store is opened once for the lookup, any delete and re-creation, and the
                // final query. It is closed before the activity starts.
                CombinedPaperStore combinedPaperStore = new CombinedPaperStore(mContext);
                // The filter is built once and used by both the SELECT and the DELETE, so a stale
                // paper is removed with exactly the rows the lookup found.
                String selectDailyExam = " AND s3_SubExamCode='" + paperModel.subExamCode + "'"
                        + " AND s4_ExamPeriod='" + paperModel.examPeriod + "'"
                        + " AND s5_ExamPaperTypeCode='" + paperModel.typeCode + "'";
                selectDailyExam = ExamManager.selectionClause + selectDailyExam;

                String strSql =
                        "SELECT s2_ExamCode,s3_SubExamCode,s4_ExamPeriod,s5_ExamPaperTypeCode,s7_CreateDate,s9_PaperSN"
                                + ", count(s3_SubExamCode) as count "
                                + " from  CombinedPaper "
                                + " where " + selectDailyExam
                                + " GROUP BY s3_SubExamCode,s4_ExamPeriod,s5_ExamPaperTypeCode,s9_PaperSN "
                                + " Order by s4_ExamPeriod desc";

                List<PaperModel> paperModels =  combinedPaperStore.query(strSql);

                // When nothing matches, a single paper is created (the test-paper flow above
                // creates three) and the query is run again.
                if(paperModels.size() ==0){
                    combinedPaperStore.createPaper(paperModel);
                    paperModels = combinedPaperStore.query(strSql);
                }else{
                    // Only the first row's createDate is checked. Its date part is compared with
                    // today's date formatted as yyyy-MM-dd in the device's default time zone.
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                    String strNow = dateFormat.format(new Date());
                    String strExam = UiUtils.Tools.datePart(paperModels.get(0).createDate);
                    // A paper created today is kept as it is, so repeated visits on the same day
                    // reuse the same paper.
                    if(strNow.equals(strExam)){
                        //试卷为今天生成的
                    }else{
                        //试卷不是今天的，需要删除再重新生成
                        String strDelSql = "delete from CombinedPaper "
                                + " where " + selectDailyExam;
                        combinedPaperStore.delete(strDelSql);
                        combinedPaperStore.createPaper(paperModel);
                        paperModels = combinedPaperStore.query(strSql);
                    }
                }
                combinedPaperStore.close();

                // If the query still returns nothing, the locally built model is used, and its
                // questionCount is still the value set above. Otherwise the first stored paper
                // replaces it.
                if(paperModels.size() > 0){
                    paperModel = paperModels.get(0);
                }
                InquireParamModel paramModel = new InquireParamModel();
                paramModel.topicCode = aTopicCode;
                paramModel.paperModel = paperModel;
                // totalQuests is taken from the chosen paper's questionCount, so it reflects the
                // stored row whenever one was found.
                paramModel.totalQuests = paperModel.questionCount;
                // DailyPractice lets the user pick a mode first and passes no doQuestMode. Both
                // contests go straight to DoQuestAct in "QuizMode".
                if(aTopicCode.equals("DailyPractice")){
                    lastIntent =  new Intent(mContext, ChooseDoQuestModeAct.class);
                }else {
                    lastIntent =  new Intent(mContext, DoQuestAct.class);
                    lastIntent.putExtra("doQuestMode",  "QuizMode");
                }
                Gson gson = new Gson();
                String json = gson.toJson(paramModel);
                lastIntent.putExtra("jsonInquireParamModel", json);
                mContext.startActivity(lastIntent);
                break;
            case "Intelligent":
                // Intelligent needs no database work. It sends only the topic code, with no
                // question count, and opens in "QuizMode".
                paramModel = new InquireParamModel();
                paramModel.topicCode = aTopicCode;
                lastIntent =  new Intent(mContext, DoQuestAct.class);
                Gson gsonIntelligent = new Gson();
                String jsonIntelligent = gsonIntelligent.toJson(paramModel);
                lastIntent.putExtra("jsonInquireParamModel", jsonIntelligent);
                lastIntent.putExtra("doQuestMode",  "QuizMode");
                mContext.startActivity(lastIntent);
                break;
            case "Collect":
            case "WrongQuestion":
            case "Note":
                // Collect, WrongQuestion and Note each count rows in the table of the same name
                // for the current selection. Each also picks its own empty-list message.
                String noContentStr = "";
                int totalQuests =0;
                if (aTopicCode.equals("Collect")){
                    SQLiteDatabase db = SqlBuilder.openDatabase(mContext);

                    String strSqlCollect = "select s2_ExamCode,s3_SubExamCode from Collect where " + ExamManager.selectionClause;

                    // A failing query is printed and leaves totalQuests at 0, which ends in the
                    // no-favorites toast.
                    try {
                        Cursor c = db.rawQuery(strSqlCollect, null);
                        totalQuests = c.getCount();
                        c.close();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                    if(db!=null){
                        db.close();
                    }

                    // The message is chosen here but shown only if the count turns out to be zero.
                    noContentStr = mContext.getString(R.string.no_favorite);
                }else if(aTopicCode.equals("WrongQuestion")){
                    SQLiteDatabase db = SqlBuilder.openDatabase(mContext);

                    String strSqlCollect = "select s2_ExamCode,s3_SubExamCode from WrongQuestion where " + ExamManager.selectionClause;

                    // As with Collect, an exception leaves the count at 0.
                    try {
                        Cursor c = db.rawQuery(strSqlCollect, null);
                        totalQuests = c.getCount();
                        c.close();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                    if(db!=null){
                        db.close();
                    }


                    // The wrong-question branch uses the same no_mistake message as the
                    // WrongPractice check in dispatchTopic.
                    noContentStr = mContext.getString(R.string.no_mistake);
                }else if(aTopicCode.equals("Note")){
                    SQLiteDatabase db = SqlBuilder.openDatabase(mContext);

                    String strSqlCollect = "select s2_ExamCode,s3_SubExamCode from Note where " + ExamManager.selectionClause;

                    // As in the other two branches, a failed count is treated as an empty list.
                    try {
                        Cursor c = db.rawQuery(strSqlCollect, null);
                        totalQuests = c.getCount();
                        c.close();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                    if(db!=null){
                        db.close();
                    }

                    noContentStr = mContext.getString(R.string.no_notes);
                }
                // With nothing to show, the message is toasted and the method returns before
                // lastIntent is set.
                if(totalQuests == 0){
                    //提示试题没有内容
                    Toast.makeText(mContext, noContentStr, Toast.LENGTH_SHORT).show();
                    return;
                }
                paramModel = new InquireParamModel();
                paramModel.topicCode = aTopicCode;
                paramModel.totalQuests = totalQuests;
                // These lists open DoQuestAct in "ShowInfoMode", not "QuizMode", and pass the
                // counted rows as totalQuests.
                lastIntent =  new Intent(mContext, DoQuestAct.class);
                Gson gsonWrong = new Gson();
                String jsonWrong = gsonWrong.toJson(paramModel);
                lastIntent.putExtra("jsonInquireParamModel", jsonWrong);
                lastIntent.putExtra("doQuestMode",  "ShowInfoMode");
                mContext.startActivity(lastIntent);
                break;
        }
    }
}
