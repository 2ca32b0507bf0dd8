/*
 * Lists the exams that belong to ExamManager.currentExams, with each exam as a header followed by
 * its Exam table rows that share the same exam code. The list examHeaders holds the headers, and
 * displayItems holds the flattened rows in screen order. The adapter receives both lists. Tapping
 * a non-header row makes it ExamManager.currentExam, rebuilds the selection and exam-code clauses,
 * and saves the pick. It then returns to MainActivity with the home fragment requested and the
 * activities above it cleared.
 */
package com.selsavik.realestate.tab.home.daldanix;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import lib.support.app.UiUtils;

import app.daldanix.DaldaNixAdapter;
import app.config.ExamManager;
import app.database.DataDbHelper;

import com.selsavik.realestate.MainActivity;
import com.selsavik.realestate.R;
import com.selsavik.realestate.models.tbmodel.ExamModel;

import java.util.ArrayList;
import java.util.List;

public class DaldaNixAct extends AppCompatActivity {
    public List<ExamModel> examHeaders;
    public List<ExamModel> displayItems;
    public ImageView naviImage;
    public Context context;
    public ListView listView;

    public View.OnClickListener navClickListener = new View.OnClickListener() { public void onClick(View v) { if (v.getId() == R.id.iv_navi_img) navigateBack(DaldaNixAct.this); } };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        UiUtils.Tools.setStatusBarColor(this,R.color.colorMain);
        setContentView(R.layout.act_choose_exam);
        UiUtils.Tools.setNaviBar(this,R.mipmap.white_back_arrow, R.string.choose_exam_act_title);
        naviImage = findViewById(R.id.iv_navi_img);
        naviImage.setOnClickListener(navClickListener);

        //display ExamModel s4_Exam title ahead of ExamModel s5_SubExam title
        DataDbHelper dbHelper = new DataDbHelper(this);
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        examHeaders = new ArrayList<ExamModel>();
        displayItems = new ArrayList<ExamModel>();
        for (int i = 0; i < ExamManager.currentExams.length; i++) {
            ExamModel ct = ExamManager.currentExams[i];
            examHeaders.add(ct);
            // For exam code "B" this builds "select * from Exam where s2_ExamCode='B'".
            String criteriaStr = " where s2_ExamCode='" + ct.s2_ExamCode+"'";
            String applySql = "select * from Exam" + criteriaStr;
            List<ExamModel> subList = new ArrayList<ExamModel>();
            try {
                // A failed query is caught per exam, so that exam still gets its header row, just
                // with no sub-items.
                Cursor cursor = db.rawQuery(applySql, null);
                while (cursor.moveToNext()) {
                    ExamModel item = new ExamModel();
                    // Columns are found by name, so the order of the Exam table's columns does not
                    // matter.
                    item.setS1_Id(cursor.getInt(cursor.getColumnIndex("s1_Id")));
                    item.setS2_ExamCode(cursor.getString(cursor.getColumnIndex("s2_ExamCode")));
                    item.setS3_SubExamCode(cursor.getString(cursor.getColumnIndex("s3_SubExamCode")));
                    item.setS4_ExamName(cursor.getString(cursor.getColumnIndex("s4_ExamName")));
                    item.setS5_SubExamName(cursor.getString(cursor.getColumnIndex("s5_SubExamName")));
                    subList.add(item);
                }
                cursor.close();

            } catch (Exception e) {
                e.printStackTrace();
            }
            // The header goes in just before its sub-items, keeping displayItems in the same order
            // as the rows on screen.
            displayItems.add(ct);
            for (int j = 0; j < subList.size(); j++) {
               displayItems.add(subList.get(j));
            }
        }
        if (db != null) {
            db.close();
        }

        listView = findViewById(R.id.list_v_choose_exam);
        //绑定数据源
        ListAdapter listAdapter = new DaldaNixAdapter(this, examHeaders,displayItems);
        listView.setAdapter(listAdapter);
        listView.setOnItemClickListener(itemClickListener);

    }

    public AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view,
                                int index, long id) {
            // Header rows are recognised by membership in examHeaders; the same header object was
            // added to both lists, so taps on headers are ignored.
            if (examHeaders.contains(displayItems.get(index))) return;
            ExamManager.currentExam = displayItems.get(index);
            // Both clauses are rebuilt only after currentExam is replaced, so any ExamManager
            // state they read already includes the new pick.
            ExamManager.selectionClause = ExamManager.buildSelectionClause();
            ExamManager.examClause = ExamManager.buildExamCodeClause();
            // Persists the pick's exam code, sub-exam code, exam name and sub-exam name.
            ExamManager.saveExam(ExamManager.currentExam.s2_ExamCode,ExamManager.currentExam.s3_SubExamCode,ExamManager.currentExam.s4_ExamName,ExamManager.currentExam.s5_SubExamName);

            Intent intent = new Intent(context,MainActivity.class);
            intent.putExtra("defaultFragment", "HomeFragment");
            // FLAG_ACTIVITY_CLEAR_TOP removes the activities above an existing MainActivity in the
            // task, so the exam-choosing screens are not left on the back stack; the extra names
            // the fragment to show.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    };


    /**
     * Static helper used by the arrow's click listener.
     */
    public static void navigateBack(DaldaNixAct examAct) { examAct.getOnBackPressedDispatcher().onBackPressed(); }

}
