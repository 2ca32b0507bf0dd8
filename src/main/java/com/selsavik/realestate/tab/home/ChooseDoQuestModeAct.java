/*
 * Screen that offers two ways to answer the questions of one section: timed quiz or chapter
 * practice. It starts from a JSON InquireParamModel passed in the launching intent. It looks up
 * the section's title in the Catalog table and shows the topic label plus training and collection
 * values read through PropertyStore. Tapping either mode re-serializes the same parameter and
 * starts DoQuestAct with a mode string added.
 */
package com.selsavik.realestate.tab.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import lib.support.app.UiUtils;

import com.google.gson.Gson;
import com.selsavik.realestate.R;
import app.config.ExamConstants;
import app.config.ExamManager;
import app.database.dao.CatalogStore;
import com.selsavik.realestate.models.parammodel.InquireParamModel;
import com.selsavik.realestate.models.tbmodel.CatalogModel;
import app.data.property.PropertyStore;

import java.util.List;

public class ChooseDoQuestModeAct extends AppCompatActivity {

    /**
     * Raw JSON as received under the "jsonInquireParamModel" extra; onCreate parses it into
     * inquireParam.
     */
    public String jsonInquireParam = "";
    //參數
    public InquireParamModel inquireParam;

    /**
     * Rebuilt on every mode tap, so it only holds the most recent launch.
     */
    public Intent doQuestIntent;

    //訓練、蒐藏數值
    public PropertyStore propertyStore = new PropertyStore(this);

    //返回點擊
    public View.OnClickListener backClickListener=new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Only the navigation image id is handled; any other view id falls through and does
            // nothing.
            switch (view.getId()) {
                //====按右上角返回====
                case R.id.iv_navi_img:
                    // Going through the dispatcher lets any registered back callbacks run before
                    // the default finish.
                    getOnBackPressedDispatcher().onBackPressed();
                    break;
            }
        }
    };

    //模式選擇點擊
    public View.OnClickListener modeClickListener=new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                //====按模擬測驗====
                case R.id.text_v_quiz:
                    startDoQuest("QuizMode");
                    break;
                //====按章節練習====
                case R.id.text_v_practice:
                    startDoQuest("PracticeMode");
                    break;
            }
        }
    };

    //開始答題
    public void startDoQuest(String mode) {
        // The extras are "jsonInquireParamModel" and "doQuestMode", whose value is "QuizMode" or
        // "PracticeMode". The JSON comes from the parsed inquireParam, not the original string.
        doQuestIntent = new Intent(this, DoQuestAct.class);
        Gson gson = new Gson();
        String jsonInquireParamModel = gson.toJson(inquireParam);
        doQuestIntent.putExtra("jsonInquireParamModel", jsonInquireParamModel);
        doQuestIntent.putExtra("doQuestMode", mode);
        startActivity(doQuestIntent);
    }

    // ===================== app =====================

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //主activity切過來的info
        Intent intent = getIntent();
        this.jsonInquireParam = intent.getStringExtra("jsonInquireParamModel");
        // The launching activity must supply the extra. Gson turns a null string into a null
        // model, and the later reads of inquireParam depend on it.
        inquireParam = (new Gson()).fromJson(jsonInquireParam, InquireParamModel.class);

        // Window features have to be requested before setContentView, so this order must stay.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        //状态栏改色
        UiUtils.Tools.setStatusBarColor(this, R.color.colorMain);
        setContentView(R.layout.act_choose_do_quest_mode);

        //接XML元件
        //工具列
        UiUtils.Tools.setNaviBar(this,R.mipmap.white_back_arrow,R.string.choose_do_quest_mode_titel);

        //====返回鍵====
        naviImage = (ImageView) findViewById(R.id.iv_navi_img);
        // 加上偵聽器
        naviImage.setOnClickListener(backClickListener);

        //模擬測驗按鈕
        quizText = (TextView) findViewById(R.id.text_v_quiz);
        //章節練習按鈕
        practiceText = (TextView) findViewById(R.id.text_v_practice);

        //===========================各項目資訊
        //そのテストのタイトル
        TextView typeTitle = (TextView) findViewById(R.id.text_v_title);
        //そのテストのタイプ
        TextView typeText = (TextView) findViewById(R.id.text_v_type_value);
        //バージョン提供者
        TextView providerText = (TextView) findViewById(R.id.text_v_provider_value);
        //訓練回数
        TextView trainText = (TextView) findViewById(R.id.text_v_train_value);
        //蒐藏題数
        TextView collectText = (TextView) findViewById(R.id.text_v_collect_value);

        //資料庫資料
        String selectSql="select * from Catalog where "+ ExamManager.selectionClause;
        // The section number is appended as a numeric literal, so only the catalog row whose
        // s4_SectionNum equals it, within the current selection clause, is matched.
        selectSql = selectSql + " AND s4_SectionNum=" + inquireParam.sectionNum + "";
        CatalogStore catalogStore = new CatalogStore(this);
        List<CatalogModel> catalogList = catalogStore.query(selectSql);
        // The store is closed once the query returns; only the resulting list is used afterwards.
        catalogStore.close();

        //4、塗值
        if (catalogList.size() > 0) {
            // When a matching catalog row exists, its section name is the title. Otherwise the
            // label mapped from the topic code stands in, so title and type show the same text.
            typeTitle.setText(catalogList.get(0).getS6_SectionName());
        }
        else {
            typeTitle.setText(ExamConstants.topicCodes.get(inquireParam.topicCode));
        }
        typeText.setText(ExamConstants.topicCodes.get(inquireParam.topicCode));

        // The key is the topic code plus "Train". For example, a parameter built by OneLevelAct
        // has topic code "ChapterPractice" and gives "ChapterPracticeTrain". The two numbers are
        // handed to PropertyStore as given.
        String trainValue = propertyStore.resolvePropertyValue(ExamManager.selectionClause, inquireParam.topicCode + "Train", 7000, 14000);
        trainText.setText(trainValue);

        // Same lookup with the "Collect" suffix and its own pair of bounds.
        String collectValue = propertyStore.resolvePropertyValue(ExamManager.selectionClause, inquireParam.topicCode + "Collect", 1000, 4000);
        collectText.setText(collectValue);

        // 加上偵聽器
        quizText.setOnClickListener(modeClickListener);
        // Listeners are attached only after every value is filled in, so a tap always sends the
        // already-parsed inquireParam.
        practiceText.setOnClickListener(modeClickListener);
    }
    //返回鍵
    public ImageView naviImage;

    //模擬測驗按鈕
    public TextView quizText;
    //章節練習按鈕
    public TextView practiceText;
}
