package com.veltezo.app.ui.common.tautils;

import android.content.Intent;
import android.content.res.Resources;

class GuardedScreenResumeTask implements Runnable {
    final MappingAndPatchHandler handler;
    final Resources resources;
    final String pageName;
    final String subName;
    final TaMappingInterface config;
    final Intent intent;
    final String extra;
    final String type;
    final long time;

    GuardedScreenResumeTask(MappingAndPatchHandler handler, Resources resources,
            String pageName, String subName, TaMappingInterface config,
            Intent intent, String extra, String type, long time) {
        this.handler = handler;
        this.resources = resources;
        this.pageName = pageName;
        this.subName = subName;
        this.config = config;
        this.intent = intent;
        this.extra = extra;
        this.type = type;
        this.time = time;
    }

    @Override
    public void run() {
        if (MappingAndPatchHandler.mTaBase != null) {
            String context = handler.buildContext(resources, pageName,
                    subName, config, intent, extra);
            MappingAndPatchHandler.mTaBase.screenResumeQuiet(type, pageName,
                    subName, context, time);
        }
    }
}
