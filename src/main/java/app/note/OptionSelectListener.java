package app.note;

import android.view.View;
import android.widget.AdapterView;

import com.selsavik.realestate.tab.home.DoQuestAct;

/**
 * Turns a spinner pick into an option choice for the current question.
 */
public class OptionSelectListener implements AdapterView.OnItemSelectedListener {

    public final QuestionPagerAdapter adapter;
    // 第一次回调不处理
    public Boolean skipFirst;

    public OptionSelectListener(QuestionPagerAdapter adapter) {
        this.adapter = adapter;
        skipFirst = true;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // A Spinner reports its initial selection once without any user action, so that first
        // callback is dropped.
        if (skipFirst) {
            skipFirst = false;
            return;
        }
        adapter.currentIndex = ((DoQuestAct) adapter.context).currentIndex;
        // A finished answer (as many letters as the correct option) is replaced by a fresh record
        // first.
        if (adapter.answer.myOption.length() == adapter.answer.correctOption.length()) {
            adapter.recordAnswer(adapter.currentIndex, (View) adapter.optionSpinner.getParent());
        }
        // Passes the spinner's parent, which onOptionChosen treats as the option panel. (The
        // selected item view may be null, so it is not walked up from.)
        adapter.onOptionChosen((View) parent.getParent());
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
