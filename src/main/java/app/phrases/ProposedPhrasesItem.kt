package app.phrases

import phrases.PhraseEncouragementEntry

/** The offer details' row proposing phrases to observe. */
data class ProposedPhrasesItem(val proposedPhrases: List<PhraseEncouragementEntry>)
