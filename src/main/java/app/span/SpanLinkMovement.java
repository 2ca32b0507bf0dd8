/*
 * Handles touches on a TextView's spans. A touch point is mapped to a character offset: a
 * ClickableSpan there is clicked on release, and a ClickImageSpan opens media. On release, the
 * span's URL either plays audio or video inside the holder's container, or shows the image in a
 * full-screen zoom popup. On press, the span's range is selected. Touches that hit no span clear
 * the selection and fall through to default handling.
 */
package app.span;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.ui.media.BitmapTarget;
import app.ui.media.DismissClickListener;
import app.ui.media.MediaPopupHolder;
import app.ui.media.VideoController;
import app.ui.media.VideoPreparedListener;

import com.selsavik.realestate.MyApplication;
import com.selsavik.realestate.R;
import com.squareup.picasso.Picasso;
import com.steven.spanntextview.imagespan.ZoomImageView;

public class SpanLinkMovement extends LinkMovementMethod {
    public static SpanLinkMovement instance;

    /**
     * 设置Span可点击
     *
     * @param tv        需要响应的TextView
     * @param event     事件
     * @param spannable 控件上设置的text
     * @return true表示该事件已经被我们自己处理掉，系统不做默认处理。false，系统做默认处理。
     */
    @Override
    public boolean onTouchEvent(TextView tv, Spannable spannable, MotionEvent event) {
        int action = event.getAction();

        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {

            int xx = (int) event.getX();
            int yy = (int) event.getY();
            // Converts view coordinates to layout coordinates, e.g. x 120 with left padding 20 and
            // scrollX 0 gives 100.
            xx -= tv.getTotalPaddingLeft();
            yy -= tv.getTotalPaddingTop();
            xx += tv.getScrollX();
            yy += tv.getScrollY();
            Layout layout = tv.getLayout();
            int line = layout.getLineForVertical(yy);
            int offset = layout.getOffsetForHorizontal(line, xx);

            // Passing the same start and end returns the spans that cover that one offset.
            ClickableSpan[] links = spannable.getSpans(offset, offset, ClickableSpan.class);
            ClickImageSpan[] spans = spannable.getSpans(offset, offset, ClickImageSpan.class); //自定义的ClickImageSpan
            // A ClickableSpan takes priority when both kinds cover the offset.
            if (links.length != 0) {
                if (action == MotionEvent.ACTION_UP) {
                    links[0].onClick(tv);
                } else if (action == MotionEvent.ACTION_DOWN) {
                    Selection.setSelection(spannable,
                            spannable.getSpanStart(links[0]),
                            spannable.getSpanEnd(links[0]));
                }
                return true;
            } else if (spans.length != 0) {
                if (action == MotionEvent.ACTION_UP) {
                    // Each ClickImageSpan found here must be a MediaPopupHolder, or this cast
                    // throws.
                    MediaPopupHolder s = (MediaPopupHolder)spans[0];
                    String url = s.url;
                    boolean handled = false;
                    // 倒数第二段为 mp3/mp4 时按音视频播放，地址去掉最后一段
                    if (url != null && !url.equals("")) {
                        String[] parts = url.split("\\.");
                        if (parts.length >= 3) {
                            String type = parts[parts.length - 2];
                            if (type.equals("mp3") || type.equals("mp4")) {
                                String path = "";
                                for (int i = 0; i <= parts.length - 2; i++) {
                                    path = path + (i == 0 ? "" : ".") + parts[i];
                                }
                                s.container.setVisibility(View.VISIBLE);
                                s.videoView.setVisibility(View.VISIBLE);
                                s.progressDialog = new ProgressDialog(s.context);
                                s.progressDialog.setIndeterminate(false);
                                s.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                                s.progressDialog.setMessage("loading...");
                                s.progressDialog.setCancelable(true);
                                s.progressDialog.show();
                                ViewGroup.LayoutParams layoutParams = s.container.getLayoutParams();
                                if (type.equals("mp4")) {
                                    DisplayMetrics displayMetrics = MyApplication.appContext.getResources().getDisplayMetrics();
                                    double width = displayMetrics.widthPixels;
                                    double height = displayMetrics.heightPixels;
                                    // The container height scales by the width-to-height ratio,
                                    // e.g. on a 1080x1920 screen 1080 / 1920 * 1080 = 607 pixels.
                                    layoutParams.height = (int) (width / height * width);
                                    s.container.setLayoutParams(layoutParams);
                                    s.videoView.setZOrderOnTop(true);
                                }
                                // The controller and the prepared listener get the holder, so they
                                // can reach its views and the progress dialog shown above.
                                s.controller = new VideoController(s, s.context);
                                s.controller.setBackgroundColor(Color.BLUE);
                                s.controller.setAlpha(0.3F);
                                s.videoView.setMediaController(s.controller);
                                s.videoView.setVideoPath(path);
                                s.videoView.requestFocus();
                                s.videoView.setOnPreparedListener(new VideoPreparedListener(s));
                                handled = true;
                            }
                        }
                    }
                    // Reached when the URL is null or empty, has fewer than three dot-separated
                    // parts, or has a second-to-last part other than mp3 or mp4.
                    if (!handled) {
                        // 图片：弹窗显示可缩放的大图
                        s.context = s.context.getApplicationContext();
                        View popupView = LayoutInflater.from(s.context)
                                .inflate(R.layout.pub_zoom_popwindow_layout, null);
                        s.zoomImage = (ZoomImageView) popupView.findViewById(R.id.image_scale_image);
                        s.popup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        s.popup.setFocusable(true);
                        s.popup.setOutsideTouchable(true);
                        ColorDrawable drawable = new ColorDrawable(1342177280);
                        s.popup.setBackgroundDrawable(drawable);
                        s.popup.showAtLocation(tv, 81, 0, 0);
                        BitmapTarget target = new BitmapTarget(s);
                        // Picasso holds targets weakly, so the tag keeps this one reachable until
                        // the image load finishes.
                        s.zoomImage.setTag(target);
                        Picasso.with(s.context).load(s.url)
                                .error(R.drawable.error).into(target);
                        ((TextView) popupView.findViewById(R.id.tv_close_zoom_image_view))
                                .setOnClickListener(new DismissClickListener(s));
                    }
                } else if (action == MotionEvent.ACTION_DOWN) {
                    Selection.setSelection(spannable,
                            spannable.getSpanStart(spans[0]), spannable.getSpanEnd(spans[0]));
                }
                return true;
            } else {
                // Returning false lets LinkMovementMethod apply its default handling.
                Selection.removeSelection(spannable);
                return false;
            }
        }
        // Actions other than press and release, such as moves, are not handled here.
        return false;
    }

}
