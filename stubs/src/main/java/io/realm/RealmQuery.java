/*
 * Stand-in for io.realm.RealmQuery, written for this project from the app's calls (Realm's
 * native core does not load on a desktop JVM). Collects the conditions of a query on one model.
 */
package io.realm;

import java.util.LinkedHashMap;
import java.util.Map;

public class RealmQuery<E extends RealmObject> {

    private final Class<E> clazz;
    private final Map<String, Object> conditions = new LinkedHashMap<>();

    RealmQuery(Class<E> clazz) {
        this.clazz = clazz;
    }

    /** Keeps the rows whose field fieldName equals value. */
    public RealmQuery<E> equalTo(String fieldName, String value) {
        conditions.put(fieldName, value);
        return this;
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(clazz, new LinkedHashMap<>(conditions));
    }
}
