/*
 * Keeps the list of tasks created by ad clicks in memory and mirrors it into AppStart.cache under
 * "taskAdDatas". initTaskData reloads the list from cache, addTaskData appends one entry per new
 * click, checkEvent lets each unfinished task update itself, checkTask totals coins for offer
 * tasks and reports the reward, and filterTaskData tells whether a matching task is already
 * finished. Each method that changes or checks tasks writes the whole list back to the cache. The
 * list is a plain ArrayList with no locking.
 */
package com.my.mansion.puzzle.match.design.home.adboost.utils;

import android.text.TextUtils;

import com.fineboost.core.plugin.AppStart;
import com.fineboost.core.plugin.TaskActiveListener;
import com.fineboost.utils.DLog;
import com.my.mansion.puzzle.match.design.home.adboost.SelfAgent;
import com.my.mansion.puzzle.match.design.home.adboost.SelfConstant;
import com.my.mansion.puzzle.match.design.home.adboost.model.SelfAdData;
import com.my.mansion.puzzle.match.design.home.adboost.model.TaskData;

import java.util.ArrayList;

public final  class TaskUtils {
    /**
     * Shared by all methods. Entries are serialized as a whole, so TaskData must stay
     * Serializable.
     */
    private   final static ArrayList<TaskData> taskDatas = new ArrayList<>();

    public static void initTaskData() {
        try {
            // Clearing first means repeated calls replace the list rather than duplicate it. If
            // the cache read fails, the list stays empty.
            taskDatas.clear();
            ArrayList<TaskData> taskAdDatas = (ArrayList<TaskData>) AppStart.cache.getSerializable("taskAdDatas");
            if(taskAdDatas!=null){
                taskDatas.addAll(taskAdDatas);
            }
        } catch (Exception e) {
            DLog.e("init task data error",e);
        }

    }

    /**
     * 添加任务广告数据
     *
     * @param adData
     * @param adtype
     */
    public static void addTaskData(SelfAdData adData, String adtype) {

        // Duplicate rules: a follow task matches the same feature with the same socialid or
        // pageid, and an install task matches the same pkgname. Finished and unfinished entries
        // both count. An ad with an empty id never matches, so it is added again on every click.
        for (TaskData taskAdData : taskDatas) {
            if ("follow".equals(taskAdData.tasktype) && "follow".equals(adData.tasktype)) {
                if (!TextUtils.isEmpty(adData.socialid) && !TextUtils.isEmpty(adData.feature) && adData.socialid.equals(taskAdData.socialid) && adData.feature.equals(taskAdData.feature)) {
                    return;
                } else if (!TextUtils.isEmpty(adData.pageid) && !TextUtils.isEmpty(adData.feature) && adData.pageid.equals(taskAdData.pageid) && adData.feature.equals(taskAdData.feature)) {
                    return;
                }
            } else if ("install".equals(taskAdData.tasktype) && "install".equals(adData.tasktype)) {
                if (!TextUtils.isEmpty(adData.pkgname) && adData.pkgname.equals(taskAdData.pkgname)) {
                    return;
                }
            }
        }
        TaskData taskData = new TaskData();
        if (adData != null) {
            taskData.tasktype = adData.tasktype;
            taskData.pkgname = adData.pkgname;
            taskData.feature = adData.feature;
            taskData.socialid = adData.socialid;
            taskData.pageid = adData.pageid;
            taskData.page = adData.page;
            taskData.duration = adData.duration;
            taskData.coins = adData.coins;
            taskData.res = adData.res;
            taskData.ad_pubid = adData.ad_pubid;
        }
        taskData.adtype = adtype;
        // The start time is in seconds, matching the click times stored in ActionUtils.
        taskData.taskStartTime = System.currentTimeMillis() / 1000;
        taskDatas.add(taskData);
        AppStart.cache.putSerializable("taskAdDatas", taskDatas);
    }

    /**
     * 检测task
     */
    public static void checkEvent() {
        // Skips null entries and tasks whose result is already set, then saves the list so any
        // state the tasks changed persists.
        for (TaskData taskAdData : taskDatas) {
            if(taskAdData!=null&&!taskAdData.result) {
                taskAdData.checkEvent();
            }
        }
        try {
            AppStart.cache.putSerializable("taskAdDatas", taskDatas);
        }catch (Exception e){
            DLog.e("checkEvent error",e);
        }

    }

    /**
     * 检测task
     * @param listener
     */
    public static void checkTask(TaskActiveListener listener) {
        // Only unfinished tasks that report a result and came from "offer" ads count. Example: two
        // such tasks with 5 coins each and exchange 10 give totalCount 100.
        try {
            int totalCount = 0;
            int index = 0;
            for (TaskData taskAdData : taskDatas) {
                if (!taskAdData.result && taskAdData.hasTaskResult()) {
                    if("offer".equals(taskAdData.adtype)) {
                        index += 1;
                        DLog.d("taskAdDatas of " + index + " coins = " + taskAdData.coins * SelfConstant.exchange);
                        totalCount += taskAdData.coins * SelfConstant.exchange;
                    }
                }
            }
            DLog.d("taskAdDatas Constant.exchange=" + SelfConstant.exchange);

            DLog.d("taskAdDatas totalCoins=" + totalCount);
            // A zero total triggers no callback. The given listener takes priority, and
            // SelfAgent.activeListener is used only when it is null.
            if (totalCount > 0) {
                if (listener != null) {
                    listener.onReward(AppStart.mApp, totalCount);
                }else{
                    if(SelfAgent.activeListener!=null){
                        SelfAgent.activeListener.onReward(AppStart.mApp, totalCount);
                    }
                }
            }
            AppStart.cache.putSerializable("taskAdDatas", taskDatas);
        }catch (Exception e){
            DLog.e(e);
        }

    }

    /**
     * 过滤重复任务
     * @param adData
     * @return
     */
    public static boolean filterTaskData(SelfAdData adData) {
        // Only finished tasks (result true) count as duplicates, using the same matching rules as
        // addTaskData. A null ad or an exception gives false.
        if(adData==null){
            return false;
        }
        try {
            for (TaskData taskAdData : taskDatas) {
                if(taskAdData==null){
                    continue;
                }
                if (taskAdData.result) {
                    if ("follow".equals(taskAdData.tasktype) && "follow".equals(adData.tasktype)) {
                        if (!TextUtils.isEmpty(adData.socialid) && !TextUtils.isEmpty(adData.feature) && adData.socialid.equals(taskAdData.socialid) && adData.feature.equals(taskAdData.feature)) {
                            return true;
                        } else if (!TextUtils.isEmpty(adData.pageid) && !TextUtils.isEmpty(adData.feature) && adData.pageid.equals(taskAdData.pageid) && adData.feature.equals(taskAdData.feature)) {
                            return true;
                        }
                    } else if ("install".equals(taskAdData.tasktype) && "install".equals(adData.tasktype)) {
                        if (!TextUtils.isEmpty(adData.pkgname) && adData.pkgname.equals(taskAdData.pkgname)) {
                            return true;
                        }
                    }
                }
            }

        }catch (Exception e){
            DLog.e(e);
        }
        return false;
    }




}
