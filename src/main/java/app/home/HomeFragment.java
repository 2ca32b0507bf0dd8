/*
 * Drives an exam-practice home screen. It shows a resume counter for the newest practice session,
 * a weighted accuracy score, and a grid of entry views whose tags and labels depend on the current
 * exam. All reads come from the LogTopic, LogQuestion and Question tables, filtered by the static
 * clauses held in ExamManager. A tap is resolved from the view's tag to an Item with a value and
 * lock flag, and the Item is handed to a TopicNavigator. An Item with lock 1 first goes through a
 * subscription check backed by a billing client, which is cached for four days in shared
 * preferences.
 */
package app.home;

import android.content.Context;
import lib.support.app.UiUtils;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.google.gson.Gson;

import app.config.ExamConstants;
import app.config.ExamManager;
import app.config.billing.PlanKeys;
import app.database.SqlBuilder;
import app.database.dao.LogQuestionDao;
import app.navigation.TopicNavigator;
import app.topics.TopicItemMapper;

import com.selsavik.realestate.MainActivity;
import com.selsavik.realestate.R;
import com.selsavik.realestate.models.Item;
import com.selsavik.realestate.models.PaperModel;
import com.selsavik.realestate.models.parammodel.InquireParamModel;
import com.selsavik.realestate.models.tbmodel.LogQuestionModel;
import com.selsavik.realestate.tab.home.DoQuestAct;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Lifecycle order matters here. onCreate() sets context and the billing client, onCreateView()
 * finds the views and gives them default tags, onActivityCreated() fills the score, and onResume()
 * loads progress and rewrites tags. Each later step reads fields set by an earlier one, so moving
 * work between these methods can hit a null view or context.
 */
public class HomeFragment extends Fragment {

    /**
     * Taken from getActivity() in onCreate() and reused for database helpers, DAOs, toasts,
     * intents and the billing client. It stays null until onCreate() runs, so none of the other
     * methods may run before that.
     */
    public Context context;

    /**
     * Has no tag or listener of its own. refreshScore() writes the score into it, followed by the
     * unit string.
     */
    public TextView assScoreView;
    public TextView reassessView;
    /**
     * Shows the topic name of the newest session, looked up in ExamConstants.topicCodes. When no
     * session exists, onResume() leaves its text untouched.
     */
    public TextView progressView;
    /**
     * Tagged "ContinueToDoQuest". Its text is either "<label> done/total" for the newest session
     * or "0/0" when there is none.
     */
    public TextView continueView;

    /**
     * The title and the banner both carry the tag "DailyContest", so tapping either one resolves
     * to the same Item. onResume() never retags them.
     */
    public LinearLayout dailyContestTitleView;
    public LinearLayout dailyContestBannerView;
    public TextView chapterPracticeView;
    public TextView dailyPracticeView;
    public TextView wrongQuestionView;
    public TextView highTestView;

    /**
     * Like the daily contest pair, both layouts share the tag "SimulationContest", so either one
     * leads into the lock and subscription branch of clickListener.
     */
    public LinearLayout simulationContestTitleView;
    public LinearLayout simulationContestBannerView;
    public TextView zhenTiView;
    public TextView simulationTestView;
    public TextView yaTiView;

    /**
     * Created in onCreate() and released in onDestroy(). In between, only the SimulationContest
     * branch uses it, through loadOwnedPurchasesFromGoogle(), getSubscriptionTransactionDetails()
     * and isSubscribed().
     */
    public BillingProcessor billingClient;
    public boolean billingReady;

    /**
     * Replaced on every click with the result of itemForTopic(), before the switch runs. The empty
     * Item set here is only what the field holds before the first tap.
     */
    public Item selectedItem = new Item();

    /**
     * One navigator instance is shared by every tap. Each case hands it the resolved selectedItem
     * plus either getActivity() or context.
     */
    public TopicNavigator topicLauncher = new TopicNavigator();

    /**
     * Runs before onCreateView(), so context and billingClient are already set by the time any
     * view or click handler can use them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Captured here because the billing client on the next lines needs a Context, and the
        // fragment is attached to its activity by the time onCreate() runs.
        context = getActivity();
        // The availability check only writes a log line. The BillingProcessor below is built
        // either way, so later billing calls still go through it when the service is missing.
        if (!BillingProcessor.isIabServiceAvailable(context)) {
            Log.d("HomeFragment", "In-app billing service is unavailable, please upgrade Android Market/Play to version >= 3.9.16");
        }
        // Each onCreate() builds a new client, paired with release() in onDestroy(). The listener
        // receives this fragment so that its callbacks can reach the fragment's public fields.
        billingClient = new BillingProcessor(context, "YOUR_GOOGLE_PLAY_LICENSE_KEY", null, new HomeBillingListener(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Each view gets a default tag that clickListener dispatches on. onResume() later replaces most
        // of these tags for the current exam.
        View view = inflater.inflate(R.layout.fragment_home, null);

        // The score view gets no tag because it is display only. It must exist before
        // onActivityCreated() calls refreshScore(), which the lifecycle order guarantees.
        assScoreView = view.findViewById(R.id.tv_ass_score);

        reassessView = view.findViewById(R.id.tv_reassess);
        reassessView.setTag("reassess");
        reassessView.setOnClickListener(clickListener);

        progressView = view.findViewById(R.id.tv_progress);

        continueView = view.findViewById(R.id.tv_continue);
        continueView.setTag("ContinueToDoQuest");
        continueView.setOnClickListener(clickListener);

        dailyContestTitleView = view.findViewById(R.id.ll_daily_contest_title);
        dailyContestTitleView.setTag("DailyContest");
        dailyContestTitleView.setOnClickListener(clickListener);

        dailyContestBannerView = view.findViewById(R.id.ll_daily_contest_banner);
        dailyContestBannerView.setTag("DailyContest");
        dailyContestBannerView.setOnClickListener(clickListener);

        chapterPracticeView = view.findViewById(R.id.tv_chapter_practice);
        // "Mnemonics" is only the fallback tag. Every exam branch in onResume() overwrites this
        // view's tag, so the fallback applies only when currentExam matches none of those
        // branches.
        chapterPracticeView.setTag("Mnemonics");
        chapterPracticeView.setOnClickListener(clickListener);
        // Hiding the view keeps its listener and tag. onResume() still rewrites its tag and text,
        // so showing it again later needs no extra setup.
        if (ExamManager.subExamEnabled) {
            chapterPracticeView.setVisibility(View.GONE);
        }

        dailyPracticeView = view.findViewById(R.id.tv_daily_practice);
        dailyPracticeView.setTag("DailyPractice");
        dailyPracticeView.setOnClickListener(clickListener);

        wrongQuestionView = view.findViewById(R.id.tv_wrong_question);
        wrongQuestionView.setTag("WrongPractice");
        wrongQuestionView.setOnClickListener(clickListener);

        highTestView = view.findViewById(R.id.tv_high_test);
        highTestView.setTag("HighTest");
        highTestView.setOnClickListener(clickListener);

        // The simulation contest title and banner, the simulation test view and the zhenTi view
        // are tagged only here. The exam branches in onResume() never retag them, so these four
        // tags are fixed for the life of the view.
        simulationContestTitleView = view.findViewById(R.id.ll_simulation_contest_title);
        simulationContestTitleView.setTag("SimulationContest");
        simulationContestTitleView.setOnClickListener(clickListener);

        simulationContestBannerView = view.findViewById(R.id.ll_simulation_contest_banner);
        simulationContestBannerView.setTag("SimulationContest");
        simulationContestBannerView.setOnClickListener(clickListener);

        simulationTestView = view.findViewById(R.id.tv_simulation_test);
        simulationTestView.setTag("SimulationTest");
        simulationTestView.setOnClickListener(clickListener);

        zhenTiView = view.findViewById(R.id.tv_zhen_ti);
        zhenTiView.setTag("ZhenTi");
        zhenTiView.setOnClickListener(clickListener);

        // The default tag "YaTi" is kept by several exam branches in onResume(), which only
        // relabel this view with the quizzes string. Those exams therefore reach the "YaTi" case
        // in clickListener.
        yaTiView = view.findViewById(R.id.tv_ya_ti);
        yaTiView.setTag("YaTi");
        yaTiView.setOnClickListener(clickListener);

        return view;
    }

    /**
     * The billing client is used only when onCreate() has created it.
     */
    @Override
    public void onDestroy() {
        if (billingClient != null) {
            billingClient.release();
        }
        super.onDestroy();
    }

    /**
     * Runs every time the fragment becomes visible, after onCreateView(), so the views it writes
     * to already exist. It reloads the resume counter and reapplies the per-exam tags, which picks
     * up any change to ExamManager.currentExam made elsewhere.
     */
    @Override
    public void onResume() {
        super.onResume();
        //恢复历史进度
        SQLiteDatabase db = SqlBuilder.openDatabase(context);
        // Zero is the marker for "no session". It stays zero when the query throws, and the check
        // further down then shows "0/0".
        int maxId = 0;

        // An aggregate without GROUP BY still returns one row when nothing matches, with maxS1_Id
        // NULL. So moveToNext() normally succeeds, and the value comes from reading that column
        // rather than from the else branch.
        String sql = "select max(s1_Id) as maxS1_Id,s2_ExamCode,s3_SubExamCode from LogTopic where "
                + ExamManager.selectionClause + " limit 1";

        // The close of db sits outside this try, so the handle is released even when rawQuery or
        // the column read throws. In that case maxId keeps its initial 0.
        try {
            Cursor cursor = db.rawQuery(sql, null);
            if (cursor.moveToNext()) {
                // The column is found by the alias "maxS1_Id" given in the SELECT. Renaming the
                // alias in one place without the other makes getColumnIndex return -1.
                maxId = cursor.getInt(cursor.getColumnIndex("maxS1_Id"));
            } else {
                maxId = 0;
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (db != null) {
            db.close();
        }

        LogQuestionDao logQuestionDao = new LogQuestionDao(context);

        // Loads every question logged under the newest topic record, newest first, so element 0 is
        // the latest answer in that session. For example, a LogTopic max id of 42 selects the rows
        // with s7_TopicRecordId=42.
        sql = new StringBuilder("select * from LogQuestion where ")
                .append(ExamManager.selectionClause)
                .append(" AND s7_TopicRecordId=").append(maxId).append(" order by s1_Id desc ")
                .toString();

        List<LogQuestionModel> list = logQuestionDao.queryLogQuestions(sql);
        // The DAO is closed as soon as the list is read. Everything below works on the returned
        // models only.
        logQuestionDao.close();

        // Both conditions lead to "0/0": no topic record at all, or a topic record with no logged
        // questions yet. In either case progressView keeps whatever text it already had.
        if (maxId == 0 || list.size() == 0) {
            continueView.setText("0/0");
        } else {
            LogQuestionModel logQuestion = list.get(0);
            // For example, s14_NumOfTotalQuests = 7 and s15_TotalQuests = 20 give the label string
            // followed by " 7/20".
            String done = getString(R.string.tv_continue) + " " + logQuestion.getS14_NumOfTotalQuests();
            continueView.setText(done + "/" + logQuestion.getS15_TotalQuests());
            // The progress label is the ExamConstants.topicCodes entry for the session's topic
            // code, so it names the section being resumed.
            progressView.setText(ExamConstants.topicCodes.get(logQuestion.getS4_TopicCode()));
        }

        // Exam matching needs both the exam code and the sub-exam code to be equal, and the first
        // matching branch wins. Each branch rewrites the same five views. A tag set here that has
        // no case in clickListener's switch makes the tap do nothing, because that switch has no
        // default.
        if (ExamManager.currentExam.s2_ExamCode.equals(ExamManager.nclexRnExam.s2_ExamCode) && ExamManager.currentExam.s3_SubExamCode.equals(ExamManager.nclexRnExam.s3_SubExamCode)) {
            chapterPracticeView.setTag("Questions");
            chapterPracticeView.setText(R.string.questions_topic_code);

            dailyPracticeView.setTag("Terminology");
            dailyPracticeView.setText(R.string.terminology_topic_code);

            wrongQuestionView.setTag("Quizzes");
            wrongQuestionView.setText(R.string.quizzes_topic_code);

            highTestView.setTag("Mnemonics");
            highTestView.setText(R.string.mnemonics_topic_code);

            // Among the onResume() branches, only this one sets "Skills". itemForTopic() maps it
            // to value "318" for this exam.
            yaTiView.setTag("Skills");
            yaTiView.setText(R.string.skills_topic_code);

        } else if (ExamManager.currentExam.s2_ExamCode.equals(ExamManager.nclexPnExam.s2_ExamCode) && ExamManager.currentExam.s3_SubExamCode.equals(ExamManager.nclexPnExam.s3_SubExamCode)) {
            chapterPracticeView.setTag("Questions");
            chapterPracticeView.setText(R.string.questions_topic_code);

            dailyPracticeView.setTag("Terminology");
            dailyPracticeView.setText(R.string.terminology_topic_code);

            wrongQuestionView.setTag("Quizzes");
            wrongQuestionView.setText(R.string.quizzes_topic_code);

            highTestView.setTag("Mnemonics");
            highTestView.setText(R.string.mnemonics_topic_code);

            // From here on, tag and label are set together for each view. Changing a tag string
            // also means changing the matching case in clickListener and, for the first eight
            // exams, in itemForTopic().
            yaTiView.setTag("Multimedia");
            yaTiView.setText(R.string.multimedia_topic_code);

        } else if (ExamManager.currentExam.s2_ExamCode.equals(ExamManager.fnpExam.s2_ExamCode) && ExamManager.currentExam.s3_SubExamCode.equals(ExamManager.fnpExam.s3_SubExamCode)) {
            chapterPracticeView.setTag("Questions");
            chapterPracticeView.setText(R.string.questions_topic_code);

            dailyPracticeView.setTag("Terminology");
            dailyPracticeView.setText(R.string.terminology_topic_code);

            wrongQuestionView.setTag("Quizzes");
            wrongQuestionView.setText(R.string.quizzes_topic_code);

            highTestView.setTag("Mnemonics");
            highTestView.setText(R.string.mnemonics_topic_code);

            yaTiView.setTag("Multimedia");
            yaTiView.setText(R.string.multimedia_topic_code);

        } else if (ExamManager.currentExam.s2_ExamCode.equals(ExamManager.nbdeIExam.s2_ExamCode) && ExamManager.currentExam.s3_SubExamCode.equals(ExamManager.nbdeIExam.s3_SubExamCode)) {
            chapterPracticeView.setTag("Questions");
            chapterPracticeView.setText(R.string.questions_topic_code);

            dailyPracticeView.setTag("Terminology");
            dailyPracticeView.setText(R.string.terminology_topic_code);

            wrongQuestionView.setTag("Quizzes");
            wrongQuestionView.setText(R.string.quizzes_topic_code);

            highTestView.setTag("Mnemonics");
            highTestView.setText(R.string.mnemonics_topic_code);

            yaTiView.setTag("Multimedia");
            yaTiView.setText(R.string.multimedia_topic_code);

        } else if (ExamManager.currentExam.s2_ExamCode.equals(ExamManager.nbdeIIExam.s2_ExamCode) && ExamManager.currentExam.s3_SubExamCode.equals(ExamManager.nbdeIIExam.s3_SubExamCode)) {
            chapterPracticeView.setTag("Questions");
            chapterPracticeView.setText(R.string.questions_topic_code);

            dailyPracticeView.setTag("Terminology");
            dailyPracticeView.setText(R.string.terminology_topic_code);

            wrongQuestionView.setTag("Quizzes");
            wrongQuestionView.setText(R.string.quizzes_topic_code);

            highTestView.setTag("Mnemonics");
            highTestView.setText(R.string.mnemonics_topic_code);

            // "Resources" here pairs with the case in itemForTopic() that gives value "888881" for
            // this exam.
            yaTiView.setTag("Resources");
            yaTiView.setText(R.string.resources_topic_code);

        } else if (ExamManager.currentExam.s2_ExamCode.equals(ExamManager.usmle1Exam.s2_ExamCode) && ExamManager.currentExam.s3_SubExamCode.equals(ExamManager.usmle1Exam.s3_SubExamCode)) {
            chapterPracticeView.setTag("Questions");
            chapterPracticeView.setText(R.string.questions_topic_code);

            // "QBank" has its own case in clickListener and, for this exam, value "777772" in
            // itemForTopic().
            dailyPracticeView.setTag("QBank");
            dailyPracticeView.setText(R.string.qbank_topic_code);

            // For this exam the wrong-question view opens multimedia content. itemForTopic()
            // resolves "Multimedia" to "3757" under this exam's branch.
            wrongQuestionView.setTag("Multimedia");
            wrongQuestionView.setText(R.string.multimedia_topic_code);

            highTestView.setTag("Mnemonics");
            highTestView.setText(R.string.mnemonics_topic_code);

            yaTiView.setTag("Resources");
            yaTiView.setText(R.string.resources_topic_code);

        } else if (ExamManager.currentExam.s2_ExamCode.equals(ExamManager.ptcbExam.s2_ExamCode) && ExamManager.currentExam.s3_SubExamCode.equals(ExamManager.ptcbExam.s3_SubExamCode)) {
            chapterPracticeView.setTag("Questions");
            chapterPracticeView.setText(R.string.questions_topic_code);

            // "Compounding" and "Quality" each have their own case in clickListener and map to
            // "777772" and "777773" in this exam's itemForTopic() branch.
            dailyPracticeView.setTag("Compounding");
            dailyPracticeView.setText(R.string.compounding_topic_code);

            wrongQuestionView.setTag("Quality");
            wrongQuestionView.setText(R.string.quality_topic_code);

            highTestView.setTag("Quizzes");
            highTestView.setText(R.string.quizzes_topic_code);

            yaTiView.setTag("Multimedia");
            yaTiView.setText(R.string.multimedia_topic_code);

        } else if (ExamManager.currentExam.s2_ExamCode.equals(ExamManager.realEstateExam.s2_ExamCode) && ExamManager.currentExam.s3_SubExamCode.equals(ExamManager.realEstateExam.s3_SubExamCode)) {
            // For this exam the five tags line up one to one with itemForTopic() values "777771"
            // through "777775": Questions, Topics, Vocabulary, CheatSheets and ImportantInfo.
            chapterPracticeView.setTag("Questions");
            chapterPracticeView.setText(R.string.questions_topic_code);

            dailyPracticeView.setTag("Topics");
            dailyPracticeView.setText(R.string.topics_topic_code);

            wrongQuestionView.setTag("Vocabulary");
            wrongQuestionView.setText(R.string.vocabulary_topic_code);

            highTestView.setTag("CheatSheets");
            highTestView.setText(R.string.cheatsheets_topic_code);

            yaTiView.setTag("ImportantInfo");
            yaTiView.setText(R.string.importantinfo_topic_code);

        } else if (ExamManager.currentExam.s2_ExamCode.equals(ExamManager.asvabExam.s2_ExamCode) && ExamManager.currentExam.s3_SubExamCode.equals(ExamManager.asvabExam.s3_SubExamCode)) {
            chapterPracticeView.setTag("Questions");
            chapterPracticeView.setText(R.string.questions_topic_code);

            // "AFQTPre" is also used by two other exam branches below. clickListener handles it in
            // a single case, and the Item comes from the mapper method chosen for the exam.
            dailyPracticeView.setTag("AFQTPre");
            dailyPracticeView.setText(R.string.afqt_pre_topic_code);

            wrongQuestionView.setTag("Vocabulary");
            wrongQuestionView.setText(R.string.vocabulary_topic_code);

            highTestView.setTag("EBookReview");
            highTestView.setText(R.string.ebook_review_topic_code);

            yaTiView.setTag("Multimedia");
            yaTiView.setText(R.string.multimedia_topic_code);

        } else if (ExamManager.currentExam.s2_ExamCode.equals(ExamManager.preMedicalExam.s2_ExamCode) && ExamManager.currentExam.s3_SubExamCode.equals(ExamManager.preMedicalExam.s3_SubExamCode)) {
            chapterPracticeView.setTag("Questions");
            chapterPracticeView.setText(R.string.questions_topic_code);

            dailyPracticeView.setTag("Terminology");
            dailyPracticeView.setText(R.string.terminology_topic_code);

            wrongQuestionView.setTag("Quizzes");
            wrongQuestionView.setText(R.string.quizzes_topic_code);

            highTestView.setTag("Mnemonics");
            highTestView.setText(R.string.mnemonics_topic_code);

            yaTiView.setTag("Resources");
            yaTiView.setText(R.string.resources_topic_code);

        } else if (ExamManager.currentExam.s2_ExamCode.equals(ExamManager.mcatExam.s2_ExamCode) && ExamManager.currentExam.s3_SubExamCode.equals(ExamManager.mcatExam.s3_SubExamCode)) {
            chapterPracticeView.setTag("Questions");
            chapterPracticeView.setText(R.string.questions_topic_code);

            // "Passages" and "CARS" appear only for this exam, and each has its own case in
            // clickListener.
            dailyPracticeView.setTag("Passages");
            dailyPracticeView.setText(R.string.passages_topic_code);

            wrongQuestionView.setTag("CARS");
            wrongQuestionView.setText(R.string.cars_topic_code);

            highTestView.setTag("Terminology");
            highTestView.setText(R.string.terminology_topic_code);

            yaTiView.setTag("Mnemonics");
            yaTiView.setText(R.string.mnemonics_topic_code);

        } else if (ExamManager.currentExam.s2_ExamCode.equals(ExamManager.airForceExam.s2_ExamCode) && ExamManager.currentExam.s3_SubExamCode.equals(ExamManager.airForceExam.s3_SubExamCode)) {
            chapterPracticeView.setTag("Questions");
            chapterPracticeView.setText(R.string.questions_topic_code);

            dailyPracticeView.setTag("AFQTPre");
            dailyPracticeView.setText(R.string.afqt_pre_topic_code);

            wrongQuestionView.setTag("Vocabulary");
            wrongQuestionView.setText(R.string.vocabulary_topic_code);

            highTestView.setTag("Mnemonics");
            highTestView.setText(R.string.mnemonics_topic_code);

            yaTiView.setTag("Multimedia");
            yaTiView.setText(R.string.multimedia_topic_code);

        } else if (ExamManager.currentExam.s2_ExamCode.equals(ExamManager.cmaExam.s2_ExamCode) && ExamManager.currentExam.s3_SubExamCode.equals(ExamManager.cmaExam.s3_SubExamCode)) {
            chapterPracticeView.setTag("Questions");
            chapterPracticeView.setText(R.string.questions_topic_code);

            dailyPracticeView.setTag("Quizzes");
            dailyPracticeView.setText(R.string.quizzes_topic_code);

            wrongQuestionView.setTag("PracticeTest");
            wrongQuestionView.setText(R.string.practice_test_topic_code);

            highTestView.setTag("Resources");
            highTestView.setText(R.string.resources_topic_code);

            yaTiView.setTag("ClinicalSkills");
            yaTiView.setText(R.string.clinical_skills_topic_code);

        } else if (ExamManager.currentExam.s2_ExamCode.equals(ExamManager.cnaExam.s2_ExamCode) && ExamManager.currentExam.s3_SubExamCode.equals(ExamManager.cnaExam.s3_SubExamCode)) {
            // This exam is the only one that retags chapterPracticeView away from "Questions"
            // among the nursing branches. Its tag is "Knowledge".
            chapterPracticeView.setTag("Knowledge");
            chapterPracticeView.setText(R.string.knowledge_topic_code);

            // The tags "Nurse Aid" and "Care Skills" contain spaces. The clickListener cases match
            // these exact strings, space included.
            dailyPracticeView.setTag("Nurse Aid");
            dailyPracticeView.setText(R.string.nurse_aid_topic_code);

            wrongQuestionView.setTag("Care Skills");
            wrongQuestionView.setText(R.string.care_skills_topic_code);

            highTestView.setTag("Mnemonics");
            highTestView.setText(R.string.mnemonics_topic_code);

            yaTiView.setTag("Glossary");
            yaTiView.setText(R.string.glossary_topic_code);

        } else if (ExamManager.currentExam.s2_ExamCode.equals(ExamManager.emtExam.s2_ExamCode) && ExamManager.currentExam.s3_SubExamCode.equals(ExamManager.emtExam.s3_SubExamCode)) {
            chapterPracticeView.setTag("Questions");
            chapterPracticeView.setText(R.string.questions_topic_code);

            dailyPracticeView.setTag("Practice");
            dailyPracticeView.setText(R.string.practice_topic_code);

            wrongQuestionView.setTag("Multimedia");
            wrongQuestionView.setText(R.string.multimedia_topic_code);

            highTestView.setTag("Topics");
            highTestView.setText(R.string.topics_topic_code);

            yaTiView.setTag("Tips");
            yaTiView.setText(R.string.tips_topic_code);

        } else if (ExamManager.currentExam.s2_ExamCode.equals(ExamManager.aclsExam.s2_ExamCode) && ExamManager.currentExam.s3_SubExamCode.equals(ExamManager.aclsExam.s3_SubExamCode)) {
            chapterPracticeView.setTag("Questions");
            chapterPracticeView.setText(R.string.questions_topic_code);

            dailyPracticeView.setTag("Terminology");
            dailyPracticeView.setText(R.string.terminology_topic_code);

            wrongQuestionView.setTag("Quizzes");
            wrongQuestionView.setText(R.string.quizzes_topic_code);

            highTestView.setTag("Mnemonics");
            highTestView.setText(R.string.mnemonics_topic_code);

            yaTiView.setTag("Multimedia");
            yaTiView.setText(R.string.multimedia_topic_code);

        } else if (ExamManager.currentExam.s2_ExamCode.equals(ExamManager.compTiaAPlusExam.s2_ExamCode) && ExamManager.currentExam.s3_SubExamCode.equals(ExamManager.compTiaAPlusExam.s3_SubExamCode)) {
            chapterPracticeView.setTag("Questions");
            chapterPracticeView.setText(R.string.questions_topic_code);

            dailyPracticeView.setTag("Glossary");
            dailyPracticeView.setText(R.string.glossary_topic_code);

            wrongQuestionView.setTag("Checkpoints");
            wrongQuestionView.setText(R.string.checkpoints_topic_code);

            highTestView.setTag("VideoIntegration");
            highTestView.setText(R.string.video_integration_topic_code);

            // The tag stays "YaTi" while the label switches to the quizzes string. The tap reaches
            // the "YaTi" case, and the Item comes from toItemCheckpoints("YaTi").
            yaTiView.setTag("YaTi");
            yaTiView.setText(R.string.quizzes_topic_code);

        } else if (ExamManager.currentExam.s2_ExamCode.equals(ExamManager.cdlExam.s2_ExamCode) && ExamManager.currentExam.s3_SubExamCode.equals(ExamManager.cdlExam.s3_SubExamCode)) {
            chapterPracticeView.setTag("Questions");
            chapterPracticeView.setText(R.string.questions_topic_code);

            dailyPracticeView.setTag("CDLManual");
            dailyPracticeView.setText(R.string.cdl_manual_topic_code);

            wrongQuestionView.setTag("Definitions");
            wrongQuestionView.setText(R.string.definitions_topic_code);

            highTestView.setTag("Resources");
            highTestView.setText(R.string.resources_topic_code);

            yaTiView.setTag("YaTi");
            yaTiView.setText(R.string.quizzes_topic_code);

        } else if (ExamManager.currentExam.s2_ExamCode.equals(ExamManager.cpaFarExam.s2_ExamCode) && ExamManager.currentExam.s3_SubExamCode.equals(ExamManager.cpaFarExam.s3_SubExamCode)) {
            chapterPracticeView.setTag("Questions");
            chapterPracticeView.setText(R.string.questions_topic_code);

            dailyPracticeView.setTag("Transactions");
            dailyPracticeView.setText(R.string.transactions_topic_code);

            wrongQuestionView.setTag("Accounting");
            wrongQuestionView.setText(R.string.accounting_topic_code);

            highTestView.setTag("Definitions");
            highTestView.setText(R.string.definitions_topic_code);

            yaTiView.setTag("YaTi");
            yaTiView.setText(R.string.quizzes_topic_code);

        } else if (ExamManager.currentExam.s2_ExamCode.equals(ExamManager.cpaAudExam.s2_ExamCode) && ExamManager.currentExam.s3_SubExamCode.equals(ExamManager.cpaAudExam.s3_SubExamCode)) {
            chapterPracticeView.setTag("Audit");
            chapterPracticeView.setText(R.string.audit_topic_code);

            dailyPracticeView.setTag("Control");
            dailyPracticeView.setText(R.string.control_topic_code);

            wrongQuestionView.setTag("Definitions");
            wrongQuestionView.setText(R.string.definitions_topic_code);

            // "MoreQ" is a separate tag from the "More" used by several later exams. Each one has
            // its own case in clickListener.
            highTestView.setTag("MoreQ");
            highTestView.setText(R.string.more_q_topic_code);

            yaTiView.setTag("YaTi");
            yaTiView.setText(R.string.quizzes_topic_code);

        } else if (ExamManager.currentExam.s2_ExamCode.equals(ExamManager.cpaBecExam.s2_ExamCode) && ExamManager.currentExam.s3_SubExamCode.equals(ExamManager.cpaBecExam.s3_SubExamCode)) {
            chapterPracticeView.setTag("CorporateGovernance");
            chapterPracticeView.setText(R.string.corporate_governance_topic_code);

            dailyPracticeView.setTag("EconomicConcepts");
            dailyPracticeView.setText(R.string.economic_concepts_topic_code);

            wrongQuestionView.setTag("FinancialManagement");
            wrongQuestionView.setText(R.string.financial_management_topic_code);

            highTestView.setTag("More");
            highTestView.setText(R.string.more_topic_code);

            yaTiView.setTag("YaTi");
            yaTiView.setText(R.string.quizzes_topic_code);

        } else if (ExamManager.currentExam.s2_ExamCode.equals(ExamManager.cpaRegExam.s2_ExamCode) && ExamManager.currentExam.s3_SubExamCode.equals(ExamManager.cpaRegExam.s3_SubExamCode)) {
            chapterPracticeView.setTag("EthicsCompliance");
            chapterPracticeView.setText(R.string.ethics_compliance_topic_code);

            dailyPracticeView.setTag("BusinessLaw");
            dailyPracticeView.setText(R.string.business_law_topic_code);

            wrongQuestionView.setTag("FederalTaxIssues");
            wrongQuestionView.setText(R.string.federal_tax_issues_topic_code);

            highTestView.setTag("More");
            highTestView.setText(R.string.more_topic_code);

            yaTiView.setTag("YaTi");
            yaTiView.setText(R.string.quizzes_topic_code);

        } else if (ExamManager.currentExam.s2_ExamCode.equals(ExamManager.compTiaSecurityExam.s2_ExamCode) && ExamManager.currentExam.s3_SubExamCode.equals(ExamManager.compTiaSecurityExam.s3_SubExamCode)) {
            chapterPracticeView.setTag("PracticeQuestions");
            chapterPracticeView.setText(R.string.practice_questions_topic_code);

            dailyPracticeView.setTag("AccessControl");
            dailyPracticeView.setText(R.string.access_control_topic_code);

            wrongQuestionView.setTag("NetworkSecurity");
            wrongQuestionView.setText(R.string.network_security_topic_code);

            highTestView.setTag("More");
            highTestView.setText(R.string.more_topic_code);

            yaTiView.setTag("YaTi");
            yaTiView.setText(R.string.quizzes_topic_code);

        } else if (ExamManager.currentExam.s2_ExamCode.equals(ExamManager.compTiaNetworkExam.s2_ExamCode) && ExamManager.currentExam.s3_SubExamCode.equals(ExamManager.compTiaNetworkExam.s3_SubExamCode)) {
            chapterPracticeView.setTag("NetworkArchitecture");
            chapterPracticeView.setText(R.string.network_architecture_topic_code);

            dailyPracticeView.setTag("NetworkOperations");
            dailyPracticeView.setText(R.string.network_operations_topic_code);

            wrongQuestionView.setTag("NetworkSecurity");
            wrongQuestionView.setText(R.string.network_security_topic_code);

            highTestView.setTag("More");
            highTestView.setText(R.string.more_topic_code);

            yaTiView.setTag("YaTi");
            yaTiView.setText(R.string.quizzes_topic_code);

        } else if (ExamManager.currentExam.s2_ExamCode.equals(ExamManager.usmle2Exam.s2_ExamCode) && ExamManager.currentExam.s3_SubExamCode.equals(ExamManager.usmle2Exam.s3_SubExamCode)) {
            chapterPracticeView.setTag("Questions");
            chapterPracticeView.setText(R.string.questions_topic_code);

            dailyPracticeView.setTag("Multimedia");
            dailyPracticeView.setText(R.string.multimedia_topic_code);

            wrongQuestionView.setTag("Mnemonics");
            wrongQuestionView.setText(R.string.mnemonics_topic_code);

            highTestView.setTag("More");
            highTestView.setText(R.string.more_topic_code);

            yaTiView.setTag("YaTi");
            yaTiView.setText(R.string.quizzes_topic_code);

        } else if (ExamManager.currentExam.s2_ExamCode.equals(ExamManager.pmpExam.s2_ExamCode) && ExamManager.currentExam.s3_SubExamCode.equals(ExamManager.pmpExam.s3_SubExamCode)) {
            chapterPracticeView.setTag("Questions");
            chapterPracticeView.setText(R.string.questions_topic_code);

            dailyPracticeView.setTag("Multimedia");
            dailyPracticeView.setText(R.string.multimedia_topic_code);

            wrongQuestionView.setTag("Chapters");
            wrongQuestionView.setText(R.string.chapters_topic_code);

            highTestView.setTag("More");
            highTestView.setText(R.string.more_topic_code);

            yaTiView.setTag("YaTi");
            yaTiView.setText(R.string.quizzes_topic_code);

        } else if (ExamManager.currentExam.s2_ExamCode.equals(ExamManager.teasExam.s2_ExamCode) && ExamManager.currentExam.s3_SubExamCode.equals(ExamManager.teasExam.s3_SubExamCode)) {
            chapterPracticeView.setTag("Questions");
            chapterPracticeView.setText(R.string.questions_topic_code);

            // "Practice Tests", with a space, is a different string from "PracticeTest", which the
            // cma branch sets above. Each has its own case.
            dailyPracticeView.setTag("Practice Tests");
            dailyPracticeView.setText(R.string.practice_tests_topic_code);

            wrongQuestionView.setTag("Multimedia");
            wrongQuestionView.setText(R.string.multimedia_topic_code);

            highTestView.setTag("More");
            highTestView.setText(R.string.more_topic_code);

            yaTiView.setTag("YaTi");
            yaTiView.setText(R.string.quizzes_topic_code);

        } else if (ExamManager.currentExam.s2_ExamCode.equals(ExamManager.hesiExam.s2_ExamCode) && ExamManager.currentExam.s3_SubExamCode.equals(ExamManager.hesiExam.s3_SubExamCode)) {
            chapterPracticeView.setTag("Questions");
            chapterPracticeView.setText(R.string.questions_topic_code);

            dailyPracticeView.setTag("Multimedia");
            dailyPracticeView.setText(R.string.multimedia_topic_code);

            wrongQuestionView.setTag("Quizzes");
            wrongQuestionView.setText(R.string.quizzes_topic_code);

            highTestView.setTag("More");
            highTestView.setText(R.string.more_topic_code);

            yaTiView.setTag("YaTi");
            yaTiView.setText(R.string.quizzes_topic_code);

        } else if (ExamManager.currentExam.s2_ExamCode.equals(ExamManager.navyExam.s2_ExamCode) && ExamManager.currentExam.s3_SubExamCode.equals(ExamManager.navyExam.s3_SubExamCode)) {
            chapterPracticeView.setTag("Questions");
            chapterPracticeView.setText(R.string.questions_topic_code);

            dailyPracticeView.setTag("Multimedia");
            dailyPracticeView.setText(R.string.multimedia_topic_code);

            // Here the wrong-question view carries "AFQTPre". That tag resolves through
            // toItemAfqtMultimedia() for this exam.
            wrongQuestionView.setTag("AFQTPre");
            wrongQuestionView.setText(R.string.afqt_pre_topic_code);

            highTestView.setTag("More");
            highTestView.setText(R.string.more_topic_code);

            yaTiView.setTag("YaTi");
            yaTiView.setText(R.string.quizzes_topic_code);
        }

    }

    /**
     * The score is computed here, after onCreateView() has set assScoreView. It is not recomputed
     * in onResume(), so after the first time only the "reassess" tap refreshes it.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        refreshScore();
    }

    /**
     * Builds a 0–100 style score from five accuracy rates, all limited to the current exam by
     * ExamManager.selectionClause. These are all-time, today, and the newest 100, 20 and 10
     * answers. It opens one LogQuestionDao and closes it before writing to the view.
     */
    public final void refreshScore() {

        LogQuestionDao logQuestionDao = new LogQuestionDao(context);

        // Here an answer counts as correct when s6_MyOption equals s13_CorrectOption in SQL. This
        // rule feeds allCorrectPercent and the today counts.
        String sql = ExamManager.selectionClause + " AND s6_MyOption=s13_CorrectOption";

        int correctQuestionCount = logQuestionDao.count("select s1_Id,s2_ExamCode,s3_SubExamCode from LogQuestion where " + sql);

        sql = new StringBuilder("select s1_Id,s2_ExamCode,s3_SubExamCode from LogQuestion where ")
                .append(ExamManager.selectionClause)
                .toString();

        // When this is zero, every other query is skipped and the score stays 0.0.
        int allQuestionCount = logQuestionDao.count(sql);

        double score = 0.0D;
        if (allQuestionCount != 0) {

            // The cut-off is local midnight of today, written as "yyyy-MM-dd 00:00:00". The SQL
            // compares it to s11_CreateDate as text, so rows count as today only if their dates
            // are stored in the same zero-padded format.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            Date date = new Date();
            String todayStart = format.format(date) + " 00:00:00";

            sql = new StringBuilder("select s1_Id,s2_ExamCode,s3_SubExamCode,s11_CreateDate from LogQuestion where ")
                    .append(ExamManager.selectionClause)
                    .append("  AND s11_CreateDate >= '").append(todayStart).append("'")
                    .toString();

            int todayAllCount = logQuestionDao.count(sql);

            sql = new StringBuilder("select s1_Id,s2_ExamCode,s3_SubExamCode,s11_CreateDate from LogQuestion ").append(
                    " where ")
                    .append(ExamManager.selectionClause)
                    .append(" AND s6_MyOption=s13_CorrectOption ")
                    .append(" AND s11_CreateDate >= '").append(todayStart).append("'")
                    .toString();

            // Same filter as todayAllCount, plus the column-equality correctness test. The two
            // counts form the today rate below.
            int todayCorrectCount = logQuestionDao.count(sql);
            //近100道答对数量
            int hundredCorrectCount = 0;
            //近20道答对数量
            int twentyCorrectCount = 0;
            //近10道答对数量
            int tenCorrectCount = 0;
            //近100道总题目数
            int hundredAllCount = 0;
            //近20道总题目数
            int twentyAllCount = 0;
            //近10道总题目数
            int tenAllCount = 0;

            // Fetches at most the 100 newest answers by id, newest first. Index 0 is the most
            // recent answer, and the window checks in the loop rely on that order.
            sql = new StringBuilder("select * from LogQuestion where ")
                    .append(ExamManager.selectionClause)
                    .append(" order by s1_Id desc limit 100 ")
                    .toString();

            List<LogQuestionModel> list = logQuestionDao.queryLogQuestions(sql);

            logQuestionDao.close();

            // Counts per window by index. Rows 0–9 go to ten, 0–19 to twenty, and every fetched
            // row to hundred. For example, with 15 rows, 12 of them correct and 9 of those in the
            // first ten, the results are ten 9/10, twenty 12/15 and hundred 12/15.
            for (int i = 0; i < list.size(); i++) {
                // Only here is an answer counted as correct when isCorrectAnswer returns true for its chosen
                // and correct options. The SQL counts above use column equality instead.
                if (UiUtils.Tools.isCorrectAnswer(list.get(i).s6_MyOption, list.get(i).s13_CorrectOption)) {
                    if (i < 10) {
                        tenCorrectCount++;
                    }
                    if (i < 20) {
                        twentyCorrectCount++;
                    }
                    if (i < 100) {
                        hundredCorrectCount++;
                    }
                }
                if (i < 10) {
                    tenAllCount++;
                }
                if (i < 20) {
                    twentyAllCount++;
                }
                if (i < 100) {
                    hundredAllCount++;
                }
            }

            // Guarding on the correct count is enough, because allQuestionCount is already known
            // to be non-zero in this block.
            double allCorrectPercent = 0.0D;
            if (correctQuestionCount > 0) {
                allCorrectPercent = Double.valueOf(correctQuestionCount) / Double.valueOf(allQuestionCount);
            }
            double dayCorrectPercent = 0.0D;
            double tenCorrectPercent = 0.0D;
            // Each windowed rate is guarded by its correct count. A positive correct count implies
            // a positive total for the same window, so the division never has a zero denominator.
            if (tenCorrectCount > 0) {
                tenCorrectPercent = Double.valueOf(tenCorrectCount) / Double.valueOf(tenAllCount);
            }
            double twentyCorrectPercent = 0.0D;
            if (twentyCorrectCount > 0) {
                twentyCorrectPercent = Double.valueOf(twentyCorrectCount) / Double.valueOf(twentyAllCount);
            }
            double hundredCorrectPercent = 0.0D;
            if (hundredCorrectCount > 0) {
                hundredCorrectPercent = Double.valueOf(hundredCorrectCount) / Double.valueOf(hundredAllCount);
            }
            // The today rate is used only when at least one answer today is correct. Otherwise the
            // day term becomes 0.1 plus the 100-answer rate when the 10-answer rate is at least
            // the 20-answer rate, and stays 0 when it is lower. For example, no correct answers
            // today with ten 0.9, twenty 0.8 and hundred 0.8 gives a day term of 0.9.
            if (todayCorrectCount > 0) {
                dayCorrectPercent = Double.valueOf(todayCorrectCount) / Double.valueOf(todayAllCount);
            } else {
                if (tenCorrectPercent >= twentyCorrectPercent) {
                    dayCorrectPercent = 0.1D + hundredCorrectPercent;
                }
            }
            // The weights 0.8, 0.08, 0.05, 0.04 and 0.03 add up to 1. The sum is multiplied by 100
            // and rounded half-up to one decimal. For example, all 0.75, day 0.5, hundred 0.8,
            // twenty 0.8 and ten 0.9 give 0.6+0.04+0.04+0.032+0.027 = 0.739, which becomes 73.9.
            // Because the fallback day term can reach 1.1, the result can go slightly above 100.
            score = new BigDecimal(((allCorrectPercent * 0.8D + dayCorrectPercent * 0.08D + hundredCorrectPercent * 0.05D + twentyCorrectPercent * 0.04D + tenCorrectPercent * 0.03D) * 100.0D)).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
        }
        // With no answered questions the DAO is still open here; closing again is a no-op.
        logQuestionDao.close();
        // The double is turned into text directly, so 73.9 shows as "73.9" and an empty log shows
        // as "0.0", each followed by the unit string.
        assScoreView.setText(score + getString(R.string.tv_ass_score_unit));
    }

    /**
     * 重估考试，点击重估考试时调用
     */
    private void reassess() {
        // The toast is shown first. The score is then recomputed on the calling thread, with the
        // same database reads as in onActivityCreated().
        Toast.makeText(context, R.string.tv_estimating, Toast.LENGTH_SHORT).show();
        refreshScore();
    }

    /**
     * Shared click handler for every home view. It dispatches on the view tag, which onResume() rewrites
     * per exam, so tag strings here must match the tags set there and the cases in itemForTopic.
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            // Every view wired to this listener gets a tag in onCreateView(), so getTag() is
            // non-null for each of them.
            String topicCode = view.getTag().toString();

            selectedItem = new Item();

            //topicCode对应item及其value和lock值
            selectedItem = itemForTopic(topicCode);

            switch (topicCode) {
                // The "reassess" and "ContinueToDoQuest" cases ignore selectedItem, even though
                // itemForTopic() has already been called for their tags.
                case "reassess":
                    reassess();
                    break;
                case "ContinueToDoQuest":
                    ContinueToDoQuest();
                    break;
                case "DailyContest":
                    topicLauncher.openTopic(selectedItem, getActivity());
                    break;
                case "ChapterPractice":
                    topicLauncher.openTopic(selectedItem, getActivity());
                    break;
                case "DailyPractice":
                    topicLauncher.openTopic(selectedItem, getActivity());
                    break;
                case "WrongPractice":
                    topicLauncher.openTopic(selectedItem, getActivity());
                    break;
                case "HighTest":
                    topicLauncher.openTopic(selectedItem, getActivity());
                    break;
                case "SimulationContest":

                    // An Item with any lock other than 1 opens at once. Only lock 1, which the
                    // first eight exam branches of itemForTopic() set for "SimulationContest",
                    // goes on to the verification steps below.
                    if (selectedItem.lock != 1) {
                        // SimulationContest (unlocked) and SimulationTest pass the context field
                        // rather than getActivity().
                        topicLauncher.openTopic(selectedItem, context);
                        break;
                    }

                    //如果为锁定状态,并且已过4天没有验证过，进行订阅认证
                    SharedPreferences sharedPreferences = ExamManager.appContext.getSharedPreferences("Verify", Context.MODE_PRIVATE);
                    // VerifyDate is written further down in this case, and only after a
                    // subscription is confirmed. An empty string means no verification has ever
                    // been recorded.
                    String verifyDate = sharedPreferences.getString("VerifyDate", "");
                    // check = true means billing must be queried again. For example, if
                    // daysBetween(now, VerifyDate) yields 5, then 5 > 4 and billing is checked. A
                    // result of 4 or less reuses the last verification.
                    boolean check = true;
                    if (verifyDate.equals(""))
                        check = true;
                    else {
                        //较验日期距离今天超过4天再进行重新较验
                        check = UiUtils.Tools.daysBetween(UiUtils.Tools.getCurrentTime(), verifyDate) > 4 ? true : false;
                    }
                    // Within the four-day window the Item opens without any billing call. An Item
                    // with an empty topicCode is skipped, so the tap then has no effect.
                    if (check == false) {
                        //近期已验证过，不再记录验证日期
                        if (!selectedItem.topicCode.equals(""))
                            topicLauncher.openTopic(selectedItem, getActivity());
                        break;
                    }

                    // Set to true only inside the key loop below. A failed purchase load or no
                    // qualifying key leaves it false and leads to the purchase screen.
                    boolean subsribed = false;
                    // When loadOwnedPurchasesFromGoogle() returns false the loop is skipped, subsribed stays false and the
                    // user is sent to the purchase screen.
                    if (billingClient.loadOwnedPurchasesFromGoogle()) {
                        // Keys are tried in PlanKeys.allKeys order, and the first key that has a
                        // record and passes isSubscribed() ends the loop. Keys with no record or failing it
                        // are only logged.
                        for (int i = 0; i < PlanKeys.allKeys.size(); i++) {
                            // Each key in PlanKeys.allKeys is queried for its transaction record
                            // first. The record is also needed below for the auto-renew flag.
                            String currentKey = PlanKeys.allKeys.get(i);
                            TransactionDetails sub = billingClient.getSubscriptionTransactionDetails(currentKey);
                            //没有此种订阅记录，继续查询下一个
                            if (sub == null) {
                                Log.i("HomeFragment", "=======订阅情况:" + currentKey + "没有任何订阅");
                                continue;
                            }
                            // A key with a record that no longer counts as subscribed is skipped,
                            // so an expired plan does not block a later active plan in the list.
                            boolean validSub = billingClient.isSubscribed(currentKey);

                            //已过期订阅
                            if (!validSub) {
                                Log.i("HomeFragment", "=======订阅情况:" + currentKey + "过期且没有续订");
                                continue;
                            }
                            // The auto-renew flag only chooses the log message. Both branches set
                            // subsribed and end the loop, so a cancelled plan that is still in its
                            // period also grants access.
                            boolean autoRenewing = sub.purchaseInfo.purchaseData.autoRenewing;
                            //取消自动订阅
                            if (!autoRenewing) {
                                Log.i("HomeFragment", "=======订阅情况:" + currentKey + "已取消自动续订，但当前订阅期内，还没有过期");
                                subsribed = true;
                                break;
                            } else {
                                //正常订阅状态
                                Log.i("HomeFragment", "=======订阅情况:" + currentKey + "用户在订阅期内");
                                subsribed = true;
                                break;
                            }
                        }
                    } else {
                        Log.i("HomeFragment", "=======订阅情况:loadOwnedPurchasesFromGoogle调用返回false");
                    }

                    // After a confirmed subscription, today's time is stored as VerifyDate. That
                    // starts the four-day window in which later taps skip the billing query.
                    if (subsribed) {
                        //记录最近验证日期
                        String todayStr = UiUtils.Tools.getCurrentTime();
                        SharedPreferences sharedGuide = ExamManager.appContext.getSharedPreferences("Verify", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedGuide.edit();
                        editor.putString("VerifyDate", todayStr);
                        // commit() writes synchronously and returns a success flag, which is
                        // ignored here. apply() would write in the background.
                        editor.commit();

                        if (!selectedItem.topicCode.equals(""))
                            topicLauncher.openTopic(selectedItem, getActivity());
                    } else {
                        //未订阅，跳转至订阅界面
                        Intent intent = new Intent(context, MainActivity.class);
                        intent.putExtra("defaultFragment", "IAPFragment");
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }
                    break;

                // The cases from here on all make the same openTopic call with getActivity(). A
                // new tag only needs its string added here, matching the tag set in onCreateView()
                // or onResume().
                case "ZhenTi":
                    topicLauncher.openTopic(selectedItem, getActivity());
                    break;
                case "SimulationTest":
                    topicLauncher.openTopic(selectedItem, context);
                    break;
                case "YaTi":
                    topicLauncher.openTopic(selectedItem, getActivity());
                    break;
                case "Questions":
                    topicLauncher.openTopic(selectedItem, getActivity());
                    break;
                case "Terminology":
                    topicLauncher.openTopic(selectedItem, getActivity());
                    break;
                case "Quizzes":
                    topicLauncher.openTopic(selectedItem, getActivity());
                    break;
                case "Multimedia":
                    topicLauncher.openTopic(selectedItem, getActivity());
                    break;
                case "Mnemonics":
                    topicLauncher.openTopic(selectedItem, getActivity());
                    break;
                case "Skills":
                    topicLauncher.openTopic(selectedItem, getActivity());
                    break;
                case "Resources":
                    topicLauncher.openTopic(selectedItem, getActivity());
                    break;
                case "QBank":
                    topicLauncher.openTopic(selectedItem, getActivity());
                    break;
                case "Compounding":
                    topicLauncher.openTopic(selectedItem, getActivity());
                    break;
                case "Quality":
                    topicLauncher.openTopic(selectedItem, getActivity());
                    break;
                case "Topics":
                    topicLauncher.openTopic(selectedItem, getActivity());
                    break;
                case "Vocabulary":
                    topicLauncher.openTopic(selectedItem, getActivity());
                    break;
                case "CheatSheets":
                    topicLauncher.openTopic(selectedItem, getActivity());
                    break;
                case "ImportantInfo":
                    topicLauncher.openTopic(selectedItem, getActivity());
                    break;
                case "AFQTPre":
                    topicLauncher.openTopic(selectedItem, getActivity());
                    break;
                case "EBookReview":
                    topicLauncher.openTopic(selectedItem, getActivity());
                    break;
                case "Passages":
                    topicLauncher.openTopic(selectedItem, getActivity());
                    break;
                case "CARS":
                    topicLauncher.openTopic(selectedItem, getActivity());
                    break;
                case "PracticeTest":
                    topicLauncher.openTopic(selectedItem, getActivity());
                    break;
                case "ClinicalSkills":
                    topicLauncher.openTopic(selectedItem, getActivity());
                    break;
                case "Knowledge":
                    topicLauncher.openTopic(selectedItem, getActivity());
                    break;
                case "Nurse Aid":
                    topicLauncher.openTopic(selectedItem, getActivity());
                    break;
                case "Care Skills":
                    topicLauncher.openTopic(selectedItem, getActivity());
                    break;
                case "Glossary":
                    topicLauncher.openTopic(selectedItem, getActivity());
                    break;
                case "Practice":
                    topicLauncher.openTopic(selectedItem, getActivity());
                    break;
                case "Tips":
                    topicLauncher.openTopic(selectedItem, getActivity());
                    break;
                case "Checkpoints":
                    topicLauncher.openTopic(selectedItem, getActivity());
                    break;
                case "VideoIntegration":
                    topicLauncher.openTopic(selectedItem, getActivity());
                    break;
                case "CDLManual":
                    topicLauncher.openTopic(selectedItem, getActivity());
                    break;
                case "Definitions":
                    topicLauncher.openTopic(selectedItem, getActivity());
                    break;
                case "Transactions":
                    topicLauncher.openTopic(selectedItem, getActivity());
                    break;
                case "Accounting":
                    topicLauncher.openTopic(selectedItem, getActivity());
                    break;
                case "Audit":
                    topicLauncher.openTopic(selectedItem, getActivity());
                    break;
                case "Control":
                    topicLauncher.openTopic(selectedItem, getActivity());
                    break;
                case "MoreQ":
                    topicLauncher.openTopic(selectedItem, getActivity());
                    break;
                case "CorporateGovernance":
                    topicLauncher.openTopic(selectedItem, getActivity());
                    break;
                case "EconomicConcepts":
                    topicLauncher.openTopic(selectedItem, getActivity());
                    break;
                case "FinancialManagement":
                    topicLauncher.openTopic(selectedItem, getActivity());
                    break;
                case "More":
                    topicLauncher.openTopic(selectedItem, getActivity());
                    break;
                case "EthicsCompliance":
                    topicLauncher.openTopic(selectedItem, getActivity());
                    break;
                case "BusinessLaw":
                    topicLauncher.openTopic(selectedItem, getActivity());
                    break;
                case "FederalTaxIssues":
                    topicLauncher.openTopic(selectedItem, getActivity());
                    break;
                case "PracticeQuestions":
                    topicLauncher.openTopic(selectedItem, getActivity());
                    break;
                case "AccessControl":
                    topicLauncher.openTopic(selectedItem, getActivity());
                    break;
                case "NetworkSecurity":
                    topicLauncher.openTopic(selectedItem, getActivity());
                    break;
                case "NetworkArchitecture":
                    topicLauncher.openTopic(selectedItem, getActivity());
                    break;
                case "NetworkOperations":
                    topicLauncher.openTopic(selectedItem, getActivity());
                    break;
                case "Chapters":
                    topicLauncher.openTopic(selectedItem, getActivity());
                    break;
                case "Practice Tests":
                    topicLauncher.openTopic(selectedItem, getActivity());
                    break;
            }
        }
    };

    /**
     * 启动DoQuestAct继续做题
     */
    private void ContinueToDoQuest() {
        // Resumes the newest session, using the same two-step lookup as onResume(): the newest LogTopic
        // id, then the newest LogQuestion under it.
        SQLiteDatabase db = SqlBuilder.openDatabase(context);
        int maxId = 0;

        String sql = "select max(s1_Id) as maxS1_Id,s2_ExamCode,s3_SubExamCode from LogTopic where "
                + ExamManager.selectionClause + " limit 1";

        try {
            Cursor cursor = db.rawQuery(sql, null);
            if (cursor.moveToNext()) {
                maxId = cursor.getInt(cursor.getColumnIndex("maxS1_Id"));
            } else {
                maxId = 0;
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (db != null) {
            db.close();
        }

        LogQuestionDao logQuestionDao = new LogQuestionDao(context);

        sql = new StringBuilder("select * from LogQuestion where ")
                .append(ExamManager.selectionClause)
                .append(" AND s7_TopicRecordId=").append(maxId).append(" order by s1_Id desc ")
                .toString();

        List<LogQuestionModel> list = logQuestionDao.queryLogQuestions(sql);

        logQuestionDao.close();

        // Unlike onResume(), which shows "0/0", this path shows the no-record toast and returns
        // without starting an activity.
        if (maxId == 0 || list.size() == 0) {
            Toast.makeText(context, R.string.no_record, Toast.LENGTH_SHORT).show();
            return;
        }

        // Newest row of the newest session. All resume parameters below are copied from this
        // single row.
        LogQuestionModel logQuestion = list.get(0);

        // Rebuilds the paper description from the logged row. Exam, sub-exam, period, paper type,
        // serial number and total question count identify which paper to resume.
        PaperModel paperModel = new PaperModel();
        paperModel.examCode = logQuestion.s2_ExamCode;
        paperModel.subExamCode = logQuestion.s3_SubExamCode;
        paperModel.examPeriod = logQuestion.s16_ExamPeriod;
        paperModel.typeCode = logQuestion.s17_ExamPaperTypeCode;
        paperModel.questionCount = logQuestion.s15_TotalQuests;
        paperModel.paperSN = logQuestion.s9_PaperSN;

        // Position data (topic, section, answered count and total) comes from the same row, so the
        // question screen can continue where the log stopped.
        InquireParamModel inquireParamModel = new InquireParamModel();
        inquireParamModel.topicCode = logQuestion.s4_TopicCode;
        inquireParamModel.sectionNum = logQuestion.s8_SectionNum;
        inquireParamModel.paperModel = paperModel;
        inquireParamModel.numOfTotalQuests = logQuestion.s14_NumOfTotalQuests;
        inquireParamModel.totalQuests = logQuestion.s15_TotalQuests;

        // The question query matches the logged paper by examClause, sub-exam code, exam period
        // and paper type code. The values are spliced into the SQL as quoted literals.
        StringBuilder questionSql = new StringBuilder("select * from Question where ")
                .append(ExamManager.examClause)
                .append(" AND s3_SubExamCode='").append(logQuestion.s3_SubExamCode).append("'")
                .append(" AND s4_ExamPeriod='").append(logQuestion.s16_ExamPeriod).append("'")
                .append(" AND s5_ExamPaperTypeCode='");

        // format carries the complete SQL text, not a pattern. DoQuestAct receives it as part of
        // the serialized param model.
        inquireParamModel.format = questionSql.append(logQuestion.s17_ExamPaperTypeCode).append("'").toString();

        // For the "Intelligent" topic the paper-specific query is discarded, and questions are
        // selected by ExamManager.selectionClause alone.
        if (inquireParamModel.topicCode.equals("Intelligent")) {
            sql = new StringBuilder("select * from Question where ")
                    .append(ExamManager.selectionClause)
                    .toString();
            inquireParamModel.format = sql;
        }

        // Any logged mode other than exactly "PracticeMode" resumes in "QuizMode".
        String doQuestMode = logQuestion.s10_DoQuestMode.equals("PracticeMode") ? "PracticeMode" : "QuizMode";

        //启动DoQuestAct做题
        Intent intent = new Intent(context, DoQuestAct.class);
        // The whole param model, including the nested PaperModel and the SQL in format, is
        // serialized with Gson into one string extra. "CallSource" marks this launch as a resume.
        intent.putExtra("jsonInquireParamModel", new Gson().toJson(inquireParamModel));
        intent.putExtra("doQuestMode", doQuestMode);
        intent.putExtra("CallSource", "ContinueToDoQuest");
        context.startActivity(intent);
    }

    /**
     * topicCode对应item及其value和lock值
     */
    public Item itemForTopic(String topicCode) {
        // Starts with a null-guarded topic code. If currentExam matches none of the branches
        // below, this bare Item is returned with no value or lock set by this method.
        Item item = new Item();
        item.topicCode = topicCode == null ? "" : topicCode;

        // Built on every call but used only by the later branches, which delegate the whole
        // mapping to one TopicItemMapper method per exam. Those methods receive the raw topicCode,
        // not the guarded copy.
        TopicItemMapper itemMapper = new TopicItemMapper();

        // Exams are matched by both exam code and sub-exam code, in the same order as in
        // onResume(). The first eight exams build their Item inline, and the rest delegate to the
        // mapper.
        if (ExamManager.currentExam.s2_ExamCode.equals(ExamManager.nclexRnExam.s2_ExamCode) && ExamManager.currentExam.s3_SubExamCode.equals(ExamManager.nclexRnExam.s3_SubExamCode)) {

            //NCLEXRN试卷Value值与相对应模块
            item = new Item();
            item.topicCode = topicCode == null ? "" : topicCode;
            item.lock = 0;
            // The switch reads the guarded code, so a null topicCode gives an unlocked item with an
            // empty code. Codes with no case keep lock 0 and no value.
            switch (item.topicCode) {
                // "SimulationContest" is the only code these inline branches lock. That lock is
                // what sends the tap through the subscription check in clickListener.
                case "SimulationContest":
                    item.lock = 1;
                    break;
                case "Questions":
                    // Example trace for this exam: the tag "Questions" gives an Item with
                    // topicCode "Questions", lock 0 and value "777777".
                    item.setValue("777777");
                    break;
                case "Terminology":
                    item.setValue("777778");
                    break;
                case "Quizzes":
                    item.setValue("777779");
                    break;
                case "Multimedia":
                    item.setValue("3899");
                    break;
                case "Mnemonics":
                    item.setValue("888888");
                    break;
                case "Skills":
                    item.setValue("318");
                    break;
            }
        } else if (ExamManager.currentExam.s2_ExamCode.equals(ExamManager.nclexPnExam.s2_ExamCode) && ExamManager.currentExam.s3_SubExamCode.equals(ExamManager.nclexPnExam.s3_SubExamCode)) {

            //NCLEXPN试卷Value值与相对应模块
            item = new Item();
            item.topicCode = topicCode == null ? "" : topicCode;
            item.lock = 0;
            // Same layout as the branch above with different values. For example, "Questions" maps
            // to "10" here rather than "777777".
            switch (item.topicCode) {
                case "SimulationContest":
                    item.lock = 1;
                    break;
                case "Questions":
                    item.setValue("10");
                    break;
                case "Terminology":
                    item.setValue("11");
                    break;
                case "Quizzes":
                    item.setValue("12");
                    break;
                case "Mnemonics":
                    item.setValue("888888");
                    break;
                case "Multimedia":
                    item.setValue("3992");
                    break;
                case "Skills":
                    item.setValue("318");
                    break;
            }
        } else if (ExamManager.currentExam.s2_ExamCode.equals(ExamManager.fnpExam.s2_ExamCode) && ExamManager.currentExam.s3_SubExamCode.equals(ExamManager.fnpExam.s3_SubExamCode)) {

            //FNPE-Extended试卷Value值与相对应模块
            item = new Item();
            item.topicCode = topicCode == null ? "" : topicCode;
            item.lock = 0;
            // Values match the next exam's branch except "Multimedia", which is "3899" here and
            // "4059" there.
            switch (item.topicCode) {
                case "SimulationContest":
                    item.lock = 1;
                    break;
                case "Questions":
                    item.setValue("777771");
                    break;
                case "Terminology":
                    item.setValue("777772");
                    break;
                case "Quizzes":
                    item.setValue("777773");
                    break;
                case "Mnemonics":
                    item.setValue("888888");
                    break;
                case "Multimedia":
                    item.setValue("3899");
                    break;
                case "Skills":
                    item.setValue("318");
                    break;
            }
        } else if (ExamManager.currentExam.s2_ExamCode.equals(ExamManager.nbdeIExam.s2_ExamCode) && ExamManager.currentExam.s3_SubExamCode.equals(ExamManager.nbdeIExam.s3_SubExamCode)) {

            //NBDEPartI试卷Value值与相对应模块
            item = new Item();
            item.topicCode = topicCode == null ? "" : topicCode;
            item.lock = 0;
            switch (item.topicCode) {
                case "SimulationContest":
                    item.lock = 1;
                    break;
                case "Questions":
                    item.setValue("777771");
                    break;
                case "Terminology":
                    item.setValue("777772");
                    break;
                case "Quizzes":
                    item.setValue("777773");
                    break;
                case "Mnemonics":
                    item.setValue("888888");
                    break;
                case "Multimedia":
                    item.setValue("4059");
                    break;
                case "Skills":
                    item.setValue("318");
                    break;
            }
        } else if (ExamManager.currentExam.s2_ExamCode.equals(ExamManager.nbdeIIExam.s2_ExamCode) && ExamManager.currentExam.s3_SubExamCode.equals(ExamManager.nbdeIIExam.s3_SubExamCode)) {

            //NBDEPartII试卷Value值与相对应模块
            item = new Item();
            item.topicCode = topicCode == null ? "" : topicCode;
            item.lock = 0;
            // This exam has no "Multimedia" or "Skills" case. It maps "Resources" to "888881",
            // matching the yaTi tag set in onResume().
            switch (item.topicCode) {
                case "SimulationContest":
                    item.lock = 1;
                    break;
                case "Questions":
                    item.setValue("777771");
                    break;
                case "Terminology":
                    item.setValue("777772");
                    break;
                case "Quizzes":
                    item.setValue("777773");
                    break;
                case "Mnemonics":
                    item.setValue("888888");
                    break;
                case "Resources":
                    item.setValue("888881");
                    break;
            }
        } else if (ExamManager.currentExam.s2_ExamCode.equals(ExamManager.usmle1Exam.s2_ExamCode) && ExamManager.currentExam.s3_SubExamCode.equals(ExamManager.usmle1Exam.s3_SubExamCode)) {

            //USMLE-Stage1试卷Value值与相对应模块
            item = new Item();
            item.topicCode = topicCode == null ? "" : topicCode;
            item.lock = 0;
            // "QBank" takes the slot that "Terminology" has for other exams, and "Multimedia"
            // resolves to "3757".
            switch (item.topicCode) {
                case "SimulationContest":
                    item.lock = 1;
                    break;
                case "Questions":
                    item.setValue("777771");
                    break;
                case "QBank":
                    item.setValue("777772");
                    break;
                case "Mnemonics":
                    item.setValue("888888");
                    break;
                case "Resources":
                    item.setValue("888881");
                    break;
                case "Multimedia":
                    item.setValue("3757");
                    break;
            }
        } else if (ExamManager.currentExam.s2_ExamCode.equals(ExamManager.ptcbExam.s2_ExamCode) && ExamManager.currentExam.s3_SubExamCode.equals(ExamManager.ptcbExam.s3_SubExamCode)) {

            //PTCB试卷Value值与相对应模块
            item = new Item();
            item.topicCode = topicCode == null ? "" : topicCode;
            item.lock = 0;
            // The values follow the order of the views in onResume(): Questions, Compounding,
            // Quality and Quizzes map to "777771" through "777774".
            switch (item.topicCode) {
                case "SimulationContest":
                    item.lock = 1;
                    break;
                case "Questions":
                    item.setValue("777771");
                    break;
                case "Compounding":
                    item.setValue("777772");
                    break;
                case "Quality":
                    item.setValue("777773");
                    break;
                case "Quizzes":
                    item.setValue("777774");
                    break;
                case "Multimedia":
                    item.setValue("3902");
                    break;
            }
        } else if (ExamManager.currentExam.s2_ExamCode.equals(ExamManager.realEstateExam.s2_ExamCode) && ExamManager.currentExam.s3_SubExamCode.equals(ExamManager.realEstateExam.s3_SubExamCode)) {

            //RealEstateExam试卷Value值与相对应模块
            item = new Item();
            item.topicCode = topicCode == null ? "" : topicCode;
            item.lock = 0;
            // Each of the five retagged views has a case here, so every tap for this exam carries
            // a value.
            switch (item.topicCode) {
                case "SimulationContest":
                    item.lock = 1;
                    break;
                case "Questions":
                    item.setValue("777771");
                    break;
                case "Topics":
                    item.setValue("777772");
                    break;
                case "Vocabulary":
                    item.setValue("777773");
                    break;
                case "CheatSheets":
                    item.setValue("777774");
                    break;
                case "ImportantInfo":
                    item.setValue("777775");
                    break;
            }
        } else if (ExamManager.currentExam.s2_ExamCode.equals(ExamManager.asvabExam.s2_ExamCode) && ExamManager.currentExam.s3_SubExamCode.equals(ExamManager.asvabExam.s3_SubExamCode)) {

            //ASVABECAT试卷Value值与相对应模块
            item = itemMapper.toItemAfqtVocabulary(topicCode);

        } else if (ExamManager.currentExam.s2_ExamCode.equals(ExamManager.preMedicalExam.s2_ExamCode) && ExamManager.currentExam.s3_SubExamCode.equals(ExamManager.preMedicalExam.s3_SubExamCode)) {

            //PreMedicalCAT试卷Value值与相对应模块
            item = itemMapper.toItemResources(topicCode);

        } else if (ExamManager.currentExam.s2_ExamCode.equals(ExamManager.mcatExam.s2_ExamCode) && ExamManager.currentExam.s3_SubExamCode.equals(ExamManager.mcatExam.s3_SubExamCode)) {

            //MCATCAT试卷Value值与相对应模块
            item = itemMapper.toItemCarsPassages(topicCode);

        } else if (ExamManager.currentExam.s2_ExamCode.equals(ExamManager.airForceExam.s2_ExamCode) && ExamManager.currentExam.s3_SubExamCode.equals(ExamManager.airForceExam.s3_SubExamCode)) {

            //AirForceCAT试卷Value值与相对应模块
            item = itemMapper.toItemAfqtMnemonics(topicCode);

        } else if (ExamManager.currentExam.s2_ExamCode.equals(ExamManager.cmaExam.s2_ExamCode) && ExamManager.currentExam.s3_SubExamCode.equals(ExamManager.cmaExam.s3_SubExamCode)) {

            //CMACAT试卷Value值与相对应模块
            item = itemMapper.toItemClinicalSkills(topicCode);

        } else if (ExamManager.currentExam.s2_ExamCode.equals(ExamManager.cnaExam.s2_ExamCode) && ExamManager.currentExam.s3_SubExamCode.equals(ExamManager.cnaExam.s3_SubExamCode)) {

            //CNA试卷Value值与相对应模块
            item = itemMapper.toItemCareSkills(topicCode);

        } else if (ExamManager.currentExam.s2_ExamCode.equals(ExamManager.emtExam.s2_ExamCode) && ExamManager.currentExam.s3_SubExamCode.equals(ExamManager.emtExam.s3_SubExamCode)) {

            //EMTCAT试卷Value值与相对应模块
            item = itemMapper.toItemTopicsTips(topicCode);

        } else if (ExamManager.currentExam.s2_ExamCode.equals(ExamManager.aclsExam.s2_ExamCode) && ExamManager.currentExam.s3_SubExamCode.equals(ExamManager.aclsExam.s3_SubExamCode)) {

            //ACLSCAT试卷Value值与相对应模块
            item = itemMapper.toItemQuizzesTerminology(topicCode);

        } else if (ExamManager.currentExam.s2_ExamCode.equals(ExamManager.compTiaAPlusExam.s2_ExamCode) && ExamManager.currentExam.s3_SubExamCode.equals(ExamManager.compTiaAPlusExam.s3_SubExamCode)) {

            //COMPTIAAPLUSCAT试卷Value值与相对应模块
            item = itemMapper.toItemCheckpoints(topicCode);

        } else if (ExamManager.currentExam.s2_ExamCode.equals(ExamManager.cdlExam.s2_ExamCode) && ExamManager.currentExam.s3_SubExamCode.equals(ExamManager.cdlExam.s3_SubExamCode)) {

            //CDLCAT试卷Value值与相对应模块
            item = itemMapper.toItemCdlManual(topicCode);

        } else if (ExamManager.currentExam.s2_ExamCode.equals(ExamManager.cpaFarExam.s2_ExamCode) && ExamManager.currentExam.s3_SubExamCode.equals(ExamManager.cpaFarExam.s3_SubExamCode)) {

            //CPAFARCAT试卷Value值与相对应模块
            item = itemMapper.toItemAccountingTransactions(topicCode);

        } else if (ExamManager.currentExam.s2_ExamCode.equals(ExamManager.cpaAudExam.s2_ExamCode) && ExamManager.currentExam.s3_SubExamCode.equals(ExamManager.cpaAudExam.s3_SubExamCode)) {

            //CPAAUDCAT试卷Value值与相对应模块
            item = itemMapper.toItemControlAudit(topicCode);

        } else if (ExamManager.currentExam.s2_ExamCode.equals(ExamManager.cpaBecExam.s2_ExamCode) && ExamManager.currentExam.s3_SubExamCode.equals(ExamManager.cpaBecExam.s3_SubExamCode)) {

            //CPABECCAT试卷Value值与相对应模块
            item = itemMapper.toItemFinancialManagement(topicCode);

        } else if (ExamManager.currentExam.s2_ExamCode.equals(ExamManager.cpaRegExam.s2_ExamCode) && ExamManager.currentExam.s3_SubExamCode.equals(ExamManager.cpaRegExam.s3_SubExamCode)) {

            //CPAREGCAT试卷Value值与相对应模块
            item = itemMapper.toItemBusinessLaw(topicCode);

        } else if (ExamManager.currentExam.s2_ExamCode.equals(ExamManager.compTiaSecurityExam.s2_ExamCode) && ExamManager.currentExam.s3_SubExamCode.equals(ExamManager.compTiaSecurityExam.s3_SubExamCode)) {

            //COMPTIASECURITYCAT试卷Value值与相对应模块
            item = itemMapper.toItemAccessControl(topicCode);

        } else if (ExamManager.currentExam.s2_ExamCode.equals(ExamManager.compTiaNetworkExam.s2_ExamCode) && ExamManager.currentExam.s3_SubExamCode.equals(ExamManager.compTiaNetworkExam.s3_SubExamCode)) {

            //COMPTIANETWORKCAT试卷Value值与相对应模块
            item = itemMapper.toItemNetworkSecurity(topicCode);

        } else if (ExamManager.currentExam.s2_ExamCode.equals(ExamManager.usmle2Exam.s2_ExamCode) && ExamManager.currentExam.s3_SubExamCode.equals(ExamManager.usmle2Exam.s3_SubExamCode)) {

            //USMLE-Stage2试卷Value值与相对应模块
            item = itemMapper.toItemMnemonics(topicCode);

        } else if (ExamManager.currentExam.s2_ExamCode.equals(ExamManager.pmpExam.s2_ExamCode) && ExamManager.currentExam.s3_SubExamCode.equals(ExamManager.pmpExam.s3_SubExamCode)) {

            //PMPCAT试卷Value值与相对应模块
            item = itemMapper.toItemChapters(topicCode);

        } else if (ExamManager.currentExam.s2_ExamCode.equals(ExamManager.teasExam.s2_ExamCode) && ExamManager.currentExam.s3_SubExamCode.equals(ExamManager.teasExam.s3_SubExamCode)) {

            //TEASCAT试卷Value值与相对应模块
            item = itemMapper.toItemPracticeTests(topicCode);

        } else if (ExamManager.currentExam.s2_ExamCode.equals(ExamManager.hesiExam.s2_ExamCode) && ExamManager.currentExam.s3_SubExamCode.equals(ExamManager.hesiExam.s3_SubExamCode)) {

            //HESICAT试卷Value值与相对应模块
            item = itemMapper.toItemQuizzesMultimedia(topicCode);

        } else if (ExamManager.currentExam.s2_ExamCode.equals(ExamManager.navyExam.s2_ExamCode) && ExamManager.currentExam.s3_SubExamCode.equals(ExamManager.navyExam.s3_SubExamCode)) {

            //NAVYCAT试卷Value值与相对应模块
            item = itemMapper.toItemAfqtMultimedia(topicCode);

        }

        // The caller assigns this to selectedItem before dispatching, so clickListener always
        // works with a freshly built Item.
        return item;
    }
}
