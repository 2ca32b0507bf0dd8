/*
 * Shows an answer sheet for a question set in progress. It parses the same three JSON extras as
 * the report, shows total, answered and unanswered counts, and builds a grid of one slot per
 * position up to the set's question limit. Tapping a slot returns its position to the caller and
 * finishes. Submit copies each question's id, type code and correct option into a reduced list,
 * then starts `AnswerReportAct` with the same three extra keys.
 */
package com.selsavik.realestate.tab.home.answerreport;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.config.ExamConstants;
import app.answer.AnswerSheetAdapter;

import lib.support.app.UiUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.selsavik.realestate.R;
import com.selsavik.realestate.models.AnswerModel;
import com.selsavik.realestate.models.PartQuestModel2;
import com.selsavik.realestate.models.parammodel.InquireParamModel;
import com.selsavik.realestate.models.tbmodel.QuestionModel;

import java.util.ArrayList;
import java.util.List;

/**
* 答题纸（页）
* 可转向-返回做题列表并定位
*/
public class AnswerSheetAct extends AppCompatActivity {

    public String inquireParamJson = "";
    public String answerJson = "";
    public String doQuestJson = "";

    public InquireParamModel inquireParam;
    public List<AnswerModel> answers;
    public List<QuestionModel> questions;

    public int questionCount  = 0;//总试题数目
    public int answeredCount  = 0;//答了题目数目
    /**
     * Computed as the limit minus the number of answer records, so it depends on totalQuests being
     * settled first.
     */
    public int unansweredCount  = 0;//未答数目

    //导航返回图
    public ImageView naviImage;

    //标题view
    public TextView titleText;
    public TextView statsText;
    public TextView submitText;

    /**
     * 跳转报告页的Intent
     */
    public Intent reportIntent;

    /**
     * Holds inquireParam.totalQuests entries after onCreate, one per grid position, with
     * placeholders (id 0) past the loaded questions.
     */
    public List<AnswerModel> answerSlots ;//与本试题组限制的试题数目保持一致
    public GridView questGrid;

    public View.OnClickListener naviClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(v.getId() == R.id.iv_navi_img){
                // Going through the dispatcher runs any registered back callbacks before the
                // activity closes, without returning a result.
                getOnBackPressedDispatcher().onBackPressed();//不保存，直接返回
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //接收上一步传递的JSON数据，并转换
        inquireParamJson = getIntent().getStringExtra("jsonInquireParamModel");
        answerJson = getIntent().getStringExtra("jsonAnswerModels");
        doQuestJson = getIntent().getStringExtra("jsonDoQuestModels");

        inquireParam = new Gson().fromJson(inquireParamJson, InquireParamModel.class);
        answers = new Gson().fromJson(answerJson, new TypeToken<List<AnswerModel>>() {}.getType());
        questions = new Gson().fromJson(doQuestJson, new TypeToken<List<QuestionModel>>() {}.getType());

        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        UiUtils.Tools.setStatusBarColor(this, R.color.colorMain);

        setContentView(R.layout.act_answer_sheet);

        UiUtils.Tools.setNaviBar(this,
                R.mipmap.white_back_arrow,
                "答题表");

        //返回
        naviImage = (ImageView)findViewById(R.id.iv_navi_img);
        naviImage.setOnClickListener(naviClickListener);

        //初始化页面
        //计算题目
        questionCount = questions.size();
        answeredCount = answers.size();
        // Uses totalQuests as passed in; the "Intelligent" override below redoes it from the
        // loaded questions.
        unansweredCount = inquireParam.totalQuests - answeredCount;

        titleText = (TextView)findViewById(R.id.text_v_title);
        statsText = (TextView)findViewById(R.id.text_v_tong_ji);
        submitText = (TextView)findViewById(R.id.text_v_submit_paper);

        //只有在智能评估题目数量可能不同于传入参数
        questionCount = questions.size();
        // Intelligent sets both the limit and the unanswered count from the loaded questions; e.g.
        // a passed limit of 30, 25 loaded and 10 answered gives 25 total and 15 unanswered, while
        // other topics show 30 and 20.
        if("Intelligent".equals(inquireParam.topicCode)){
            inquireParam.totalQuests = questionCount;
            unansweredCount = inquireParam.totalQuests - answeredCount;
        }
        //试题列表整理
        answerSlots = new ArrayList<>();
        // Same slot rules as in the report: a matching answer is copied, a loaded but unanswered
        // question keeps its id, type and correct option, and positions past the loaded list get
        // id 0.
        for (int i = 0; i < inquireParam.totalQuests; i++) {
            AnswerModel answerSlot = new AnswerModel();
            if(i < questionCount){
                QuestionModel question = questions.get(i);
                AnswerModel answer = new AnswerModel();
                boolean hasAns = false;
                for (int a = 0; a < answers.size(); a++) {
                    if(question.s1_Id == answers.get(a).id){//包含，取用答案
                        answer = answers.get(a);
                        answerSlot.id = answer.id;
                        answerSlot.myOption = answer.myOption;
                        answerSlot.correctOption = answer.correctOption;
                        answerSlot.questionTypeCode = answer.questionTypeCode;
                        answerSlot.replyContent = answer.replyContent;

                        hasAns = true;
                        break;
                    }
                }
                if(!hasAns){//未找到，则取关联试题中的数据----默认值 比如【未答题】
                    answerSlot.id = question.s1_Id;
                    answerSlot.myOption = "";
                    answerSlot.correctOption = question.s18_CorrectOption;
                    answerSlot.questionTypeCode = question.s8_QuestionTypeCode;
                    answerSlot.replyContent = "";//未作答
                }
                answerSlots.add(answerSlot);
            }
            else{
                answerSlot.id = 0;
                answerSlot.myOption = "";
                answerSlot.correctOption = "";
                answerSlot.questionTypeCode = "";
                answerSlot.replyContent = "";//未答题
                answerSlots.add(answerSlot);
            }
        }
        //设置标题
        titleText.setText(ExamConstants.topicCodes.get(inquireParam.topicCode));
        //统计
        String resultMsg = "共"
                +inquireParam.totalQuests+"题，"
                +"已答"+answeredCount+"题，"
                +"未答"+unansweredCount+"题";
        statsText.setText(resultMsg);

        //试题列表
        questGrid = (GridView)findViewById(R.id.grid_v_paper_questnums);
        AnswerSheetAdapter adapter= new AnswerSheetAdapter(this,
                answerSlots);
        questGrid.setAdapter(adapter);
        //试题列表监听
        questGrid.setOnItemClickListener(gridItemClickListener);

        //提交
        submitText.setOnClickListener(submitClickListener);
    }
    //item监听
    public AdapterView.OnItemClickListener gridItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The position is returned with CallSource so the caller can jump to that question;
            // the caller must have started this screen for a result.
            Intent returnData = new Intent();
            returnData.putExtra("CallSource", "AnswerSheetVC");
            returnData.putExtra("position", position);
            setResult(RESULT_OK, returnData);
            finish();
        }
    };

    /**
     * 点击提交试卷
     */
    public View.OnClickListener submitClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(v.getId() == R.id.text_v_submit_paper){
                //生成只含编号、题型和正确答案的精简试题列表
                List<PartQuestModel2> partQuestions = new ArrayList<>();
                for(int i=0; i<questions.size(); i++){
                    PartQuestModel2 question = new PartQuestModel2();
                    question.s1_Id = questions.get(i).s1_Id;
                    question.s8_QuestionTypeCode = questions.get(i).s8_QuestionTypeCode;
                    question.s18_CorrectOption = questions.get(i).s18_CorrectOption;

                    partQuestions.add(question);
                }
                reportIntent = new Intent(AnswerSheetAct.this, AnswerReportAct.class);
                // For Intelligent, inquireParam already holds the loaded count as totalQuests, so
                // the report receives the adjusted limit.
                reportIntent.putExtra("jsonInquireParamModel", new Gson().toJson(inquireParam));
                reportIntent.putExtra("jsonAnswerModels", new Gson().toJson(answers));
                reportIntent.putExtra("jsonDoQuestModels", new Gson().toJson(partQuestions));
                //跳转
                startActivity(reportIntent);
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
