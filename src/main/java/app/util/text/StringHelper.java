/*
 * Static helpers that join strings and numbers with the + operator or a StringBuilder, plus two
 * linear scaling formulas, three logging shortcuts and a four-entry map filler. Methods that take
 * a caller's StringBuilder append to it in place, so their result includes its earlier text and
 * the builder stays changed. Null String or Fragment parts become the text null, but a null
 * builder, parser or map throws NullPointerException.
 */
package app.util.text;

import android.util.Log;

import androidx.fragment.app.Fragment;

import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;

/**
 * 
 * Tool class to some string concat tool
 */

public class StringHelper {

    // 连接字符串和整数
    public static String concatInt(String str, int intValue) {
        // Example: concatInt("page", 3) gives "page3", and a null str gives "null3".
        return str + intValue;
    }

    // 计算 (value - inputMin) * scale + outputMin
    public static float mapRange(float value, float inputMin, float scale, float outputMin) {
        // The result is not clamped, so inputs outside the range extrapolate. Example: mapRange(5,
        // 2, 10, 100) gives 5-2=3, then 3*10=30, then 100+30=130.
        float normalizedValue = value - inputMin; // 减去输入最小值
        float scaledValue = normalizedValue * scale; // 应用缩放因子
        float outputValue = outputMin + scaledValue; // 加上输出最小值，得到最终值
        return outputValue; // 返回计算后的值
    }

    // 计算 value * scale / inputMin + outputMin
    public static int scaleInt(int value, int scale, int inputMin, int outputMin) {
        // value*scale is computed in int first and wraps on overflow before the division.
        int scaledValue = value * scale; // 应用缩放因子
        // Integer division truncates toward zero and throws ArithmeticException when inputMin is
        // 0. Example: scaleInt(7, 3, 4, 10) gives 21/4=5, then 5+10=15.
        int finalValue = scaledValue / inputMin; // 除以 inputMin
        finalValue += outputMin;     // 加上输出最小值，得到最终值
        return finalValue; // 返回计算后的值
    }

    // 连接字符串和长整数
    public static String concatLong(String prefix, long key) {
        return prefix + key;
    }

    // 连接前缀、Fragment 和后缀
    public static String concatFragment(String prefix, Fragment fragment, String suffix) {
        // The fragment appears through its toString(), and a null fragment gives the text null.
        return prefix + fragment + suffix;  // 前缀和后缀之间插入 Fragment
    }

    // 连接两个字符串
    public static String concatPair(String a, String b) {
        return a + b;  // 将两个字符串连接在一起
    }

    // 连接三个字符串
    public static String concatTriple(String a, String b, String c) {
        return a + b + c;  // 将三个字符串连接在一起
    }

    // 向StringBuilder追加一个整数和一个字符串，并返回其内容
    public static String appendIntAndString(StringBuilder sb, int value, String suffix) {
        // Example: with sb already holding "id=", value 7 and suffix ";" the result is "id=7;".
        sb.append(value);   // 将整数追加到StringBuilder
        sb.append(suffix);  // 将后缀追加到StringBuilder
        return sb.toString();   // 返回StringBuilder的当前内容
    }

    // 向StringBuilder追加两个字符串，并返回其内容
    public static String appendPair(StringBuilder sb, String a, String b) {
        sb.append(a); // 将第一个字符串追加到StringBuilder
        sb.append(b); // 将第二个字符串追加到StringBuilder
        return sb.toString(); // 返回StringBuilder的当前内容
    }

    // 向StringBuilder追加三个字符串，并返回其内容
    public static String appendTriple(StringBuilder sb, String a, String b, String c) {
        sb.append(a);   // 将第一个字符串追加到StringBuilder
        sb.append(b);   // 将第二个字符串追加到StringBuilder
        sb.append(c);   // 将第三个字符串追加到StringBuilder
        return sb.toString(); // 返回StringBuilder的当前内容
    }

    // 向StringBuilder追加XmlPullParser的位置描述和一个字符串，并返回其内容
    public static String appendPositionDescription(XmlPullParser parser, StringBuilder sb, String suffix) {
        // The description reflects where the parser stands at call time.
        sb.append(parser.getPositionDescription()); // 将XmlPullParser的位置描述追加到StringBuilder
        sb.append(suffix); // 将后缀追加到StringBuilder
        return sb.toString(); // 返回StringBuilder的当前内容
    }

    // 创建指定初始容量的StringBuilder并追加四个字符串
    public static StringBuilder newBuilderWithFour(int msgLength, String a, String b, String c, String d) {
        // msgLength only sets the initial capacity, so longer content still fits; a negative value
        // throws NegativeArraySizeException.
        StringBuilder sb = new StringBuilder(msgLength); // 创建一个初始容量为msgLength的StringBuilder
        return sb.append(a).append(b).append(c).append(d); // 依次追加四个字符串
    }

    // 创建StringBuilder并追加一个字符串
    public static StringBuilder newBuilderOf(String a) {
        StringBuilder sb = new StringBuilder(); // 创建一个空的StringBuilder
        return sb.append(a); // 追加字符串
    }

    // 返回字符串表示的长度加上一个整数
    public static int lengthPlus(String a, int b) {
        // String.valueOf turns null into "null", so lengthPlus(null, 2) is 6 and lengthPlus("abc",
        // 5) is 8.
        return String.valueOf(a).length() + b; // 字符串长度加上整数
    }

    // 创建StringBuilder并追加两个字符串
    public static StringBuilder concatBuilderPair(String a, String b) {
        // Returns the builder, not a String, so callers can keep appending.
        return new StringBuilder().append(a).append(b); // 依次追加两个字符串
    }

    // 创建StringBuilder并追加三个字符串
    public static StringBuilder concatBuilderTriple(String a, String b, String c) {
        return new StringBuilder().append(a).append(b).append(c); // 依次追加三个字符串
    }

    // 拼接消息和索引并记录警告日志
    public static void logWarnFormatted(int msgLength, String warnMsg, int index, String tag) {
        // The message is warnMsg directly followed by index: "bad item " and 4 give "bad item 4".
        Log.w(tag, new StringBuilder(msgLength) // 创建一个初始容量为msgLength的StringBuilder
                .append(warnMsg)     // 将警告消息追加到StringBuilder
                .append(index)     // 将索引追加到StringBuilder
                .toString()); // 将StringBuilder的内容转换为字符串
    }

    // 向HashMap中放入四个键值对
    public static void putFourEntries(int value1, HashMap map, String key1, int value2,
            String key2, int value3, String key3, int value4, String key4) {
        // 使用put方法将键值对添加到HashMap中
        map.put(key1, value1);  // 第一个键值对
        // Each put replaces any earlier value for an equal key, so if key1 equals key3 the map
        // keeps value3; the ints are stored as Integer.
        map.put(key2, value2);  // 第二个键值对
        map.put(key3, value3);  // 第三个键值对
        map.put(key4, value4);  // 第四个键值对
    }

    // 向StringBuilder追加Fragment并记录调试日志
    public static void logFragment(StringBuilder sb, Fragment fragment, String tag) {
        // sb still holds the appended fragment after logging.
        sb.append(fragment); // 将Fragment追加到StringBuilder
        Log.d(tag, sb.toString()); // 记录调试日志
    }

    // 向StringBuilder追加四个字符串
    public static void appendFour(StringBuilder sb, String a, String b, String c, String d) {
        // Nothing is returned, so the caller reads the result from sb.
        sb.append(a);   // 将第一个字符串追加到StringBuilder
        sb.append(b);   // 将第二个字符串追加到StringBuilder
        sb.append(c);   // 将第三个字符串追加到StringBuilder
        sb.append(d);   // 将第四个字符串追加到StringBuilder
    }

    // 在StringBuilder中追加三个字符串并记录警告日志
    public static void appendThreeAndLogWarn(StringBuilder sb,String a, String b, String c, String tag) {
        sb.append(a);   // 将第一个字符串追加到StringBuilder
        sb.append(b);   // 将第二个字符串追加到StringBuilder
        sb.append(c);   // 将第三个字符串追加到StringBuilder
        // The warning holds everything in sb, including any text it had before.
        Log.w(tag,sb.toString());   // 记录警告日志
    }
    // 用指定初始容量的StringBuilder拼接消息和整数
    public static String buildIntString(int size, String message, int ex) {
        // Gives the same text as message + ex; size only presizes the builder.
        StringBuilder sb = new StringBuilder(size);
        sb.append(message)
                .append(ex);
        return sb.toString();
    }

    // 用指定初始容量的StringBuilder拼接前缀、整数、中间字符串和整数
    public static String buildMixedInts(int size, String prefix, int firstInt, String middle, int secondInt) {
        // Example: "w=", 3, " h=", 4 gives "w=3 h=4".
        StringBuilder sb = new StringBuilder(size);
        sb.append(prefix)
          .append(firstInt)
          .append(middle)
          .append(secondInt);
        return sb.toString();
    }

    // 用指定初始容量的StringBuilder拼接前缀、长整数和后缀
    public static String buildWithLong(int size, String prefix, long holderId, String suffix) {
        StringBuilder sb = new StringBuilder(size);
        // holderId is appended in decimal, with a minus sign when negative.
        sb.append(prefix).append(holderId).append(suffix);
        return sb.toString();
    }

    // 用指定初始容量的StringBuilder拼接三个字符串
    public static String buildThreeStrings(int size, String prefix, String detailText, String suffix) {
        // Null parts become the text null.
        StringBuilder sb = new StringBuilder(size);
        sb.append(prefix).append(detailText).append(suffix);
        return sb.toString();
    }

}
