package com.brivalor.toolkit.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import androidx.fragment.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A screen built on KKFragment opens with its content, and its onLoadUI hook runs once its data
 * is in place.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class KKFragmentTest {

	public static class GreetingFragment extends KKFragment {
		boolean uiLoaded;

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			TextView view = new TextView(inflater.getContext());
			view.setText(getArguments().getString("greeting"));
			initView(view);
			return view;
		}

		/** Its data, the greeting, is at hand. */
		@Override
		public void onLoadData() {
			finishFetchData();
		}

		@Override
		protected void onLoadUI() {
			uiLoaded = true;
		}
	}

	@Test
	public void screenOpensWithItsContent() {
		FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		GreetingFragment fragment = new GreetingFragment();
		Bundle arguments = new Bundle();
		arguments.putString("greeting", "Hello");
		fragment.setArguments(arguments);

		activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
		shadowOf(Looper.getMainLooper()).idle();

		assertTrue(fragment.isResumed());
		assertEquals("Hello", ((TextView) fragment.getView()).getText().toString());
		assertTrue(fragment.uiLoaded);
	}
}
