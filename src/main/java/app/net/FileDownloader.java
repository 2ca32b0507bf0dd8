package app.net;

import android.util.Log;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Downloads a UTF-16, tab-separated text file and returns each line split into a row, waiting at
 * most about five seconds for the asynchronous reply.
 */
public class FileDownloader {
    /**
     * 第一步：创建OkHttpClient对象
     */
    public OkHttpClient client = new OkHttpClient();
    public List<String[]> rows;
    public boolean done = false;

    // 创建回调
    public Callback callback = new Callback() {
        @Override
        public void onFailure(Call fCall, IOException e) {
            Log.i("FileUtil", "onFailure");
            e.printStackTrace();
        }

        @Override
        public void onResponse(Call fCall, final Response response) throws IOException {
            // Rows are appended as lines arrive; done becomes true only after the whole body is
            // read, which ends the wait in fetchRows.
            done = false;
            ResponseBody body = response.body();
            if(body != null) {
                InputStream in = body.byteStream();
                if(in != null) {
                    InputStreamReader inputReader = null;
                    inputReader = new InputStreamReader(in, "utf-16");
                    BufferedReader bf = new BufferedReader(inputReader);

                    String line = null;
                    // 按行读取字符串
                    while((line = bf.readLine()) != null){
                        String[] row = line.split("\\t", -1);
                        rows.add(row);
                    }
                    // 关闭IO流
                    in.close();

                    if(line == null){
                        done = true;
                    }
                }
            }
        }
    };

    public List<String[]> fetchRows(String url){

        // A fresh list for every call; the callback appends to whatever list this field holds when
        // it runs.
        rows = new ArrayList<>();
        try{
            /**
             * 第二步：创建Request对象
             */
            Request.Builder builder = new Request.Builder();
            builder.url(url);
            Request request = builder.build();
            /**
             * 第三步：使用OkHttpClient对象创建Call（准备（执行）） 参数：Request
             *
             */
            Call call = client.newCall(request);

            // 异步请求，访问网络，并设置回调
            call.enqueue(callback);

            // Polls once a second, up to five times; on timeout the rows read so far are returned,
            // possibly none.
            int timeout = 0;
            while(timeout < 5 && !done){
                timeout++;
                Thread.sleep(1000);
            }

        }catch(Exception e){
            e.printStackTrace();
        }
        return rows;
    }
}
