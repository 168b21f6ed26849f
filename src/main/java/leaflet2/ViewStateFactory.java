/*
 * Supplies ViewState from LeafletModule.LeafletFactory.createLeafletInfoProvider, which takes no
 * inputs, through one shared factory object.
 */
package leaflet2;

import leafletdata.ViewState;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ViewStateFactory implements Factory<ViewState> {
    @Override
    public ViewState get() {
        return provideInstance();
    }

    public static ViewStateFactory getInstance() {
        return Holder.getInstance();
    }

    public static ViewState provideInstance() {
        // Throws NullPointerException if the module method returns null; each get runs it again.
        return Preconditions.checkNotNullFromProvides(LeafletModule.LeafletFactory.createLeafletInfoProvider());
    }

    private static final class Holder {
        private static final ViewStateFactory INSTANCE = new ViewStateFactory();

        static ViewStateFactory getInstance() {
            return INSTANCE;
        }
    }
}
