/*
 * Lets the user pick a timeline filter and hands it back to the calling activity. onCreate
 * inflates the layout, styles the status bar and wires the back button and three option rows to
 * this listener. onClick then either finishes with no result on back, or finishes with RESULT_OK
 * and an intent whose KEY_DATA extra is "All", "Kami-Oshi" or "Oshi".
 */
package com.melnevex.core.bnkcore.flow.discover.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.melnevex.core.bnkcore.R;
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TimelineFilterActivity extends BaseActivity implements
	View.OnClickListener {

	@NotNull
	private static final String KEY_DATA = "key_data";

	@NotNull
	public static final Companion Companion = new Companion(null);

	/**
	 * Exposes KEY_DATA so callers can read the returned extra with the same key that returnData
	 * writes.
	 */
	public static final class Companion {

		private Companion() {
		}

		public Companion(DefaultConstructorMarker marker) {
			this();
		}

		@NotNull
		public final String getKEY_DATA() {
			return TimelineFilterActivity.KEY_DATA;
		}
	}

	/**
	 * The result is set before finish so the caller receives it; for example, tapping the oshi row
	 * yields RESULT_OK with "Oshi" under "key_data".
	 */
	private final void returnData(String data) {
		Intent intent = new Intent();
		intent.putExtra(Companion.getKEY_DATA(), data);
		setResult(RESULT_OK, intent);
		finish();
	}

	@Override
	protected void initView() {
		// Each view is looked up and null-checked, so a layout lacking one of these ids leaves
		// that control without a listener instead of crashing.
		RelativeLayout btnBack = (RelativeLayout) findViewById(
			R.id.timeLineFilter_layout_btn_back);
		if (btnBack != null) {
			btnBack.setOnClickListener(this);
		}
		ConstraintLayout btnAll = (ConstraintLayout) findViewById(
			R.id.timeLineFilter_layout_btn_all);
		if (btnAll != null) {
			btnAll.setOnClickListener(this);
		}

		ConstraintLayout btnKami = (ConstraintLayout) findViewById(
			R.id.timeLineFilter_layout_btn_kami);
		if (btnKami != null) {
			btnKami.setOnClickListener(this);
		}

		ConstraintLayout btnOshi = (ConstraintLayout) findViewById(
			R.id.timeLineFilter_layout_btn_oshi);
		if (btnOshi != null) {
			btnOshi.setOnClickListener(this);
		}

	}

	@Override
	protected void initService() {

	}

	@Override
	protected void initValue() {

	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_timeline_filter);
		setTransparentTextBlackStatusBar(true);
		initView();
	}

	@Override
	public void onClick(@Nullable View v) {
		// Compares the clicked view with fresh findViewById lookups; a view matching none of the
		// four ids does nothing.
		if (Intrinsics.areEqual(v,
			(RelativeLayout) findViewById(R.id.timeLineFilter_layout_btn_back))) {
			// Finishing without setResult gives the caller RESULT_CANCELED and no data.
			finish();
		} else if (Intrinsics.areEqual(v,
			(ConstraintLayout) findViewById(R.id.timeLineFilter_layout_btn_all))) {
			returnData("All");
		} else if (Intrinsics.areEqual(v,
			(ConstraintLayout) findViewById(R.id.timeLineFilter_layout_btn_kami))) {
			returnData("Kami-Oshi");
		} else if (Intrinsics.areEqual(v,
			(ConstraintLayout) findViewById(R.id.timeLineFilter_layout_btn_oshi))) {
			returnData("Oshi");
		}

	}

	public void _$_clearFindViewByIdCache() {
		//noop
	}
}
