/*
 * Lets the user pick an exam from ExamManager.allExams, whose "head" rows act as section headers.
 * The field previousCategory records ExamManager.examCategory when the activity is constructed. A
 * tap applies the chosen exam. If the category stayed the same, DaldaNixAct opens. If it changed,
 * a blocking progress dialog is shown and ChooseAppModelTask runs on a new thread. Leaving through
 * the system back action or the arrow goes through selectAndFinish, which re-applies the saved
 * exam when the category was changed here. ensureDataLoaded fills the DataVersion and Exam tables
 * for the current category's codes when they have no rows.
 */
package com.selsavik.realestate.tab.home.daldanix;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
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

import app.daldanix.ChooseAppModelAdapter;
import app.daldanix.ChooseAppModelTask;
import app.config.ExamManager;
import app.data.sync.ExamDataImporter;
import app.database.DataDbHelper;
import app.database.dao.DataVersionStore;

import com.selsavik.realestate.R;
import com.selsavik.realestate.models.tbmodel.DataVersionModel;
import com.selsavik.realestate.models.tbmodel.ExamModel;

import java.util.List;

public class ChooseAppModelAct extends AppCompatActivity {
    public ImageView mNaviImg;
    public ListView mListView;
    public Context mContext;
    public ProgressDialog mprogressDialog;
    /**
     * A field initializer runs at construction, before onCreate, so this is the category in effect
     * when the screen opened; later comparisons detect a change against it.
     */
    public String previousCategory = ExamManager.examCategory;

    /**
     * 注册并引用的事件区域
     **/
    public View.OnClickListener navClickListener = new View.OnClickListener() { @Override public void onClick(View v) { if (v.getId() == R.id.iv_navi_img) { goBackFromNav(ChooseAppModelAct.this); } } };

    @Override
    public void onBackPressed() {
        // System back is routed through selectAndFinish so a tapped but unfinished choice can be
        // undone before leaving.
        selectAndFinish();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        UiUtils.Tools.setStatusBarColor(this,R.color.colorMain);
        setContentView(R.layout.activity_choose_app_model);
        UiUtils.Tools.setNaviBar(this,R.mipmap.white_back_arrow, R.string.choose_exam_act_title);
        mNaviImg = findViewById(R.id.iv_navi_img);
        mNaviImg.setOnClickListener(navClickListener);
        /**
         * 初始化ListView 控制器
         */
        mListView = findViewById(R.id.list_v_choose_app_model);
        ListAdapter listAdapter = new ChooseAppModelAdapter(this, ExamManager.allExams);
        mListView.setAdapter(listAdapter);
        mListView.setOnItemClickListener(itemClickListener);
    }

    public AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() { public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
            // Header rows carry the exam code "head" and are not selectable.
            if (ExamManager.allExams.get(index).s2_ExamCode.equals("head")) return; //如果选择是头部,则返回
            ExamManager.applyExam(ExamManager.allExams.get(index));
            // The comparison reads examCategory after applyExam has run, so it sees the state left
            // by the tapped row.
            if (!ExamManager.examCategory.equals(previousCategory)) {
                // A new category means its data may not be in the database yet, so loading happens
                // behind a progress dialog.
                check4DataFirstAndDownload();
            } else {
                //mode = previous.  then redirect to choose exam act
                Intent intent = new Intent(ChooseAppModelAct.this.getApplicationContext(),DaldaNixAct.class);
                startActivity(intent);
            }
        }
    };

    public final void selectAndFinish() {
        // The saved exam is read before the comparison and applied only when the category differs
        // from the one at entry, e.g. entering with "A", tapping a "B" exam, then pressing back
        // restores the saved exam.
        ExamModel current = ExamManager.loadSavedExam();
        if (!ExamManager.examCategory.equals(previousCategory))
            ExamManager.applyExam(current);
        // Closes the screen through the dispatcher after the exam state has been settled.
        getOnBackPressedDispatcher().onBackPressed();
    }

    public static void goBackFromNav(ChooseAppModelAct chooseAppModelAct) { chooseAppModelAct.selectAndFinish(); }

    protected void check4DataFirstAndDownload(){
        mprogressDialog = new ProgressDialog(ChooseAppModelAct.this);
        mprogressDialog.setIndeterminate(false);
        mprogressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mprogressDialog.setMessage("正在加载数据，请稍等...");
        // The dialog can't be cancelled, so the user can't leave while loading runs; it is held in
        // a field, not a local, so it outlives this method.
        mprogressDialog.setCancelable(false);
        mprogressDialog.show();

        // The work runs on a plain background thread, and ChooseAppModelTask receives this
        // activity.
        new Thread(new ChooseAppModelTask(ChooseAppModelAct.this)).start();

    }

    /**
     * Reads act.mContext, which is set in onCreate, so it must only run after the activity has
     * been created.
     */
    public static void ensureDataLoaded(ChooseAppModelAct act){
        DataDbHelper dbHelper = new DataDbHelper(act.mContext);
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        ExamDataImporter examDataFileImporter = new ExamDataImporter(db);
        examDataFileImporter.dataVersionDao = new DataVersionStore(examDataFileImporter.db);
        //read dataVer info first
        String criteriaStr = " s2_ExamCode='"+ ExamManager.examCategory +"'";
        for (ExamModel em:  ExamManager.currentExams
        ) {
            criteriaStr += " or s2_ExamCode='" + em.s2_ExamCode + "'";
        }
        String sql1 = "select * from DataVersion where "+criteriaStr;
        List<DataVersionModel> dvMs = examDataFileImporter.dataVersionDao.query(sql1);
        // Only when no DataVersion row matches any of these codes is the version list read from
        // examGroup + "/" + initDataFileName and inserted.
        if (dvMs.size() == 0) {
            //to check if initData file exist
            List<String[]> dvms = examDataFileImporter.getDataVerListFromFile(ExamManager.examGroup+"/"+ExamManager.initDataFileName);
            examDataFileImporter.dataVersionDao.insertAll(dvms);
        }

        //to check if examcode in Exam table
        criteriaStr = " s2_ExamCode='"+ ExamManager.examCategory +"'";
        for (ExamModel em:ExamManager.currentExams) {
            criteriaStr += " or s2_ExamCode='"+ em.s2_ExamCode+ "'";
        }
        String applySql = "select * from Exam where "+criteriaStr;
        List<ExamModel> list = examDataFileImporter.examDao.queryExams(applySql);
        // When the Exam table has no rows for these codes, the DataVersion rows (which may have
        // just been seeded above) are queried again and each version is imported in order.
        if (list.size() == 0){
            //no exist, then import it from file to tidy up
            String dvSql = "select * from DataVersion where " + criteriaStr;
            List<DataVersionModel> dvms = examDataFileImporter.dataVersionDao.query(dvSql);
            DataVersionModel dvm = new DataVersionModel();
            for (int i = 0; i < dvms.size(); i++){
                dvm = dvms.get(i);
                examDataFileImporter.importVersion(dvm);
            }
        }

        // The database is closed once both checks and any imports are done.
        db.close();
    }
}
