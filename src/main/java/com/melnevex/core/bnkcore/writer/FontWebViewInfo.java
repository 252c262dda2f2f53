/*
 * Holds a web view font's family, name and size, plus fixed font-name constants. The constructor
 * scales the given size by 40, so a size of 3 is stored and returned as 120.
 */
package com.melnevex.core.bnkcore.writer;

public class FontWebViewInfo {

    public static final String NAME_LAZY = "font-laa";
    public static final String NAME_HAND = "font-hh";
    public static final String NAME_NORMAL = "font-nn";
    public static final String NAME_STAND = "font-ss";
    public static final String NAME_RECOMMENT = "font-rec";

    private String fontFamily;
    private int fontSize;
    private String fontName;

    public FontWebViewInfo(String fontFamily, String fontName, int fontSize) {
        this.fontFamily = fontFamily;
        this.fontSize = fontSize * 40;
        this.fontName = fontName;
    }

    public String getFontFamily() {
        return fontFamily;
    }

    public String getFontName() {
        return fontName;
    }

    public int getFontSize() {
        return fontSize;
    }

}
