// Stands in for Realm's io.realm.annotations.RealmModule (Realm Java is not served for a plain JVM build): names the model classes a module holds.
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface RealmModule {
    /**
     * Every use must list classes here, unlike Realm, where classes() defaults to empty.
     */
    Class<?>[] classes();
}
