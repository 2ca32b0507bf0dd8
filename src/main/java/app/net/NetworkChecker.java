/*
 * Checks connectivity in two ways: a static query of the system connectivity service, and a
 * callback that ServerUtil.isReachable attaches to a request. The callback is the only writer of
 * status, and the caller polls that field.
 */
package app.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import okhttp3.OkHttpClient;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.IOException;
import java.io.InputStream;

public class NetworkChecker {
    // 0:init, 1:reachable
    public int status = 0;
    public OkHttpClient client = new OkHttpClient();

    public Callback callback = new Callback() {
        @Override
        public void onFailure(Call fCall, IOException e) {
            Log.i("FileUtil", "onFailure");
            e.printStackTrace();
        }

        @Override
        public void onResponse(Call fCall, final Response response) throws IOException {
            ResponseBody body = response.body();
            if(body != null) {
                InputStream in = body.byteStream();
                if(in != null) {
                    // Set only when the response has a body with a readable stream; on failure
                    // status stays 0, and the poller times out.
                    status = 1;
                    in.close();
                }
            }
        }
    };

    /**
     * Returns false for a null context or when there is no active network, otherwise what the
     * active network reports.
     */
    public static boolean isNetworkAvailable(Context context) {
        if (context != null) {
            // connectivity manager 类对象
            ConnectivityManager connectivityManager = (ConnectivityManager)
                    context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // 获取代表联网状态的NetWorkInfo类对象
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null) {
                return networkInfo.isAvailable();
            }
        }
        return false;
    }

}
