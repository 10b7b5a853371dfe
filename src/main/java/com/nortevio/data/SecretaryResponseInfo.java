package com.nortevio.data;

public class SecretaryResponseInfo {

    /**
     * -1 marks a message with no id yet.
     */
    public int id = -1;//消息的id
    public String userName = "";//提问人的用户名
    public String stockCode = "";//问题的股票代码
    public String stockName = "";//问题的股票名称
    public String questionContent = "";//问题的内容
    public String answerContent = "";//收到的回答
    public String answerTime = "";//回答时间
    /**
     * Both times read 0 when absent.
     */
    public long questionTime;//提问时间
    public long pushTime;//回答推送的时间

}
