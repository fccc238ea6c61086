/*
 * Serves the ad pools that Campaign fills. Each lookup first narrows a pool to the ads whose
 * condition ConditionUtils.app accepts for the type and page, so the set of usable ads can change
 * between calls. Round-robin cursors then pick among the ads that remain. Offer tasks are filtered
 * further by TaskUtils and, for follow tasks, by the time since their last click. clickTask
 * records a chosen task, which getTask returns afterwards.
 */
package com.my.mansion.puzzle.match.design.home.adboost.model;

import android.text.TextUtils;

import com.fineboost.core.plugin.AppStart;
import com.fineboost.core.utils.ConditionUtils;
import com.my.mansion.puzzle.match.design.home.adboost.OfferAd;
import com.my.mansion.puzzle.match.design.home.adboost.SelfConstant;
import com.my.mansion.puzzle.match.design.home.adboost.utils.TaskUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 自推广告数据：Campaign 按广告类型填充的广告池。广告的 condition 不满足时不参与。
 */
public class DataAdapter {
    /** Ads by ad type ("interstitial", "native", "banner", "icon", "more", "offer", "push"). */
    static Map<String, List<SelfAdData>> pools = new HashMap<>();
    /** Self-operated native traffic, by entry. */
    static List<SelfNativeData> nativeEntries = new ArrayList<>();
    /**
     * Next index per key, which is either the ad type or "selfnative:" plus the entry. The cursors
     * are held in memory only.
     */
    private static final Map<String, Integer> cursors = new HashMap<>();
    /**
     * Set by clickTask and read by getTask; nothing in this class clears it.
     */
    private static SelfAdData selectedTask;

    /**
     * Returns a new list on every call, empty when the type has no pool.
     */
    private static List<SelfAdData> eligible(String type, String page) {
        List<SelfAdData> ads = new ArrayList<>();
        List<SelfAdData> pool = pools.get(type);
        if (pool != null) {
            for (SelfAdData ad : pool) {
                if (ConditionUtils.app(ad.condition, type, page, null)) {
                    ads.add(ad);
                }
            }
        }
        return ads;
    }

    /** Round robin over the list, one cursor per key. */
    private static synchronized SelfAdData next(String key, List<SelfAdData> ads) {
        if (ads.isEmpty()) {
            return null;
        }
        // Synchronized so that callers sharing a key do not read the same cursor. The stored value
        // is taken modulo the current size, so it stays in range when the list shrinks. Example:
        // three ads give 0, 1, 2, and then the stored 3 wraps to 0; with only two ads left, a
        // stored 3 gives 1.
        int i = cursors.containsKey(key) ? cursors.get(key) % ads.size() : 0;
        cursors.put(key, i + 1);
        return ads.get(i);
    }

    /** Whether getNextSelfAdData(type) has an ad to give. */
    public static boolean hasAdDataByType(String type) {
        return hasSelfAd(type, null);
    }

    public static boolean hasSelfAd(String type, String page) {
        return !eligible(type, page).isEmpty();
    }

    /** The next ad of the type, its images then cached for the following shows. */
    public static SelfAdData getNextSelfAdData(String type) {
        SelfAdData ad = next(type, eligible(type, null));
        if (ad != null) {
            ad.cacheImage();
        }
        return ad;
    }

    public static List<SelfAdData> getSelfAdData(String type) {
        return eligible(type, null);
    }

    /**
     * The unfinished offer tasks; adTaskType 1 keeps the follow tasks only, other values keep all.
     */
    public static List<SelfAdData> getOffer(int adTaskType) {
        List<SelfAdData> offers = new ArrayList<>();
        for (SelfAdData ad : eligible("offer", null)) {
            if (!TaskUtils.filterTaskData(ad) && (adTaskType != 1 || "follow".equals(ad.tasktype))) {
                offers.add(ad);
            }
        }
        return offers;
    }

    /** The task clickTask chose, else the first offer. */
    public static SelfAdData getTask(int taskType) {
        // Once clickTask has chosen a task, that task is returned for every taskType from then on.
        if (selectedTask != null) {
            return selectedTask;
        }
        List<SelfAdData> offers = getOffer(taskType);
        return offers.isEmpty() ? null : offers.get(0);
    }

    /** The ad of the last push shown. */
    public static SelfAdData getPushSelfAdData() {
        // Matches the stored id against each eligible push ad's feature, so an ad whose condition
        // no longer holds is not found.
        String id = AppStart.cache.getString(SelfConstant.APP_LAST_PUSH_ID);
        for (SelfAdData ad : eligible("push", null)) {
            if (!TextUtils.isEmpty(id) && id.equals(ad.feature)) {
                return ad;
            }
        }
        return null;
    }

    /** Up to count ads of the entry, taken in turn. */
    public static List<SelfAdData> getNextSelfNativeData(String entry, int count) {
        List<SelfAdData> ads = new ArrayList<>();
        for (SelfNativeData data : nativeEntries) {
            if (data.entry.equals(entry)) {
                // These ads skip the condition filter. A call takes at most as many ads as the
                // entry holds, so it never repeats one, and the cursor continues across calls.
                // Example: with 3 ads and count 2, the first call gives ads 0 and 1 and the next
                // call gives ads 2 and 0.
                for (int i = 0; i < Math.min(count, data.contents.size()); i++) {
                    ads.add(next("selfnative:" + entry, data.contents));
                }
            }
        }
        return ads;
    }

    /** An unfinished follow task whose network was not clicked within followtask_interval. */
    public static boolean hasFollowTask() {
        // Seconds since the epoch. The last click time is read under APP_LAST_CLICK_TIME joined
        // with the ad's feature.
        long now = System.currentTimeMillis() / 1000;
        for (SelfAdData ad : getOffer(1)) {
            if (now - AppStart.cache.getLong(SelfConstant.APP_LAST_CLICK_TIME + ad.feature) >= AdConfig.getInstance().followtaskInterval) {
                return true;
            }
        }
        return false;
    }

    public static boolean hasTask(String packageName) {
        return findTask(packageName) != null;
    }

    /** Opens the detail page of the package's task. */
    public static void clickTask(String packageName, int direction) {
        SelfAdData task = findTask(packageName);
        if (task != null) {
            // Stored before showTask, so getTask returns this task from then on.
            selectedTask = task;
            OfferAd.getInstance().showTask(direction);
        }
    }

    private static SelfAdData findTask(String packageName) {
        // Searches all unfinished offers (type 0), not just follow tasks. The first matching
        // pkgname wins, and a null packageName matches nothing.
        for (SelfAdData ad : getOffer(0)) {
            if (ad.pkgname != null && ad.pkgname.equals(packageName)) {
                return ad;
            }
        }
        return null;
    }
}
