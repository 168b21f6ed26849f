package challenge

/** The leaflet presenter's challenge introduction (LeafletScreenFactory's parameter); no caller reads a member yet. */
class ChallengeIntroductionViewModel
