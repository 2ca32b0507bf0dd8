/*
 * Hosts five tab fragments in one container under a title bar. onCreate binds the views, picks the
 * starting fragment from the "defaultFragment" intent extra, adds it and wires the listeners.
 * Switching tabs goes through updateTabSelection, which marks only the chosen tab, and
 * showFragment, which hides every fragment created so far and then shows or creates the requested
 * one. selectedTabId records the current tab so that repeat taps do nothing. Each fragment field
 * starts null and is filled once, then reused.
 */
package com.selsavik.realestate;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import lib.support.app.UiUtils;

import app.config.ExamManager;
import app.home.AIFragment;
import app.home.HomeFragment;
import app.home.IapFragment;
import app.home.InfoFragment;
import app.home.MineFragment;

import com.selsavik.realestate.tab.home.daldanix.ChooseAppModelAct;

public class MainActivity extends FragmentActivity {

    public TextView titleText;
    public ImageView naviImage;
    public TextView tabHome;
    public TextView tabAi;
    public TextView tabInfo;
    public TextView tabIap;
    public TextView tabMine;

    public HomeFragment homeFragment;
    public AIFragment aiFragment;
    public InfoFragment infoFragment;
    public IapFragment iapFragment;
    public MineFragment mineFragment;
    /**
     * Overwritten in onCreate by the intent extra, falling back to this same value when the extra
     * is absent.
     */
    public String defaultFragment = "HomeFragment";
    /**
     * Starts at the home tab id; tabClickListener compares each tap against it.
     */
    public int selectedTabId = R.id.tv_home;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        UiUtils.Tools.setStatusBarColor(this, R.color.colorMain);

        // 导航栏
        this.titleText = (TextView) findViewById(R.id.tv_navi_title);//题目
        this.naviImage = (ImageView) findViewById(R.id.iv_navi_img);

        // タブ
        this.tabHome = (TextView) findViewById(R.id.tv_home);
        this.tabHome.setSelected(true);
        this.tabAi = (TextView) findViewById(R.id.tv_ai);
        this.tabInfo = (TextView) findViewById(R.id.tv_info);
        this.tabIap = (TextView) findViewById(R.id.tv_iap);
        this.tabMine = (TextView) findViewById(R.id.tv_mine);

        // 考试切换
        this.naviImage.setOnClickListener(this.naviClickListener);

        Intent intent = getIntent();
        this.defaultFragment = intent.getStringExtra("defaultFragment");
        if ( this.defaultFragment == null) {
            this.defaultFragment = "HomeFragment";
        }
        // ホーム画面設定
        String fragmentName = this.defaultFragment;
        // The keys are plain strings. Any other value, such as "InfoFragment", matches no case: no
        // fragment is added, the home tab stays marked and selectedTabId keeps the home id.
        switch (fragmentName) {
            case "HomeFragment":
                //ホーム
                this.homeFragment = new HomeFragment();
                FragmentTransaction transaction1 = getSupportFragmentManager().beginTransaction();
                transaction1.add(R.id.main_container, this.homeFragment);
                transaction1.commit();
                // homeFragment is assigned before showFragment runs, so showFragment takes its
                // show branch instead of adding a second HomeFragment; the same holds for each
                // case below.
                this.updateTabSelection(this.tabHome.getId());
                this.showFragment(this.tabHome.getId());
                this.selectedTabId = this.tabHome.getId();
                break;
            case "AIFragment":
                //問答AI
                this.aiFragment = new AIFragment();
                FragmentTransaction transaction2 = getSupportFragmentManager().beginTransaction();
                transaction2.add(R.id.main_container, this.aiFragment);
                transaction2.commit();
                this.updateTabSelection(this.tabAi.getId());
                this.showFragment(this.tabAi.getId());
                this.selectedTabId = this.tabAi.getId();
                break;
            case "IAPFragment":
                // 购买
                this.iapFragment = new IapFragment();
                FragmentTransaction transaction4 = getSupportFragmentManager().beginTransaction();
                transaction4.add(R.id.main_container, this.iapFragment);
                transaction4.commit();
                this.updateTabSelection(this.tabIap.getId());
                this.showFragment(this.tabIap.getId());
                this.selectedTabId = this.tabIap.getId();
                break;
            case "MineFragment":
                //我的
                this.mineFragment = new MineFragment();
                FragmentTransaction transaction5 = getSupportFragmentManager().beginTransaction();
                transaction5.add(R.id.main_container, this.mineFragment);
                transaction5.commit();
                this.updateTabSelection(this.tabMine.getId());
                this.showFragment(this.tabMine.getId());
                this.selectedTabId = this.tabMine.getId();
                break;
            default:
                break;
        }

        // tab画面切换
        this.tabHome.setOnClickListener(this.tabClickListener);
        this.tabAi.setOnClickListener(this.tabClickListener);
        this.tabInfo.setOnClickListener(this.tabClickListener);
        this.tabIap.setOnClickListener(this.tabClickListener);
        this.tabMine.setOnClickListener(this.tabClickListener);
    }

    /**
     * The id check means this listener acts only for the title image, which opens the exam chooser
     * screen.
     */
    public View.OnClickListener naviClickListener = new View.OnClickListener(){
        @Override
        public void onClick(View v) {
            int theId = v.getId();
            if (theId == R.id.iv_navi_img) {
                // 切换考试
                openChooseAppModel(MainActivity.this);
            }
        }
    };

    /**
     * A tap on the tab already recorded in selectedTabId is ignored. Otherwise the tab marks, the
     * shown fragment and the recorded id are updated, in that order.
     */
    public View.OnClickListener tabClickListener = new View.OnClickListener(){
        @Override
        public void onClick(View v) {
            int theTabId = v.getId();
            if (theTabId != MainActivity.this.selectedTabId) {
                MainActivity.this.updateTabSelection(v.getId());
                MainActivity.this.showFragment(v.getId());
                MainActivity.this.selectedTabId = v.getId();
            }
        }
    };

    /**
     * Holds the last intent built by openChooseAppModel.
     */
    public Intent intent;

    public static void openChooseAppModel(MainActivity main) {
        main.intent = new Intent(main, ChooseAppModelAct.class);
        main.startActivity(main.intent);
    }

    /**
     * The purchase started by the IAP tab answers here; its billing client takes the result.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The null test must come first: if the IAP tab was never opened there is no billing
        // client to ask. A result the billing client does not claim goes to the default handling.
        if (this.iapFragment == null || !this.iapFragment.billingClient.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * All five fragment fields are checked so that, whatever was shown before, only the requested
     * fragment stays visible after the single commit. A fragment not yet created is added here
     * instead of shown. An unknown id hides everything, shows nothing and still commits.
     */
    public final void showFragment(int id) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (this.homeFragment != null) { transaction.hide(this.homeFragment); }
        if (this.aiFragment != null) { transaction.hide(this.aiFragment); }
        if (this.infoFragment != null) { transaction.hide(this.infoFragment); }
        if (this.iapFragment != null) { transaction.hide(this.iapFragment); }
        if (this.mineFragment != null) { transaction.hide(this.mineFragment); }
        if (id == R.id.tv_home) {
            //ホーム
            this.naviImage.setVisibility(View.INVISIBLE);
            String examName = "";
            // A null sub-exam name falls back to an empty title rather than passing null to
            // setText.
            if (ExamManager.currentExam.s5_SubExamName != null) {
                examName = ExamManager.currentExam.s5_SubExamName;
            }
            this.titleText.setText(examName);
            if (this.homeFragment == null) {
                this.homeFragment = new HomeFragment();
                transaction.add(R.id.main_container, this.homeFragment);
            } else {
                transaction.show(this.homeFragment);
            }
        } else if (id == R.id.tv_ai) {
            //問答AI
            this.naviImage.setVisibility(View.INVISIBLE);
            this.titleText.setText("");
            if (this.aiFragment == null) {
                this.aiFragment = new AIFragment();
                transaction.add(R.id.main_container, this.aiFragment);
            } else {
                transaction.show(this.aiFragment);
            }
        } else if (id == R.id.tv_info) {
            //資訊
            this.naviImage.setVisibility(View.INVISIBLE);
            this.titleText.setText(R.string.tab_item_info_title);
            if (this.infoFragment == null) {
                this.infoFragment = new InfoFragment();
                transaction.add(R.id.main_container, this.infoFragment);
            } else {
                transaction.show(this.infoFragment);
            }
        } else if (id == R.id.tv_iap) {
            // 购买
            this.naviImage.setVisibility(View.INVISIBLE);
            this.titleText.setText(R.string.tab_item_iap_title);
            if (this.iapFragment == null) {
                this.iapFragment = new IapFragment();
                transaction.add(R.id.main_container, this.iapFragment);
            } else {
                transaction.show(this.iapFragment);
            }
        } else if (id == R.id.tv_mine) {
            //マイ
            this.naviImage.setVisibility(View.INVISIBLE);
            this.titleText.setText(R.string.tab_item_mine_title);
            if (this.mineFragment == null) {
                this.mineFragment = new MineFragment();
                transaction.add(R.id.main_container, this.mineFragment);
            } else {
                transaction.show(this.mineFragment);
            }
        }
        transaction.commit();
    }


    /**
     * Every tab is cleared first, so exactly one is marked for a known id and none for any other
     * id.
     */
    public final void updateTabSelection(int id) {
        // タブの表示を変更する
        this.tabHome.setSelected(false);
        this.tabAi.setSelected(false);
        this.tabInfo.setSelected(false);
        this.tabIap.setSelected(false);
        this.tabMine.setSelected(false);

        switch (id) {
            case R.id.tv_home:
                this.tabHome.setSelected(true);
                break;
            case R.id.tv_ai:
                this.tabAi.setSelected(true);
                break;
            case R.id.tv_info:
                this.tabInfo.setSelected(true);
                break;
            case R.id.tv_iap:
                this.tabIap.setSelected(true);
                break;
            case R.id.tv_mine:
                this.tabMine.setSelected(true);
                break;
            default:
                break;
        }
    }
}
