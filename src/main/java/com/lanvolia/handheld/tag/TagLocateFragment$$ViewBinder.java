/*
 * Connects the locate fragment's four views to their layout ids: the QR and RFID text views, the
 * beeper seek bar and the circular proximity progress view. bind assigns each field in turn and
 * returns a binding whose unbind sets all four back to null.
 */
package com.lanvolia.handheld.tag;

import android.view.View;
import android.widget.SeekBar;

import at.grabner.circleprogress.CircleProgressView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanvolia.core.ui.BordaTextView;
import com.lanvolia.handheld.R;

public class TagLocateFragment$$ViewBinder<T extends TagLocateFragment> implements ViewBinder<T> {
	@Override
	public Unbinder bind(final Finder finder, final T target, Object source) {
		// No clicks are wired here, so the binding holds only the target, unlike the photo edit
		// binder.
		TagLocateBinding<T> viewBinder = createUnbinder(target);
		View view;
		// If an id is missing from the layout, the lookup fails with the quoted field name before
		// any later field is assigned.
		view = finder.findRequiredView(source, R.id.fragment_tag_locate_tag_qr, "field 'textViewTagQr'");
		target.textViewTagQr = (BordaTextView) finder.castView(view, R.id.fragment_tag_locate_tag_qr, "field 'textViewTagQr'");
		view = finder.findRequiredView(source, R.id.fragment_tag_locate_tag_rfid, "field 'textViewTagRfid'");
		target.textViewTagRfid = (BordaTextView) finder.castView(view, R.id.fragment_tag_locate_tag_rfid, "field 'textViewTagRfid'");
		view = finder.findRequiredView(source, R.id.fragment_tag_locate_beeper_seek_bar, "field 'seekBarBeeperLevel'");
		target.seekBarBeeperLevel = (SeekBar) finder.castView(view, R.id.fragment_tag_locate_beeper_seek_bar, "field 'seekBarBeeperLevel'");
		view = finder.findRequiredView(source, R.id.fragment_tag_locate_progress, "field 'progressViewProximityPercentage'");
		target.progressViewProximityPercentage = (CircleProgressView) finder.castView(view, R.id.fragment_tag_locate_progress, "field 'progressViewProximityPercentage'");
		return viewBinder;
	}

	protected TagLocateBinding<T> createUnbinder(T target) {
		return new TagLocateBinding<T>(target);
	}

	protected static class TagLocateBinding<T extends TagLocateFragment> implements Unbinder {
		private T target;

		protected TagLocateBinding(T target) {
			this.target = target;
		}

		@Override
		public void unbind() {
			// Calling unbind twice throws, since the first call nulls target.
			if (target == null) throw new IllegalStateException("Bindings already cleared.");
			T target = this.target;
			target.textViewTagQr = null;
			target.textViewTagRfid = null;
			target.seekBarBeeperLevel = null;
			target.progressViewProximityPercentage = null;

			this.target = null;
		}
	}
}
