package imageloader

/** LeafletFragment's navigator (LeafletFragmentInjector's setNavigator); no caller reads a member yet. */
class ChallengeIntroductionViewModel
