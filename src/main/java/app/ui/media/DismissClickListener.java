/*
 * Click listener that closes the holder's popup window, whichever view was clicked.
 */
package app.ui.media;

import android.view.View;

public class DismissClickListener implements View.OnClickListener {

    public final MediaPopupHolder holder;

    public DismissClickListener(MediaPopupHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        holder.popup.dismiss();
    }
}
