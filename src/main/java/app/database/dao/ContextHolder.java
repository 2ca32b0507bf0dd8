/*
 * Holds an Android Context in a public field set at construction.
 */
package app.database.dao;

import android.content.Context;

public class ContextHolder {
    public Context context;
    public ContextHolder(Context context) {
        this.context = context;
    }
}
