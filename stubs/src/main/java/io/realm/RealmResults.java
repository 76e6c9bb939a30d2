/*
 * Stand-in for io.realm.RealmResults, written for this project from the app's calls (Realm's
 * native core does not load on a desktop JVM). Like Realm's, the results are live: every read
 * looks at the store as it is now (an iterator, as it was when the iterator began), and the rows
 * are the stored objects themselves, so setting a field on one changes the store. Like Realm's,
 * they may only be read on the thread that made them.
 */
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class RealmResults<E extends RealmObject> extends AbstractList<E> {

    private final Class<E> clazz;
    private final Map<String, Object> conditions;
    private final Thread thread = Thread.currentThread();

    RealmResults(Class<E> clazz, Map<String, Object> conditions) {
        this.clazz = clazz;
        this.conditions = conditions;
    }

    @Override
    public E get(int location) {
        return rows().get(location);
    }

    @Override
    public int size() {
        return rows().size();
    }

    /** Like Realm's in a transaction, the iterator walks the rows as they were when it began. */
    @Override
    public Iterator<E> iterator() {
        return rows().iterator();
    }

    /** Deletes the rows from the store; true when there were any. */
    public boolean deleteAllFromRealm() {
        List<E> rows = rows();
        for (E row : rows) {
            Realm.table(clazz).remove(Realm.key(row));
        }
        return !rows.isEmpty();
    }

    /** The stored rows that meet every condition, in the order they were first stored. */
    private List<E> rows() {
        if (Thread.currentThread() != thread) {
            throw new IllegalStateException("Realm results read on another thread than the one that made them");
        }
        List<E> rows = new ArrayList<>();
        for (RealmObject row : Realm.table(clazz).values()) {
            boolean match = true;
            for (Map.Entry<String, Object> condition : conditions.entrySet()) {
                match &= Objects.equals(Realm.get(Realm.field(clazz, condition.getKey()), row), condition.getValue());
            }
            if (match) {
                rows.add(clazz.cast(row));
            }
        }
        return rows;
    }
}
