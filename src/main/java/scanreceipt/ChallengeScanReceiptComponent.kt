package scanreceipt

/**
 * The scan-receipt subcomponent ChallengeComponent hands out. The tree names only it and its Factory,
 * and nothing asks the factory for a component, so both have no members.
 */
interface ChallengeScanReceiptComponent {
    interface Factory
}
