/*
 * Holds a question-and-answer response whose isSuccess accepts only code 1, with a list of records
 * that each carry asker, answering and specified teacher details, ask and answer times, and
 * position, cost and scale figures.
 */
package com.nortevio.data;

import java.util.List;

public class QuestionInfo {

    public String reqNo;
    public int code;
    public String message;
    public List<DataBean> data;

    /**
     * Success means exactly 1; any other code, including 0, counts as failure.
     */
    public boolean isSuccess(){
        return code == 1;
    }

    public static class DataBean {

        public int id;
        public String stockCode;
        public String shares;
        public String userName;
        public String teacherName;
        public String question;
        public String answer;
        public long answerTime;
        public long askTime;
        public int status;
        public String specifyTeacher;
        public String specifyTeacherName;
        public int position;
        public double cost;
        public int scale;
        public String userPhoto;
        public String userToken;
        public int companyId;
        public String teacherNo;
        public String teacherPhoto;
        public String specifyTeacherPhoto;
        public String roomNo;
        public String nickName;
    }
}
