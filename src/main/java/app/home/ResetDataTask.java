/*
 * Background job that reloads data versions and resets the exam data through ExamDataImporter on a
 * database from DataDbHelper. It reaches the fragment's context and progressDialog through the
 * fragment reference it holds. Any exception is logged and a failure text is posted to
 * ServerUtil.toastHandler. The finally block runs on both paths.
 */
package app.home;

import android.database.sqlite.SQLiteDatabase;
import android.os.Message;

import app.data.sync.ExamDataImporter;
import app.database.DataDbHelper;
import app.net.ServerUtil;

import com.selsavik.realestate.R;

public class ResetDataTask implements Runnable {
    public final MineFragment mineFragment;

    public ResetDataTask(MineFragment mineFragment) {
        this.mineFragment = mineFragment;
    }

    @Override
    public void run() {
        SQLiteDatabase db = null;
        try {
            // Opened inside the try, so a failure to open the database takes the same failure path
            // as a failed reset.
            db = new DataDbHelper(mineFragment.context).getReadableDatabase();
            ExamDataImporter importer = new ExamDataImporter(db);
            // Both importer steps share the one database, and resetExamData runs only after
            // reloadDataVersions returns.
            importer.reloadDataVersions();
            importer.resetExamData();
        } catch (Exception e) {
            e.printStackTrace();
            // The user is told that the reset failed.
            Message msg = ServerUtil.toastHandler.obtainMessage();
            // The failure text is resolved here and carried as msg.obj to the shared handler.
            msg.obj = mineFragment.context.getString(R.string.comm_failure);
            ServerUtil.toastHandler.sendMessage(msg);
        } finally {
            // The database is closed and the dialog dismissed whether or not the reset finished.
            if (db != null) {
                db.close();
            }
            this.mineFragment.progressDialog.dismiss();
        }
    }
}
