/*
 * Callbacks the presenter uses to report publish and image upload outcomes.
 */
package com.dx168.efsmobile.me.essays;

import java.util.List;

public interface PublishEssaysView {
    void publishFailed(String msg);

    void publishSuccess();

    void imageUploadFailed();

    void imageUploadSuccess(List<String> urls);
}
