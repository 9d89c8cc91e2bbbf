package com.zennerel.extension.common.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.TextUtils;

import java.lang.reflect.Field;

/**
 * Looks up resources by name at runtime instead of through R constants, always against the
 * application's own package.
 */
public class ResourceHelper {

    /**
     * 资源类型帮助类
     */
    public static class Type {
        /**
         * 布局
         */
        public static String LAYOUT = "layout";

        /**
         * 字符串
         */
        public static String STRING = "string";

        /**
         * 颜色
         */
        public static String COLOR = "color";

        /**
         * 图片
         */
        public static String DRAWABLE = "drawable";

        /**
         * 样式
         */
        public static String STYLE = "style";

        /**
         * 动画
         */
        public static String ANIM = "anim";

        /**
         * 控件id
         */
        public static String ID = "id";

        /**
         * 尺寸
         */
        public static String DIMEN = "dimen";

        /**
         * 数组
         */
        public static String ARRAY = "array";
    }


    /**
     * 通过资源名称获取布局资源ID。
     *
     * @param context 应用程序上下文
     * @param name    资源名称
     * @return 布局资源ID
     */
    public static int getLayoutId(Context context, String name) {
        return getResourceId(context, ResourceHelper.Type.LAYOUT, name);
    }

    /**
     * 通过资源名称获取字符串资源ID。
     *
     * @param context 应用程序上下文
     * @param name    资源名称
     * @return 字符串资源ID
     */
    public static int getStringId(Context context, String name) {
        return getResourceId(context, ResourceHelper.Type.STRING, name);
    }

    /**
     * 通过资源名称获取字符串。
     *
     * @param context 应用程序上下文
     * @param name    资源名称
     * @return 字符串
     */
    public static String getString(Context context, String name) {
        int id = getStringId(context, name);
        // An id of 0 or -1, meaning no match, returns an empty string instead of calling getString.
        return id <= 0 ? "" : context.getString(id);
    }

    /**
     * 通过资源名称获取颜色资源ID。
     *
     * @param context 应用程序上下文
     * @param name    资源名称
     * @return 颜色资源ID
     */
    public static int getColorId(Context context, String name) {
        return getResourceId(context, ResourceHelper.Type.COLOR, name);
    }

    /**
     * 通过资源名称获取颜色。
     *
     * @param context 应用程序上下文
     * @param name    资源名称
     * @return 颜色值
     */
    public static int getColor(Context context, String name) {
        int id = getColorId(context, name);
        // No match returns Color.TRANSPARENT rather than reading a color.
        return id <= 0 ? Color.TRANSPARENT : context.getResources().getColor(id);
    }

    /**
     * 通过资源名称获取图片资源ID。
     *
     * @param context 应用程序上下文
     * @param name    资源名称
     * @return 图片资源ID
     */
    public static int getDrawableId(Context context, String name) {
        return getResourceId(context, ResourceHelper.Type.DRAWABLE, name);
    }

    /**
     * 通过资源名称获取样式资源ID。
     *
     * @param context 应用程序上下文
     * @param name    资源名称
     * @return 样式资源ID
     */
    public static int getStyleId(Context context, String name) {
        return getResourceId(context, Type.STYLE, name);
    }

    /**
     * 通过资源名称获取动画资源ID。
     *
     * @param context 应用程序上下文
     * @param name    资源名称
     * @return 动画资源ID
     */
    public static int getAnimId(Context context, String name) {
        return getResourceId(context, ResourceHelper.Type.ANIM, name);
    }

    /**
     * 通过资源名称获取控件ID。
     *
     * @param context 应用程序上下文
     * @param name    资源名称
     * @return 控件ID
     */
    public static int getViewId(Context context, String name) {
        return getResourceId(context, ResourceHelper.Type.ID, name);
    }

    /**
     * 通过资源名称获取尺寸ID。
     *
     * @param context 应用程序上下文
     * @param name    资源名称
     * @return 尺寸ID
     */
    public static int getDimenId(Context context, String name) {
        return getResourceId(context, ResourceHelper.Type.DIMEN, name);
    }

    /**
     * 通过资源名称获取尺寸。
     *
     * @param context 应用程序上下文
     * @param name    资源名称
     * @return 尺寸大小
     */
    public static int getDimen(Context context, String name) {
        int id = getDimenId(context, name);
        // getDimensionPixelSize converts the dimension to whole pixels for the current display,
        // e.g. 8dp at density 2.0 gives 16.
        return id <= 0 ? 0 : context.getResources().getDimensionPixelSize(id);
    }

    /**
     * 通过资源名称和资源类型获取资源ID。
     *
     * @param context 应用程序上下文
     * @param type    资源类型
     * @param name    资源名称
     * @return 资源ID
     */
    private static int getResourceId(Context context, String type, String name) {
        // Empty name or type returns -1 without any lookup. Resources.getIdentifier itself returns
        // 0 when no resource matches, so callers may see either -1 or 0 for a name that was not
        // found.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(type)) {
            return -1;
        }
        int resid = -1;
        // Switching to the application context makes the package name and Resources those of the
        // application, whatever Context the caller passed.
        context = context.getApplicationContext();
        try {
            String pkgName = context.getPackageName();
            Resources resouce = context.getResources();
            if (resouce != null) {
                resid = resouce.getIdentifier(name, type, pkgName);
            }
        } catch (Exception e) {
            Logger.error(e);
        }
        return resid;
    }

    /**
     * 获取样式的整数数组。
     *
     * @param context 应用程序上下文
     * @param name    资源名称
     * @return 整数数组
     */
    public static int[] getStyleableIntArray(Context context, String name) {
        // Reads the generated R$styleable class of the application package by reflection. Its
        // fields are static, hence get(null). The name must match exactly, e.g. "MyView" for
        // R.styleable.MyView. Returns null if the class or the field is missing.
        try {
            Class<?> localClass = Class.forName(context.getPackageName() + ".R$styleable");
            Field[] fields = localClass.getFields();
            for (Field field : fields) {
                String str = field.getName();
                if (str.equals(name)) {
                    return (int[]) field.get(null);
                }
            }
        } catch (Exception e) {
            Logger.error(e);
        }
        return null;
    }

    /**
     * 获取样式的字段ID。
     *
     * @param context 应用程序上下文
     * @param name    样式资源名称
     * @param field   字段名称
     * @return 字段ID
     */
    public static int getStyleableFieldId(Context context, String name, String field) {
        int ret = 0;
        final String realClassName = context.getPackageName() + ".R";
        // The index constant is the styleable name, an underscore and the attribute name. "MyView"
        // and "textColor" give "MyView_textColor", the attribute's position in the array from
        // getStyleableIntArray.
        final String realFieldName = name + "_" + field;
        try {
            Class<?> clazz = Class.forName(realClassName);

            // Scans the nested classes of R for the one named styleable. The outer break stops
            // after that class whether or not the field was found, which leaves ret at 0 when it
            // was not.
            for (Class<?> cls : clazz.getClasses()) {
                if (cls.getSimpleName().equals("styleable")) {
                    for (Field f : cls.getFields()) {
                        if (f.getName().equals(realFieldName)) {
                            ret = (Integer) f.get(null);
                            break;
                        }
                    }
                    break;
                }
            }
        } catch (Exception ignore) {
            Logger.error(ignore);
        }
        return ret;
    }

    /**
     * 获取样式的整数数组。
     *
     * @param packageName 包名
     * @param styleId     资源名称
     * @return 整数数组
     */
    public static int[] getStyleableIntArray(String packageName, String styleId) {
        // Same lookup as the Context overload, but for an explicit package. The R class must be
        // loadable from this class's loader.
        try {
            Class<?> localClass = Class.forName(packageName + ".R$styleable");
            Field[] fields = localClass.getFields();
            for (Field field : fields) {
                String str = field.getName();
                if (str.equals(styleId)) {
                    return (int[]) field.get(null);
                }
            }
        } catch (Exception e) {
            Logger.error(e);
        }
        return null;
    }

    /**
     * 获取样式的字段ID。
     *
     * @param context          应用程序上下文
     * @param packageName      包名
     * @param styleId          样式资源名称
     * @param styleableFiledId 字段名称
     * @return 字段ID
     */
    public static int getStyleableFieldId(Context context, String packageName, String styleId, String styleableFiledId) {
        // The Context argument is not read; only packageName selects the R class.
        int ret = 0;
        try {
            String realClassName = packageName + ".R";
            String realFieldName = styleId + "_" + styleableFiledId;

            Class<?> clazz = Class.forName(realClassName);

            for (Class<?> cls : clazz.getClasses()) {
                if (cls.getSimpleName().equals("styleable")) {
                    for (Field f : cls.getFields()) {
                        if (f.getName().equals(realFieldName)) {
                            ret = (Integer) f.get(null);
                            break;
                        }
                    }
                    break;
                }
            }
        } catch (Exception ignore) {
            Logger.error(ignore);
        }
        return ret;
    }
}
