/*
 * Reports a screen creation, choosing between a create call and a replace call based on the
 * mapping config. It builds the context string, derives a lookup key from the sub name or page
 * name, and asks config for a head entry under that key. The result decides which handler method
 * receives the report.
 */
package com.veltezo.app.ui.common.tautils;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;

import com.veltezo.tatracker.utils.Utils;

class ScreenCreateTask implements Runnable {
    final MappingAndPatchHandler handler;
    final Resources resources;
    final String pageName;
    final String subName;
    final TaMappingInterface config;
    final Intent intent;
    final String packageName;
    final String appName;
    final Bundle savedInstanceState;
    final long time;

    ScreenCreateTask(MappingAndPatchHandler handler, Resources resources,
            String pageName, String subName, TaMappingInterface config,
            Intent intent, String packageName, String appName,
            Bundle savedInstanceState, long time) {
        this.handler = handler;
        this.resources = resources;
        this.pageName = pageName;
        this.subName = subName;
        this.config = config;
        this.intent = intent;
        this.packageName = packageName;
        this.appName = appName;
        this.savedInstanceState = savedInstanceState;
        this.time = time;
    }

    @Override
    public void run() {
        String context = handler.buildContext(resources, pageName, subName,
                config, intent, packageName);
        // The key is subName when it has text and pageName otherwise. For example, an empty
        // subName with pageName "Home" looks up "Home".
        String pageTitle = Utils.isNullOrEmpty(subName) ? pageName : subName;
        // A non-null head leads to a create call; a null head leads to a replace of the current
        // screen instead.
        if (config.getHead(resources, pageTitle) != null) {
            // The create flag is savedInstanceState != null, so a screen rebuilt from saved state
            // reports true and a fresh one reports false.
            handler.onScreenCreate(appName, pageName,
                    subName, context, savedInstanceState != null, time);
        } else {
            // The flag is inverted here: a fresh screen with no saved state passes true, and a
            // restored one passes false.
            handler.replaceCurrentScreen(appName, pageName,
                    subName, context, savedInstanceState == null, time);
        }
    }
}
