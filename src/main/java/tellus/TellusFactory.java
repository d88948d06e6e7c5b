/*
 * Builds the models and the featured request for the tell-us flow. Each one is wired to the
 * discover algorithm read from SystemPreferences. The constructor reads the tablet flag once and
 * initializes CardEventPreferences with the given context. Each create call reads the algorithm
 * preference again and passes it to the stored request objects through setAlgorithm.
 */
package tellus;

import android.content.Context;

import com.brivalor.api.implementation.discover.DiscoverFeaturedRequest;
import com.brivalor.api.implementation.tellus.TellUsArtistsRequest;
import com.brivalor.api.implementation.tellus.TellUsCategoryRequest;
import com.brivalor.api.implementation.tellus.TellUsFollowArtistRequest;
import com.brivalor.service.preferences.SystemPreferences;
import com.brivalor.service.util.CardEventPreferences;
import com.brivalor.ui.behavior.TellUsLogger;
import com.brivalor.ui.tellus.model.TellusCardModel;
import com.brivalor.ui.tellus.model.TellusSelectionModel;
import com.tortenia.brivalor.android.AppResources;

public class TellusFactory {
    private final TellUsCategoryRequest tellusApi;
    private final TellUsArtistsRequest tellusRepository;
    private final TellUsFollowArtistRequest tellusUpdater;
    private final boolean isTablet;
    private final SystemPreferences preferences;

    public TellusFactory(TellUsCategoryRequest tellusApi, TellUsArtistsRequest tellusRepository, TellUsFollowArtistRequest tellusUpdater, Context context, SystemPreferences preferences) {
        this.tellusApi = tellusApi;
        this.tellusRepository = tellusRepository;
        this.tellusUpdater = tellusUpdater;
        // The tablet flag is resolved once here, and createDiscoverRequest reuses it instead of
        // querying resources again.
        this.isTablet = context.getResources().getBoolean(AppResources.bool.isTablet);
        this.preferences = preferences;
        // Constructing the factory has a side effect: it initializes CardEventPreferences with the
        // passed context.
        CardEventPreferences.init(context);
    }

    public TellusSelectionModel createTellusModel(TellUsArtistsRequest.TellUsArtistsResult tellusArtists, TellusSelectionModel.SelectionListener selectionListener) {
        // Every selection model built here gets the same TellUsLogger.INSTANCE.
        return new TellusSelectionModel(tellusArtists, selectionListener, tellusUpdater.setAlgorithm(preferences.getDiscoverAlgorithm()), TellUsLogger.INSTANCE);
    }

    public TellusCardModel createDetailModel(TellusCardModel.CardListener cardListener) {
        // The algorithm preference is read twice within this call, once for each of the two
        // requests passed to the card model.
        return new TellusCardModel(cardListener, tellusApi.setAlgorithm(preferences.getDiscoverAlgorithm()), tellusRepository.setAlgorithm(preferences.getDiscoverAlgorithm()));
    }

    public DiscoverFeaturedRequest createDiscoverRequest() {
        // The featured path comes from the request class itself. The tablet flag is applied after
        // construction through setTablet, and callers receive whatever setTablet returns.
        return new DiscoverFeaturedRequest(DiscoverFeaturedRequest.getFeaturedPath(), preferences.getDiscoverAlgorithm()).setTablet(isTablet);
    }
}
