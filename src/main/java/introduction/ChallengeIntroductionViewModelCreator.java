package introduction;

import com.brarato.dortavia.challenge.screens.introduction.ChallengeIntroductionViewModel;

/** Dagger's assisted factory of ChallengeIntroductionViewModel, which takes nothing but the challenge's uuid. */
public final class ChallengeIntroductionViewModelCreator {
  private ChallengeIntroductionViewModelCreator() {
  }

  public ChallengeIntroductionViewModel create(String challengeUuid) {
    return new ChallengeIntroductionViewModel(challengeUuid);
  }

  public static ChallengeIntroductionViewModelCreator create() {
    return new ChallengeIntroductionViewModelCreator();
  }
}
