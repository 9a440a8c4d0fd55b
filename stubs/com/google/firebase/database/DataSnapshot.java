// Stand-in for Firebase's DataSnapshot: one node of the file-backed tree. Children come in Firebase's
// key order: keys that are 32-bit integers first, in numeric order, then the others in string order.
package com.google.firebase.database;

import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DataSnapshot {
    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    public long getChildrenCount() {
        return value instanceof JSONObject ? ((JSONObject) value).length() : 0;
    }

    public Iterable<DataSnapshot> getChildren() {
        List<String> keys = new ArrayList<>();
        if (value instanceof JSONObject) ((JSONObject) value).keys().forEachRemaining(keys::add);
        keys.sort(DataSnapshot::compareKeys);
        List<DataSnapshot> children = new ArrayList<>();
        for (String key : keys) children.add(new DataSnapshot(((JSONObject) value).opt(key)));
        return children;
    }

    static int compareKeys(String a, String b) {
        Integer x = intKey(a), y = intKey(b);
        if (x != null && y != null) return x.compareTo(y);
        if (x != null || y != null) return x != null ? -1 : 1;
        return a.compareTo(b);
    }

    private static Integer intKey(String key) {
        try {
            int n = Integer.parseInt(key);
            return String.valueOf(n).equals(key) ? n : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Fills a new object of the class through its no-argument constructor and its setters. */
    public <T> T getValue(Class<T> valueType) {
        // A leaf gives null here for any class, whereas Firebase converts it; for example, a text
        // leaf read as String gives the text.
        if (!(value instanceof JSONObject)) return null;
        JSONObject fields = (JSONObject) value;
        try {
            T object = valueType.getConstructor().newInstance();
            for (Method method : valueType.getMethods()) {
                String name = method.getName();
                if (!name.startsWith("set") || name.length() < 4 || method.getParameterCount() != 1) continue;
                Object field = fields.opt(Character.toLowerCase(name.charAt(3)) + name.substring(4));
                if (field == null) continue;
                // A number bound for a String setter becomes its text here, whereas Firebase fails
                // the conversion.
                method.invoke(object, method.getParameterTypes()[0] == String.class ? String.valueOf(field) : field);
            }
            return object;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Can't map onto " + valueType.getName(), e);
        }
    }
}
