package com.jaltador.microscopetwo.ui.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * Helpers for the login screen, along with small demos that only print to standard output.
 */
public final class LoginActivityKt {
    /**
     * Each call adds one more TextWatcher, and none is ever removed, so calling this twice on one
     * field runs the callback twice per edit.
     */
    public static final void afterTextChanged(EditText $this$afterTextChanged, final Function1<? super String, Unit> afterTextChanged) {
        Intrinsics.checkNotNullParameter($this$afterTextChanged, "<this>");
        Intrinsics.checkNotNullParameter(afterTextChanged, "afterTextChanged");
        $this$afterTextChanged.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                // The Editable is passed through String.valueOf, so a null Editable reaches the
                // callback as the text "null".
                afterTextChanged.invoke(String.valueOf(s));
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // These methods do nothing except throw if the text is null.
                Intrinsics.checkNotNullParameter(s, "s");
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Intrinsics.checkNotNullParameter(s, "s");
            }
        });
    }
    
    public static final void alsoMethod() {
        String str5 = "SkyRover";
        System.out.println(str5);
        
        String str2 = Intrinsics.stringPlus("str原始数据是：", (Object) str5);
        System.out.println(str2);
        
        String str3 = Intrinsics.stringPlus("str转换成小写：", (Object) str5.toLowerCase());
        System.out.println(str3);
        
        String str4 = "链式调用结算";
        System.out.println(str4);
    }
    public static final void applyMethod() {
        String info = "SkyRover Kotlin";

        String strPrint = Intrinsics.stringPlus("apply匿名函数里面打印：", (Object) info);
        System.out.println(strPrint);
        
        // "SkyRover Kotlin" is 8 + 1 + 6 = 15 characters long, so this prints 15.
        String str2 = Intrinsics.stringPlus("info字符串的长度是：", (Object) Integer.valueOf(info.length()));
        System.out.println(str2);
        
        String str3 = Intrinsics.stringPlus("info全部转成小写：", (Object) info.toLowerCase());
        System.out.println(str3);
        
        String str4 = Intrinsics.stringPlus("apply返回的值：", (Object) info);
        System.out.println(str4);

        // the apply block runs a second time
        String strPrint2 = Intrinsics.stringPlus("apply匿名函数里面打印：", (Object) info);
        System.out.println(strPrint2);

        String str6 = Intrinsics.stringPlus("info字符串的长度是：", (Object) Integer.valueOf(info.length()));
        System.out.println(str6);

        String str7 = Intrinsics.stringPlus("info全部转成小写：", (Object) info.toLowerCase());
        System.out.println(str7);
    }
    
    /**
     * Wraps the text in square brackets, so "x" becomes "[x]".
     */
    public static final String getInfoMap(String info) {
        Intrinsics.checkNotNullParameter(info, "info");
        return '[' + info + ']';
    }
    
    public static final String getLenInfo(int len) {
        return Intrinsics.stringPlus("字符长度：", (Object) Integer.valueOf(len));
    }
    
    public static final int getStrLen(String str) {
        Intrinsics.checkNotNullParameter(str, "str");
        return str.length();
    }
    
    public static final void getshow(String s) {
        // The null check reports the parameter as "content", not "s".
        Intrinsics.checkNotNullParameter(s, "content");
        System.out.println(s);
    }
    
    /**
     * Null is allowed here, and an empty string takes the non-null branch, so "" prints the prefix
     * with nothing after it.
     */
    public static final String getMethod(String it) {
        return it != null ? Intrinsics.stringPlus("传进来的值为it:", (Object) it) : "传进来的值为null";
    }
    
    public static final String getMethod1(String str) {
        return str != null ? Intrinsics.stringPlus("传进来的值为it:", (Object) str) : "传进来的值为null";
    }
    
    public static final void letMethod() {
        List intlist = CollectionsKt.listOf(new Integer[]{6, 3, 7, 8, 4, 2});

        // Both sides read the first element, 6, so this prints 12.
        int sum = ((Number) CollectionsKt.first(intlist)).intValue() + ((Number) CollectionsKt.first((List<Integer>) intlist)).intValue();
        System.out.println(sum);
        
        System.out.println();
        
        String strNull = null;
        String method = getMethod("");
        System.out.println(method);
        
        String strCopy = getMethodCopy(strNull);
        System.out.println(strCopy);
        
        String strBlank = "";
        String method1 = getMethod1(strBlank);
        System.out.println(method1);
        
        
    }
    
    private static final String getMethodCopy(String it) {
        return it != null ? Intrinsics.stringPlus("传进来的值为it:", (Object) it) : "传进来的值为null";
    }
    
    /**
     * The length must be greater than 5, so "skyrover" (8 characters) is true and "abcde" is
     * false.
     */
    public static final boolean isLong(String str) {
        Intrinsics.checkNotNullParameter(str, "str");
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
        String strs = '[' + str2 + ']';
        System.out.println(strs);
        
        String result = mapText(showText(isLong(str)));
        System.out.println(result);
        
    }

    public static final void withMethod() {
        String str1 = "skyrover";
        char[] charArray = str1.toCharArray();
        int len = charArray.length;
            System.out.println(len);
        
        String str2 = "skyrover";
        int length1 = str2.length();
        
        // Prints the length prefix followed by 8, inside square brackets.
        getshow(getInfoMap(getLenInfo(getStrLen(str2))));
        System.out.println();
        
        StringBuilder sb2 = new StringBuilder();
        sb2.append("[");
        sb2.append(Intrinsics.stringPlus("字符长度：", length1));
        sb2.append("]");
        String text = sb2.toString();
        System.out.println(text);
    }

}
