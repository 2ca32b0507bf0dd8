/*
 * Saves the text typed into the reply dialog for the question at the adapter's currentIndex and
 * records the reply on the adapter's shared answer. It looks up an existing Reply row for that
 * question within ExamManager.selectionClause and updates its content if one is found; otherwise
 * it inserts a new row built from the current exam. The database is then closed. The shared answer
 * gets an end time and the reply text and is passed to DoQuestAct's updateAnswerList and
 * saveLogRecords whatever the save's outcome, and a toast reports the result.
 */
package app.note;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import lib.support.app.UiUtils;

import app.config.ExamManager;
import app.database.dao.ReplyDao;

import com.selsavik.realestate.R;
import com.selsavik.realestate.models.tbmodel.QuestionModel;
import com.selsavik.realestate.models.tbmodel.ReplyModel;
import com.selsavik.realestate.tab.home.DoQuestAct;

import java.util.List;

public class ReplySaveListener implements DialogInterface.OnClickListener {

    public final View dialogView;
    public final QuestionPagerAdapter pager;

    public ReplySaveListener(QuestionPagerAdapter pager, View dialogView) {
        this.pager = pager;
        this.dialogView = dialogView;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Read when the confirm button is pressed, from the dialog view created alongside this
        // listener.
        String content = ((EditText) dialogView
                .findViewById(R.id.edit_text_entry)).getText().toString();
        ReplyDao replyDao = new ReplyDao(pager.context);
        QuestionModel questionModel = pager.questions.get(pager.currentIndex);
        ReplyModel replyModel = new ReplyModel();
        // The exam codes come from ExamManager.currentExam, not from the question.
        replyModel.s2_ExamCode = ExamManager.currentExam.s2_ExamCode;
        replyModel.s3_SubExamCode = ExamManager.currentExam.s3_SubExamCode;
        replyModel.s4_QuestionId = questionModel.s1_Id;
        replyModel.s7_Content = content;
        String sql = new StringBuilder("select * from Reply where ").append(ExamManager.selectionClause).append(" And s4_QuestionId=")
                .append(questionModel.s1_Id).toString();
        List<ReplyModel> replys = replyDao.queryReplies(sql);
        // Stays comm_success only when the reply is stored.
        int result = R.string.comm_success;
        if (replys.size() > 0) {
            // An existing row has only its content changed; its other columns stay as stored.
            ContentValues cv = new ContentValues();
            cv.put("s7_Content", content); //修改的内容
            String where = ExamManager.selectionClause + " And s4_QuestionId = ?";
            String[] whereValue = {String.valueOf(questionModel.s1_Id)}; //修改条件
            // Failures are printed and end in the failure toast; the steps below still run.
            try {
                replyDao.database.update("Reply", cv, where, whereValue);
            } catch (Exception ex) {
                ex.printStackTrace();
                result = R.string.comm_failure;
            }
        } else {
            // If the model reports itself empty, nothing is inserted and the failure toast
            // follows.
            if (replyModel.isEmpty()) {
                result = R.string.comm_failure;
                Log.e("ReplyCoreData", "=====ReplyCoreData->insertReply 保存数据失败,参数 replyModel 为Empty");
            } else {
                ContentValues cv = new ContentValues();
                cv.put("s2_ExamCode", replyModel.s2_ExamCode);
                cv.put("s3_SubExamCode", replyModel.s3_SubExamCode);
                cv.put("s4_QuestionId", replyModel.s4_QuestionId);
                // CreateDate and HasPracticed are not set in this method, so the model's initial
                // values are written.
                cv.put("s5_CreateDate", replyModel.s5_CreateDate);
                cv.put("s6_HasPracticed", replyModel.s6_HasPracticed);
                cv.put("s7_Content", replyModel.s7_Content);

                try {
                    // An insert that returns -1 counts as a failure, the same as an exception.
                    if (replyDao.database.insert("Reply", null, cv) == -1) {
                        result = R.string.comm_failure;
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    result = R.string.comm_failure;
                }
                if (ExamManager.logEnabled) {
                    Log.i("ReplyCoreData", new StringBuilder("=====插入一条数据到Reply表:").append(replyModel.toString()).toString());
                }
            }
        }
        // The database is closed and nulled after either branch.
        if (replyDao.database != null) {
            replyDao.database.close();
            replyDao.database = null;
        }


        // These steps run even when the save failed, so the answer record carries the typed text
        // either way.
        pager.answer.endTime = UiUtils.Tools.getCurrentTime();
        pager.answer.replyContent = content;
        ((DoQuestAct) pager.context).updateAnswerList(pager.answer);
        //保存每一次做题记录
        ((DoQuestAct) pager.context).saveLogRecords(pager.answer, pager.currentIndex);
        Toast.makeText(pager.context, result, Toast.LENGTH_LONG)
                .show();
    }
}
