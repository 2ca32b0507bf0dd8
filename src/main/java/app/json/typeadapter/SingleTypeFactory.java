package app.json.typeadapter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

/**
 * Hands out one fixed adapter for exactly two raw types and declines every other type.
 */
public final class SingleTypeFactory implements TypeAdapterFactory {
    public final Class matchType;
    public final Class rawType;
    public final TypeAdapter typeAdapter;

    public SingleTypeFactory(Class rawType, Class matchType, TypeAdapter typeAdapter) {
        this.rawType = rawType;
        this.matchType = matchType;
        this.typeAdapter = typeAdapter;
    }

    @Override
    @SuppressWarnings({"unchecked"})
    public <R> TypeAdapter<R> create(Gson gson, TypeToken<R> type) {
        // Raw classes are compared by identity, so subclasses or implementations of either type
        // never match and get null.
        if (type.getRawType() == rawType || type.getRawType() == matchType) {
            // Unchecked cast: the adapter must handle both rawType and matchType, because it is
            // returned for either one.
            return (TypeAdapter<R>) typeAdapter;
        }

        return null;
    }

    @Override
    public String toString() {
        // Both classes must be non-null, or getName() throws here.
        return "Factory[type=" + rawType.getName()+"+" + matchType.getName() + ",adapter=" + typeAdapter + "]";
    }

}
