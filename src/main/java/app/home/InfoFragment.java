/*
 * Builds a plain list of info topic titles and opens the tapped topic. A row's position is the
 * index of its code in infoTopicCodes, which lets the item listener map position back to code with
 * no lookup. All opens reuse one Item, changing only its topic code.
 */
package app.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import app.config.ExamConstants;
import app.navigation.TopicNavigator;

import com.selsavik.realestate.R;
import com.selsavik.realestate.models.Item;

import java.util.ArrayList;
import java.util.List;

/**
 * Info tab. It lists the info topics that TopicNavigator opens in InfoAct, titled from
 * ExamConstants.topicCodes.
 */
public class InfoFragment extends Fragment {

    /**
     * This array order is the on-screen order. The click listener relies on row i meaning
     * infoTopicCodes[i].
     */
    public static final String[] infoTopicCodes = {"BKGG", "KSBM", "RCAP", "KSSJ", "CJCX", "KSDG", "KSJY", "KSZL", "BKTJ", "FORUM"};

    public ListView topicList;

    public Item selectedItem = new Item();
    public TopicNavigator topicLauncher = new TopicNavigator();

    public AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            selectedItem.setTopicCode(infoTopicCodes[position]);
            topicLauncher.openTopic(selectedItem, getActivity());
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_info, null);

        List<String> titles = new ArrayList<>();
        // Titles are added in array order, which keeps each row index equal to its code index.
        for (String topicCode : infoTopicCodes) {
            titles.add(ExamConstants.topicCodes.get(topicCode));
        }
        topicList = view.findViewById(R.id.list_v_info_topic);
        topicList.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, titles));
        topicList.setOnItemClickListener(itemClickListener);

        return view;
    }
}
