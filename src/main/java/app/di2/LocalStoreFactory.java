package app.di2;

import android.content.Context;
import storage.LocalStore;
import Lt.d_2;
import su.a_2;

public final class LocalStoreFactory implements d_2<LocalStore> {
    private final ImageModule module;
    private final a_2<Context> contextProvider;

    public LocalStoreFactory(ImageModule module, a_2<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static LocalStoreFactory create(ImageModule module,
            a_2<Context> contextProvider) {
        return new LocalStoreFactory(module, contextProvider);
    }

    /**
     * ImageModule builds the local store from the Context passed in.
     */
    public static LocalStore provideLocalStore(ImageModule instance, Context context) {
        return Lt.f_2.f(instance.provideLocalStore(context));
    }

    @Override
    public LocalStore get() {
        // A Context is read from contextProvider on every get(), so this factory holds no Context
        // itself.
        return provideLocalStore(module, contextProvider.get());
    }
}
