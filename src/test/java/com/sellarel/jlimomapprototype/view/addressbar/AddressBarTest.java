/*
 * Drives the address bar of ReservationActivity end to end against the data in `stub`. Each test
 * types into the search field, waits for the autocomplete adapter to publish rows, taps a row of a
 * chosen FilterType, and reads the resulting Ws_Address from the pick-up or drop-off item.
 * `published` counts the adapter's change and invalidate notifications, so `type` can wait for
 * fresh rows. `params` and `placesOrder` rewrite the stored init parameters to switch the places
 * API in use. By default a tapped row fills the pick-up item; clicking the drop-off item first
 * makes it the target. Some rows apply at once, while others geocode or ask for a building number
 * or a description in a dialog, and each path must end with the progress view hidden.
 */
package com.sellarel.jlimomapprototype.view.addressbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.content.DialogInterface;
import android.database.DataSetObserver;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonArray;
import com.sellarel.api.redis.entity.PlacesApiPrefs;
import com.sellarel.jlimomapprototype.Config;
import com.sellarel.jlimomapprototype.R;
import com.sellarel.jlimomapprototype.activity.reservation.ReservationActivity;
import com.sellarel.jlimomapprototype.adapter.autocomplete.ItemFilter.FilterType;
import com.sellarel.jlimomapprototype.adapter.autocomplete.SearchAdapterItemWrapper;
import com.sellarel.jlimomapprototype.adapter.autocomplete.SearchAutoCompleteAdapter;
import com.sellarel.jlimomapprototype.appdata.AppState;
import com.sellarel.jlimomapprototype.data.remote.StubTest;
import com.sellarel.ws.obj.Ws_Address;
import com.sellarel.ws.obj.Ws_InitParam;
import com.sellarel.ws.obj.profile.Ws_Profile;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** The address bar on the rider screen against the stand-in: type, tap a row, see the item. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AddressBarTest extends StubTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private LSMobileAddressBarView bar;
    private AutoCompleteTextView search;
    private SearchAutoCompleteAdapter adapter;
    /**
     * Counts adapter notifications since the last reset in `type`. It is read inside waitFor
     * conditions.
     */
    private int published;

    @Before
    public void up() throws Exception {
        Ws_Profile profile = new Ws_Profile();
        profile.setCustId(101);
        // The current profile, customer 101, is stored before the activity is built.
        AppState.setCurrentProfile(app, profile);
        ReservationActivity activity = Robolectric.buildActivity(ReservationActivity.class).setup().get();
        // The bar may not exist right after setup, so the test polls until it does before looking
        // up its children.
        waitFor(() -> activity.findViewById(R.id.reservation_address_bar) != null);
        bar = activity.findViewById(R.id.reservation_address_bar);
        search = bar.findViewById(R.id.address_bar_search);
        adapter = (SearchAutoCompleteAdapter) search.getAdapter();
        // Both callbacks count, because a filter result may reach the observer either as a change
        // or as an invalidation.
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                published++;
            }

            @Override
            public void onInvalidated() {
                published++;
            }
        });
    }

    private void params(Consumer<Ws_InitParam> change) {
        // Read, change, write back: the stored parameters are replaced as a whole, so the next
        // query sees the change.
        Ws_InitParam p = AppState.getInitParameters(app);
        change.accept(p);
        AppState.setInitParameters(app, p);
    }

    private void placesOrder(String code) {
        PlacesApiPrefs prefs = new PlacesApiPrefs();
        prefs.setCode(code);
        // The whole places order becomes this one entry, which makes its code the first and only
        // choice.
        params(p -> p.setPlacesOrder(new ArrayList<>(Arrays.asList(prefs))));
    }

    /** Types the text and waits for the rows (and for those of the awaited types). */
    private Set<FilterType> type(String text, FilterType... awaited) throws InterruptedException {
        // The count is reset before setText, so only notifications caused by this text count. The
        // wait ends only once the awaited types are present as well, because different sources
        // answer at different times.
        published = 0;
        search.setText(text);
        waitFor(() -> published > 0 && types().containsAll(Arrays.asList(awaited)));
        return types();
    }

    private Set<FilterType> types() {
        Set<FilterType> types = new HashSet<>();
        // Rows of the same type collapse into one entry, so the result says which sources
        // answered, not how many rows each sent.
        for (int i = 0; i < adapter.getCount(); i++) {
            types.add(adapter.getItem(i).getFilterType());
        }
        return types;
    }

    private SearchAdapterItemWrapper tap(FilterType type) {
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i).getFilterType() == type) {
                SearchAdapterItemWrapper row = adapter.getItem(i);
                // The click listener is called directly with position i; the parent and view are
                // null, and i also serves as the id.
                search.getOnItemClickListener().onItemClick(null, null, i, i);
                return row;
            }
        }
        fail("no " + type + " row");
        // fail always throws, so this return is never reached; it only satisfies the compiler.
        return null;
    }

    private Ws_Address item(int id) {
        // Returns null while the item holds no address, which the tests use to prove an item was
        // left untouched.
        return ((AddressItemView) bar.findViewById(id)).getAddress();
    }

    private static AlertDialog dialog() throws InterruptedException {
        // Waits for a dialog that is both present and showing, because an older dismissed dialog
        // can still be the latest.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void answerBuilding(String number) throws InterruptedException {
        AlertDialog dialog = dialog();
        ((EditText) dialog.findViewById(R.id.address_bar_building_number)).setText(number);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Work posted by the button click runs only once the looper is idled.
        idle();
    }

    private boolean progressShown() {
        return bar.findViewById(R.id.address_bar_progress).getVisibility() == View.VISIBLE;
    }

    private static Ws_Address address(String building, String street, String city, double lat, double lon) {
        Ws_Address a = new Ws_Address();
        a.setBuilding(building);
        a.setStreet(street);
        a.setCity(city);
        a.setLatLng(lat, lon);
        return a;
    }

    @Test
    public void typingShowsRowsFromEachSource() throws Exception {
        // Two addresses are applied first, so they exist as earlier entries; the second also
        // carries a place name. The first query then waits for the JLIMO row, the slowest source.
        bar.applyResult(address("9", "Elm Road", "New York", 40.7, -73.9));
        Ws_Address named = address("1", "Park Lane", "New York", 40.7, -73.9);
        named.setNameOfPlace("Home");
        bar.applyResult(named);
        // The stand-in's places order starts with JLIMO_API.
        assertEquals(new HashSet<>(Arrays.asList(FilterType.RECENT, FilterType.STORED, FilterType.AIRPORT, FilterType.JLIMO)),
                type("new york", FilterType.JLIMO));
        // GOOGLE yields ALL rows, LS_API yields OSM and AEROWAY rows, and WS_JSON yields ALL and
        // AEROWAY rows. Text that matches nothing gives an empty set.
        placesOrder("GOOGLE");
        assertTrue(type("central park").contains(FilterType.ALL));
        placesOrder("LS_API");
        assertTrue(type("new york").containsAll(Arrays.asList(FilterType.OSM, FilterType.AEROWAY)));
        placesOrder("WS_JSON");
        assertTrue(type("new york").containsAll(Arrays.asList(FilterType.ALL, FilterType.AEROWAY)));
        assertEquals(new HashSet<>(), type("zzzz"));
    }

    @Test
    public void recentRowsApplyWithCoordinatesOrGeocoded() throws Exception {
        bar.applyResult(address("9", "Elm Road", "New York", 40.7, -73.9));
        bar.findViewById(R.id.address_bar_drop_off).performClick();
        type("elm road");
        tap(FilterType.RECENT);
        assertEquals("Elm Road", item(R.id.address_bar_drop_off).getStreet());
        // A recent address that has coordinates applies as tapped and stays precise.
        assertTrue(item(R.id.address_bar_drop_off).isPrecise());

        // Coordinates of 0,0 send the recent row through geocoding. The test waits for a non-zero
        // latitude, and the geocoded result brings 42.3736 and state MA.
        bar.applyResult(address("1", "Main Street", "Boston", 0, 0));
        type("boston");
        tap(FilterType.RECENT);
        waitFor(() -> item(R.id.address_bar_drop_off).getLat() != 0);
        assertEquals(42.3736, item(R.id.address_bar_drop_off).getLat(), 1e-6);
        assertEquals("MA", item(R.id.address_bar_drop_off).getState());
        assertTrue(!progressShown());
    }

    @Test
    public void jlimoRowAsksDescriptionOrRequiredBuildingNumber() throws Exception {
        // With the description flag on, the JLIMO row opens the confirm-address dialog, and the
        // typed details become the remark.
        params(p -> p.setAskDescriptionForAddressAlways(true));
        type("central park", FilterType.JLIMO);
        tap(FilterType.JLIMO);
        AlertDialog dialog = dialog();
        ((EditText) dialog.findViewById(R.id.confirm_address_dlg_details)).setText("Gate 3");
        dialog.findViewById(R.id.confirm_address_dlg_confirm_btn).performClick();
        assertEquals("Gate 3", item(R.id.address_bar_pick_up).getRemark());
        assertEquals("Central Park West", item(R.id.address_bar_pick_up).getStreet());

        // With the flag off, the springfield JLIMO row asks for a building number instead. An
        // empty answer leaves a dialog showing, and only "7" is accepted and stored.
        params(p -> p.setAskDescriptionForAddressAlways(false));
        type("springfield", FilterType.JLIMO);
        tap(FilterType.JLIMO);
        answerBuilding("");
        assertTrue(dialog().isShowing());
        answerBuilding("7");
        assertEquals("7", item(R.id.address_bar_pick_up).getBuilding());
        assertEquals("Springfield", item(R.id.address_bar_pick_up).getCity());
        assertTrue(!progressShown());
    }

    @Test
    public void airportRowsGoToTheSelectedItemWithStoredOrGeocodedCoordinates() throws Exception {
        bar.findViewById(R.id.address_bar_drop_off).performClick();
        type("JFK");
        tap(FilterType.AIRPORT);
        // The JFK airport row has stored coordinates, so it fills the drop-off item at once and
        // leaves pick-up empty.
        assertEquals("JFK", item(R.id.address_bar_drop_off).getAirport());
        assertEquals(40.6413, item(R.id.address_bar_drop_off).getLat(), 1e-6);
        assertNull(item(R.id.address_bar_pick_up));

        bar.findViewById(R.id.address_bar_pick_up).performClick();
        // The westchester airport row has to be geocoded, so the test waits for the pick-up item.
        // The drop-off item keeps JFK from before.
        type("westchester");
        tap(FilterType.AIRPORT);
        waitFor(() -> item(R.id.address_bar_pick_up) != null);
        assertEquals("HPN", item(R.id.address_bar_pick_up).getAirport());
        assertEquals(41.0670, item(R.id.address_bar_pick_up).getLat(), 1e-6);
        assertEquals("JFK", item(R.id.address_bar_drop_off).getAirport());
        assertTrue(!progressShown());
    }

    @Test
    public void osmAndStoredRows() throws Exception {
        placesOrder("LS_API");
        type("empire");
        // The building "350" is taken from the OSM row whose display string is checked here.
        assertEquals("Empire State Building, 350 5th Avenue, New York, NY 10118, US", tap(FilterType.OSM).getDisplayString());
        assertEquals("350", item(R.id.address_bar_pick_up).getBuilding());
        assertTrue(!progressShown());
        assertNull(item(R.id.address_bar_drop_off));

        // Now a stored place: its row keeps its display string.
        bar.findViewById(R.id.address_bar_drop_off).performClick();
        type("empire");
        SearchAdapterItemWrapper row = tap(FilterType.STORED);
        // A stored place keeps its own display string once applied, unlike rows rebuilt from
        // geocoding.
        assertEquals(row.getDisplayString(), item(R.id.address_bar_drop_off).getDisplayString());
        assertEquals("Empire State Building", item(R.id.address_bar_drop_off).getNameOfPlace());
        assertTrue(!progressShown());
    }

    @Test
    public void allRowsThroughGoogleOrTheInHouseApi() throws Exception {
        placesOrder("GOOGLE");
        type("central park");
        tap(FilterType.ALL);
        // Not precise: the building number is asked, and may be skipped.
        answerBuilding("");
        waitFor(() -> item(R.id.address_bar_pick_up) != null);
        assertEquals("Central Park West", item(R.id.address_bar_pick_up).getStreet());
        assertNull(item(R.id.address_bar_pick_up).getBuilding());
        assertTrue(!progressShown());

        placesOrder("WS_JSON");
        type("main street boston");
        tap(FilterType.ALL);
        // The WS_JSON row resolves asynchronously, so the test waits for city Boston, which brings
        // building "1" and latitude 42.3736.
        waitFor(() -> "Boston".equals(item(R.id.address_bar_pick_up).getCity()));
        assertEquals("1", item(R.id.address_bar_pick_up).getBuilding());
        assertEquals(42.3736, item(R.id.address_bar_pick_up).getLat(), 1e-6);
        assertTrue(!progressShown());
        assertNull(item(R.id.address_bar_drop_off));
    }

    @Test
    public void aerowayRowGoesToTheSelectedItemWithItsAirportInfo() throws Exception {
        placesOrder("WS_JSON");
        bar.findViewById(R.id.address_bar_drop_off).performClick();
        type("kennedy");
        // The aeroway row fills the selected drop-off item with both the airport code and the
        // airport's name as place name.
        tap(FilterType.AEROWAY);
        waitFor(() -> item(R.id.address_bar_drop_off) != null);
        assertEquals("JFK", item(R.id.address_bar_drop_off).getAirport());
        assertEquals("John F. Kennedy International Airport", item(R.id.address_bar_drop_off).getNameOfPlace());
        assertNull(item(R.id.address_bar_pick_up));
        assertTrue(!progressShown());
    }

    @Test
    public void candidatesAreConfirmedOnScreen() throws Exception {
        List<Ws_Address> candidates = Arrays.asList(address("1", "Main Street", "Boston", 42.3, -71.0),
                address("2", "Main Street", "Boston", 42.4, -71.1));
        // Two candidates fed straight to the callback put the bar into EDIT_ON_MAP and show a list
        // dialog. Clicking index 1 applies the second candidate, building "2".
        new AddressesCallback3(new LSMobileAddressBarViewItemClickListener(bar)).onSuccess(candidates);
        assertEquals(ILSMobileAddressBarView.LSAddressBarState.EDIT_ON_MAP, bar.getState());
        ListView list = dialog().getListView();
        // performItemClick needs a row view, so the adapter's view for position 1 is built and
        // passed in.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        assertEquals("2", item(R.id.address_bar_pick_up).getBuilding());
    }

    @Test
    public void failuresHideProgressAndApplyNothing() throws Exception {
        placesOrder("WS_JSON");
        type("central");
        // After the rows are shown, the places entry in `stub.state` is set to an empty array. The
        // lookup triggered by the tap then finds nothing, and only the progress view is hidden.
        stub.state.add("places", new JsonArray());
        tap(FilterType.ALL);
        waitFor(() -> !progressShown());
        assertNull(item(R.id.address_bar_pick_up));

        // Loopback port 1 makes the airport geocoding request fail. Progress is shown while it
        // runs, hidden afterwards, and the drop-off item stays empty.
        Config.googleMapsUrl = "http://127.0.0.1:1/";
        type("hpn");
        tap(FilterType.AIRPORT);
        assertTrue(progressShown());
        waitFor(() -> !progressShown());
        assertNull(item(R.id.address_bar_drop_off));

        // a geocoder success without an address
        bar.showExternalProgress(true);
        // A geocoder success with a null address still hides the progress view and applies
        // nothing.
        new GeocodedAddressCallback(new LSMobileAddressBarViewItemClickListener(bar), null, false).onSuccess((Ws_Address) null);
        assertFalse(progressShown());
        assertNull(item(R.id.address_bar_pick_up));
    }
}
