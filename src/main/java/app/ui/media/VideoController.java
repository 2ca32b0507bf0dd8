/*
 * Media controller that stays visible while the holder's video view is enabled: hide then
 * dismisses the progress dialog and shows the controller again.
 */
package app.ui.media;

import android.content.Context;
import android.widget.MediaController;

public class VideoController extends MediaController {

    public final MediaPopupHolder holder;

    public VideoController(MediaPopupHolder holder, Context context) {
        super(context);
        this.holder = holder;
    }

    @Override
    public void hide() {
        if (holder.videoView.isEnabled()) {
            holder.progressDialog.dismiss();
            show();
            return;
        }
        super.hide();
    }
}
