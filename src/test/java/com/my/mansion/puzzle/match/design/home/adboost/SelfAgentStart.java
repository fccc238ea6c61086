/*
 * Shared Robolectric base for the SelfAgent tests. Before each test, start feeds initData through
 * BaseAgent.onCreate, runs SelfAgent.onCreate, and then waits until the unzipped template folder
 * holds offerwall.htm and the first native ad has its image, so every test starts with both in
 * place. open and openController take the activity that the code under test started most recently.
 * bridge answers a page message the way a JavaScript prompt would, and find searches a view tree.
 */
package com.my.mansion.puzzle.match.design.home.adboost;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsPromptResult;
import android.webkit.WebView;

import com.fineboost.core.plugin.BaseAgent;
import com.my.mansion.puzzle.match.design.home.R;
import com.my.mansion.puzzle.match.design.home.adboost.model.DataAdapter;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.function.BooleanSupplier;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The game's start for the SelfAgent jobs, and what their tests share. */
@RunWith(RobolectricTestRunner.class)
public abstract class SelfAgentStart {
    protected Application app;
    protected Activity activity;

    /**
     * Polls up to 250 times with 20 ms sleeps, about five seconds, and idles the main looper each
     * round so work posted back to it can finish; the final idle and check turn a timeout into an
     * assertion failure instead of a hang.
     */
    static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(getMainLooper()).idle();
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** The game's start: the configuration arrives, then SelfAgent's onCreate and initData. */
    @Before
    public void start() throws InterruptedException {
        app = RuntimeEnvironment.getApplication();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // initData is passed as a lambda, so the await below covers it whether BaseAgent runs it
        // at once or later.
        BaseAgent.onCreate(activity, () -> SelfAgent.initData(app));
        SelfAgent.onCreate(activity);
        // The null check on the path comes first in the && chain; get(0) throws if the native list
        // is still empty, which ends the wait with an exception instead of another retry.
        await(() -> SelfConstant.upZipTemplatePath != null && new File(SelfConstant.upZipTemplatePath, "offerwall.htm").exists()
                && DataAdapter.getSelfAdData("native").get(0).hasImageExists("l"));
    }

    protected Activity open(int viewType) {
        return openController(viewType).get();
    }

    /** The AdActivity that the last start asked for, of that view type. */
    protected ActivityController<AdActivity> openController(int viewType) {
        // getNextStartedActivity removes the intent from the queue of started activities, so
        // successive calls take starts in order; with none left it returns null and getIntExtra
        // fails.
        Intent intent = shadowOf(app).getNextStartedActivity();
        // The default of -1 makes a missing view_type extra fail the comparison.
        assertEquals(viewType, intent.getIntExtra("view_type", -1));
        return Robolectric.buildActivity(AdActivity.class, intent).setup();
    }

    /** What the page gets back for a prompt message, through the page's WebChromeClient. */
    static String bridge(Activity page, String message) {
        WebView webView = page.findViewById(R.id.mansionpuzzle_webView);
        // The result's listener does nothing, because only the string result is read back.
        JsPromptResult result = new JsPromptResult(r -> { });
        shadowOf(webView).getWebChromeClient().onJsPrompt(webView, "", message, "", result);
        return result.getStringResult();
    }

    /**
     * Depth-first and pre-order: it returns the view itself before any of its children, the first
     * match in child order otherwise, and null when nothing matches.
     */
    static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
