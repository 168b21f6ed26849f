package expiring

/** The leaflet presenter's expiry check (LeafletScreenFactory's parameter); no caller reads a member yet. */
class LeafletExpiringChecker
