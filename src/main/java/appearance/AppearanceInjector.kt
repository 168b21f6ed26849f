package appearance

interface AppearanceInjector {
    interface Builder
}
