/*
 * Builds a parameterized reflective Type, such as a response wrapper around a list, by passing the
 * raw class and the collected type arguments to Gson's TypeToken.getParameterized when build is
 * called.
 */
package com.example.mvplibrary.network.utils.type_builder;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 构造带泛型参数的类型，如 DataResponse&lt;List&lt;X&gt;&gt;
 */
public class TypeBuilder {

    private final Class<?> raw;
    /**
     * Type arguments, in the order they fill the raw class's type variables.
     */
    private final List<Type> params = new ArrayList<>();

    private TypeBuilder(Class<?> raw) {
        this.raw = raw;
    }

    public static TypeBuilder newInstance(Class<?> raw) {
        return new TypeBuilder(raw);
    }

    public TypeBuilder addTypeParam(Type type) {
        params.add(type);
        return this;
    }

    public Type build() {
        return TypeToken.getParameterized(raw, params.toArray(new Type[0])).getType();
    }
}
