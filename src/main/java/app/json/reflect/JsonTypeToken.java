package app.json.reflect;

import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class JsonTypeToken<T> {

    /**
     * The raw (non-generic) type for this token.
     */
    public final Class<? super T> rawType;

    /**
     * The (possibly generic) type token.
     */
    public final Type type;
    /**
     * Cache the hash code for this JsonTypeToken
     */
    public final int hashValue;

    /**
     * Constructs a new type token from the type argument of this
     * subclass's generic superclass.
     */
    public JsonTypeToken() {
        // The no-arg form only works from a subclass that fixes the argument, such as new
        // JsonTypeToken<List<String>>() {}. A subclass that gives no argument ends up here with a
        // plain Class.
        Type superclass = getClass().getGenericSuperclass();
        if (superclass instanceof Class) {
            throw new RuntimeException("Missing type parameter.");
        }
        ParameterizedType parameterized = (ParameterizedType) superclass;
        // Only the first type argument is used. It is canonicalized so that tokens built either
        // way compare and hash alike.
        type = $Gson$Types.canonicalize(parameterized.getActualTypeArguments()[0]);
        rawType = (Class<? super T>) $Gson$Types.getRawType(type);
        // The hash is taken once from the canonical type. This keeps it consistent with equals,
        // which compares the canonical types.
        hashValue = type.hashCode();
    }

    /**
     * Constructs a type token manually.
     */
    public JsonTypeToken(Type type) {
        if (type == null) {
            throw new NullPointerException();
        }
        this.type = $Gson$Types.canonicalize(type);
        rawType = (Class<? super T>) $Gson$Types.getRawType(this.type);
        hashValue = this.type.hashCode();
    }

    @Override
    public final boolean equals(Object o) {
        // Equality depends only on the type, not on the subclass or on how the token was built.
        return o instanceof JsonTypeToken
                && $Gson$Types.equals(type, ((JsonTypeToken<?>) o).type);
    }

    @Override
    public final int hashCode() {
        return hashValue;
    }

    @Override
    public final String toString() {
        return $Gson$Types.typeToString(type);
    }
}
