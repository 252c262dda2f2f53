/*
 * Activity that shows the test_discover_activity layout; onCreate sets the content view before
 * calling initValue, and the initView, initService and initValue hooks required by BaseActivity
 * have empty bodies.
 */
package com.melnevex.core.bnkcore.flow.discover.activities;

import android.os.Bundle;

import com.melnevex.core.bnkcore.R;
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity;

import org.jetbrains.annotations.Nullable;

public final class TestDiscoverActivity extends BaseActivity {

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.test_discover_activity);
		initValue();
	}

	@Override
	protected void initView() {

	}

	@Override
	protected void initService() {

	}

	@Override
	protected void initValue() {

	}

	public void _$_clearFindViewByIdCache() {
		//noop
	}
}
