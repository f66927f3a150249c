package com.example.mvplibrary.network.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.example.mvplibrary.network.MessageEvent;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class FastUtil {

    private FastUtil() {
        throw new Error("Do not need instantiate!");
    }

    /**
     * 判断事件是否为某个界面发出
     * <p>
     * @param messageEvent {@link MessageEvent}
     * @param cls 发出事件的 class 类型
     * @return 是否为某个界面发出（true：是， false：不是）
     */
    public static boolean isItTAG(MessageEvent messageEvent, Class<?> cls) {
        if (null == messageEvent || null == cls) return false;
        else return TextUtils.equals(messageEvent.getTAG(), cls.getName());
    }

    /**
     * 判断事件是否为某个界面发出
     * <p>
     *
     * @param messageEvent {@link MessageEvent}
     * @param cls 发出事件的 className
     * @return 是否为某个界面发出（true：是， false：不是）
     */
    public static boolean isItTAG(MessageEvent messageEvent, String cls) {
        if (null == messageEvent || TextUtils.isEmpty(cls)) return false;
        else return TextUtils.equals(messageEvent.getTAG(), cls);
    }


    /**
     * 获取应用程序名称
     */
    public static String getAppName(Context context) {
        if (null == context) return null;
        try {
            return String.valueOf(context.getPackageManager().getApplicationLabel(context.getApplicationInfo()));
        } catch (Throwable e) {
            Log.i("chwn", "getAppName >> e:" + e.toString());
            return null;
        }
    }

    /**
     * 获取 @含参数泛型父类类型
     * <p>
     *
     * @param o 传入的 object，使用泛型的类 Object
     * @return 返回包含参数泛型父类的所有类型
     */
    public static Type[] getGenericSuperclassType(Object o) {
        Objects.requireNonNull(o, "object cannot be null");
        Type superclass = o.getClass().getGenericSuperclass();
        if (superclass instanceof ParameterizedType) {
            return ((ParameterizedType) superclass).getActualTypeArguments();
        } else throw new ClassCastException("java.lang.Class cannot be cast to java.lang.reflect.ParameterizedType");
    }

    /**
     * 获取 @含参数泛型接口类型
     * <p>
     *
     * @param o 传入的 object，使用泛型的类 Object
     * @return 返回包含参数泛型接口的所有类型
     */
    public static List<Type[]> getGenericInterfacesType(Object o) {
        Objects.requireNonNull(o, "object cannot be null");
        Type[] types = o.getClass().getGenericInterfaces();
        List<Type[]> result = new ArrayList<>();
        for (Type value : types) {
            if (value instanceof ParameterizedType) {
                Type[] actualTypeArguments = ((ParameterizedType) value).getActualTypeArguments();
                if (null != actualTypeArguments && actualTypeArguments.length > 0)
                    result.add(actualTypeArguments);
            }
        }
        return result;
    }

    /**
     * 获取 @含参数泛型父类中的带参数泛型类型，根据泛型索引
     * <p>
     * @param object 传入的 object，使用泛型的类 Object
     * @param index 泛型集合的索引(从 0 开始)
     * @return 当前 index 索引的类型
     */
    /** int index
     * 注（Type的所有子类型，请参考它的四个直接已知子接口的类关系列表：GenericArrayType、ParameterizedType、TypeVariable<D> 和WildcardType）
     */
    public static Type getGenericSuperclass(Object object, int index) {
        Type[] types = getGenericSuperclassType(object);
        if (null != types && index < types.length) return types[index];
        else return null;
    }

    /** 获取 @含参数泛型父类中的带参数泛型类型，获取 index 为 “0” 的泛型类型
     * <p>
     *
     * @param o 传入的 object，使用泛型的类 Object
     * @return 当前 index 为 “0” 的类型
     */
    /** int index = 0
     * 注（Type的所有子类型，请参考它的四个直接已知子接口的类关系列表：GenericArrayType、ParameterizedType、TypeVariable<D> 和WildcardType）
     */
    public static Type getGenericSuperclass(Object o) {
        return getGenericSuperclass(o, 0);
    }
}
