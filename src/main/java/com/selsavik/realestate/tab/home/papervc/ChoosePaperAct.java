/*
 * Lists the exam papers of one topic and sends a tapped paper on to ChooseDoQuestModeAct. The
 * papers arrive as a JSON list from DirPaperAct. For the "YaTi" and "SimulationTest" topics, a
 * footer row creates an empty custom paper and reloads the list from the CombinedPaper table, and
 * rows at or past ExamManager.failCount must first pass verifySubscription. For a "ZhenTi" paper
 * with no questions, the DataVersion table is checked, and loadDataVersion goes through
 * DataVersionUpdater before the question count is refreshed. Every path that opens a paper sets
 * inquireParams first, because openQuestMode serializes it into the next Intent.
 */
package com.selsavik.realestate.tab.home.papervc;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.DatabaseUtils;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import lib.support.app.UiUtils;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.config.billing.PlanKeys;
import app.config.ExamConstants;
import app.config.ExamManager;
import app.database.dao.CombinedPaperStore;
import app.database.dao.DataVersionStore;
import app.database.dao.QuestionDao;
import app.net.NetworkChecker;
import app.sync.DataVersionUpdater;
import app.paper.choose.PaperBillingListener;
import app.paper.choose.PaperDialogClickListener;
import app.paper.choose.PaperListAdapter;

import com.selsavik.realestate.MainActivity;
import com.selsavik.realestate.R;
import com.selsavik.realestate.models.PaperModel;
import com.selsavik.realestate.models.parammodel.InquireParamModel;
import com.selsavik.realestate.models.tbmodel.DataVersionModel;
import com.selsavik.realestate.models.tbmodel.ExamModel;
import com.selsavik.realestate.tab.home.ChooseDoQuestModeAct;

import java.util.ArrayList;
import java.util.List;

public class ChoosePaperAct extends AppCompatActivity {
    public ImageView naviImage;
    public ListView paperListView;
    public PaperListAdapter paperAdapter;
    public Context context;
    /**
     * Set from the "topicCode" extra in onCreate; it decides the item-click branch, whether the
     * footer row exists, and the type code of new custom papers.
     */
    public String topicCode="";
    public DataVersionStore dataVersionHelper;
    public QuestionDao questionHelper;
    public CombinedPaperStore combinedPaperHelper;
    public InquireParamModel inquireParams;
    public String jsonPaperModels="";
    /**
     * Rows shown by paperAdapter; a position equal to size() is the footer row, so this list must
     * stay in step with the bound adapter after every reload.
     */
    public List<PaperModel> paperList;
    /**
     * Built by the field initializer, so it holds this activity before onCreate runs;
     * loadDataVersion calls checkUpdate on it.
     */
    public DataVersionUpdater paperChecker = new DataVersionUpdater(this);
    public View footerView; //最后一个添加试卷的尾部
    public BillingProcessor billingHelper;
    public boolean purchaseFlag;


    public View.OnClickListener naviClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.iv_navi_img) {
                navigateBack(ChoosePaperAct.this);
            }
        }
    };

    /**
     * Dispatches a tap by position and topicCode; every branch that opens a paper fills
     * inquireParams.paperModel before calling openQuestMode or verifySubscription.
     */
    public AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // A ListView footer sits after the data rows, so with 3 papers the footer is position
            // 3; the footer is only added for "YaTi" and "SimulationTest".
            if ( position == paperList.size())
            {  //自定义试卷
                // 初始化一个空套题
                PaperModel emptyPaper = new PaperModel();
                ExamModel currentExam = ExamManager.currentExam;
                emptyPaper.examCode = currentExam.s2_ExamCode;
                emptyPaper.subExamCode = currentExam.s3_SubExamCode;
                emptyPaper.examPeriod = UiUtils.Tools.currentExamPeriod();
                emptyPaper.typeCode = topicCode;
                emptyPaper.questionCount = ExamManager.paperQuestionCount;
                combinedPaperHelper = new CombinedPaperStore(context);
                // When createPaper reports false the tip dialog is shown, yet the list below is
                // still reloaded in both cases.
                boolean created = combinedPaperHelper.createPaper(emptyPaper);
                combinedPaperHelper.close();
                if (!created) {
                    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(ChoosePaperAct.this);
                    dialogBuilder.setTitle(R.string.comm_tip);
                    dialogBuilder.setMessage(R.string.choose_paper_act_no_paper);
                    dialogBuilder.setPositiveButton(R.string.comm_sure, new PaperDialogClickListener(ChoosePaperAct.this));
                    dialogBuilder.show();
                }

                // Rebuilds the rows as one per paper serial number (s9_PaperSN) for the current
                // sub exam, period and topic, with a row count per group and the newest period
                // first; each value goes through quote.
                String sql = "SELECT s2_ExamCode,s3_SubExamCode,s4_ExamPeriod,s5_ExamPaperTypeCode,s7_CreateDate,s9_PaperSN, count(s3_SubExamCode) as count from  CombinedPaper ";
                sql = sql + " where " + ExamManager.selectionClause+" AND s3_SubExamCode="+ quote(ExamManager.currentExam.s3_SubExamCode);
                sql = sql + " AND s4_ExamPeriod=" + quote(UiUtils.Tools.currentExamPeriod());
                sql = sql + " AND s5_ExamPaperTypeCode=" + quote(topicCode);
                sql = sql + " GROUP BY s3_SubExamCode,s4_ExamPeriod,s5_ExamPaperTypeCode,s9_PaperSN ";
                sql = sql  + " Order by s4_ExamPeriod desc";

                combinedPaperHelper = new CombinedPaperStore(context);
                paperList = combinedPaperHelper.query(sql);
                combinedPaperHelper.close();



                // paperList now points to the list returned by query, so a fresh adapter is bound
                // to it.
                paperAdapter = new PaperListAdapter(ChoosePaperAct.this,paperList);
                paperListView.setAdapter(paperAdapter);

                // Returning here keeps the footer position from being used as an index into
                // paperList, where it would be out of range.
                return;
            }
            PaperModel currentPaper = paperList.get(position);

            inquireParams = new InquireParamModel();
            inquireParams.topicCode = topicCode;
            switch(topicCode) {
                case "SimulationTest":
                case "YaTi":
                    inquireParams.paperModel = currentPaper;
                    // Positions below ExamManager.failCount open directly; with failCount 2, rows
                    // 0 and 1 open at once and row 2 onward goes through verifySubscription.
                    if (position >= ExamManager.failCount) {
                        //超出免费套数，需要验证订阅
                        verifySubscription();
                    } else {
                        openQuestMode();
                    }
                    break;
                case "ZhenTi":
                    inquireParams.paperModel = currentPaper;
                    String sqlMapping = "";
                    // This question query travels in inquireParams.format inside the JSON that
                    // openQuestMode passes on.
                    sqlMapping = sqlMapping + "select * from question where "+ExamManager.selectionClause;
                    sqlMapping = sqlMapping + " AND s3_SubExamCode=" + quote(inquireParams.paperModel.subExamCode);
                    sqlMapping = sqlMapping + " AND s4_ExamPeriod=" + quote(inquireParams.paperModel.examPeriod);
                    sqlMapping = sqlMapping + " AND s5_ExamPaperTypeCode=" + quote(inquireParams.paperModel.typeCode);
                    inquireParams.format = sqlMapping;

                    //题目数为0时，先查DataVersion
                    if (currentPaper.questionCount == 0){
                        // A zero-question paper only needs a download when DataVersion has no row
                        // with DataSequence above 0 for the same sub exam, period and type.
                        String sqlVersion = "";
                        sqlVersion = sqlVersion + "select * from DataVersion where "+ExamManager.selectionClause;
                        sqlVersion = sqlVersion + " AND s3_SubExamCode=" + quote(inquireParams.paperModel.subExamCode);
                        sqlVersion = sqlVersion + " AND s4_ExamPeriod=" + quote(inquireParams.paperModel.examPeriod);
                        sqlVersion = sqlVersion + " AND s5_ExamPaperTypeCode=" + quote(inquireParams.paperModel.typeCode);
                        sqlVersion = sqlVersion + " AND DataSequence>0";

                        dataVersionHelper = new DataVersionStore(context);
                        List<DataVersionModel> versionModels = dataVersionHelper.query(sqlVersion);
                        dataVersionHelper.close();
                        //已有版本记录则刷新题目数，否则需要下载
                        if (versionModels.size() > 0){
                            // With such a version row present, the count is recounted from the
                            // Question table and the row is redrawn before the paper opens.
                            updateQuestionCount(inquireParams.paperModel);
                            paperAdapter.notifyDataSetChanged();
                            openQuestMode();
                        }else {
                            //先检查网络状况
                            if (!NetworkChecker.isNetworkAvailable(context)){
                                // Without a network the tap ends here with a toast and nothing
                                // opens.
                                Toast.makeText(context, "网络不可用,请检查网络设置!", Toast.LENGTH_SHORT).show();
                                break;
                            }
                            Toast.makeText(context, R.string.comm_loading, Toast.LENGTH_SHORT).show();
                            // Posting with a 200 ms delay lets the click return first, so the
                            // loading toast can appear before loadDataVersion runs on the main
                            // thread.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    loadDataVersion(ChoosePaperAct.this);

                                }
                            },200);
                        }

                    }else {
                        openQuestMode();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    public static void navigateBack(ChoosePaperAct paperAct) {
        paperAct.getOnBackPressedDispatcher().onBackPressed();
    }

    /**
     * DatabaseUtils.sqlEscapeString wraps the text in single quotes and doubles any quote inside,
     * so a'b becomes 'a''b'; a null value becomes the text null through String.valueOf.
     */
    private static String quote(Object value) {
        return DatabaseUtils.sqlEscapeString(String.valueOf(value));
    }

    /**
     * Requires inquireParams and its paperModel to be set; totalQuests is copied from
     * questionCount at call time, which is why callers refresh the count first.
     */
    public final void openQuestMode() {

        Intent intent = new Intent(getApplicationContext(), ChooseDoQuestModeAct.class);

        inquireParams.totalQuests = inquireParams.paperModel.questionCount;

        Gson gsonHelper = new Gson();
        // The whole parameter object travels as one JSON string under the "jsonInquireParamModel"
        // extra.
        String jsonParamModel = gsonHelper.toJson(inquireParams);
        intent.putExtra("jsonInquireParamModel", jsonParamModel);

        startActivity(intent);
    }

    /**
     * Finds the row in paperList that matches paperModel on exam code suffix, sub exam, period and
     * type, and overwrites its questionCount with a count from the Question table.
     */
    public final void updateQuestionCount(PaperModel paperModel) {
        if (paperModel == null)
            return;

        // 找出要刷新的model
        int updatePaperIndex = -1;
        // The loop does not stop at a match, so when several rows match, the last one is the one
        // updated.
        for (int i = 0; i < paperList.size(); i++) {
            // examCode is compared with endsWith, so a row coded "AB12" also matches a paperModel
            // coded "12".
            if (paperList.get(i).examCode.endsWith(paperModel.examCode) &&
                    paperList.get(i).subExamCode.equals(paperModel.subExamCode) &&
                    paperList.get(i).examPeriod.equals(paperModel.examPeriod) &&
                    paperList.get(i).typeCode.equals(paperModel.typeCode)) {
                updatePaperIndex = i;
            }
        }

        if (updatePaperIndex == -1)
            return;   // 不存在需要刷新的元素

        // The query is built from inquireParams.paperModel, which is the same object both callers
        // pass in as paperModel.
        String strSql = "";
        strSql = strSql + "select * from Question where "+ ExamManager.selectionClause;
        strSql = strSql + " AND s3_SubExamCode=" + quote(inquireParams.paperModel.subExamCode);
        strSql = strSql + " AND s4_ExamPeriod=" + quote(inquireParams.paperModel.examPeriod);
        strSql = strSql + " AND s5_ExamPaperTypeCode=" + quote(inquireParams.paperModel.typeCode);

        questionHelper = new QuestionDao(this);
        paperList.get(updatePaperIndex).questionCount = questionHelper.count(strSql);
        questionHelper.close();
    }

    /**
     * Static and given the activity, so the posted Runnable can call it. It reads the first
     * DataVersion row for the selected paper, here without the DataSequence filter, and hands it
     * to paperChecker.checkUpdate.
     */
    public static void loadDataVersion(ChoosePaperAct paperAct) {
        String strSql = "";
        strSql = strSql + "select * from DataVersion where "+ExamManager.selectionClause;
        strSql = strSql + " AND s3_SubExamCode=" + quote(paperAct.inquireParams.paperModel.subExamCode);
        strSql = strSql + " AND s4_ExamPeriod=" + quote(paperAct.inquireParams.paperModel.examPeriod);
        strSql = strSql + " AND s5_ExamPaperTypeCode=" + quote(paperAct.inquireParams.paperModel.typeCode);

        DataVersionModel model;
        paperAct.dataVersionHelper = new DataVersionStore(paperAct);
        List<DataVersionModel> versionModels = new ArrayList<DataVersionModel>();
        versionModels = paperAct.dataVersionHelper.query(strSql);
        // With no row, a blank DataVersionModel is passed so checkUpdate still receives a non-null
        // model.
        if (versionModels.size()>0)
            model = versionModels.get(0);
        else    // 这个时候为空，给个零值
            model = new DataVersionModel();
        paperAct.dataVersionHelper.close();

        // The count is refreshed and the paper opened only when checkUpdate returns true;
        // otherwise nothing further happens on this tap.
        Boolean reloaded = paperAct.paperChecker.checkUpdate(model);
        if (reloaded){
            paperAct.updateQuestionCount(paperAct.inquireParams.paperModel);
            paperAct.paperAdapter.notifyDataSetChanged();
            paperAct.openQuestMode();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        topicCode = getIntent().getStringExtra("topicCode");
        jsonPaperModels = getIntent().getStringExtra("jsonPaperModels");
        Gson gsonHelper = new Gson();
        // Gson builds a List<PaperModel> through the TypeToken; paperList is null if the extra is
        // absent.
        paperList = gsonHelper.fromJson(jsonPaperModels,new TypeToken<List<PaperModel>>() {}.getType());

        this.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        UiUtils.Tools.setStatusBarColor(this, R.color.colorMain);
        setContentView(R.layout.activity_choose_paper);
        // The bar title is looked up in ExamConstants.topicCodes by topicCode.
        UiUtils.Tools.setNaviBar(this, R.mipmap.white_back_arrow, ExamConstants.topicCodes.get(topicCode));
        naviImage =  (ImageView) findViewById(R.id.iv_navi_img);
        naviImage.setOnClickListener(naviClickListener);

        paperListView =  (ListView) findViewById(R.id.list_v_choose_paper);
        paperAdapter = new PaperListAdapter(this,paperList);
        paperListView.setAdapter(paperAdapter);

        // 在列表最后添加一行
        if (topicCode.equals("YaTi") ||topicCode.equals("SimulationTest") ){
            // Only these topics get the add-paper footer, so only they can reach the custom-paper
            // branch of itemClickListener.
            footerView = View.inflate(this, R.layout.choose_paper_footer, null);
            paperListView.addFooterView(footerView);
        }



        paperListView.setOnItemClickListener(itemClickListener);

        // 初始化billing
        if (!BillingProcessor.isIabServiceAvailable(this)) {
            Log.d("ChoosePaperAct", "In-app billing service is unavailable, please upgrade Android Market/Play to version >= 3.9.16");
        }

        // Billing callbacks go to PaperBillingListener; the processor is released in onDestroy.
        billingHelper = new BillingProcessor(this, "YOUR_BASE64_PUBLIC_KEY",null, new PaperBillingListener(this));
    }

    @Override
    public void onDestroy() {
        // Releases the billing connection before the activity is torn down.
        if (billingHelper != null)
            billingHelper.release();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * Opens a paid paper at once if a verification date is stored within the allowed window;
     * otherwise it queries owned subscriptions. On success it saves today's date in the "Verify"
     * preferences and opens the paper; on failure it sends the user to MainActivity's purchase
     * screen.
     */
    public void verifySubscription(){

        boolean purchaseFlag = false;

        //检查当前时间是否已经成功验证
        SharedPreferences sharedPreferencesVerify = ExamManager.appContext.getSharedPreferences("Verify", Context.MODE_PRIVATE);
        String verifyDate = sharedPreferencesVerify.getString("VerifyDate","");
        boolean readyToVerify = true; //默认必须重新验证
        if (!verifyDate.equals("")) {
            // A daysBetween result of 4 or less skips the check; for example, 3 opens the paper at
            // once and 5 forces a fresh query.
            int daysDiff = UiUtils.Tools.daysBetween(UiUtils.Tools.getCurrentTime(),verifyDate);
            if (daysDiff <=4)
                readyToVerify = false;  // 距离上次验证不超过四天，不用验证
        }

        if (!readyToVerify){    // 距离上次验证不超过四天，不用验证
            purchaseFlag = true;
            openQuestMode();
            return;
        }

        // 更新订阅状态
        String tip;
        // If loading owned purchases fails, purchaseFlag stays false and the user goes to the
        // purchase screen.
        if (billingHelper.loadOwnedPurchasesFromGoogle()) {
            // Products without transaction details are skipped; the first product that has details
            // ends the loop with purchaseFlag set to true.
            for(int i=0;i<PlanKeys.allKeys.size();i++){
                String ProductID = PlanKeys.allKeys.get(i);
                TransactionDetails purchaseInfo = billingHelper.getSubscriptionTransactionDetails(ProductID);
                if (purchaseInfo == null){
                    tip = "=======订阅情况:" + ProductID+"没有任何订阅";
                    Log.i("ChoosePaperAct",tip);
                    continue;
                }
                // 用户曾经订阅，以下情况都按已订阅处理
                boolean isValid = billingHelper.isSubscribed(ProductID);
                if (!isValid){
                    purchaseFlag = true;
                    Log.i("ChoosePaperAct", "=======订阅情况:" + ProductID + "过期且没有续订");
                    break;
                }



                // autoRenewing is read from the stored purchase data only to choose the log
                // message.
                boolean willContinue = purchaseInfo.purchaseInfo.purchaseData.autoRenewing;
                if (!willContinue){
                    purchaseFlag = true;
                    Log.i("ChoosePaperAct", "=======订阅情况:" + ProductID + "已取消自动续订，但当前订阅期内，还没有过期");
                    break;
                }

                // 用户在订阅期内
                purchaseFlag = true;
                Log.i("ChoosePaperAct", "=======订阅情况:" + ProductID + "用户在订阅期内");
                break;
            }
        } else {
            purchaseFlag = false;
            tip = "=======订阅情况:loadOwnedPurchasesFromGoogle调用返回false";
            Log.i("ChoosePaperAct",tip);
        }

        // Saving today's date opens a new window in which the readyToVerify check lets later taps
        // skip billing; commit writes before the paper opens.
        if (purchaseFlag){
            String today = UiUtils.Tools.getCurrentTime();
            //记录验证日期
            SharedPreferences sharedPreferences = ExamManager.appContext.getSharedPreferences("Verify", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("VerifyDate", today); // 保存验证的日期
            editor.commit();
            openQuestMode();
            return;
        }

        // CLEAR_TOP removes the activities above an existing MainActivity, and the
        // "defaultFragment" extra names the fragment to show.
        Intent intent = new Intent(ChoosePaperAct.this, MainActivity.class);
        intent.putExtra("defaultFragment","IAPFragment");


        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        startActivity(intent);

    }
}
