package app.home;

import android.database.sqlite.SQLiteDatabase;

import app.data.sync.ExamDataImporter;
import app.database.DataDbHelper;

public class ResetDataTask implements Runnable {
    public final MineFragment mineFragment;

    public ResetDataTask(MineFragment mineFragment) {
        this.mineFragment = mineFragment;
    }

    @Override
    public void run() {
        try {
            SQLiteDatabase db = new DataDbHelper(mineFragment.context).getReadableDatabase();
            ExamDataImporter importer = new ExamDataImporter(db);
            // Data versions are reloaded before the exam data is reset. Both steps use this one
            // open database.
            importer.reloadDataVersions();
            importer.resetExamData();
            db.close();
            // Reached only when the reload and reset both finish without an exception.
            this.mineFragment.progressDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
