/*
 * Checks the network and picks a working server base, writing the choice back to
 * ExamManager.serverBase. isReachable blocks for up to five seconds per probe, so checkServerNet
 * and selectDomain can block for several probes; checkServerNetAsync runs them on a new thread.
 * User messages go through toastHandler, because a Toast must be shown from a looper thread.
 */
package app.net;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import app.config.ExamManager;

import com.selsavik.realestate.R;

import okhttp3.Call;
import okhttp3.Request;

public class ServerUtil {

    /**
     * Built with no looper argument, so it handles messages on the looper of the thread that first
     * loads this class; msg.obj holds the text to show.
     */
    public static Handler toastHandler = new Handler() {
        public void handleMessage(Message msg) {
            Toast.makeText(ExamManager.appContext, msg.obj + "", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * 检查网络是否可用
     *
     * @param context
     */
    public static void checkServerNet(final Context context) {
        boolean networkAvailable = NetworkChecker.isNetworkAvailable(context);
        // With no network, a toast is shown and serverBase is left as it was.
        if (!networkAvailable) {
            Log.i("ServerUtil", "=========手机没有连网!");
            Message msg = toastHandler.obtainMessage();
            msg.obj = context.getString(R.string.comm_no_network);
            toastHandler.sendMessage(msg);
        } else {
            //手机已经连网
            //自动选择服务器
            if (ExamManager.serverBase.equals("NoExistDomainUrl_A1_B2_C3_D4_E5.com") && !isReachable("https://www.baidu.com") && !isReachable("https://www.google.cn")) {
                Log.i("ServerUtil", "=========无法连接到互联网!");
                Message msg = toastHandler.obtainMessage();
                msg.obj = context.getString(R.string.comm_network_error);
                toastHandler.sendMessage(msg);
            } else {//已经连接到互联网
                // This can store the placeholder again when no server answers.
                ExamManager.serverBase = selectDomain(context);
            }
        }
    }

    public static void checkServerNetAsync(final Context context) {

        // The work runs off the calling thread because each probe sleeps for up to five seconds.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Log.i("ServerUtil", "=========线程启动checkServerNetAsync");
                    checkServerNet(context);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 选择可用的服务器
     *
     * @param context
     */
    public static String selectDomain(final Context context) {
        // Tries the current domain first, then PRIMARY_SERVER_BASE, then BACKUP_SERVER_BASE. A
        // fallback is probed only when the current value equals the other fallback or the
        // placeholder. If nothing answers, or there is no network, the placeholder is returned.
        // With three probes the worst case is about fifteen seconds.
        String domain = "NoExistDomainUrl_A1_B2_C3_D4_E5.com";
        boolean networkAvailable = NetworkChecker.isNetworkAvailable(context);
        if (!networkAvailable) {
            return domain;
        } else {
            //手机已经连网
            boolean reachable = isReachable(ExamManager.serverBase + ExamManager.verifyFilePath);
            if (reachable) {
                Log.i("ServerUtil", "=========当前可用的网络：" + ExamManager.serverBase);
                domain = ExamManager.serverBase;
            } else if ((ExamManager.serverBase.equals(ExamManager.BACKUP_SERVER_BASE) || ExamManager.serverBase.equals("NoExistDomainUrl_A1_B2_C3_D4_E5.com"))
                    && isReachable(ExamManager.PRIMARY_SERVER_BASE + ExamManager.verifyFilePath)) {
                Log.i("ServerUtil", "=========当前可用的网络：" + ExamManager.PRIMARY_SERVER_BASE);
                domain = ExamManager.PRIMARY_SERVER_BASE;
            } else if ((ExamManager.serverBase.equals(ExamManager.PRIMARY_SERVER_BASE) || ExamManager.serverBase.equals("NoExistDomainUrl_A1_B2_C3_D4_E5.com"))
                    && isReachable(ExamManager.BACKUP_SERVER_BASE + ExamManager.verifyFilePath)) {
                Log.i("ServerUtil", "=========当前可用的网络：" + ExamManager.BACKUP_SERVER_BASE);
                domain = ExamManager.BACKUP_SERVER_BASE;
            }
        }
        return domain;
    }

    /**
     * A new NetworkChecker per call, so status starts at 0 and an earlier probe cannot leave a
     * stale 1.
     */
    public static boolean isReachable(String url) {
        NetworkChecker checker = new NetworkChecker();
        boolean reachable = false;
        try {
            Request.Builder builder = new Request.Builder();
            builder.url(url);
            Request request = builder.build();
            Call call = checker.client.newCall(request);
            // 异步请求，访问网络，并设置回调
            call.enqueue(checker.callback);

            int timeout = 0;
            // Polls once a second, up to five times. A reply that arrives later sets status on a
            // checker that is no longer read, and the call returns false.
            while (timeout < 5 && checker.status != 1) {
                timeout++;
                Thread.sleep(1000);
            }
        } catch (Exception e) {
            // An invalid URL or an interrupted sleep is printed, and the result depends on whether
            // status is already 1.
            e.printStackTrace();
        }
        if(checker.status == 1){
            reachable = true;
        }
        return reachable;
    }

}
