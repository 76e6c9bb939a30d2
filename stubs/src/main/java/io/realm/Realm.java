/*
 * Stand-in for io.realm.Realm, written for this project from the app's calls (Realm is served, but
 * its native core does not load on a desktop JVM and its models need Realm's build-time
 * transformer). An in-memory store for the process's life: one table per model class, rows kept by
 * their @PrimaryKey field in the order they were first stored. Fields are read and written by
 * reflection. Like Realm's managed objects, the rows a query returns are the stored objects, and
 * copyToRealmOrUpdate copies an object's fields into the store, leaving the object itself apart.
 * Like Realm's, the default instance counts its getDefaultInstance calls and refuses use once
 * close has given each back, and an async transaction runs on a worker thread.
 */
package io.realm;

import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class Realm {

    private static final Map<Class<?>, Map<Object, RealmObject>> TABLES = new HashMap<>();
    private static final Realm DEFAULT = new Realm();
    private int instances;

    public interface Transaction {
        void execute(Realm realm);

        interface OnSuccess {
            void onSuccess();
        }

        interface OnError {
            void onError(Throwable error);
        }
    }

    public static Realm getDefaultInstance() {
        DEFAULT.instances++;
        return DEFAULT;
    }

    /** Gives back one getDefaultInstance. */
    public void close() {
        checkOpen();
        instances--;
    }

    private void checkOpen() {
        if (instances <= 0) {
            throw new IllegalStateException("This Realm instance has already been closed");
        }
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        return new RealmQuery<>(clazz);
    }

    /** Runs the transaction here and now; what it throws reaches the caller. */
    public void executeTransaction(Transaction transaction) {
        checkOpen();
        transaction.execute(this);
    }

    /**
     * Runs the transaction on a worker thread and waits for it, then tells onSuccess, or onError
     * what it threw.
     */
    public void executeTransactionAsync(final Transaction transaction, Transaction.OnSuccess onSuccess, Transaction.OnError onError) {
        checkOpen();
        final Throwable[] thrown = new Throwable[1];
        Thread worker = new Thread(() -> {
            try {
                transaction.execute(this);
            } catch (Throwable error) {
                thrown[0] = error;
            }
        });
        worker.start();
        try {
            worker.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            thrown[0] = e;
        }
        if (thrown[0] != null) {
            onError.onError(thrown[0]);
            return;
        }
        onSuccess.onSuccess();
    }

    /** Deletes every row of every model. */
    public void deleteAll() {
        TABLES.clear();
    }

    /**
     * Stores a copy of the object's fields: into the row with the same primary key when there is
     * one, else into a new row. Returns the stored row.
     */
    @SuppressWarnings("unchecked")
    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        Class<?> clazz = object.getClass();
        Object key = key(object);
        RealmObject row = table(clazz).get(key);
        try {
            if (row == null) {
                Constructor<?> constructor = clazz.getDeclaredConstructor();
                constructor.setAccessible(true);
                row = (RealmObject) constructor.newInstance();
                table(clazz).put(key, row);
            }
            for (Class<?> c = clazz; c != RealmObject.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    if (!Modifier.isStatic(field.getModifiers())) {
                        field.setAccessible(true);
                        field.set(row, field.get(object));
                    }
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("cannot store " + clazz.getName(), e);
        }
        return (E) row;
    }

    static Map<Object, RealmObject> table(Class<?> clazz) {
        Map<Object, RealmObject> table = TABLES.get(clazz);
        if (table == null) {
            table = new LinkedHashMap<>();
            TABLES.put(clazz, table);
        }
        return table;
    }

    /** The value of the object's @PrimaryKey field. */
    static Object key(RealmObject object) {
        for (Class<?> c = object.getClass(); c != RealmObject.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(PrimaryKey.class)) {
                    return get(field, object);
                }
            }
        }
        throw new IllegalArgumentException(object.getClass().getName() + " has no @PrimaryKey field");
    }

    static Field field(Class<?> clazz, String name) {
        for (Class<?> c = clazz; c != RealmObject.class; c = c.getSuperclass()) {
            try {
                return c.getDeclaredField(name);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new IllegalArgumentException(clazz.getName() + " has no field " + name);
    }

    static Object get(Field field, Object object) {
        try {
            field.setAccessible(true);
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
