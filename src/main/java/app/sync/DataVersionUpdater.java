/*
 * Syncs the local exam tables with a server list of data versions. loadLocalVersions reads the
 * local DataVersion rows. findPendingUpdates compares those rows with the downloaded server list
 * and queues the server entries they need into pendingUpdates. performUpdates downloads each
 * queued file and imports its rows, first deleting existing rows for a "Conver" entry, and on
 * success raises the local DataSequence. The DAO fields are reassigned and closed for each
 * operation, so none stays open between calls.
 */
package app.sync;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.DatabaseUtils;

import app.config.ExamManager;
import app.database.dao.CatalogStore;
import app.database.dao.DataVersionStore;
import app.database.dao.ExamDao;
import app.database.dao.ExamPaperTypeDao;
import app.database.dao.InfoDao;
import app.database.dao.QuestionDao;
import app.net.FileDownloader;

import com.selsavik.realestate.models.DataVersionServerModel;
import com.selsavik.realestate.models.tbmodel.DataVersionModel;

import java.util.ArrayList;
import java.util.List;

public class DataVersionUpdater {

    public Context context;
    public InfoDao infoDao;
    public ExamDao examDao;
    public ExamPaperTypeDao examPaperTypeDao;
    public QuestionDao questionDao;
    public CatalogStore catalogDao;
    public DataVersionStore dataVersionDao;
    /**
     * Filled by findPendingUpdates and read by performUpdates. findPendingUpdates only adds to it,
     * so checkUpdate replaces it before each check.
     */
    public List<DataVersionServerModel> pendingUpdates = new ArrayList<>();

    public DataVersionUpdater(Context context) {
        this.context = context;
    }

    /**
     * Returns true if any local row matched a newer server entry that this app version can use.
     * The cap on queued entries can still limit what is added to pendingUpdates.
     */
    public final boolean findPendingUpdates(List<DataVersionModel> dataVersions) {
        String url = ExamManager.serverBase + ExamManager.dataVersionPath;

        // Each row is a String array. Index 0 is skipped in the loop below, so the first row is
        // treated as a header.
        List<String[]> dataVersionList = new FileDownloader().fetchRows(url);

        List<DataVersionServerModel> serverModelList = new ArrayList<>();

        if (dataVersionList == null || dataVersionList.size() == 0) {

        } else {
            for (int i = 1; i < dataVersionList.size(); i++) {
                String[] items = dataVersionList.get(i);
                DataVersionServerModel md = new DataVersionServerModel();
                // A row with exactly nine fields fills the model in column order. A row of any
                // other length still adds a model with its fields unset. parseInt throws on
                // non-numeric sequence or version columns.
                if (items != null && items.length == 9) {
                    md.dataFlag = items[0];
                    md.dataFile = items[1];
                    md.dataSequence = Integer.parseInt(items[2]);
                    md.MinAdaptAppVerNo = Integer.parseInt(items[3]);
                    md.DataUpdateType = items[4];
                    md.s2_ExamCode = items[5];
                    md.s3_SubExamCode = items[6];
                    md.s4_ExamPeriod = items[7];
                    md.s5_ExamPaperTypeCode = items[8];
                }
                serverModelList.add(md);
            }
        }
        if (serverModelList.size() == 0) {
            return false;
        }

        // Stays 0 if the package lookup fails. Then any entry with a positive MinAdaptAppVerNo is
        // skipped.
        int versionCode = 0;
        PackageManager packageManager = context.getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        DataVersionModel localVersion;

        int unloadedCount = 0;
        int queuedCount = 0;
        boolean updateFound = false;

        for (int i = 0; i < dataVersions.size(); i++) {
            localVersion = dataVersions.get(i);

            // Counts local rows still at sequence 0. Once more than ExamManager.unloadedLimit such rows
            // are seen, each later one is skipped. For example, with unloadedLimit = 2 the third such
            // row is skipped.
            if (localVersion.DataSequence == 0) {
                unloadedCount++;
                if (unloadedCount > ExamManager.unloadedLimit) {
                    continue;
                }
            }

            // Holds the server entries chosen for this one local row.
            List<DataVersionServerModel> newVersions = new ArrayList<>();
            DataVersionServerModel serverVersion;

            for (int y = 0; y < serverModelList.size(); y++) {
                serverVersion = serverModelList.get(y);
                // Only the first server row with the same flag is looked at, because every path
                // inside this if ends in break.
                if (localVersion.DataFlag.equals(serverVersion.dataFlag)) {
                    //版本相同，则不需要更新
                    if (versionCode < serverVersion.MinAdaptAppVerNo || localVersion.DataSequence >= serverVersion.dataSequence) {
                        break;
                    }
                    if (serverVersion.DataUpdateType.equals("Append")) {
                        newVersions.add(serverVersion);
                    } else if (serverVersion.DataUpdateType.equals("Conver")) {
                        newVersions = new ArrayList<>();
                        newVersions.add(serverVersion);
                    }
                    // Set only for an "Append" or "Conver" match. Any other type still sets it,
                    // but queues nothing.
                    updateFound = true;
                    break;
                }
            }

            // The counter is shared across all local rows, so at most ExamManager.queueLimit
            // entries are queued in total. For example, with a cap of 3 the fourth is dropped.
            for (int z = 0; z < newVersions.size(); z++) {
                queuedCount++;
                if (queuedCount > ExamManager.queueLimit) {
                    break;
                }
                serverVersion = newVersions.get(z);
                pendingUpdates.add(serverVersion);
            }
        }

        return updateFound;
    }

    /**
     * Works through pendingUpdates in order. The return value is the outcome of the last entry
     * processed, and false when the list is empty.
     */
    public final boolean performUpdates() {
        boolean refreshDataVersions = false;
        DataVersionServerModel serverVersion;
        for (int i = 0; i < pendingUpdates.size(); i++) {
            serverVersion = pendingUpdates.get(i);

            if (serverVersion.DataUpdateType.equals("Conver")) {
                String url = ExamManager.serverBase + ExamManager.syncDataDir;
                url = url + "/" + serverVersion.dataFile;

                List<String[]> dataList = new FileDownloader().fetchRows(url);

                // An empty or missing download skips both the delete and the import, so existing
                // rows stay.
                if (dataList == null || dataList.size() == 0) {
                    refreshDataVersions = false;
                } else {
                    //删除现有数据
                    String where = ExamManager.examClause + " or s2_ExamCode='" + ExamManager.examCategory + "'";

                    String dataFlag = serverVersion.dataFlag;
                    if (dataFlag.equals("ExamPaperType")) {
                        // Paper types are deleted only for the current exam's code.
                        String sql = "delete from ExamPaperType where s2_ExamCode='" + ExamManager.currentExam.s2_ExamCode + "'";
                        examPaperTypeDao = new ExamPaperTypeDao(context);
                        examPaperTypeDao.delete(sql);
                        examPaperTypeDao.close();
                    } else if (dataFlag.equals("Exam")) {
                        String sql = "delete from Exam where " + where;
                        examDao = new ExamDao(context);
                        examDao.delete(sql);
                        examDao.close();
                    } else if (dataFlag.equals("Info")) {
                        String sql = "delete from Info where " + where;
                        infoDao = new InfoDao(context);
                        infoDao.delete(sql);
                        infoDao.close();
                    } else if (dataFlag.equals("Catalog")) {
                        String sql = "delete from Catalog where " + where;
                        catalogDao = new CatalogStore(context);
                        catalogDao.delete(sql);
                        catalogDao.close();
                    } else {
                        // Any flag other than the four named ones is treated as question data. The
                        // delete is narrowed by sub-exam code, and also by period, paper type and
                        // flag whenever those values are non-empty.
                        String sql = "delete from Question where " + ExamManager.examClause + " AND s3_SubExamCode=" + DatabaseUtils.sqlEscapeString(serverVersion.s3_SubExamCode);
                        String examPeriod = serverVersion.s4_ExamPeriod;
                        if (examPeriod != null && examPeriod.length() > 0) {
                            sql = sql + " AND s4_ExamPeriod=" + DatabaseUtils.sqlEscapeString(examPeriod);
                        }
                        String s5_ExamPaperTypeCode = serverVersion.s5_ExamPaperTypeCode;

                        if (s5_ExamPaperTypeCode != null && s5_ExamPaperTypeCode.length() > 0) {
                            sql = sql + " AND s5_ExamPaperTypeCode=" + DatabaseUtils.sqlEscapeString(s5_ExamPaperTypeCode);
                        }

                        if (dataFlag.length() > 0) {
                            sql = sql + " AND dataFlag=" + DatabaseUtils.sqlEscapeString(dataFlag);
                        }
                        questionDao = new QuestionDao(context);
                        questionDao.delete(sql);
                        questionDao.close();
                    }

                    //插入数据
                    refreshDataVersions = importData(serverVersion, dataList);
                }
            } else if (serverVersion.DataUpdateType.equals("Append")) {
                String url = ExamManager.serverBase + ExamManager.syncDataDir;
                url = url + "/" + serverVersion.dataFile;

                List<String[]> dataList = new FileDownloader().fetchRows(url);
                if (dataList == null || dataList.size() == 0) {
                    refreshDataVersions = false;
                } else {
                    //插入数据
                    refreshDataVersions = importData(serverVersion, dataList);
                }
            }


            // The stored sequence moves up only after a successful import, so a failed entry is
            // offered again on the next check.
            if (refreshDataVersions) {
                //更新版本数据
                String where = ExamManager.selectionClause + " AND dataFlag=" + DatabaseUtils.sqlEscapeString(serverVersion.dataFlag);

                String examPeriod = serverVersion.s4_ExamPeriod;
                if (examPeriod != null && examPeriod.length() > 0) {
                    where = where + " AND s4_ExamPeriod=" + DatabaseUtils.sqlEscapeString(examPeriod);
                }

                String s5_ExamPaperTypeCode = serverVersion.s5_ExamPaperTypeCode;
                if (s5_ExamPaperTypeCode != null && s5_ExamPaperTypeCode.length() > 0) {
                    where = where + " AND s5_ExamPaperTypeCode=" + DatabaseUtils.sqlEscapeString(s5_ExamPaperTypeCode);
                }

                dataVersionDao = new DataVersionStore(context);
                String sql = "update DataVersion set DataSequence = " + serverVersion.dataSequence + " where " + where;
                try {
                    // Uses the store's db handle directly. Errors are logged, and the store is
                    // still closed afterwards.
                    dataVersionDao.db.execSQL(sql);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                dataVersionDao.close();
            }
        }

        return refreshDataVersions;
    }

    /**
     * Dispatches on the flag to the matching DAO's bulk insert and returns its result. Flags other
     * than the four named ones go to the question table.
     */
    public final boolean importData(DataVersionServerModel serverVersion, List<String[]> dataList) {
        boolean flag = false;

        String dataFlag = serverVersion.dataFlag;
        if (dataFlag.equals("ExamPaperType")) {
            examPaperTypeDao = new ExamPaperTypeDao(context);
            flag = examPaperTypeDao.insertAll(dataList);
            examPaperTypeDao.close();
        } else if (dataFlag.equals("Exam")) {
            examDao = new ExamDao(context);
            flag = examDao.insertAll(dataList);
            examDao.close();
        } else if (dataFlag.equals("Info")) {
            infoDao = new InfoDao(context);
            flag = infoDao.insertAll(dataList);
            infoDao.close();
        } else if (dataFlag.equals("Catalog")) {
            catalogDao = new CatalogStore(context);
            flag = catalogDao.insertCatalog(dataList);
            catalogDao.close();
        } else {
            questionDao = new QuestionDao(context);
            flag = questionDao.insertQuestions(dataList);
            questionDao.close();
        }

        return flag;
    }

    public List<DataVersionModel> loadLocalVersions() {
        // load current DB version info
        String selectSql = "select * from DataVersion where " + "(" + ExamManager.selectionClause + ") or " + "s2_ExamCode='" + ExamManager.examCategory + "'";
        dataVersionDao = new DataVersionStore(context);
        List<DataVersionModel> dataVersions = dataVersionDao.query(selectSql);
        dataVersionDao.close();
        return dataVersions;
    }

    /**
     * Checks and applies updates for one local row. pendingUpdates is replaced first so that
     * entries from an earlier call are not applied again. It returns false when nothing is queued.
     */
    public boolean checkUpdate(DataVersionModel versionToCheck) {
        pendingUpdates = new ArrayList<>();
        List<DataVersionModel> individualToSync = new ArrayList<>();
        individualToSync.add(versionToCheck);
        if (findPendingUpdates(individualToSync)) {
            return performUpdates();
        }
        return false;
    }
}
