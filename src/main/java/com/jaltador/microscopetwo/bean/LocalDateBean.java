/*
 * Holds one local file entry with a timestamp, an index, a display type and a date string, and can
 * be carried through Java serialization. Equality is decided by the date string alone, so two
 * beans for different files but the same date compare equal.
 */
package com.jaltador.microscopetwo.bean;

import android.text.TextUtils;

import java.io.File;
import java.io.Serializable;

public class LocalDateBean implements Serializable {
    public int type=0;
    /**
     * Holds a File despite the plural name; getItemList and getMedia both return this same field.
     */
    public File itemList;
    private long time;
    private int index;
    public String date;

    public LocalDateBean(File item, long time, int index) {
        this.itemList = item;
        this.time = time;
        this.index = index;

    }
    /**
     * Leaves itemList and date null and type 0; date must be set before equals is called on this
     * bean.
     */
    public LocalDateBean(){

    }
    public File getItemList() {
        return itemList;
    }

    public File getMedia() {
        return itemList;
    }


    public long getTime() {
        return time;
    }

    public int getIndex() {
        return index;
    }

    private Long formatDateToLong(File file) {
        try {
            String s = file.getName();
            s = s.replace("img_", "");
            s = s.replace(".png", "");
            if (!TextUtils.isEmpty(s)) {
                return Long.parseLong(s);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file.lastModified();
    }

    /**
     * Compares only date and ignores every other field; this bean's date must be non-null or a
     * NullPointerException follows. Arguments that are not LocalDateBean fall back to Object
     * identity.
     */
    public boolean equals(Object o) {
        if (o instanceof LocalDateBean) {
            LocalDateBean anotherDate = (LocalDateBean) o;
            return this.date.equals(anotherDate.date);
        }
        return super.equals(o);
    }

    public void setItemList(File itemList) {
        this.itemList = itemList;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
