/*
 * Actions the feedback view model forwards to its screen: leave, or submit.
 */
package com.sq.tool.record.moudle.ui.activity.feedback;

public interface FeedBackCommands {

    void setback();

    void commit();
}
