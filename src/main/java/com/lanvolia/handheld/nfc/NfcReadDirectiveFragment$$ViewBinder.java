/*
 * Connects the fragment's tag image field to its layout view and clears it again. bind looks up
 * the view by id, casts it and assigns imageViewTag. The returned binding's unbind nulls that
 * field and its own target.
 */
package com.lanvolia.handheld.nfc;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanvolia.handheld.R;

public class NfcReadDirectiveFragment$$ViewBinder<T extends NfcReadDirectiveFragment> implements ViewBinder<T> {
	@Override
	public Unbinder bind(final Finder finder, final T target, Object source) {
		NfcReadDirectiveBinding<T> viewBinder = createUnbinder(target);
		View view;
		view = finder.findRequiredView(source, R.id.fragment_nfc_read_directive_tag_image, "field 'imageViewTag'");
		target.imageViewTag = (ImageView) finder.castView(view, R.id.fragment_nfc_read_directive_tag_image, "field 'imageViewTag'");
		return viewBinder;
	}

	protected NfcReadDirectiveBinding<T> createUnbinder(T target) {
		return new NfcReadDirectiveBinding<T>(target);
	}

	protected static class NfcReadDirectiveBinding<T extends NfcReadDirectiveFragment> implements Unbinder {
		private T target;

		protected NfcReadDirectiveBinding(T target) {
			this.target = target;
		}

		@Override
		public void unbind() {
			// A second unbind throws, because the first one set target to null.
			if (target == null) throw new IllegalStateException("Bindings already cleared.");
			T target = this.target;
			target.imageViewTag = null;

			this.target = null;
		}
	}
}
