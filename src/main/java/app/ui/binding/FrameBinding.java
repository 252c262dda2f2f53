/*
 * Wraps a layout whose root is a single FrameLayout and exposes it both as the root and as
 * contentFrame; bind makes no child lookups.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.res.LayoutIds;

public final class FrameBinding {
	private final FrameLayout rootView;

	/** rootView/root: FrameLayout. */
	public final FrameLayout contentFrame;

	private FrameBinding(final FrameLayout rootView, final FrameLayout contentFrame) {
		this.rootView = rootView;
		this.contentFrame = contentFrame;
	}

	public FrameLayout getRootView() {
		return rootView;
	}

	/**
	 * Inflates without a parent, so the root is not attached and gets no layout params from a
	 * container.
	 */
	public static FrameBinding inflate(final LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	public static FrameBinding inflate(final LayoutInflater inflater, final ViewGroup viewGroup, final boolean doAttach) {
		final View view = inflater.inflate(LayoutIds.frame, viewGroup, false);
		if (doAttach) {
			viewGroup.addView(view);
		}
		return bind(view);
	}

	/**
	 * root is null-checked explicitly and must be a FrameLayout, or the cast throws
	 * ClassCastException.
	 */
	public static FrameBinding bind(final View root) {
		if (root == null) {
			throw new NullPointerException("rootView");
		}
		final FrameLayout contentFrame = (FrameLayout) (root);
		return new FrameBinding(contentFrame, contentFrame);
	}
}
