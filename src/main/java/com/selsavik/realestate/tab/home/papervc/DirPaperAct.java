/*
 * Lists each sub exam matching ExamManager.selectionClause together with how many papers of the
 * current topic it holds. On a tap, it passes that sub exam's papers as JSON to ChoosePaperAct
 * with the same topicCode. PaperListBuilder counts the papers while the list is built and filters
 * them again on each tap.
 */
package com.selsavik.realestate.tab.home.papervc;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import lib.support.app.UiUtils;

import com.google.gson.Gson;

import app.config.ExamConstants;
import app.config.ExamManager;
import app.database.dao.ExamDao;
import app.database.dao.PaperListBuilder;
import app.paper.choose.DirPaperListAdapter;

import com.selsavik.realestate.R;
import com.selsavik.realestate.models.DirPaperModel;
import com.selsavik.realestate.models.PaperModel;
import com.selsavik.realestate.models.tbmodel.ExamModel;

import java.util.ArrayList;
import java.util.List;

public class DirPaperAct extends AppCompatActivity {
    public ImageView naviImage;
    public ListView dirListView;
    public PaperListBuilder paperListBuilder;
    public String topicCode="";
    /**
     * Starts empty and is replaced in onCreate; click positions index into it, so it must match
     * the adapter's rows.
     */
    public List<DirPaperModel> dirPapers = new ArrayList<>();

    public View.OnClickListener naviClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.iv_navi_img) {
                navigateBack(DirPaperAct.this);
            }
        }
    };

    public AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Papers are filtered again at tap time rather than kept from onCreate, and reach
            // ChoosePaperAct as the "jsonPaperModels" extra it parses.
            List<PaperModel> papers = paperListBuilder.filterBySubExamCode(dirPapers.get(position).subExamCode);
            Intent intent = new Intent(getApplicationContext(), ChoosePaperAct.class);
            intent.putExtra("topicCode",topicCode);

            Gson gsonHelper = new Gson();
            String jsonPaperModels = gsonHelper.toJson(papers);
            intent.putExtra("jsonPaperModels",jsonPaperModels);

            startActivity(intent);
        }
    };

    public static void navigateBack(DirPaperAct dirAct) {
        dirAct.getOnBackPressedDispatcher().onBackPressed();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        topicCode = getIntent().getStringExtra("topicCode");

        this.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        UiUtils.Tools.setStatusBarColor(this, R.color.colorMain);
        setContentView(R.layout.act_dir_paper);
        UiUtils.Tools.setNaviBar(this, R.mipmap.white_back_arrow, ExamConstants.topicCodes.get(topicCode));
        naviImage =  (ImageView) findViewById(R.id.iv_navi_img);
        naviImage.setOnClickListener(naviClickListener);

        paperListBuilder = new PaperListBuilder(this,topicCode);
        // subjectLookup uses the builder's own context and is closed as soon as the Exam rows have
        // been read.
        paperListBuilder.subjectLookup = new ExamDao(paperListBuilder.context);

        String sql = "select * from Exam where ";
        sql = sql + ExamManager.selectionClause;
        List<ExamModel> exams = paperListBuilder.subjectLookup.queryExams(sql);

        List<DirPaperModel> papers = new ArrayList<DirPaperModel>();
        for (int i=0; i<exams.size(); i++){
            DirPaperModel paper = new DirPaperModel();
            paper.subExamCode = exams.get(i).s3_SubExamCode;
            paper.subExamName = exams.get(i).s5_SubExamName;
            paper.title = exams.get(i).s5_SubExamName;

            int count = 0;
            // A null or empty sub exam code counts as 0 papers; otherwise 3 matching papers give a
            // detail of "3" followed by the paper_unit_sets string.
            if (paper.subExamCode != null && !"".equals(paper.subExamCode))
                count = paperListBuilder.filterBySubExamCode(paper.subExamCode).size();
            paper.detail =  count + paperListBuilder.context.getString(R.string.paper_unit_sets);
            paper.img = "markColorOrange";

            papers.add(paper);
        }
        paperListBuilder.subjectLookup.close();
        dirPapers = papers;

        // 关闭数据库
        if (paperListBuilder.helper != null) {
            // The builder's database is closed only when helper is set, and db is then set to
            // null.
            SQLiteDatabase db = paperListBuilder.db;
            if (db != null) {
                db.close();
                paperListBuilder.db = null;
            }
        }


        dirListView =  (ListView) findViewById(R.id.list_v_dir_paper);
        // The adapter receives dirPapers, the same list the click listener indexes, so positions
        // line up.
        dirListView.setAdapter(new DirPaperListAdapter(this,dirPapers));
        dirListView.setOnItemClickListener(itemClickListener);
    }
}
