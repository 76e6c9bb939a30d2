/*
 * Stand-in for io.realm.annotations.PrimaryKey, written for this project from the app's calls
 * (Realm's native core does not load on a desktop JVM). Marks the field that
 * Realm.copyToRealmOrUpdate matches rows by.
 */
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
}
