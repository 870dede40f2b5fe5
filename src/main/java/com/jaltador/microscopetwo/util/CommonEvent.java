/*
 * Carries an event message and up to three untyped values. Each constructor fills the fields left
 * to right and leaves the remaining ones null, and valueOther2 is the only field that can change
 * after construction. Receivers get the values as Object and must know which types the sender put
 * in.
 */
package com.jaltador.microscopetwo.util;

public class CommonEvent {

    private String message;
    private Object value;
    private Object valueOther;
    private Object valueOther2;

    public String getMessage() {
        return message;
    }

    public Object getValue() {
        return value;
    }

    public Object getValueOther() {
        return valueOther;
    }

    public Object getValueOther2() {
        return valueOther2;
    }

    public void setValueOther2(Object valueOther2) {
        this.valueOther2 = valueOther2;
    }

    public CommonEvent(String message) {
        this.message = message;
    }

    public CommonEvent(String message, Object value) {
        this.message = message;
        this.value = value;
    }

    public CommonEvent(String message, Object value, Object valueOther) {
        this.message = message;
        this.value = value;
        this.valueOther = valueOther;
    }


    public CommonEvent(String message, Object value, Object valueOther, Object valueOther2) {
        this.message = message;
        this.value = value;
        this.valueOther = valueOther;
        this.valueOther2 = valueOther2;
    }
}
