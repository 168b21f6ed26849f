/*
 * Supplies a Moshi JsonAdapter for NotificationConfigModel by handing a Moshi instance to
 * FeatureModule.provideNotificationConfigAdapter. get() resolves the Moshi from the Provider and
 * goes through the static provide, which throws NullPointerException if the module returns null.
 */
package app.di2;

import com.brarato.brarato2.fragments.dialogs.configuration.model.NotificationConfigModel;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class NotificationConfigAdapterFactory implements Factory<JsonAdapter<NotificationConfigModel>> {
    private final FeatureModule module;
    private final Provider<Moshi> provider;

    public NotificationConfigAdapterFactory(FeatureModule module, Provider<Moshi> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static NotificationConfigAdapterFactory create(FeatureModule module,
            Provider<Moshi> provider) {
        return new NotificationConfigAdapterFactory(module, provider);
    }

    public static JsonAdapter<NotificationConfigModel> provide(FeatureModule module, Moshi moshi) {
        // Whatever Moshi configuration the Provider yields decides how the adapter behaves, since
        // the module receives that instance as given.
        return Preconditions.checkNotNullFromProvides(module.provideNotificationConfigAdapter(moshi));
    }

    @Override
    public JsonAdapter<NotificationConfigModel> get() {
        // The adapter is built again on every call, because no result is cached in this class.
        return provide(module, provider.get());
    }
}
