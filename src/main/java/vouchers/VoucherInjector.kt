/*
 * An interface with no members, holding a nested Builder interface that also declares none.
 */
package vouchers

interface VoucherInjector {
    interface Builder
}
