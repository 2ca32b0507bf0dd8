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
    public volatile boolean done = false;
    // The call fetchRows waits for; a reply to any other call is dropped.
    public volatile Call call;

    // 创建回调
    public Callback callback = new Callback() {
        @Override
        public void onFailure(Call fCall, IOException e) {
            Log.i("FileUtil", "onFailure");
            e.printStackTrace();
            // Ends the wait at once; fetchRows returns an empty list.
            if (fCall == call) {
                done = true;
            }
        }

        @Override
        public void onResponse(Call fCall, final Response response) throws IOException {
            // Rows are read into a list of their own; only once the whole body is read are they
            // handed to the waiting fetchRows, and done becomes true, which ends the wait.
            done = false;
            ResponseBody body = response.body();
            if(body != null) {
                InputStream in = body.byteStream();
                if(in != null) {
                    InputStreamReader inputReader = new InputStreamReader(in, "utf-16");
                    BufferedReader bf = new BufferedReader(inputReader);

                    String line = null;
                    List<String[]> read = new ArrayList<>();
                    try {
                        // 按行读取字符串
                        while((line = bf.readLine()) != null){
                            String[] row = line.split("\\t", -1);
                            read.add(row);
                        }
                    } finally {
                        // 关闭IO流
                        in.close();
                    }

                    synchronized (FileDownloader.this) {
                        if(line == null && fCall == call){
                            rows = read;
                            done = true;
                        }
                    }
                }
            }
        }
    };

    public List<String[]> fetchRows(String url){

        // A fresh list and wait for every call; the callback replaces the list with the rows it
        // read, once all of them are in.
        rows = new ArrayList<>();
        done = false;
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
            call = client.newCall(request);

            // 异步请求，访问网络，并设置回调
            call.enqueue(callback);

            // Polls once a second, up to five times; on timeout an empty list is returned.
            int timeout = 0;
            while(timeout < 5 && !done){
                timeout++;
                Thread.sleep(1000);
            }

        }catch(Exception e){
            e.printStackTrace();
        }
        // A reply that comes after this no longer reaches the list returned here.
        synchronized (this) {
            call = null;
            return rows;
        }
    }
}
