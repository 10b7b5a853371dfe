/*
 * Turns an UploadDataType into a new HarvestRequest subclass for that kind of upload, passing the
 * same host and HTTPS flag to each one. It holds no state of its own, so each call builds a fresh
 * instance.
 */
package com.networkbench.agent.impl.harvest.request;

public class HarvestRequestFactory {

    /**
     * Public, mutable and static, so any caller can change it for the whole process; createRequest
     * does not read it.
     */
    public static boolean enabled = true;


    /*创建 数据上报请求体*/
    public static HarvestRequest createRequest(UploadDataType uploadData, String host, boolean useHttps) {
        // A switch on a null enum would throw NullPointerException, so null is reported here as
        // IllegalArgumentException instead.
        if (uploadData == null) {
            throw new IllegalArgumentException("error uploadData");
        }

        switch (uploadData) {
            case METIRC_DATA:
                return new MetricDataRequest(host, useHttps);
            case REDIRECT:
                return new RedirectRequest(host, useHttps);
            case INIT_MOBILE:
                return new InitMobileRequest(host, useHttps);
            case CONTROLLER_DATA:
                return new ControllerDataRequest(host, useHttps);
            case ACTION_SELECTED:
                return new ActionSelectedRequest(host, useHttps);
            case CRASH_DATA:
                return new CrashDataRequest(host, useHttps);
            case UPDATE_HINT:
                return new UpdateHintRequest(host, useHttps);
            case USER_ACTION:
                return new UserActionRequest(host, useHttps);
            case USER_PROFILE:
                return new UserProfileRequest(host, useHttps);
            case ANR_DATA:
                return new AnrDataRequest(host, useHttps);
            case RESOURE_HOST:
                return new ResourceHostRequest(host, useHttps);
            case EXTENSION:
                return new ExtensionRequest(host, useHttps);
            case EXTENSION_SEND:
                return new ExtensionSendRequest(host, useHttps);
            // Any enum constant without a case ends up here and gets null rather than an
            // exception, so callers must check the result before using it.
            default:
                return null;
        }
    }

}
