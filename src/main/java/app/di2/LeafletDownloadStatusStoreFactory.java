/*
 * Supplies LeafletDownloadStatusStore by handing a Modifier to
 * AppModule.INSTANCE.provideVoucherModifier. It holds no module field, because the module is
 * reached through its static INSTANCE. Each get() pulls a Modifier and calls the module again.
 */
package app.di2;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import app.leaflet.status.LeafletDownloadStatusStore;
import storage.Modifier;
import javax.inject.Provider;

public final class LeafletDownloadStatusStoreFactory implements Factory<LeafletDownloadStatusStore> {
    /**
     * Typed only as Provider<Modifier>, so the wiring decides which Modifier reaches the store.
     */
    private final Provider<Modifier> voucherModifierProvider;

    public LeafletDownloadStatusStoreFactory(Provider<Modifier> voucherModifierProvider) {
        this.voucherModifierProvider = voucherModifierProvider;
    }

    public static LeafletDownloadStatusStoreFactory create(Provider<Modifier> voucherModifierProvider) {
        return new LeafletDownloadStatusStoreFactory(voucherModifierProvider);
    }

    /**
     * The result always passes through Preconditions.checkNotNullFromProvides.
     */
    public static LeafletDownloadStatusStore provideLeafletDownloadStatusStore(Modifier voucherModifier) {
        // A null from the module makes checkNotNullFromProvides throw a NullPointerException.
        return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideVoucherModifier(voucherModifier));
    }

    @Override
    public LeafletDownloadStatusStore get() {
        return provideLeafletDownloadStatusStore(voucherModifierProvider.get());
    }
}
