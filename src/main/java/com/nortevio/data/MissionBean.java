/*
 * Describes one task with its id, name and description, plus integer number, score, attribute,
 * type and status.
 */
package com.nortevio.data;

public class MissionBean {
    public String taskId = "";
    public String taskName = "";
    public String describe = "";
    public int number;
    public int score;
    public int attribute;
    public int type;
    public int status;
}
