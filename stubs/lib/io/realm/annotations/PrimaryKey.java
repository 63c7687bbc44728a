// Stands in for Realm's io.realm.annotations.PrimaryKey (Realm Java is not served for a plain JVM build): marks the key field that Realm.createObject fills.
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
}
