/*
 * Saves the text typed into a dialog as the note for the question the adapter is currently
 * showing, then reports the outcome. On a click it reads the dialog's EditText, opens a NoteDao,
 * looks for an existing Note row for that question within ExamManager.selectionClause, and either
 * updates its content or inserts a new row, closing the DAO afterwards. Only a successful write
 * copies the text onto the visible page's note label; a toast follows in both outcomes.
 */
package app.note;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import app.database.dao.NoteDao;

import app.config.ExamManager;

import com.selsavik.realestate.R;
import com.selsavik.realestate.models.tbmodel.NoteModel;
import com.selsavik.realestate.models.tbmodel.QuestionModel;

public class NoteSaveListener implements DialogInterface.OnClickListener {
    public final QuestionPagerAdapter adapter;
    /**
     * The dialog's content view; it must contain the edit_text_entry field read on click.
     */
    public final View view;

    public NoteSaveListener(QuestionPagerAdapter adapter, View view) {
        this.adapter = adapter;
        this.view = view;
    }

    public final void onClick(DialogInterface dialog, int which) {
        String str = ((EditText) this.view.findViewById(R.id.edit_text_entry)).getText().toString();
        // A fresh DAO per click, closed once the write is finished and before the page is touched.
        NoteDao noteDao = new NoteDao(this.adapter.context);
        // currentIndex is read at click time, so the note goes to whichever question is shown when
        // the button is pressed.
        QuestionModel questionModel = this.adapter.questions.get(this.adapter.currentIndex);
        NoteModel noteModel = new NoteModel();
        noteModel.s2_ExamCode = ExamManager.currentExam.s2_ExamCode;
        noteModel.s3_SubExamCode = ExamManager.currentExam.s3_SubExamCode;
        noteModel.s4_QuestionId = questionModel.s1_Id;
        noteModel.s7_Content = str;
        // Stays comm_success only when the note is stored.
        int result = R.string.comm_success;
        // An existing note for this question is updated, otherwise a new one is inserted
        if (noteDao.queryNotes("select * from Note where " + ExamManager.selectionClause + " And " + "s4_QuestionId" + "=" + questionModel.s1_Id).size() > 0) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("s7_Content", str);
            // The update uses the same selectionClause scope as the lookup query, with the
            // question ID bound as an argument instead of concatenated into the SQL.
            String whereClause = ExamManager.selectionClause + " And " + "s4_QuestionId" + " = ?";
            String[] selectionArgs = new String[1];
            selectionArgs[0] = String.valueOf(questionModel.s1_Id);
            try {
                // The number of rows changed is ignored; only a thrown exception turns the result
                // into failure.
                noteDao.database.update("Note", contentValues, whereClause, selectionArgs);
            } catch (Exception exception) {
                exception.printStackTrace();
                result = R.string.comm_failure;
            }
        } else {
            // When isEmpty reports true, nothing is written, and the failure toast below appears.
            if (noteModel.isEmpty()) {
                result = R.string.comm_failure;
                Log.e("NoteCoreData", "=====NoteCoreData->insertNote 保存数据失败,参数 noteModel 为Empty");
            } else {
                ContentValues contentValues = new ContentValues();
                contentValues.put("s2_ExamCode", noteModel.s2_ExamCode);
                contentValues.put("s3_SubExamCode", noteModel.s3_SubExamCode);
                contentValues.put("s4_QuestionId", Integer.valueOf(noteModel.s4_QuestionId));
                // Creation date and practiced flag hold whatever NoteModel starts with, since this
                // listener never sets them.
                contentValues.put("s5_CreateDate", noteModel.s5_CreateDate);
                contentValues.put("s6_HasPracticed", Integer.valueOf(noteModel.s6_HasPracticed));
                contentValues.put("s7_Content", noteModel.s7_Content);
                // A failed write shows the failure toast and leaves the page text as it was.
                try {
                    // SQLiteDatabase.insert signals an error by returning -1 rather than throwing,
                    // so both the return value and exceptions are checked.
                    if (noteDao.database.insert("Note", null, contentValues) == -1) {
                        result = R.string.comm_failure;
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                    result = R.string.comm_failure;
                }
                if (ExamManager.logEnabled)
                    Log.i("NoteCoreData", "=====插入一条数据到Note表:" + noteModel.toString());
            }
        }
        noteDao.close();
        if (result == R.string.comm_success) {
            View pageView = this.adapter.findViewAt(this.adapter.viewsByIndex, this.adapter.currentIndex);
            ((TextView) pageView.findViewById(R.id.text_v_note_desc)).setText(str);
        }
        Toast.makeText(this.adapter.context, result, Toast.LENGTH_LONG).show();
    }
}
