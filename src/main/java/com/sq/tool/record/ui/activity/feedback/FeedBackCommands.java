/*
 * Screen actions of the feedback page: submit the form or go back.
 */
package com.sq.tool.record.ui.activity.feedback;

public interface FeedBackCommands {

    void commit();

    void setback();
}
