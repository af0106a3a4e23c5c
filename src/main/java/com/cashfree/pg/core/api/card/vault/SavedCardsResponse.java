/*
 * Fills a list of card entries from a response JSON object, each entry holding an id and a display
 * text. getSavedCards hands out that same list, not a copy.
 */
package com.cashfree.pg.core.api.card.vault;

import com.cashfree.pg.core.hidden.network.response.ISerializable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The customer's saved cards, as the server lists them.
 */
public final class SavedCardsResponse implements ISerializable {

    private final List<SavedCards> savedCards = new ArrayList<>();

    @Override
    public void fromJSONObject(JSONObject response) {
        JSONArray cards = response.optJSONArray("savedCards");
        // A missing or non-array savedCards yields no cards, and entries that are not objects are
        // skipped. Each call appends to the list, so parsing twice duplicates the cards.
        for (int i = 0; cards != null && i < cards.length(); i++) {
            JSONObject card = cards.optJSONObject(i);
            if (card != null) {
                // optString returns an empty string for an absent key, so a card can carry an
                // empty id or display text.
                savedCards.add(new SavedCards(card.optString("instrument_id"), card.optString("instrument_display")));
            }
        }
    }

    public List<SavedCards> getSavedCards() {
        return savedCards;
    }

    public static final class SavedCards {

        private final String instrumentID;
        private final String instrumentDisplay;

        public SavedCards(String instrumentID, String instrumentDisplay) {
            this.instrumentID = instrumentID;
            this.instrumentDisplay = instrumentDisplay;
        }

        public String getInstrumentID() {
            return instrumentID;
        }

        public String getInstrumentDisplay() {
            return instrumentDisplay;
        }
    }
}
