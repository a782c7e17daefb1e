/*
 * Runnable run on TaLogWriter's write thread that turns one record into a "fu=...|vu=..." line;
 * when typeFlag is "1" it adds "|ei=..." and writes to the action log, otherwise to the page log,
 * through the owner's writeToFile.
 */
package com.veltezo.app.ui.common.tautils;

/**
 * 数据保存runnable
 */
class SaveLogTask implements Runnable {
    
    final String fromValue;

    final String visitValue;

    final String typeFlag;

    final String extraInfo;

    final TaLogWriter owner;

    SaveLogTask(TaLogWriter writer, String fuValue, String vuValue, String typeFlag, String extraInfo) {
        this.owner = writer;
        this.fromValue = fuValue;
        this.visitValue = vuValue;
        this.typeFlag = typeFlag;
        this.extraInfo = extraInfo;
    }
    @Override
    public void run() {
        final StringBuilder content = new StringBuilder();
        content.append("fu=").append(fromValue).append("|").append("vu=").append(visitValue);
        String fileName = "";
        // Exact string match: any flag other than "1", including null, goes to the page log and
        // drops extraInfo.
        if ("1".equals(typeFlag)) {
            fileName = TaLogWriter.actionLogFileName;
            content.append("|").append("ei=").append(extraInfo);
        } else {
            fileName = TaLogWriter.pageLogFileName;
        }
        owner.writeToFile(fileName, content.toString());
    }
}
