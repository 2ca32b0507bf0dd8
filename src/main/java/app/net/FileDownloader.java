package app.net;

import android.util.Log;

import e.b0;
import e.d0;
import e.f_2;
import e.g;
import e.g0;
import e.i0;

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
    public b0 client = new b0();
    public List<String[]> rows;
    public boolean done = false;

    // 创建回调
    public g callback = new g() {
        @Override
        public void b(f_2 fCall, IOException e) {
            Log.i("FileUtil", "onFailure");
            e.printStackTrace();
        }

        @Override
        public void a(f_2 fCall, final g0 response) throws IOException {
            // Rows are appended as lines arrive; done becomes true only after the whole body is
            // read, which ends the wait in fetchRows.
            done = false;
            i0 body = response.h;
            if(body != null) {
                InputStream in = body.v().t();
                if(in != null) {
                    InputStreamReader inputReader = null;
                    inputReader = new InputStreamReader(in, "utf-16");
                    BufferedReader bf = new BufferedReader(inputReader);

                    String line = null;
                    // 按行读取字符串
                    while((line = bf.readLine()) != null){
                        String[] row = line.split("\\t");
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
            d0.a_2 builder = new d0.a_2();
            builder.e(url);
            d0 request = builder.a();
            /**
             * 第三步：使用OkHttpClient对象创建Call（准备（执行）） 参数：Request
             *
             */
            e.l0.g.e_2 call = new e.l0.g.e_2(client, request, false);

            // 异步请求，访问网络，并设置回调
            call.e(callback);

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
