/*
 * Once the player is prepared, starts the holder's video view and shows its controller, so
 * holder.controller must be set beforehand.
 */
package app.ui.media;

import android.media.MediaPlayer;

public class VideoPreparedListener implements MediaPlayer.OnPreparedListener {

    public final MediaPopupHolder holder;

    public VideoPreparedListener(MediaPopupHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        holder.videoView.start();
        holder.controller.show();
    }
}
