package com.dx168.efsmobile.me.feedback;

/**
 * What FeedbackPresenter tells the feedback screen.
 */
public interface FeedbackView {
    void showProgress(boolean show);

    void onSuccess();

    void sensor();
}
