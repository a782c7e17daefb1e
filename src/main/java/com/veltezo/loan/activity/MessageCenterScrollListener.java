/*
 * Implements paging on scroll for MessageCenterActivity in steps of 10. It shares canLoadMore and
 * offset with MessageCenterCallback.
 */
package com.veltezo.loan.activity;

import com.veltezo.loan.library.common.utils.YouMengTracker;
import com.veltezo.loan.library.view.ScrollChangedListener;

class MessageCenterScrollListener
        implements ScrollChangedListener {
    final MessageCenterActivity activity;

    MessageCenterScrollListener(MessageCenterActivity activity) {
        this.activity = activity;
    }

    // Loads the next page once the content has been scrolled to its bottom.
    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Worked example: with a list height of 2000, scrollY of 1200 and a viewport of 800, the
        // check is 2000 <= 2000, so a downward scroll triggers a load. The t > oldt test ignores
        // upward scrolls.
        if ((activity.canLoadMore) && (t > oldt) && (activity.messageList != null) && (activity.messageList.getMeasuredHeight() <= activity.scrollView.getScrollY() + activity.scrollView.getHeight())) {
            YouMengTracker.getInstance().sendEventOneParam(activity.context, "message_Refresh", "source", "消息刷新");
            // canLoadMore is cleared before the request so further scroll events send no
            // duplicates. MessageCenterCallback sets it back to true on error.
            activity.canLoadMore = false;
            activity.offset = activity.offset + 10;
            activity.requestMessages(activity.offset);
        }
    }
}
