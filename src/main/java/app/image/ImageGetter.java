/*
 * Loads a remote image for a TextView without blocking the caller. loadImage returns an empty
 * WrapperDrawable at once and starts a LoadImageTask. The task fetches the bitmap with Picasso off
 * the UI thread, then on the UI thread sizes it, stores it inside that same placeholder and makes
 * the TextView redraw. The inner task reads the outer fields context and maxWidth, so changing
 * them before a load finishes changes how that load is sized.
 */
package app.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

public class ImageGetter {

    public TextView textView;

    public Context context;

    /**
     * A positive value fixes the image height in pixels and scales the width by aspect ratio; zero
     * or less fits the image to the screen width instead.
     */
    public int maxWidth;

    public ImageGetter(TextView textView, Context context, int maxWidth) {
        this.textView = textView;
        this.context = context;
        this.maxWidth = maxWidth;
    }

    public Drawable loadImage(String url) {
        WrapperDrawable wrapperDrawable = new WrapperDrawable();
        LoadImageTask loadImageTask = new LoadImageTask(context, url, wrapperDrawable);
        // The TextView goes in through execute so doInBackground can record it as target for
        // onPostExecute to refresh.
        loadImageTask.execute(new TextView[]{textView});
        return wrapperDrawable;
    }

    //background task
    public class LoadImageTask extends AsyncTask {

        public Context context;

        public String url;

        public TextView target;

        public WrapperDrawable placeholder;

        public LoadImageTask(Context context, String url, WrapperDrawable placeholder) {
            this.context = context;
            this.url = url;
            this.placeholder = placeholder;
        }

        @Override
        public Object doInBackground(Object[] params) {
            target = ((TextView[]) params)[0];
            // Any failure in the blocking Picasso fetch is swallowed, so the result passed on is
            // null.
            Bitmap bitmap = null;
            try {
                bitmap = Picasso.with(context).load(url).get();
            } catch (Exception e) {
            }
            return bitmap;
        }

        @Override
        public void onPostExecute(Object o) {
            Bitmap bitmap = (Bitmap) o;        //转换为bitmap
            try {
                Drawable drawable = new BitmapDrawable(context.getResources(), bitmap);
                if (maxWidth > 0) {//如果最大宽度不为零，设置布局大小
                    // Example: a 400x200 bitmap gives ratio 2.0; with maxWidth 100 the bounds
                    // become 200 wide by 100 high.
                    float ratio = bitmap.getWidth() * 1.0f / bitmap.getHeight();
                    drawable.setBounds(0, 0, (int) (maxWidth * ratio), maxWidth);//高度取maxWidth，宽度按图片比例显示
                    placeholder.setBounds(0, 0, (int) (maxWidth * ratio), maxWidth);
                } else {//宽度适应手机屏幕，且按图片的比例显示高度
                    WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                    DisplayMetrics displayMetrics = new DisplayMetrics();
                    Display display = wm.getDefaultDisplay();
                    display.getMetrics(displayMetrics);
                    int screenWidth = displayMetrics.widthPixels;
                    int height = 0;
                    // Example: on a 1080-pixel-wide screen, intrinsic size 2160x1000 gives ratio
                    // 0.5 and bounds 1080x500, while 800x600 keeps 800x600.
                    if (drawable.getIntrinsicWidth() > screenWidth) {//比例太大，屏幕显示不下，按比例缩小
                        float ratio = screenWidth / (float) drawable.getIntrinsicWidth();
                        height = (int) (ratio * drawable.getIntrinsicHeight());
                    } else {//原高度显示
                        screenWidth = drawable.getIntrinsicWidth();
                        height = drawable.getIntrinsicHeight();
                    }
                    drawable.setBounds(0, 0, screenWidth, height);
                    // The placeholder takes the same bounds because it, not the new drawable, is
                    // the object loadImage handed to the caller.
                    placeholder.setBounds(0, 0, screenWidth, height);
                }

                placeholder.drawable = drawable;
                placeholder.invalidateSelf();
                // Setting the text to itself makes the TextView lay out again so the placeholder's
                // new bounds are measured.
                target.invalidate();//刷新TextView
                target.setText(target.getText());
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }
}
