/*
 * Holds process-wide settings that SelfAgent reads and writes (coin rate and unit, push and launch
 * flags), the key names used with AppStart.cache, and an HTML page for an embedded YouTube player.
 * The fields are plain mutable statics with no synchronization, so their values are whatever the
 * last writer set. The bracketed tokens in the player page are placeholders and must be
 * substituted before the page is loaded.
 */
package com.my.mansion.puzzle.match.design.home.adboost;

public class SelfConstant {
    /**
     * Coin exchange rate, 1 until setCoinCurrency changes it; getCoinCurrency returns it as is.
     */
    public static float exchange = 1;
    /**
     * Set by setCoinUnit.
     */
    public static String currencyUnit = "coins";
    /**
     * Only ever cleared in the shown code, by setOfferNotShowCoins; nothing here sets it back to
     * true.
     */
    public static boolean showCoins = true;
    /**
     * Both paths are null until something assigns them.
     */
    public static String upZipTemplatePath;
    public static String templatePath;

    /**
     * 上一次弹出PUSH的时间
     */
    public final static String APP_LAST_PUSH_TIME = "last_push_time";
    /**
     * These names are keys into AppStart.cache, so renaming one loses the value already stored
     * under the old key.
     */
    public final static String APP_LAST_SECOND_PUSH_TIME = "last_second_push_time";
    public final static String APP_LAST_APP_START_TIME = "last_app_start_time";
    /**
     * Ends with an underscore, so it is a prefix to be joined with a suffix rather than a complete
     * key.
     */
    public final static String APP_LAST_CLICK_TIME = "last_click_time_";
    public final static String APP_LAST_PUSH_INDEX = "last_push_index";
    public final static String APP_LAST_PUSH_ID = "last_push_id";
    public final static String APP_LAST_PUSH_CLEAR = "last_push_clear";
    public final static String APP_LAST_OPT_PUSH_INDEX = "last_opt_push_index";
    public final static String APP_LAST_OPT_PUSH_TIME = "last_opt_push_time";
    public final static String APP_LAST_OPT_SECOND_PUSH_TIME = "last_opt_second_push_time";
    /**
     * Holds 1 for enabled and 2 for disabled, as written by setPushEnable and read in onCreate.
     */
    public final static String APP_PUSH_ENABLE = "app_push_enable";

    /**
     * Defaults to true and is overwritten in onCreate only when a stored preference exists.
     */
    public static boolean pushEnable = true;
    /**
     * Set in onCreate from the launch intent's push_intent_click extra.
     */
    public static boolean hasPushInterstitial;
    /**
     * Set in onCreate only when the DataAgent class is present.
     */
    public static boolean hasDataAgent;

    /**
     * A YouTube IFrame API page that fills the viewport and calls back into a JavaScript object
     * named YoutubeInterface for ready, state, quality, rate, error, duration, current time and
     * logs, so the hosting WebView must expose that name. While playing, it reports the current
     * time every 100 ms. Each state change clears the timer first, so a stale interval stops when
     * playback pauses or ends. Functions such as loadVideo, cueVideo and onSeekTo can be called
     * from the host to control playback.
     */
    public static final String players = "<!DOCTYPE html>" +
            "<html>" +
            "<style type=\"text/css\">" +
            "html, body {" +
            "height:100%;" +
            "width:100%;" +
            "margin: 0;" +
            "padding: 0;" +
            "background:[BG_COLOR];" +
            "overflow:hidden;" +
            "position:relative;}" +
            "</style>" +
            "<head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, maximum-scale=1.0, user-scalable=0\"/>" +
            "<script src=\"https://www.youtube.com/iframe_api\"></script>" +
            "</head>" +
            "<body>" +
            "<div id=\"QPlayer\"></div>" +
            "</body>" +
            "<script type=\"text/javascript\">" +
            "var player;" +
            "function onYouTubeIframeAPIReady() {" +
            "player = new YT.Player('QPlayer', {" +
            "height: '100%'," +
            "width: '100%'," +
            "videoId: '[VIDEO_ID]'," +
            "events: {" +
            "'onReady': onPlayerReady," +
            "'onStateChange': onPlayerStateChange," +
            "'onPlaybackQualityChange': onPlayerPlaybackQualityChange," +
            "'onPlaybackRateChange': onPlayerPlaybackRateChange," +
            "'onError': onPlayerError," +
            "'onApiChange': onPlayerApiChange" +
            "}," +
            "playerVars: {" +
            "'autoplay': [AUTO_PLAY]," +
            "'autohide':[AUTO_HIDE]," +
            "'rel': [REL]," +
            "'showinfo': [SHOW_INFO]," +
            "'enablejsapi': [ENABLE_JS_API]," +
            "'disablekb': [DISABLE_KB]," +
            "'cc_lang_pref': '[CC_LANG_PREF]'," +
            "'controls': [CONTROLS]," +
            "'fs' : [FS]," +
            "'origin' : 'https://www.youtube.com'" +
            "}" +
            "});" +
            "}" +
            "function onPlayerReady(event) {" +
            "console.log('player is ready');" +
            "onReady('player is ready');" +
            "sendDuration();" +
            "player.setOption(\"captions\", \"track\", {\"languageCode\": \"es\"});" +
            "player.unloadModule(\"captions\");" +
            "}" +
            "var timerId = 0;" +
            "function onPlayerStateChange(event) {" +
            "clearTimeout(timerId);" +
            "switch (event.data) {" +
            "case YT.PlayerState.UNSTARTED:" +
            "onStateChange(\"UNSTARTED\");" +
            "break;" +
            "case YT.PlayerState.ENDED:" +
            "onStateChange(\"ENDED\");" +
            "break;" +
            "case YT.PlayerState.PLAYING:" +
            "player.unloadModule(\"captions\");" +
            "onStateChange(\"PLAYING\");" +
            "timerId = setInterval(function() {" +
            "setCurrentSeconds();" +
            "}, 100);" +
            "break;" +
            "case YT.PlayerState.PAUSED:" +
            "onStateChange(\"PAUSED\");" +
            "break;" +
            "case YT.PlayerState.BUFFERING:" +
            "onStateChange(\"BUFFERING\");" +
            "break;" +
            "case YT.PlayerState.CUED:" +
            "onStateChange(\"CUED\");" +
            "break;}}" +
            "function onPlayerPlaybackQualityChange(playbackQuality) {" +
            "console.log('playback quality changed to ' + playbackQuality.data);" +
            "onPlaybackQualityChange('playback quality changed to ' + playbackQuality.data);" +
            "}" +
            "function onPlayerPlaybackRateChange(playbackRate) {" +
            "console.log('playback rate changed to ' + playbackRate.data);" +
            "onPlaybackRateChange('playback rate changed to ' + playbackRate.data);" +
            "}" +
            "function onPlayerError(e) {" +
            "console.log('An error occurred: ' + e.data);" +
            "onError('An error occurred: ' + e.data);" +
            "}" +
            "function onPlayerApiChange() {" +
            "console.log('The player API changed');" +
            "onApiChange('The player API changed');" +
            "}" +
            "function onReady(e){" +
            "window.YoutubeInterface.onReady(e);" +
            "}" +
            "function onStateChange(e){" +
            "window.YoutubeInterface.onStateChange(e);" +
            "}" +
            "function onPlaybackQualityChange(e){" +
            "window.YoutubeInterface.onPlaybackQualityChange(e);" +
            "}" +
            "function onPlaybackRateChange(e){" +
            "window.YoutubeInterface.onPlaybackRateChange(e);" +
            "}" +
            "function onError(e){" +
            "window.YoutubeInterface.onError(e);" +
            "}" +
            "function onApiChange(e){" +
            "window.YoutubeInterface.onApiChange(e);" +
            "}" +
            "function setCurrentSeconds(){" +
            "window.YoutubeInterface.currentSeconds(player.getCurrentTime());" +
            "}" +
            "function sendDuration(){" +
            "window.YoutubeInterface.duration(player.getDuration());" +
            "}" +
            "function setLog(msg){" +
            "window.YoutubeInterface.logs(msg);" +
            "}" +
            "function onSeekTo(startSeconds){" +
            "player.seekTo(startSeconds, true)" +
            "}" +
            "function onVideoPause(){" +
            "player.pauseVideo();" +
            "}" +
            "function onVideoStop(){" +
            "player.stopVideo();" +
            "}" +
            "function onVideoPlay(){" +
            "player.playVideo();" +
            "}" +
            "function onHideControls(){" +
            "setLog(\"onHideControls()\");" +
            "}" +
            "function loadVideo(videoId, startSeconds){" +
            "setLog(videoId + \"_\" + startSeconds);" +
            "player.loadVideoById(videoId, startSeconds);" +
            "}" +
            "function cueVideo(videoId){" +
            "setLog(videoId);" +
            "player.cueVideoById(videoId, 0, \"default\");" +
            "player.setVolume(100)" +
            "}" +
            "</script>" +
            "</html>";
}
