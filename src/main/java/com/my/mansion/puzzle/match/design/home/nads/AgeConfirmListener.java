/*
 * Handles the confirm button of the age-policy dialog. Once a birth date has been picked, it
 * closes the dialog, records that the policy was answered, hands the chosen age to BaseAgent, and
 * then starts the agents.
 */
package com.my.mansion.puzzle.match.design.home.nads;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.fineboost.core.plugin.AppStart;
import com.fineboost.core.plugin.BaseAgent;
import com.fineboost.core.plugin.Constant;
import com.my.mansion.puzzle.match.design.home.adboost.SelfAgent;

    class AgeConfirmListener implements View.OnClickListener {
        /**
         * dateText and age are read from the manager when the button is tapped, so showAgePolicy
         * must have set dateText before then.
         */
        final AdManager manager;
        final Dialog dialog;
        final Activity activity;

        AgeConfirmListener(AdManager manager, Dialog dialog, Activity activity) {
            this.manager = manager;
            this.dialog = dialog;
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            // "MM/YYYY " is the placeholder, trailing space included. While it is still shown, the
            // tap does nothing and the dialog stays open.
            if (!"MM/YYYY ".equals(this.manager.dateText.getText())) {
                this.dialog.dismiss();
                // The age policy is marked as shown and persisted. The age is passed to BaseAgent
                // before its onCreate runs.
                Constant.isShowAgePolicy = false;
                AppStart.cache.putBoolean("age_policy", Constant.isShowAgePolicy);
                BaseAgent.setAge(this.manager.age);
                BaseAgent.onCreate(this.activity, new StartAgentsCallback(this));
                // SelfAgent is started only after BaseAgent.onCreate has been called with the age
                // already set.
                SelfAgent.onCreate(this.activity);
            }
        }
    }
