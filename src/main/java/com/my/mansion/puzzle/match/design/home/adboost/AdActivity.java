/*
 * Single host activity for the adboost full-screen pages. It reads a view type from the launching
 * intent and builds the matching model view. It then forwards create, resume, destroy, state
 * saving and back presses to that model view, which does the real page work.
 */
package com.my.mansion.puzzle.match.design.home.adboost;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.my.mansion.puzzle.match.design.home.adboost.modelview.BaseModelView;
import com.my.mansion.puzzle.match.design.home.adboost.modelview.DetailModelView;
import com.my.mansion.puzzle.match.design.home.adboost.modelview.InterstitialModelView;
import com.my.mansion.puzzle.match.design.home.adboost.modelview.MoreModelView;
import com.my.mansion.puzzle.match.design.home.adboost.modelview.OfferModelView;
import com.my.mansion.puzzle.match.design.home.adboost.modelview.WebviewModelView;

/**
 * Intent extras are keyed by the string constants, and the int constants are the values accepted
 * under VIEW_TYPE.
 */
public class AdActivity extends Activity {
    public static final String AD_TASK_TYPE = "ad_task_type";
    public static final String ICON_SHOW = "icon_show";
    public static final String VIEW_TYPE = "view_type";
    public static final String PAGE="page";
    public static final String URL="url";
    public static final String UNIQUE_ID="unique_id";

    /**
     * View type codes checked by the switch in onCreate; each one selects a different
     * BaseModelView subclass.
     */
    public static final int INTERSTITAL=1;
    public static final int OFFER=2;
    public static final int OFFER_DETAIL=3;
    public static final int MORE=4;
    public static final int BROWSER=5;

    /**
     * Holds the INTERSTITAL default when the intent has no VIEW_TYPE extra.
     */
    private int viewType;
    /**
     * Assigned once in onCreate; every later lifecycle method calls into this model view.
     */
    private BaseModelView modelView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Requests the orientation the activity already has, so the page stays in it rather than
        // following the sensor.
        if (getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        if(getIntent()!=null){
            // A missing extra falls back to INTERSTITAL, so callers can omit VIEW_TYPE for a plain
            // interstitial.
            viewType = getIntent().getIntExtra(VIEW_TYPE, INTERSTITAL);
        }

        switch (viewType){
            case INTERSTITAL:
                modelView=new InterstitialModelView();
                break;
            case OFFER:
                modelView=new OfferModelView();
                break;
            case OFFER_DETAIL:
                modelView=new DetailModelView();
                break;
            case MORE:
                //更多游戏
                modelView=new MoreModelView();
                break;
            case BROWSER:
                modelView=new WebviewModelView();
                break;
        }

        // Runs after the orientation request and the type selection, so the model view builds its
        // UI in the final orientation.
        modelView.onCreate(this,savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        modelView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // The model view is torn down before super.onDestroy, while the activity is still in a
        // valid state.
        modelView.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the model view add its own state to the bundle it will get back in onCreate.
        modelView.onSaveInstanceState(outState);
    }

    @Override
    public void onBackPressed() {
        // The model view decides whether back closes the page: true finishes the activity, while
        // false consumes the press.
        if (modelView.onBackPressed()) {
            super.onBackPressed();
        }
    }

}
