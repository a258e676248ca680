// Stand-in for DataFixerUpper's com.mojang.serialization.JsonOps: DynamicOps over gson's JsonElement (decoding only).
package com.mojang.serialization;

import java.util.stream.Stream;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

/**
 * Decoding only: the create and merge methods of DataFixerUpper's JsonOps are absent.
 */
public class JsonOps implements DynamicOps<JsonElement> {
    public static final JsonOps INSTANCE = new JsonOps();

    protected JsonOps() {}

    @Override
    public DataResult<Number> getNumberValue(JsonElement input) {
        if (input instanceof JsonPrimitive p) {
            if (p.isNumber()) return DataResult.success(p.getAsNumber());
            if (p.isBoolean()) return DataResult.success(p.getAsBoolean() ? 1 : 0);
        }
        return DataResult.error(() -> "Not a number: " + input);
    }

    @Override
    public DataResult<String> getStringValue(JsonElement input) {
        if (input instanceof JsonPrimitive p && (p.isString() || p.isNumber())) return DataResult.success(p.getAsString());
        return DataResult.error(() -> "Not a string: " + input);
    }

    @Override
    public DataResult<MapLike<JsonElement>> getMap(JsonElement input) {
        if (!(input instanceof JsonObject object)) return DataResult.error(() -> "Not a JSON object: " + input);
        // This view answers only lookups by string key.
        return DataResult.success(new MapLike<>() {
            @Override public JsonElement get(String key) {
                JsonElement value = object.get(key);
                return value instanceof JsonNull ? null : value;
            }

            @Override public String toString() { return "MapLike[" + object + "]"; }
        });
    }

    @Override
    public DataResult<Stream<JsonElement>> getStream(JsonElement input) {
        if (!input.isJsonArray()) return DataResult.error(() -> "Not a json array: " + input);
        return DataResult.success(input.getAsJsonArray().asList().stream().map(e -> e instanceof JsonNull ? null : e));
    }

    @Override public String toString() { return "JSON"; }
}
