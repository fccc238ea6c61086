/*
 * Adds completion tracking to an ad task, judged from tasktype and a start time in epoch seconds.
 * hasTaskResult decides completion and sets result, firing the install event at most once through
 * the event flag. checkEvent fires that same event without touching result.
 */
package com.my.mansion.puzzle.match.design.home.adboost.model;

import com.fineboost.core.plugin.AppStart;
import com.fineboost.core.plugin.Constant;
import com.fineboost.utils.AppUtils;
import com.fineboost.utils.DLog;
import com.my.mansion.puzzle.match.design.home.adboost.utils.EventUtils;

import java.io.Serializable;

public class TaskData extends SelfAdData implements Serializable {
    public String adtype;
    public boolean result;

    public boolean event = false;

    /**
     * Returns true only on the call that first finds the task done; every later call returns
     * false.
     */
    public boolean hasTaskResult() {
        if (result) {
            return false;
        }

        long timestamp = System.currentTimeMillis() / 1000;

        if ("follow".equals(tasktype)) {
            // A follow task finishes after duration seconds, so start 1000 with duration 30 counts
            // as done from time 1030.
            if ((timestamp - this.taskStartTime) >= this.duration) {
                this.result = true;
                return true;
            }
        } else if ("install".equals(tasktype)) {
            // 安装任务有效期 30 天
            if (((timestamp - this.taskStartTime) <= 2592000L)
                    && (AppUtils.isInstallPackage(AppStart.mApp, this.pkgname) || Constant.INSTALL_PACKAGE_NAMES.contains(this.pkgname))) {
                // If the event call throws, result stays false and the check repeats on the next
                // call.
                try {
                    DLog.d("adboost", adtype, page, "install==>" + this.pkgname);
                    if (!event) {
                        EventUtils.event(adtype, page, "install", this);
                        event = true;
                    }
                    this.result = true;
                    return true;
                } catch (Exception e) {
                    DLog.e(e);
                }
            }
        }
        return result;
    }

    /**
     * Fires the install event once when the same install test holds; it never sets result, so
     * hasTaskResult can still report completion.
     */
    public void checkEvent() {
        if ("install".equals(this.tasktype)) {
            long timestamp = System.currentTimeMillis() / 1000;

            if (((timestamp - this.taskStartTime) <= 2592000L)
                    && (AppUtils.isInstallPackage(AppStart.mApp, this.pkgname) || Constant.INSTALL_PACKAGE_NAMES.contains(this.pkgname))) {
                try {
                    DLog.d("adboost", adtype, page, "install==>" + this.pkgname);
                    if (!event) {
                        EventUtils.event(adtype, page, "install", this);
                        event = true;
                    }
                } catch (Exception e) {
                    DLog.e(e);
                }
            }


        }
    }
}
