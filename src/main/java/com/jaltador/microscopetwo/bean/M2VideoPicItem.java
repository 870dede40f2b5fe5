/*
 * Pairs one ALLFile entry with a time and an index fixed at construction. It has no setters, and
 * unlike the beans it is not Serializable.
 */
package com.jaltador.microscopetwo.bean;

public class M2VideoPicItem {

    private int index;

    private long time;

    private M2VideoBean.LIST.ALLFile media;

    public M2VideoPicItem(M2VideoBean.LIST.ALLFile media, long time, int index) {
        this.media = media;
        this.time = time;
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    public M2VideoBean.LIST.ALLFile getMedia() {
        return media;
    }

    public long getTime() {
        return time;
    }
}
