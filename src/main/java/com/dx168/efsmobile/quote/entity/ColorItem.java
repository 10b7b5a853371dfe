package com.dx168.efsmobile.quote.entity;

/**
 * One coloured segment of the rise/fall bar: its count, fill colour, label and where the label
 * sits (a Gravity value, LEFT or RIGHT).
 */
public class ColorItem {

    private int color;
    private int number;
    private String text;
    private int textColor;
    private int textGravity;

    public ColorItem(int color, int number, String text, int textColor, int textGravity) {
        this.color = color;
        this.number = number;
        this.text = text;
        this.textColor = textColor;
        this.textGravity = textGravity;
    }

    public int getColor() {
        return color;
    }

    public int getNumber() {
        return number;
    }

    public String getText() {
        return text;
    }

    public int getTextColor() {
        return textColor;
    }

    public int getTextGravity() {
        return textGravity;
    }
}
