/*
 * Picasso Target that shows each load stage in the holder's zoomable image: the placeholder before
 * loading, the bitmap on success and the error drawable on failure. It shares one holder with the
 * other media helpers.
 */
package app.ui.media;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

public class BitmapTarget implements Target {

    public final MediaPopupHolder holder;

    public BitmapTarget(MediaPopupHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        holder.zoomImage.setImageBitmap(bitmap);
    }

    @Override
    public void onBitmapFailed(Drawable errorDrawable) {
        holder.zoomImage.setImageDrawable(errorDrawable);
    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {
        holder.zoomImage.setImageDrawable(placeHolderDrawable);
    }
}
