/*
 * Builds a weekly study report as four line charts over the last seven days, with the oldest day
 * at X label "1" and today at "7". Two charts come from the LogQuestion table: questions answered
 * per day and the daily percentage answered correctly, counted from records created between the
 * start of the day six days back and now. The other two are computed from fixed monthly and
 * per-day tables, indexed by each date's month and day of month. Every chart plots values in units
 * of one Y gridline out of ten, so each point is a value divided by its chart's step.
 */
package com.selsavik.realestate.tab.mine;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.config.ExamConstants;
import app.config.ExamManager;
import app.database.dao.LogQuestionDao;

import lib.support.app.UiUtils;

import com.google.gson.Gson;

import com.selsavik.realestate.R;
import com.selsavik.realestate.models.parammodel.InquireParamModel;
import com.selsavik.realestate.models.tbmodel.LogQuestionModel;
import com.selsavik.realestate.thirdparty.polyline.PolyLineView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StudyReportAct extends AppCompatActivity {
    public String inquireParamJson = "";
    public InquireParamModel inquireParam;
    public ImageView naviImage;
    public LogQuestionDao logQuestionDao;
    /**
     * Keyed by yyyy-MM-dd for each of the seven days; dateCorrect and dateRates use the same keys.
     */
    public Map<String, Integer> dateTotals = new HashMap<>();
    public Map<String, Integer> dateCorrect = new HashMap<>();
    public Map<String, Integer> dateRates = new HashMap<>();
    /**
     * Twelve entries indexed by month minus one (0 is January); monthRatios lines up the same way.
     */
    public int[] monthTotals = new int[]{323,200,430,323,389,245,423,267,329,307,450,368};   //## todo 這12個數據是模擬一個月12個月的總做題數量
    public double[] monthRatios = new double[]{0.91,0.99,0.93,0.98,0.94,0.96,0.90,0.91,0.95,0.92,0.98,0.96};    //## todo 這12個數據是模擬一個月12個月的做題正確率
    /**
     * Thirty-one entries indexed by day of month minus one, so every day from 1 to 31 has a value;
     * dayAccuracy has the same length.
     */
    public double[] dayRatios = new double[]{   0.92,0.54,0.78,0.69,0.86,0.49,0.37,0.82,0.42,0.94,0.66,0.77,0.43
                                    ,0.89,0.71,0.48,0.99,0.23,0.31,0.51,0.73,0.22,0.67,0.74,0.82,0.86,0.79,0.53,
                                    0.53,0.86,0.67};
    public double[] dayAccuracy = new double[]{0.92,0.94,0.98,0.99,0.86,0.89,0.87,0.92,0.92,0.84,0.86,0.87,0.93
                                    ,0.89,0.91,0.88,0.89,0.93,0.91,0.81,0.93,0.92,0.87,0.84,0.92,0.86,0.89,
                                    0.93,0.93,0.86,0.87};

    /**
     * Largest daily count found in the log; it stays 0 when no day in the week has a record.
     */
    public double maxQuestionCount = 0f;
    public double questionScale = 0f;
    /**
     * The chart maps below are keyed 0..6, where 0 is the day six days back.
     */
    public HashMap<Integer, Integer> questionCounts = new HashMap<>();

    public double maxNetCount = 0f;
    public double netScale = 0f;
    public HashMap<Integer, Integer> netCounts = new HashMap<>();

    public double maxRate = 0f;
    public HashMap<Integer, Integer> rateCounts = new HashMap<>();
    public HashMap<Integer, Integer> netRates = new HashMap<>();
    public List<LogQuestionModel> questions;

    //region UI事件处理实例
    public View.OnClickListener naviClickListener = new View.OnClickListener() {
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.iv_navi_img:
                    goBack(StudyReportAct.this);
                    break;
                default:
                    break;
            }
        }
    };
    //endregion

    // 返回上一页面
    public static void goBack(StudyReportAct act) {
        act.getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //接收由上一页面传来的所选科目和类别的json串
        inquireParamJson = getIntent().getStringExtra("jsonInquireParamModel");
        inquireParam = new Gson().fromJson(inquireParamJson, InquireParamModel.class); //转回成对象 Json->Model

        this.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        UiUtils.Tools.setStatusBarColor(this,R.color.colorMain);
        setContentView(R.layout.activity_study_report);
        UiUtils.Tools.setNaviBar(this, R.mipmap.white_back_arrow, ExamConstants.topicCodes.get(inquireParam.topicCode));
        naviImage = (ImageView) this.findViewById(R.id.iv_navi_img);

        naviImage.setOnClickListener(naviClickListener);

        //#1.1　題量最高　
        int id = 0;
        // i = -6..0 walks from six days ago to today, so id 0 is the oldest day and id 6 is today.
        for(int i = -6; i<=0; i++){
            Date date = UiUtils.Tools.dateAfterDays(i);
            String mo = new SimpleDateFormat("MM").format(date);
            int mon = Integer.parseInt(mo)-1;
            String da = new SimpleDateFormat("dd").format(date);
            int day = Integer.parseInt(da)-1;
            // On January 1st, for example, mon and day are both 0: 323 × 0.92 = 297.16, truncated
            // to 297.
            netCounts.put(id,(int)(monthTotals[mon]*dayRatios[day]));
            if(maxNetCount<netCounts.get(id)){
                maxNetCount = netCounts.get(id);
            }
            // Same date: 0.91 × 0.92 × 100 = 83.72, stored as 83 percent.
            netRates.put(id,(int)(monthRatios[mon]*dayAccuracy[day]*100));
            id++;
        }
        //## todo 這兩個刻度,最大值除以10,就是刻度的增加量.這10個值是假數據,
        maxNetCount*=1.0f;
        // One tenth of the week's highest value is the step between the ten Y gridlines; a peak of
        // 300 gives a step of 30.
        netScale = maxNetCount/(10f);

        //#1.　統計數據｀date`這根軸最近過來誰到最後一疔數據　應該是今天的意思,[date倒過來從0-6,也就是今、昨、前夭]
        for (int i = -6; i <= 0; i++) {
            String date = new SimpleDateFormat("yyyy-MM-dd").format(UiUtils.Tools.dateAfterDays(i));
            dateTotals.put(date, 0);
            dateCorrect.put(date, 0);
        }

        String clause = "select * from LogQuestion where " + ExamManager.selectionClause;
        String now = UiUtils.Tools.getCurrentTime();
        String sDayFirst = new SimpleDateFormat("yyyy-MM-dd").format(UiUtils.Tools.dateAfterDays(-6)) + " 00:00:00";
        String lowerBound = "  AND s11_CreateDate >= '" + sDayFirst + "'";
        String upperBound = "  AND s11_CreateDate <= '";
        // The bounds are compared with s11_CreateDate as SQL strings, so they order by date only
        // when both use the same yyyy-MM-dd HH:mm:ss layout.
        clause = clause + lowerBound + upperBound + now + "'";

        //#1.　從數據庫中查最近7天所做的所有安測試題的記錄，
        logQuestionDao = new LogQuestionDao(this);
        questions = logQuestionDao.queryLogQuestions(clause);
        logQuestionDao.close();

        for (int i = 0; i < questions.size(); i++) {
            LogQuestionModel question = questions.get(i);

            // The day string is used as a key and has to equal one of the seven seeded dates.
            String day = UiUtils.Tools.datePart(question.getS11_CreateDate()); //這裏截取日期部分的yyyy-MM-dd
            int count = dateTotals.get(day) + 1;
            dateTotals.put(day, count);

            // A correct answer is counted only under the same day as its total, so dateCorrect
            // never exceeds dateTotals for a key.
            if (UiUtils.Tools.isCorrectAnswer(question.getS6_MyOption(), question.getS13_CorrectOption()))
            {
                count = dateCorrect.get(day) + 1;
                dateCorrect.put(day, count);
            }
        }
        //#1.　分別統計過去7天每天做題的百分比正確率
        for (Map.Entry<String, Integer> e : dateTotals.entrySet()) {
            // Days with no questions get 0% and are left out of the maximum, so no division by
            // zero happens; otherwise 7 correct out of 9 gives 77.7, truncated to 77.
            if (e.getValue() == 0) {
                dateRates.put(e.getKey(), 0);
            } else {
                dateRates.put(e.getKey(), (int) (((double) dateCorrect.get(e.getKey())) / ((double) (e.getValue())) * 100));
                if(maxQuestionCount<e.getValue()){
                    maxQuestionCount = e.getValue();
                }
            }
        }
        // Ids 0..6 follow the iteration order of the map that sortByKey returns; ascending
        // yyyy-MM-dd keys would put the oldest day at id 0, matching the table-based charts.
        dateTotals = UiUtils.Tools.sortByKey(dateTotals);
        id = 0;
        for (Map.Entry<String, Integer> e : dateTotals.entrySet()) {
            questionCounts.put(id, e.getValue());
            id++;
        }

        //## todo 這兩個刻度,最大值除以10,就是刻度的增加量.(10,20,30,40,...)
        maxQuestionCount*=1.0f;
        // A peak of 40 questions gives a step of 4. In an empty week the step is 0, every label
        // reads 0, and each point 0/0.0 is NaN, which casts to int 0.
        questionScale = maxQuestionCount/(10f);

        dateRates = UiUtils.Tools.sortByKey(dateRates);
        id = 0;
        for (Map.Entry<String, Integer> e : dateRates.entrySet()) {
            rateCounts.put(id, e.getValue());
            id++;
        }

        //## todo 這兩個刻度,最大值除以10,就是刻度的增加量.(10,20,30,40,...)
        maxRate=10f;

        TextView tvQuestStatsTitle = (TextView) findViewById(R.id.tv_quest_stats_title);
        PolyLineView plotViewQuest = (PolyLineView) findViewById(R.id.quest_stats_plotview);
        PolyLineView plotViewQuestNet = (PolyLineView) findViewById(R.id.quest_stats_plotview_net);
        TextView tvQuestStatsTip = (TextView) findViewById(R.id.tv_quest_stats_tip);

        TextView tvTitle = (TextView) findViewById(R.id.tv_correct_rate_title);
        PolyLineView plotView = (PolyLineView) findViewById(R.id.correct_rate_plotview);
        PolyLineView plotViewNet = (PolyLineView) findViewById(R.id.correct_rate_plotview_net);
        TextView tvTip = (TextView) findViewById(R.id.tv_correct_rate_tip);

        //每天的記號
        String[] XItem = new String[]{"1", "2", "3", "4", "5", "6", "7"};

        //region 題量統計算法
        plotViewQuest = (PolyLineView) findViewById(R.id.quest_stats_plotview);
        if (null == plotViewQuest) {
            Log.e("StudyReportAct", "null!!!!");
        }
        plotViewQuest.setLineColor(Color.parseColor("#7be114"));
        List<String> systemYitems = new ArrayList<>();
        // Eleven labels for i = 0..10; the int cast truncates, so a 29.7 step reads 0, 29, 59 …
        // 297.
        for (int i = 0; i<=10; i++){
            systemYitems.add("" + (int) (questionScale * i));
        }
        //Y的刻度,最大值除以10的倍數,
        String[] systemYItems = systemYitems.toArray(new String[systemYitems.size()]);
        plotViewQuest.setXItem(XItem);
        plotViewQuest.setYItem(systemYItems);
        HashMap<Integer, Integer> data2 = new HashMap<Integer, Integer>();
        for (int i = 0; i<=6; i++){
            // Dividing by the step turns a count into gridline units: 20 questions at step 4 plot
            // at 5, and fractions are dropped.
            data2.put(i,(int)(questionCounts.get(i)/questionScale));
        }
        plotViewQuest.setData(data2);
        // 道題量統計算法ＥＮＤ
        //endregion

        //region 淨題量統計算法
        plotViewQuestNet = (PolyLineView) findViewById(R.id.quest_stats_plotview_net);
        if (null == plotViewQuestNet) {
            Log.e("StudyReportAct", "null!!!!");
        }
        List<String> systemYitems3 = new ArrayList<>();
        for (int i = 0; i<=10; i++){
            systemYitems3.add("" + (int)(netScale * i));
        }
        //Y的刻度,最大值除以10的倍數,
        String[] systemYItems3 = systemYitems3.toArray(new String[systemYitems3.size()]);
        //平均多少道題,依據每月份的30天,隨機分佈;
        //每月的題量可能多達400道左右。
        plotViewQuestNet.setXItem(XItem);
        plotViewQuestNet.setYItem(systemYItems3);
        HashMap<Integer, Integer> data3 = new HashMap<Integer, Integer>();
        for (int i = 0; i<=6; i++){
            // A peak of 300 with step 30 plots at 300 / 30 = 10, the top label.
            data3.put(i,(int)(netCounts.get(i)/netScale));
        }
        plotViewQuestNet.setData(data3);
        // 淨題量統計ＥＮＤ
        //endregion

        //region 正確率統計算法
        plotView = (PolyLineView) findViewById(R.id.correct_rate_plotview);
        if (null == plotView) {
            Log.e("StudyReportAct", "null!!!!");
        }
        plotView.setLineColor(Color.parseColor("#7be114"));
        List<String> systemYitems2 = new ArrayList<>();
        for (int i = 0; i<=10; i++){
            systemYitems2.add("" + (int) (maxRate * i) + "%");
        }
        //Y的刻度,最大值除以10的倍數,
        String[] systemYItems2 = systemYitems2.toArray(new String[systemYitems2.size()]);
        plotView.setXItem(XItem);
        plotView.setYItem(systemYItems2);
        HashMap<Integer, Integer> data = new HashMap<Integer, Integer>();
        for (int i = 0; i<=6; i++){
            // A 77% rate plots at 7.7, truncated to 7, which is the 70% gridline.
            data.put(i,(int)(rateCounts.get(i)/maxRate));
        }
        plotView.setData(data);
        //　正確率統計算法ＥＮＤ
        //endregion

        //region 淨率統計算法
        plotViewNet = (PolyLineView) findViewById(R.id.correct_rate_plotview_net);
        if (null == plotViewNet) {
            Log.e("StudyReportAct", "null!!!!");
        }
        List<String> systemYitems4 = new ArrayList<>();
        for (int i = 0; i<=10; i++){
            systemYitems4.add("" + (int)(maxRate * i)+ "%");
        }
        //Y的刻度,最大值除以10的倍數,
        String[] systemYItems4 = systemYitems4.toArray(new String[systemYitems4.size()]);
        plotViewNet.setXItem(XItem);
        plotViewNet.setYItem(systemYItems4);
        HashMap<Integer, Integer> data4 = new HashMap<Integer, Integer>();
        for (int i = 0; i<=6; i++){
            // The table-based rates are scaled the same way: 83% plots at 8.
            data4.put(i,(int)(netRates.get(i)/maxRate));
        }
        plotViewNet.setData(data4);
        // 淨率統計算法ＥＮＤ
        //endregion

    }
}
