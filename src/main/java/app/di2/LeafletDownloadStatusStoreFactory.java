package app.di2;

import binding.BindingChecks;
import binding.BindingFactory;
import app.leaflet.status.LeafletDownloadStatusStore;
import preferences.Modifier;
import provision.InstanceProvider;

/**
 * No module field; provision goes through AppModule.INSTANCE.
 */
public final class LeafletDownloadStatusStoreFactory implements BindingFactory<LeafletDownloadStatusStore> {
    /**
     * The type alone matches any Modifier provider, so the wiring must supply the voucher one
     * here.
     */
    private final InstanceProvider<Modifier> voucherModifierProvider;

    public LeafletDownloadStatusStoreFactory(InstanceProvider<Modifier> voucherModifierProvider) {
        this.voucherModifierProvider = voucherModifierProvider;
    }

    public static LeafletDownloadStatusStoreFactory create(InstanceProvider<Modifier> voucherModifierProvider) {
        return new LeafletDownloadStatusStoreFactory(voucherModifierProvider);
    }

    /**
     * The result always passes through BindingChecks.checkProvided.
     */
    public static LeafletDownloadStatusStore provideLeafletDownloadStatusStore(Modifier voucherModifier) {
        return BindingChecks.checkProvided(AppModule.INSTANCE.provideVoucherModifier(voucherModifier));
    }

    @Override
    public LeafletDownloadStatusStore get() {
        return provideLeafletDownloadStatusStore(voucherModifierProvider.get());
    }
}
