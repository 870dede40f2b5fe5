/*
 * Holds top-level helpers for the login screen: an EditText extension that forwards each finished
 * edit as a String to a callback, plus small string demos that print to standard output. The demo
 * methods take no input, so their output is fixed. They chain the formatting helpers, as in
 * getStrLen into getLenInfo into getInfoMap into getshow.
 */
package com.jaltador.microscopetwo.ui.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class LoginActivityKt {
    /**
     * Registers a new TextWatcher on every call, so calling it twice on one field makes both
     * callbacks fire for each edit. Only afterTextChanged reaches the callback; the other two
     * methods just check their argument.
     */
    public static final void afterTextChanged(EditText $this$afterTextChanged, final Function1<? super String, Unit> afterTextChanged) {
        Intrinsics.checkNotNullParameter($this$afterTextChanged, "<this>");
        Intrinsics.checkNotNullParameter(afterTextChanged, "afterTextChanged");
        $this$afterTextChanged.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                // String.valueOf turns a null Editable into the text "null" rather than throwing.
                afterTextChanged.invoke(String.valueOf(s));
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Intrinsics.checkNotNullParameter(s, "s");
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Intrinsics.checkNotNullParameter(s, "s");
            }
        });
    }
    
    /**
     * Prints the text, prints it again after a label, then prints its lower-case form "skyrover".
     */
    public static final void alsoMethod() {
        String str = "SkyRover";
        System.out.println(str);
        
        System.out.println("str原始数据是：" + str);
        
        System.out.println("str转换成小写：" + str.toLowerCase());
        
        System.out.println("链式调用结算");
    }
    /**
     * Prints the labelled block twice, and only the first pass has the returned-value line. Each
     * pass prints the length 15 and the lower-case form "skyrover kotlin".
     */
    public static final void applyMethod() {
        String info = "SkyRover Kotlin";

        System.out.println("apply匿名函数里面打印：" + info);
        
        System.out.println("info字符串的长度是：" + info.length());
        
        System.out.println("info全部转成小写：" + info.toLowerCase());
        
        System.out.println("apply返回的值：" + info);

        // the apply block runs a second time
        System.out.println("apply匿名函数里面打印：" + info);

        System.out.println("info字符串的长度是：" + info.length());

        System.out.println("info全部转成小写：" + info.toLowerCase());
    }
    
    public static final String getInfoMap(String info) {
        Intrinsics.checkNotNullParameter(info, "info");
        // Wraps the text in square brackets, so "x" becomes "[x]".
        return '[' + info + ']';
    }
    
    public static final String getLenInfo(int len) {
        return "字符长度：" + len;
    }
    
    public static final int getStrLen(String str) {
        Intrinsics.checkNotNullParameter(str, "str");
        return str.length();
    }
    
    public static final void getshow(String s) {
        Intrinsics.checkNotNullParameter(s, "content");
        System.out.println(s);
    }
    
    public static final String getMethod(String it) {
        // A null argument picks the fixed null message; any other value, even "", is appended to
        // the prefix.
        return it != null ? "传进来的值为it:" + it : "传进来的值为null";
    }
    
    public static final String getMethod1(String str) {
        return str != null ? "传进来的值为it:" + str : "传进来的值为null";
    }
    
    public static final void letMethod() {
        List<Integer> intlist = CollectionsKt.listOf(6, 3, 7, 8, 4, 2);

        // Adds the first element to itself, so with the list starting at 6 this prints 12.
        int sum = CollectionsKt.first(intlist) + CollectionsKt.first(intlist);
        System.out.println(sum);
        
        System.out.println();
        
        String strNull = null;
        // Passing "" takes the non-null branch, so the printed line ends right after the prefix.
        System.out.println(getMethod(""));
        
        System.out.println(getMethodCopy(strNull));
        
        String strBlank = "";
        System.out.println(getMethod1(strBlank));
        
        
    }
    
    private static final String getMethodCopy(String it) {
        return it != null ? "传进来的值为it:" + it : "传进来的值为null";
    }
    
    public static final boolean isLong(String str) {
        Intrinsics.checkNotNullParameter(str, "str");
        // Strictly more than five characters: "skyrover" (8) counts as long, "abcde" (5) does not.
        return str.length() > 5;
    }
    
    public static final String mapText(String it) {
        Intrinsics.checkNotNullParameter(it, "getShow");
        return '[' + it + ']';
    }
    
    public static final String showText(boolean it) {
        return "字符串" + (it ? "合格" : "不合格");
    }
    
    public static final void runMethod() {
        String str = "skyrover";
        System.out.println(isLong(str));

        String str2 = "字符串合格";
        System.out.println('[' + str2 + ']');
        
        // isLong("skyrover") is true, showText turns that into the passing message, and mapText
        // brackets it, giving the same line printed just above.
        System.out.println(mapText(showText(isLong(str))));
        
    }

    public static final void withMethod() {
        String str1 = "skyrover";
        char[] charArray = str1.toCharArray();
        int len = charArray.length;
            System.out.println(len);
        
        String str2 = "skyrover";
        int length1 = str2.length();
        
        // "skyrover" has 8 characters, so this prints the label and 8 inside brackets, the same
        // text the StringBuilder builds below.
        getshow(getInfoMap(getLenInfo(getStrLen(str2))));
        System.out.println();
        
        StringBuilder sb2 = new StringBuilder();
        sb2.append("[");
        sb2.append("字符长度：" + length1);
        sb2.append("]");
        System.out.println(sb2.toString());
    }

}
