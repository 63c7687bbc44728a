// Stands in for Realm Java's io.realm.RealmConfiguration (Realm cannot run on a JVM): names the in-memory store and the model classes it holds.
package io.realm;

import io.realm.annotations.RealmModule;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * The name picks the store. schemaVersion and migration are kept as given: a store that lives in
 * memory always starts empty at the current schema, so no migration is ever due.
 */
public class RealmConfiguration {
    final String name;
    /** Classes named by the modules' @RealmModule; null when no module was given (every class). */
    final Set<Class<?>> modelClasses;
    final long schemaVersion;
    final RealmMigration migration;

    private RealmConfiguration(Builder builder) {
        this.name = builder.name;
        this.modelClasses = builder.modelClasses;
        this.schemaVersion = builder.schemaVersion;
        this.migration = builder.migration;
    }

    public static class Builder {
        private String name = "default.realm";
        private Set<Class<?>> modelClasses;
        private long schemaVersion;
        private RealmMigration migration;

        /**
         * A null or empty name is kept here; Realm throws IllegalArgumentException.
         */
        public Builder name(String filename) {
            this.name = filename;
            return this;
        }

        public Builder modules(Object baseModule, Object... additionalModules) {
            modelClasses = new HashSet<>();
            addModule(baseModule);
            for (Object module : additionalModules) {
                addModule(module);
            }
            return this;
        }

        private void addModule(Object module) {
            RealmModule annotation = module.getClass().getAnnotation(RealmModule.class);
            if (annotation == null) {
                throw new IllegalArgumentException(module.getClass().getCanonicalName() + " is not a RealmModule. Add @RealmModule to the class definition.");
            }
            modelClasses.addAll(Arrays.asList(annotation.classes()));
        }

        /**
         * A negative version is kept here; Realm throws IllegalArgumentException.
         */
        public Builder schemaVersion(long schemaVersion) {
            this.schemaVersion = schemaVersion;
            return this;
        }

        public Builder migration(RealmMigration migration) {
            this.migration = migration;
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(this);
        }
    }
}
