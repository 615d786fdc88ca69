package com.lc.aitata.utils;

/**
 * Json日志格式化
 */
public class JsonUtil {

    /**
     * 缩进格式化json（字符串内的括号、逗号不处理）
     */
    public static String formatJson(String json) {
        if (json == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        int indent = 0;
        boolean inString = false;
        for (int i = 0; i < json.length(); i++) {
            char c = json.charAt(i);
            // Inside a string every character is copied verbatim, and a backslash copies the next
            // character too, so an escaped quote does not end the string.
            if (inString) {
                sb.append(c);
                if (c == '\\' && i + 1 < json.length()) {
                    sb.append(json.charAt(++i));
                } else if (c == '"') {
                    inString = false;
                }
                continue;
            }
            switch (c) {
                case '"':
                    inString = true;
                    sb.append(c);
                    break;
                // Opening brackets start a new line one level deeper. Example: {"a":[1,2]} becomes
                // {, then "a": [ four spaces in, then 1, and 2 eight spaces in, then ] four spaces
                // in, and } at the margin, each on its own line.
                case '{':
                case '[':
                    sb.append(c).append('\n');
                    indent++;
                    addIndent(sb, indent);
                    break;
                case '}':
                case ']':
                    // The depth drops before the indent is written, so a closing bracket lines up
                    // with its opener; an unmatched closer can push indent below zero, which
                    // addIndent writes as no indent.
                    sb.append('\n');
                    indent--;
                    addIndent(sb, indent);
                    sb.append(c);
                    break;
                case ',':
                    sb.append(c).append('\n');
                    addIndent(sb, indent);
                    break;
                case ':':
                    sb.append(": ");
                    break;
                // Whitespace outside strings is dropped, so the output's layout comes only from
                // brackets, commas and colons.
                case ' ':
                case '\t':
                case '\n':
                case '\r':
                    break;
                default:
                    sb.append(c);
                    break;
            }
        }
        return sb.toString();
    }

    private static void addIndent(StringBuilder sb, int indent) {
        for (int i = 0; i < indent; i++) {
            sb.append("    ");
        }
    }

    /**
     * 把 \\uXXXX 转为对应字符
     */
    public static String decodeUnicode(String text) {
        if (text == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(text.length());
        int i = 0;
        while (i < text.length()) {
            char c = text.charAt(i);
            if (c == '\\' && i + 5 < text.length() && text.charAt(i + 1) == 'u' && isHex(text, i + 2)) {
                sb.append((char) Integer.parseInt(text.substring(i + 2, i + 6), 16));
                i += 6;
            } else {
                // A backslash not followed by u and four hex digits is copied unchanged, one
                // character at a time.
                sb.append(c);
                i++;
            }
        }
        return sb.toString();
    }

    private static boolean isHex(String text, int start) {
        for (int i = start; i < start + 4; i++) {
            // Character.digit returns -1 for anything that is not a hex digit in either letter
            // case.
            if (Character.digit(text.charAt(i), 16) < 0) {
                return false;
            }
        }
        return true;
    }
}
