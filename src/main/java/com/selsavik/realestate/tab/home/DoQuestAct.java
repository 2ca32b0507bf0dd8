/*
 * Runs a question-answering screen. It reads the query parameters, answer mode and call source
 * from the launching intent, loads questions from the local SQLite database into the questions
 * list and shows them one per page in a ViewPager. Paging forward past the last loaded item pulls
 * in more questions through checkLoadMore. Jumps to a given page go through gotoPosition and
 * ensureLoaded, which set suppressAutoLoad so the page-change callback skips its own load once.
 * When the user pages forward, some answers held on the adapter are copied into answerModels, the
 * WrongQuestion table and the LogTopic/LogQuestion tables. Submitting or opening the answer sheet
 * sends the questions and answers to another screen with startActivityForResult, and a position
 * sent back moves the pager to that question.
 */
package com.selsavik.realestate.tab.home;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import app.note.QuestionPagerAdapter;
import app.config.ExamConstants;
import app.config.ExamManager;
import app.database.dao.CountDao;
import app.database.dao.QuestionDao;
import app.database.dao.QuestionLoader;
import app.database.DataDbHelper;
import app.net.ServerUtil;
import app.quest.QuestTask;
import app.sync.DataVersionUpdater;

import lib.support.app.UiUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.selsavik.realestate.R;
import com.selsavik.realestate.models.AnswerModel;
import com.selsavik.realestate.models.PartQuestModel2;
import com.selsavik.realestate.models.parammodel.InquireParamModel;
import com.selsavik.realestate.models.tbmodel.CollectModel;
import com.selsavik.realestate.models.tbmodel.DataVersionModel;
import com.selsavik.realestate.models.tbmodel.LogQuestionModel;
import com.selsavik.realestate.models.tbmodel.LogTopicModel;
import com.selsavik.realestate.models.tbmodel.QuestionModel;
import com.selsavik.realestate.models.tbmodel.WrongQuestionModel;
import com.selsavik.realestate.tab.home.answerreport.AnswerReportAct;
import com.selsavik.realestate.tab.home.answerreport.AnswerSheetAct;

import java.util.ArrayList;
import java.util.List;

/**
 * All state is kept in public fields, so the static helpers below, which take the activity as a
 * parameter, can read and change it.
 */
public class DoQuestAct extends AppCompatActivity {

    public Context context;

    //页面传递的参数信息
    public String jsonInquireParam = "";
    /**
     * Parsed from jsonInquireParam in onCreate. Its topicCode picks the loading branch, and the
     * loaders add to its numOfTotalQuests and totalQuests counters.
     */
    public InquireParamModel inquireParam;
    /**
     * Overwritten from the intent in onCreate with no fallback, and stored with each LogQuestion
     * row.
     */
    public String doQuestMode = "PracticeMode"; //PracticeMode:练习模式 QuizMode:测验模式 ShowInfoMode:显示答案信息模式
    /**
     * A null value from the intent becomes Normal. ContinueToDoQuest makes the screen jump to the
     * saved position and makes saveLogRecords reuse the newest LogTopic row instead of inserting
     * one. The two redo sources show only the arrows and collect, and write no LogTopic row.
     */
    public String callSource = "Normal"; //Normal:普通模式, ContinueToDoQuest:接着上次继续答题模式, AnswerReportVC_ErrorQuest：错题重做， AnswerReportVC_FullQuest:全卷重做

    public ImageView naviImage;

    //UI
    public TextView leftArrowView; //左箭头
    public TextView answerView; //答案
    public TextView submitView; //交卷/保存
    public TextView collectView; //收藏
    public TextView rightArrowView; //右箭头

    //用户答案列表
    public List<AnswerModel> answerModels = new ArrayList<AnswerModel>(); //用来保存全部做题记录
    //加载数据
    public QuestionLoader dataManager= new QuestionLoader(this);
    //试题列表
    public List<QuestionModel> questions = new ArrayList<>();
    /**
     * Set only by onPageSelected, so it keeps the old page until the pager reports the new one.
     * The bottom buttons and toggleCollect read it as the page on screen.
     */
    public int currentIndex = 0; //当前第几题,记录第N条数据在列表中位置编号(从0开始)

    /**
     * Created in onCreate after the first load. It holds the pending answer, its own currentIndex
     * and the page views that the listeners read.
     */
    public QuestionPagerAdapter questAdapter;
    /**
     * Rebuilt on every submitPaper call and holds the three JSON extras sent to the report or
     * answer-sheet screen.
     */
    public Intent reportIntent;

    //页面ViewPager控件，展示数据
    public ViewPager viewPager;

    /**
     * Shared by the top back image and the answer-sheet label; each click is dispatched by view
     * id.
     */
    public View.OnClickListener naviClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_navi_img: //小导航
                    onNaviClick(DoQuestAct.this);
                    break;
                case R.id.text_v_answer_sheet: //答题卡，与交卷一样带上做题数据，结果由 onActivityResult 处理
                    submitPaper(DoQuestAct.this, AnswerSheetAct.class);
                    break;
            }
        }
    };

    //底部按钮点击事件
    public View.OnClickListener bottomClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {

                case R.id.text_v_answer: //查看答案
                    // Before onCreate builds the adapter this does nothing. After that, the page
                    // view for currentIndex is looked up in the adapter's viewsByIndex; when no
                    // view is held for that index the click is ignored.
                    if(questAdapter != null){
                        int position = currentIndex; //Adapter默认位置从0开始
                        View childView = questAdapter.findViewAt(questAdapter.viewsByIndex,position);

                        if (childView == null) {
                            return;
                        }

                        questAdapter.showAnalysis(childView);
                    }
                    break;

                case R.id.text_v_left_arrow: //左，上一页面
                    // The first page has nothing before it, so the click does nothing there.
                    // Otherwise the pager scrolls back one page, and onPageSelected then updates
                    // currentIndex without recording an answer, because the index goes down.
                    if (currentIndex != 0) {
                        viewPager.setCurrentItem(currentIndex-1, true); //跳到上一页
                    }
                    break;

                case R.id.text_v_right_arrow: //右，下一页面
                    // Moving forward goes through gotoNext so that more questions can be loaded
                    // before the last-page check.
                    gotoNext(currentIndex,"Left");
                    break;

                case R.id.text_v_collect: //收藏
                    toggleCollect(DoQuestAct.this);
                    break;

                case R.id.text_v_submit_paper: //交卷/保存做题进度
                    submitPaper(DoQuestAct.this, AnswerReportAct.class);
                    break;
            }
        }
    };

    /**
     * Sends the back image through the back-pressed dispatcher, so it acts the same as the system
     * back action.
     */
    public static void onNaviClick(DoQuestAct doQuestAct) {
        doQuestAct.getOnBackPressedDispatcher().onBackPressed();
    }

    //收藏
    public static boolean toggleCollect(DoQuestAct act) {
        // Only ever adds a Collect row: a question that is already collected gets no write and
        // still reports success. When currentIndex is outside the list, no database is opened, no
        // toast is shown and false is returned.
        boolean doSucceed = false;
        String toastMsg = act.getString(R.string.comm_success);
        if(act.questions.size() > act.currentIndex) {
            //定义一个操作本地数据库对象
            DataDbHelper dbHelper = new DataDbHelper(act);
            SQLiteDatabase db = dbHelper.getReadableDatabase();

            QuestionModel model = act.questions.get(act.currentIndex);

            //判断Collect表中有没有数据，无则插入
            StringBuilder sql = new StringBuilder();
            // Matches rows in the current exam scope from ExamManager.buildSelectionClause plus
            // this question's numeric id, which is appended straight into the SQL.
            sql.append(" SELECT s1_Id,s2_ExamCode,s3_SubExamCode,s4_QuestionId,s5_CreateDate,s6_HasPracticed from Collect where  ")
                    .append(ExamManager.buildSelectionClause())
                    .append(" And s4_QuestionId=").append(model.getS1_Id());
            List<CollectModel> collectModels = new ArrayList<>();
            Cursor rawResult= db.rawQuery(sql.toString(),null);
            try {
                while (rawResult.moveToNext()) {
                    CollectModel collectModel = new CollectModel();
                    collectModel.setS1_Id( rawResult.getInt(rawResult.getColumnIndex("s1_Id")));
                    collectModel.setS2_ExamCode(rawResult.getString(rawResult.getColumnIndex("s2_ExamCode")));
                    collectModel.setS4_QuestionId( rawResult.getInt(rawResult.getColumnIndex("s4_QuestionId")));
                    collectModel.setS5_CreateDate(rawResult.getString(rawResult.getColumnIndex("s5_CreateDate")));
                    collectModel.setS6_HasPracticed( rawResult.getInt(rawResult.getColumnIndex("s6_HasPracticed")));
                    collectModels.add(collectModel);
                }
                rawResult.close();

            } catch (Exception e) {
                e.printStackTrace();
            }

            // Reaching this point counts as success whether or not a row was found; only the
            // empty-model check below can turn it into failure.
            doSucceed = true;

            //Collect表中没有此题目，插入数据
            if (collectModels.size() == 0) {
                //插入一条收藏记录
                CollectModel collectModel = new CollectModel();
                collectModel.setS2_ExamCode( model.s2_ExamCode);
                collectModel.setS3_SubExamCode( model.s3_SubExamCode);
                collectModel.setS4_QuestionId(model.getS1_Id());
                collectModel.setS5_CreateDate( UiUtils.Tools.getCurrentTime());
                // A newly collected question is stored with s6_HasPracticed set to 1.
                collectModel.setS6_HasPracticed(1);

                if(collectModel.isEmpty()){
                    Log.e("CollectCoreData", "=====CollectCoreData->insertCollect 保存数据失败,参数 collectModel 为Empty");
                    doSucceed = false;
                }else{
                    ContentValues values = new ContentValues();
                    values.put("s2_ExamCode",collectModel.s2_ExamCode); //考试项目代码
                    values.put("s3_SubExamCode",collectModel.s3_SubExamCode); // 子科目代码
                    values.put("s4_QuestionId",collectModel.s4_QuestionId); //链接到试题表ID
                    values.put("s5_CreateDate",collectModel.s5_CreateDate); //记录操作日期
                    values.put("s6_HasPracticed",collectModel.s6_HasPracticed); //是否做过

                    try {
                        // An exception from the insert is only printed and does not change
                        // doSucceed.
                        db.insert("Collect", null,values);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (ExamManager.logEnabled) {
                        Log.i("CollectCoreData", "=====插入一条数据到Collect表:" + collectModel.toString());
                    }

                }

            }

            if(doSucceed){
                toastMsg = act.getString(R.string.comm_success);
            }else{
                toastMsg = act.getString(R.string.comm_failure);
            }

            // The database is closed before the toast on every path that opened it.
            db.close();
            Toast.makeText(act, toastMsg, Toast.LENGTH_SHORT ).show();
        }
        return  doSucceed;
    }

    //交卷/保存做题进度
    public static void submitPaper(DoQuestAct act, Class<?> target) {

        // Builds one slim PartQuestModel2 per loaded question, holding only the id, type code and
        // correct option, so the extras carry those three fields instead of whole QuestionModel
        // objects.
        List<PartQuestModel2> doQuestModels = new ArrayList<>();
        for (int i = 0; i < act.questions.size(); i++) {
            PartQuestModel2 partQuestModel = new PartQuestModel2();
            partQuestModel.s1_Id = act.questions.get(i).s1_Id;
            partQuestModel.s8_QuestionTypeCode = act.questions.get(i).s8_QuestionTypeCode;
            partQuestModel.s18_CorrectOption = act.questions.get(i).s18_CorrectOption;
            doQuestModels.add(partQuestModel);
        }

        act.reportIntent = new Intent(act, target);
        act.reportIntent.putExtra("jsonInquireParamModel",new Gson().toJson(act.inquireParam)); //传递参数对象
        act.reportIntent.putExtra("jsonAnswerModels",new Gson().toJson(act.answerModels)); //传递用户答题数据
        act.reportIntent.putExtra("jsonDoQuestModels",new Gson().toJson(doQuestModels)); //传递用户题目列表
        // Request code 1 is not checked later: onActivityResult acts only on the result code and
        // the CallSource extra that comes back.
        act.startActivityForResult(act.reportIntent, 1);
    }

    //保存作答记录
    public void saveLogRecords(AnswerModel answerModel,int indexNum) {
        //记录开启一次做题的记录
        if(answerModels.size() == 1 && !callSource.equals("ContinueToDoQuest")){
            //如果是错题重做/全卷重做模式，不记录
            if(!callSource.equals("AnswerReportVC_ErrorQuest") && !callSource.equals("AnswerReportVC_FullQuest")) {

                // Reached only when answerModels holds exactly one entry, as it does right after
                // updateAnswerList adds the first answer, and only when the source is not continue
                // or either redo source. The topic row takes its exam and sub-exam codes from the
                // current exam and its topic code from inquireParam.
                LogTopicModel model = new LogTopicModel();
                model.s2_ExamCode = ExamManager.currentExam.s2_ExamCode;
                model.s3_SubExamCode = ExamManager.currentExam.s3_SubExamCode;
                model.s4_TopicCode = inquireParam.topicCode;

                DataDbHelper dbHelper = new DataDbHelper(DoQuestAct.this);
                SQLiteDatabase db = dbHelper.getReadableDatabase();

                if(model.isEmpty()){
                    Log.e("LogTopicCoreData", "=====LogTopicCoreData->insertLogTopic 保存数据失败,参数 logTopicModel 为Empty");
                }else{
                    ContentValues values = new ContentValues();
                    values.put("s2_ExamCode",model.s2_ExamCode); //考试项目代码
                    values.put("s3_SubExamCode",model.s3_SubExamCode); // 子科目代码
                    values.put("s4_TopicCode",model.s4_TopicCode); //专题代码
                    values.put("s5_CreateDate",model.s5_CreateDate); //记录操作日期

                    try {
                        db.insert("LogTopic", null,values);                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (ExamManager.logEnabled) {
                        Log.i("LogTopicCoreData", "=====插入一条数据到LogTopic表:" + model.toString());
                    }
                }

                if (db != null) {
                    db.close();
                }

                // After the insert, the largest LogTopic id in the current exam scope is read back
                // into topicRecordId, so the LogQuestion rows written next point to that topic
                // row. For example, if the new row got id 42 and no larger id exists,
                // topicRecordId becomes 42.
                DataDbHelper dbHelper2 = new DataDbHelper(DoQuestAct.this);
                SQLiteDatabase db2 = dbHelper2.getReadableDatabase();

                StringBuilder sqlBuilder = new StringBuilder();
                sqlBuilder.append("select max(s1_Id) as maxS1_Id,s2_ExamCode,")
                        .append("s3_SubExamCode from LogTopic where ")
                        .append(ExamManager.selectionClause)
                        .append(" limit 1");

                String sql = sqlBuilder.toString();
                //开始查询操作
                int maxS1_Id = 0;

                // A failed query leaves maxS1_Id at 0. With no matching rows, MAX yields NULL,
                // which getInt also reads as 0.
                try {
                    Cursor rawResult= db2.rawQuery(sql,null);
                    if (rawResult.moveToNext()) {
                        maxS1_Id = rawResult.getInt(rawResult.getColumnIndex("maxS1_Id"));
                    }
                    rawResult.close();

                } catch (Exception e) {
                    e.printStackTrace();
                }
                topicRecordId = maxS1_Id;

                if (db2 != null) {
                    db2.close();
                }


            }
        }

        // In continue mode no topic row is inserted. Every call reloads the newest LogTopic id in
        // scope, so the answers join that existing row.
        if(callSource.equals("ContinueToDoQuest")){

            DataDbHelper dbHelper2 = new DataDbHelper(DoQuestAct.this);
            SQLiteDatabase db2 = dbHelper2.getReadableDatabase();

            StringBuilder sqlBuilder = new StringBuilder();
            sqlBuilder.append("select max(s1_Id) as maxS1_Id,s2_ExamCode,")
                    .append("s3_SubExamCode from LogTopic where ")
                    .append(ExamManager.selectionClause)
                    .append(" limit 1");

            String sql = sqlBuilder.toString();
            //开始查询操作
            int maxS1_Id = 0;

            try {
                Cursor rawResult= db2.rawQuery(sql,null);
                if (rawResult.moveToNext()) {
                    maxS1_Id = rawResult.getInt(rawResult.getColumnIndex("maxS1_Id"));
                }
                rawResult.close();

            } catch (Exception e) {
                e.printStackTrace();
            }
            topicRecordId = maxS1_Id;

            if (db2 != null) {
                db2.close();
            }
        }

        //indexNum==-1 时不记录
        if(indexNum == -1) {
            // An indexNum of -1 writes no LogQuestion row; any other value is stored as
            // s14_NumOfTotalQuests.
            Log.e("DoQiestAct","insertLogQuestion() indexNum=-1,保存失败");
        }else{
            // The exam code comes from the current exam. Sub-exam, topic, id, options and times
            // come from the answer, and paper fields from inquireParam.paperModel, which must be
            // non-null here.
            LogQuestionModel logQuestionModel = new LogQuestionModel();
            logQuestionModel.s2_ExamCode = ExamManager.currentExam.s2_ExamCode;
            logQuestionModel.s3_SubExamCode = answerModel.subExamCode;
            logQuestionModel.s4_TopicCode = answerModel.topicCode;
            logQuestionModel.s5_QuestionId = answerModel.id;
            logQuestionModel.s6_MyOption = answerModel.myOption;
            // topicRecordId keeps its value between calls, so every row written after one LogTopic
            // lookup points to the same topic id.
            logQuestionModel.s7_TopicRecordId = topicRecordId;
            logQuestionModel.s8_SectionNum = answerModel.sectionNum;
            logQuestionModel.s9_PaperSN = inquireParam.paperModel.paperSN;
            logQuestionModel.s10_DoQuestMode = doQuestMode;
            logQuestionModel.s11_CreateDate = answerModel.startTime;
            logQuestionModel.s12_EndTime = answerModel.endTime;
            logQuestionModel.s13_CorrectOption = answerModel.correctOption;
            logQuestionModel.s14_NumOfTotalQuests = indexNum; //第N道题
            logQuestionModel.s15_TotalQuests = inquireParam.totalQuests; //这个页面总题数
            logQuestionModel.s16_ExamPeriod = inquireParam.paperModel.examPeriod; //考试期数
            logQuestionModel.s17_ExamPaperTypeCode = inquireParam.paperModel.typeCode; //试卷类型代码

            DataDbHelper dbHelper3 = new DataDbHelper(DoQuestAct.this);
            // Each write opens a fresh helper and connection and closes it right after.
            SQLiteDatabase db3 = dbHelper3.getReadableDatabase();

            //插入一条数据
            if(logQuestionModel.isEmpty()){
                Log.e("LogQuestionCoreData", "=====LogQuestionCoreData->insertLogQuestion 保存数据失败,参数 logQuestionModel 为Empty");
            }else{

                ContentValues values2 = new ContentValues();
                values2.put("s2_ExamCode",logQuestionModel.s2_ExamCode); // 考试项目代码
                values2.put("s3_SubExamCode",logQuestionModel.s3_SubExamCode); // 子科目代码
                values2.put("s4_TopicCode",logQuestionModel.s4_TopicCode); // 专题代码
                values2.put("s5_QuestionId",logQuestionModel.s5_QuestionId); // 问题ID
                values2.put("s6_MyOption",logQuestionModel.s6_MyOption); // 用户选择答案
                values2.put("s7_TopicRecordId",logQuestionModel.s7_TopicRecordId); //链接到作答记录表ID
                values2.put("s8_SectionNum",logQuestionModel.s8_SectionNum);
                values2.put("s9_PaperSN",logQuestionModel.s9_PaperSN);
                values2.put("s10_DoQuestMode",logQuestionModel.s10_DoQuestMode); //答题模式
                values2.put("s11_CreateDate",logQuestionModel.s11_CreateDate); //用户开始做题时间
                values2.put("s12_EndTime",logQuestionModel.s12_EndTime); //用户结束做题/查看解析时间
                values2.put("s13_CorrectOption",logQuestionModel.s13_CorrectOption);
                values2.put("s14_NumOfTotalQuests",logQuestionModel.s14_NumOfTotalQuests);
                values2.put("s15_TotalQuests",logQuestionModel.s15_TotalQuests);
                values2.put("s16_ExamPeriod",logQuestionModel.s16_ExamPeriod);
                values2.put("s17_ExamPaperTypeCode",logQuestionModel.s17_ExamPaperTypeCode);

                try {
                    db3.insert("LogQuestion", null,values2);

                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (ExamManager.logEnabled) {
                    Log.i("LogQuestionCoreData", "=====插入一条数据到LogQuestion表:" + logQuestionModel.toString());
                }
            }

            if (db3 != null) {
                db3.close();
            }
        }



    }

    //加入到错题本
    public void saveWrongQuestion(AnswerModel answerModel) {
        // Adds the answered question to the WrongQuestion table at most once per exam scope; a
        // count query on the question id decides whether to insert.
        WrongQuestionModel wrongQuestionModel =  new WrongQuestionModel();
        wrongQuestionModel.s2_ExamCode = answerModel.examCode;
        wrongQuestionModel.s3_SubExamCode = answerModel.subExamCode;
        wrongQuestionModel.s4_QuestionId = answerModel.id;

        //插入一条数据(先查询表中有无此题的记录，如果有就不用插入)
        dataManager.wrongQuestionDao = new CountDao(dataManager.context);

        StringBuilder sqlBuilder = new StringBuilder();
        sqlBuilder.append("select * from WrongQuestion where ")
                .append(ExamManager.selectionClause)
                .append(" AND s4_QuestionId=")
                .append(wrongQuestionModel.s4_QuestionId);

        String sql = sqlBuilder.toString();
        // One CountDao does both the count and the insert, through its database field, and is
        // closed at the end whichever branch ran.
        int queryResult = dataManager.wrongQuestionDao.count(sql);
        boolean inWrongBook = true;
        if(queryResult == 0){
            inWrongBook = false;

        }

        //错题本中没有此题，插入一条记录
        if(!inWrongBook){
            if(wrongQuestionModel.isEmpty()){
                Log.e("WrongQuestionCoreData", "=====WrongQuestionCoreData->insertWrongQuestion 保存数据失败,参数 wrongQuestionModel 为Empty");
            }else{
                ContentValues values = new ContentValues();
                values.put("s2_ExamCode",wrongQuestionModel.s2_ExamCode); //考试项目代码
                values.put("s3_SubExamCode",wrongQuestionModel.s3_SubExamCode); // 子科目代码
                values.put("s4_QuestionId",wrongQuestionModel.s4_QuestionId); //链接到试题表ID
                values.put("s5_OperateDate",wrongQuestionModel.s5_OperateDate);

                try {
                    dataManager.wrongQuestionDao.database.insert("WrongQuestion", null,values);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (ExamManager.logEnabled) {
                    Log.i("WrongQuestionCoreData", "=====插入一条数据到WrongQuestion表:" + wrongQuestionModel.toString());
                }
            }
        }
        dataManager.wrongQuestionDao.close();

    }

    //翻页到N页，从0开始
    public final void gotoPosition(int gotoPage,String operateMode) {
        // ensureLoaded runs first so the list can grow to reach the target page; if the list still
        // falls short, the pager stays where it is. ensureLoaded also sets suppressAutoLoad, so
        // the page change this causes does not start another load.
        ensureLoaded(gotoPage);
        if (gotoPage >= questions.size()) {
            return;
        }

        // Only the Left mode moves the pager; any other mode just loads.
        if (operateMode == "Left"){
            viewPager.setCurrentItem(gotoPage, true);
        }
    }

    //到下一页，查看更多
    public void gotoNext(int currentPositon,String operateMode) {
        // Loading is checked before the size is read, so a newly loaded batch lets the move go
        // ahead. For example, with 10 questions at position 9, a batch of 10 makes the size 20 and
        // the pager moves to 10. If nothing loads, 9 stays the last page and nothing moves.
        checkLoadMore(currentPositon);

        int numOfTotalQuests = questions.size();

        if (operateMode == "Left") {

            if (currentPositon == numOfTotalQuests - 1) { //currentPositon从0开始编号，最后一页不能再执行滑动
                return;
            }

            viewPager.setCurrentItem(currentPositon + 1, true);
        }
    }

    //检查是否需要加载更多
    public void checkLoadMore(int currentPositon) {
        // Uses the current list size, so a load that comes from reaching the last page is measured
        // against the size before that load.
        int numOfTotalQuests = questions.size();
        int moreIndex = currentPositon + 1;

        // A set suppressAutoLoad is used up here: it is cleared and this call loads nothing.
        if (suppressAutoLoad) {
            suppressAutoLoad =false;
        } else if (!suppressAutoLoad && moreIndex == numOfTotalQuests) {

            // Loads only when the current page is the last one loaded; for example, 20 questions
            // and position 19 give a moreIndex of 20. The topic loader is tried first, and chapter
            // loading follows only if it added nothing. Once a chapter load has set
            // isChapterPractice, later calls go straight to chapter loading.
            if (!isChapterPractice) { //先按专题查询一遍
                loadQuestions();

                if (numOfTotalQuests == questions.size()) {
                    loadChapterQuestions();
                }
            } else {//否则直接查询章节练习
                loadChapterQuestions();
            }

            // The adapter is refreshed only when the list actually grew.
            if (numOfTotalQuests != questions.size()) {
                questAdapter.notifyDataSetChanged();
            }
        }
    }
    /**
     * Id of the LogTopic row that new LogQuestion rows point to; it stays 0 until saveLogRecords
     * reads one.
     */
    public int topicRecordId = 0;
    /**
     * Records an answer only when moving to a higher page index, using the pending answer and
     * index kept on the adapter. After that, the activity's currentIndex follows the pager and
     * more questions may be loaded.
     */
    public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        //当前第N页，从0开始
        @Override
        public void onPageSelected(int i) {
            if(currentIndex <  i) { //当前页数<翻页到的页数，说明是在向后翻页因此需要记录作答记录
                String questionTypeCode = questAdapter.answer.questionTypeCode;
                boolean isTypeDo = false;
                // Only the multiple-choice and indefinite types listed here can be recorded on a
                // page change.
                if (questionTypeCode.equals("Multiple") || questionTypeCode.equals("FiveMultiple") || questionTypeCode.equals("Indefinite") || questionTypeCode.equals("FiveIndefinite")) {
                    isTypeDo = true;
                }
                // A multi-select answer is recorded on a swipe when at least one option is picked
                // but the count differs from that of the correct answer, for example AB against
                // ABD, which is 2 of 3. An answer with the full count, even a wrong one, is not
                // recorded here.
                if(isTypeDo && questAdapter.answer.myOption.length() >= 1){ //多选不定项答案做的不完整也需要记录作答记录
                    if(questAdapter.answer.myOption.length() != questAdapter.answer.correctOption.length()){ //答案未选满的题
                        updateAnswerList(questAdapter.answer); //添加一题
                        // The lengths already differ, so the options are never equal here, and
                        // such an answer always goes into the WrongQuestion table.
                        if(!questAdapter.answer.myOption.equals(questAdapter.answer.correctOption)){
                            saveWrongQuestion(questAdapter.answer);
                        }
                        // updateAnswerList must run before this call, because saveLogRecords
                        // decides whether to write a topic row by looking at answerModels.size().
                        saveLogRecords(questAdapter.answer, questAdapter.currentIndex); //保存做题记录

                        //显示我的答案
                        TextView myOptionText = (TextView) questAdapter.findViewAt(questAdapter.viewsByIndex,questAdapter.currentIndex).findViewById(R.id.text_v_my_answer_option);
                        myOptionText.setText(questAdapter.answer.myOption);

                        // A fresh AnswerModel clears the pending answer, so the next forward swipe
                        // does not record it again.
                        questAdapter.answer = new AnswerModel(); //清空这道题,准备记录下次做题记录

                    }
                }

            }
            // Updated only after recording, so the comparison above uses the page being left.
            currentIndex = i;
            checkLoadMore(i);
        }

        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    } ;

    //跳转页面时不由翻页自动加载更多
    public boolean suppressAutoLoad = false;
    //是否已按章节练习加载
    public boolean isChapterPractice = false;
    /**
     * Appends one section's questions when the topic is ChapterPractice and otherwise only clears
     * isChapterPractice. It takes the first local data version for the current sub-exam with data
     * sequence 0, asks the updater to check it, then queries Question by that version's sub-exam,
     * period and paper type plus the requested section number.
     */
    public final void loadChapterQuestions() {
        if (inquireParam.topicCode.equals("ChapterPractice")) {  //章节练习
            isChapterPractice = true;

            QuestionDao questionDao =  new QuestionDao(this);
            DataVersionUpdater dataVersionUpdater = new DataVersionUpdater(this);

            //查询本地数据版本列表
            List<DataVersionModel> versionModels = dataVersionUpdater.loadLocalVersions();
            boolean isDone = false; //只处理第一个匹配的版本
            for (int i = 0; i < versionModels.size(); i++) {

                //找到当前科目的数据版本
                if(versionModels.get(i).getS3_SubExamCode().equals(ExamManager.currentExam.s3_SubExamCode) && versionModels.get(i).getDataSequence() == 0){
                    if (!isDone){
                        isDone = true;

                        //1.更新这个版本的数据
                        dataVersionUpdater.checkUpdate(versionModels.get(i));

                        //2.从本地数据库查询这期的数据
                        StringBuilder sql = new StringBuilder();
                        sql.append("select * from Question where");
                        sql.append(ExamManager.selectionClause);
                        // Each value is quoted with DatabaseUtils.sqlEscapeString before it is
                        // joined into the SQL.
                        sql.append(" AND s3_SubExamCode=").append(DatabaseUtils.sqlEscapeString(String.valueOf(versionModels.get(i).s3_SubExamCode)));
                        sql.append(" AND s4_ExamPeriod=").append(DatabaseUtils.sqlEscapeString(String.valueOf(versionModels.get(i).s4_ExamPeriod)));
                        sql.append(" AND s5_ExamPaperTypeCode=").append(DatabaseUtils.sqlEscapeString(String.valueOf(versionModels.get(i).s5_ExamPaperTypeCode)));
                        sql.append(" AND s6_SectionNum=").append(DatabaseUtils.sqlEscapeString(String.valueOf(inquireParam.sectionNum)));

                        List<QuestionModel> questionModels = questionDao.queryQuestions(sql.toString());
                        Log.i("DoQuestAct", "========服务器下载："+ questionModels.size());

                        for (int j = 0; j < questionModels.size(); j++) { //将查询的加入列表
                            questions.add(questionModels.get(j));
                        }

                        // Both counters grow by the number of rows added; for example, 30 and 30
                        // become 45 and 45 after 15 rows.
                        inquireParam.numOfTotalQuests += questionModels.size();
                        inquireParam.totalQuests += questionModels.size();
                    }

                }
            }

            questionDao.close();


        } else {
            isChapterPractice = false;
        }
    }

    //从本地数据库查询数据的操作封装成方法
    public final void loadQuestions() {
        // Topic codes are mapped to numbers, and every mapped number leads to the same
        // dataManager.loadQuestions call with inquireParam, whose rows are appended. An unmapped
        // topic code stays -1 and loads nothing.
        List<QuestionModel> dbDatas = new ArrayList<>();

        int estimateType = -1;
        // The redo-wrong source ignores the topic. It reads the list sent in the jsonErrorQuests
        // extra, looks up each question in the Question table by id, keeps only ids that return
        // exactly one row, and sets questions to that list. A missing or empty extra gives an
        // empty list.
        if( callSource.equals("AnswerReportVC_ErrorQuest")){//错题重做模式
            String jsonErrorQuests =  getIntent().getStringExtra("jsonErrorQuests");
            questions = new Gson().fromJson(jsonErrorQuests,new TypeToken<List<QuestionModel>>(){}.getType());

            List<QuestionModel> queriedQuestions = new ArrayList<>();
            if (questions != null && questions.size() != 0) {
                QuestionDao questionDao =  new QuestionDao(this);
                StringBuilder sql = new StringBuilder();
                sql.append("select * from Question where ");
                sql.append(ExamManager.selectionClause);

                for (int i = 0; i < questions.size(); i++) {
                    StringBuilder sqlBuilder = new StringBuilder();
                    sqlBuilder.append(sql.toString()).append(" And s1_Id=").append(questions.get(i).getS1_Id()); //查询试题列表里面的数据
                    List<QuestionModel> ques = questionDao.queryQuestions(sqlBuilder.toString());

                    //如果有数据就加入列表，没有数据就不加入
                    if(ques.size() == 1){
                        queriedQuestions.add(ques.get(0));
                    }
                }
                questionDao.close();
            }

            questions = queriedQuestions; //错题题号
            return;
        }


        // topicCode must not be null here, because a switch on a null String throws.
        switch (inquireParam.topicCode) {
            case "ZhenTi": //真题练习
                estimateType = 1;
                break;
            case "ChapterPractice": //章节练习
                estimateType = 0;
                break;
            case "DailyPractice": //每日一练
                estimateType = 4;
                break;
            case "WrongPractice": //错题再练
                estimateType = 7;
                break;
            case "SimulationTest": //模拟测试
                estimateType = 5;
                break;
            case "SimulationContest": //模拟联系赛
                estimateType = 3;
                break;
            case "YaTi": //押题试卷
                estimateType = 6;
                break;
            case "Intelligent": //智能练习
                estimateType = 9;
                break;
            case "HighTest":
                estimateType = 8;
                break;
            case "DailyContest": //每日竞赛
                estimateType = 2;
                break;

            case "Collect": //收藏夹
                estimateType = 10;
                break;
            case "WrongQuestion": //错题本
                estimateType = 11;
                break;
            case "Note": //笔记
                estimateType = 12;
                break;
        }

        switch (estimateType) {
            //真题练习
            case 1:
            {
                dbDatas = dataManager.loadQuestions(inquireParam);
                if(dbDatas.size() > 0) {
                    questions.addAll(dbDatas);
                }
            }
            break;

            //错题再练
            case 7:
            {
                dbDatas = dataManager.loadQuestions(inquireParam);

                if(dbDatas.size() > 0) {
                    questions.addAll(dbDatas);

                }


            }
            break;

            //章节练习
            case 0:
                //模拟测试
            case 5:
            {
                dbDatas = dataManager.loadQuestions(inquireParam);
                if(dbDatas.size() > 0) {
                    questions.addAll(dbDatas);
                }
            }
            break;
            //每日竞赛
            case 2:
                //模拟联系赛
            case 3:
                //每日一练
            case 4:
                //押题
            case 6:
            {
                dbDatas = dataManager.loadQuestions(inquireParam);
                if(dbDatas.size() > 0) {
                    questions.addAll(dbDatas);
                }

            }
            break;

            //我的收藏
            case 10:
            //我的错题
            case 11:
            //我的笔记
            case 12:
            {
                dbDatas = dataManager.loadQuestions(inquireParam);
                if(dbDatas.size() > 0) {
                    questions.addAll(dbDatas);

                }
            }
            break;

            //智能练习
            case 9:
            {
                dbDatas = dataManager.loadQuestions(inquireParam);
                if(dbDatas.size() > 0) {
                    questions.addAll(dbDatas);
                }

                // Only the Intelligent branch overwrites totalQuests, setting it to the full size
                // of the list after appending.
                inquireParam.totalQuests = questions.size(); //修改题目总数
            }
            break;

            //HighTest
            case 8:
            {
                dbDatas = dataManager.loadQuestions(inquireParam);

                if(dbDatas.size() > 0) {
                    questions.addAll(dbDatas);
                }

            }
            break;
            default:
                break;
        }
    }

    /**
     * Sets suppressAutoLoad on every call, even when the page is already loaded, so the next
     * checkLoadMore is skipped.
     */
    public final void ensureLoaded(int gotoPage) {
        suppressAutoLoad = true;

        int numOfTotal = questions.size();
        // Nothing more is done when the target page is already inside the list.
        if (gotoPage < numOfTotal) {
            return;
        }

        if (!isChapterPractice) {
            // The number of load rounds comes from integer division before ceil. gotoPage 25 with
            // 10 loaded gives 15/10 = 1, so two loadQuestions calls; gotoPage 12 with 10 loaded
            // gives 2/10 = 0, so one call.
            int count = (int) Math.ceil((gotoPage - numOfTotal) / 10) + 1; //估算需要加载的次数

            for (int i = 0; i < count; i++) {
                loadQuestions();
            }

        }

        boolean atSectionEnd = false; //已到本章节最后一题
        if ("ChapterPractice".equals(inquireParam.topicCode)) {

            // Counts all Question rows for the requested section in the exam scope. atSectionEnd
            // is true only when that count equals gotoPage + 1, for example 40 rows with gotoPage
            // 39.
            StringBuilder stringBuilder = new StringBuilder("select * from Question where");
            stringBuilder.append(ExamManager.selectionClause);
            stringBuilder.append(" AND s6_SectionNum=").append(DatabaseUtils.sqlEscapeString(String.valueOf(inquireParam.sectionNum)));

            dataManager.questionDao = new QuestionDao(dataManager.context);
            int queryResult = dataManager.questionDao.count(stringBuilder.toString());

            dataManager.questionDao.close();
            if(queryResult == gotoPage + 1){
                atSectionEnd = true;
            }

        }

        // Chapter loading is tried when the topic loads added nothing, or when the target is the
        // section's last question.
        if (numOfTotal == questions.size() || atSectionEnd == true) { //题目没增加或者已到最后一题
            loadChapterQuestions();
        }

        // The pager is told about new pages only when the list grew.
        if (numOfTotal != questions.size()) {
            questAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Answers with id 0 are dropped. For subjective question types, as ExamConstants judges them,
     * the first earlier entry with the same id is removed before the new one is appended. Other
     * types are appended every time, so repeats of them stay in the list.
     */
    public void updateAnswerList(AnswerModel answer) {

        if (answer.id == 0) {
            return;
        }

        //此类题型重复作答时覆盖之前的记录
        if (ExamConstants.isSubjectiveQuestionType(answer.questionTypeCode)) {
            for (int i = 0; i < answerModels.size(); i++) {
                if (answer.id == answerModels.get(i).id) {
                    answerModels.remove(i);
                    break;
                }
            }
        }

        answerModels.add(answer);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The intent extras are parsed first because the title, the button set and the loaders all
        // read inquireParam, doQuestMode or callSource. A missing doQuestMode leaves it null,
        // which skips the button setup below.
        super.onCreate(savedInstanceState);

        context = this;
        ServerUtil.checkServerNetAsync(this);

        jsonInquireParam = getIntent().getStringExtra("jsonInquireParamModel");
        inquireParam = new Gson().fromJson(jsonInquireParam,InquireParamModel.class);
        doQuestMode = getIntent().getStringExtra("doQuestMode");

        callSource = getIntent().getStringExtra("CallSource");
        if(callSource ==null){
            callSource = "Normal";
        }

        // The no-title feature is requested before setContentView, as Android requires.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        //更改状态栏颜色。
        UiUtils.Tools.setStatusBarColor(this,R.color.colorMain);

        setContentView(R.layout.act_do_quest);

        // The title is looked up in ExamConstants.topicCodes by the topic code.
        UiUtils.Tools.setNaviBar(this,
                R.mipmap.white_back_arrow,
                ExamConstants.topicCodes.get(inquireParam.topicCode)); //标题

        //小导航视图
        naviImage = (ImageView) findViewById(R.id.iv_navi_img);
        naviImage.setOnClickListener(naviClickListener);
        findViewById(R.id.text_v_answer_sheet).setOnClickListener(naviClickListener);

        //UI
        leftArrowView = (TextView) findViewById(R.id.text_v_left_arrow); //左箭头
        answerView = (TextView) findViewById(R.id.text_v_answer); //答案
        submitView = (TextView) findViewById(R.id.text_v_submit_paper); //交卷
        collectView = (TextView) findViewById(R.id.text_v_collect); //收藏
        rightArrowView = (TextView) findViewById(R.id.text_v_right_arrow); //右箭头

        //根据来源和答题模式显示底部按钮
        if (callSource != null && doQuestMode !=null) {

            // All five buttons are hidden first and then shown by case. The redo sources get the
            // arrows and collect, and PracticeMode adds submit to those. QuizMode shows answer,
            // submit and collect with no arrows, and ShowInfoMode gets the arrows and collect. An
            // unknown mode leaves all five hidden.
            leftArrowView.setVisibility(View.GONE); //左箭头
            answerView.setVisibility(View.GONE); //答案
            submitView.setVisibility(View.GONE); //交卷
            collectView.setVisibility(View.GONE); //收藏
            rightArrowView.setVisibility(View.GONE); //右箭头

            if (callSource.equals("AnswerReportVC_ErrorQuest") || callSource.equals("AnswerReportVC_FullQuest")) {
                leftArrowView.setVisibility(View.VISIBLE); //左箭头
                collectView.setVisibility(View.VISIBLE); //收藏
                rightArrowView.setVisibility(View.VISIBLE); //右箭头
            }else if (doQuestMode.equals("PracticeMode")) {
                leftArrowView.setVisibility(View.VISIBLE); //左箭头

                submitView.setVisibility(View.VISIBLE); //交卷
                collectView.setVisibility(View.VISIBLE); //收藏
                rightArrowView.setVisibility(View.VISIBLE); //右箭头
            } else if(doQuestMode.equals("QuizMode")){
                answerView.setVisibility(View.VISIBLE); //答案
                submitView.setVisibility(View.VISIBLE); //交卷
                collectView.setVisibility(View.VISIBLE); //收藏
            }else if(doQuestMode.equals("ShowInfoMode")){
                leftArrowView.setVisibility(View.VISIBLE); //左箭头
                collectView.setVisibility(View.VISIBLE); //收藏
                rightArrowView.setVisibility(View.VISIBLE); //右箭头
            }

        }
        //加载呈现做题数据
        loadQuestions();

        leftArrowView.setOnClickListener(bottomClickListener);
        answerView.setOnClickListener(bottomClickListener);
        collectView.setOnClickListener(bottomClickListener);
        rightArrowView.setOnClickListener(bottomClickListener);

        submitView.setOnClickListener(bottomClickListener);

        viewPager = (ViewPager) findViewById(R.id.view_pager);

        // The first load runs before the adapter is built, so the adapter starts with the
        // questions already loaded.
        questAdapter = new QuestionPagerAdapter(DoQuestAct.this, questions); //题目数据
        questAdapter.topicCode = inquireParam.topicCode;
        questAdapter.mode = doQuestMode;
        viewPager.setAdapter(questAdapter);

        //注册页面发生变化的监听
        viewPager.addOnPageChangeListener(pageChangeListener);

        //如果是继续答题，自动跳到上次退出的页面位置
        if(this.callSource.equals("ContinueToDoQuest")){
            // numOfTotalQuests is used as the 0-based page to resume at; for example, 12 resumes
            // on the 13th question. Loading two pages beyond it keeps the next swipe from running
            // past the list.
            int gotoPage = inquireParam.numOfTotalQuests; //从0开始计数
            gotoPosition(gotoPage,"Left");

            ensureLoaded(gotoPage + 2); //确保再往下滑一页是需要的缓存数据的状态。
        }

        // When the day count between now and the user's stored login date is at least 7, QuestTask
        // runs on a new thread and the login date is set to now.
        long days = UiUtils.Tools.daysBetween(UiUtils.Tools.getCurrentTime(),ExamConstants.currentUser.getS8_LoginDate());
        if(days >= 7){
            new Thread(new QuestTask(this)).start();
            ExamConstants.currentUser.setS8_LoginDate(UiUtils.Tools.getCurrentTime());
        }


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled. A null data intent makes getStringExtra throw, which is
        // caught and ends the method.
        switch (resultCode){

            case Activity.RESULT_OK:

                String source;
                try {
                    source = data.getStringExtra("CallSource");
                } catch (NullPointerException e) {
                    e.printStackTrace();
                    return;
                }
                switch (source){
                    case "AnswerReportVC":   //通过答案解析跳转过来
                    case "AnswerSheetVC":  //通过答题卡跳转过来

                        // The position is 0 when the extra is missing. For example, position 5
                        // moves the pager to page 5 and loads up to page 7.
                        int  currentPosition= data.getIntExtra("position", 0);

                        gotoPosition(currentPosition, "Left");
                        ensureLoaded(currentPosition + 2); //确保再往下滑一页是需要的缓存数据的状态。

                        break;

                    default:

                        break;
                }
                break;
            default:
        }
    }

}
