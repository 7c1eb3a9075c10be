/*
 * Base64 encoder and decoder over the standard 64-symbol alphabet with '=' padding. encode packs
 * each 3 bytes into a 24-bit int and emits four 6-bit symbols, padding a 1- or 2-byte tail. decode
 * runs decodeTo into a ByteArrayOutputStream; decodeTo skips characters at or below space and
 * turns each 4-symbol group back into up to three bytes through decodeChar.
 */
package com.tencent.tendinsv.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class Base642 {
  private static final char[] ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray();

  /**
   * Maps a symbol to its 6-bit value, e.g. 'a' gives 97-97+26 = 26 and '5' gives 53-48+52 = 57;
   * '=' yields 0 so padded groups decode without a special case.
   */
  private static int decodeChar(char c) {
    if (c >= 'A' && c <= 'Z')
      return c - 65; 
    if (c >= 'a' && c <= 'z')
      return c - 97 + 26; 
    if (c >= '0' && c <= '9')
      return c - 48 + 26 + 26; 
    switch (c) {
      case '+':
        return 62;
      case '/':
        return 63;
      case '=':
        return 0;
    } 
    throw new RuntimeException("unexpected code: " + c);
  }

  public static String encode(byte[] data) {
    int len = data.length;
    StringBuffer ret = new StringBuffer(data.length * 3 / 2);
    int d = len - 3;
    int i = 0;
    int cc = 0;
    while (i <= d) {
      int result = (data[i] & 0xFF) << 16 | (data[i + 1] & 0xFF) << 8 | data[i + 2] & 0xFF;
      ret.append(ALPHABET[result >> 18 & 0x3F]);
      ret.append(ALPHABET[result >> 12 & 0x3F]);
      ret.append(ALPHABET[result >> 6 & 0x3F]);
      ret.append(ALPHABET[result & 0x3F]);
      i += 3;
      // 每 15 组输出一个空格
      if (cc++ >= 14) {
        cc = 0;
        ret.append(" ");
      } 
    } 
    int end = 0 + len;
    // Two leftover bytes fill the top 16 of 24 bits, giving three symbols and one '='; one
    // leftover byte gives two symbols and '=='.
    if (i == end - 2) {
      int result = ((data[i] & 0xFF) << 16) + ((data[++i] & 0xFF) << 8);
      ret.append(ALPHABET[result >> 18 & 0x3F]);
      ret.append(ALPHABET[result >> 12 & 0x3F]);
      ret.append(ALPHABET[result >> 6 & 0x3F]);
      ret.append("=");
    } else if (i == --end) {
      int result = (data[i] & 0xFF) << 16;
      ret.append(ALPHABET[result >> 18 & 0x3F]);
      ret.append(ALPHABET[result >> 12 & 0x3F]);
      ret.append("==");
    } 
    return ret.toString();
  }

  private static void decodeTo(String s, OutputStream out) throws IOException {
    int endIndex = s.length();
    int i = 0;
    while (true) {
      // 跳过空白字符
      if (i < endIndex && s.charAt(i) <= ' ') {
        i++;
        continue;
      }
      if (i == endIndex)
        break;
      // Reads i+1 to i+3 without a bounds check, so after whitespace the input must come in
      // complete groups of four.
      int result = (decodeChar(s.charAt(i)) << 18) + (decodeChar(s.charAt(i + 1)) << 12);
      result += decodeChar(s.charAt(i + 2)) << 6;
      result += decodeChar(s.charAt(i + 3));
      out.write(result >> 16 & 0xFF);
      // A '=' in third or fourth place ends decoding after one or two bytes.
      if (s.charAt(i + 2) == '=')
        break; 
      out.write(result >> 8 & 0xFF);
      if (s.charAt(i + 3) == '=')
        break; 
      out.write(result & 0xFF);
      i += 4;
    } 
  }

  public static byte[] decode(String s) {
    byte[] bytes = null;
    ByteArrayOutputStream out = null;
    try {
      out = new ByteArrayOutputStream();
      decodeTo(s, out);
      bytes = out.toByteArray();
    } catch (IOException iOException) {
      throw new RuntimeException();
    } finally {
      try {
        out.close();
      } catch (Exception e) {
        e.printStackTrace();
      } 
    } 
    return bytes;
  }
}
