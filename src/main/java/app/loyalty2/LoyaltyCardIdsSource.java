package app.loyalty2;

import java.util.List;

/** The ids of the loyalty cards to keep, in the order they are to be shown. */
public interface LoyaltyCardIdsSource {
    List<String> getIds();
}
