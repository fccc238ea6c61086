/*
 * Hears the system package-added broadcast, records the installed package name in
 * Constant.INSTALL_PACKAGE_NAMES, then has TaskUtils check events again.
 */
package com.my.mansion.puzzle.match.design.home.adboost.receiver;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.fineboost.core.plugin.Constant;
import com.my.mansion.puzzle.match.design.home.adboost.utils.TaskUtils;

/**
 * 应用安装广播：记下包名，再检查安装任务
 */
public class PackageReceiver extends BaseReceiver {

    public PackageReceiver(Context app) {
        super(app);
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        // Package broadcasts carry a "package:" data URI, so the filter matches them only with
        // this scheme.
        filter.addDataScheme("package");
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Uri data = intent.getData();
        if (data != null) {
            // The scheme-specific part of "package:com.x" is "com.x".
            Constant.INSTALL_PACKAGE_NAMES.add(data.getSchemeSpecificPart());
            TaskUtils.checkEvent();
        }
    }
}
