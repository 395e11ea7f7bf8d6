/*
 * Adds the card editor fragment to a Robolectric activity whose stored profile has a first and
 * last name. It then binds the fragment's view and checks the form's opening state: body shown,
 * list progress hidden, account name filled, and month and year pickers populated.
 */
package com.sellarel.jlimomapprototype.fragment;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.sellarel.jlimomapprototype.appdata.AppState;
import com.sellarel.jlimomapprototype.databinding.FragmentCcEditorBinding;
import com.sellarel.ws.obj.profile.Ws_Profile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class CCEditorFragmentTest {

    @Test
    public void opensAndShowsTheCardForm() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Ws_Profile profile = AppState.getCurrentProfile(activity, true);
        profile.setNameFirst("Ann");
        profile.setNameLast("Lee");
        // Changing the returned profile alone is not enough; it is written back so the stored
        // profile carries the new names.
        AppState.setCurrentProfile(activity, profile);

        CCEditorFragment fragment = new CCEditorFragment();
        // commitNow runs the transaction at once, so requireView() returns the view on the next
        // line instead of throwing.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        FragmentCcEditorBinding form = FragmentCcEditorBinding.bind(fragment.requireView());
        assertEquals(View.VISIBLE, form.fcceDlgBody.getVisibility());
        assertEquals(View.GONE, form.fopListProgress.getVisibility());
        // The account name is the first and last name joined by one space: "Ann" and "Lee" give
        // "Ann Lee".
        assertEquals("Ann Lee", form.accountNameTv.getText().toString());
        assertEquals(12, form.fcceDateMonthEt.getCount());
        // The month picker holds 12 entries, and the year picker starts at the current calendar
        // year.
        assertEquals(String.valueOf(Calendar.getInstance().get(Calendar.YEAR)), form.fcceDateYearEt.getItemAtPosition(0));
    }
}
