/*
 * Builds the results report shown after a question set is answered. It parses three JSON extras
 * (query parameters, the user's answers and the question list), counts correct answers, and fills
 * a grid with one slot per position up to the set's question limit. An estimated rank is summed
 * from `ScoreTable` rates chosen by the current month, day and hour, and the estimated score is
 * the correct ratio times that rank. The two review buttons start `DoQuestAct` for wrong-only or
 * full review. A grid tap returns the tapped position to the caller and finishes, and the back
 * arrow reopens `MainActivity` on a fragment picked by topic code.
 */
package com.selsavik.realestate.tab.home.answerreport;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.config.ExamConstants;
import app.answer.AnswerReportAdapter;
import app.answer.ScoreTable;

import lib.support.app.UiUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.selsavik.realestate.MainActivity;
import com.selsavik.realestate.R;
import com.selsavik.realestate.models.AnswerModel;
import com.selsavik.realestate.models.parammodel.InquireParamModel;
import com.selsavik.realestate.models.tbmodel.QuestionModel;
import com.selsavik.realestate.tab.home.DoQuestAct;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
* 答题报告（页）
* 可转向-答题全解析、错题全解析
* 可返回-首页、智能评估界面、我的
*/
public class AnswerReportAct extends AppCompatActivity {

    /**
     * Set to this activity in onCreate and used by analysisClickListener to build its intent, so
     * it is null until onCreate runs.
     */
    public Context context;

    //上一步传的参数
    public String inquireParamJson = "";
    /**
     * Raw JSON strings as received; they are kept after parsing but not read again.
     */
    public String answerJson = "";
    public String doQuestJson = "";
    //第一次转换后的
    public InquireParamModel inquireParam;
    /**
     * answers holds only the questions the user answered, while questions holds the whole loaded
     * set in grid order, so answers may be shorter.
     */
    public List<AnswerModel> answers;
    public List<QuestionModel> questions;
    //总试题数目
    public int totalQuestCount  = 0;
    //答了题目数目
    public int answeredCount  = 0;
    //答对题目数目
    public int correctCount  = 0;
    //预估排名
    public int rankValue = 0;
    //预估成绩
    public int scoreValue = 0;


    //views
    //导航返回图
    public ImageView naviImage;
    public TextView titleText;
    public TextView reportTimeText;
    public TextView rankText;
    public TextView correctCountText;//答对题数
    public TextView totalQuestText;
    //预估成绩描述
    public TextView scoreDescText;
    //试题列表
    public List<AnswerModel> answerSlots ;//与本试题组限制的试题数目保持一致
    public GridView questGrid;
    //答错全解析
    public TextView wrongAnalysisText;
    //全部全解析
    public TextView allAnalysisText;

    public View.OnClickListener naviClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(v.getId() == R.id.iv_navi_img){
                //返回主界面，按栏目选择显示的Fragment
                Intent intent = new Intent(AnswerReportAct.this, MainActivity.class);
                int tabPosition = -1;
                // Intelligent maps to AIFragment, and Collect, WrongQuestion and Note map to
                // MineFragment; any other code leaves tabPosition at -1 and falls to HomeFragment.
                // A null topicCode would throw here, because switching on a null String throws
                // NullPointerException.
                switch (inquireParam.topicCode){
                    case "Intelligent":
                        tabPosition = 0;
                        break;
                    case "Collect":
                        tabPosition = 1;
                        break;
                    case "WrongQuestion":
                        tabPosition = 2;
                        break;
                    case "Note":
                        tabPosition = 3;
                        break;
                }
                switch (tabPosition){
                    case 0:
                        intent.putExtra("defaultFragment", "AIFragment");
                        break;
                    case 1:
                    case 2:
                    case 3:
                        intent.putExtra("defaultFragment", "MineFragment");
                        break;
                    default:
                        intent.putExtra("defaultFragment", "HomeFragment");
                        break;
                }
                //清栈并新建传值
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        }
    };
    public View.OnClickListener analysisClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            //答题全解析
            Intent intent = new Intent(context, DoQuestAct.class);
            // Both review paths share the query parameters and PracticeMode and differ only in
            // CallSource and the error list; a click on any other view builds the intent but
            // starts nothing.
            intent.putExtra("jsonInquireParamModel", new Gson().toJson(inquireParam));
            intent.putExtra("doQuestMode", "PracticeMode");
            if(v.getId() == R.id.text_v_wrong_analysis) {//答错全解析
                // The wrong-question list is built at click time from the parsed answers and
                // questions.
                intent.putExtra("jsonErrorQuests",
                        new Gson().toJson(dealErrorQuestList(answers, questions)));
                intent.putExtra("CallSource", "AnswerReportVC_ErrorQuest");
                startActivity(intent);
            }
            else if(v.getId() == R.id.text_v_all_analysis){//全部全解析
                intent.putExtra("CallSource", "AnswerReportVC_FullQuest");
                startActivity(intent);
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

        // Gson returns null for a null JSON string, so all three extras must be present: the
        // counts below call size() on the parsed lists.
        inquireParam = new Gson().fromJson(inquireParamJson, InquireParamModel.class);
        answers = new Gson().fromJson(answerJson, new TypeToken<List<AnswerModel>>() {}.getType());
        questions = new Gson().fromJson(doQuestJson, new TypeToken<List<QuestionModel>>() {}.getType());

        context = this;
        // A window feature must be requested before setContentView, so this call has to stay above
        // it.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        UiUtils.Tools.setStatusBarColor(this, R.color.colorMain);

        setContentView(R.layout.act_answer_report);

        UiUtils.Tools.setNaviBar(this,
                R.mipmap.white_back_arrow,
                R.string.study_report_topic_code);

        //返回
        naviImage = (ImageView)findViewById(R.id.iv_navi_img);
        naviImage.setOnClickListener(naviClickListener);

        //计算题目总览数据
        totalQuestCount = questions.size();
        answeredCount = answers.size();

        //本试题组限制的试题数
        int limitedQuestCount = inquireParam.totalQuests;


        //计算出正确的题目数量
        correctCount = 0;
        // This count checks each answer record against its own stored correctOption, not against
        // the question list.
        for(int i=0; i<answers.size(); i++){
            if(UiUtils.Tools.isCorrectAnswer(answers.get(i).correctOption, answers.get(i).myOption)){
                correctCount++;
            }
        }

        titleText = (TextView)findViewById(R.id.text_v_title);
        reportTimeText = (TextView)findViewById(R.id.text_v_report_time);

        rankText = (TextView)findViewById(R.id.text_v_rank);
        correctCountText = (TextView)findViewById(R.id.text_v_correct_quest_count);
        totalQuestText = (TextView)findViewById(R.id.text_v_total_quest);

        scoreDescText = (TextView)findViewById(R.id.text_v_score_desc);
        wrongAnalysisText = (TextView)findViewById(R.id.text_v_wrong_analysis);
        allAnalysisText = (TextView)findViewById(R.id.text_v_all_analysis);

        //只有在智能评估题目数量可能不同于传入参数
        totalQuestCount = questions.size();
        // For Intelligent the limit becomes the loaded count, so no placeholder slots appear;
        // other topics keep the passed limit, e.g. a limit of 20 with 15 loaded questions gives
        // placeholders at positions 15 to 19.
        if("Intelligent".equals(inquireParam.topicCode)){
            inquireParam.totalQuests = totalQuestCount;
        }
        //试题列表整理
        answerSlots = new ArrayList<>();
        for (int i = 0; i < inquireParam.totalQuests; i++) {
            AnswerModel answerSlot = new AnswerModel();
            if(i < totalQuestCount){
                QuestionModel question = questions.get(i);
                AnswerModel answer = new AnswerModel();
                boolean hasAns = false;
                // Linear scan per question; the first answer whose id equals the question's s1_Id
                // supplies the slot fields.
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
                // A loaded but unanswered question keeps its id, type and correct option but gets
                // an empty myOption and replyContent.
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
        //试题列表
        questGrid = (GridView)findViewById(R.id.grid_v_paper_questnums);
        AnswerReportAdapter adapter= new AnswerReportAdapter(this,
                answerSlots);
        questGrid.setAdapter(adapter);
        //试题列表位置监听
        questGrid.setOnItemClickListener(gridItemClickListener);

        //设置标题
        titleText.setText(ExamConstants.topicCodes.get(inquireParam.topicCode));

        //时间
        reportTimeText.setText(UiUtils.Tools.getCurrentTime());
        //预估排名
        ScoreTable scoreTable = new ScoreTable();
        //取到月 1-12 然后-1
        int monthIndex = Integer.parseInt(new SimpleDateFormat("MM").format(new Date())) - 1;
        int dayIndex = Integer.parseInt(new SimpleDateFormat("dd").format(new Date())) - 1;
        int hourIndex = Integer.parseInt(new SimpleDateFormat("HH").format(new Date()));

        rankValue = 0;
        // Each pass adds the term of one elapsed hour, built from dayCounts[i]. At hour 0 the loop
        // never runs and rank is 0.
        for(int i=0; i<hourIndex;i++){
            // Each term is truncated to int before it is added; e.g. at hour 3 the terms for i =
            // 0, 1 and 2 are summed.
            rankValue += (int)(scoreTable.monthRates[monthIndex]*scoreTable.dayRates[dayIndex]*scoreTable.dayCounts[i]);
        }
        //预估分数=正确数/总数*排名
        double resultValue = (double)correctCount/inquireParam.totalQuests*rankValue;
        scoreValue = (int)resultValue;

        String totalStatsDesc = getString(R.string.answer_report_act_rank_view_1)
                //插入-分数
                + scoreValue
                + getString(R.string.answer_report_act_rank_view_2)
                //插入-排名
                + rankValue
                + getString(R.string.answer_report_act_rank_view_3);
        //排名字体变化
        int startIndex = getString(R.string.answer_report_act_rank_view_1).length();
        int endIndex1 = getString(R.string.answer_report_act_rank_view_1).length()
                        + String.valueOf(scoreValue).length();
        int endIndex2 = getString(R.string.answer_report_act_rank_view_1).length()
                + String.valueOf(scoreValue).length()
                + getString(R.string.answer_report_act_rank_view_2).length()
                + String.valueOf(rankValue).length();
        SpannableString spannableString = new SpannableString(totalStatsDesc);
        spannableString.setSpan(new ForegroundColorSpan(Color.GREEN), startIndex, endIndex1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // Only the score is drawn at double size; the rank is only coloured green.
        spannableString.setSpan(new RelativeSizeSpan(2f), startIndex, endIndex1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.GREEN), endIndex1+ getString(R.string.answer_report_act_rank_view_2).length(), endIndex2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        rankText.setText(spannableString);

        //正确题数
        correctCountText.setText(correctCount + getString(R.string.answer_report_act_circel_view_unit));

        //总题数
        totalQuestText.setText(getString(R.string.answer_report_act_right_of_topview_1)
                                + inquireParam.totalQuests
                                + getString(R.string.answer_report_act_right_of_topview_2));
        //已答题目的正确率
        int correctPercentage = 0;
        // Two rates are shown: correct over answered, and correct over the full limit. E.g. 8
        // correct of 10 answered with a limit of 20 gives 80 and 40; with no answers the first
        // rate stays 0.
        if(answeredCount == 0){
            correctPercentage = 0;
        }
        else{
            // The float cast avoids integer division, and the int cast truncates, so 2 of 3 shows
            // 66.
            correctPercentage = (int)(((float)correctCount)/answeredCount*100);
        }
        //占总题数的正确率
        int correctPercentageOnTotal = (int)(((float)correctCount)/inquireParam.totalQuests*100);
        scoreDescText.setText(getString(R.string.answer_report_act_lab_of_bottomview_1) + correctPercentage + getString(R.string.answer_report_act_lab_of_bottomview_2) + correctPercentageOnTotal + getString(R.string.answer_report_act_lab_of_bottomview_3));

        //答错全解析
        wrongAnalysisText.setOnClickListener(analysisClickListener);

        //全部全解析
        allAnalysisText.setOnClickListener(analysisClickListener);
    }
    //item监听
    public AdapterView.OnItemClickListener gridItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The tapped position goes back through setResult, tagged with CallSource, so only a
            // caller that started this screen for a result receives it.
            Log.i("AnswerReportAct", "========================item click" + position);
            Intent returnData = new Intent();
            returnData.putExtra("CallSource", "AnswerReportVC");
            returnData.putExtra("position", position);
            setResult(RESULT_OK, returnData);
            finish();
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 处理错题，得到错题列表
     * @param answers
     */
    private List<QuestionModel> dealErrorQuestList(List<AnswerModel> answers, List<QuestionModel> questions){
        List<QuestionModel> errorQuests = new ArrayList<>();
        for(int i=0; i<answers.size(); i++){
            AnswerModel answer = answers.get(i);
            for(int k=0; k<questions.size(); k++) {
                // For each answer, the loop finds the question with the same id and adds it when
                // the chosen option is not correct. The result follows answer order, and
                // unanswered questions never appear because only answer records are scanned.
                if(answer.getId() == questions.get(k).getS1_Id()){
                    if(!UiUtils.Tools.isCorrectAnswer(answer.myOption,
                            questions.get(k).getS18_CorrectOption())){//不等于正确答案，加入错题
                        errorQuests.add(questions.get(k));
                        break;
                    }
                }
            }
        }
        return errorQuests;
    }
}
