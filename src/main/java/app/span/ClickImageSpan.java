/*
 * An ImageSpan type that SpanLinkMovement looks for under a touch to open media.
 */
package app.span;

import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public abstract class ClickImageSpan extends ImageSpan {

    public ClickImageSpan(Drawable drawable) {
        super(drawable);
    }

}
