/*
 * Stand-in for io.realm.RealmObject, written for this project from the app's calls (Realm's
 * native core does not load on a desktop JVM). The base class of the models the store keeps; a
 * model needs a no-argument constructor and one field marked @PrimaryKey.
 */
package io.realm;

public abstract class RealmObject {
}
