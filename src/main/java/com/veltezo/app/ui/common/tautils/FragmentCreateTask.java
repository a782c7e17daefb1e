/*
 * Carries one page-creation record and replays it into fragmentCreate on the static mTaBase of
 * MappingAndPatchHandler when run.
 */
package com.veltezo.app.ui.common.tautils;

class FragmentCreateTask implements Runnable {
    final MappingAndPatchHandler handler;
    final String pageName;
    final String pageTitle;
    final String pageType;
    final String context;
    final boolean operationType;
    final long time;

    FragmentCreateTask(MappingAndPatchHandler handler, String pageName, String pageTitle,
            String pageType, String context, boolean operationType, long time) {
        this.handler = handler;
        this.pageName = pageName;
        this.pageTitle = pageTitle;
        this.pageType = pageType;
        this.context = context;
        this.operationType = operationType;
        this.time = time;
    }

    @Override
    public void run() {
        // The boolean operationType becomes the int the call takes: true sends 1 and false sends
        // 0, the reverse of ProcessorPassDataStub, which turns 1 back into true.
        MappingAndPatchHandler.mTaBase.fragmentCreate(pageName, pageTitle,
                pageType, context, operationType ? 1
                        : 0,
                time);
    }
}
