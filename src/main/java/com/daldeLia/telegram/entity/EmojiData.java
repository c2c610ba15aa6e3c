package com.daldeLia.telegram.entity;

/** One emoji: its name and asset path. */
public class EmojiData {
    private String name;
    private String suffix;

    public EmojiData() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSuffix() {
        return suffix;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }


    public EmojiData(String name, String suffix) {
        this.name = name;
        this.suffix = suffix;
    }
}
