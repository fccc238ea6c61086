/*
 * A WebView that builds the player page from SelfConstant.players by filling its bracketed
 * placeholders and loads it under a YouTube base URL. play, pause and stop call the page's own
 * functions. The page reports back through YoutubeInterface, which forwards ready and state-change
 * events to the caller's listener and logs errors.
 */
package com.my.mansion.puzzle.match.design.home.adboost.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.fineboost.utils.DLog;
import com.my.mansion.puzzle.match.design.home.adboost.SelfConstant;

import java.util.Map;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Plays a YouTube video through the page SelfConstant.players. The page's callbacks arrive on a JS
 * thread and are passed on as they come.
 */
public class YoutubePlayerView extends WebView {
    private static final Pattern VIDEO_ID = Pattern.compile("(?:[?&]v=|youtu\\.be/|/embed/)([\\w-]{11})");
    /** Page placeholders (without brackets) and their default values. */
    private static final String[][] DEFAULTS = {{"BG_COLOR", "#000000"}, {"AUTO_PLAY", "0"}, {"AUTO_HIDE", "1"},
            {"REL", "0"}, {"SHOW_INFO", "0"}, {"ENABLE_JS_API", "1"}, {"DISABLE_KB", "1"},
            {"CC_LANG_PREF", "en"}, {"CONTROLS", "0"}, {"FS", "0"}};

    /**
     * The names must match the text the page sends to onStateChange exactly.
     */
    public enum STATE {UNSTARTED, ENDED, PLAYING, PAUSED, BUFFERING, CUED}

    public interface YouTubeListener {
        void onReady();

        void onStateChange(STATE state);
    }

    public YoutubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The id in a watch, youtu.be or embed URL; null when there is none. */
    public static String parseIDfromVideoUrl(String videoUrl) {
        Matcher m = VIDEO_ID.matcher(videoUrl == null ? "" : videoUrl);
        // find returns the first match, so a URL holding several ids gives the first one.
        return m.find() ? m.group(1) : null;
    }

    /** Loads the player page with the placeholders' default values; params is not read. */
    public void initialize(String videoId, YouTubeListener listener, Map<String, String> params) {
        // A null videoId becomes an empty id rather than the text "null".
        String page = SelfConstant.players.replace("[VIDEO_ID]", Objects.toString(videoId, ""));
        for (String[] d : DEFAULTS) {
            page = page.replace("[" + d[0] + "]", d[1]);
        }
        // Lets the video start without a tap.
        getSettings().setMediaPlaybackRequiresUserGesture(false);
        // Added before loading, since an interface becomes visible to the page only on the next
        // load.
        addJavascriptInterface(new YoutubeInterface(listener), "YoutubeInterface");
        // The page is given the YouTube base URL, so its relative URLs and origin resolve there.
        loadDataWithBaseURL("https://www.youtube.com", page, "text/html", "utf-8", null);
    }

    /**
     * Takes effect only after the page from initialize has loaded and defined onVideoPlay.
     */
    public void play() {
        loadUrl("javascript:onVideoPlay()");
    }

    public void pause() {
        loadUrl("javascript:onVideoPause()");
    }

    public void stop() {
        loadUrl("javascript:onVideoStop()");
    }

    /** window.YoutubeInterface. The page calls the no-op methods too; a missing one would throw. */
    public static class YoutubeInterface {
        private final YouTubeListener listener;

        YoutubeInterface(YouTubeListener listener) {
            this.listener = listener;
        }

        @JavascriptInterface
        public void onReady(String msg) {
            listener.onReady();
        }

        @JavascriptInterface
        public void onStateChange(String state) {
            // valueOf is case-sensitive: the page must send a constant name such as "PLAYING", and
            // any other text throws.
            listener.onStateChange(STATE.valueOf(state));
        }

        @JavascriptInterface
        public void onError(String msg) {
            DLog.e("youtube " + msg);
        }

        @JavascriptInterface
        public void onPlaybackQualityChange(String msg) {
        }

        @JavascriptInterface
        public void onPlaybackRateChange(String msg) {
        }

        @JavascriptInterface
        public void onApiChange(String msg) {
        }

        @JavascriptInterface
        public void currentSeconds(double seconds) {
        }

        @JavascriptInterface
        public void duration(double seconds) {
        }
    }
}
