/*
 * Wires the photo edit fragment to its layout. bind assigns the drawing view and the color bar to
 * the fragment's fields, then hangs a click listener on each of seven buttons that calls the
 * matching fragment handler. The binding object keeps those button views so unbind can remove the
 * listeners and drop every reference. bind must run before any handler is used, and unbind may run
 * only once.
 */
package com.lanvolia.handheld.photo;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanvolia.core.ui.BordaDrawingView;
import com.lanvolia.handheld.R;

public class PhotoEditFragment$$ViewBinder<T extends PhotoEditFragment> implements ViewBinder<T> {
	@Override
	public Unbinder bind(final Finder finder, final T target, Object source) {
		// The binding is created first so each button view can be saved into it as it is found.
		PhotoEditBinding<T> viewBinder = createUnbinder(target);
		View view;
		// findRequiredView takes a description naming the field or method it serves, and uses it
		// in the error it raises when the id is not in the layout.
		view = finder.findRequiredView(source, R.id.fragment_photo_edit_drawing_view, "field 'drawingView'");
		target.drawingView = (BordaDrawingView) finder.castView(view, R.id.fragment_photo_edit_drawing_view, "field 'drawingView'");
		view = finder.findRequiredView(source, R.id.fragment_photo_edit_draw_color_layout, "field 'layoutDrawColor'");
		target.layoutDrawColor = (LinearLayout) finder.castView(view, R.id.fragment_photo_edit_draw_color_layout, "field 'layoutDrawColor'");
		view = finder.findRequiredView(source, R.id.fragment_photo_edit_undo_button, "method 'onUndoButtonClick'");
		viewBinder.undoButton = view;
		// DebouncingOnClickListener drops a click that arrives before its re-enable has run on the
		// main thread, so a fast double tap calls the handler once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onUndoButtonClick();
			}
		});
		view = finder.findRequiredView(source, R.id.fragment_photo_edit_draw_button, "method 'onDrawButtonClick'");
		viewBinder.drawButton = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onDrawButtonClick();
			}
		});
		view = finder.findRequiredView(source, R.id.fragment_photo_edit_draw_black_button, "method 'onDrawBlackButtonClick'");
		viewBinder.blackButton = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onDrawBlackButtonClick();
			}
		});
		view = finder.findRequiredView(source, R.id.fragment_photo_edit_draw_white_button, "method 'onDrawWhiteButtonClick'");
		viewBinder.whiteButton = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onDrawWhiteButtonClick();
			}
		});
		view = finder.findRequiredView(source, R.id.fragment_photo_edit_draw_red_button, "method 'onDrawRedButtonClick'");
		viewBinder.redButton = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onDrawRedButtonClick();
			}
		});
		view = finder.findRequiredView(source, R.id.fragment_photo_edit_draw_green_button, "method 'onDrawGreenButtonClick'");
		viewBinder.greenButton = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onDrawGreenButtonClick();
			}
		});
		view = finder.findRequiredView(source, R.id.fragment_photo_edit_draw_blue_button, "method 'onDrawBlueButtonClick'");
		viewBinder.blueButton = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onDrawBlueButtonClick();
			}
		});
		return viewBinder;
	}

	protected PhotoEditBinding<T> createUnbinder(T target) {
		return new PhotoEditBinding<T>(target);
	}

	protected static class PhotoEditBinding<T extends PhotoEditFragment> implements Unbinder {
		private T target;

		/**
		 * The seven button views are held only here, not in the fragment, so unbind can clear
		 * their listeners.
		 */
		View undoButton;

		View drawButton;

		View blackButton;

		View whiteButton;

		View redButton;

		View greenButton;

		View blueButton;

		protected PhotoEditBinding(T target) {
			this.target = target;
		}

		@Override
		public void unbind() {
			// A second call throws, since the first ends by nulling target.
			if (target == null) throw new IllegalStateException("Bindings already cleared.");
			T target = this.target;
			target.drawingView = null;
			target.layoutDrawColor = null;

			// Removing each listener drops the button's reference to the anonymous class, which
			// holds the fragment.
			undoButton.setOnClickListener(null);
			undoButton = null;

			drawButton.setOnClickListener(null);
			drawButton = null;

			blackButton.setOnClickListener(null);
			blackButton = null;

			whiteButton.setOnClickListener(null);
			whiteButton = null;

			redButton.setOnClickListener(null);
			redButton = null;

			greenButton.setOnClickListener(null);
			greenButton = null;

			blueButton.setOnClickListener(null);
			blueButton = null;

			// Cleared last, which is what the guard above checks.
			this.target = null;
		}
	}
}
