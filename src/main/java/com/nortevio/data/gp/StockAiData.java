/*
 * Holds a security code with AI comment, reminder, prompt and room text.
 */
package com.nortevio.data.gp;

public class StockAiData {
    public String securiCode;
    public String comment;
    public String remindStr;
    public String prompt; // 提示文案
    public String roomNo; // 房间号
}
