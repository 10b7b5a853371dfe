/*
 * Maps the task id strings found in MissionBean.taskId to a fixed set of task kinds, each holding
 * its id and a display tip. getFromType scans the constants in declaration order and returns the
 * one whose type equals the given string. It returns null when none matches, including for a null
 * value.
 */
package com.obnoria.signin;

public enum TaskEnum {
    TaskDailyShareContent("TaskDailyShareContent","分享任意内容赚牛币"),
    TaskDailyViewMessage("TaskDailyViewMessage","查看【消息中心】推送"),
    TaskDailyDiscussLeaveWord("TaskDailyDiscussLeaveWord","参与话题讨论并留言"),
    TaskFirstAddSelfInst("TaskFirstAddSelfInst","首次添加自选股"),
    TaskFirstApplyInvestCamp("TaskFirstApplyInvestCamp","报名《投资训练营》"),
    TaskFirstSystemInform("TaskFirstSystemInform","打开系统通知");

   private String type;
   private String tip;
    private  TaskEnum(String type,String tip){
        this.type=type;
        this.tip=tip;
    }

    public String getType() {
        return type;

    }

    /**
     * This changes the id of a shared constant, which changes what getFromType matches for every
     * caller in the process.
     */
    public void setType(String type) {
        this.type = type;

    }
    public static TaskEnum getFromType(String value) {
        for ( TaskEnum s:values()) {
            if (s.getType().equals(value)) return s;
        }
        return null;
    }

}
