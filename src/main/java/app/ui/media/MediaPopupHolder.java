/*
 * Clickable image span that doubles as shared state for a media popup. The target, listeners and
 * controller in this package each keep a reference to one holder and read its public popup, image,
 * video and dialog fields, which are set outside this constructor.
 */
package app.ui.media;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.PopupWindow;

import app.span.ClickImageSpan;

import com.selsavik.realestate.span.CustomVideoView;
import com.steven.spanntextview.imagespan.ZoomImageView;

public class MediaPopupHolder extends ClickImageSpan {

    public String url;
    public PopupWindow popup;
    public ZoomImageView zoomImage;
    public ProgressDialog progressDialog;
    public CustomVideoView videoView;
    public MediaController controller;
    public LinearLayout container;
    public Context context;

    public MediaPopupHolder(Drawable drawable) {
        super(drawable);
        // url starts as an empty string, never null.
        url = "";
    }
}
