/*
 * Binds AuthSignInFragment's six view fields to their layout ids and sends taps on the continue
 * button to onSignInButtonClick. bind finds each view with findRequiredView, which names the field
 * in its failure message, then casts it with castView. The local view ends up holding the continue
 * button, the last view looked up. That view is kept in Binding.view because unbind needs it to
 * remove the click listener. unbind clears the fields and may run once; a second call throws
 * IllegalStateException because target is already null.
 */
package com.lanvolia.handheld.auth;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanvolia.handheld.R;

public class AuthSignInFragment$$ViewBinder<T extends AuthSignInFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    Binding<T> binding = createBinding(target);
    View view;
    target.imageViewIcon = finder.castView(view = finder.findRequiredView(source, R.id.fragment_auth_sign_in_icon_image, "field 'imageViewIcon'"), R.id.fragment_auth_sign_in_icon_image, "field 'imageViewIcon'");
    target.textViewVersion = finder.castView(view = finder.findRequiredView(source, R.id.fragment_auth_sign_in_version_text, "field 'textViewVersion'"), R.id.fragment_auth_sign_in_version_text, "field 'textViewVersion'");
    target.editTextServer = finder.castView(view = finder.findRequiredView(source, R.id.fragment_auth_sign_in_server_edittext, "field 'editTextServer'"), R.id.fragment_auth_sign_in_server_edittext, "field 'editTextServer'");
    target.editTextUsername = finder.castView(view = finder.findRequiredView(source, R.id.fragment_auth_sign_in_username_edittext, "field 'editTextUsername'"), R.id.fragment_auth_sign_in_username_edittext, "field 'editTextUsername'");
    target.editTextPassword = finder.castView(view = finder.findRequiredView(source, R.id.fragment_auth_sign_in_password_edittext, "field 'editTextPassword'"), R.id.fragment_auth_sign_in_password_edittext, "field 'editTextPassword'");
    target.buttonSignIn = finder.castView(view = finder.findRequiredView(source, R.id.fragment_auth_sign_in_continue_button, "field 'buttonSignIn' and method 'onSignInButtonClick'"), R.id.fragment_auth_sign_in_continue_button, "field 'buttonSignIn'");
    binding.view = view;
    // ButterKnife's debouncing listener lets a quick run of taps reach onSignInButtonClick once.
    binding.view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onSignInButtonClick();
      }
    });
    return binding;
  }

  protected Binding<T> createBinding(T target) {
    return new Binding<T>(target);
  }

  protected static class Binding<T extends AuthSignInFragment> implements Unbinder {
    private T target;

    View view;

    protected Binding(T target) {
      this.target = target;
    }

    @Override
    public void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      T target = this.target;
      target.imageViewIcon = null;
      target.textViewVersion = null;
      target.editTextServer = null;
      target.editTextUsername = null;
      target.editTextPassword = null;
      target.buttonSignIn = null;

      // The listener is removed from the stored button before the view and target references are
      // dropped.
      view.setOnClickListener(null);
      view = null;

      this.target = null;
    }
  }
}
