/*
 * Deprecated holder of task-name constants and of FinishTask, which pairs a task id with a task
 * sign.
 */
package com.nortevio.data;

@Deprecated
public class SignTaskEvent {

    /**
     * Each of these constants holds a string equal to its own field name.
     */
    public static String TaskFirstAddSelfInst = "TaskFirstAddSelfInst";
    /* 首次购买投顾产品 */
    public static String TaskFirstApplyInvestCamp = "TaskFirstApplyInvestCamp";
    /* 首次查阅消息 */
    public static String TaskFirstSystemInform = "TaskFirstSystemInform";
    /* 注册成功 */
    public static String Registere = "Registere";
    /* 每天观看直播 */
    public static String TaskDailyViewMessage = "TaskDailyViewMessage";
    /* 每天查看金句 */
    public static String TaskDailyShareContent = "TaskDailyShareContent";

    /**
     * Both values are taken as given in the constructor, with no check for null or empty.
     */
    public static class FinishTask {
        public String taskId;
        public String taskSign;
        public FinishTask(String taskId, String taskSign) {
            this.taskId = taskId;
            this.taskSign = taskSign;
        }
    }
}
