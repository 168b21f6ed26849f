/*
 * Makes a new AlphaModel on each get() with no inputs. create() returns the single factory from
 * the nested holder.
 */
package app.di.model;

import notification.permission.prompt.Factory;

public final class AlphaFactory implements Factory<AlphaModel> {

    public static AlphaFactory create() {
        return InstanceHolder.getInstance();
    }

    public static AlphaModel newInstance() {
        return new AlphaModel();
    }

    @Override
    public AlphaModel get() {
        return newInstance();
    }

    /**
     * Its INSTANCE is built once, when the JVM first loads this class.
     */
    private static final class InstanceHolder {
        private static final AlphaFactory INSTANCE = new AlphaFactory();

        static AlphaFactory getInstance() {
            return INSTANCE;
        }
    }
}
