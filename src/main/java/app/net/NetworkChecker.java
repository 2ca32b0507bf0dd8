package app.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import e.b0;
import e.f_2;
import e.g;
import e.g0;
import e.i0;

import java.io.IOException;
import java.io.InputStream;

public class NetworkChecker {
    // 0:init, 1:reachable
    public int status = 0;
    public b0 client = new b0();

    /**
     * Any response that carries a body marks the target reachable, whatever its status code; a
     * failure only logs and leaves status at 0.
     */
    public g callback = new g() {
        @Override
        public void b(f_2 fCall, IOException e) {
            Log.i("FileUtil", "onFailure");
            e.printStackTrace();
        }

        @Override
        public void a(f_2 fCall, final g0 response) throws IOException {
            i0 body = response.h;
            if(body != null) {
                InputStream in = body.v().t();
                if(in != null) {
                    status = 1;
                    in.close();
                }
            }
        }
    };

    /**
     * True only when a context is given and the active network reports itself available; with no
     * active network the result is false.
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
