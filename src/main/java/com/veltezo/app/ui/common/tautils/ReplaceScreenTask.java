/*
 * Builds a context string when the task runs and then reports a screen replacement through
 * handler.replaceCurrentScreen. Calling buildContext inside run means the resource and intent work
 * happens wherever the handler runs the task, not at the point where it was posted.
 */
package com.veltezo.app.ui.common.tautils;

import android.content.Intent;
import android.content.res.Resources;

class ReplaceScreenTask implements Runnable {
    final MappingAndPatchHandler handler;
    final Resources resources;
    final String pageName;
    final String subName;
    final TaMappingInterface config;
    final Intent intent;
    final String packageName;
    final String appName;
    final boolean operationType;
    final long time;

    ReplaceScreenTask(MappingAndPatchHandler handler, Resources resources,
            String pageName, String subName, TaMappingInterface config,
            Intent intent, String packageName, String appName, boolean operationType,
            long time) {
        this.handler = handler;
        this.resources = resources;
        this.pageName = pageName;
        this.subName = subName;
        this.config = config;
        this.intent = intent;
        this.packageName = packageName;
        this.appName = appName;
        this.operationType = operationType;
        this.time = time;
    }

    @Override
    public void run() {
        // The resulting string becomes the fourth argument of the replace call, after appName,
        // pageName and subName.
        String context = handler.buildContext(resources, pageName, subName,
                config, intent, packageName);
        // operationType fills the replace call's boolean slot as given. ScreenCreateTask fills the
        // same slot with savedInstanceState == null.
        handler.replaceCurrentScreen(appName, pageName,
                subName, context, operationType, time);
    }
}
