/*
 * Lists the child sections of one catalog section and drills down through them. onCreate reads a
 * JSON InqLevelParamModel from the intent. For each child whose parent is that section, it counts
 * sub-sections and questions and keeps only those with at least one. A tap on a locked entry needs
 * a subscription check: a verification date cached in SharedPreferences "Verify" is reused for a
 * few days, and otherwise the BillingProcessor is asked. openLevel either starts another
 * OneLevelAct one level deeper or, for a section without sub-sections, starts
 * ChooseDoQuestModeAct. The billing processor is created at the end of onCreate and released in
 * onDestroy.
 */
package com.selsavik.realestate.tab.home.Level;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import lib.support.app.UiUtils;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;

import com.google.gson.Gson;
import com.selsavik.realestate.MainActivity;
import com.selsavik.realestate.R;
import app.config.billing.PlanKeys;
import app.config.ExamConstants;
import app.config.ExamManager;
import app.database.dao.CatalogStore;
import app.database.dao.ContextHolder;
import app.database.DataDbHelper;
import com.selsavik.realestate.models.LevelModel;
import com.selsavik.realestate.models.parammodel.InqLevelParamModel;
import com.selsavik.realestate.models.parammodel.InquireParamModel;
import com.selsavik.realestate.models.tbmodel.CatalogModel;
import com.selsavik.realestate.tab.home.ChooseDoQuestModeAct;
import app.level.LevelAdapter;
import app.level.LevelBillingListener;

import java.util.ArrayList;
import java.util.List;

public class OneLevelAct extends AppCompatActivity {
    /**
     * Raw JSON from the "jsonInqLevelParamModel" extra.
     */
    public String jsonInqLevelParam = "";
    public InqLevelParamModel inqLevelParam = new InqLevelParamModel();

    /**
     * Reassigned in openLevel each time a deeper level is opened.
     */
    public Intent levelIntent = new Intent();

    // 所有題庫科目資料
    public List<LevelModel> levels = new ArrayList<>();
    // 列表
    public ListView dirListView;

    //返回鍵
    public ImageView naviImage;

    //目錄資料來源
    public ContextHolder contextHolder;

    /**
     * Copied from the incoming parameter; used for the toolbar title and forwarded unchanged to
     * nested levels.
     */
    public String topicCode = "";

    //返回點擊
    public View.OnClickListener backClickListener=new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                //====按右上角返回====
                case R.id.iv_navi_img:
                    // Routes through the dispatcher so registered back callbacks run first.
                    getOnBackPressedDispatcher().onBackPressed();
                    break;
            }
        }
    };

    // 點選列表項目
    public AdapterView.OnItemClickListener itemClickListener=new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            LevelModel aboutSubjectData =new LevelModel();
            // Positions line up because the adapter is built from this same levels list.
            aboutSubjectData = levels.get(position);
            // Only a lock value of 1 needs a subscription; any other value opens the level
            // directly.
            if (aboutSubjectData.lock == 1) {
                //讀歷史訂閱控管
                // 從 SharedPreferences 物件取得字串值
                SharedPreferences myPreferences = ExamManager.appContext.getSharedPreferences("Verify", 0);
                String verifyDate = myPreferences.getString("VerifyDate", "");
                boolean allowRun = true;
                // No stored date means the user was never verified, so the billing check is
                // required.
                if (verifyDate.equals("")) {
                    allowRun = false;
                }
                if (allowRun) {
                    String today = UiUtils.Tools.getCurrentTime();
                    // A result above 4 forces a new check. For example, a result of 3 reuses the
                    // cached verification, while 5 goes to billing.
                    int days = UiUtils.Tools.daysBetween(today, verifyDate);

                    if (days > 4) {
                        allowRun = false;
                    }
                }
                // 離上次驗證在五天內
                if (true == allowRun) {
                    openLevel(position);
                }
                else {
                    // 查詢訂閱
                    boolean hasPurchase = false;
                    // If owned purchases cannot be loaded, hasPurchase stays false and the user is
                    // sent to the purchase screen.
                    if (billingClient.loadOwnedPurchasesFromGoogle()) {
                        // Stops at the first SKU counted as purchased. A SKU is skipped when it
                        // has no purchase info or billingClient.isSubscribed(sku) is false.
                        for (int i = 0; i < PlanKeys.allKeys.size(); i++) {
                            String sku = PlanKeys.allKeys.get(i);
                            TransactionDetails purchaseInfo = billingClient.getSubscriptionTransactionDetails(sku);
                            if (purchaseInfo == null ) {
                                Log.i("OneLevelAct", "=======订阅情况:" + sku + "没有任何订阅");
                                continue;
                            }
                            if(! billingClient.isSubscribed(sku)) {
                                Log.i("OneLevelAct", "=======订阅情况:" + sku + "过期且没有续订");
                                continue;
                            }
                            // A subscription with auto-renew turned off still counts. Both
                            // branches set hasPurchase and stop the loop; they differ only in the
                            // log line. For example, if the first key is not subscribed and the
                            // second is, the loop ends at the second.
                            if (purchaseInfo.purchaseInfo.purchaseData.autoRenewing == false) {
                                hasPurchase = true;
                                Log.i("OneLevelAct", "=======订阅情况:" + sku + "已取消自动续订，但当前订阅期内，还没有过期");
                                break;
                            }
                            hasPurchase = true;
                            Log.i("OneLevelAct", "=======订阅情况:" + sku + "用户在订阅期内");
                            break;
                            }


                    } else {
                        Log.i("OneLevelAct", "=======订阅情况:loadOwnedPurchasesFromGoogle调用返回false" );
                    }

                    if (hasPurchase == true) {
                        // 紀錄驗證
                        String today = UiUtils.Tools.getCurrentTime();
                        SharedPreferences myPreferences2 = ExamManager.appContext.getSharedPreferences("Verify", 0);
                        SharedPreferences.Editor myEditor = myPreferences2.edit();
                        // Stamping today as VerifyDate lets later taps skip the billing query
                        // until the day gap exceeds 4. commit writes synchronously before the
                        // level opens.
                        myEditor.putString("VerifyDate", today);
                        //寫入資料
                        myEditor.commit();

                        // 開題庫
                        openLevel(position);
                    }
                    else {//購買訂閱
                        // CLEAR_TOP finishes any activities above an existing MainActivity in the
                        // task, including this one. MainActivity is told through "defaultFragment"
                        // to show the purchase fragment.
                        Intent intent = new Intent(OneLevelAct.this, MainActivity.class);
                        intent.putExtra("defaultFragment", "IAPFragment");
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }

                }
            }
            else {
                openLevel(position);
            }

        }
    };
    //為了判定購買用的
    public BillingProcessor billingClient;
    public boolean billingReady;

    // ===================== app =====================

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //主activity切過來的info
        Intent intent = getIntent();
        this.jsonInqLevelParam = intent.getStringExtra("jsonInqLevelParamModel");
        // The extra must be present, since the parsed model is read right away for topicCode.
        this.inqLevelParam = (new Gson()).fromJson(jsonInqLevelParam, InqLevelParamModel.class);
        topicCode = inqLevelParam.topicCode;

        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        //状态栏改色
        UiUtils.Tools.setStatusBarColor(this, R.color.colorMain);
        // Window features must be requested before this call.
        setContentView(R.layout.act_dir_paper);

        //接XML元件
        //工具列
        UiUtils.Tools.setNaviBar(this,R.mipmap.white_back_arrow, ExamConstants.topicCodes.get(topicCode));

        //====返回====
        naviImage = (ImageView) findViewById(R.id.iv_navi_img);
        // 加上偵聽器
        naviImage.setOnClickListener(backClickListener);

        // Supplies the context for both database helpers below.
        contextHolder = new ContextHolder(this);

        //資料庫資料
        String selectSql="select * from Catalog where "+ ExamManager.selectionClause;
        // Selects the children of the incoming section, i.e. catalog rows whose parent number
        // equals it.
        selectSql = selectSql + " AND s5_ParentSectionNum=" + inqLevelParam.sectionNum + "";
        ArrayList<LevelModel> levelList = new ArrayList<>();
        // Question counts use this separate readable database, while folder counts use
        // catalogStore.db. Both stay open for the whole loop and are closed after it.
        SQLiteDatabase questDb = new DataDbHelper(contextHolder.context).getReadableDatabase();
        CatalogStore catalogStore = new CatalogStore(contextHolder.context);
        List<CatalogModel> catalogList = catalogStore.query(selectSql);
        CatalogModel catalogData = new CatalogModel();
        LevelModel levelData = new LevelModel();
        for (int i = 0; i < catalogList.size(); i++) {
            catalogData = catalogList.get(i);

            //子目錄數
            String folderSql = "select s2_ExamCode,s3_SubExamCode,s5_ParentSectionNum from Catalog where " + ExamManager.selectionClause;
            // Only the row count is used: the number of catalog rows whose parent is this child,
            // which is its sub-section count.
            folderSql = folderSql + " AND s5_ParentSectionNum = " + catalogData.s4_SectionNum;
            int folderCount = 0;
            try{
                // A failing query is only logged, and the count stays 0.
                Cursor countCursor = catalogStore.db.rawQuery(folderSql, null);
                folderCount = countCursor.getCount();
                countCursor.close();
            }catch (Exception e) {
                e.printStackTrace();
            }

            //題目數
            String questSql = "select s2_ExamCode,s3_SubExamCode,s6_SectionNum from Question where " + ExamManager.selectionClause;
            // Counts the questions filed directly under this child's section number.
            questSql = questSql + " AND s6_SectionNum = " + catalogData.s4_SectionNum;
            int questCount = 0;
            try{
                Cursor countCursor = questDb.rawQuery(questSql, null);
                questCount = countCursor.getCount();
                countCursor.close();
            }catch (Exception e) {
                e.printStackTrace();
            }

            //沒有子目錄也沒有題目的不列出
            if (folderCount != 0 || questCount != 0) {
                levelData = new LevelModel();
                levelData.value = String.valueOf(catalogData.s4_SectionNum);
                // total holds only the sub-section count. openLevel uses total > 0 to decide
                // between drilling down and starting practice, so a child with both sub-sections
                // and questions drills down.
                levelData.total = folderCount;
                levelData.title = catalogData.s6_SectionName;
                // Sub-sections take precedence in the label. For example, 3 sub-sections and 10
                // questions give "3" plus the folder unit, while 0 sub-sections and 10 questions
                // give "10" plus the item unit.
                int shownCount = folderCount != 0 ? folderCount : questCount;
                String unit;
                if (folderCount == 0) {
                    unit = " " + ExamManager.appContext.getString(R.string.one_level_act_data_ctrl_unit_item);
                }
                else {
                    unit = " " + ExamManager.appContext.getString(R.string.one_level_act_data_ctrl_unit_folder);
                }
                levelData.detail = shownCount + unit + "";
                levelData.img = "markColorOrange";
                // Copied from the catalog's s7_Lock; the click listener compares it with 1.
                levelData.lock = catalogData.s7_Lock;
                levelList.add(levelData);
            }
        }
        catalogStore.close();
        if (questDb != null)
            questDb.close();
        // The adapter and the click listener both index this list, so it must not change after the
        // adapter is set.
        levels = levelList;

        dirListView = (ListView) findViewById(R.id.list_v_dir_paper);

        dirListView.setAdapter(new LevelAdapter(this, levels));

        // 加上偵聽器
        dirListView.setOnItemClickListener(itemClickListener);

        // 是否有Google付費功能
        if (BillingProcessor.isIabServiceAvailable(this) == false) {
            Log.d("OneLevelAct", "In-app billing service is unavailable, please upgrade Android Market/Play to version >= 3.9.16");
        }
        // Created after the list is wired up. A tap on a locked entry uses billingClient, which is
        // set once onCreate returns.
        billingClient = new BillingProcessor(OneLevelAct.this, "YOUR_GOOGLE_PLAY_LICENSE_KEY", null, new LevelBillingListener(OneLevelAct.this));

    }

    @Override
    public void onDestroy() {
        //關閉訂閱服務
        if (billingClient != null) {
            // Releases the billing connection before the activity is torn down.
            billingClient.release();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    //點下去
    public final void openLevel(int position) {
        // The entry comes from levels by the same position the click listener used.
        LevelModel subjectData =new LevelModel();
        subjectData = levels.get(position);
        int subjectNum = -1;
        // A blank or null value leaves subjectNum at -1. Entries built in onCreate always hold a
        // section number, so parseInt receives digits.
        if (subjectData.value != null && !"".equals(subjectData.value.trim())) {
            subjectNum = Integer.parseInt(subjectData.value);
        }
        //判斷是否要再開一個
        if(subjectData.total>0){
            InqLevelParamModel inqLevelParam= new InqLevelParamModel();
            inqLevelParam.topicCode = topicCode;
            inqLevelParam.sectionNum = subjectNum;
            //帶參數
            this.levelIntent = new Intent(this, OneLevelAct.class);
            Gson gson = new Gson();
            String jsonInqLevelParamModel = gson.toJson(inqLevelParam);
            levelIntent.putExtra("jsonInqLevelParamModel", jsonInqLevelParamModel);
            //啟動画面
            startActivity(this.levelIntent);
        }
        else {
            // No sub-sections, so this is a leaf: questions are counted again here to fill
            // totalQuests.
            DataDbHelper dataDbHelper = new DataDbHelper(this);
            SQLiteDatabase dataDbSql = dataDbHelper.getReadableDatabase();
            //題目資料庫資料
            String selectSql = "select s2_ExamCode,s3_SubExamCode,s6_SectionNum from Question where "+ ExamManager.selectionClause;
            selectSql = selectSql + " AND s6_SectionNum = " + subjectNum;
            int totalQuests = 0;
            try{
                // If the query fails, totalQuests stays 0 and the practice screen is still
                // started.
                Cursor countCursor = dataDbSql.rawQuery(selectSql, null);
                totalQuests = countCursor.getCount();
                countCursor.close();
            }catch (Exception e) {
                e.printStackTrace();
            }
            if (dataDbSql != null)
                dataDbSql.close();

            InquireParamModel inquireParamModel = new InquireParamModel();
            // The topic code is replaced by "ChapterPractice", so ChooseDoQuestModeAct shows that
            // code's label and reads the "ChapterPracticeTrain" and "ChapterPracticeCollect"
            // values.
            inquireParamModel.topicCode = "ChapterPractice";
            inquireParamModel.sectionNum = subjectNum;
            inquireParamModel.totalQuests = totalQuests;

            //帶參數
            Intent intent = new Intent(this, ChooseDoQuestModeAct.class);
            Gson gson = new Gson();
            String jsonInquireParamModel = gson.toJson(inquireParamModel);
            // Uses the extra key that ChooseDoQuestModeAct reads in its onCreate.
            intent.putExtra("jsonInquireParamModel", jsonInquireParamModel);
            //啟動画面
            startActivity(intent);
        }
    }
}
