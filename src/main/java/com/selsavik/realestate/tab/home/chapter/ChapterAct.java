/*
 * Shows the exam's chapters as one flat list of parent/child tokens in a ListView.
 * ExamHolder.initialize supplies the sections, and onCreate turns each section into a header token
 * followed by one token per question. It then hands that list to ChapterListAdapter, which is
 * bound to the ListView. The back arrow in the navigation bar leaves the screen through the
 * activity's back-press dispatcher.
 */
package com.selsavik.realestate.tab.home.chapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import lib.support.app.UiUtils;

import app.chapter.adapter.AnnotatedTreeAdapter;
import app.chapter.adapter.ChapterListAdapter;
import app.model.Token;
import app.tree.TreeNode;
import app.quest.model.ExamHolder;
import app.quest.model.QuestionRecord;
import app.quest.model.SectionRecord;

import com.selsavik.realestate.R;

import java.util.ArrayList;
import java.util.List;

public class ChapterAct extends AppCompatActivity {
    public List<SectionRecord> chapters;
    public List<Token> items;
    public  ChapterListAdapter<Token> chapterAdapter ;
    public AnnotatedTreeAdapter.ItemClickListener itemClickListener = new AnnotatedTreeAdapter.ItemClickListener() { @Override public void onItemClick(TreeNode node) { } };
    public ListView mLv;
    public Context mContext;
    public ExamHolder chapterLoader;
    public ImageView mNaviImg;
    /**
     * Reacts only when the clicked view is the navigation-bar arrow; other ids fall through with
     * no effect.
     */
    public View.OnClickListener naviClickListener = new View.OnClickListener(){ @Override public void onClick(View v){ if (v.getId() == R.id.iv_navi_img){ navigateBack(ChapterAct.this); } } };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // A window feature has to be requested before setContentView, or Android throws at
        // runtime, so this call must stay above the layout inflation.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        UiUtils.Tools.setStatusBarColor(this,R.color.colorMain);
        setContentView(R.layout.activity_chapter);
        UiUtils.Tools.setNaviBar(this,R.mipmap.white_back_arrow, R.string.choose_do_quest_mode_titel);
        // The arrow is looked up only after setContentView, so its id resolves inside the inflated
        // layout.
        mNaviImg = findViewById(R.id.iv_navi_img);
        mNaviImg.setOnClickListener(naviClickListener);


        mLv = findViewById(R.id.lv);
         chapterLoader = new ExamHolder(this);
         // The loops below call size() on this list and on every section's items without null
         // checks.
         chapters = chapterLoader.initialize();
        // flatten chapters into tree nodes: top-level chapters have parent id 0
        items = new ArrayList<>();
        for (int s = 0; s < chapters.size(); s++) {
            SectionRecord item = chapters.get(s);
            // Each header is added right before its own children, e.g. a section with groupId 3
            // and two questions yields Token(3,0,name), then two tokens whose parent id is 3.
            Token header = new Token(item.groupId, 0, item.groupName);
            items.add(header);
            List<QuestionRecord> sitems = item.items;
            for (int c = 0; c < sitems.size(); c++) {
                // The child's text joins label and body with a colon, e.g. label "1" and body
                // "Define lease" give "1:Define lease"; its id is the question's sequence.
                Token child = new Token(sitems.get(c).sequence, item.groupId, (sitems.get(c).label + ":" + sitems.get(c).body));
                items.add(child);
            }
        }
        // If the adapter constructor throws either declared exception, only the stack trace is
        // printed and the ListView keeps no adapter.
        try {
            chapterAdapter = new ChapterListAdapter<>(mLv,this, items, 0);
            chapterAdapter.setItemClickListener(itemClickListener);
            mLv.setAdapter(chapterAdapter);
        } catch (IllegalAccessException | IllegalArgumentException e) {
            e.printStackTrace();
        }
    }


    /**
     * Static helper used by the arrow's click listener.
     */
    public static void navigateBack(ChapterAct chapterAct) { chapterAct.getOnBackPressedDispatcher().onBackPressed(); }
}
