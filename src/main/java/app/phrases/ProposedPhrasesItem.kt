package app.phrases

import phrases.PhraseEncouragementEntry

/** The proposed-phrases block shown as one list item (observed phrases list, offer details). */
data class ProposedPhrasesItem(val proposedPhrases: List<PhraseEncouragementEntry>)
