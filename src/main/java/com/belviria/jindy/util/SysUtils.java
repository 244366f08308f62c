/*
 * Static helpers with no shared state: a mapping from Java classes to numeric type codes, an
 * installed-package check, a date parser, array resize and copy routines, stream copying and a
 * comparison against the device's Android release string.
 */
package com.belviria.jindy.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.format.Time;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class SysUtils
{
    // 数据对象类型

    public static final int CF_EMPTY = 0x00;
    /**
     * Codes returned by getClassFlag; each value is distinct, but they are not contiguous.
     */
    public static final int CF_OBJECT = 0x01;
    public static final int CF_BOOLEAN = 0x03;
    public static final int CF_CHAR = 0x04;
    public static final int CF_BYTE = 0x05;
    public static final int CF_SHORT = 0x07;
    public static final int CF_INT = 0x09;

    public static final int CF_LONG = 0x0B;
    public static final int CF_FLOAT = 0x0D;
    public static final int CF_DOUBLE = 0x0E;
    public static final int CF_DECIMAL = 0x0F;
    public static final int CF_DATETIME = 0x10;

    public static final int CF_STRING = 0x12;

    /**
     * 得到对象类型的数值
     *
     * @param dataClas
     *            java数据对象产Class实例
     * @return 响应对象类型的数值
     */
    public static int getClassFlag(Class<?> dataClas)
    {
        // Exact class equality is tested in order, so a primitive and its wrapper share a code
        // (Integer.class gives CF_INT, 0x09), subclasses and java.util.Date fall through to
        // CF_OBJECT, and only android.text.format.Time yields CF_DATETIME.
        int typeFlag = CF_EMPTY;
        if (dataClas == null)
        {
            typeFlag = CF_EMPTY;
        } else if (dataClas.equals(boolean.class) || dataClas.equals(Boolean.class))
        {
            typeFlag = CF_BOOLEAN;
        } else if (dataClas.equals(char.class) || dataClas.equals(Character.class))
        {
            typeFlag = CF_CHAR;
        } else if (dataClas.equals(byte.class) || dataClas.equals(Byte.class))
        {
            typeFlag = CF_BYTE;
        } else if (dataClas.equals(short.class) || dataClas.equals(Short.class))
        {
            typeFlag = CF_SHORT;
        } else if (dataClas.equals(int.class) || dataClas.equals(Integer.class))
        {
            typeFlag = CF_INT;
        } else if (dataClas.equals(long.class) || dataClas.equals(Long.class))
        {
            typeFlag = CF_LONG;
        } else if (dataClas.equals(float.class) || dataClas.equals(Float.class))
        {
            typeFlag = CF_FLOAT;
        } else if (dataClas.equals(double.class) || dataClas.equals(Double.class))
        {
            typeFlag = CF_DOUBLE;
        } else if (dataClas.equals(BigDecimal.class))
        {
            typeFlag = CF_DECIMAL;
        } else if (dataClas.equals(Time.class))
        {
            typeFlag = CF_DATETIME;
        } else if (dataClas.equals(String.class))
        {
            typeFlag = CF_STRING;
        } else
        {
            typeFlag = CF_OBJECT;
        }
        return typeFlag;
    }

    /**
     * 判断指定包名的应用是否已安装。
     *
     * @param context
     * @param pkgname
     * @return
     */
    public static boolean isAvilible(Context context, String pkgname)
    {
        PackageManager packageManager = context.getPackageManager();
        // 获取所有已安装程序的包信息
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        // Every installed package name is collected first and then searched, so a null package
        // list simply yields false.
        List<String> pName = new ArrayList<String>();
        if (pinfo != null)
        {
            for (int i = 0; i < pinfo.size(); i++)
            {
                // PackageInfo，包的信息，即解析AndroidManifest.xml文件后所有节点信息的集合
                PackageInfo pn = pinfo.get(i);
                pName.add(pn.packageName);
            }
        }
        return pName.contains(pkgname);
    }

    public static Date stringToDate(String dateStr)
    {
        Date dt = null;
        if (dateStr != null)
        {
            // Parsing with a ParsePosition returns null instead of throwing when the text does not
            // match "yyyy-MM-dd HH:mm", and any text after the minutes is ignored; a null dateStr
            // also gives null.
            ParsePosition hP = new ParsePosition(0);
            SimpleDateFormat sdfrom = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            dt = sdfrom.parse(dateStr, hP);
        }
        return dt;
    }

    public static Object[] resizeArray(Object[] array, int length)
    {
        Object newArray[] = new Object[length];
        if (array != null)
        {
            // Copies the smaller of length and array.length: resizing a 5-element array to 3 keeps
            // the first 3, to 8 keeps all 5 and leaves 3 nulls; a null array gives an array of
            // nulls.
            int len = length > array.length ? array.length : length;
            for (int i = 0; i < len; i++)
            {
                newArray[i] = array[i];
            }
        }
        return newArray;
    }

    public static char[] resizeArray(char[] array, int length)
    {
        char newArray[] = new char[length];
        if (array != null)
        {
            // Same truncate-or-pad rule as the Object version, with padding left as the zero char.
            int len = length > array.length ? array.length : length;
            for (int i = 0; i < len; i++)
            {
                newArray[i] = array[i];
            }
        }
        return newArray;
    }

    /**
     * 从srcArray中复制段落到destArray中
     *
     * @param srcArray
     *            源
     * @param srcOffset
     *            源偏移值
     * @param destArray
     *            目标
     * @param destOffset
     *            目标偏移值
     * @param length
     *            长度
     */
    public static void copyArray(byte[] srcArray, int srcOffset, byte[] destArray, int destOffset, int length)
    {
        // Copies forward one element at a time, so when source and destination are the same array
        // with destOffset above srcOffset, copied values are read again: [1,2,3] from offset 0 to
        // offset 1 for 2 elements gives [1,1,1]. Out-of-range offsets throw
        // ArrayIndexOutOfBoundsException after earlier elements are already written.
        for (int i = 0; i < length; i++)
        {
            destArray[destOffset + i] = srcArray[srcOffset + i];
        }
    }

    /**
     * Same forward element-by-element copy as the byte version, with the same overlap and bounds
     * behaviour.
     */
    public static void copyArray(Object[] srcArray, int srcOffset, Object[] destArray, int destOffset, int length)
    {
        for (int i = 0; i < length; i++)
        {
            destArray[destOffset + i] = srcArray[srcOffset + i];
        }
    }

    public static void copyArray(char[] srcArray, int srcOffset, char[] destArray, int destOffset, int length)
    {
        for (int i = 0; i < length; i++)
        {
            destArray[destOffset + i] = srcArray[srcOffset + i];
        }
    }

    public static boolean extendsClass(Class<?> derClass, Class<?> authority)
    {
        // True when derClass equals authority, extends it or implements it; the argument order is
        // the reverse of isAssignableFrom.
        return authority.isAssignableFrom(derClass);
    }

    /**
     * 读入InputStream，输出到OutputStream流中，从当前位置开始至流结束
     *
     * @param src
     *            java输入流
     * @param dest
     *            java输出流
     * @exception IOException
     */
    public static void copyStream(InputStream src, OutputStream dest) throws IOException
    {
        // Reads in 256-byte chunks until read returns -1 at end of stream (or 0); neither stream
        // is closed.
        byte[] temp = new byte[256];
        int size;
        while ((size = src.read(temp)) > 0)
        {
            dest.write(temp, 0, size);
        }
    }

    /**
     * 读入InputStream，输出到OutputStream流中，从当前位置开始，length个字节长
     *
     * @param src
     *            java输入流
     * @param dest
     *            java输出流
     * @param length
     *            字节长度
     * @exception IOException
     */
    public static void copyStream(InputStream src, OutputStream dest, int length) throws IOException
    {
        byte[] temp = new byte[256];
        int size;
        int allSize = length;
        // Each read asks for at most the bytes still owed, capped at 256; once allSize reaches 0
        // the zero-length read returns 0 and ends the loop. For length 600 with full reads: 256,
        // 256, 88, then stop. An earlier end of stream also ends it, copying fewer bytes.
        while ((size = src.read(temp, 0, allSize < temp.length ? allSize : temp.length)) > 0)
        {
            dest.write(temp, 0, size);
            allSize -= size;
        }
    }

    /**
     * Android 系统版本比较
     *
     * @param comparand
     * @return
     */
    public static int compareVersion(String comparand)
    {
        // Compares dotted parts in order: a longer part counts as larger, equal-length parts are
        // compared char by char, and if all shared parts match, more parts wins. Only the sign
        // matters: system "4.4.2" against "4.10" returns 1-2 = -1 (older), and "4.4" against
        // "4.4.2" returns -1. A null comparand throws.
        String[] sysVes = Build.VERSION.RELEASE.split("\\.");
        String[] comVes = comparand.split("\\.");
        final int len = sysVes.length < comVes.length ? sysVes.length : comVes.length;
        for (int i = 0; i < len; i++)
        {
            int sysL = sysVes[i].length();
            int comL = comVes[i].length();
            if (sysL != comL)
            {
                return sysL - comL;
            }

            for (int j = 0; j < sysL; j++)
            {
                if (sysVes[i].charAt(j) != comVes[i].charAt(j))
                {
                    return sysVes[i].charAt(j) - comVes[i].charAt(j);
                }
            }
        }

        return sysVes.length - comVes.length;
    }

}
