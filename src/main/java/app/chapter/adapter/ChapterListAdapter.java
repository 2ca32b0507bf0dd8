/*
 * Concrete tree adapter that the base getView depends on: it supplies the inner ChapterViewHolder
 * used for each row and passes every constructor argument straight to the base.
 */
package app.chapter.adapter;

import android.content.Context;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

public class ChapterListAdapter<T> extends AnnotatedTreeAdapter<T> {



    public class ChapterViewHolder
    {
        public TextView titleView;
    }


    public ChapterListAdapter(ListView listView, Context cxt, List<T> toBeAdapted, int defaultExpandDepth) throws IllegalAccessException {
        super(listView,cxt,toBeAdapted, defaultExpandDepth);
    }
}
