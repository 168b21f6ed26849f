/*
 * Dagger factory producing a LocalStore from a Context via ImageModule. get() resolves the Context
 * each time and passes it to provideLocalStore, which calls the module and throws
 * NullPointerException if it returns null. Whether one store is reused across calls is up to the
 * module.
 */
package app.di2;

import dagger.internal.Preconditions;
import android.content.Context;
import storage.LocalStore;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class LocalStoreFactory implements Factory<LocalStore> {
    private final ImageModule module;
    private final Provider<Context> contextProvider;

    public LocalStoreFactory(ImageModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static LocalStoreFactory create(ImageModule module,
            Provider<Context> contextProvider) {
        return new LocalStoreFactory(module, contextProvider);
    }

    public static LocalStore provideLocalStore(ImageModule instance, Context context) {
        return Preconditions.checkNotNullFromProvides(instance.provideLocalStore(context));
    }

    @Override
    public LocalStore get() {
        return provideLocalStore(module, contextProvider.get());
    }
}
