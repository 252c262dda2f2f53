/*
 * Maps each file kind to a numeric id and an extension and back again, and both typeOf lookups
 * throw java.lang.Error on no match, which a catch of Exception does not stop.
 */
package com.melnevex.core.bnkcore.share_component.enums;

public enum FileType {
    IMAGE (0, "jpg"),
    AUDIO(1, "mp4"),
    VIDEO(2, "mp4"),
    VIDEO_THUMBNAIL(3,"jpg");

    private int value;
    private String name;

    FileType(int value ,String name){
        this.value = value;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public int getValue() {
        return value;
    }

    public static FileType typeOf(int value){
        if (value ==  IMAGE.value){
            return IMAGE;
        } else if (value ==  AUDIO.value){
            return AUDIO;
        }else if (value ==  VIDEO.value){
            return VIDEO;
        }else if (value ==  VIDEO_THUMBNAIL.value){
            return VIDEO_THUMBNAIL;
        }else {
            throw new Error("type id "+ value+" was wrong");
        }
    }

    /**
     * Tests names in declaration order, so "jpg" gives IMAGE and "mp4" gives AUDIO, and VIDEO is
     * never returned here; null matches nothing and reaches the Error.
     */
    public static FileType typeOf(String value){
        if (IMAGE.name.equals(value)){
            return IMAGE;
        } else if (AUDIO.name.equals(value)){
            return AUDIO;
        }else if (VIDEO.name.equals(value)){
            return VIDEO;
        }else {
            throw new Error("type name "+ value+" was wrong");
        }
    }
}
