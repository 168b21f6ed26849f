package app.loyalty2;

import com.brarato.api.BlixService;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Collections;
import java.util.List;

import retrofit2.Response;

/**
 * The ids of the popular loyalty card kinds, most popular first, asked of the server when read (a blocking
 * call: its readers take them while they are built, off the main thread).
 */
public class PopularLoyaltyCardIdsSource implements LoyaltyCardIdsSource {
    private final BlixService service;

    public PopularLoyaltyCardIdsSource(BlixService service) {
        this.service = service;
    }

    @Override
    public List<String> getIds() {
        try {
            Response<List<String>> response = service.getPopularLoyaltyCardIds().execute();
            if (!response.isSuccessful()) throw new IOException("Popular loyalty cards: HTTP " + response.code());
            return response.body() == null ? Collections.emptyList() : response.body();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
